package com.video.lizhi.future.video.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.google.gson.Gson;
import com.meituan.android.walle.WalleChannelReader;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.video.adapter.TVSeriesItemAdapter;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.SeriesInfo;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.UpLoadTimerData;
import com.video.lizhi.utils.ADCPCallBack;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.AnimatorUtis;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ParseTVHelp;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADData;
import com.video.lizhi.utils.ad.ADEpisUtils;
import com.video.lizhi.utils.ad.ADJLVideoUtils;
import com.video.lizhi.utils.ad.ADQPVideoUtils;
import com.video.lizhi.utils.ad.ADTableScreenUtils;
import com.video.lizhi.utils.crack.crackUtils.TVParticularsCallBack;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TVParticularsActivity extends TVLayoutActivity implements LoadMoreHandler, View.OnClickListener, TVSeriesItemAdapter.OnSeriesItemListener {


    public static void instens(Context context, String news_id) {
        Intent intent = new Intent(context, TVParticularsActivity.class);
        intent.putExtra("news_id", news_id);
        // FLAG_ACTIVITY_NEW_TASK allows this to be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String TAG = "TVParticularsActivity";

    private String news_id;

    private String web_url;//播放地址
    private String site;//播放平台
    private String site_name;//播放平台名称
    private String play_form;//播放模式
    private String playNumber;//播放集数，
    private String defName;
    private String isShowParse;
    private TVParticularsBean mTVParticularsBean;

    /**
     * 用唯一密码保证，后台点击播放事件和parse提醒时间不冲突。
     */
    private ArrayList<Integer> playPassword;

    private boolean isError;

    private SeriesInfo info;
    private String news_type;
    private AlertDialog netWifiDialog;//运行商弹窗


    private int upLog; //记录最后一次上报的时间
    private int upTime; //上报间隔
    private boolean isAdShowing;//广告正在播放中
    private boolean isFull;

    private int next;
    private int next_num;
    private int retry;
    private ArrayList<PichVariethBean> pichs;
    private int playingPosition;


    private ParseTVHelp mParseTVHelp;
    private AlertDialog showHomCenterAlertDialog;
    Handler myHandler;
    TVParticularsCallBack tvParticularsCallBack;
    ADShowChanger adShowChanger;
    private ADData mAddata;

    /**
     * 判断是否顺序播放
     */
    private boolean isPositionPlay() {
        // Both news_type and up_count must be non-empty. Otherwise the answer is false.
        if (!TextUtils.isEmpty(news_type) && mTVParticularsBean != null && !TextUtils.isEmpty(mTVParticularsBean.getUp_count())) {
            // Type 12 is always sequential, while types 11 and 13 are sequential only when
            // up_count is "1".
            if ((news_type.equals("11") && mTVParticularsBean.getUp_count().equals("1")) || news_type.equals("12") || (news_type.equals("13") && mTVParticularsBean.getUp_count().equals("1"))) {
                return true;
            }
        }
        return false;
    }

    private void loadAD() {
        // Clears pending messages 1101, 1103 and 1104 so that previously scheduled work does not
        // fire while the ad is playing.
        if (myHandler != null) {
            myHandler.removeMessages(1101);
            AppLogger.d("测试remove", "remove4");
            myHandler.removeMessages(1103);
            myHandler.removeMessages(1104);
        }
        AD_timer.setVisibility(View.GONE);
        rl_Ad_video.setVisibility(View.INVISIBLE);
        native_ad_container_cbx.setVisibility(View.INVISIBLE);
        image_cbx.setVisibility(View.INVISIBLE);
        video_container_cbx.setVisibility(View.INVISIBLE);
        rl_Ad_video.removeAllViews();
        superVodPlayerView.onPause();
        // While this is true, setFullScreen ignores every call.
        isAdShowing = true;

        View view = findViewById(R.id.look_jlad_toast);
        switch (mAddata.getType()) {

            // Types 8 and 9 show the look_jlad_toast hint for one second before loading their ad.
            // All other types go through tpADload.
            case 8:
                view.setVisibility(View.VISIBLE);
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.look_jlad_toast).setVisibility(View.GONE);
                        AD_JL.setVisibility(View.VISIBLE);
                        AppLogger.d("" + new Gson().toJson(mAddata));
                        // Passes 2 in fullscreen and 1 otherwise.
                        ADQPVideoUtils.ins().LoadQPVideo(TVParticularsActivity.this, mAddata.getCode_list(), isFull ? 2 : 1, iv_jl_ad_ico, adShowChanger);
                    }
                }, 1000);
                break;
            case 9:
                findViewById(R.id.look_jlad_toast).setVisibility(View.VISIBLE);
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.look_jlad_toast).setVisibility(View.GONE);
                        AD_JL.setVisibility(View.VISIBLE);
                        ADJLVideoUtils.ins().LoadJLVideo(TVParticularsActivity.this, mAddata.getCode_list(), isFull ? 2 : 1, iv_jl_ad_ico, adShowChanger);
                    }
                }, 1000);
                break;
            default:
                tpADload(true);
                break;
        }
    }

    /**
     * 加载下一集
     */
    private void loadNextPlay() {
        // Returns early while the recommendation dialog is up, so repeated calls cannot stack
        // dialogs.
        if (showHomCenterAlertDialog != null && showHomCenterAlertDialog.isShowing()) {
            return;
        }
        // Needs at least two entries, so the recommendation is never the only item.
        if (null != info && info.getSeries_list() != null && info.getSeries_list().size() > 1) {
            //查询下一集是否存在,如果不存在，直接播放第一个
            int nextTv = 0;
            for (int i = 0; i < info.getSeries_list().size(); i++) {
                SeriesInfo.SeriesListBean listBean = info.getSeries_list().get(i);
                if (listBean.getNews_id().equals(news_id)) {
                    int t = i + 1;
                    if (t < info.getSeries_list().size()) {
                        nextTv = t;
                    }
                }
            }
            final SeriesInfo.SeriesListBean tvNext = info.getSeries_list().get(nextTv);
            UMUpLog.upLog(this, "show_next_play_dialog");
            showHomCenterAlertDialog = DialogUtils.showHomCenterDialog(this, tvNext.getHar_pic(), "为您推荐《" + tvNext.getTitle() + "》", "好剧接连看，精彩不等待", new DialogUtils.PrivacyBtCallBack() {
                @Override
                public void confirm() {
                    isError = false;

                    statistics(true);
                    goEliminate();
                    HashMap<String, String> hashMap1 = new HashMap<>();
                    hashMap1.put("title", tvNext.getTitle() + "");
                    hashMap1.put("type", "弹窗推荐");
                    UMUpLog.upLog(TVParticularsActivity.this, "click_series_list_item", hashMap1);
                    startNewsPage(tvNext.getNews_id());
                }


                @Override
                public void cancel() {

                }
            });

        }
    }


    /**
     * 播放h5和三方跳转地址
     */
    private void playH5() {
        // Forms "1" and "3" hand off to a third-party app, form "2" is an h5 address, and any
        // other value does nothing.
        if (play_form.equals("1") || play_form.equals("3")) {
            //播放三方app
            if (PreferenceHelper.ins().getBooleanShareData("WHETHER_PROMPT", false)) {
                clickShoot();
            } else {
                netWifiDialog = DialogUtils.networkPlayDialog(this, false);
                netWifiDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // When the dialog is cancelled, playback only starts if OPERATOR_RAMIND is
                        // set.
                        if (PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
                            clickShoot();
                            ToastUtil.showTopToast("当前正在使用流量播放" + defName + "清晰度");
                        }
                        // The flag is stored on the first cancel, so the network dialog appears at
                        // most once. After that, clickShoot runs directly.
                        PreferenceHelper.ins().storeBooleanShareData("WHETHER_PROMPT", true);
                        PreferenceHelper.ins().commit();
                    }
                });
            }

        } else if (play_form.equals("2")) {
            //播放url为h5地址
            if (TextUtils.equals("1", isShowParse)) {
                AD_JL.setVisibility(View.VISIBLE);
                if (mTVParticularsBean != null && mTVParticularsBean.getFullscreen_ad_data() != null && mTVParticularsBean.getFullscreen_ad_data().getCode_list() != null) {
                    ADQPVideoUtils.ins().LoadQPVideo(this, mTVParticularsBean.getFullscreen_ad_data().getCode_list(), isFull ? 2 : 1, iv_jl_ad_ico, adShowChanger);
                }
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.CLEAN_ERROR);
                // Each parse request appends a new random value from 0 to 99, and only the latest
                // one is passed on. This lets the callback tell the current request apart from
                // earlier ones.
                playPassword.add((int) (Math.random() * 100));
                AppLogger.printObject("传入play---" + playPassword.get(playPassword.size() - 1));
                // Uses the episode number from pichs when playingPosition is within range, and
                // otherwise falls back to playNumber.
                if (pichs != null && pichs.size() > playingPosition) {
                    mParseTVHelp.initUrlList(this, news_id, pichs.get(playingPosition).getPlaylink_num(), web_url, playPassword.get(playPassword.size() - 1), tvParticularsCallBack);
                } else {
                    mParseTVHelp.initUrlList(this, news_id, playNumber + "", web_url, playPassword.get(playPassword.size() - 1), tvParticularsCallBack);
                }
            } else {
                //跳转h5页面播放
                AppLogger.d("打印播放数据" + mTVParticularsBean.getTitle() + "----" + web_url);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("title", mTVParticularsBean.getTitle());
                hashMap.put("web_url", web_url);
                UMUpLog.upLog(TVParticularsActivity.this, "play_jump_h5");
                MyVideoPlayActivity.startVideoWebView(this, mTVParticularsBean.getTitle(), web_url);
            }
        }
    }


    private void restPlay() {
        try {
            // next cycles through the sources from 0 to next_num and then wraps to 0. With
            // next_num = 3, successive calls give 1, 2, 3, 0. When next_num is 0 there is no other
            // source, so only a toast is shown.
            if (next < next_num) {//轮播次数未超过总接口次数时切换到下一个
                retry = 0;//重置重试次数
                next++;
                setSpik(playingPosition, true);
                tpADload(true);
            } else if (next_num > 0) {
                next = 0;
                setSpik(playingPosition, true);
                tpADload(true);
            } else {
                ToastUtil.showBottomToast("暂时没有其他播放源");
            }

            // Any exception in this method is caught and dropped. If an earlier step throws, the
            // rest_play log is skipped.
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("news_name", mTVParticularsBean.getTitle());
            stringHashMap.put("site_name", site_name);
            stringHashMap.put("play_num", playingPosition + "");
            UMUpLog.upLog(this, "rest_play", stringHashMap);

        } catch (Exception e) {

        }
    }

    /**
     * Converts the playback position to real time by dividing by the playback speed. For example,
     * time 120 at speed 2.0 gives i = 60, so fast playback does not reach the report interval
     * early.
     */
    private void scheduleUp(final int time, final int total) {
        double speed = superVodPlayerView.getSpeed();
        //上报，检查更新上报的时间点
        int i = (int) ((double) time / speed);
        AppLogger.d("打印计时" + i);
        // A report is sent only when the elapsed time since upLog falls strictly between upTime
        // and upTime + 5. With upLog 100 and upTime 60, i = 163 reports, but i = 200 does not.
        if (i - upLog > upTime) {
            //超过上报间隔后的五秒内上报
            if (i - upLog < upTime + 5) {
                AppLogger.logObject("打印计时上报--" + upTime);
                upLog = i;
                final View toastView = findViewById(R.id.look_ad_toast);
                // Slides the toast from offset 0 to its height plus 80dp before the request is
                // sent. A successful response runs the same slide in reverse.
                AnimatorUtis.showScrollAnimation(toastView, 0, toastView.getHeight() + DeviceUtil.dipToPixel(80f, this), null);

                API_User.ins().upTime(TAG, upTime, news_id, mTVParticularsBean.getTitle(), site, news_type, playingPosition, isFull ? 1 : 0, total, time, playingPosition, new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String response, int errCode, String errMsg, int exception, boolean isSuccess) {
                        if (errCode == 200) {
                            UpLoadTimerData upLoadTimerData = GsonUtils.json2Bean(response, UpLoadTimerData.class);
                            // The interstitial is shown only when is_plaque is "1". Message 18009
                            // is queued for three seconds later.
                            if (TextUtils.equals("1", upLoadTimerData.getIs_plaque())) {
                                //显示插屏广告
                                findViewById(R.id.look_ad_toast_root).setVisibility(View.VISIBLE);
                                View toastView = findViewById(R.id.look_ad_toast);
                                if (myHandler != null) {
                                    myHandler.sendEmptyMessageDelayed(18009, 3000);
                                }
                                AnimatorUtis.showScrollAnimation(toastView, toastView.getHeight() + DeviceUtil.dipToPixel(80f, TVParticularsActivity.this), 0, null);

                                if (upLoadTimerData != null) {
                                    ADTableScreenUtils.ins().LoadFullVideo(TVParticularsActivity.this, upLoadTimerData.getTable_enters_hom_page_ad_data(), ADTableScreenUtils.TableType.PLAYVIDEO, new ADCPCallBack() {
                                        @Override
                                        public void adShow() {
                                            ToastUtil.showBottomToast("生存不易，看个广告支持一下~");
                                            API_AD.ins().showChaAD(mTVParticularsBean.getTongJiNews_type());
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            hashMap.put("news_type", mTVParticularsBean.getTongJiNews_type());
                                            UMUpLog.upLog(TVParticularsActivity.this, "show_cp_ad", hashMap);
                                            findViewById(R.id.look_ad_toast).setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void adClose() {
                                            toastView.setVisibility(View.GONE);
                                            findViewById(R.id.look_ad_toast_root).setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        }
                        return false;
                    }

                });
            }
        }
        // Resyncs the baseline without reporting when the gap has overshot the window (a forward
        // seek), gone negative (a backward seek), or when nothing has been recorded yet. Without
        // this, a missed window would never match again.
        if (i - upLog > upTime || i - upLog < 0 || upLog == 0) {
            upLog = i;
        }
    }


    /**
     * 加载选集广告
     */
    private void selectPlayAd() {
        if (mTVParticularsBean != null && mTVParticularsBean.getJi_ad_data() != null) {
            ADEpisUtils.ins().loadAllAdList(TVParticularsActivity.this, mAdSelectBom, mTVParticularsBean.getJi_ad_data().getCode_list());
        }
    }


    /**
     * 添加收藏
     */
    private void setCollect() {
        //用户登录
        if (UserManager.ins().isLoginStartAuto()) {
            LoginActivity.start(this, 10003);
            return;
        }
        // Sends 1 when the item is already collected and 0 otherwise. The local state and icons
        // change only after a 200 response.
        API_User.ins().addCollect(TAG, news_id, TextUtils.equals("1", mTVParticularsBean.getIs_collect()) ? 1 : 0, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int errCode, String errMsg, int exception, boolean isSuccess) {
                if (errCode == 200) {
                    if (TextUtils.equals("1", mTVParticularsBean.getIs_collect())) {
                        mTVParticularsBean.setIs_collect("0");
                        if (AppConfig2.isAltIconStyle(TVParticularsActivity.this)) {
                            iv_collect.setBackgroundResource(R.drawable.video_collet_no_az_az);
                        } else {
                            iv_collect.setBackgroundResource(R.drawable.video_collet_no_az_az);
                        }
                        superVodPlayerView.setCollect(0);
                    } else {
                        mTVParticularsBean.setIs_collect("1");
                        iv_collect.setBackgroundResource(R.drawable.video_collet_az);
                        superVodPlayerView.setCollect(1);
                        ToastUtil.showBottomToast("添加成功，请到 我的-我的收藏 查看记录");
                    }
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("collect_error", "errCode:" + errCode + ",errMsg:" + errMsg);
                    UMUpLog.upLog(TVParticularsActivity.this, "cy_list_click", hashMap);
                    ToastUtil.showBottomToast("收藏失败，请稍后重试");
                }
                return false;
            }
        });
    }

    /**
     * 设置反馈附加信息
     */
    private void setFeedBackInfo() {
        JSONObject extInfo = new JSONObject();
        try {
            // The Walle channel is preferred. When it is empty, DeviceUtil supplies the channel,
            // called with "4".
            if (TextUtils.isEmpty(WalleChannelReader.getChannel(AppConfig2.getAppContext()))) {
                extInfo.put("channel", DeviceUtil.getChannelName(AppConfig2.getAppContext(), "4"));
            } else {
                extInfo.put("channel", WalleChannelReader.getChannel(AppConfig2.getAppContext()));
            }
            extInfo.put("newsid", news_id);
            if (mTVParticularsBean != null) {
                extInfo.put("title", mTVParticularsBean.getTitle());
            } else {
                // With no bean loaded, the literal text "null" is sent as the title.
                extInfo.put("title", "null");
            }
            extInfo.put("site_name", site_name);
            extInfo.put("number", playNumber);
            extInfo.put("os", 1);
            // Defaults to "-1" when no city is stored.
            extInfo.put("city", PreferenceHelper.ins().getStringShareData("city_sort", "-1"));
            FeedbackAPI.setAppExtInfo(extInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换全屏
     */
    private void setFullScreen(boolean isFullscreen) {
        // Orientation changes are ignored while an ad is showing.
        if (isAdShowing) {
            return;
        }
        // Called on every request, even when the state does not change.
        superVodPlayerView.setPlayBespread(isFullscreen);
        // Each branch runs only on an actual state change, so repeated calls do not log twice or
        // resize again.
        if (isFullscreen && !isFull) {
            isFull = true;
            // In fullscreen the player covers the screen height plus the status bar.
            rl_video_root.getLayoutParams().height = AppConfig2.getScreenHeight() + AppConfig2.getStatusBarHeight(this);
            hideNavigationBar();
            UMUpLog.upLog(this, "play_sertting_landscape");
            // The ad container is emptied on both transitions.
            rl_Ad_video.removeAllViews();
            rl_Ad_video.removeAllViewsInLayout();
        } else if (isFull) {
            isFull = false;
            // The windowed player uses a 16:9 height from the screen width. For example, 1080 × 9
            // / 16 gives 607 under integer division.
            rl_video_root.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;
            superVodPlayerView.hideControl();
            showNavigationBar();
            UMUpLog.upLog(this, "play_sertting_window");
            rl_Ad_video.removeAllViews();
            rl_Ad_video.removeAllViewsInLayout();
        }
    }
}
