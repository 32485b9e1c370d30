package com.video.lizhi.future.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.goodl.aes.c_2;
import com.google.gson.Gson;
import com.jeffmony.videocache.k.b.d_2;
import com.nextjoy.library.component.event.EventListener;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.ErrorReportUtils;
import com.nextjoy.library.util.NetUtils;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.qamob.api.core.nativead.a_2;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.PichAdapter;
import com.video.lizhi.future.video.adapter.PichVarietyAdapter;
import com.video.lizhi.future.video.adapter.TVDetailHorizontalAdapter;
import com.video.lizhi.future.video.adapter.TVSeriesItemAdapter;
import com.video.lizhi.future.video.adapter.VideoRecommendStyleAdapter;
import com.video.lizhi.projection.ProjectionController;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.DetilAdShowBean;
import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.server.entry.FlvcdInfo;
import com.video.lizhi.server.entry.GuessYouLikeInfo;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.SeriesInfo;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;
import com.video.lizhi.server.entry.TvDetailSignBean;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.ADQtAdutils;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.ADShowVideoChanger;
import com.video.lizhi.utils.AnimatorUtis;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DetilUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ParseTVHelp;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.TVParticularsFlvcdUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.ad.ADData;
import com.video.lizhi.utils.ad.ADTableScreenUtils;
import com.video.lizhi.utils.ad.FXAdPlayUtils;
import com.video.lizhi.utils.crack.crackUtils.TVParticularsCallBack;
import com.video.lizhi.utils.net.AESKeyResponseCallback;
import com.video.lizhi.utils.umeng.UMShareUtil;
import com.video.lizhi.utils.views.dialog.PlayShareDialog;
import com.video.lizhi.utils.views.popup.TVParticularsIntroPopup;
import com.video.lizhi.utils.views.popup.TVParticularsactorPop;
import com.video.lizhi.utils.views.popup.TVSelectVideoPopup;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerModel;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;
import com.video.lizhi.utils.views.tencentview.MyTCVodControllerSmall;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is the detail and playback screen for a single video item. It loads the details, the
 * episode and series lists, the play link and recommendations, and drives pre-roll ads, projection
 * and sharing. All UI updates go through myHandler or callbacks that check isFinishing first.
 */
public class TVParticularsActivity extends TVLayoutActivity implements LoadMoreHandler, View.OnClickListener, TVSeriesItemAdapter.OnSeriesItemListener {

    private String TAG = "TVParticularsActivity";
    private String news_id;
    private String news_url;
    private List<VideoThmeStyleModel> videoThmeDates;
    private VideoRecommendStyleAdapter mVideoThmeStyleAdapter;
    private String news_type;
    private int selectPlayDates;
    private PichAdapter pichAdapter;
    private TVSeriesItemAdapter seriesListAdapter;
    private int playingPosition = 0;
    private int source = 0;
    private TVPlayLinkItemBean tvPlayLinkItemBean;
    private SuperPlayerModel superPlayerModel;
    private TVParticularsBean mTVParticularsBean;
    private TVDetailHorizontalAdapter signAdapter;
    private ArrayList<PichVariethBean> pichs = new ArrayList();
    private boolean playing = false;
    private int playTVListPosition = 0;
    private ProjectionController mPartiularsProjectionScreenManeger;
    boolean isProjetionPlay = false;
    /**
     * This is the resume position used for the next playback. 0 means none, so server start
     * offsets may apply.
     */
    private int seekTo = 0;
    private int endPlay;
    private String mpl_id = "0";
    private String current = "0";
    private String playNumber = "0";
    private String defName = "高清";
    private FlvcdDefInfo defList;
    private boolean isWifiError = false;
    private boolean alreadyWifiError = false;
    private String play_form = "1";
    private boolean isPlaySelecting = false;
    TVParticularsactorPop tvParticularsactorPopup;
    private int vip_count = 0;
    private int comment_page = 1;
    private boolean isSubsection = false;
    private long schedule = 0;
    private boolean isError = false;
    private boolean isShowHitTost = false;
    private Boolean isLatching = false;
    private int isSucceed = 0;
    private int isPlayOk = -1;
    private TVSelectVideoPopup tvSelectVideoPopup;
    private TVParticularsIntroPopup tvParticularsIntroPopup;
    private String site = "", site_name = "";
    /**
     * These are play request ids, and the last entry is the current one. Callbacks compare their
     * id against it and drop mismatches.
     */
    private ArrayList<Integer> playPassword = new ArrayList<>();
    private boolean isAdShowing = false;
    /**
     * This is true until the first ad request in this activity. It is cleared after loadAD so
     * later play links skip the ad.
     */
    private boolean isLoadAd = true;
    private int listAdindex = 0;
    /**
     * These are the seconds left before the ad may be closed. Each ad timer tick decrements it
     * while isAdTimer is true.
     */
    private int adTimer = 5;
    private int isDowload = 0;
    private HashMap<String, String> play_header = new HashMap<>(), ts_header = new HashMap<>();
    private String subtitle_url, web_url;
    private boolean upForceSucceed = false;
    private NativeUnifiedADData nativeUnifiedADData;
    private a_2 nativeAdPreMovie;
    private int retry = 0;
    private int next = 0;
    private int retry_num = 0;
    private int next_num = 0;
    private long maxCurrent = 0;
    private boolean isAdTimer = false;
    //    广告是否销毁
    private boolean isAdDestory = false;
    private String pl_id;
    private ArrayList<TVPlayLinkItemBean.url_listItem> url_list;
    private ADData mAddata;
    /**
     * These are the seconds left in the current ad. It is decremented once per tick and closes the
     * ad when it reaches 0.
     */
    private int videoAdDuration = 0;
    private int long_time;
    private String is_off_close = "0";
    private ADQtAdutils mQtAdutils;
    private boolean isShare = false;
    private boolean isFirst = true;
    private boolean isLoadEspiAD = false;
    private int play_load_time = 5;
    private int upLog = 0;
    private boolean isShowWifiTosat = true;
    private int upTime = 60;
    private FXAdPlayUtils fxAdPlayUtils = null;
    private boolean isFull = false;
    private boolean isWindowPlay = false;
    private UMShareUtil shareUtil;
    private PlayShareDialog playShareDialog;
    private String cp_id;
    private FlvcdInfo cp_data;
    private TVParticularsFlvcdUtils tvParticularsFlvcdUtils;
    private String isShowParse = "0";
    private ParseTVHelp mParseTVHelp = new ParseTVHelp();
    private String qqJumpUrl = "";
    private double speed = 1;
    private ArrayList<SeriesInfo> seriesInfos = new ArrayList<>();
    private SeriesInfo info;
    private boolean isUpLoadPlaylog = false;

    private final int VIEW_PLAY_SELECT_VIDEO = 18001;
    private final int VIEW_PLAY_STRTAT_DOWLOAD = 18002;
    private final int VIEW_PLAY_HIDE_BAR = 18003;
    private final int VIEW_PLAY_ISACROSS_HIDE_BAR = 18004;
    private final int VIEW_PLAY_GO_NEWXT = 18005;
    private final int VIEW_PLAY_SHOW_CONSOLE = 18006;
    private final int SELECT_VIDEO_POSITION = 18007;
    private final int SELECT_RECOMMEND_POSITION = 18008;
    private final int QUANPING_AD = 8;
    private final int JILI_AD = 9;
    private final int QIANTIE_AD = 7;
    private final int CLOSE_CHA = 18009;

    private final int AD_DISSMISS = 1887;
    private final int LODING_END = 1701;
    private final int SHOW_HIT = 1702;

    private final int AD_TIMER = 1101;
    private final int AD_ERROR = 1102;
    private final int AD_TIMER_VIDEO = 1103;
    private final int AD_TIMER_VIDEO_DURATION = 1104;


    /**
     * Every message is ignored once the activity is finishing, so delayed ad ticks and animations
     * cannot touch views that are already torn down.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case LODING_END:
                    // arg1 0 means the detail loaded. The loading view fades out, and 701 follows
                    // after 300 ms to reveal the episode row.
                    if (msg.arg1 == 0) {
                        loding_Animation.stop();
                        AnimatorUtis.showAlphaAnimation(iv_loding_root, 1, 0);
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageDelayed(701, 300);
                        }
                        // A large negative scroll returns the list to the top regardless of its
                        // current offset.
                        rv_community.scrollBy(0, -10000);
                        findViewById(R.id.rl_error).setVisibility(View.GONE);
                        // The hint is shown only while the "hitIsShow" preference is still 0.
                        if (PreferenceHelper.ins().getIntShareData("hitIsShow", 0) == 0) {
                            hitShow();
                        }
                        GameWallWebPopupShow();
                    } else {
                        findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
                        findViewById(R.id.rl_error).setOnClickListener(TVParticularsActivity.this);
                    }


                    break;
                case SHOW_HIT:
                    ToastUtil.showCenterTopToast("" + mTVParticularsBean.getHint());
                    break;
                case AD_DISSMISS:
                    AppLogger.d("ADTIME--强行弹窗--");
                    // Closing the ad turns on the share requirement when the play link asks for
                    // it.
                    if (tvPlayLinkItemBean != null && tvPlayLinkItemBean.getNeed_share() == 1) {
                        isShare = true;
                    }
                    break;
                // An ad error ends the ad the same way a finished ad does: the timer is hidden,
                // the container is cleared and playback resumes.
                case AD_ERROR:
                    if (myHandler != null) {
                        myHandler.sendEmptyMessage(AD_DISSMISS);
                    }
                    AD_timer.setVisibility(View.GONE);
                    isAdShowing = false;
                    AppLogger.d("ADTIME---1133");
                    rl_Ad_video.removeAllViews();
                    superVodPlayerView.onResume();
                    break;
                case VIEW_PLAY_STRTAT_DOWLOAD:
                    // Download ads are shown only when the play link allows downloads.
                    if (isDowload == 0)
                        return;
                    showDowLoadAD();
                    break;
                // AD_TIMER and AD_TIMER_VIDEO share one branch, so they differ only in the first
                // message id. Later ticks are always AD_TIMER_VIDEO. Each tick is one second.
                case AD_TIMER:
                case AD_TIMER_VIDEO:
                    if (isFinishing()) {
                        return;
                    }
                    AD_timer.setVisibility(View.VISIBLE);
                    AppLogger.print("测试remove", new Object[]{"isAdTimer==" + isAdTimer});
                    // While isAdTimer is false nothing is decremented, but the tick is still
                    // re-posted, so the countdown pauses instead of stopping. Events 2357 to 2360
                    // toggle the flag.
                    if (isAdTimer) {
                        // Once adTimer reaches 0 the close button appears and ticking hands over
                        // to AD_TIMER_VIDEO_DURATION. For example, with adTimer 5 and
                        // videoAdDuration 15, five ticks show "15 | 5秒可关闭" down to "11 | 1秒可关闭",
                        // and the switch happens with 10 seconds left.
                        if (adTimer <= 0) {
                            if (videoAdDuration >= 0) {
                                AD_timer.setText(videoAdDuration + " | 关闭");
                            } else {
                                AD_timer.setVisibility(View.GONE);
                            }
                            videoAdDuration--;
                            if (myHandler != null) {
                                // Removing before sending keeps at most one pending tick, so
                                // repeated showTimer calls cannot speed up the countdown.
                                myHandler.removeMessages(AD_TIMER_VIDEO);
                                myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                                myHandler.sendEmptyMessageDelayed(AD_TIMER_VIDEO_DURATION, 1000);
                                close_ad.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        AD_timer.setText(videoAdDuration + " | " + adTimer + "秒可关闭");
                        adTimer--;
                        videoAdDuration--;

                    }
                    AppLogger.d("测试remove", "remove2");
                    // Both timer branches re-post themselves every second until the ad ends or the
                    // timers are removed.
                    if (myHandler != null) {
                        myHandler.removeMessages(AD_TIMER_VIDEO);
                        AppLogger.d("测试remove", ("send1"));
                        myHandler.sendEmptyMessageDelayed(AD_TIMER_VIDEO, 1000);
                    }
                    break;
                case AD_TIMER_VIDEO_DURATION:
                    if (isFinishing()) {
                        return;
                    }
                    AD_timer.setVisibility(View.VISIBLE);
                    if (isAdTimer) {
                        if (videoAdDuration >= 0) {
                            AD_timer.setText(videoAdDuration + " | 关闭");
                        } else {
                            AD_timer.setVisibility(View.GONE);
                        }
                        // When the remaining ad time reaches 0, the ticks stop and the ad is
                        // closed through the close button's own click handler, as if the user had
                        // tapped it.
                        if (videoAdDuration <= 0) {
                            AD_timer.setText("0 | 关闭");
                            if (myHandler != null) {
                                myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                            }
                            close_ad.performClick();
                            break;
                        }
                        videoAdDuration--;
                    }
                    if (myHandler != null) {
                        myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                        myHandler.sendEmptyMessageDelayed(AD_TIMER_VIDEO_DURATION, 1000);
                    }
                    break;
                case VIEW_PLAY_HIDE_BAR:
                    hideNavigationBar();
                    break;
                case VIEW_PLAY_SHOW_CONSOLE:
                    if (isFull) {
                        superVodPlayerView.mMyControllerlarge.show();
                    } else {
                        superVodPlayerView.mMyTCVodControllerSmall.show();
                    }
                    if (tvParticularsIntroPopup != null && tvParticularsIntroPopup.isShowing()) {
                        tvParticularsIntroPopup.dismiss();
                    }
                    if (tvSelectVideoPopup != null && tvSelectVideoPopup.isShowing()) {
                        tvSelectVideoPopup.dismiss();
                    }
                    if (tvParticularsactorPopup != null && tvParticularsactorPopup.isShowing()) {
                        tvParticularsactorPopup.dismiss();
                    }
                    break;
                // Positions at or beyond selectPlayDates - vip_count first switch to the small
                // player and replay the selection as VIEW_PLAY_SELECT_VIDEO one second later.
                // Lower positions have no break and fall through to setSpik at once. For example,
                // with selectPlayDates 20 and vip_count 3, positions 17 to 19 take the delayed
                // path.
                case SELECT_VIDEO_POSITION:
                    if (msg.arg1 >= selectPlayDates - vip_count) {
                        seekTo = 0;
                        isPlaySelecting = true;
                        superVodPlayerView.settingSmallVideo();
                        Message message = new Message();
                        message.arg1 = msg.arg1;
                        message.what = VIEW_PLAY_SELECT_VIDEO;
                        if (myHandler != null)
                            myHandler.sendMessageDelayed(message, 1000);
                        break;
                    }
                // SELECT_VIDEO_POSITION also reaches this case by fall-through for positions below
                // selectPlayDates - vip_count.
                case VIEW_PLAY_SELECT_VIDEO:
                    setSpik(msg.arg1, false);
                    break;
                case VIEW_PLAY_ISACROSS_HIDE_BAR:
                    if (!isFull) {
                        if (superVodPlayerView != null) {
                            superVodPlayerView.hideControl();
                        }
                    }
                    break;
                case VIEW_PLAY_GO_NEWXT:
                    theNextSetOf();
                    break;
                case SELECT_RECOMMEND_POSITION:
                    // This guards against a position from an older recommendation list that is
                    // longer than the current one.
                    if (msg.arg1 < videoThmeDates.size())
                        startNewsPage(videoThmeDates.get(msg.arg1).getNews_id());
                    break;
                case CLOSE_CHA:
                    findViewById(R.id.look_ad_toast_root).setVisibility(View.GONE);
                    break;
                case 701:
                    // Wait until the date row is hidden before showing the episode list
                    if (headRootView.findViewById(R.id.rl_date_ly_1).getVisibility() == View.VISIBLE) {
                        // This returns without re-posting, so nothing retries 701 while the date
                        // row stays visible.
                        return;
                    }
                    if (myHandler != null)
                        myHandler.sendEmptyMessageDelayed(702, 100);
                    break;
                case 702:
                    // The episode row is animated in only from INVISIBLE, so repeated 702 messages
                    // do not replay the animation, and a row set to GONE stays hidden.
                    if (headRootView.findViewById(R.id.rl_pitch_root).getVisibility() == View.INVISIBLE) {
                        showAnimation(rl_pitch_root);
                    }
                    break;
            }
        }
    };
    /**
     * This is the fraction of an episode counted as watched to the end. It is replaced by the
     * server percentage when one is given.
     */
    private float toplayEndProportion = 0.80f;

    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            AppLogger.d("onStart(SHARE_MEDIA");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            AppLogger.d("onResult(SHARE_MEDIA");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            AppLogger.d("onError(SHARE_MEDIA");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            AppLogger.d("onCancel(SHARE_MEDIA");
        }
    };

    TVParticularsCallBack tvParticularsCallBack = new TVParticularsCallBack() {
        @Override
        public void flvcdError(int a, String msg, int playId) {
            if (isFinishing()) {
                return;
            }
            // The last entry of playPassword is the id of the newest play request. A result
            // carrying any other id belongs to a superseded episode or source and is dropped, so
            // it cannot replace the current player state. The list must be non-empty here, or
            // get() throws.
            if (playPassword.get(playPassword.size() - 1) != playId) {
                return;
            }
            AppLogger.d("pler_" + a);
            superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
            if (ErrorReportUtils.isReportOff()) {
                return;
            }
            upLoactionError(a, msg);
        }

        @Override
        public void flvcdPlay(String url, FlvcdDefInfo defInfo, String errorMsg, int playIds) {
            if (isFinishing()) {
                return;
            }
            // This is the same stale-request check as in flvcdError. Only the newest request id
            // may start playback.
            if (!(playIds == playPassword.get(playPassword.size() - 1))) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                flvcdError(-10033, errorMsg, playIds);
                return;
            }
            if (defInfo.getNgheader() != null && defInfo.getNgheader().size() != 0) {
                play_header = defInfo.getNgheader();
            }
            // A forced skip applies the server start offset only when no resume position is
            // already set.
            if (defInfo.getForce_skip() == 1 && defInfo.getStart() > 0 && seekTo == 0)
                seekTo = defInfo.getStart();
            defList = defInfo;
            news_url = url;
            defName = defInfo.getDef();
            // The definition list is turned into display labels in the same order as
            // defInfo.getDefs(), so the labels line up with the definition index.
            playTVListPosition = defInfo.getSelectPosition();
            List<String> playKdList = new ArrayList<>();
            for (int i = 0; i < defInfo.getDefs().size(); i++) {
                playKdList.add(Utils.selectDef(defInfo.getDefs().get(i)));
            }
            definitionSelect(news_url, playKdList);
        }

        @Override
        public void flvcdPlay(MySuperPlayerModel data, FlvcdDefInfo defInfo, String defAigo, int playIds) {
            if (isFinishing()) {
                return;
            }
            // This is the same stale-request check. Older ids are ignored before any definition or
            // network state is touched.
            if (!(playIds == playPassword.get(playPassword.size() - 1))) {
                return;
            }
            defName = defInfo.getDef();
            defList = defInfo;
            // On a non-wifi network, unless the user turned off the reminder, the wifi warning is
            // shown instead of playing. alreadyWifiError keeps it from being shown again after the
            // user has dismissed it once.
            if (!NetUtils.getNetworkType(TVParticularsActivity.this).equals("wifi") && !PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
                if (!alreadyWifiError) {
                    isWifiError = true;
                    superVodPlayerView.setWIFIError();
                }
            } else {
                goflvcdPlay(data, defInfo);
            }

        }

    };


    AESKeyResponseCallback getTVDateCallBack = new AESKeyResponseCallback() {
        @Override
        public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
            if (isFinishing()) {
                return false;
            }
            if (!(id == 200) || (TextUtils.isEmpty(responseStr))) {
                HashMap event = new HashMap<String, String>();
                event.put("errorcode", id + "_" + news_id);
                UMUpLog.upLog(TVParticularsActivity.this, "video_parse_error", event);
                HashMap event1 = new HashMap<String, String>();
                event1.put("type", "2");
                event1.put("dvid_xw", PhoneInfoUtil.getOneDeviceId(AppConfig2.getAppContext()) + "____T4");
                UMUpLog.upLog(TVParticularsActivity.this, "um_sign_yz", event1);
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                superVodPlayerView.resetPlayer();
                ToastUtil.showBottomToast(error);
                return false;
            }
            tvPlayLinkItemBean = GsonUtils.json2Bean(responseStr, TVPlayLinkItemBean.class);
            // Only positive values from the server overwrite d_2.A and d_2.B; zero or negative
            // values keep the current ones.
            if (tvPlayLinkItemBean.getTs_retry() > 0) {
                d_2.A = tvPlayLinkItemBean.getTs_retry();
            }
            //快进
            if (tvPlayLinkItemBean.getTs_seek() > 0) {
                d_2.B = tvPlayLinkItemBean.getTs_seek();
            }
            is_off_close = tvPlayLinkItemBean.getIs_off_close();
            // A play number of "0" keeps the number already known from the detail request.
            if (!TextUtils.equals("0", tvPlayLinkItemBean.getPlaylink_num()))
                playNumber = tvPlayLinkItemBean.getPlaylink_num();
            qqJumpUrl = tvPlayLinkItemBean.getQq_jump_url();
            AppLogger.d("qq群跳转：" + qqJumpUrl);
            site = tvPlayLinkItemBean.getSite();
            site_name = TextUtils.isEmpty(tvPlayLinkItemBean.getSite_name()) ? "" : tvPlayLinkItemBean.getSite_name();
            play_load_time = tvPlayLinkItemBean.getPlay_load_time();
            if (AppConfig2.showSiteName) {
                tv_bofangyuan.setText(TextUtils.isEmpty(tvPlayLinkItemBean.getSite_name()) ? "" : tvPlayLinkItemBean.getSite_name());
            } else {
                tv_bofangyuan.setText(TextUtils.isEmpty(tvPlayLinkItemBean.getShow_site_name()) ? "" : tvPlayLinkItemBean.getShow_site_name());
            }
            if (!TextUtils.isEmpty(tvPlayLinkItemBean.getShow_site_logo()))
                BitmapLoader.ins().loadImage(TVParticularsActivity.this, tvPlayLinkItemBean.getShow_site_logo(), iv_bofangyuan_ic);
            is_use_sever = tvPlayLinkItemBean.getIs_use_server();
            miniPosition = tvPlayLinkItemBean.getShortest_time();
            retry_num = tvPlayLinkItemBean.getRetry_num();
            next_num = tvPlayLinkItemBean.getNext_num();
            if (retry_num == 0 && next_num == 0) {
                if (AppConfig2.isAlternateSkin(TVParticularsActivity.this)) {
                    iv_qieyuan.setBackgroundResource(R.drawable.yuan_change_no_az);
                } else {
                    iv_qieyuan.setBackgroundResource(R.drawable.yuan_change_no_az);
                }
            } else {
                if (AppConfig2.isAlternateSkin(TVParticularsActivity.this)) {
                    iv_qieyuan.setBackgroundResource(R.drawable.yunan_change_az);
                } else {
                    iv_qieyuan.setBackgroundResource(R.drawable.yunan_change_az);
                }
            }
            pl_id = tvPlayLinkItemBean.getPl_id();
            url_list = tvPlayLinkItemBean.getUrl_list();
            mpl_id = tvPlayLinkItemBean.getMpl_id();
            play_form = tvPlayLinkItemBean.getPlay_form();
            web_url = tvPlayLinkItemBean.getWurl();
            mAddata = tvPlayLinkItemBean.getAd_data();
            selectPlayAd();

            //需要获取广告
            if (!TextUtils.equals("2", play_form) && isLoadAd && retry + next == 0 && (tvPlayLinkItemBean.getIs_free_ad() == 0)) {

                if (!isWindowPlay) {
                    loadAD();
                    isLoadAd = false;
                } else {
                    isWindowPlay = false;
                }

            } else if (TextUtils.equals("2", play_form) || !isLoadAd && (retry + next == 0)) {
                if (myHandler != null) {
                    myHandler.removeMessages(AD_ERROR);
                    myHandler.removeMessages(AD_TIMER);
                    myHandler.removeMessages(AD_TIMER_VIDEO);
                    myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                    AD_timer.setVisibility(View.GONE);
                }
                rl_Ad_video.removeAllViews();
                rl_Ad_video.setVisibility(View.GONE);
            }

            // The floating window button needs the server flag and API level 23 or higher.
            if (tvPlayLinkItemBean.getIs_show_float_window() == 1 && Build.VERSION.SDK_INT >= 23) {
                superVodPlayerView.setIsShowFloatingWindowBtn(true);
            } else {
                superVodPlayerView.setIsShowFloatingWindowBtn(false);
            }

            // The "test_dowload" preference forces the download option on, regardless of the
            // server value.
            if (PreferenceHelper.ins().getBooleanShareData("test_dowload", false)) {
                tvPlayLinkItemBean.setIs_down(1);
                isDowload = 1;
            } else {
                isDowload = tvPlayLinkItemBean.getIs_down();
            }

            if (AppConfig2.isAlternateSkin(TVParticularsActivity.this)) {
                if (tvPlayLinkItemBean.getIs_down() == 1) {
                    iv_dowload.setBackgroundResource(R.drawable.video_download_az);
                } else {
                    iv_dowload.setBackgroundResource(R.drawable.video_down_no_az);
                }
            } else {
                if (tvPlayLinkItemBean.getIs_down() == 1) {
                    iv_dowload.setBackgroundResource(R.drawable.video_download_az);
                } else {
                    iv_dowload.setBackgroundResource(R.drawable.video_down_no_az);
                }
            }
            if (tvPlayLinkItemBean.getIs_screen() == 1) {
                superVodPlayerView.showProjectionBt(View.VISIBLE);
            } else {
                superVodPlayerView.showProjectionBt(View.GONE);
            }

            // Only type "12" items get an episode number suffix in the title.
            superVodPlayerView.setSource(TextUtils.isEmpty(tvPlayLinkItemBean.getShow_wurl()) ? "" : "来源:" + tvPlayLinkItemBean.getShow_wurl(), mTVParticularsBean.getTitle() + " " + (mTVParticularsBean.getNews_type().equals("12") ? "第" + playNumber + "集" : ""));
            // A resume position already set, for example by projection or a definition switch,
            // wins over the server's start offset.
            if (seekTo == 0)
                seekTo = tvPlayLinkItemBean.getStart();

            if (seekTo == 0 && TextUtils.equals("1", tvPlayLinkItemBean.getForce_skip()) && seekTo < tvPlayLinkItemBean.getStart()) {
                seekTo = tvPlayLinkItemBean.getStart();
            }
            if (tvPlayLinkItemBean.getNeed_share() == 1) {
                if (isFull) {
                    AppLogger.d("竖屏显示");
                    superVodPlayerView.settingSmallVideo();
                }
                isShare = true;
            }
            mParseTVHelp.isParseUrl = false;
            endPlay = tvPlayLinkItemBean.getEnd();
            // Form "1" cannot play without a url list, so the error cover is shown and nothing
            // else runs.
            if ((url_list == null || url_list.size() < 1) && TextUtils.equals("1", play_form)) {
                ToastUtil.showBottomToast("播放失败，请重试");
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.NOT_URL);
                return false;
            }

            // Form "2" stops and releases the player, ends any ad through videoOver, and does not
            // return here. Execution continues to the site check and definitionSelect below.
            if (play_form.equals("2")) {//解析
                superVodPlayerView.resetPlayer();
                superVodPlayerView.release();
                superVodPlayerView.settingSmallVideo();
                HashMap event = new HashMap();
                isShowParse = tvPlayLinkItemBean.getIs_show_parse();
                if (TextUtils.equals("1", isShowParse)) {
                    mParseTVHelp.isParseUrl = true;
                    superVodPlayerView.setPlayWlRootVisible(true);
                    event.put("play_type", "可进行手动解析");
                    event.put("parse_id", "id:" + news_id);
                } else {
                    superVodPlayerView.setPlayWlRootVisible(false);
                    event.put("play_type", "不可进行手动解析");
                    event.put("not_parse_id", "id:" + news_id);
                    try {
                        MyTCVodControllerSmall.setAdView();
                    } catch (Exception e) {
                    }
                }


                adShowVideoChanger.videoOver();
                UMUpLog.upLog(TVParticularsActivity.this, "paly_parse_log", event);

            } else if (play_form.equals("3")) {
                cp_id = tvPlayLinkItemBean.getCp_id();
                HashMap event = new HashMap();
                event.put("cp_id", cp_id + "__" + is_use_sever + "__" + tvPlayLinkItemBean.getIs_ijk_play());
                UMUpLog.upLog(TVParticularsActivity.this, "movie_video_type", event);

                try {
                    String cpDataJson = new Gson().toJson(tvPlayLinkItemBean.getCp_data());
                    cp_data = GsonUtils.json2Bean(cpDataJson, FlvcdInfo.class);
                    if (cp_data == null) {
                        superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                        superVodPlayerView.resetPlayer();
                        return false;
                    }


                    // The header map is read from a differently named field for each cp_id. Other
                    // cp_id values keep the previous play_header.
                    if (cp_id.equals("4")) {
                        play_header = cp_data.getPH();
                    } else if (cp_id.equals("5")) {
                        play_header = cp_data.getPh();
                    } else if (cp_id.equals("2")) {
                        play_header = cp_data.getPLAYHEADER();
                        AppLogger.d("打印播放header" + play_header);
                    }

                    ts_header = cp_data.getTSHEADER();
                    subtitle_url = cp_data.getSubtitle_url();
                    cp_data.setSite(site);
                    cp_data.setWeburl(tvPlayLinkItemBean.getWurl());
                    cp_data.setPlay_index(tvPlayLinkItemBean.getPlaylink_num());
                    // -1 means that no resume position is passed.
                    tvParticularsFlvcdUtils.initForMatList(cp_data, (seekTo > 0) ? seekTo : -1, cp_id, playPassword.get(playPassword.size() - 1), defName);
                    return false;
                } catch (Exception e) {
                    superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                    superVodPlayerView.resetPlayer();
                    return false;
                }
            }
            // Only the first url of site "9" is checked. A decrypted value replaces it only when
            // it is non-empty, so a failed decryption keeps the original string.
            if (site.equals("9")) {
                if (url_list.size() >= 1) {
                    String itemURL = url_list.get(0).getSurl();
                    // Links without http come encrypted and are decrypted before use
                    if (!itemURL.contains("http")) {
                        String keys = com.goodl.aes.d_2.a(com.goodl.aes.d_2.b(itemURL).substring(0, 16), com.goodl.aes.d_2.b(itemURL).substring(16));
                        c_2 aes = new c_2();
                        itemURL = aes.a(keys, itemURL);
                        if (!TextUtils.isEmpty(itemURL)) {
                            url_list.get(0).setSurl(itemURL);
                        }
                    }
                }
            }
            definitionSelect(url_list);
            return false;
        }
    };

    PlayShareDialog.ShareCallBack mShareCallBack = new PlayShareDialog.ShareCallBack() {
        @Override
        public void clickAd() {
            isShare = false;
            if (playShareDialog != null && playShareDialog.isShowing()) {
                playShareDialog.dismiss();
            }
            adTimerOut();
        }

        @Override
        public void defeated() {
            API_User.ins().shraUpLoad(TAG, news_id, "0", mTVParticularsBean.getTitle(), String.valueOf(playingPosition), null);
        }

        @Override
        public void dissMiss() {
            isShare = false;
            superVodPlayerView.onResume();
        }

        @Override
        public void shareSucceed() {
        }
    };

    AESKeyResponseCallback getFormatCularTVDateCallBack = new AESKeyResponseCallback() {
        @Override
        public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
            if (isFinishing()) {
                return false;
            }
            if (!(id == 200) || (TextUtils.isEmpty(responseStr))) {
                HashMap event = new HashMap();
                event.put("errorcode", id + "_" + news_id);
                UMUpLog.upLog(TVParticularsActivity.this, "video_format_parse_error", event);
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                superVodPlayerView.resetPlayer();
                ToastUtil.showBottomToast(error);
                return false;
            }
            try {
                cp_data = GsonUtils.json2Bean(responseStr, FlvcdInfo.class);
                cp_data.setWeburl(web_url);
                cp_data.setSite(site);
                cp_data.setPlay_index(playNumber);
                tvParticularsFlvcdUtils.initForMatList(cp_data, (seekTo > 0) ? seekTo : -1, cp_id, playPassword.get(playPassword.size() - 1), defName);
            } catch (Exception e) {
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                superVodPlayerView.resetPlayer();
            }

            return false;
        }
    };
    PichAdapterCallBack myPichAdapterCallBack = new PichAdapterCallBack() {
        @Override
        public void onPichSelected(int position) {

            superVodPlayerView.hideLoding();
            isPlaySelecting = true;
            AppLogger.d("spik_log_5");
            setSpik(position, false);
            share_play_finally.setVisibility(View.GONE);
        }
    };
    StringResponseCallback stringResponseCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
            if (isFinishing()) {
                return false;
            }
            if (!TextUtils.isEmpty(responseStr)) {
                pichs.clear();
                pichs.addAll((ArrayList<PichVariethBean>) (GsonUtils.jsonToList(responseStr, PichVariethBean.class)));
                superVodPlayerView.upDataMuti(pichs);

                rv_pitch.setVisibility(View.VISIBLE);

                // Type "11" with an updated count of "1" hides the episode row. Otherwise the row
                // starts INVISIBLE and is revealed by message 702.
                if (news_type.equals("11") && mTVParticularsBean.getUp_count().equals("1")) {// 如果为点播视频 / 则隐藏集数
                    rl_pitch_root.setVisibility(View.GONE);
                } else {
                    rl_pitch_root.setVisibility(View.INVISIBLE);
                    if (headRootView.findViewById(R.id.rl_date_ly_1).getVisibility() == View.VISIBLE && myHandler != null) {
                        myHandler.sendEmptyMessageDelayed(702, 0);
                    }
                }
                ((PichVarietyAdapter) pichAdapter).setVideoSize(pichs);
                pichAdapter.PlayPosition = playingPosition;
                if (pichAdapter != null)
                    pichAdapter.notifyDataSetChanged();
                AppLogger.d("spik_log_6");
                setSpik(playingPosition, true);
            } else {
                rv_pitch.setVisibility(View.GONE);
                ToastUtil.showCenterToast("集数列表请求失败，请检查网络");
            }
            return false;
        }
    };

    private String[] mStore = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    ADShowVideoChanger adShowVideoChanger = new ADShowVideoChanger() {
        @Override
        public void showError(String msg) {
            iv_ad_back.setVisibility(View.GONE);
            if (myHandler != null) {
                myHandler.sendEmptyMessage(AD_DISSMISS);
            }
            adError();
            AppLogger.d("ADTIME---12");
        }

        @Override
        public void showTimer(int type, int videoTime) {
            AppLogger.d("ADTIME---10");
            // Short or missing durations fall back to the configured or default length
            if (videoTime <= 5) {
                if (long_time > 0) {
                    videoTime = long_time;
                } else {
                    videoTime = 15;
                }
            }
            if (mQtAdutils != null) {
                mQtAdutils.setAdIco();
            }
            // Values above 1000 are taken as milliseconds. For example, 30000 becomes 30 seconds.
            // A value of exactly 1000 is kept as 1000 seconds.
            if (videoTime > 1000) {
                videoAdDuration = videoTime / 1000;
            } else {
                videoAdDuration = videoTime;
            }
            isAdShowing = true;
            // All pending ad timer messages are cleared first, so only the countdown for this ad
            // runs.
            if (myHandler != null) {
                myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                AppLogger.d("测试remove", "remove5==,type" + type + ",videotime=" + videoTime);
                myHandler.removeMessages(AD_TIMER_VIDEO);
                myHandler.removeMessages(AD_ERROR);
                myHandler.removeMessages(AD_TIMER);
                // Type 1 ads and is_off_close "1" post AD_TIMER instead of AD_TIMER_VIDEO. The
                // handler runs the same countdown for both.
                if (type != 1 && !TextUtils.equals(is_off_close, "1")) {
                    AppLogger.d("测试remove", "send2");
                    myHandler.sendEmptyMessage(AD_TIMER_VIDEO);
                } else {
                    myHandler.sendEmptyMessage(AD_TIMER);
                }
            }
            close_ad.setVisibility(View.INVISIBLE);
            AppLogger.d("广告倒计时---" + type + "-" + videoTime);
        }

        @Override
        public void videoCBXOver(a_2 ad) {
            if (ad != null) {
                nativeAdPreMovie = ad;
            }
        }

        @Override
        public void videoCSJOver(NativeUnifiedADData data) {
            if (data != null) {
                nativeUnifiedADData = data;
            }
        }

        @Override
        public void videoOver() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_ad_back.setVisibility(View.GONE);
                    if (myHandler != null) {
                        myHandler.sendEmptyMessage(AD_DISSMISS);
                    }
                    isAdShowing = false;
                    isAdDestory = true;
                    AD_timer.setVisibility(View.GONE);
                    rl_Ad_video.removeAllViews();
                    rl_Ad_video.setClickable(false);
                    // Playback resumes after the ad only while the share overlay is not covering
                    // the player.
                    if (share_play_finally.getVisibility() != View.VISIBLE) {
                        superVodPlayerView.onResume();
                    }
                    close_ad.setVisibility(View.INVISIBLE);
                    AppLogger.d("ADTIME---1100");
                    goneHongLuAd();
                }
            });
        }
    };

    private List<TvDetailSignBean.CatListBean> signBeanList = new ArrayList<>();
    private int is_use_sever = 0;
    private int miniPosition = 60;
    private boolean isADPlays = false;

    private boolean isPlayEnd = false;

    /**
     * The ad, response and event callbacks are assigned in the constructor, so they exist before
     * any request or event can use them.
     */
    public TVParticularsActivity() {
        adShowChanger = new ADShowChanger() {
            @Override
            public void showError(String msg) {
                AppLogger.d("logADs----全屏/激励广告失败原因：" + msg);
                if (isFinishing()) {
                    return;
                }
                if (myHandler != null) {
                    myHandler.sendEmptyMessage(AD_DISSMISS);
                }
                adTimerOut();
                AppLogger.d("ADTIME---141");
            }

            @Override
            public void timerOut() {
                if (isFinishing()) {
                    return;
                }
                if (myHandler != null) {
                    myHandler.sendEmptyMessage(AD_DISSMISS);
                }
                adTimerOut();
                AppLogger.d("ADTIME---142");
            }
        };

        getVideoSignCallback = new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
                if (isFinishing()) {
                    return false;
                }
                if (!TextUtils.isEmpty(responseStr) && id == 200) {
                    rv_sign.setVisibility(View.VISIBLE);
                    TvDetailSignBean bean = new Gson().fromJson(responseStr, TvDetailSignBean.class);
                    signBeanList = bean.getCatlist();
                    if (signAdapter != null) {
                        signAdapter.setmDataList(signBeanList);
                        signAdapter.setData(bean);
                        signAdapter.notifyDataSetChanged();
                    }
                } else {
                    rv_sign.setVisibility(View.GONE);
                }
                return false;
            }
        };

        getVideoDateCallback = new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
                if (isFinishing()) {
                    return false;
                }
                if (!TextUtils.isEmpty(responseStr) && id == 200) {
                    rv_community.setVisibility(View.VISIBLE);
                    mTVParticularsBean = GsonUtils.json2Bean(responseStr, TVParticularsBean.class);
                    upTime = mTVParticularsBean.getBroadcast_reporting_time();
                    tv_title.setText(mTVParticularsBean.getTitle());
                    // Only the first two categories are shown
                    String[] cats = mTVParticularsBean.getCat().split(",");
                    String catText = "";
                    for (int i = 0; i < cats.length; i++) {
                        if (i == 1) {
                            catText = catText + " / " + cats[i];
                        } else if (i == 0) {
                            catText = catText + cats[i];
                        }
                    }
                    tv_style.setText(catText);
                    tv_number.setText("");
                    // The comment count must be numeric; Integer.parseInt throws on any other
                    // text.
                    if (Integer.parseInt(mTVParticularsBean.getComment_count()) > 0) {
                        tv_comment_number.setText(mTVParticularsBean.getComment_count());
                        tv_comment_number.setVisibility(View.VISIBLE);
                    } else {
                        tv_comment_number.setVisibility(View.GONE);
                    }
                    news_type = mTVParticularsBean.getNews_type();
                    if (mTVParticularsBean.getIs_show_traceup_btn() == 0) {
                        zhuigeng.setVisibility(View.GONE);
                    } else if (news_type.equals("11")) {
                        zhuigeng.setVisibility(View.GONE);
                    } else {
                        zhuigeng.setVisibility(View.VISIBLE);
                        if (TextUtils.equals("0", mTVParticularsBean.getIs_traceup())) {
                            // The gradient needs two background colours and a text colour. A
                            // missing entry or a colour that fails to parse falls back to the
                            // fixed defaults.
                            if (mTVParticularsBean.getTraceup_btn_bg_color() != null && mTVParticularsBean.getTraceup_btn_bg_color().size() >= 2 && !TextUtils.isEmpty(mTVParticularsBean.getTraceup_btn_color())) {
                                try {
                                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor((String) mTVParticularsBean.getTraceup_btn_bg_color().get(0)), Color.parseColor((String) mTVParticularsBean.getTraceup_btn_bg_color().get(1))});
                                    zhuigeng_bg.setBackground(drawable);
                                    zhuigeng_text.setTextColor(Color.parseColor(mTVParticularsBean.getTraceup_btn_color()));
                                } catch (Exception e) {
                                    zhuigeng_bg.setBackgroundColor(Color.parseColor("#222222"));
                                    zhuigeng_text.setTextColor(Color.parseColor("#05fbe7"));
                                }
                            } else {
                                zhuigeng_bg.setBackgroundColor(Color.parseColor("#222222"));
                                zhuigeng_text.setTextColor(Color.parseColor("#05fbe7"));
                            }
                            zhuigeng_text.setText("+追更");
                        } else {
                            zhuigeng_bg.setBackgroundColor(Color.parseColor("#f0f0f0"));
                            zhuigeng_text.setTextColor(Color.parseColor("#999999"));
                            zhuigeng_text.setText("已追");
                        }
                    }
                    if (TextUtils.equals(mTVParticularsBean.getIs_collect(), "1")) {
                        iv_collect.setBackgroundResource(R.drawable.video_collet_az);
                    } else if (AppConfig2.isAlternateSkin(TVParticularsActivity.this)) {
                        iv_collect.setBackgroundResource(R.drawable.video_collet_no_az_az);
                    } else {
                        iv_collect.setBackgroundResource(R.drawable.video_collet_no_az_az);
                    }
                    // The hint toast is shown at most once per activity, three seconds after the
                    // first detail response that has one.
                    if (!TextUtils.isEmpty(mTVParticularsBean.getHint()) && !isShowHitTost) {
                        isShowHitTost = true;
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageDelayed(SHOW_HIT, 3000);
                        }
                    }
                    // A finished series uses the total count as its episode count, and one still
                    // airing uses the updated count. Both must be numeric strings.
                    if (TextUtils.equals(mTVParticularsBean.getTotal_count(), mTVParticularsBean.getUp_count())) {
                        tv_pitch_number.setText("全" + mTVParticularsBean.getTotal_count() + "集");
                        selectPlayDates = Integer.parseInt(mTVParticularsBean.getTotal_count());
                    } else {
                        tv_pitch_number.setText("更新至第" + mTVParticularsBean.getUp_count() + "集");
                        selectPlayDates = Integer.parseInt(mTVParticularsBean.getUp_count());
                    }
                    String play_seconds = mTVParticularsBean.getPlay_seconds();
                    String playlink_num = mTVParticularsBean.getPlaylink_num();
                    // A value of "0" from the server keeps the defaults current = "0" and
                    // playNumber = "0" unchanged.
                    if (!TextUtils.equals("0", play_seconds)) {
                        current = play_seconds;
                    }
                    if (!TextUtils.equals("0", playlink_num)) {
                        playNumber = playlink_num;
                    }
                    String track_desc = mTVParticularsBean.getTrack_desc();
                    if (!TextUtils.isEmpty(track_desc)) {
                        up_dec.setText(track_desc);
                        up_dec.setVisibility(View.VISIBLE);
                    } else {
                        up_dec.setVisibility(View.GONE);
                    }
                    String complete_video_play = mTVParticularsBean.getComplete_video_play();
                    if (!TextUtils.isEmpty(complete_video_play)) {
                        // The completion threshold is a whole percentage. For example, "90" gives
                        // 0.9, and an empty value keeps 0.8. A non-numeric value throws.
                        float percent = Integer.parseInt(complete_video_play);
                        toplayEndProportion = percent / 100.0F;
                    } else {
                        toplayEndProportion = 0.8F;
                    }
                    initPicList();
                    IntelligentJump();
                    // Type "11" with a single episode hides the episode row. Otherwise the row
                    // starts INVISIBLE and is revealed by message 702.
                    if (news_type.equals("11") && Integer.parseInt(mTVParticularsBean.getUp_count()) == 1) {
                        rl_pitch_root.setVisibility(View.GONE);
                    } else {
                        if (news_type.equals("11")) {
                            rl_pitch_root.setClickable(false);
                        } else {
                            rl_pitch_root.setClickable(true);
                        }
                        rl_pitch_root.setVisibility(View.INVISIBLE);
                        if (myHandler != null && headRootView.findViewById(R.id.rl_date_ly_1).getVisibility() == View.VISIBLE) {
                            myHandler.sendEmptyMessageDelayed(702, 0);
                        }
                    }
                    // Only type "12" selects an episode here. Other types select one when the
                    // episode list arrives.
                    if (news_type.equals("12")) {
                        AppLogger.d("spik_log_9");
                        setSpik(playingPosition, true);
                    }
                    load_more.loadMoreFinish(false, false);
                    API_TV.ins().getVideoCorrelation(TAG, news_id, "", 1, getCorrelaCallBack);
                    DetilUtils.showDitBomAd(rl_detil_bom_ad);
                    if (mTVParticularsBean.getDelect_select_site() == 1) {
                        rl_qieyuan.setVisibility(View.GONE);
                        v_qieyuan.setVisibility(View.GONE);
                    }
                } else {
                    // arg1 1 makes LODING_END show the error view. Putting the message at the
                    // front of the queue shows the error before any queued loading steps.
                    Message message = new Message();
                    message.arg1 = 1;
                    message.what = LODING_END;
                    if (myHandler != null) {
                        myHandler.sendMessageAtFrontOfQueue(message);
                    }
                    superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.NOT_URL);
                    ((TextView) findViewById(R.id.tv_error_video)).setText(error + ",点我重试");
                    ToastUtil.showBottomToast(error);
                }
                return false;
            }
        };

        eventListener = new EventListener() {
            @Override
            public void handleMessage(int what, int arg1, int arg2, Object obj) {
                switch (what) {
                    // 2377 opens the selected series entry as a new page after logging the click
                    // and the current statistics.
                    case 2377: {
                        SeriesInfo.SeriesListBean bean = (SeriesInfo.SeriesListBean) obj;
                        // A recommendation for the item already open is ignored, so the page is
                        // not reloaded for the same news id.
                        if (bean != null && !TextUtils.isEmpty(bean.getNews_id()) && !TextUtils.equals(news_id, bean.getNews_id())) {
                            isError = false;
                            statistics(true);
                            goEliminate();
                            HashMap event = new HashMap();
                            event.put("type", "详情模块推荐" + bean.getName());
                            event.put("new_series_name", mTVParticularsBean.getTitle() + "_" + bean.getName().toString().trim());
                            event.put("new_series_date", mTVParticularsBean.getTitle() + "_" + bean.getName().toString().trim() + "_" + bean.getTitle());
                            UMUpLog.upLog(TVParticularsActivity.this, "click_series_list_item", event);
                            startNewsPage(bean.getNews_id());
                            if (seriesListAdapter != null) {
                                seriesListAdapter.setChangeData(bean.getNews_id());
                            }
                        }
                        break;
                    }
                    case 2385: {
                        HashMap event = new HashMap();
                        event.put("MANUFACTURER", Build.MANUFACTURER);
                        event.put("MODEL", Build.MODEL);
                        event.put("MANUFACTURER_MODEL", Build.MANUFACTURER + "_" + Build.MODEL);
                        UMUpLog.upLog(TVParticularsActivity.this, "click_feedback", event);
                        setFeedBackInfo();
                        FeedBackActivity.startActivity(TVParticularsActivity.this);
                        break;
                    }
                    case 2405:
                        if (obj != null) {
                            String newsId = (String) obj;
                            if (!TextUtils.isEmpty(newsId)) {
                                startNewsPage("" + newsId);
                            }
                        }
                        break;
                    case 20487:
                        // arg1 101 is wifi connected and 102 is wifi disconnected; other values do
                        // nothing.
                        if (arg1 == 101) {
                            if (superVodPlayerView != null) {
                                clickShoot();
                                ToastUtil.showCenterToast("wifi已经连接");
                            }
                        } else if (arg1 == 102) {
                            ToastUtil.showCenterToast("wifi已经断开，有可能消耗4G流量");
                            // The mobile-data warning follows the same rule as in flvcdPlay: shown
                            // once, and never when the reminder is turned off.
                            if (superVodPlayerView != null && !alreadyWifiError && !PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
                                isWifiError = true;
                                superVodPlayerView.setWIFIError();
                            }
                        }
                        break;
                    case 21776: {
                        SHARE_MEDIA media = (SHARE_MEDIA) obj;
                        // Sharing to this target stops early when its app is not installed.
                        if (media == SHARE_MEDIA.WEIXIN && !shareUtil.checkWXInstalled()) {
                            ToastUtil.showToast(AppConfig2.getString(R.string.uninstallWx));
                            return;
                        }
                        shareUtil.shareWeb(media, mTVParticularsBean.getShare_info().getShare_title(), mTVParticularsBean.getShare_info().getShare_desc(), mTVParticularsBean.getShare_info().getShare_image(), mTVParticularsBean.getShare_info().getShare_url());
                        break;
                    }
                    case 615512: {
                        // Without a jump url this does nothing. If no app can handle the url,
                        // startActivity throws and the toast is shown instead.
                        if (TextUtils.isEmpty(qqJumpUrl)) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(qqJumpUrl));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showBottomToast("请检查是否安装了QQ软件");
                        }
                        break;
                    }
                    case 615525:
                        adTimerOut();
                        break;
                    case 615529:
                        playtStatistics("paly_error_seek");
                        break;
                    case 2403: {
                        Activity instance = ActorDetailActivity.instance;
                        if (instance != null) {
                            instance.finish();
                        }
                        break;
                    }
                    case 2356:
                        onRestart();
                        break;
                    // 2357 and 2360 resume the ad countdown, while 2358 and 2359 pause it without
                    // removing the pending ticks.
                    case 2357:
                        AppLogger.print("测试remove", new Object[]{"true"});
                        isAdTimer = true;
                        AppLogger.d("ADPlayerUtils", "打开计时" + AD_timer.getText().toString().trim());
                        break;
                    case 2358:
                        AppLogger.print("测试remove", new Object[]{"false"});
                        AppLogger.d("ADPlayerUtils", "暂停计时" + AD_timer.getText().toString().trim());
                        isAdTimer = false;
                        break;
                    case 2359:
                        AppLogger.print("测试remove", new Object[]{"false"});
                        isAdTimer = false;
                        break;
                    case 2360:
                        AppLogger.print("测试remove", new Object[]{"true"});
                        isAdTimer = true;
                        break;
                    case 67585:
                        if (mPartiularsProjectionScreenManeger != null && superVodPlayerView != null) {
                            ADTableScreenUtils.ins().LoadFullVideo(TVParticularsActivity.this, null, ADTableScreenUtils.TableType.SCREEN, null);
                            // If projection is already running, the ad request above is still made
                            // but the player is not reset again.
                            if (isProjetionPlay) {
                                return;
                            }
                            tvStatistics(true);
                            UMUpLog.upLog(TVParticularsActivity.this, "tv_play_success");
                            isProjetionPlay = true;
                            mPartiularsProjectionScreenManeger.stopSearch();
                            superVodPlayerView.resetPlayer();
                            superVodPlayerView.setProjection((String) obj, new MySuperPlayerView.projetionCallBack() {
                                @Override
                                public void backDeiv(TCVideoQulity qulity) {
                                    isProjetionPlay = true;
                                }

                                @Override
                                public void delect() {
                                    // Local playback resumes at the position reached on the
                                    // projected device.
                                    long position = mPartiularsProjectionScreenManeger.getPosition();
                                    seekTo = (int) position;
                                    if (superPlayerModel != null && !TextUtils.isEmpty(superPlayerModel.videoURL)) {
                                        superVodPlayerView.playWithMode(superPlayerModel, selectPlayDates, playingPosition, vip_count, true);
                                        superVodPlayerView.delectProjection();
                                    } else {
                                        superVodPlayerView.onResume();
                                    }
                                    mPartiularsProjectionScreenManeger.stopSearch();
                                    isProjetionPlay = false;
                                    mPartiularsProjectionScreenManeger.disconnect();
                                    ToastUtil.showBottomToast("投射关闭");
                                }

                                @Override
                                public void schedule(int progress) {
                                    if (isProjetionPlay) {
                                        mPartiularsProjectionScreenManeger.seekTo(progress);
                                    }
                                }

                                @Override
                                public void selectDeiv() {
                                    mPartiularsProjectionScreenManeger.selectDevice();
                                    isProjetionPlay = true;
                                }

                                @Override
                                public void selectMalv(TCVideoQulity qulity) {
                                    AppLogger.d("投屏选择清晰度" + play_form);
                                    ToastUtil.showToast("正在为您切换清晰度...");
                                    isProjetionPlay = true;
                                    API_TV.ins().getTVCULAR(TAG, web_url, qulity.name, retry, next, cp_id, site, mpl_id, getFormatCularTVDateCallBack);
                                }

                                @Override
                                public void volume(int volume) {
                                    // Clamp to 0..100 in steps of 5
                                    if (isProjetionPlay) {
                                        if (volume > 100) {
                                            volume = 100;
                                        } else if (volume < 0) {
                                            volume = 0;
                                        } else {
                                            volume = volume / 5 * 5;
                                        }
                                    }
                                    mPartiularsProjectionScreenManeger.setVolume(volume);
                                }
                            });
                            break;
                        }
                        // Without a projection manager or a player view, nothing is done.
                        return;
                    case 67586:
                        objectionPlayStop();
                        if (mPartiularsProjectionScreenManeger != null) {
                            mPartiularsProjectionScreenManeger.disconnect();
                        }
                        isProjetionPlay = false;
                        break;
                    case 67587:
                        if (arg1 == 0) {
                            objectionPlayStop();
                        } else if (arg1 == 1001) {
                            theNextSetOf();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        getCorrelaCallBack = new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
                if (!TextUtils.isEmpty(responseStr) && id == 200) {
                    ArrayList<VideoThmeStyleModel> list = new Gson().fromJson(responseStr, GuessYouLikeInfo.class).getList();
                    // The first page replaces the list, and later pages append to it.
                    if (comment_page == 1) {
                        videoThmeDates.clear();
                    }
                    if (list != null && list.size() > 0) {
                        videoThmeDates.addAll(list);
                        if (comment_page == 1) {
                            // The first item of the first page is replaced by the detail ad
                            DetilUtils.showListData(new DetilUtils.GetDeBean() {
                                @Override
                                public void call(DetilAdShowBean bean) {
                                    if (bean == null) {
                                        return;
                                    }
                                    VideoThmeStyleModel model = new VideoThmeStyleModel();
                                    model.setShowType(121);
                                    model.setTitle(bean.getTitle());
                                    model.setId(bean.getId());
                                    model.setVer_pic(bean.getImage());
                                    model.setTag(bean.getUrl());
                                    videoThmeDates.remove(0);
                                    videoThmeDates.add(0, model);
                                }
                            });
                        }
                        mVideoThmeStyleAdapter.notifyDataSetChanged();
                        load_more.loadMoreFinish(true, true);
                    } else {
                        load_more.loadMoreFinish(false, false);
                    }
                } else {
                    load_more.loadMoreFinish(false, false);
                }
                // Only the first page ends the loading state. LODING_END is sent with arg1 0,
                // which means success, even when the request failed.
                if (comment_page == 1) {
                    if (myHandler != null) {
                        myHandler.sendEmptyMessageDelayed(LODING_END, 1000);
                    }
                    if (mVideoThmeStyleAdapter != null) {
                        mVideoThmeStyleAdapter.chearMap();
                    }
                }
                setHeadPositionNoti(3, 1, videoThmeDates.size());
                return false;
            }
        };

        seriesCallBack = new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
                // Old series data is always cleared first, and initSeries runs even when the
                // request fails, so a failure leaves the series area empty. info is set only when
                // the first entry has style 4.
                seriesInfos.clear();
                info = null;
                if (responseStr != null && id == 200) {
                    seriesInfos.addAll(GsonUtils.jsonToList(responseStr, SeriesInfo.class));
                    if (seriesInfos.size() >= 1 && seriesInfos.get(0).getStyle() == 4) {
                        // Only a style-4 first entry becomes info; any other style leaves info
                        // null.
                        info = seriesInfos.get(0);
                    }
                }
                initSeries();
                return false;
            }
        };
    }

}
