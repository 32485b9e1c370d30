/*
 * Detail and playback page for one video title. It requests the title record for news_id, builds
 * the episode strip, tag row, series list and recommendation grid, then asks the server for a play
 * link for the chosen episode and hands the result to superVodPlayerView. A link answer takes one
 * of three routes set by play_form: "1" plays a list of URLs directly, "2" goes through
 * ParseTVHelp or a web page, and "3" passes provider data to TVParticularsFlvcdUtils, which
 * answers through tvParticularsCallBack. Every link request appends a token to playPassword, and
 * any answer that does not carry the newest token is dropped. Delayed UI work runs through
 * myHandler, including the loading fade, the pre-roll ad countdown, episode switches and
 * control-bar hiding. goEliminate clears per-title state before another title is opened, and
 * onDestroy either releases the player or hands it to AppConfig2.floatPlayerView when it is in
 * play mode 3.
 */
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
import android.view.ViewGroup;
import android.widget.TextView;
import com.goodl.aes.c_2;
import com.google.gson.Gson;
import com.jeffmony.videocache.k.b.d_2;
import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.ErrorReportUtils;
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
import com.video.lizhi.future.video.fragment.VideoCommentFragment;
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
import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.meituan.android.walle.WalleChannelReader;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.util.ClickUtil;
import com.nextjoy.library.util.NetworkUtil;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.controller.TCVodControllerBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.UMShareAPI;
import com.video.lizhi.AdHelper;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.rest.adapter.SelectVideoAdapter;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.UpLoadTimerData;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.utils.ADCPCallBack;
import com.video.lizhi.utils.ADCallHelper;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.OffsetLinearLayoutManager;
import com.video.lizhi.utils.SignCheck;
import com.video.lizhi.utils.StorageUtils;
import com.video.lizhi.utils.ad.ADEpisUtils;
import com.video.lizhi.utils.ad.ADJLVideoUtils;
import com.video.lizhi.utils.ad.ADQPVideoUtils;
import com.video.lizhi.utils.ad.ADVideoPauseUtils;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;
import com.video.lizhi.utils.views.popup.GameWallWebPopup;
import com.video.lizhi.utils.views.popup.TVSelectVideoDowloadPopup;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import jaygoo.library.m3u8downloader.bean.DefListBean;
import jaygoo.library.m3u8downloader.g_2;
import org.json.JSONException;
import org.json.JSONObject;

public class TVParticularsActivity extends TVLayoutActivity implements LoadMoreHandler, View.OnClickListener, TVSeriesItemAdapter.OnSeriesItemListener {

    /**
     * Tag passed with every API request from this page, so goEliminate can cancel all of them at
     * once through HttpUtils.ins().cancelTag(TAG). It also serves as the log tag.
     */
    private String TAG = "TVParticularsActivity";
    /**
     * Id of the title shown. It is set from the intent in initView and onNewIntent, and every
     * detail, link, episode and statistics request is keyed on it.
     */
    private String news_id;
    /**
     * URL currently handed to the player. setSpik clears it before each link request.
     * projectionScreen refuses to start while it is empty, and clickErrorPlay treats an empty
     * value like segmented playback.
     */
    private String news_url;
    /**
     * Backing list of the recommendation grid, created in initCommendList. A page-1 answer clears
     * it before adding, and later pages append.
     */
    private List<VideoThmeStyleModel> videoThmeDates;
    private VideoRecommendStyleAdapter mVideoThmeStyleAdapter;
    /**
     * Title type from the detail record. "12" uses the numbered PichAdapter strip, while "13" and
     * "11" use PichVarietyAdapter filled from getEpisodeList. isPositionPlay, scrollToPosition and
     * the strip visibility all branch on it.
     */
    private String news_type;
    /**
     * Number of playable episodes. It is total_count when that equals up_count, otherwise
     * up_count. It bounds the strip, the select popup, theNextSetOf and scrollToPosition.
     */
    private int selectPlayDates;
    private PichAdapter pichAdapter;
    private TVSeriesItemAdapter seriesListAdapter;
    /**
     * Index of the episode being played. pichs is indexed with it, and when pichs has no entry the
     * link request sends it plus one as the episode number.
     */
    private int playingPosition = 0;
    private int source = 0;
    private TVPlayLinkItemBean tvPlayLinkItemBean;
    private SuperPlayerModel superPlayerModel;
    private TVParticularsBean mTVParticularsBean;
    private TVDetailHorizontalAdapter signAdapter;
    private ArrayList<PichVariethBean> pichs = new ArrayList();
    private boolean playing = false;
    /**
     * Index of the selected definition inside the quality list given to the player.
     */
    private int playTVListPosition = 0;
    private ProjectionController mPartiularsProjectionScreenManeger;
    boolean isProjetionPlay = false;
    /**
     * Position to jump to on the next start event (2004). It is filled from the resume value, the
     * link's start or a projection hand-back, and it is set back to 0 once that start is handled.
     */
    private int seekTo = 0;
    /**
     * End mark from the link answer. When auto-play-next is on and progress passes it, the next
     * episode starts, and the field is zeroed so this fires only once per link.
     */
    private int endPlay;
    private String mpl_id = "0";
    /**
     * Resume position as text, "0" meaning none. It comes from the intent, the detail record or a
     * floating player, and IntelligentJump parses it into seekTo.
     */
    private String current = "0";
    /**
     * Episode to resume as text, "0" meaning none. IntelligentJump parses it into playingPosition,
     * and setSpik compares it with the target to decide whether seekTo is kept, then sets it back
     * to "0".
     */
    private String playNumber = "0";
    private String defName = "高清";
    private FlvcdDefInfo defList;
    /**
     * isWifiError is true while the mobile-data warning is on screen; start events pause the
     * player then. alreadyWifiError turns true once the user chooses to play anyway, and
     * suppresses later warnings on this page.
     */
    private boolean isWifiError = false;
    private boolean alreadyWifiError = false;
    /**
     * Route of the current link answer: "1" URL list, "2" parse or web page, "3" provider data.
     * setSpik empties it while a request is pending.
     */
    private String play_form = "1";
    private boolean isPlaySelecting = false;
    TVParticularsactorPop tvParticularsactorPopup;
    /**
     * Subtracted from selectPlayDates in the SELECT_VIDEO_POSITION branch and handed to the player
     * and adapters. The shown code only ever sets it to 0.
     */
    private int vip_count = 0;
    /**
     * Page number for getVideoCorrelation. Page 1 clears the grid and ends the loading overlay,
     * and onLoadMore increments it.
     */
    private int comment_page = 1;
    /**
     * True while playback runs through goflvcdPlay, where the provider data is split into parts,
     * and false after startPlayer. Seeking, progress reporting, auto-next and episode selection
     * all behave differently when it is true.
     */
    private boolean isSubsection = false;
    /**
     * Latest progress reported by setUpSchedule. It becomes seekTo on a definition switch, is sent
     * with error reports and is compared with maxCurrent to detect the end of play.
     */
    private long schedule = 0;
    private boolean isError = false;
    private boolean isShowHitTost = false;
    private Boolean isLatching = false;
    /**
     * Counts the first-success event (2003) so its statistics go out once per title. goEliminate
     * sets it back to 0.
     */
    private int isSucceed = 0;
    /**
     * Episode index last reported as started, -1 for none. Start events report again only when
     * playingPosition differs from it or upForceSucceed is set.
     */
    private int isPlayOk = -1;
    private TVSelectVideoPopup tvSelectVideoPopup;
    private TVParticularsIntroPopup tvParticularsIntroPopup;
    private String site = "", site_name = "";
    /**
     * Request tokens for link requests. Each request appends the current size, which gives 0, 1, 2
     * and so on, and the last entry is the only one whose answer is accepted.
     */
    private ArrayList<Integer> playPassword = new ArrayList<>();
    /**
     * True while a pre-roll or full-screen ad covers the player. Start events pause playback,
     * setFullScreen is ignored and back does not leave full screen while it is set.
     */
    private boolean isAdShowing = false;
    /**
     * Allows a pre-roll for the next link answer. It is cleared after loadAD runs and by
     * goEliminate, and set again when setSpik moves to a different episode.
     */
    private boolean isLoadAd = true;
    private int listAdindex = 0;
    /**
     * Seconds before the pre-roll may be closed. It comes from the ad's skip_time, or 5, and the
     * AD_TIMER branch counts it down.
     */
    private int adTimer = 5;
    /**
     * Whether the current link allows download. It is 1 from the link's is_down or from the
     * test_dowload preference.
     */
    private int isDowload = 0;
    /**
     * play_header holds the HTTP headers sent with the video URL and ts_header those sent for
     * stream segments. Both are given to the player model only when not empty, and setSpik
     * replaces play_header with an empty map before each request.
     */
    private HashMap<String, String> play_header = new HashMap<>(), ts_header = new HashMap<>();
    private String subtitle_url, web_url;
    private boolean upForceSucceed = false;
    private NativeUnifiedADData nativeUnifiedADData;
    private a_2 nativeAdPreMovie;
    /**
     * retry counts re-requests of the same source and next counts switches to another source.
     * retry_num and next_num are the limits from the latest link answer, and retryOrNextDing and
     * restPlay move the counters within them.
     */
    private int retry = 0;
    private int next = 0;
    private int retry_num = 0;
    private int next_num = 0;
    /**
     * Duration last reported by setUpSchedule. share and theNextSetOf compare schedule with it,
     * and it is stored in watch history.
     */
    private long maxCurrent = 0;
    /**
     * The ad countdown advances only while this is true. It is set when a pre-roll source is tried
     * and toggled by events 2357 to 2360.
     */
    private boolean isAdTimer = false;
    //    广告是否销毁
    private boolean isAdDestory = false;
    private String pl_id;
    private ArrayList<TVPlayLinkItemBean.url_listItem> url_list;
    private ADData mAddata;
    /**
     * Seconds left in the pre-roll. showTimer sets it, the countdown branches decrement it each
     * second, and the ad is closed when it reaches 0.
     */
    private int videoAdDuration = 0;
    /**
     * Fallback ad length from the player ad data, used when the ad reports 5 seconds or less.
     */
    private int long_time;
    /**
     * When "1", the countdown starts with AD_TIMER rather than AD_TIMER_VIDEO.
     */
    private String is_off_close = "0";
    private ADQtAdutils mQtAdutils;
    private boolean isShare = false;
    /**
     * True until the first setSpik of a title. While it is true, a reload of the same position is
     * still handled as a new episode.
     */
    private boolean isFirst = true;
    /**
     * Tracks whether the recommendation list has been scrolled away from its top, so the episode
     * ad is reloaded once when the list returns to the top.
     */
    private boolean isLoadEspiAD = false;
    private int play_load_time = 5;
    /**
     * Playback time, divided by speed, at the last watch-time report. scheduleUp compares new
     * readings with it.
     */
    private int upLog = 0;
    private boolean isShowWifiTosat = true;
    /**
     * Reporting interval from the detail record's broadcast_reporting_time, in the same units as
     * upLog.
     */
    private int upTime = 60;
    private FXAdPlayUtils fxAdPlayUtils = null;
    /**
     * True while the player is in full screen. It is set by the 2807/2808 events and by
     * setFullScreen.
     */
    private boolean isFull = false;
    /**
     * Set when this page takes over a floating player for the same title. The next link answer
     * then skips the pre-roll once and clears the flag.
     */
    private boolean isWindowPlay = false;
    private UMShareUtil shareUtil;
    private PlayShareDialog playShareDialog;
    private String cp_id;
    private FlvcdInfo cp_data;
    private TVParticularsFlvcdUtils tvParticularsFlvcdUtils;
    private String isShowParse = "0";
    private ParseTVHelp mParseTVHelp = new ParseTVHelp();
    private String qqJumpUrl = "";
    /**
     * Playback speed from the intent. It is applied at the first start event and then set back to
     * 1.0, so it is applied only once.
     */
    private double speed = 1;
    private ArrayList<SeriesInfo> seriesInfos = new ArrayList<>();
    /**
     * First series entry, when its style is 4. loadNextPlay uses it to suggest the next title, and
     * initSeries places the style-100 marker after it.
     */
    private SeriesInfo info;
    /**
     * True once the current episode has an upError report (success, failure or leave). setSpik and
     * onDestroy send code 2 or 3 only while it is false.
     */
    private boolean isUpLoadPlaylog = false;
    private GridLayoutManager linearLayoutManager;
    private AlertDialog netWifiDialog;
    private TVSelectVideoDowloadPopup tvSelectVideoDowloadPopup;
    private GameWallWebPopup popup;
    private String lastnewsid;
    private String qtAdType;
    private AlertDialog showHomCenterAlertDialog;
    private PushAgent mPushAgent;
    StringResponseCallback getVideoSignCallback;
    StringResponseCallback getVideoDateCallback;
    StringResponseCallback getCorrelaCallBack;
    /**
     * final, so it must be assigned in the constructor along with the other shared callbacks.
     */
    final StringResponseCallback seriesCallBack;
    ADShowChanger adShowChanger;
    EventListener eventListener;

    /**
     * 'what' codes for myHandler. They only need to differ from each other and from 701 and 702.
     * QUANPING_AD, JILI_AD and QIANTIE_AD are ad types compared with mAddata.getType(), not
     * messages.
     */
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
     * Runs all delayed UI steps on the main thread. Each message is ignored once the page is
     * finishing, and onDestroy nulls the field, which is why senders check it for null.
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
                    // arg1 is 0 when the recommendation answer sends this with a 1 s delay, and 1
                    // when the detail request fails and the message is put at the front of the
                    // queue.
                    if (msg.arg1 == 0) {
                        loding_Animation.stop();
                        AnimatorUtis.showAlphaAnimation(iv_loding_root, 1, 0);
                        if (myHandler != null) {
                            // 701 waits for the date row to hide, then 702 fades in the episode
                            // header.
                            myHandler.sendEmptyMessageDelayed(701, 300);
                        }
                        // Scrolls far upward so the list returns to its top after the loading
                        // overlay fades.
                        rv_community.scrollBy(0, -10000);
                        findViewById(R.id.rl_error).setVisibility(View.GONE);
                        // The guide overlay appears once per install, because hitShow stores the
                        // flag before showing it.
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
                    // Re-arms the forced share after an ad, but only when the link asked for it.
                    if (tvPlayLinkItemBean != null && tvPlayLinkItemBean.getNeed_share() == 1) {
                        isShare = true;
                    }
                    break;
                case AD_ERROR:
                    if (myHandler != null) {
                        myHandler.sendEmptyMessage(AD_DISSMISS);
                    }
                    // Posted by adError. It removes the ad views, sends AD_DISSMISS and resumes
                    // the player.
                    AD_timer.setVisibility(View.GONE);
                    isAdShowing = false;
                    AppLogger.d("ADTIME---1133");
                    rl_Ad_video.removeAllViews();
                    superVodPlayerView.onResume();
                    break;
                case VIEW_PLAY_STRTAT_DOWLOAD:
                    // Skipped when download is off; dowloadVideo itself shows the refusal toast.
                    if (isDowload == 0)
                        return;
                    showDowLoadAD();
                    break;
                // Pre-roll countdown, one tick per second. With adTimer 5 and videoAdDuration 15,
                // the ticks show "15 | 5秒可关闭" down to "11 | 1秒可关闭", leaving 0 and 10. The sixth
                // tick shows "10 | 关闭", shows close_ad and hands over to AD_TIMER_VIDEO_DURATION.
                // While isAdTimer is false the tick only re-posts itself, so the count pauses.
                case AD_TIMER:
                case AD_TIMER_VIDEO:
                    if (isFinishing()) {
                        return;
                    }
                    AD_timer.setVisibility(View.VISIBLE);
                    AppLogger.d("测试remove", new Object[]{"isAdTimer==" + isAdTimer});
                    if (isAdTimer) {
                        if (adTimer <= 0) {
                            if (videoAdDuration >= 0) {
                                AD_timer.setText(videoAdDuration + " | 关闭");
                            } else {
                                AD_timer.setVisibility(View.GONE);
                            }
                            videoAdDuration--;
                            if (myHandler != null) {
                                // Both countdown messages are removed before one is posted, so at
                                // most one tick stays queued.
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
                    if (myHandler != null) {
                        myHandler.removeMessages(AD_TIMER_VIDEO);
                        AppLogger.d("测试remove", ("send1"));
                        myHandler.sendEmptyMessageDelayed(AD_TIMER_VIDEO, 1000);
                    }
                    break;
                // Closing phase of the pre-roll. It counts videoAdDuration down one per second
                // while isAdTimer is set. At 0 it shows "0 | 关闭", stops the ticks and performs a
                // click on close_ad, so its click handler ends the ad.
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
                // Posted 1 s after entering or leaving full screen. It shows the controller for
                // the current size and dismisses any popups that would cover it.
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
                case SELECT_VIDEO_POSITION:
                    // Targets at or beyond selectPlayDates - vip_count first shrink the player and
                    // switch 1 s later. Other targets have no break and fall through to
                    // VIEW_PLAY_SELECT_VIDEO, switching at once. With 30 episodes and vip_count 0,
                    // index 29 switches at once and index 30 is delayed.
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
                    // Index check, because goEliminate and a new page-1 answer can change the list
                    // during the 100 ms delay.
                    if (msg.arg1 < videoThmeDates.size())
                        startNewsPage(videoThmeDates.get(msg.arg1).getNews_id());
                    break;
                case CLOSE_CHA:
                    findViewById(R.id.look_ad_toast_root).setVisibility(View.GONE);
                    break;
                case 701:
                    // Wait until the date row is hidden before showing the episode list
                    if (headRootView.findViewById(R.id.rl_date_ly_1).getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (myHandler != null)
                        myHandler.sendEmptyMessageDelayed(702, 100);
                    break;
                case 702:
                    // Fades in the episode header only while it is still INVISIBLE. A header
                    // hidden with GONE for single-item albums stays hidden.
                    if (headRootView.findViewById(R.id.rl_pitch_root).getVisibility() == View.INVISIBLE) {
                        showAnimation(rl_pitch_root);
                    }
                    break;
            }
        }
    };
    /**
     * Fraction of the duration after which completion is reported. The detail record can replace
     * it; complete_video_play "90" gives 0.9, and an empty value gives 0.8.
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

    /**
     * Answers from TVParticularsFlvcdUtils and ParseTVHelp. Each method first compares its playId
     * with the last token in playPassword and ignores answers to earlier requests.
     */
    TVParticularsCallBack tvParticularsCallBack = new TVParticularsCallBack() {
        @Override
        public void flvcdError(int a, String msg, int playId) {
            if (isFinishing()) {
                return;
            }
            // A token that differs from the newest one means the user has moved on, so this error
            // is not shown.
            if (playPassword.get(playPassword.size() - 1) != playId) {
                return;
            }
            AppLogger.d("pler_" + a);
            superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
            // The error cover is shown in any case; only the server report depends on the report
            // switch.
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
            if (defInfo.getForce_skip() == 1 && defInfo.getStart() > 0 && seekTo == 0)
                seekTo = defInfo.getStart();
            defList = defInfo;
            news_url = url;
            defName = defInfo.getDef();
            playTVListPosition = defInfo.getSelectPosition();
            ArrayList<TVPlayLinkItemBean.url_listItem> playKdList = new ArrayList<>();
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
            if (!(playIds == playPassword.get(playPassword.size() - 1))) {
                return;
            }
            defName = defInfo.getDef();
            defList = defInfo;
            if (!NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("wifi") && !PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
                if (!alreadyWifiError) {
                    isWifiError = true;
                    superVodPlayerView.setWIFIError();
                }
            } else {
                goflvcdPlay(data, defInfo);
            }

        }

    };


    /**
     * Handles the play-link answer for the current episode: stores its settings, decides on the
     * pre-roll, shows or hides buttons, and then plays through one of the three routes.
     * newestPlayRequest wraps it, so only answers to the newest request reach it.
     */
    AESKeyResponseCallback getTVDateCallBack = new AESKeyResponseCallback() {
        @Override
        public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
            if (isFinishing()) {
                return false;
            }
            // Failures log two events, cover the player with the error view and reset it.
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
            // Positive ts_retry and ts_seek values are copied into static fields of d_2. Zero or
            // negative values leave those fields unchanged.
            if (tvPlayLinkItemBean.getTs_retry() > 0) {
                d_2.A = tvPlayLinkItemBean.getTs_retry();
            }
            //快进
            if (tvPlayLinkItemBean.getTs_seek() > 0) {
                d_2.B = tvPlayLinkItemBean.getTs_seek();
            }
            is_off_close = tvPlayLinkItemBean.getIs_off_close();
            // "0" keeps the episode number already known from the detail record.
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
            // The server-play flag, the shortest allowed duration and the retry and source-switch
            // limits all come from each link answer. setSpik zeroes the limits while a request is
            // pending.
            is_use_sever = tvPlayLinkItemBean.getIs_use_server();
            miniPosition = tvPlayLinkItemBean.getShortest_time();
            retry_num = tvPlayLinkItemBean.getRetry_num();
            next_num = tvPlayLinkItemBean.getNext_num();
            // No retries and no other sources means there is nothing to switch to, so the
            // switch-source icon uses its disabled image. The night and day branches set the same
            // images.
            if (retry_num == 0 && next_num == 0) {
                if (AppConfig2.isNightMode(TVParticularsActivity.this)) {
                    iv_qieyuan.setBackgroundResource(R.drawable.yuan_change_no_az);
                } else {
                    iv_qieyuan.setBackgroundResource(R.drawable.yuan_change_no_az);
                }
            } else {
                if (AppConfig2.isNightMode(TVParticularsActivity.this)) {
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
            // The episode-strip ad reloads on every link answer.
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

            // The floating-window button is offered only on API 23 and later.
            if (tvPlayLinkItemBean.getIs_show_float_window() == 1 && Build.VERSION.SDK_INT >= 23) {
                superVodPlayerView.setIsShowFloatingWindowBtn(true);
            } else {
                superVodPlayerView.setIsShowFloatingWindowBtn(false);
            }

            if (PreferenceHelper.ins().getBooleanShareData("test_dowload", false)) {
                tvPlayLinkItemBean.setIs_down(1);
                isDowload = 1;
            } else {
                isDowload = tvPlayLinkItemBean.getIs_down();
            }

            if (AppConfig2.isNightMode(TVParticularsActivity.this)) {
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

            // The source label is shown only when show_wurl is set, and the episode number is
            // added to the title only for type "12".
            superVodPlayerView.setSource(TextUtils.isEmpty(tvPlayLinkItemBean.getShow_wurl()) ? "" : "来源:" + tvPlayLinkItemBean.getShow_wurl(), mTVParticularsBean.getTitle() + " " + (mTVParticularsBean.getNews_type().equals("12") ? "第" + playNumber + "集" : ""));
            // A pending resume or forced-skip position wins; otherwise the link's own start mark
            // is used.
            if (seekTo == 0)
                seekTo = tvPlayLinkItemBean.getStart();

            if (seekTo == 0 && TextUtils.equals("1", tvPlayLinkItemBean.getForce_skip()) && seekTo < tvPlayLinkItemBean.getStart()) {
                seekTo = tvPlayLinkItemBean.getStart();
            }
            // The share dialog is shown in portrait, so full screen is left first. isShare makes
            // the next start event pause and open the share window.
            if (tvPlayLinkItemBean.getNeed_share() == 1) {
                if (isFull) {
                    AppLogger.d("竖屏显示");
                    superVodPlayerView.settingSmallVideo();
                }
                isShare = true;
            }
            // Only the parse route with is_show_parse "1" sets this back to true.
            mParseTVHelp.isParseUrl = false;
            endPlay = tvPlayLinkItemBean.getEnd();
            // A direct link without any URL cannot be played, so the page stops here with the
            // no-URL cover.
            if ((url_list == null || url_list.size() < 1) && TextUtils.equals("1", play_form)) {
                ToastUtil.showBottomToast("播放失败，请重试");
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.NOT_URL);
                return false;
            }

            // Parse route: the player is released. The manual parse control appears only when
            // is_show_parse is "1". videoOver ends any pre-roll UI, and playback starts only after
            // playH5 runs.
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
                    tvParticularsFlvcdUtils.initForMatList(cp_data, (seekTo > 0) ? seekTo : -1, cp_id, playPassword.get(playPassword.size() - 1), defName);
                    return false;
                } catch (Exception e) {
                    superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                    superVodPlayerView.resetPlayer();
                    return false;
                }
            }
            // Direct route, with a missing list treated as empty.
            if (url_list == null) {
                url_list = new ArrayList<>();
            }
            // Site "9" can send the first URL in coded form, recognised by the lack of "http".
            // Only that entry is decoded, and an empty result leaves it unchanged.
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

    /** getTVDateCallBack for the play request just issued: an answer to an older one is dropped. */
    private AESKeyResponseCallback newestPlayRequest() {
        // The token is read when the wrapper is built, so this must be called right after
        // playPassword.add. If tokens 3 and 4 were issued by two quick taps, the answer for 3
        // arrives after 4 was added and is dropped: the wrapper returns false without touching any
        // state.
        final int password = playPassword.get(playPassword.size() - 1);
        return (s, code, error, request, cache) -> password == playPassword.get(playPassword.size() - 1) && getTVDateCallBack.onStringResponse(s, code, error, request, cache);
    }

    /**
     * Callbacks from the forced-share dialog. Tapping the ad clears the share gate and ends the ad
     * overlay, a failed share reports "0" to the server, and closing the dialog resumes playback.
     */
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

    /**
     * Answer to getTVCULAR after a definition change, or a quality change while projecting. It
     * reuses web_url, site and playNumber from the current link, and passes the newest token so
     * the parts helper can still tell stale answers apart. A null or broken bean ends in the catch
     * and the error cover.
     */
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
    /**
     * Tap on an episode in the strip: hides the loading view, marks the switch as user-chosen and
     * hides the end-of-play share panel.
     */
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
    /**
     * Episode list for types "13" and "11". The list fills pichs and the player's episode menu,
     * then setSpik reloads the current position, so playback for these types starts only after
     * this answer; type "12" starts from the detail answer.
     */
    StringResponseCallback stringResponseCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
            if (isFinishing()) {
                return false;
            }
            if (!TextUtils.isEmpty(responseStr)) {
                pichs.clear();
                pichs.addAll(GsonUtils.jsonToList(responseStr, PichVariethBean.class));
                superVodPlayerView.upDataMuti(pichs);

                rv_pitch.setVisibility(View.VISIBLE);

                // A type-"11" title with a single item hides the episode header completely. The
                // other case keeps it INVISIBLE so message 702 can fade it in.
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

    /**
     * Storage permissions requested before the download ad in showDowLoadAD.
     */
    private String[] mStore = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Callbacks from the pre-roll ad helpers. They set the countdown, keep native ad objects for
     * later resume and destroy, and restore the player when the ad ends or fails.
     */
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

        // Sets the countdown length. Durations of 5 or less become long_time, or 15 when that is
        // not set. Values above 1000 are treated as milliseconds, so 30000 becomes 30 while 20
        // stays 20. close_ad stays hidden until the countdown permits closing.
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
            if (videoTime > 1000) {
                videoAdDuration = videoTime / 1000;
            } else {
                videoAdDuration = videoTime;
            }
            isAdShowing = true;
            if (myHandler != null) {
                myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                AppLogger.d("测试remove", "remove5==,type" + type + ",videotime=" + videoTime);
                myHandler.removeMessages(AD_TIMER_VIDEO);
                myHandler.removeMessages(AD_ERROR);
                myHandler.removeMessages(AD_TIMER);
                // Both messages reach the same countdown branch, and only the first 'what'
                // differs. All earlier ticks are removed first so two countdowns never overlap.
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

        // Posted with runOnUiThread because it touches views. The player resumes only when the
        // end-of-play share panel is not on screen.
        @Override
        public void videoOver() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_ad_back.setVisibility(View.GONE);
                    if (myHandler != null) {
                        myHandler.removeMessages(AD_TIMER_VIDEO);
                        myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                        myHandler.sendEmptyMessage(AD_DISSMISS);
                    }
                    isAdShowing = false;
                    isAdDestory = true;
                    AD_timer.setVisibility(View.GONE);
                    rl_Ad_video.removeAllViews();
                    rl_Ad_video.setClickable(false);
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

    /**
     * Tag list shown in rv_sign, replaced by each sign answer.
     */
    private List<TvDetailSignBean.CatListBean> signBeanList = new ArrayList<>();
    /**
     * is_use_sever passes the link's server-play flag to the player model. miniPosition is the
     * shortest allowed duration: a shorter video is stopped with the error cover and isADPlays is
     * set. isPlayEnd makes the completion report go out once per episode.
     */
    private int is_use_sever = 0;
    private int miniPosition = 60;
    private boolean isADPlays = false;

    private boolean isPlayEnd = false;

    /**
     * Builds the response and event callbacks that several requests share. seriesCallBack is final
     * and so must be assigned here, and the other callbacks sit beside it.
     */
    public TVParticularsActivity() {
        adShowChanger = new ADShowChanger() {
            // Result of full-screen and reward ads. An error and the normal end take the same
            // path: dismiss, clear the ad overlay and resume.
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

        // Tag answer. It fills signAdapter when that exists; on failure the row is hidden.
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

        // Detail answer. It fills the header, follow button, collect icon and episode count,
        // derives the resume point and completion ratio, builds the episode strip, and starts
        // playback for type "12". It ends by requesting the first recommendation page, whose
        // answer fades out the loading overlay.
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
                    // comment_count must be a decimal string; Integer.parseInt throws on anything
                    // else and nothing here catches it.
                    if (Integer.parseInt(mTVParticularsBean.getComment_count()) > 0) {
                        tv_comment_number.setText(mTVParticularsBean.getComment_count());
                        tv_comment_number.setVisibility(View.VISIBLE);
                    } else {
                        tv_comment_number.setVisibility(View.GONE);
                    }
                    news_type = mTVParticularsBean.getNews_type();
                    // The follow button is hidden when the record says so and for type "11".
                    // Otherwise it shows either the follow state with server colours or the
                    // followed state.
                    if (mTVParticularsBean.getIs_show_traceup_btn() == 0) {
                        zhuigeng.setVisibility(View.GONE);
                    } else if (news_type.equals("11")) {
                        zhuigeng.setVisibility(View.GONE);
                    } else {
                        zhuigeng.setVisibility(View.VISIBLE);
                        if (TextUtils.equals("0", mTVParticularsBean.getIs_traceup())) {
                            // The gradient needs two background colours and a text colour. A
                            // colour that Color.parseColor rejects falls back to the fixed pair.
                            if (mTVParticularsBean.getTraceup_btn_bg_color() != null && mTVParticularsBean.getTraceup_btn_bg_color().size() >= 2 && !TextUtils.isEmpty(mTVParticularsBean.getTraceup_btn_color())) {
                                try {
                                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(mTVParticularsBean.getTraceup_btn_bg_color().get(0)), Color.parseColor(mTVParticularsBean.getTraceup_btn_bg_color().get(1))});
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
                    } else if (AppConfig2.isNightMode(TVParticularsActivity.this)) {
                        iv_collect.setBackgroundResource(R.drawable.video_collet_no_az_az);
                    } else {
                        iv_collect.setBackgroundResource(R.drawable.video_collet_no_az_az);
                    }
                    // The hint toast is scheduled 3 s later, once per page instance; goEliminate
                    // does not clear isShowHitTost.
                    if (!TextUtils.isEmpty(mTVParticularsBean.getHint()) && !isShowHitTost) {
                        isShowHitTost = true;
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageDelayed(SHOW_HIT, 3000);
                        }
                    }
                    // Equal counts mean the title is complete. With total "40" and up "12" the
                    // header reads "更新至第12集" and selectPlayDates is 12.
                    if (TextUtils.equals(mTVParticularsBean.getTotal_count(), mTVParticularsBean.getUp_count())) {
                        tv_pitch_number.setText("全" + mTVParticularsBean.getTotal_count() + "集");
                        selectPlayDates = Integer.parseInt(mTVParticularsBean.getTotal_count());
                    } else {
                        tv_pitch_number.setText("更新至第" + mTVParticularsBean.getUp_count() + "集");
                        selectPlayDates = Integer.parseInt(mTVParticularsBean.getUp_count());
                    }
                    String play_seconds = mTVParticularsBean.getPlay_seconds();
                    String playlink_num = mTVParticularsBean.getPlaylink_num();
                    // A value of "0" means no record, so a resume point from the intent or a
                    // floating player is kept.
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
                        // complete_video_play is a whole percent, "90" giving 0.9; a non-numeric
                        // value throws here.
                        float percent = Integer.parseInt(complete_video_play);
                        toplayEndProportion = percent / 100.0F;
                    } else {
                        toplayEndProportion = 0.8F;
                    }
                    // initPicList builds the strip with the old position, IntelligentJump then
                    // sets playingPosition and seekTo, and setSpik for type "12" refreshes the
                    // strip with the new position.
                    initPicList();
                    IntelligentJump();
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
                    // Type "12" starts at once. Types "13" and "11" start when the episode list
                    // arrives.
                    if (news_type.equals("12")) {
                        AppLogger.d("spik_log_9");
                        setSpik(playingPosition, true);
                    }
                    load_more.loadMoreFinish(false, false);
                    API_TV.ins().getVideoCorrelation(TAG, news_id, "", 1, getCorrelaCallBack);
                    DetilUtils.showDitBomAd(rl_detil_bom_ad);
                    // The record can hide the switch-source control.
                    if (mTVParticularsBean.getDelect_select_site() == 1) {
                        rl_qieyuan.setVisibility(View.GONE);
                        v_qieyuan.setVisibility(View.GONE);
                    }
                } else {
                    // Failure puts LODING_END at the front of the queue with arg1 1, so the error
                    // panel shows before any other queued UI step.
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

        // Receives app-wide events registered through EvtRunManager in initView and removed in
        // onDestroy. Codes handled: 2377 series item, 2385 feedback, 2405 open another id, 20487
        // network change, 21776 share platform, 615512 group link, 615525 ad end, 615529 seek
        // error, 2403 close actor page, 2356 restart, 2357 to 2360 countdown switch, 67585 to
        // 67587 projection.
        eventListener = new EventListener() {
            @Override
            public void handleMessage(int what, int arg1, int arg2, Object obj) {
                switch (what) {
                    case 2377: {
                        SeriesInfo.SeriesListBean bean = (SeriesInfo.SeriesListBean) obj;
                        // Ignores empty ids and the title already shown. Otherwise it saves
                        // progress and resets before opening the new title.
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
                        // arg1 101 means the network is back, so the warning is cleared. 102 means
                        // it is gone, so the mobile-data warning appears unless already accepted
                        // or turned off in preferences.
                        if (arg1 == 101) {
                            if (superVodPlayerView != null) {
                                clickShoot();
                                ToastUtil.showCenterToast("wifi已经连接");
                            }
                        } else if (arg1 == 102) {
                            ToastUtil.showCenterToast("wifi已经断开，有可能消耗4G流量");
                            if (superVodPlayerView != null && !alreadyWifiError && !PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
                                isWifiError = true;
                                superVodPlayerView.setWIFIError();
                            }
                        }
                        break;
                    case 21776: {
                        SHARE_MEDIA media = (SHARE_MEDIA) obj;
                        // WeChat shares are refused when the app is not installed. A title without
                        // share info is skipped.
                        if (media == SHARE_MEDIA.WEIXIN && !shareUtil.checkWXInstalled()) {
                            ToastUtil.showToast(AppConfig2.getString(R.string.uninstallWx));
                            return;
                        }
                        if (mTVParticularsBean.getShare_info() == null) {
                            break;
                        }
                        shareUtil.shareWeb(media, mTVParticularsBean.getShare_info().getShare_title(), mTVParticularsBean.getShare_info().getShare_desc(), mTVParticularsBean.getShare_info().getShare_image(), mTVParticularsBean.getShare_info().getShare_url());
                        break;
                    }
                    case 615512: {
                        // The group link comes from the last link answer. Without a handler app
                        // startActivity throws, and the toast explains.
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
                    case 2357:
                        AppLogger.d("测试remove", new Object[]{"true"});
                        isAdTimer = true;
                        AppLogger.d("ADPlayerUtils", "打开计时" + AD_timer.getText().toString().trim());
                        break;
                    case 2358:
                        AppLogger.d("测试remove", new Object[]{"false"});
                        AppLogger.d("ADPlayerUtils", "暂停计时" + AD_timer.getText().toString().trim());
                        isAdTimer = false;
                        break;
                    case 2359:
                        AppLogger.d("测试remove", new Object[]{"false"});
                        isAdTimer = false;
                        break;
                    case 2360:
                        AppLogger.d("测试remove", new Object[]{"true"});
                        isAdTimer = true;
                        break;
                    case 67585:
                        // Projection start; obj carries the device's URL. A full-screen ad is
                        // loaded on every event, but repeat events while already projecting stop
                        // after it.
                        if (mPartiularsProjectionScreenManeger != null && superVodPlayerView != null) {
                            ADTableScreenUtils.ins().LoadFullVideo(TVParticularsActivity.this, null, ADTableScreenUtils.TableType.SCREEN, null);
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
                                    // When projection ends, playback resumes locally from the
                                    // device's position, replaying the last model when there is
                                    // one.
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

        // Recommendation answer. Page 1 replaces the list and ends the loading overlay 1 s later,
        // whether or not the request succeeded. A failure or an empty page stops further
        // load-more. Every answer resets the grid's span rules for the new size.
        getCorrelaCallBack = new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
                if (!TextUtils.isEmpty(responseStr) && id == 200) {
                    ArrayList<VideoThmeStyleModel> list = new Gson().fromJson(responseStr, GuessYouLikeInfo.class).getList();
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

        // Series answer. Any failure still runs initSeries, which then shows only the marker
        // entry.
        seriesCallBack = new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
                seriesInfos.clear();
                info = null;
                if (responseStr != null && id == 200) {
                    seriesInfos.addAll(GsonUtils.jsonToList(responseStr, SeriesInfo.class));
                    if (seriesInfos.size() >= 1 && seriesInfos.get(0).getStyle() == 4) {
                        info = seriesInfos.get(0);
                    }
                }
                initSeries();
                return false;
            }
        };
    }

    /**
     * Click callback shared by the episode strip and the recommendation grid; position is the
     * adapter index.
     */
    public interface PichAdapterCallBack{
        void onPichSelected(int position);
    }

    /**
     * 游戏墙弹框
     */
    private void GameWallWebPopupShow(){
        // Shown 1 s after loading ends, only when the record enables it. A failure to build or
        // show the popup is printed and the floating button stays hidden.
        if(mTVParticularsBean!=null&&mTVParticularsBean.getIs_show_game_score_wall()==1){
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    try {
                        popup = new GameWallWebPopup(TVParticularsActivity.this,mTVParticularsBean.getIs_show_game_score_gid());
                        popup.show(vp_root);
                        float_game_bt.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Turns the saved episode and position strings into playingPosition and seekTo. Both must be
     * decimal text; "0" means episode index 0 and no seek.
     */
    private void IntelligentJump(){
        if (!TextUtils.isEmpty(playNumber)) {
            playingPosition = Integer.parseInt(playNumber);
        }
        if (!TextUtils.isEmpty(current)) {
            seekTo = Integer.parseInt(current);
        }
    }

    /**
     * 播放失败点击重试
     */
    private void clickShoot() {
        if(!TextUtils.isEmpty(play_form)&&(play_form.equals("1")||play_form.equals("3"))){
            superVodPlayerView.setIntNetConnect();
            if(netWifiDialog!=null&&netWifiDialog.isShowing()){
                netWifiDialog.dismiss();
            }
            isWifiError = false;
        }else if(!TextUtils.isEmpty(play_form)&&play_form.equals("2")){
            if (TextUtils.equals("1", isShowParse)) {
                superVodPlayerView.setPlayWlRootVisible(true);
            } else {
                superVodPlayerView.setPlayWlRootVisible(false);
            }
        }
    }

    /**
     * Returns the first index whose definition name equals def, or 0 when none matches. With names
     * ["SD", "HD", "FHD"], "HD" gives 1 and "4K" gives 0.
     */
    private int definitionLoader(ArrayList<TVPlayLinkItemBean.url_listItem> url_list,String def){
        for (int i = 0; i < url_list.size(); i++) {
            if (url_list.get(i).getDef_name().equals(def)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 码率设置 优先使用上次记忆的码率，否则默认高清
     */
    private void definitionSelect(ArrayList<TVPlayLinkItemBean.url_listItem> url_list){
        int dev_nume = 0;
        String def = PreferenceHelper.ins().getStringShareData("VideoDef",null);//用户本次码率记忆
        if(TextUtils.isEmpty(def)){
            dev_nume = definitionLoader(url_list,"\u9ad8\u6e05");//清晰度选择
        }else{
            dev_nume = definitionLoader(url_list,def);//清晰度选择
        }
        if(url_list.size()>dev_nume){
            news_url = url_list.get(dev_nume).getSurl();//视频播放地址
            defName = url_list.get(dev_nume).getDef_name();//码率名称
            play_header = url_list.get(dev_nume).getPh();//播放头
        }else{
            if(play_form.equals("1")||play_form.equals("3")){ToastUtil.showCenterToast("\u89c6\u9891\u62c9\u53d6\u5931\u8d25");}
        }
        playTVListPosition = dev_nume;
        if (NetworkUtil.getNetworkType(this).equals("wifi")||PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
            superPlayerModel = startPlayer(news_url, url_list);
        } else {
            superPlayerModel = startPlayer(news_url, url_list);
            if (!alreadyWifiError) {
                isWifiError = true;
                superVodPlayerView.setWIFIError();
            }
        }
    }

    /**
     * 下载当前集数 带码率选择
     */
    private void dowloadVideo(){
        // The popup is built once per title, because goEliminate nulls it. It offers the segmented
        // definitions when known, pauses playback while open and resumes it on dismiss.
        if(isDowload==0){
            ToastUtil.showBottomToast("\u6682\u65f6\u4e0d\u53ef\u4e0b\u8f7d");
            return;
        }
        PermissionUtil.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionListener() {
            @Override
            public void onGranted() {
                String savePath = StorageUtils.getCacheDirectory(TVParticularsActivity.this).getPath() + "/m3u8Downloader";
                g_2.a(getApplicationContext()).a(savePath);
                if (tvSelectVideoDowloadPopup == null) {
                    tvSelectVideoDowloadPopup = new TVSelectVideoDowloadPopup(TVParticularsActivity.this,
                            !TextUtils.isEmpty(mTVParticularsBean.getVer_pic()) ? mTVParticularsBean.getVer_pic() : mTVParticularsBean.getHar_pic(),
                            mTVParticularsBean.getTitle(), playingPosition
                            , news_id, pl_id, pichs, news_type,play_header,site, 1);
                }
                playtStatistics("click_dowload");
                if (tvSelectVideoDowloadPopup != null && !tvSelectVideoDowloadPopup.isShowing()) {
                    if (defList != null) {
                        ArrayList<DefListBean> defs = new ArrayList<>();
                        for (String value : defList.getDefs()) {
                            DefListBean defListBean = new DefListBean();
                            defListBean.setDef_name(value);
                            defs.add(defListBean);
                        }
                        tvSelectVideoDowloadPopup.show(rl_beroot, defs, playingPosition, retry, next, site, true);
                    } else {
                        tvSelectVideoDowloadPopup.show(rl_beroot, null, playingPosition, retry, next, site, true);
                    }
                    superVodPlayerView.onPause();
                }
                tvSelectVideoDowloadPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        superVodPlayerView.onResume();
                    }
                });
            }

            @Override
            public void onDenied() {

            }
        });

    }

    /**
     * 重置播放状态
     */
    private void goEliminate() {
        // Resets everything tied to the current title before another is opened or the page closes.
        // It cancels requests, releases the player unless it is floating (mode 3), clears images,
        // counters and positions, and drops every queued handler message. news_id, play_form and
        // the playPassword tokens are kept.
        HttpUtils.ins().cancelTag(TAG);
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.release();
            superVodPlayerView.resetPlayer();
            share_play_finally.setVisibility(View.GONE);
            superVodPlayerView.showProjectionBt(View.INVISIBLE);
        }
        mVideoThmeStyleAdapter.cleanImgs();//清除推荐视频图片
        try {
            // A ClassCastException from an adapter of another type is swallowed here.
            if (TextUtils.equals("13", news_type) | TextUtils.equals("11", news_type)) {
                ((PichVarietyAdapter) pichAdapter).cleanImgs();//清除合辑或者大陆综艺图片
            }
        }catch (Exception e){
        }

        if(null!=seriesListAdapter){
            seriesListAdapter.cleanImgs();
        }

        source = 0;
        schedule = 0;
        isFirst = true;
        // The pre-roll is off until setSpik moves to a new episode.
        isLoadAd = false;
        comment_page = 1;
        vip_count = 0;
        playingPosition = 0;//第几集
        current = "0";
        seekTo = 0;
        isPlayOk = -1;
        tvSelectVideoDowloadPopup = null;
        isSucceed = 0;
        retry = 0;
        next = 0;
        next_num=0;
        selectPlayDates=0;
        retry_num =0;
        site = "";
        playTVListPosition=0;
        defName="\u9ad8\u6e05";
        playShareDialog = null;

        if(myHandler!=null){
            myHandler.removeMessages(VIEW_PLAY_SELECT_VIDEO);
            myHandler.removeMessages(VIEW_PLAY_STRTAT_DOWLOAD);
            myHandler.removeMessages(VIEW_PLAY_HIDE_BAR);
            myHandler.removeMessages(VIEW_PLAY_ISACROSS_HIDE_BAR);
            myHandler.removeMessages(VIEW_PLAY_GO_NEWXT);
            myHandler.removeMessages(VIEW_PLAY_SHOW_CONSOLE);
            myHandler.removeMessages(SELECT_VIDEO_POSITION);
            myHandler.removeMessages(SELECT_RECOMMEND_POSITION);
            myHandler.removeMessages(AD_DISSMISS);
            myHandler.removeMessages(LODING_END);
            myHandler.removeMessages(SHOW_HIT);
            myHandler.removeMessages(AD_TIMER);
            myHandler.removeMessages(AD_ERROR);
            myHandler.removeMessages(AD_TIMER_VIDEO);
            myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
        }
    }

    /**
     * Hides the native ad containers and closes the ad helper after a pre-roll ends.
     */
    private void goneHongLuAd() {
        rl_Ad_video.setClickable(false);
        if (null != native_ad_container_cbx) {
            native_ad_container_cbx.setVisibility(View.GONE);
        }
        if (null != video_container_cbx) {
            video_container_cbx.setVisibility(View.GONE);
        }
        if (null != image_cbx) {
            image_cbx.setVisibility(View.GONE);
        }
        if (null != mQtAdutils) {
            mQtAdutils.close();
        }
    }

    /**
     * Stores the shown flag before the delay, so the guide never appears twice even if layout
     * fails. The spacer height is the switch button's top minus the status bar, the button height
     * and 20 px; a top of 900, a status bar of 60 and a height of 120 give 700.
     */
    private void hitShow(){
        PreferenceHelper.ins().storeIntShareData("hitIsShow",1);
        PreferenceHelper.ins().commit();
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                try {
                    user_srcoll_hit.setVisibility(View.VISIBLE);
                    int[] location = new int[2];
                    rl_qieyuan.getLocationInWindow(location);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_hit.getLayoutParams();
                    layoutParams.width = AppConfig2.getScreenWidth();
                    int systemHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
                    layoutParams.height = location[1]-systemHeight-rl_qieyuan.getHeight()-20;
                    top_hit.setLayoutParams(layoutParams);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 推荐资源推荐
     */
    private void initCommendList() {
        // Three-column grid; the span rules come from setHeadPositionNoti.
        linearLayoutManager = new GridLayoutManager(this, 3);
        rv_community.setLayoutManager(linearLayoutManager);
        videoThmeDates = new ArrayList<>();
        mVideoThmeStyleAdapter = new VideoRecommendStyleAdapter(this, videoThmeDates, 101, new PichAdapterCallBack() {
            @Override
            public void onPichSelected(int index) {
                isError=false;
                statistics(true);//上报数据
                // goEliminate removes queued SELECT_RECOMMEND_POSITION messages, so the new one
                // must be sent after it. The 100 ms delay lets the reset settle first.
                goEliminate();
                Message message = new Message();
                message.what = SELECT_RECOMMEND_POSITION;
                message.arg1 = index;
                if(null!=myHandler) {
                    myHandler.removeMessages(SELECT_RECOMMEND_POSITION);
                    myHandler.sendMessageDelayed(message, 100);
                }
                HashMap<String, String> mapDz = new HashMap<>();
                mapDz.put("position", "" + index);
                mapDz.put("newsid", "" + news_id);
                UMUpLog.upLog(TVParticularsActivity.this, "detail_recommend", mapDz);
            }
        });
        rv_community.addItemDecoration(new ItemSpaceDecoration(10));
        rv_community.setAdapter(mVideoThmeStyleAdapter);

    }

    /**
     * 选集布局适配
     */
    private void initPicList() {
        // Builds the adapter for the title type. "12" gets a numbered strip sized by
        // selectPlayDates, "13" and "11" get item lists filled from pichs, and "11" also hides the
        // count label.
        tv_pitch_number.setVisibility(View.VISIBLE);
        v_pitch.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutmanager = new OffsetLinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pitch.setLayoutManager(layoutmanager);

        if (news_type.equals("12")) {
            tv_pitch_title.setText("\u9009\u96c6");
            rv_pitch.setVisibility(View.VISIBLE);
            pichAdapter = new PichAdapter(this,selectPlayDates , myPichAdapterCallBack);
        } else if (news_type.equals("13")) {
            tv_pitch_title.setText("\u5f80\u671f\u5217\u8868");
            pichAdapter = new PichVarietyAdapter(this, pichs, myPichAdapterCallBack, true);
        } else if (news_type.equals("11")) {
            tv_pitch_title.setText("\u4e13\u8f91\u5217\u8868");
            pichAdapter = new PichVarietyAdapter(this, pichs, myPichAdapterCallBack, false);
            //隐藏选集
            tv_pitch_number.setVisibility(View.GONE);
            v_pitch.setVisibility(View.GONE);
        } else {
            tv_pitch_title.setText("\u9009\u96c6");
            rv_pitch.setVisibility(View.VISIBLE);
            pichAdapter = new PichAdapter(this, selectPlayDates, myPichAdapterCallBack);
        }
        rv_pitch.setAdapter(pichAdapter);
        updatePicList(true);//初始化时调用
    }

    /**
     * 系列版适配
     */
    private void initSeries() {
        // A style-100 marker entry goes after the style-4 series (index 1) or at the top (index
        // 0). The adapter is created once and later answers only refresh it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_series.setLayoutManager(gridLayoutManager);

        SeriesInfo sel = new SeriesInfo();
        sel.setStyle(100);
        if(info!=null){
            seriesInfos.add(1,sel);
        }else{
            seriesInfos.add(0,sel);
        }

        if(null==seriesListAdapter){
            seriesListAdapter = new TVSeriesItemAdapter(this, seriesInfos, news_id,mAdSelectBom,""+tv_title.getText().toString(),vp_root);
            seriesListAdapter.setOnSelectListener(this);
            rv_series.setAdapter(seriesListAdapter);
        }else{
            seriesListAdapter.notifyDataSetChanged();
        }
    }

    /**
     *标签列表
     */
    private void initSignList() {
        // Clears old tags and requests new ones for news_id; the answer fills the adapter.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_sign.setLayoutManager(layoutmanager);
        signBeanList.clear();
        if(null == signAdapter){
            signAdapter = new TVDetailHorizontalAdapter(this, signBeanList, news_id);
        }else{
            signAdapter.notifyDataSetChanged();
        }
        rv_sign.setAdapter(signAdapter);
        API_TV.ins().getVideoSign(TAG,news_id,getVideoSignCallback);
    }

    /**
     * Adds spacing on both sides of every item, so neighbouring items are separated by twice the
     * value.
     */
    class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public ItemSpaceDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = outRect.right = spacing;
        }
    }

    /**
     * Connects controller callbacks and player state events to this page. It must run after
     * superVodPlayerView exists and after tvParticularsFlvcdUtils is created, which initView
     * ensures.
     */
    private void initplayVideChanged() {
        MySuperPlayerView.MyTCVodControllerLargeCallback MyTCVodControllerLargeCallback = new MySuperPlayerView.MyTCVodControllerLargeCallback() {
            @Override
            public void setCalculateSeek(int seekProgress) {
                AppLogger.d("腾讯seek----"+isSubsection+seekProgress);
                // Only segmented playback maps a seek onto its parts.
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
                    // When GameVideoApplication.mFinalCount is 0 every progress tick pauses the
                    // player.
                    if (GameVideoApplication.mFinalCount == 0) {
                        //暂停时强制暂停
                        superVodPlayerView.onPause();
                    }
                    schedule = current;
                    // Auto-next needs the preference, a positive end mark and progress beyond it:
                    // with endPlay 1300, total 1400 and current 1301 it fires once. In full screen
                    // the player shrinks first and the switch follows 1 s later.
                    if (PreferenceHelper.ins().getBooleanShareData("auto_play_next",false) && endPlay>0 && total>endPlay && current>endPlay && !isSubsection){
                        endPlay = 0;
                        if (!isFull) {
                            theNextSetOf();
                        }else{
                            superVodPlayerView.settingSmallVideo();
                            if (myHandler != null) {
                                myHandler.sendEmptyMessageDelayed(VIEW_PLAY_GO_NEWXT,1000);
                            }
                        }
                    }
                    //分段影视走自己的上报
                    if (current > 10 && isSubsection){
                        tvParticularsFlvcdUtils.getModou().indexDuration = (int)current;
                    }
                    /**播放完成**/
                    float proportion = (float)current / total;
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
                TVParticularsActivity.this.upError(0);
                /**还有剩余重试次数时，延迟重试**/
                if (next_num > next || retry_num > retry){
                    superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.CLEAN_ERROR);
                    if (myHandler!=null){
                        myHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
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
                    myHandler.sendEmptyMessageDelayed(VIEW_PLAY_STRTAT_DOWLOAD,500);
                }
            }

            @Override
            public void clickShare(MySuperPlayerView.shareType shareType) {
                if (mTVParticularsBean.getShare_info() != null) {
                    AppConfig2.shareVideo(TVParticularsActivity.this, mTVParticularsBean, true, shareType);
                }
                if (myHandler != null) {
                    myHandler.sendEmptyMessageDelayed(VIEW_PLAY_HIDE_BAR,500);
                }
            }

            @Override
            public void share() {
                if (!isSubsection || !tvParticularsFlvcdUtils.playingSubsection()){
                    // The end panel appears only within 60 of the end: with maxCurrent 1400,
                    // schedule 1350 shows it and 1300 does not. A series suggestion and a pre-roll
                    // with the back button follow.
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
                // The new definition starts where the current one was, with the newest token left
                // in place.
                seekTo = (int) schedule;
                superVodPlayerView.onPause();
                superVodPlayerView.is2003 = true;
                superVodPlayerView.setBgImagView();
                API_TV.ins().getTVCULAR(TAG, web_url, defName, retry, next, cp_id, site, mpl_id,getFormatCularTVDateCallBack);
            }

            @Override
            public void selectVideo(int position, boolean force) {
                Message message = new Message();
                message.what = SELECT_VIDEO_POSITION;
                message.arg1 = position;
                if (myHandler != null) {
                    // During segmented playback a switch goes through only when forced or when no
                    // part is playing.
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
                    // videoPauseAd 0 shows the pause ad inside rl_Ad_video. Any other value shows
                    // an interstitial whose close resumes playback.
                    if (AppConfig2.videoPauseAd == 0){
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.removeAllViewsInLayout();
                        if (mTVParticularsBean.getVideopause_ad_data() != null)
                            ADVideoPauseUtils.ins().loadAllAdList(TVParticularsActivity.this, rl_Ad_video, mTVParticularsBean.getVideopause_ad_data().getCode_list() == null ? null : new ArrayList<>(mTVParticularsBean.getVideopause_ad_data().getCode_list()));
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
                if (isFinishing()){
                    return;
                }
                switch (playType) {
                    case -2305:       //加载失败
                        isError = true;
                        superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                        if (isFull) {
                            AppLogger.d("先强行转换为竖屏显示");
                            superVodPlayerView.settingSmallVideo();
                        }
                        break;
                    case 2003:           //首次播放成功统计
                        // A first success while an ad covers the player or the app is in the
                        // background pauses playback and does not count.
                        if (isAdShowing || !AppConfig2.isForeground(TVParticularsActivity.this)) {
                            superVodPlayerView.onPause();
                            return;
                        }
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
                        rl_video_root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        rl_video_root.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageDelayed(VIEW_PLAY_SHOW_CONSOLE,1000);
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
                        // The small window uses the page's width and a 16:9 height taken from the
                        // portrait width, the screen may still be landscape. For example, 1080 gives 607.
                        rl_video_root.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        rl_video_root.getLayoutParams().height = AppConfig2.getPlayerHeight();
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageDelayed(VIEW_PLAY_SHOW_CONSOLE,1000);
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
                        // Gates are checked in order: projection sends the URL to the device, the
                        // background or a pending share pauses, the network warning pauses, and a
                        // showing ad pauses on API above 23. A failed SignCheck logs an event and
                        // ends the process with System.exit(0). Only after these does playback
                        // start.
                        if (isProjetionPlay) {
                            mPartiularsProjectionScreenManeger.playOnProjection(superVodPlayerView.videoURL, play_header);
                            superVodPlayerView.onPause();
                            return;
                        }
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
                            if (Build.VERSION.SDK_INT > 23) {
                                superVodPlayerView.onPause();
                            }
                            return;
                        }
                        if (!SignCheck.getInstance(TVParticularsActivity.this).check()) {
                            HashMap<String,String> hashMap = new HashMap<>();
                            hashMap.put("type","1");
                            hashMap.put("dvid_xw", PhoneInfoUtil.getOneDeviceId(AppConfig2.getAppContext()) + "____T3");
                            UMUpLog.upLog(TVParticularsActivity.this,"um_sign_yz",hashMap);
                            System.exit(0);
                            return;
                        }
                        AppLogger.d("关闭暂停广告");
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.removeAllViewsInLayout();

                        playing = true;
                        // Segmented playback seeks through the parts helper. The controls show
                        // only when the first part is playing.
                        if (isSubsection){
                            tvParticularsFlvcdUtils.subsectionSeek(seekTo);
                            if (tvParticularsFlvcdUtils.getModou().playPosition == 0){
                                superVodPlayerView.showControl();
                            }else{
                                superVodPlayerView.hideControl();
                            }
                        }else{
                            superVodPlayerView.showControl();
                            // The jump is skipped for URLs containing the host string in this
                            // condition.
                            if (seekTo > 0 && !isSubsection && !news_url.contains("tanshq.com")) {
                                AppLogger.d("跳转播放"+seekTo);
                                superVodPlayerView.seekTo(seekTo);
                            }
                        }
                        seekTo = 0;
                        if (myHandler != null) {
                            myHandler.sendEmptyMessageDelayed(VIEW_PLAY_ISACROSS_HIDE_BAR, 3000);
                        }
                        // The projection controller is created at the first start, and each later
                        // start only updates its URL and headers.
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
                        if (speed!=1.0){
                            superVodPlayerView.setSpeed(speed);
                            speed = 1.0;
                        }
                        // Success is reported once per episode. A reload of the same episode (same
                        // position, upForceSucceed false) is not counted again, while setSpik sets
                        // upForceSucceed for a new episode.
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

                        // The mobile-data toast appears once per page instance.
                        if (!NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("wifi") && isShowWifiTosat) {
                            ToastUtil.showTopToast("当前正在使用流量播放"+defName+"清晰度");
                            isShowWifiTosat = false;
                        }
                        break;
                }
            }
        });
    }

    public static void instens(Context context, String news_id) {
        Intent intent = new Intent(context, TVParticularsActivity.class);
        intent.putExtra("news_id", news_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断是否顺序播放
     */
    private boolean isPositionPlay() {
        if (!TextUtils.isEmpty(news_type) && mTVParticularsBean != null && !TextUtils.isEmpty(mTVParticularsBean.getUp_count())) {
            if ((news_type.equals("11") && mTVParticularsBean.getUp_count().equals("1")) || news_type.equals("12") || (news_type.equals("13") && mTVParticularsBean.getUp_count().equals("1"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pauses playback and hides every ad view before choosing the ad form. Type 8 shows a
     * full-screen ad and type 9 a reward ad, each after a 1 s notice; any other type takes the
     * pre-roll list. mAddata must be set, as the link answer does before calling this.
     */
    private void loadAD() {
        if (myHandler != null) {
            myHandler.removeMessages(AD_TIMER);
            AppLogger.d("测试remove", "remove4");
            myHandler.removeMessages(AD_TIMER_VIDEO);
            myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
        }
        AD_timer.setVisibility(View.GONE);
        rl_Ad_video.setVisibility(View.INVISIBLE);
        native_ad_container_cbx.setVisibility(View.INVISIBLE);
        image_cbx.setVisibility(View.INVISIBLE);
        video_container_cbx.setVisibility(View.INVISIBLE);
        rl_Ad_video.removeAllViews();
        superVodPlayerView.onPause();
        isAdShowing = true;

        View view = findViewById(R.id.look_jlad_toast);
        switch (mAddata.getType()) {

            case QUANPING_AD:
                view.setVisibility(View.VISIBLE);
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        findViewById(R.id.look_jlad_toast).setVisibility(View.GONE);
                        AD_JL.setVisibility(View.VISIBLE);
                        AppLogger.d("" + new Gson().toJson(mAddata));
                        ADQPVideoUtils.ins().LoadQPVideo(TVParticularsActivity.this, mAddata.getCode_list(), isFull ? 2 : 1, iv_jl_ad_ico, adShowChanger);
                    }
                }, 1000);
                break;
            case JILI_AD:
                findViewById(R.id.look_jlad_toast).setVisibility(View.VISIBLE);
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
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
        // Suggests the next title in the style-4 series after the current one, wrapping to the
        // first. For [A, B, C], B gives C, C gives A and an id not in the list gives A. Only lists
        // of two or more are used, and only one dialog is open at a time.
        if (showHomCenterAlertDialog != null && showHomCenterAlertDialog.isShowing()) {
            return;
        }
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
        // Direct and provider links ask once about mobile data; after the preference is stored
        // they resume directly. Parse links either run the parse with a full-screen ad or open the
        // web page.
        if (play_form.equals("1") || play_form.equals("3")) {
            //播放三方app
            if (PreferenceHelper.ins().getBooleanShareData("WHETHER_PROMPT", false)) {
                clickShoot();
            } else {
                netWifiDialog = DialogUtils.networkPlayDialog(this, false);
                netWifiDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
                            clickShoot();
                            ToastUtil.showTopToast("当前正在使用流量播放" + defName + "清晰度");
                        }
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
                    ADQPVideoUtils.ins().LoadQPVideo(this, new ArrayList<>(mTVParticularsBean.getFullscreen_ad_data().getCode_list()), isFull ? 2 : 1, iv_jl_ad_ico, adShowChanger);
                }
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.CLEAN_ERROR);
                // Each parse request appends a new id that no earlier request used, and only the
                // latest one is passed on. This lets the callback tell the current request apart
                // from earlier ones.
                playPassword.add(playPassword.size());
                AppLogger.d("传入play---" + playPassword.get(playPassword.size() - 1));
                // The episode number comes from pichs when it has this position, otherwise from
                // playNumber.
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
        // Switches to the next source: with next_num 2, taps move next through 1, 2, 0, 1 and so
        // on, and retry is cleared. Without alternatives a toast is shown. Exceptions, such as a
        // missing detail record while logging, are swallowed.
        try {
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

            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("news_name", mTVParticularsBean.getTitle());
            stringHashMap.put("site_name", site_name);
            stringHashMap.put("play_num", playingPosition + "");
            UMUpLog.upLog(this, "rest_play", stringHashMap);

        } catch (Exception e) {

        }
    }

    private void scheduleUp(final int time, final int total) {
        // Reports watch time at fixed intervals of real time; position is divided by the playback
        // speed, so 130 at speed 2 gives 65. The first reading only sets the baseline (upLog is
        // 0). With upLog 10 and upTime 60, a reading of 71 reports and moves upLog to 71; a seek
        // to 200 is outside the five-unit window, so it moves the baseline without reporting.
        double speed = superVodPlayerView.getSpeed();
        //上报，检查更新上报的时间点
        int i = (int) ((double) time / speed);
        AppLogger.d("打印计时" + i);
        if (i - upLog > upTime) {
            //超过上报间隔后的五秒内上报
            if (i - upLog < upTime + 5) {
                AppLogger.d("打印计时上报--" + upTime);
                upLog = i;
                final View toastView = findViewById(R.id.look_ad_toast);
                AnimatorUtis.showScrollAnimation(toastView, 0, toastView.getHeight() + DeviceUtil.dipToPixel(80f, this), null);

                API_User.ins().upTime(TAG, upTime, news_id, mTVParticularsBean.getTitle(), site, news_type, playingPosition, isFull ? 1 : 0, total, time, playingPosition, new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String response, int errCode, String errMsg, int exception, boolean isSuccess) {
                        if (errCode == 200) {
                            UpLoadTimerData upLoadTimerData = GsonUtils.json2Bean(response, UpLoadTimerData.class);
                            // is_plaque "1" shows a notice strip, hides it after 3 s through
                            // CLOSE_CHA and loads an interstitial that logs its display.
                            if (TextUtils.equals("1", upLoadTimerData.getIs_plaque())) {
                                //显示插屏广告
                                findViewById(R.id.look_ad_toast_root).setVisibility(View.VISIBLE);
                                View toastView = findViewById(R.id.look_ad_toast);
                                if (myHandler != null) {
                                    myHandler.sendEmptyMessageDelayed(CLOSE_CHA, 3000);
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
        // The baseline also resets when time runs backward, so a seek in either direction starts a
        // new interval.
        if (i - upLog > upTime || i - upLog < 0 || upLog == 0) {
            upLog = i;
        }
    }

    /**
     * 加载选集广告
     */
    private void selectPlayAd() {
        // A copy of the code list is passed, so the record keeps all its entries.
        if (mTVParticularsBean != null && mTVParticularsBean.getJi_ad_data() != null) {
            ArrayList<NewAdSubstituteAll> codeList = mTVParticularsBean.getJi_ad_data().getCode_list();
            ADEpisUtils.ins().loadAllAdList(TVParticularsActivity.this, mAdSelectBom, codeList == null ? null : new ArrayList<>(codeList));
        }
    }

    /**
     * 添加收藏
     */
    private void setCollect() {
        //用户登录
        if (!UserManager.ins().isLogin()) {
            // Guests are sent to login. The request carries 1 when the title is already collected,
            // and only a 200 answer flips the local state, icon and player button.
            LoginActivity.start(this, LoginActivity.LOGIN_COLLECT);
            return;
        }
        API_User.ins().addCollect(TAG, news_id, TextUtils.equals("1", mTVParticularsBean.getIs_collect()) ? 1 : 0, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int errCode, String errMsg, int exception, boolean isSuccess) {
                if (errCode == 200) {
                    if (TextUtils.equals("1", mTVParticularsBean.getIs_collect())) {
                        mTVParticularsBean.setIs_collect("0");
                        if (AppConfig2.isNightMode(TVParticularsActivity.this)) {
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
        // Attaches channel, title, site, episode and city to feedback. The channel comes from the
        // package channel, or DeviceUtil with "4" when that is empty.
        JSONObject extInfo = new JSONObject();
        try {
            if (TextUtils.isEmpty(WalleChannelReader.getChannel(AppConfig2.getAppContext()))) {
                extInfo.put("channel", DeviceUtil.getChannelName(AppConfig2.getAppContext(), "4"));
            } else {
                extInfo.put("channel", WalleChannelReader.getChannel(AppConfig2.getAppContext()));
            }
            extInfo.put("newsid", news_id);
            if (mTVParticularsBean != null) {
                extInfo.put("title", mTVParticularsBean.getTitle());
            } else {
                extInfo.put("title", "null");
            }
            extInfo.put("site_name", site_name);
            extInfo.put("number", playNumber);
            extInfo.put("os", 1);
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
        // Ignored while an ad covers the player. Leaving full screen sets the height to width × 9
        // / 16 with integer division, so a width of 1080 gives 607.
        if (isAdShowing) {
            return;
        }
        superVodPlayerView.setPlayBespread(isFullscreen);
        if (isFullscreen && !isFull) {
            isFull = true;
            rl_video_root.getLayoutParams().height = AppConfig2.getScreenHeight() + AppConfig2.getStatusBarHeight(this);
            hideNavigationBar();
            UMUpLog.upLog(this, "play_sertting_landscape");
            rl_Ad_video.removeAllViews();
            rl_Ad_video.removeAllViewsInLayout();
        } else if (isFull) {
            isFull = false;
            rl_video_root.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;
            superVodPlayerView.hideControl();
            showNavigationBar();
            UMUpLog.upLog(this, "play_sertting_window");
            rl_Ad_video.removeAllViews();
            rl_Ad_video.removeAllViewsInLayout();
        }
    }

    @Override
    protected void initHeadView() {
        // Swipe-back is off, so horizontal gestures reach the player.
        super.initHeadView();
        setSwipeBackEnable(false);

        initCommendList();
    }

    @Override
    public void initData() {

        playtStatistics("movie_read");

        try {
            API_TV.ins().getVideoDate(TAG, news_id, this, getVideoDateCallback);
            API_TV.ins().getSeriesList(TAG, news_id, seriesCallBack);
        } catch (Exception e) {
            AppLogger.d("界面异常信息" + e.getMessage());
            if (!isFinishing()) {
                ToastUtil.showToast("界面加载异常，请重试！");
                finish();
            }

        }
        initSignList();
        DetilUtils.showTvDetailTopAd(rl_detile_top_ad);
    }

    private void setHeadPositionNoti(final int spanCount, final int singleStart, final int singleEnd) {
        if (linearLayoutManager != null) {
            // Grid span rules for the recommendation list. Positions 1 to singleEnd take one
            // column and others take the full row. From position 2, an entry at
            // videoThmeDates[position - 1] marked as ad takes the full row. With size 10: position
            // 0 takes 3, position 4 takes 1, position 4 over an ad takes 3, and position 11 takes
            // 3.
            linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    rv_community.setItemAnimator(new DefaultItemAnimator());
                    //广告条目占满一行
                    if (position > 1) {
                        if (position < videoThmeDates.size()) {
                            if (TextUtils.equals("1", videoThmeDates.get(position - 1).getIs_ad_item())) {
                                return spanCount;
                            }
                        }
                    }
                    //区间内的条目只占一列
                    if (position >= singleStart && position <= singleEnd) {
                        return 1;
                    }

                    return spanCount;
                }
            });
        }
        if (mVideoThmeStyleAdapter != null) {//刷新
            mVideoThmeStyleAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 显示分享
     */

    private void showShareWindow() {
        // Reports that a share was shown. Any open share dialog is closed and a new one built, so
        // it always reflects the latest link.
        UMUpLog.upLog(this, "showShraeDialog");
        API_User.ins().shraUpLoad(TAG, news_id, "1", mTVParticularsBean.getTitle(), String.valueOf(playingPosition), null);
        if (playShareDialog != null && playShareDialog.isShowing()) {
            AppLogger.d("强制分享222");
            playShareDialog.dismiss();

            playShareDialog = new PlayShareDialog(this, mTVParticularsBean,tvPlayLinkItemBean, mShareCallBack);
            playShareDialog.show();
        } else {
            AppLogger.d("强制分享333");
            playShareDialog = new PlayShareDialog(this, mTVParticularsBean,tvPlayLinkItemBean, mShareCallBack);
            playShareDialog.show();
        }
    }

    private void setShareSource(String s) {
        HashMap<String, String> mUM = new HashMap<>();
        mUM.put("source", s);
        UMUpLog.upLog(TVParticularsActivity.this, "click_video_over_share_button", mUM);
    }

    /**
     * Clears this page's playback state before starting the page for newsId.
     */
    private void startNewsPage(String newsId) {
        goEliminate();
        instens(getApplicationContext(), newsId);
    }

    private void showAnimation(final View view) {
        // Posted so it runs after layout. It hides the sources row and fades the view in over 300
        // ms.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                wrl_sources.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(300);
                AnimatorSet set = new AnimatorSet();
                set.play(animator);
                set.start();

            }
        });
    }

    /**
     * 显示下载广告
     */
    private void showDowLoadAD() {
        // After permission is granted a full-screen ad plays when codes exist. Error, end and
        // no-ad cases all close the ad overlay and open the download choice, with a fast second
        // tap ignored.
        PermissionUtil.requestPermission(this, mStore, new OnPermissionListener() {
            @Override
            public void onGranted() {
                if (mTVParticularsBean != null && mTVParticularsBean.getFullscreen_ad_data() != null) {
                    if (mTVParticularsBean.getFullscreen_ad_data().getCode_list() != null) {
                        AD_JL.setVisibility(View.VISIBLE);
                        ADQPVideoUtils.ins().LoadQPVideo(TVParticularsActivity.this, new ArrayList<>(mTVParticularsBean.getFullscreen_ad_data().getCode_list()), isFull ? 2 : 1, iv_jl_ad_ico, new ADShowChanger() {
                            @Override
                            public void showError(String msg) {
                                adTimerOut();
                                if (!ClickUtil.isFastClick()) {
                                    dowloadVideo();
                                }
                            }

                            @Override
                            public void timerOut() {
                                adTimerOut();
                                if (!ClickUtil.isFastClick()) {
                                    dowloadVideo();
                                }
                            }
                        });
                    } else {
                        adTimerOut();
                        if (!ClickUtil.isFastClick()) {
                            dowloadVideo();
                        }
                    }
                } else {
                    adTimerOut();
                    if (!ClickUtil.isFastClick()) {
                        dowloadVideo();
                    }
                }

            }

            @Override
            public void onDenied() {
                ToastUtil.showBottomToast("没有存储权限，无法下载~");
            }
        });
    }

    /***
     * 主要内容视频播放器
     *
     * @param path
     * @return
     */
    private SuperPlayerModel startPlayer(String path, final ArrayList<TVPlayLinkItemBean.url_listItem> urlli) {
        // Starts the player for direct or provider links, or for a parse result. Other routes only
        // set the parse control and return null. The model takes settings from tvPlayLinkItemBean
        // and mTVParticularsBean, both of which must be set, and is_collect must be numeric.
        if (isFinishing()) return null;
        news_url = path;
        isSubsection = false;
        if (!play_form.equals("1") && !play_form.equals("3") && (!mParseTVHelp.isParseUrl || TextUtils.isEmpty(path))) {
            if (play_form.equals("2") && !isPlaySelecting) {//选集播放
                if (TextUtils.equals("1", isShowParse)) {
                    superVodPlayerView.setPlayWlRootVisible(true);
                } else {
                    superVodPlayerView.setPlayWlRootVisible(false);
                }
            }
            return null;
        }
        superVodPlayerView.resetPlayer();
        MySuperPlayerModel playerModel = new MySuperPlayerModel();
        playerModel.isNanguaIjkPlay = site;
        playerModel.playTimOut = tvPlayLinkItemBean.getPlay_timeout();
        playerModel.isIjkPlay = tvPlayLinkItemBean.getIs_ijk_play();
        playerModel.title = mTVParticularsBean.getTitle();
        playerModel.videoURL = path;
        playerModel.newsid = news_id;
        playerModel.definition = defName;
        playerModel.subtitleURL = subtitle_url;
        playerModel.mTVPlayLinkItemBean = tvPlayLinkItemBean;//传入播放地址数据
        playerModel.playindex = playingPosition;
        playerModel.play_load_time = play_load_time;
        playerModel.isSerVerPlay = is_use_sever == 1;
        playerModel.duration = -1;
        playerModel.isStartH265 = tvPlayLinkItemBean.getIs_strat_h265();
        if (play_header != null && play_header.size() > 0) {
            playerModel.mHeader = play_header;
        }
        if (ts_header != null && ts_header.size() > 0) {
            playerModel.mTSHeader = ts_header;
        }
        playerModel.indexDuration = -1;
        playerModel.isCollect = Integer.parseInt(mTVParticularsBean.getIs_collect());
        // Each url_listItem becomes a quality entry; its URL also feeds projection.
        ArrayList<TCVideoQulity> qualityList = new ArrayList<>();
        for (TVPlayLinkItemBean.url_listItem item : urlli) {
            TCVideoQulity item_ = new TCVideoQulity();
            item_.name = item.getDef_rate();
            item_.title = item.getDef_name();
            item_.url = item.getSurl();//供点播投屏使用
            qualityList.add(item_);
        }
        superVodPlayerView.setVideoQualityList(qualityList, playTVListPosition, isDowload == 1);

        // Projection first clears the shared controller position; both branches then start the
        // same way.
        if (isProjetionPlay) {
            TCVodControllerBase.mCurrent = 0;
            superVodPlayerView.playWithMode(playerModel, selectPlayDates, playingPosition, vip_count, true);
        } else {
            superVodPlayerView.playWithMode(playerModel, selectPlayDates, playingPosition, vip_count, true);
        }


        return playerModel;
    }

    private void statistics(boolean isVideoDateUp) {
        // Saves progress on the server and in history. The controller's live position is used
        // unless it is 0, in which case the saved resume text is used.
        if (this.mTVParticularsBean == null) return;
        API_TV.ins().addReadCollet(TAG, news_id, TextUtils.equals("0", String.valueOf(TCVodControllerBase.mCurrent)) ? current : String.valueOf(TCVodControllerBase.mCurrent), playingPosition, mpl_id);//统计录播进度
        HistoryActivity.addHisModle(news_id, mTVParticularsBean.getTitle(), "", mTVParticularsBean.getVer_pic(), mTVParticularsBean.getNews_type(), String.valueOf(playingPosition), TextUtils.equals("0", String.valueOf(TCVodControllerBase.mCurrent)) ? current : String.valueOf(TCVodControllerBase.mCurrent), String.valueOf(maxCurrent));
    }

    /***
     * 更新集数列表
     */
    private void updatePicList(boolean islist) {
        // Type "12" only updates the strip's counts. For "13" and "11", islist fetches the episode
        // list, otherwise only the highlight moves.
        if (pichAdapter != null) {
            if (news_type.equals("12")) {
                pichAdapter.PlayPosition = playingPosition;
                pichAdapter.vip_content = vip_count;
                pichAdapter.setVideoSize(selectPlayDates);
                pichAdapter.notifyDataSetChanged();
            } else if (news_type.equals("13") || news_type.equals("11")) {
                if (islist)
                    API_TV.ins().getEpisodeList(TAG, news_id, stringResponseCallback);
                else {
                    pichAdapter.PlayPosition = playingPosition;
                    pichAdapter.notifyDataSetChanged();
                }
            }

        }
        scrollToPosition(playingPosition, false);
    }

    /***
     * 设置选集
     *
     * @param playNumber
     */
    private boolean setSpik(int playNumber, boolean isReload) {
        // Moves playback to episode playNumber. The same episode without isReload does nothing. A
        // new episode resets counters, limits, the pre-roll and the share gate; a reload of the
        // same one only turns off the pre-roll and share. The link request goes out with a new
        // token. Returns true when a request was sent.
        if (isFinishing()) return false;
        AppLogger.d("打印下一集跳转" + playNumber + "--" + playingPosition);

        if (playNumber == playingPosition && !isReload) {
            return false;
        }
        if (!isUpLoadPlaylog) {
            // The episode being left is reported with code 2 when nothing was reported for it.
            upError(2);
        }
        isUpLoadPlaylog = false;

        superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.CLEAN_ERROR);//重置封面防止加载异常
        play_header = new HashMap<>();
        if (playNumber == playingPosition && !isFirst) {
            isLoadAd = false;
            isShare = false;

        } else {
            playingPosition = playNumber;
            retry = 0;
            isADPlays = false;
            next = 0;
            // seekTo is kept only when the target is the resume episode. A resume at "3" with
            // current "600" sets index 3 and seek 600, and the first setSpik(3, true) keeps it.
            if (!TextUtils.isEmpty(this.playNumber)) {
                if (Integer.parseInt(this.playNumber) != playingPosition) {
                    seekTo = 0;
                }
            }
            this.playNumber = "0";
            retry_num = 0;
            next_num = 0;
            subtitle_url = null;
            isPlayEnd = false;
            upForceSucceed = true;
            isLoadAd = true;
            play_form = "";
            site = "";
        }
        schedule = 0;
        isFirst = false;
        retry_num = 0;
        next_num = 0;
        pl_id = "";
        mpl_id = "";
        news_url = "";


        playing = false;
        //视频遮罩为切集类型
        superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.CUT_URL);
        superVodPlayerView.onPause();
        superVodPlayerView.hideLoding();
        AppLogger.d("spk1");

        // With the episode in pichs its link number is sent; otherwise the number is the position
        // plus one, so index 0 requests "1".
        if (pichs != null && pichs.size() > playNumber) {
            AppLogger.d("spk2");

            // Each URL request appends a new unique token. The last entry belongs to the request
            // just issued.
            playPassword.add(playPassword.size());
            AppLogger.d("传入play---" + playPassword.get(playPassword.size() - 1));
            API_TV.ins().getTvURL(TAG, mTVParticularsBean.getNews_id(), retry, next, pichs.get(playNumber).getPlaylink_num(), defName, TVParticularsActivity.this, newestPlayRequest());
        } else {
            AppLogger.d("spk3");
            if (isPositionPlay()) {
                AppLogger.d("spk4");

                playPassword.add(playPassword.size());
                AppLogger.d("传入play---" + playPassword.get(playPassword.size() - 1));
                API_TV.ins().getTvURL(TAG, mTVParticularsBean.getNews_id(), retry, next, playNumber + 1 + "", defName, TVParticularsActivity.this, newestPlayRequest());
            } else {
                ToastUtil.showToast("没有找到该剧集，请重试");
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
                return false;
            }
        }
        updatePicList(false);
        return true;
    }

    public void adError() {
        // Clears the ad flag and queues AD_ERROR, whose branch removes the ad views and resumes
        // play.
        isAdShowing = false;

        if (myHandler != null) {
            myHandler.removeMessages(AD_ERROR);

            myHandler.removeMessages(AD_TIMER);
            AppLogger.d("测试remove", "remove6");
            myHandler.removeMessages(AD_TIMER_VIDEO);
            myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
            myHandler.sendEmptyMessage(AD_ERROR);
        }

    }

    public void adTimerOut() {
        // Ends any ad overlay and resumes the player.
        rl_Ad_video.setVisibility(View.INVISIBLE);
        rl_Ad_video.removeAllViews();
        rl_Ad_video.setClickable(false);
        AD_timer.setVisibility(View.GONE);
        AD_JL.setVisibility(View.GONE);
        superVodPlayerView.onResume();
        isAdShowing = false;
    }

    public String getTimeQuantum() {
        // Label of the 15-minute slot of the current local time. At 14:37, 52620 s since midnight
        // divided by 900 gives slot 58, which yields "1430_1445". Any exception gives "Nal".
        try {

            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);//一天的开始时间
            long startTime = cal.getTime().getTime() / 1000;

            long currentTime = System.currentTimeMillis() / 1000;//当前时间

            long numofQ = (currentTime - startTime) / (15 * 60);//计算属于第几个时间段

            long timesp = (startTime + numofQ * 15 * 60) * 1000;
            long timesp1 = (startTime + (numofQ + 1) * 15 * 60) * 1000;
            return new SimpleDateFormat("HHmm").format(new Date(timesp)) + "_" + new SimpleDateFormat("HHmm").format(new Date(timesp1));
        } catch (Exception e) {


        }
        return "Nal";

    }

    public void goflvcdPlay(MySuperPlayerModel playModel, FlvcdDefInfo defInfo) {
        // Plays a segmented model from the provider route. It copies the link settings into the
        // model, marks playback segmented and lists definitions without URLs, since these have no
        // single address for projection.
        if (isFinishing()) return;
        playModel.newsid = news_id;
        playModel.playindex = playingPosition;
        playModel.definition = defName;
        playModel.subtitleURL = subtitle_url;
        playModel.mTVPlayLinkItemBean = tvPlayLinkItemBean;//传入播放地址数据
        playModel.isSerVerPlay = is_use_sever == 1;
        playModel.isStartH265 = tvPlayLinkItemBean.getIs_strat_h265();
        playModel.isNanguaIjkPlay = site;
        playModel.playTimOut = tvPlayLinkItemBean.getPlay_timeout();
        playModel.isIjkPlay = tvPlayLinkItemBean.getIs_ijk_play();

        isSubsection = true;
        defName = defInfo.getDef();
        news_url = playModel.videoURL;
        playModel.title = mTVParticularsBean.getTitle();

        playTVListPosition = defInfo.getSelectPosition();
        ArrayList<TCVideoQulity> qualityList = new ArrayList<>();
        for (String item : defInfo.getDefs()) {
            TVPlayLinkItemBean.url_listItem item_ = Utils.selectDef(item);
            TCVideoQulity item_1 = new TCVideoQulity();
            item_1.name = item_.getDef_rate();
            item_1.title = item_.getDef_name();
            item_1.url = ("");//供点播投屏使用
            qualityList.add(item_1);
        }

        superVodPlayerView.playWithMode(playModel, selectPlayDates, playingPosition, vip_count, false);
        superVodPlayerView.setVideoQualityList(qualityList, playTVListPosition, isDowload == 1);

    }

    /**
     * 全屏时隐藏系统导航栏
     */
    public void hideNavigationBar() {
        // Only in full screen. API 12–18 sets a fixed flag, while API 19 and later set one of two
        // flag values chosen by whether the play mode is 1.
        if (isFull) {
            int playMode = superVodPlayerView.getPlayMode();
            try {
                boolean playModeIsOne = playMode == 1;
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                    View decorView = getWindow().getDecorView();
                    decorView.setSystemUiVisibility(8);
                    decorView.setBackgroundColor(Color.parseColor("#000000"));
                } else if (Build.VERSION.SDK_INT >= 19) {
                    View decorView = getWindow().getDecorView();
                    decorView.setSystemUiVisibility(playModeIsOne ? 4102 : 5126);
                    decorView.setBackgroundColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        mPushAgent = PushAgent.getInstance(getApplication());

        initHeadView();
        AppConfig2.detailPageFlag = 1;

        shareUtil = new UMShareUtil(TVParticularsActivity.this, shareListener);

        Intent intent = getIntent();
        news_id = intent.getStringExtra("news_id");
        String defNameIntent = intent.getStringExtra("def");
        if (!TextUtils.isEmpty(defNameIntent)) {
            defName = defNameIntent;
        }
        speed = intent.getDoubleExtra("speed", 1);
        String currentIntent = intent.getStringExtra("current");
        if (!TextUtils.isEmpty(currentIntent)) {
            current = currentIntent;
        }
        // A floating mini player left by an earlier detail page is closed here. If it was playing
        // this same news_id, its episode and position are kept in playNumber and current and
        // isWindowPlay is set so playback can continue. The global is then cleared so no other
        // page reuses it.
        if (AppConfig2.floatPlayerView != null) {
            AppConfig2.floatPlayerView.closeMiniView();
            if (TextUtils.equals(AppConfig2.floatPlayerView.mCurrentSuperPlayerModel.newsid, news_id)) {
                current = "" + AppConfig2.floatPlayerView.mMyControllerlarge.current;
                playNumber = "" + AppConfig2.floatPlayerView.mCurrentSuperPlayerModel.playindex;
                isWindowPlay = true;
            }
            AppConfig2.floatPlayerView = null;
        }
        AppLogger.d("打印页面news_id" + news_id);
        tvParticularsFlvcdUtils = new TVParticularsFlvcdUtils(TVParticularsActivity.this, tvParticularsCallBack, superVodPlayerView);
        initplayVideChanged();
        EvtRunManager.Companion.startEvent(eventListener);
        load_more.setFooterVisibility(8);
        load_more.setAutoLoadMore(true);
        load_more.setLoadMoreHandler(this);
        load_more.setBackgroundColor(getResources().getColor(R.color.f6));
        load_more.loadMoreFinish(true, true);
        rv_community.setOnScrollYListener(new WrapRecyclerView.OnScrollYListener() {
            @Override
            public void onScrollY(int y0) {
                // Leaving the top of the list marks the episode ad as gone; returning to the top
                // reloads it once, after the detail record arrives.
                int position = 0;

                int itemCount = rv_community.computeVerticalScrollOffset();
                if (linearLayoutManager != null) {
                    position = linearLayoutManager.findFirstVisibleItemPosition();
                }
                if (itemCount != 0 && position != 0) {
                    if (!isLoadEspiAD) {
                        isLoadEspiAD = true;
                        AppLogger.d("rv_community", "广告消失");

                    }
                }
                if (position == 0) {
                    if (isLoadEspiAD) {
                        if (mTVParticularsBean != null) {
                            isLoadEspiAD = false;
                            AppLogger.d("rv_community", "重新加载csj选集广告");

                            selectPlayAd();
                        }
                    }
                }

            }
        });


    }

    public void objectionPlayStop() {
        // Returns playback from the device to the local player.
        isProjetionPlay = false;
        superVodPlayerView.onResume();
        superVodPlayerView.delectProjection();
    }

    @Override
    protected void onActivityResult(int requestCode, int res, Intent data) {
        // Forwards results to the share library and to any open game popup.
        super.onActivityResult(requestCode, res, data);
        AppLogger.d("打印code--" + requestCode + "resultCode" + res);
        UMShareAPI.get(this).onActivityResult(requestCode, res, data);
        if (popup != null) {
            popup.result(requestCode, res, data);
        }
    }

    @Override
    public void onActorSelect(int pos, SeriesInfo.SeriesListBean data) {
        // Opens the actor page for entries with an actor id and pauses playback first. Fast second
        // taps are ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(data.getActor_id())) {
            if (superVodPlayerView != null) {
                superVodPlayerView.onPause();
            }
            Intent intent2 = new Intent(TVParticularsActivity.this, ActorDetailActivity.class);
            intent2.putExtra("actorid", data.getActor_id());
            intent2.putExtra("title", mTVParticularsBean.getTitle());
            startActivity(intent2);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_intro: {
                if (mTVParticularsBean != null) {
                    tvParticularsIntroPopup = new TVParticularsIntroPopup(TVParticularsActivity.this, mTVParticularsBean, tvPlayLinkItemBean);
                    tvParticularsIntroPopup.show(vp_root);
                }
                playtStatistics("click_synopsis");
            }
            break;
            case R.id.rl_pitch_root: {
                // A new popup is built on each tap with the current counts; choosing an item
                // switches episode and scrolls the strip.
                tvSelectVideoPopup = new TVSelectVideoPopup(TVParticularsActivity.this, selectPlayDates, playingPosition, new SelectVideoAdapter.SelectVideoCallBack() {
                    @Override
                    public void select(int id) {

                        isPlaySelecting = true;
                        AppLogger.d("spik_log_7");
                        setSpik(id, false);
                        scrollToPosition(id, true);
                    }
                }, vip_count, pichs);
                tvSelectVideoPopup.show(vp_root);
                playtStatistics("click_preference");
            }
            break;
            case R.id.share:
            case R.id.txt_fenxiang:
            case R.id.iv_share: {
                if (mTVParticularsBean.getShare_info() != null) {
                    AppConfig2.showShare(this, mTVParticularsBean, false, null);
                }
                playtStatistics("click_share");
            }
            break;

            case R.id.txt_shoucang:
            case R.id.iv_collect:
            case R.id.collect: {
                setCollect();
            }
            break;
            case R.id.txt_huancun:
            case R.id.iv_dowload: {
                // With download off, fast repeat taps are ignored; otherwise the ad and refusal
                // toast follow.
                if (isDowload == 0) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                }
                showDowLoadAD();
            }
            break;
            case com.video.wanmei.R.id.close_ad: {
                // Closing the pre-roll stops the countdown, clears the views, resumes playback and
                // releases stored native ads.
                if (myHandler != null) {
                    myHandler.sendEmptyMessage(AD_DISSMISS);
                    isAdShowing = false;
                    close_ad.setVisibility(View.INVISIBLE);
                    AppLogger.d("ADTIME---1177");
                    myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                    AD_timer.setVisibility(View.GONE);
                    rl_Ad_video.removeAllViews();
                    rl_Ad_video.setClickable(false);
                    superVodPlayerView.onResume();
                    if (nativeUnifiedADData != null) {
                        nativeUnifiedADData.destroy();
                    }
                    if (nativeAdPreMovie != null) {
                        nativeAdPreMovie.b();
                    }
                    goneHongLuAd();

                }
            }
            break;
            case R.id.iv_back_share: {
                // Back first leaves full screen; only in portrait does it close the page.
                if (isFull) {
                    superVodPlayerView.settingSmallVideo();
                } else {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
            break;
            case R.id.iv_qieyuan: {
                restPlay();
            }
            break;

            case R.id.share_wx: {
                // The share buttons post 21776 with the platform, which eventListener handles.
                MessageCenter.getInstance().sendMessage(21776, 0, 0, SHARE_MEDIA.WEIXIN);
                setShareSource("wx");
            }
            break;
            case R.id.share_qq: {
                MessageCenter.getInstance().sendMessage(21776, 0, 0, SHARE_MEDIA.QQ);
                setShareSource("qq");
            }
            break;
            case R.id.share_wx_pyq: {
                MessageCenter.getInstance().sendMessage(21776, 0, 0, SHARE_MEDIA.WEIXIN_CIRCLE);
                setShareSource("wx_pyq");
            }
            break;
            case R.id.share_qzone: {
                MessageCenter.getInstance().sendMessage(21776, 0, 0, SHARE_MEDIA.QZONE);
                setShareSource("qzone");
            }
            break;
            case R.id.rebroad: {
                setShareSource("rebroad");
                playing = false;
                // Replay from the first episode; if it is already index 0, setSpik returns without
                // a new request and only resume applies.
                setSpik(0, false);
                superVodPlayerView.onResume();
                share_play_finally.setVisibility(View.GONE);
            }
            break;
            case R.id.rl_error: {
                // Retrying the failed load runs the whole detail load again.
                findViewById(R.id.rl_error).setVisibility(View.GONE);

                initData();
                playtStatistics("click_error");
            }
            break;
            case R.id.zhuigeng: {
                // is_traceup "0" follows the title, otherwise unfollows. Only a 200 answer updates
                // the button, the stored flag and the push tags.
                if (TextUtils.equals("0", mTVParticularsBean.getIs_traceup())) {
                    API_TV.ins().setCalendarState("", 1, mTVParticularsBean.getNews_id(), new StringResponseCallback() {
                        @Override
                        public boolean onStringResponse(String url, int state, String data, int type, boolean isCache) {
                            if (state == 200) {
                                zhuigeng_bg.setBackgroundColor(Color.parseColor("#f0f0f0"));
                                zhuigeng_text.setTextColor(Color.parseColor("#999999"));
                                zhuigeng_text.setText("已追");
                                DialogUtils.zhuigengDialog(TVParticularsActivity.this);
                                mTVParticularsBean.setIs_traceup("1");
                                mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                                    @Override
                                    public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                                        AppLogger.d("打印tag添加状态" + isSuccess + result.status);
                                    }
                                }, mTVParticularsBean.getUmeng_tag());
                                HashMap<String, String> umengMap = new HashMap<String, String>();
                                umengMap.put("state", "追更");
                                umengMap.put("trace_up", mTVParticularsBean.getTitle() + "_" + "追更");
                                UMUpLog.upLog(TVParticularsActivity.this, "play_trace_up", umengMap);
                            } else {
                                ToastUtil.showBottomToast(data);
                            }
                            return false;
                        }
                    });
                } else {
                    API_TV.ins().setCalendarState("", 2, mTVParticularsBean.getNews_id(), new StringResponseCallback() {
                        @Override
                        public boolean onStringResponse(String url, int state, String data, int type, boolean isCache) {
                            if (state == 200) {
                                if (null != mTVParticularsBean.getTraceup_btn_bg_color() && mTVParticularsBean.getTraceup_btn_bg_color().size() >= 2 && !TextUtils.isEmpty(mTVParticularsBean.getTraceup_btn_color())) {
                                    try {
                                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(mTVParticularsBean.getTraceup_btn_bg_color().get(0)), Color.parseColor(mTVParticularsBean.getTraceup_btn_bg_color().get(1))});
                                        zhuigeng_bg.setBackground(gradientDrawable);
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
                                mTVParticularsBean.setIs_traceup("0");
                                mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                                    @Override
                                    public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                                        AppLogger.d("打印tag删除状态" + isSuccess + result.status);
                                    }
                                }, mTVParticularsBean.getUmeng_tag());
                                HashMap<String, String> umengMap = new HashMap<String, String>();
                                umengMap.put("state", "取消追更");
                                umengMap.put("trace_up_cancel", mTVParticularsBean.getTitle() + "_" + "取消追更");
                                UMUpLog.upLog(TVParticularsActivity.this, "play_trace_up", umengMap);
                            } else {
                                ToastUtil.showBottomToast(data);
                            }
                            return false;
                        }
                    });
                }

            }
            break;
            case R.id.float_game_bt:
                popup = new GameWallWebPopup(this, mTVParticularsBean.getIs_show_game_score_gid());
                popup.show(vp_root);
                break;
            case R.id.iv_ad_back: {
                if (!isFinishing()) {
                    finish();
                }
            }
            break;

            case R.id.tv_bug_up:
            case R.id.txt_fankui: {
                HashMap<String, String> map = new HashMap();
                map.put("MANUFACTURER", android.os.Build.MANUFACTURER);
                map.put("MODEL", android.os.Build.MODEL);
                map.put("MANUFACTURER_MODEL", android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL);
                UMUpLog.upLog(this, "click_feedback", map);
                setFeedBackInfo();
                FeedBackActivity.startActivity(TVParticularsActivity.this);
            }
            break;
            case R.id.ll_comment: {
                // The comment list opens where the count stands; once it is open, a tap writes one.
                View fl_comment = findViewById(R.id.fl_comment);
                if (fl_comment.getVisibility() == View.VISIBLE) {
                    ((VideoCommentFragment) getSupportFragmentManager().findFragmentById(R.id.fl_comment)).setComments();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment, VideoCommentFragment.newInstance(news_id)).commit();
                    fl_comment.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_comment)).setText("写评论");
                }
            }
            break;
            case R.id.user_srcoll_hit:
                if (user_srcoll_hit != null) {
                    user_srcoll_hit.setVisibility(View.GONE);

                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Reports leaving with code 3 when the episode has no report. In mode 3 the player
        // survives in AppConfig2.floatPlayerView; otherwise it is released. The handler is cleared
        // and nulled last, so later posts are skipped.
        super.onDestroy();
        if (!isUpLoadPlaylog) {
            upError(3);
        }
        if (tvSelectVideoDowloadPopup != null) {
            // A download chosen in the popup starts when the page closes.
            tvSelectVideoDowloadPopup.startDowload();
        }
        try {
            // mode 3: the player keeps running as a floating window
            if (superVodPlayerView.getPlayMode() != 3) {
                superVodPlayerView.resetPlayer();
                superVodPlayerView.release();
                superVodPlayerView.resetPlayer();
                superVodPlayerView.setGC();
            } else {
                AppConfig2.floatPlayerView = superVodPlayerView;
                HashMap<String, String> umengMap = new HashMap<String, String>();
                try {
                    umengMap.put("type", mTVParticularsBean.getTongJiNews_type());
                    umengMap.put("movieid", news_id);
                    umengMap.put("site_name", site_name);
                    umengMap.put("title", mTVParticularsBean.getTitle());

                    umengMap.put("number", playNumber + "");
                    umengMap.put("next", next + "");
                    umengMap.put("retry", retry + "");
                    umengMap.put("NextAndRetry", retry + next + "");
                    umengMap.put("info", mTVParticularsBean.getTitle() + "_" + site_name + "_" + playNumber);
                } catch (Exception e) {
                }
                UMUpLog.upLog(TVParticularsActivity.this, "click_suspend_window", umengMap);
            }
        } catch (Exception e) {
        }
        if (nativeAdPreMovie != null) {
            nativeAdPreMovie.b();
        }
        if (superVodPlayerView != null) {
            EvtRunManager.Companion.delect(eventListener);
            goEliminate();
            System.gc();
        }

        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        myHandler = null;


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: full screen (refused while locked, kept while an ad shows),
        // the comment panel, then each popup. Only with none of these open does the page pause and
        // close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFull) {
                if (isLatching) {
                    ToastUtil.showToast("请先解除控制台锁");
                } else {
                    if (!isAdShowing) {
                        superVodPlayerView.settingSmallVideo();
                    }
                }
                return true;
            }
            if (findViewById(R.id.fl_comment).getVisibility() == View.VISIBLE) {
                findViewById(R.id.fl_comment).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_comment)).setText("评论");
                return true;
            }
            if (tvSelectVideoPopup != null && tvSelectVideoPopup.isShowing()) {
                tvSelectVideoPopup.dismiss();
                return true;
            }

            if (tvParticularsIntroPopup != null && tvParticularsIntroPopup.isShowing()) {
                tvParticularsIntroPopup.dismiss();
                return true;
            }
            if (tvSelectVideoDowloadPopup != null && tvSelectVideoDowloadPopup.isShowing()) {
                tvSelectVideoDowloadPopup.dismiss();
                return true;
            }
            if (tvParticularsactorPopup != null && tvParticularsactorPopup.isShowing()) {
                tvParticularsactorPopup.dismiss();

                return true;
            }
            superVodPlayerView.onPause();

            if (!isFinishing()) {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onLoadMore(LoadMoreState state) {

        comment_page++;
        if (!TextUtils.isEmpty(videoThmeDates.get(videoThmeDates.size() - 1).getNews_id())) {
            lastnewsid = videoThmeDates.get(videoThmeDates.size() - 1).getNews_id();
        }else {
            try {
                lastnewsid = videoThmeDates.get(videoThmeDates.size() - 2 ).getNews_id();
            } catch (Exception e) {
                lastnewsid = videoThmeDates.get(videoThmeDates.size() - 1).getNews_id();
            }
        }
        API_TV.ins().getVideoCorrelation(TAG, news_id, lastnewsid, comment_page, getCorrelaCallBack);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The mini window's expand, this page kept in the background: the page takes its own player back where it plays.
        if (superVodPlayerView.getPlayMode() == 3) {
            superVodPlayerView.removeMiniView();
            if (TextUtils.equals(news_id, intent.getStringExtra("news_id"))) return;
        }

        if(iv_loding_root != null) {
            loding_Animation.start();
            AnimatorUtis.showAlphaAnimation(iv_loding_root, 0, 1f);
            news_id = intent.getStringExtra("news_id");
            AppLogger.d("打印页面news_id"+news_id);
            playNumber = "0";
            playingPosition = 0;
            String currentIntent = intent.getStringExtra("current");
            if (!TextUtils.isEmpty(currentIntent)) {
                current = currentIntent;
            }
            superVodPlayerView.resetPlayer();
            if (nativeUnifiedADData != null)
                nativeUnifiedADData.destroy();
            if (nativeAdPreMovie != null) {
                nativeAdPreMovie.b();
            }
            initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        superVodPlayerView.onPause();
        if (mPartiularsProjectionScreenManeger != null) {
            mPartiularsProjectionScreenManeger.onPause();
        }
        statistics(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AD_JL.setVisibility(View.GONE);
        if (!isProjetionPlay && !isShare && !(share_play_finally.getVisibility() == View.VISIBLE) && !isWifiError && !"2".equals(play_form)){
            if(!(tvSelectVideoDowloadPopup != null && tvSelectVideoDowloadPopup.isShowing()))
                superVodPlayerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig2.isActivityAlive(TVParticularsActivity.this))
                            superVodPlayerView.onResume();
                    }
                }, 1000);
        }
        if (isFull)
            hideNavigationBar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (HttpUtils.isHttpError && !isFinishing())             //从服务器加载视频信息失败   退出
            finish();
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.resume();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nativeUnifiedADData.startVideo();
                }
            },100);
            if(isAdDestory) {
                if (nativeUnifiedADData != null)
                    nativeUnifiedADData.destroy();
            }
        }
        if (nativeAdPreMovie != null) {
            nativeAdPreMovie.e();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        super.onWindowFocusChanged(b);
        if (superVodPlayerView != null && isFull)
            hideNavigationBar();
    }

    /**
     * 统计播放
     *
     * @param eventName
     */
    public void playtStatistics(String eventName) {
        AppLogger.d("MobclickAgent.onEvent--------" + eventName);
        if (mTVParticularsBean == null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("event", eventName);
            UMUpLog.upLog(TVParticularsActivity.this, "movie_up_error_event", map);
        } else if (mTVParticularsBean != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", mTVParticularsBean.getTongJiNews_type());
            map.put("movieid", news_id);
            map.put("site_name", site_name);
            map.put("title", mTVParticularsBean.getTitle());
            map.put("number", "" + playNumber);
            map.put("next", "" + next);
            map.put("retry", "" + retry);
            map.put("info", mTVParticularsBean.getTitle() + "_" + site_name + "_" + playNumber);
            map.put("NextAndRetry", "" + (retry + next));
            AppLogger.d("点击---" + eventName);
            UMUpLog.upLog(TVParticularsActivity.this, eventName, map);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", mTVParticularsBean.getTongJiNews_type());
            map.put("movieid", news_id);
            map.put("site_name", site_name);
            map.put("title", mTVParticularsBean.getTitle());
            map.put("number", "" + playNumber);
            map.put("next", "" + next);
            map.put("retry", "" + retry);
            map.put("NextAndRetry", "" + (retry + next));
            map.put("info", mTVParticularsBean.getTitle() + "_" + site_name + "_" + playNumber);
            AppLogger.d("点击---" + eventName);
            UMUpLog.upLog(TVParticularsActivity.this, eventName, map);
        }
    }

    /**
     * Retries the same source up to retry_num, then moves to the next source and retries there.
     * With limits 2 and 1, calls go (retry, next) = (1,0), (2,0), (0,1), (1,1), (2,1), then stop.
     * The limits are those of the latest link answer and are 0 while a request is pending.
     */
    public void retryOrNextDing() {

        if (retry_num > 0 && retry < retry_num ) {
             retry++;
            setSpik(playingPosition,true);        //重试原地址
            AppLogger.d("retrylogB：" + retry);
        }else if (retry_num > 0 && next < next_num ) {
            retry = 0;
            AppLogger.d("retrylogC：" + retry);
            next++;
            setSpik(playingPosition,true);
        }else if (retry_num <= 0 && next < next_num ) {
            retry = 0;
            AppLogger.d("retrylogD：" + retry);
            next++;
            setSpik(playingPosition,true);
        }
    }

    /**
     * isPall2 first resets to the start. Types "12" and "11" keep a neighbour visible: with 20
     * episodes, index 10 scrolls to 11, 19 to 19 and 20 to 19. Type "13" scrolls straight to the
     * index after 500 ms.
     */
    public void scrollToPosition(final int position,boolean isPall2) {
        if(isPall2) {
            rv_pitch.scrollToPosition(0);
                 }

        if (news_type.equals("12") || news_type.equals("11")) {
            if(position < 4) {
                rv_pitch.scrollToPosition(0);

            }else {
                rv_pitch.postDelayed(new Runnable() {
                    public void run() {
                        if(selectPlayDates - position >= 2) {
                            rv_pitch.scrollToPosition(position + 1);
                        }else if(selectPlayDates - position >= 1) {
                            rv_pitch.scrollToPosition(position);
                        }else if(selectPlayDates - position >= 0) {
                            rv_pitch.scrollToPosition(position - 1);
                        }
                    }
                },300);
            }
        } else if (news_type.equals("13")) {
            rv_pitch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLogger.d("选择性滑动"+position);
                    rv_pitch.scrollToPosition(position);
                }
            },500);
        }
    }

    public void showNavigationBar() {
        // Restores the system bars when leaving full screen.
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                View v = this.getWindow().getDecorView();
                v.setSystemUiVisibility(0);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {

        }
    }

    public void theNextSetOf() {
        // Moves on only while more than 120 remain or when projecting: with maxCurrent 2700,
        // schedule 2500 moves on and 2600 shows the error cover. After the last episode projection
        // stops instead.
        if(schedule + 120 < maxCurrent || isProjetionPlay) {
            if (playingPosition + 1 >= selectPlayDates) {

                objectionPlayStop();

            } else {
                TCVodControllerBase.mCurrent = 0l;
                AppLogger.d("spik_log_11");
                setSpik(playingPosition + 1,false);
                ToastUtil.showBottomToast("自动播放下一集");
            }
        }else {
            superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR);
        }
    }

    /**
     * Tries pre-roll sources in order. It removes the head of the list and loads it; a failure
     * calls this again with the rest. With A, B and C all failing the list empties, AD_ALL_ERROR
     * is logged and showError ends the ad. In debug builds the test_ad preference can force the ad
     * type.
     */
    public void tpADlistload(ADData adData, final ArrayList<NewAdSubstituteAll> adList, boolean isShowready) {

        if(adShowVideoChanger == null ) {
            adError();
            return;
        }
        // 广告拉取失败，直接进入详情
        if (adList == null) {
            adShowVideoChanger.showError("");
        } else if (adList.size() == 0) {
            HashMap<String,String> map = new HashMap<>();
            map.put("ad_name","前贴");
            UMUpLog.upLog(TVParticularsActivity.this,"AD_ALL_ERROR",map);
            adShowVideoChanger.showError("");
        } else {
            // 轮询每个广告请求 如果成功就显示广告 如果失败那就继续
            final NewAdSubstituteAll bean = adList.get(0);
            adList.remove(bean);
            qtAdType = bean.getAd_company_id();

            AppLogger.d("打印前贴广告"+qtAdType);
            ADCallHelper callHelper = new ADCallHelper(adShowVideoChanger) {
                @Override
                public void showError(String error) {
                    super.showError(error);
                    AppLogger.d("logADs----前贴广告失败原因：" + error);
                    tpADlistload(adData, adList, isShowready);
                }
            };
            /**************************************广告测试************************************************/
            if(AppConfig2.isDebug) {
                int  geLocalData = PreferenceHelper.ins().getIntShareData("test_ad",0);
                if(AdHelper.statusOne == 0) {
                    if (geLocalData > 0) {
                        qtAdType = String.valueOf(geLocalData);
                        if (!TextUtils.equals(qtAdType, "19")) {
                            bean.setCode_id(null);
                        }
                        AppLogger.d("logADs----当前设置为强制类型广告" + qtAdType);
                    }
                }else {
                    if (geLocalData > 0) {
                        if (geLocalData == Integer.parseInt(qtAdType)) {
                            AppLogger.d("logADs----当前设置为强制类型广告" + qtAdType);
                        }else {
                            callHelper.showError("测试广告未达成");
                            return;
                        }
                    }
                }
            }

            if(mQtAdutils == null)
                mQtAdutils = new ADQtAdutils();
            isAdTimer = true;
            isAdDestory = false;
            mQtAdutils.loadAds(TVParticularsActivity.this, qtAdType, bean, adData,callHelper,rl_Ad_video,isFull,native_ad_container_cbx,image_cbx,video_container_cbx,isShowready);

        }
    }

    /**
     * Loads the pre-roll from the player ad data. isSkp false shows the back button. The skip time
     * comes from the data or is 5, and without codes the ad ends at once.
     */
    public void tpADload(boolean isSkp) {
        if(!isSkp) {
            iv_ad_back.setVisibility(View.VISIBLE);
        }
        ADData ad = null ;
        if (mTVParticularsBean != null && mTVParticularsBean.getPlayer_ad_data() != null) {
            ad = mTVParticularsBean.getPlayer_ad_data();
        }
        if (null != ad && null != ad.getCode_list() && ad.getCode_list().size() > 0) { // 如果返回参数正确那么加载广告列表
            if (ad != null && ad.getSkip_time() >= 0) {
                adTimer = ad.getSkip_time();
                long_time = ad.getLong_time();
            } else {
                adTimer = 5;
            }
            close_ad.setVisibility(View.INVISIBLE);

            rl_Ad_video.removeAllViews();
            rl_Ad_video.removeAllViewsInLayout();
            // A copy of the bean's code list is handed over, so the bean keeps all its sources.
            tpADlistload(ad,new ArrayList<>(ad.getCode_list()),isSkp);
        } else {
            adError();
        }
    }

    /**
     * Logs projection success or failure with the title and URL.
     */
    public void tvStatistics(boolean isPlay) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("newsid", news_id);
        map.put("playNumber", "" + playNumber);
        map.put("playName", "" + tv_title.getText().toString());
        map.put("url", "" + news_url);
        if (isPlay) {
            UMUpLog.upLog(TVParticularsActivity.this, "tv_play_success", map);
        } else {
            UMUpLog.upLog(TVParticularsActivity.this, "tv_play_error", map);
        }
    }

    /**
     * Reports playback state to the server. Code 0 is failure, 1 success at start, 2 leaving an
     * episode and 3 leaving the page. Failures also log events keyed by the 15-minute slot. An
     * exception message longer than 220 characters is cut to 200.
     */
    public void upError(final int upcode) {
        isUpLoadPlaylog = true;
        if(upcode == 0 ) {
            if (!TextUtils.isEmpty(site)) {
                HashMap<String, String> map = new HashMap<String, String>();
                try {
                    map.put(getTimeQuantum(), news_id + "_" + (TextUtils.isEmpty(cp_id) ? "cpidNal" : cp_id) + "_" + ((mTVParticularsBean != null && !TextUtils.isEmpty(mTVParticularsBean.getTitle())) ? mTVParticularsBean.getTitle() : "titleNal") + "_" + playNumber);
                } catch (Exception e) {
                    map.put(getTimeQuantum(), news_id + "_Nal");
                }
                MobclickAgent.onEventValue(TVParticularsActivity.this, "movie_video_cv_faild_" + site, map, 1);
            } else
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(getTimeQuantum(), news_id);
                UMUpLog.upLog(TVParticularsActivity.this, "movie_error_not_site", map);
            }

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("cp_id", cp_id + "__" + is_use_sever);
            try {
                map.put(getTimeQuantum(), news_id + "_" + (TextUtils.isEmpty(cp_id) ? "cpidNal" : cp_id) + "_" + (TextUtils.isEmpty(site_name) ? "siteNal" : site_name) + "_" + ((mTVParticularsBean != null && !TextUtils.isEmpty(mTVParticularsBean.getTitle())) ? mTVParticularsBean.getTitle() : "titleNal") + "_" + playNumber);
            } catch (Exception e) {
                map.put(getTimeQuantum(), news_id + "_Nal");
            }
            MobclickAgent.onEventValue(TVParticularsActivity.this, "movie_video_cv_faild", map, 1);

            playtStatistics("movie_read_error");
        }
        try {
               AppLogger.d("打印上报进度"+schedule);
            API_User.ins().playErrorUpdate(TAG, news_id, pl_id, mpl_id, upcode, (mTVParticularsBean != null) ? mTVParticularsBean.getTitle() : "", site, playNumber, play_form
                    , cp_id, isSubsection ?tvParticularsFlvcdUtils.getModou().playPosition:0
                    , news_url,Utils.transMapToString(play_header)
                    ,mTVParticularsBean.getTongJiNews_type(),retry,next,(int)schedule,isADPlays?1:0,null);

        } catch (Exception e) {
            AppLogger.d("上报出错");
            HashMap<String, String> map1 = new HashMap<String, String>();
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().length() > 220)
                map1.put("exception", e.getMessage().substring(0, 200));
            else if (!TextUtils.isEmpty(e.getMessage())) {
                map1.put("exception", e.getMessage());
            } else {
                map1.put("exception", "null");
            }
            map1.put(getTimeQuantum(), "" + news_id);
            UMUpLog.upLog(TVParticularsActivity.this, "movie_error_up_error", map1);
        }
    }

    /**
     * Reports a local parse error, keeping the message only when it contains "error_code". The
     * episode number is sent as the index plus one.
     */
    public void upLoactionError(int cmd, String id) {
        if(TextUtils.isEmpty(id) || !id.contains("error_code"))
            id = "";
        try {

            API_User.ins().playLocationErrorUpdate(TAG, news_id, pl_id, mpl_id, "0", mTVParticularsBean.getTitle(), site, playingPosition + 1, play_form
                    , cp_id, tvParticularsFlvcdUtils.getModou() == null?0:tvParticularsFlvcdUtils.getModou().playPosition ,cmd, id,null);

        } catch (Exception e) {
            AppLogger.d("上报出错");
        }
    }

    /**
     * Opens the page with a resume position in current.
     */
    public static void instens(Context mContext, String news_id, String plid, String current) {
        Intent intent = new Intent(mContext, TVParticularsActivity.class);
        intent.putExtra("news_id", news_id);
        intent.putExtra("current", current);
        intent.putExtra("plid", plid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Also passes a speed and definition, which initView applies to the first start.
     */
    public static void instens(Context mContext, String news_id, String plid, String current,Double speed,String def) {
        Intent intent = new Intent(mContext, TVParticularsActivity.class);
        intent.putExtra("news_id", news_id);
        intent.putExtra("current", current);
        intent.putExtra("plid", plid);
        intent.putExtra("speed",speed);
        intent.putExtra("def",def);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Starts the player in both cases. On mobile data without the operator preference, the warning
     * is shown once as well.
     */
    private void definitionSelect(final String url,final  ArrayList<TVPlayLinkItemBean.url_listItem> linkItems) {
        if (!NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("wifi") && !PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
            superPlayerModel = startPlayer(url, linkItems);
            if(!alreadyWifiError) {
                isWifiError = true;
                superVodPlayerView.setWIFIError();
            }
        } else
            superPlayerModel = startPlayer(url, linkItems);
    }
}
