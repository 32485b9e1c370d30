package com.video.lizhi.utils;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignCheckTest {

    @Test
    public void failsForThisPackageUnsignedOrSignedWithAnyOtherCertificate() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SignCheck.getInstance(app).check());

        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        assertFalse(SignCheck.getInstance(app).check());
    }
}
