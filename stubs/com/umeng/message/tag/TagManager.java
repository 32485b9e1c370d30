// Stand-in for Umeng push (com.umeng.message.tag): keeps the device's push tags in memory and answers on the main looper.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager implements ITagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, java.util.List<String> tags);
    }

    private final Set<String> tags = new LinkedHashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void addTags(TCallBack callBack, String... add) {
        synchronized (tags) {
            tags.addAll(Arrays.asList(add));
        }
        main.post(() -> callBack.onMessage(true, new ITagManager.Result("ok")));
    }

    public void deleteTags(TCallBack callBack, String... del) {
        synchronized (tags) {
            tags.removeAll(Arrays.asList(del));
        }
        main.post(() -> callBack.onMessage(true, new ITagManager.Result("ok")));
    }

    public void getTags(TagListCallBack callBack) {
        ArrayList<String> list;
        synchronized (tags) {
            list = new ArrayList<>(tags);
        }
        main.post(() -> callBack.onMessage(true, list));
    }
}
