package com.video.lizhi.future.video.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.ClickUtil;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.controller.TCVodControllerBase;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.future.video.adapter.PichAdapter;
import com.video.lizhi.future.video.adapter.TVSeriesItemAdapter;
import com.video.lizhi.future.video.adapter.VideoRecommendStyleAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.DetilUtils;
import com.video.lizhi.utils.ParseTVHelp;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.ad.ADQPVideoUtils;
import com.video.lizhi.utils.net.AESKeyResponseCallback;
import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;
import com.video.lizhi.utils.views.dialog.PlayShareDialog;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerModel;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TVParticularsActivity extends TVLayoutActivity implements LoadMoreHandler, View.OnClickListener, TVSeriesItemAdapter.OnSeriesItemListener {
    private GridLayoutManager linearLayoutManager;
    private TVParticularsBean mTVParticularsBean;
    private VideoRecommendStyleAdapter mVideoThmeStyleAdapter;
    private String news_id;
    private String news_type;
    private String news_url;
    private PichAdapter pichAdapter;
    private String pl_id;
    private PlayShareDialog playShareDialog;
    private int selectPlayDates;
    private String subtitle_url;
    private TVPlayLinkItemBean tvPlayLinkItemBean;
    private List<VideoThmeStyleModel> videoThmeDates;
    private String TAG = "TVParticularsActivity";
    private int playingPosition;
    private ArrayList<PichVariethBean> pichs;
    private boolean playing;
    private int playTVListPosition;
    boolean isProjetionPlay;
    private int seekTo;
    private String mpl_id;
    private String current;
    private String playNumber;
    private String defName;
    private String play_form;
    private boolean isPlaySelecting;
    private int vip_count;
    private boolean isSubsection;
    private long schedule;
    private String site;
    private ArrayList<Integer> playPassword;
    private boolean isAdShowing;
    private boolean isLoadAd;
    private int isDowload;
    private HashMap<String, String> play_header;
    private HashMap<String, String> ts_header;
    private boolean upForceSucceed;//是否播放
    private int next;
    private int retry;
    private int next_num;
    private int retry_num;
    private long maxCurrent;
    private boolean isShare;
    private boolean isFirst;
    private int play_load_time;
    private boolean isFull;
    private String isShowParse;
    private ParseTVHelp mParseTVHelp;
    private int is_use_sever;
    private boolean isADPlays;
    private boolean isPlayEnd;
    private boolean isUpLoadPlaylog;
    Handler myHandler;
    AESKeyResponseCallback getTVDateCallBack;
    PlayShareDialog.ShareCallBack mShareCallBack;
    StringResponseCallback stringResponseCallback;
    private String[] mStore;
    StringResponseCallback getVideoDateCallback;
    final StringResponseCallback seriesCallBack;

    @Override
    protected void initHeadView() {
        super.initHeadView();
        // Swipe-back is turned off for this screen.
        setSwipeBackEnable(false);

        initCommendList();
    }

    @Override
    public void initData() {

        playtStatistics("movie_read");

        // If either request cannot be issued, the user is told and the screen closes unless it is
        // already finishing. The sign list and top ad are set up afterwards either way.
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

    /**
     * Sets how many columns each row takes. Adapter position p is checked against videoThmeDates
     * at p - 1, so the list is read one position behind the adapter. An ad item from position 2 on
     * takes the full row. Positions singleStart..singleEnd, inclusive, take one column each.
     * Everything else, including positions 0 and 1, takes the full width.
     */
    private void setHeadPositionNoti(final int spanCount, final int singleStart, final int singleEnd) {
        if (linearLayoutManager != null) {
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
        UMUpLog.upLog(this, "showShraeDialog");
        API_User.ins().shraUpLoad(TAG, news_id, "1", mTVParticularsBean.getTitle(), String.valueOf(playingPosition), null);
        // An open share dialog is dismissed before a new one is built, so only one is ever shown.
        // mTVParticularsBean must already be loaded.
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

    private void startNewsPage(String newsId) {
        goEliminate();
        instens(getApplicationContext(), newsId);
    }

    private void showAnimation(final View view) {
        // Posted so it runs after the view is attached. The sources area is hidden when this view
        // appears.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                wrl_sources.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(300);
                AnimatorSet set = new AnimatorSet();
                set.start();

            }
        });
    }


    /**
     * 显示下载广告
     */
    private void showDowLoadAD() {
        PermissionUtil.requestPermission(this, mStore, new OnPermissionListener() {
            @Override
            public void onGranted() {
                // The download starts after the ad fails or times out, or at once when there is no
                // ad data. The fast-click check keeps a burst of callbacks from starting it more
                // than once.
                if (mTVParticularsBean != null && mTVParticularsBean.getFullscreen_ad_data() != null) {
                    if (mTVParticularsBean.getFullscreen_ad_data().getCode_list() != null) {
                        AD_JL.setVisibility(View.VISIBLE);
                        // Full screen passes 2, otherwise 1.
                        ADQPVideoUtils.ins().LoadQPVideo(TVParticularsActivity.this, mTVParticularsBean.getFullscreen_ad_data().getCode_list(), isFull ? 2 : 1, iv_jl_ad_ico, new ADShowChanger() {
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
        if (isFinishing()) return null;
        news_url = path;
        isSubsection = false;
        // Play forms "1" and "3" always build a player. Any other form needs an active parsed URL
        // and a non-empty path, otherwise null is returned and nothing plays.
        if (!play_form.equals("1") && !play_form.equals("3") && (!mParseTVHelp.isParseUrl || TextUtils.isEmpty(path))) {
            // For form "2" outside episode selection, isShowParse equal to "1" shows the
            // alternate-source area, and any other value hides it.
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
        // getIs_collect must hold an integer string here.
        playerModel.isCollect = Integer.parseInt(mTVParticularsBean.getIs_collect());
        ArrayList<TCVideoQulity> qualityList = new ArrayList<>();
        // One quality entry per returned URL. Its url is kept so casting can use it, and
        // playTVListPosition marks the selected one.
        for (TVPlayLinkItemBean.url_listItem item : urlli) {
            TCVideoQulity item_ = new TCVideoQulity();
            item_.name = item.getDef_rate();
            item_.title = item.getDef_name();
            item_.url = item.getSurl();//供点播投屏使用
            qualityList.add(item_);
        }
        superVodPlayerView.setVideoQualityList(qualityList, playTVListPosition, isDowload == 1);

        // Casting playback first resets the shared progress to 0 so it does not start from the
        // previous position.
        if (isProjetionPlay) {
            TCVodControllerBase.mCurrent = 0;
            superVodPlayerView.playWithMode(playerModel, selectPlayDates, playingPosition, vip_count, true);
        } else {
            superVodPlayerView.playWithMode(playerModel, selectPlayDates, playingPosition, vip_count, true);
        }


        return playerModel;
    }


    private void statistics(boolean isVideoDateUp) {
        if (this.mTVParticularsBean == null) return;
        // A shared progress of 0 falls back to the saved `current`. The history entry below uses
        // the same rule.
        API_TV.ins().addReadCollet(TAG, news_id, TextUtils.equals("0", String.valueOf(TCVodControllerBase.mCurrent)) ? current : String.valueOf(TCVodControllerBase.mCurrent), playingPosition, mpl_id);//统计录播进度
        HistoryActivity.addHisModle(news_id, mTVParticularsBean.getTitle(), "", mTVParticularsBean.getVer_pic(), mTVParticularsBean.getNews_type(), String.valueOf(playingPosition), TextUtils.equals("0", String.valueOf(TCVodControllerBase.mCurrent)) ? current : String.valueOf(TCVodControllerBase.mCurrent), String.valueOf(maxCurrent));
    }


    /***
     * 更新集数列表
     */
    private void updatePicList(boolean islist) {
        if (pichAdapter != null) {
            // Type "12" refreshes the list in place with VIP count and size. Types "13" and "11"
            // refetch the whole list when islist is true, otherwise they only move the highlight.
            // The list is scrolled to the playing episode in every case.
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
        if (isFinishing()) return false;
        AppLogger.d("打印下一集跳转" + playNumber + "--" + playingPosition);

        // Asking for the episode already playing does nothing unless isReload is set; false tells
        // the caller nothing was started.
        if (playNumber == playingPosition && !isReload) {
            return false;
        }
        // The play log for the episode being left is reported before the flags are reset.
        if (!isUpLoadPlaylog) {
            upError(2);
        }
        isUpLoadPlaylog = false;

        // The cover is cleared first so a previous error cover is not left showing. It is then
        // switched to the episode-change cover below.
        superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.CLEAN_ERROR);//重置封面防止加载异常
        play_header = new HashMap<>();
        // A reload of the same episode after the first load keeps retry, next, seekTo and the
        // headers state, and only re-arms the ad and share flags. A different episode, or the
        // first load, resets all per-episode state.
        if (playNumber == playingPosition && !isFirst) {
            isLoadAd = false;
            isShare = false;

        } else {
            playingPosition = playNumber;
            retry = 0;
            isADPlays = false;
            next = 0;
            // The saved seek position is kept only when the remembered episode number matches the
            // target. Any other episode starts from 0.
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
        // These are cleared on every path, whether the episode changes or is reloaded.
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

        if (pichs != null && pichs.size() > playNumber) {
            AppLogger.d("spk2");

            // Each URL request appends a random token. The last entry belongs to the request just
            // issued.
            playPassword.add((int) (Math.random() * 100));
            AppLogger.printObject("传入play---" + playPassword.get(playPassword.size() - 1));
            // When the episode list covers this index, the server is asked with that entry's
            // playlink number.
            API_TV.ins().getTvURL(TAG, mTVParticularsBean.getNews_id(), retry, next, pichs.get(playNumber).getPlaylink_num(), defName, TVParticularsActivity.this, getTVDateCallBack);
        } else {
            AppLogger.d("spk3");
            if (isPositionPlay()) {
                AppLogger.d("spk4");

                playPassword.add((int) (Math.random() * 100));
                AppLogger.printObject("传入play---" + playPassword.get(playPassword.size() - 1));
                // Without a list entry, the index is turned into a 1-based episode number, so
                // index 0 requests "1".
                API_TV.ins().getTvURL(TAG, mTVParticularsBean.getNews_id(), retry, next, playNumber + 1 + "", defName, TVParticularsActivity.this, getTVDateCallBack);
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
        isAdShowing = false;

        // All pending 1101–1104 messages are dropped before 1102 is posted, so exactly one 1102 is
        // queued.
        if (myHandler != null) {
            myHandler.removeMessages(1102);

            myHandler.removeMessages(1101);
            AppLogger.d("测试remove", "remove6");
            myHandler.removeMessages(1103);
            myHandler.removeMessages(1104);
            myHandler.sendEmptyMessage(1102);
        }

    }

    /**
     * Hides and empties the ad container, then resumes the main player.
     */
    public void adTimerOut() {
        rl_Ad_video.setVisibility(View.INVISIBLE);
        rl_Ad_video.removeAllViews();
        rl_Ad_video.setClickable(false);
        AD_timer.setVisibility(View.GONE);
        AD_JL.setVisibility(View.GONE);
        superVodPlayerView.onResume();
        isAdShowing = false;
    }


    public String getTimeQuantum() {
        try {

            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);//一天的开始时间
            long startTime = cal.getTime().getTime() / 1000;

            // The slot is whole 15-minute blocks since local midnight. At 09:37:20 that is 34640
            // s, and 34640 / 900 = 38, so the slot starts at 38 * 900 s (09:30) and the method
            // returns "0930_0945". In the last slot of the day the end wraps to "2345_0000".
            long currentTime = System.currentTimeMillis() / 1000;//当前时间

            long numofQ = (currentTime - startTime) / (15 * 60);//计算属于第几个时间段

            long timesp = (startTime + numofQ * 15 * 60) * 1000;
            long timesp1 = (startTime + (numofQ + 1) * 15 * 60) * 1000;
            return new SimpleDateFormat("HHmm").format(new Date(timesp)) + "_" + new SimpleDateFormat("HHmm").format(new Date(timesp1));
        } catch (Exception e) {


        }
        // Returned only when building the label throws.
        return "Nal";

    }

    public void goflvcdPlay(MySuperPlayerModel playModel, FlvcdDefInfo defInfo) {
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

        // Marks this playback as segmented. Quality URLs are left empty, so these entries carry
        // nothing for casting.
        isSubsection = true;
        // The player's definition is set before defName is overwritten, so the model keeps the
        // previous name.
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

        // Playback starts before the quality list is set, the reverse of startPlayer.
        superVodPlayerView.playWithMode(playModel, selectPlayDates, playingPosition, vip_count, false);
        superVodPlayerView.setVideoQualityList(qualityList, playTVListPosition, isDowload == 1);

    }

    /**
     * 全屏时隐藏系统导航栏
     */
    public void hideNavigationBar() {
        // Only applies in full screen. Play mode 1 and other modes use different flag sets on API
        // 19+. API 12–18 uses a single flag. Failures are ignored.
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
}
