package com.video.lizhi.future.video.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.NetworkUtil;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.analytics.MobclickAgent;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.TVSeriesItemAdapter;
import com.video.lizhi.projection.ProjectionController;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;
import com.video.lizhi.utils.ADCPCallBack;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.SignCheck;
import com.video.lizhi.utils.TVParticularsFlvcdUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADTableScreenUtils;
import com.video.lizhi.utils.ad.ADVideoPauseUtils;
import com.video.lizhi.utils.net.AESKeyResponseCallback;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;
import java.util.HashMap;

/**
 * Detail screen for one title. This part wires the player's controller callbacks and the player
 * state events to the screen's playback, retry, ad, share and projection handling.
 */
public class TVParticularsActivity extends TVLayoutActivity implements LoadMoreHandler, View.OnClickListener, TVSeriesItemAdapter.OnSeriesItemListener {
    private String TAG = "TVParticularsActivity";
    private TVParticularsBean mTVParticularsBean;
    private String news_id;                             //影视ID
    private String news_url;                            //影视播放源数据
    private String web_url;
    private int playingPosition;                     //正在播放的位置
    private boolean playing;                            //当前是否在播放
    boolean isProjetionPlay;                            //投屏开启播放
    private int seekTo;                                 //拖拽到指定位置播放
    private String mpl_id;
    private String defName;
    private boolean isWifiError;                        //告警是否显示
    private boolean alreadyWifiError;                   //告警已经显示
    private boolean isPlaySelecting;
    private boolean isSubsection;                       //是否是分段影视
    private TVPlayLinkItemBean tvPlayLinkItemBean;
    private long schedule;                              //当前播放进度

    private TVParticularsFlvcdUtils tvParticularsFlvcdUtils;
    private boolean isError;
    private Boolean isLatching;                            //长按控制进度开始，停止
    private int isSucceed;

    private int isPlayOk;
    private String site;

    private boolean isAdShowing;
    private String cp_id;

    private HashMap<String, String> play_header;

    private ProjectionController mPartiularsProjectionScreenManeger;    //投屏管理

    private boolean upForceSucceed;
    private int next;
    private int retry;
    private int next_num;
    private int retry_num;
    private int endPlay;                //终局播放
    private long maxCurrent;
    private boolean isShare;            //是否是分享出去的
    private int upLog;                  //播放上报
    private boolean isShowWifiTosat;
    private boolean isFull;             //是不是全屏了
    private double speed;
    private int miniPosition;
    private boolean isADPlays;
    private boolean isPlayEnd;  //是否已经播放完成
    private float toplayEndProportion;
    private boolean isUpLoadPlaylog;
    Handler myHandler;
    AESKeyResponseCallback getFormatCularTVDateCallBack;
    StringResponseCallback getVideoDateCallback;

    /**
     * Registers both player listeners on superVodPlayerView, so it must run after that view
     * exists. Calling it again replaces the earlier listeners.
     */
    private void initplayVideChanged() {
        MySuperPlayerView.MyTCVodControllerLargeCallback MyTCVodControllerLargeCallback = new MySuperPlayerView.MyTCVodControllerLargeCallback() {
            @Override
            public void setCalculateSeek(int seekProgress) {
                AppLogger.d("腾讯seek----"+isSubsection+seekProgress);
                if (isSubsection){
                    tvParticularsFlvcdUtils.setCalculateSeek(seekProgress,false);
                }
            }

            @Override
            public void setUpSchedule(long current, long total) {
                /**设置最小观看时间***/
                if (total!=0 && total<miniPosition){
                    isADPlays = true;
                    superVodPlayerView.onPause();
                    superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                }else{
                    scheduleUp((int)current, (int)total);
                    maxCurrent = total;
                    if (GameVideoApplication.mFinalCount == 0) {
                        //暂停时强制暂停
                        superVodPlayerView.onPause();
                    }
                    schedule = current;
                    // Auto-next fires once. endPlay is cleared before switching, so later progress
                    // ticks past the same point do nothing. For example, with endPlay 1300 and
                    // total 1400, the tick at current 1301 triggers it. Segmented titles never
                    // auto-advance here.
                    if (PreferenceHelper.ins().getBooleanShareData("auto_play_next",false) && endPlay>0 && total>endPlay && current>endPlay && !isSubsection){
                        endPlay = 0;
                        // In full screen, the player is first returned to the small window and the
                        // switch is sent 1 second later instead of being called directly.
                        if (!isFull) {
                            theNextSetOf();
                        }else{
                            superVodPlayerView.settingSmallVideo();
                            if (myHandler != null) {
                                myHandler.sendEmptyMessageDelayed(18005,1000);
                            }
                        }
                    }
                    //分段影视走自己的上报
                    if (current > 10 && isSubsection){
                        tvParticularsFlvcdUtils.getModou().indexDuration = (int)current;
                    }
                    /**播放完成**/
                    float proportion = (float)current / total;
                    // Reported once, because isPlayEnd is set before the request and is not reset
                    // in this part. proportion < 1 skips the tick where current has reached total.
                    // For example, with toplayEndProportion 0.85, a tick at 0.9 reports
                    // completion.
                    if (!isPlayEnd & total > 0 && current > 0 && proportion>toplayEndProportion && proportion < 1){
                        isPlayEnd = true;
                        API_TV.ins().getCompleteVideoPlay(TAG, news_id, tvPlayLinkItemBean.getPlaylink_num(), site, toplayEndProportion);
                    }
                }

            }

            @Override
            public void upError() {
                /**断线重连回调**/
                isUpLoadPlaylog = true;
                // The failure is reported before any retry is scheduled.
                TVParticularsActivity.this.upError(0);
                /**还有剩余重试次数时，延迟重试**/
                if (next_num > next || retry_num > retry){
                    superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.CLEAN_ERROR);
                    if (myHandler!=null){
                        myHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed retry takes the manual path, so the retry or next
                                // decision is made by retryOrNextDing.
                                clickErrorPlay(false);
                                AppLogger.d("重试逻辑---当前retry："+retry+",当前next"+next+",当前nextNum"+next_num+",当前retryNum"+retry_num);
                            }
                        },500);
                    }
                }
            }

            @Override
            public void clickGoPlay() {
                /**收到网络告警页面点击播放**/
                if (NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("not_net")||NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("normal")) {
                    ToastUtil.showCenterToast("您的移动网络也失联了...");
                } else {
                    // isWifiError must be cleared before playH5, because the start event pauses
                    // playback while it is true. alreadyWifiError keeps the warning from being
                    // shown again.
                    isWifiError = false;
                    playH5();
                    alreadyWifiError = true;
                }
            }

            @Override
            public void clickErrorPlay(boolean isAuto) {
                /**播放出错页面，点击错误重试**/
                if (isAuto) {
                    if (mTVParticularsBean != null) {
                        next = 0;
                        retry = 0;
                        setSpik(playingPosition,true);
                    }else{
                        API_TV.ins().getVideoDate(TAG, news_id, TVParticularsActivity.this, getVideoDateCallback);
                    }
                } else {
                    playtStatistics("click_error");
                    //腾讯播放方式
                    if (!TextUtils.isEmpty(news_url) && !isSubsection) {
                        if (NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("not_net") || NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("normal")) {
                            ToastUtil.showCenterToast("请先检查您的网络");
                        } else {
                            superVodPlayerView.hideLoding();
                            playing = false;
                            isPlaySelecting = true;
                            retryOrNextDing();
                        }
                    } else {
                        superVodPlayerView.onPause();
                        superVodPlayerView.is2003 = true;
                        retryOrNextDing();
                    }

                }
            }

            @Override
            public void setIsSlewing(boolean b) {
                isLatching = b;
            }

            @Override
            public void fullScreen(boolean isShow) {
                setFullScreen(isShow);
            }

            @Override
            public void dowload() {
                superVodPlayerView.settingSmallVideo();
                if (myHandler != null) {
                    myHandler.sendEmptyMessageDelayed(18002,500);
                }
            }

            @Override
            public void clickShare(MySuperPlayerView.shareType shareType) {
                if (mTVParticularsBean.getShare_info() != null) {
                    AppConfig2.shareVideo(TVParticularsActivity.this, mTVParticularsBean, true, shareType);
                }
                if (myHandler != null) {
                    myHandler.sendEmptyMessageDelayed(18003,500);
                }
            }

            @Override
            public void share() {
                // A segmented title only reacts when no segment is currently playing.
                if (!isSubsection || !tvParticularsFlvcdUtils.playingSubsection()){
                    // The finale panel appears only within the last 60 units of maxCurrent, which
                    // holds the total. For example, with maxCurrent 1500, a schedule of 1450 shows
                    // it and 1400 does not.
                    if (maxCurrent >= schedule && maxCurrent - 60 < schedule) {
                        share_play_finally.setVisibility(View.VISIBLE);
                    }
                    loadNextPlay();
                    tpADload(false);
                }
            }

            @Override
            public void collect() {
                setCollect();
            }

            @Override
            public void feedback() {
                setFeedBackInfo();
                FeedBackActivity.startActivity(TVParticularsActivity.this);
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("MANUFACTURER", Build.MANUFACTURER);
                hashMap.put("MODEL", Build.MODEL);
                hashMap.put("MANUFACTURER_MODEL", Build.MANUFACTURER + "_" + Build.MODEL);
                UMUpLog.upLog(TVParticularsActivity.this, "click_feedback", hashMap);
            }

            @Override
            public void projectionScreen() {
                if (TextUtils.isEmpty(news_url)) {
                    return;
                }
                if (mPartiularsProjectionScreenManeger != null)
                    mPartiularsProjectionScreenManeger.showProjection();
            }

            @Override
            public void hide() {
                hideNavigationBar();
            }

            @Override
            public void selectDefinition(String defName) {
                TVParticularsActivity.this.defName = defName;
                // The current position is saved before the new definition is requested, so the new
                // stream resumes at the same spot. The start event applies it once and then clears
                // it.
                seekTo = (int) schedule;
                superVodPlayerView.onPause();
                superVodPlayerView.is2003 = true;
                superVodPlayerView.setBgImagView();
                // The current retry and next counters go with the request.
                API_TV.ins().getTVCULAR(TAG, web_url, defName, retry, next, cp_id, site, mpl_id,getFormatCularTVDateCallBack);
            }

            @Override
            public void selectVideo(int position, boolean force) {
                // The message carries the episode position in arg1. It is dropped when the handler
                // is null.
                Message message = new Message();
                message.what = 18007;
                message.arg1 = position;
                if (myHandler != null) {
                    // A segmented title switches only when forced or when no segment is playing.
                    // Other titles always switch.
                    if (isSubsection) {
                        //分段影视只在强制切换或当前不在播放分段时切换
                        if (force) {
                            myHandler.sendMessage(message);
                        } else if (!tvParticularsFlvcdUtils.playingSubsection()) {
                            myHandler.sendMessage(message);
                        }
                    } else {
                        myHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onPause() {
                AppLogger.d("播放器暂停----展示广告");
                if (mTVParticularsBean != null) {
                    // Mode 0 shows the pause ad inside rl_Ad_video. Any other mode shows a
                    // full-screen ad, and closing it resumes the player.
                    if (AppConfig2.pauseAdMode == 0){
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.removeAllViewsInLayout();
                        if (mTVParticularsBean.getVideopause_ad_data() != null)
                            ADVideoPauseUtils.ins().loadAllAdList(TVParticularsActivity.this, rl_Ad_video, mTVParticularsBean.getVideopause_ad_data().getCode_list());
                    }else{
                        ADTableScreenUtils.ins().LoadFullVideo(TVParticularsActivity.this, mTVParticularsBean.getTable_plaque_ad_data(), ADTableScreenUtils.TableType.PUSEVIDEO, new ADCPCallBack() {
                            @Override
                            public void adShow() {
                            }

                            @Override
                            public void adClose() {
                                AppLogger.d("走了点击回调");
                                if (superVodPlayerView!=null) {
                                    superVodPlayerView.onResume();
                                }
                            }
                        });
                    }
                }
            }
        };
        superVodPlayerView.setMyTCVodControllerLargeCallback(MyTCVodControllerLargeCallback);
        //播放器状态回调
        superVodPlayerView.setSuperPlayEvt(new SuperPlayerView.SuperPlayEvt() {
            @Override
            public void playChangger(int playType) {
                // Events that arrive after the screen starts finishing are ignored.
                if (isFinishing()){
                    return;
                }
                switch (playType) {
                    case -2305:       //加载失败
                        // On load failure the error cover is shown. From full screen, the player
                        // first returns to the small window.
                        isError = true;
                        superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                        if (isFull) {
                            AppLogger.d("先强行转换为竖屏显示");
                            superVodPlayerView.settingSmallVideo();
                        }
                        break;
                    case 2003:           //首次播放成功统计
                        // While an ad is showing or the app is in the background, playback is
                        // paused and the first-success statistics are skipped. They count only
                        // once playback is visible.
                        if (isAdShowing || !AppConfig2.isForeground(TVParticularsActivity.this)) {
                            superVodPlayerView.onPause();
                            return;
                        }
                        // isSucceed makes the first-success statistics fire once per screen.
                        if (isSucceed == 0) {
                            playtStatistics("movie_read_succeed_first");
                            statistics(false);
                            isSucceed++;
                        }
                        break;
                    case -2304:
                    case -2301:
                        superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                        break;
                    case 2103:
                        if (NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("not_net")||NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("normal")) {
                            ToastUtil.showCenterToast("视频加载失败，请检查网络后重试");
                            superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                            superVodPlayerView.onPause();
                        }
                        break;
                    case 2807://全屏播放
                        isFull = true;
                        rl_detil_bom_ad.setVisibility(View.GONE);
                        rl_video_root.getLayoutParams().height = AppConfig2.getScreenHeight();
                        rl_video_root.getLayoutParams().width = (AppConfig2.getScreenWidth() + AppConfig2.getStatusBarHeight(TVParticularsActivity.this) + AppConfig2.getNavigationBarHeight(TVParticularsActivity.this)) + 1000;
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageAtTime(18006,1000);
                        }
                        if (mPartiularsProjectionScreenManeger != null) {
                            mPartiularsProjectionScreenManeger.hideScreen();
                        }
                        hideNavigationBar();
                        v_title_bar.setVisibility(View.GONE);
                        UMUpLog.upLog(TVParticularsActivity.this, "play_sertting_landscape");
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.removeAllViewsInLayout();
                        if (mTVParticularsBean != null) {
                            if (mTVParticularsBean.getIs_show_game_score_wall() == 1) {
                                float_game_bt.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 2808:    //关闭全屏播放
                        isFull = false;
                        // The small window uses a 16:9 height taken from the screen width. For
                        // example, a width of 1080 gives 607.
                        rl_video_root.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageAtTime(18006,1000);
                        }
                        superVodPlayerView.hideControl();
                        if (mPartiularsProjectionScreenManeger != null) {
                            mPartiularsProjectionScreenManeger.hideScreen();
                        }
                        UMUpLog.upLog(TVParticularsActivity.this, "play_sertting_window");
                        v_title_bar.setVisibility(View.VISIBLE);
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.removeAllViewsInLayout();
                        if (mTVParticularsBean != null) {
                            if (mTVParticularsBean.getIs_show_game_score_wall() == 1) {
                                float_game_bt.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 2004:      //开始播放
                        // While projecting, the stream URL and headers go to the projection device
                        // and local playback stays paused.
                        if (isProjetionPlay) {
                            mPartiularsProjectionScreenManeger.playOnProjection(superVodPlayerView.videoURL, play_header);
                            superVodPlayerView.onPause();
                            return;
                        }
                        // In the background or when opened from a share, playback pauses. The
                        // share window opens only if no ad is showing.
                        if (!AppConfig2.isForeground(TVParticularsActivity.this) || isShare) {
                            if (isShare && !isAdShowing) {
                                showShareWindow();
                            }
                            superVodPlayerView.onPause();
                            return;
                        }
                        if (isWifiError) {
                            superVodPlayerView.onPause();
                            return;
                        }
                        if (isAdShowing) {
                            // While an ad is showing, playback is paused only on API levels above
                            // 23. On 23 and below the handler just returns.
                            if (Build.VERSION.SDK_INT > 23) {
                                superVodPlayerView.onPause();
                            }
                            return;
                        }
                        // When the signature check fails, an event is logged and the process
                        // exits.
                        if (!SignCheck.getInstance(TVParticularsActivity.this).check()) {
                            HashMap<String,String> hashMap = new HashMap<>();
                            hashMap.put("type","1");
                            hashMap.put("dvid_xw", PhoneInfoUtil.getOneDeviceId(AppConfig2.getContext()) + "____T3");
                            UMUpLog.upLog(TVParticularsActivity.this,"um_sign_yz",hashMap);
                            System.exit(0);
                            return;
                        }
                        AppLogger.d("关闭暂停广告");
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.removeAllViewsInLayout();

                        playing = true;
                        // A segmented title seeks through the segment helper. Other titles seek
                        // directly, except for URLs containing "tanshq.com". seekTo is cleared
                        // afterwards, so a saved position applies to one start only.
                        if (isSubsection){
                            tvParticularsFlvcdUtils.subsectionSeek(seekTo);
                            if (tvParticularsFlvcdUtils.getModou().playPosition == 0){
                                superVodPlayerView.showControl();
                            }else{
                                superVodPlayerView.hideControl();
                            }
                        }else{
                            superVodPlayerView.showControl();
                            if (seekTo > 0 && !isSubsection && !news_url.contains("tanshq.com")) {
                                AppLogger.d("跳转播放"+seekTo);
                                superVodPlayerView.seekTo(seekTo);
                            }
                        }
                        seekTo = 0;
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageDelayed(18004, 3000);
                        }
                        // The projection controller is created on the first start. Every later
                        // start only refreshes its URL and headers.
                        if (mPartiularsProjectionScreenManeger == null) {
                            mPartiularsProjectionScreenManeger = new ProjectionController(
                                    TVParticularsActivity.this
                                    , vp_root
                                    , superVodPlayerView
                                    , findViewById(R.id.rl_screen_layout));
                        }

                        mPartiularsProjectionScreenManeger.updateUrl(superVodPlayerView.videoURL, play_header);

                        if (GameVideoApplication.mFinalCount == 0) {
                          if ( superVodPlayerView.getPlayMode() != 3 ) {
                            //暂停时强制暂停
                            superVodPlayerView.onPause();
                          }
                        }
                        // A pending speed is applied once and then reset to 1.0, so later starts
                        // play at normal speed.
                        if (speed!=1.0){
                            superVodPlayerView.setSpeed(speed);
                            speed = 1.0;
                        }
                        // isPlayOk holds the last reported episode, so success is reported once
                        // per episode unless forced. For example, with playingPosition 3 and
                        // isPlayOk 3, nothing is sent unless upForceSucceed is set.
                        if (playingPosition != isPlayOk || upForceSucceed) {
                            isUpLoadPlaylog = true;
                            upForceSucceed = false;
                            isPlayOk = playingPosition;
                            AppLogger.d("上报--成功");
                            upForceSucceed = false;
                            upError(1);
                            playtStatistics("movie_read_succeed");
                            MobclickAgent.onEventValue(TVParticularsActivity.this, "movie_video_cv", new HashMap<String, String>(), 1);
                        }

                        // On any network other than "wifi", the data-usage toast is shown once,
                        // after which isShowWifiTosat is cleared.
                        if (!NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("wifi") && isShowWifiTosat) {
                            ToastUtil.showTopToast("当前正在使用流量播放"+defName+"清晰度");
                            isShowWifiTosat = false;
                        }
                        break;
                }
            }
        });
    }

}
