package com.video.lizhi.utils;

import android.app.Activity;

import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.server.entry.FlvcdInfo;
import com.video.lizhi.utils.crack.crackUtils.TVParticularsCallBack;
import com.video.lizhi.utils.net.AESKeyResponseCallback;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerModel;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Play form "3" (cp_data): asks the backend (API_TV.getTVCULAR) for the play address of the page in
 * cp_data. One address plays as usual (flvcdPlay(url, ...)); a video in segments (durl: url and
 * seconds of each) plays segment by segment in the detail player (flvcdPlay(model, ...)), and
 * positions over the whole video are turned into a segment and a position in it (getModou()).
 */
public class TVParticularsFlvcdUtils {
    /** The segment playing and the position in it (seconds). */
    public static class Modou {
        public int playPosition;
        public int indexDuration;
    }

    private final TVParticularsCallBack callBack;
    private final MySuperPlayerView playerView;
    private final List<String> urls = new ArrayList<>();
    private final List<Integer> seconds = new ArrayList<>();
    private MySuperPlayerModel model;
    private Modou modou;

    public TVParticularsFlvcdUtils(Activity activity, TVParticularsCallBack callBack, MySuperPlayerView playerView) {
        this.callBack = callBack;
        this.playerView = playerView;
    }

    /** seek: the start position over the whole video in seconds, -1 for none. */
    public void initForMatList(FlvcdInfo info, final int seek, String cpId, final int playId, final String def) {
        API_TV.ins().getTVCULAR("TVParticularsFlvcd", info.getWeburl(), def, 0, 0, cpId, info.getSite(), "", new AESKeyResponseCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int id, boolean isCache) {
                if (code != 200 || body == null) {
                    callBack.flvcdError(code, msg, playId);
                    return false;
                }
                FlvcdDefInfo defInfo = GsonUtils.json2Bean(body, FlvcdDefInfo.class);
                List<Integer> lengths = new ArrayList<>();
                List<String> list = segments(body, lengths);
                if (list.size() < 2) {
                    modou = null;
                    callBack.flvcdPlay(ParseTVHelp.playUrl(body), defInfo, msg, playId);
                    return false;
                }
                urls.clear();
                urls.addAll(list);
                seconds.clear();
                seconds.addAll(lengths);
                modou = locate(Math.max(seek, 0));
                model = new MySuperPlayerModel();
                model.videoURL = urls.get(modou.playPosition);
                for (int s : seconds) model.duration += s;
                callBack.flvcdPlay(model, defInfo, def, playId);
                return false;
            }
        });
    }

    /** The segment addresses of a resolver answer (durl); their lengths go to lengths when given. */
    static List<String> segments(String body, List<Integer> lengths) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray durl = new JSONObject(body).optJSONArray("durl");
            for (int i = 0; durl != null && i < durl.length(); i++) {
                list.add(durl.getJSONObject(i).getString("url"));
                if (lengths != null) lengths.add(durl.getJSONObject(i).optInt("seconds"));
            }
        } catch (Exception e) {
            list.clear();
        }
        return list;
    }

    private Modou locate(int position) {
        Modou m = new Modou();
        while (m.playPosition < seconds.size() - 1 && position >= seconds.get(m.playPosition)) {
            position -= seconds.get(m.playPosition);
            m.playPosition++;
        }
        m.indexDuration = position;
        return m;
    }

    public Modou getModou() {
        return modou;
    }

    private void play(Modou target) {
        if (target.playPosition != modou.playPosition) {
            model.videoURL = urls.get(target.playPosition);
            playerView.playWithMode(model);
        }
        modou = target;
        playerView.seekTo(target.indexDuration);
    }

    /** A seek of the user to a position over the whole video (seconds). */
    public void setCalculateSeek(int seekProgress, boolean fromStart) {
        if (modou != null) play(locate(seekProgress));
    }

    /** The resume position (seconds over the whole video) once playing has started; 0 for none. */
    public void subsectionSeek(int seekTo) {
        if (modou != null && seekTo > 0) play(locate(seekTo));
    }

    /** At the end of a segment: starts the next one and returns true, or false after the last. */
    public boolean playingSubsection() {
        if (modou == null || modou.playPosition + 1 >= urls.size()) {
            return false;
        }
        Modou next = new Modou();
        next.playPosition = modou.playPosition + 1;
        play(next);
        return true;
    }
}
