package com.video.lizhi.utils.dowload;

import android.app.Activity;

import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.DowloadTransferUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Map;

import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.d_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks a download address before an offline download starts. An address is safe when it answers
 * 2xx and, for an m3u8 address, the body is a playlist ("#EXTM3U"). A bean whose address fails is
 * started again with bean.retry + 1 (DowloadTransferUtils.DowloadTruns; a segmented bean asks the
 * backend for its address again) until MAX_TRY tries in a row have failed; then it is paused
 * (status 2) and the error listener is told.
 */
public class DowloadJudgeUtils {
    /** Tries in a row; the callers add one before each check, a safe address sets it back to 0. */
    public static int nextOrretry = 0;
    public static final int MAX_TRY = 3;
    private static final OkHttpClient client = new OkHttpClient();

    public interface IsSafety {
        void safety();
    }

    public static void DowloadJudgeUtilsDL(String url, final int number, final DownBean bean, final d_2 error,
                                           final IsSafety isSafety, final Activity activity) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (bean.getHeader() != null) {
                for (Map.Entry<String, String> e : bean.getHeader().entrySet()) builder.header(e.getKey(), e.getValue());
            }
            request = builder.build();
        } catch (Exception e) {
            notSafety(bean, number, error, activity);
            return;
        }
        final boolean playlist = url.contains(".m3u8");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean safe = response.isSuccessful();
                if (safe && playlist) {
                    try {
                        safe = response.peekBody(7).string().equals("#EXTM3U");
                    } catch (IOException e) {
                        safe = false;
                    }
                }
                response.close();
                answer(safe);
            }

            private void answer(final boolean safe) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (safe) {
                            nextOrretry = 0;
                            isSafety.safety();
                        } else {
                            notSafety(bean, number, error, activity);
                        }
                    }
                });
            }
        });
    }

    public static void notSafety(DownBean bean, int number, d_2 error, Activity activity) {
        if (number < MAX_TRY) {
            bean.setRetry(bean.getRetry() + 1);
            DowloadTransferUtils.Companion.get().DowloadTruns(bean, activity);
            return;
        }
        nextOrretry = 0;
        LinkedList<DownBean> list = DLUtils.ins().getDownLoadInfo();
        for (DownBean b : list) {
            if (b.equals(bean)) b.setStatus(2);
        }
        DLUtils.ins().setDownLoadInfo(list);
        if (error != null) error.error("下载地址不可用", bean.getVmname());
    }
}
