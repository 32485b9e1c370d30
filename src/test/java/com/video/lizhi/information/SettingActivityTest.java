package com.video.lizhi.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.video.lizhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static File write(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void showsCacheSizeWithoutDownloadsAndClearsAllButDownloads() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        File loose = write(cache, "a.tmp", 2048);
        File nested = write(new File(cache, "img"), "b.tmp", 1024);
        File download = write(new File(cache, "m3u8Downloader"), "v.ts", 4096);

        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_list);
        assertEquals("清除缓存  3.00K", list.getItemAtPosition(0));

        list.performItemClick(null, 0, 0);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("清除缓存  0K", list.getItemAtPosition(0));
        assertFalse(loose.exists());
        assertFalse(nested.getParentFile().exists());
        assertTrue(download.exists());
    }
}
