package com.video.lizhi.utils;

import android.app.Activity;

import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.utils.crack.crackUtils.DLCallback;
import com.video.lizhi.utils.net.AESKeyResponseCallback;

import java.util.List;

import jaygoo.library.m3u8downloader.bean.DownBean;

/**
 * The download address of a segmented offline video: asks the backend (API_TV.getTVCULAR) for the
 * bean's web page in the chosen quality, on the bean's line (retry, next). Two or more segments go to
 * flvcdPlay, a single address to flvcdrest, a failed request to flvcdError.
 */
public class TVFenduanDowloadUtils {
    public TVFenduanDowloadUtils(Activity activity) {
    }

    public void initForMatList(String quality, final DLCallback callBack, DownBean bean, String site) {
        API_TV.ins().getTVCULAR("TVFenduanDowload", bean.getWurl(), quality, bean.getRetry(), bean.getNext(), "", site,
                bean.getPl_id(), new AESKeyResponseCallback() {
                    @Override
                    public boolean onStringResponse(String body, int code, String msg, int id, boolean isCache) {
                        if (code != 200 || body == null) {
                            callBack.flvcdError(code, msg);
                            return false;
                        }
                        List<String> urls = TVParticularsFlvcdUtils.segments(body, null);
                        if (urls.size() > 1) {
                            callBack.flvcdPlay(urls);
                        } else {
                            callBack.flvcdrest(ParseTVHelp.playUrl(body));
                        }
                        return false;
                    }
                });
    }
}
