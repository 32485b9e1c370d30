package com.video.lizhi.future.video.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.TimeUtil;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.video.lizhi.R;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.video.adapter.LiveTimerLineDataPlayToolAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;
import com.video.lizhi.server.entry.TvListBean;
import com.video.lizhi.server.entry.TvLiveBean;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADData;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.net.AESKeyResponseCallback;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;
import com.video.lizhi.utils.views.tencentview.adapter.ReteListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The main tab of TVLiveActivity: loads the stream of a channel (API_TV.getTvURL) and hands it to
 * the activity through DataCallback, asks the activity's handler for the pre-roll (message 1180),
 * keeps the collect state, offers the stream's definitions in selectWindow and lists the channel's
 * programmes (API_TV.getTvLiveList), the one on now marked, here and in the full-screen controls.
 */
@SuppressLint("ValidFragment")
public class LiveFragmentShowRoot extends BaseFragment implements View.OnClickListener {
    public interface DataCallback {
        void onUrlLoaded(String url, HashMap<String, String> mHeader, HashMap<String, String> mTSHeader, FlvcdDefInfo formatList, String isUseServer);

        void onLoadFailed(int errorCode);
    }

    private static final String TAG = "LiveFragmentShowRoot";
    private static final int LOAD_AD = 1180;
    private final DataCallback dataCall;
    private final MySuperPlayerView superVodPlayerView;
    private final Handler myHandler;
    private String isCollect;
    private String vid;
    private String def = "";
    private int retry;
    private boolean loadAd;
    private ADData adData;
    private FlvcdDefInfo formatList;
    private final ArrayList<TvListBean> programmes = new ArrayList<>();
    private int current;
    private LiveTimerLineDataPlayToolAdapter programmeAdapter;
    public PopupWindow selectWindow;
    private View rootView;
    private TextView tv_live_format, tv_live_collect;

    public LiveFragmentShowRoot(DataCallback dataCall, MySuperPlayerView superVodPlayerView, String isCollect, Handler myHandler) {
        this.dataCall = dataCall;
        this.superVodPlayerView = superVodPlayerView;
        this.isCollect = isCollect;
        this.myHandler = myHandler;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_show_root_az, container, false);
        tv_live_format = rootView.findViewById(R.id.tv_live_format);
        tv_live_collect = rootView.findViewById(R.id.tv_live_collect);
        tv_live_format.setOnClickListener(this);
        tv_live_collect.setOnClickListener(this);
        RecyclerView rv_live_programme = rootView.findViewById(R.id.rv_live_programme);
        rv_live_programme.setLayoutManager(new LinearLayoutManager(getActivity()));
        programmeAdapter = new LiveTimerLineDataPlayToolAdapter(getActivity(), programmes, current, null);
        rv_live_programme.setAdapter(programmeAdapter);
        showState();
        return rootView;
    }

    /** Loads a channel, keeping the collect state given before. */
    public void setLiveData(String vid) {
        setLiveData(vid, isCollect);
    }

    /** Loads a channel: its stream, and once per channel the pre-roll. */
    public void setLiveData(String vid, String isCollect) {
        this.vid = vid;
        retry = 0;
        loadAd = true;
        setCollect(isCollect);
        load();
        API_TV.ins().getTvLiveList(TAG, programmeCallBack);
    }

    /** Loads the stream again in another definition. */
    public void setFormat(String def) {
        this.def = def;
        load();
    }

    /** After a play error: asks for the stream again, counting the retry. */
    public void reconnection() {
        retry++;
        load();
    }

    /** A live channel has no next item, so "next" (-2 at the end of play) loads the stream again. */
    public void setSpik(int position) {
        load();
    }

    private void load() {
        API_TV.ins().getTvURL(TAG, vid, retry, 0, "1", def, getActivity(), liveCallBack);
    }

    public void setSeek(int seekTo) {
        superVodPlayerView.seekTo(seekTo);
    }

    /** Play position and length (seconds) to the live time bar of the full-screen controls. */
    public void setLiveTime(long schedule, long maxSchedule) {
        superVodPlayerView.mMyControllerlarge.setLiveTimes(maxSchedule > 0 ? (int) (schedule * 100 / maxSchedule) : 0,
                TimeUtil.formatTime(schedule), TimeUtil.formatTime(maxSchedule));
    }

    /** Reports whether the stream started. */
    public void upLoad(boolean isSucceed) {
        HashMap<String, String> map = new HashMap<>();
        map.put("vid", vid);
        UMUpLog.upLog(superVodPlayerView.getContext(), isSucceed ? "live_play_success" : "live_play_error", map);
    }

    public void setCollect(String isfllow) {
        isCollect = isfllow;
        superVodPlayerView.setCollect(TextUtils.equals("1", isCollect) ? 1 : 0);
        showState();
    }

    /** Collects or un-collects the channel (after a login when needed). */
    public void setCollectRespose() {
        if (!UserManager.ins().isLogin()) {
            LoginActivity.start(superVodPlayerView.getContext(), LoginActivity.LOGIN_COLLECT);
            return;
        }
        API_User.ins().addCollect(TAG, vid, TextUtils.equals("1", isCollect) ? 1 : 0, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int errCode, String errMsg, int exception, boolean isSuccess) {
                if (errCode == 200) {
                    setCollect(TextUtils.equals("1", isCollect) ? "0" : "1");
                    if (TextUtils.equals("1", isCollect)) ToastUtil.showBottomToast("添加成功，请到 我的-我的收藏 查看记录");
                } else {
                    ToastUtil.showBottomToast("收藏失败，请稍后重试");
                }
                return false;
            }
        });
    }

    /** Events of the activity: a login made to collect carries the collect out. */
    public void eventListener(int code, int arg1, int arg2, Object obj) {
        if (code == 4097 && arg1 == LoginActivity.LOGIN_COLLECT) {
            setCollectRespose();
        }
    }

    /** Where the activity puts the banner ad under the player. */
    public ViewGroup getAdBomViewGrop() {
        return rootView == null ? null : (ViewGroup) rootView.findViewById(R.id.fl_live_ad);
    }

    public ADData getAdData() {
        return adData;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_live_collect) {
            setCollectRespose();
        } else if (formatList != null && formatList.getDefs() != null) {
            ArrayList<TCVideoQulity> list = new ArrayList<>();
            for (String d : formatList.getDefs()) {
                TCVideoQulity quality = new TCVideoQulity();
                quality.title = d;
                list.add(quality);
            }
            RecyclerView rv = new RecyclerView(v.getContext());
            rv.setLayoutManager(new LinearLayoutManager(v.getContext()));
            ReteListAdapter adapter = new ReteListAdapter(v.getContext(), list);
            adapter.sclectposition = formatList.getDefs().indexOf(formatList.getDef());
            adapter.setCallback(new ReteListAdapter.MyCallback() {
                @Override
                public void onQualitySelect(TCVideoQulity quality) {
                    selectWindow.dismiss();
                    setFormat(quality.title);
                }
            });
            rv.setAdapter(adapter);
            selectWindow = new PopupWindow(rv, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            selectWindow.showAsDropDown(v);
        }
    }

    private void showState() {
        if (rootView == null) return;
        tv_live_collect.setText(TextUtils.equals("1", isCollect) ? "已收藏" : "收藏");
        tv_live_format.setText(formatList == null ? "" : formatList.getDef());
    }

    /** The programmes of the channel playing; the one on now is the last that has started. */
    private final StringResponseCallback programmeCallBack = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String response, int code, String msg, int type, boolean isCache) {
            programmes.clear();
            for (TvLiveBean channel : GsonUtils.jsonToList(response, TvLiveBean.class)) {
                if (TextUtils.equals(channel.getVid(), vid) && channel.getList() != null) {
                    programmes.addAll(channel.getList());
                }
            }
            String now = new SimpleDateFormat("HH:mm").format(new Date());
            current = 0;
            for (int i = 0; i < programmes.size(); i++) {
                if (programmes.get(i).getStart_time().compareTo(now) <= 0) current = i;
            }
            if (programmeAdapter != null) programmeAdapter.setSelect(current);
            superVodPlayerView.mMyControllerlarge.setLiveType(1, programmes, current);
            return false;
        }
    };

    private final AESKeyResponseCallback liveCallBack = new AESKeyResponseCallback() {
        @Override
        public boolean onStringResponse(String response, int code, String msg, int type, boolean isCache) {
            if (code != 200 || TextUtils.isEmpty(response)) {
                dataCall.onLoadFailed(code);
                return false;
            }
            TVPlayLinkItemBean bean = GsonUtils.json2Bean(response, TVPlayLinkItemBean.class);
            formatList = GsonUtils.json2Bean(response, FlvcdDefInfo.class);
            adData = bean.getAd_data();
            if (loadAd && bean.getIs_free_ad() == 0) {
                myHandler.sendEmptyMessage(LOAD_AD);
            }
            loadAd = false;
            showState();
            superVodPlayerView.mMyControllerlarge.setLiveType(1, programmes, current);
            TVPlayLinkItemBean.url_listItem link = bean.getUrl_list() == null || bean.getUrl_list().isEmpty() ? null : bean.getUrl_list().get(0);
            dataCall.onUrlLoaded(link == null ? "" : link.getSurl(), link == null ? null : link.getPh(), null, formatList, String.valueOf(bean.getIs_use_server()));
            return false;
        }
    };
}
