package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.NetUtils;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.qamob.api.core.nativead.a_2;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.controller.TCVodControllerBase;
import com.umeng.analytics.MobclickAgent;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.video.adapter.TVSeriesItemAdapter;
import com.video.lizhi.projection.ProjectionController;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.utils.ADCallHelper;
import com.video.lizhi.utils.ADQtAdutils;
import com.video.lizhi.utils.ADShowVideoChanger;
import com.video.lizhi.utils.AnimatorUtis;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.TVParticularsFlvcdUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.ad.ADData;
import com.video.lizhi.utils.views.popup.TVSelectVideoDowloadPopup;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TVParticularsActivity extends TVLayoutActivity implements LoadMoreHandler, View.OnClickListener, TVSeriesItemAdapter.OnSeriesItemListener {

    private String TAG = TVParticularsActivity.class.getSimpleName();

    private String news_id;
    private String news_type;
    private String play_form;

    private int comment_page;
    private String lastnewsid;

    boolean isProjetionPlay;
    private ProjectionController mPartiularsProjectionScreenManeger;

    private SuperPlayerModel superPlayerModel;
    private String cp_id;
    private TVSelectVideoDowloadPopup tvSelectVideoDowloadPopup;


    private List<VideoThmeStyleModel> videoThmeDates;
    private int selectPlayDates;

    private int playingPosition;

    private TVParticularsBean mTVParticularsBean;
    private String mpl_id;

    private boolean isWifiError;
    private boolean isFull;

    private String playNumber;
    private String news_url;
    private String site;
    private String site_name;

    private boolean alreadyWifiError;                //默认是第一次播放  为了切换清晰度等操作设置  并不是真实断网
    private int is_use_sever;
    private int retry;                      //重试次数
    private int next;                       //重选线路
    private int retry_num;                  //反馈设置重试次数
    private int next_num;                   //反馈设置重选次数

    private HashMap<String, String> play_header;    //请求播放视频的头文件
   private String pl_id;

    private long maxCurrent;                //最大播放进度  如果到这个进度显示加载错误

    private long schedule;

    private boolean isShare;




    private ADQtAdutils mQtAdutils;
    private String qtAdType;
    private NativeUnifiedADData nativeUnifiedADData;

    private a_2 nativeAdPreMovie;

    private int upLog = 0 ;
    /**************************************************默认广告***************************************************/
    private boolean isAdDestory;

    private TVParticularsFlvcdUtils tvParticularsFlvcdUtils;
    private boolean isSubsection;

    private boolean isAdTimer;
    private int adTimer;
    private int long_time;
    private boolean isUpLoadPlaylog;
    private boolean isADPlays;
    ADShowVideoChanger adShowVideoChanger;

    StringResponseCallback getCorrelaCallBack;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public interface PichAdapterCallBack {
        void onPichSelected(int position);
    }

    /**
     * comment_page is incremented before the request, so the first load-more asks for page 1 above
     * the initial value.
     */
    @Override
    public void onLoadMore(LoadMoreState state) {

        comment_page++;
        // The request is keyed by the last item's news_id. An entry with an empty id falls back to
        // the one before it. With a single item, index size-2 is -1, so the catch uses the last
        // item anyway.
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

        // A new news_id reloads the page only after the layout exists. Episode and play number are
        // reset to the start, and the old player and ads are released before initData.
        if(iv_loding_root != null) {
            loding_Animation.start();
            AnimatorUtis.showAlphaAnimation(iv_loding_root, 0, 1f);
            news_id = intent.getStringExtra("news_id");
            AppLogger.d("打印页面news_id"+news_id);
            playNumber = "0";
            playingPosition = 0;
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
        // Playback resumes only when none of these are true: projecting, sharing, the
        // share-finished overlay is showing, the mobile-data warning is up, play_form is "2", or
        // the download popup is open.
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

        // A failed video-info load leaves nothing to show, so the page closes on return.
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
        // Without a bean, only the event name is logged, under movie_up_error_event.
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
            // NextAndRetry is the sum of both counters. For example, retry 2 and next 1 send "3".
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
     * Each source gets retry_num retries before the next line is tried, and switching lines resets
     * retry to 0 so the new line gets its own retries. For example, with retry_num=2 and
     * next_num=1 the order is retry 1, retry 2, next 1, retry 1, retry 2, and then nothing more
     * happens. With retry_num <= 0, only lines are switched.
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



    public void scrollToPosition(final int position,boolean isPall2) {
        // isPall2 resets the list to the top before any type-specific scroll.
        if(isPall2) {
            rv_pitch.scrollToPosition(0);
                 }

        // For types 11 and 12, the list scrolls so the selected episode has a neighbour in view.
        // For example, with 20 episodes and position 10, it scrolls to 11. Positions under 4 go to
        // the top, and positions beyond selectPlayDates do not scroll.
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
        try {
            // Clearing the flags shows the bars again, and exceptions are ignored.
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

    /**
     * Moves to the next episode only when schedule is more than 120 short of maxCurrent, or while
     * projecting. For example, with maxCurrent 3000, a schedule of 2800 advances but 2900 shows
     * the play error cover.
     */
    public void theNextSetOf() {
        if(schedule + 120 < maxCurrent || isProjetionPlay) {
            // On the last episode, playback stops instead of advancing.
            if (playingPosition + 1 >= selectPlayDates) {

                objectionPlayStop();

            } else {
                // Resets the shared progress so the next episode starts from the beginning.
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
     * Tries ad sources in order. Each call takes the first entry and removes it from adList, which
     * is the caller's own list, and a failure calls this method again with what is left. A null
     * list fails without logging, while an emptied list logs AD_ALL_ERROR before failing.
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
            // Removing the entry before loading means a failure never retries the same source, so
            // the recursion ends once the list is empty.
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
            // These flags are set before loadAds, so its callbacks see a live ad timer and a
            // not-destroyed ad.
            isAdTimer = true;
            isAdDestory = false;
            mQtAdutils.loadAds(TVParticularsActivity.this, qtAdType, bean, adData,callHelper,rl_Ad_video,isFull,native_ad_container_cbx,image_cbx,video_container_cbx,isShowready);

        }
    }


    /**
     * When isSkp is false, the back button is shown over the ad.
     */
    public void tpADload(boolean isSkp) {
        if(!isSkp) {
            iv_ad_back.setVisibility(View.VISIBLE);
        }
        ADData ad = null ;
        if (mTVParticularsBean != null && mTVParticularsBean.getPlayer_ad_data() != null) {
            ad = mTVParticularsBean.getPlayer_ad_data();
        }
        // A skip_time of 0 or more uses both server timings. A negative skip_time falls back to 5
        // and leaves long_time unchanged.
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
            // The bean's own code list is handed over and is used up as sources fail.
            tpADlistload(ad,ad.getCode_list(),isSkp);
        } else {
            adError();
        }
    }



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
     * isUpLoadPlaylog is set on every call. Analytics events are only sent for upcode 0, but the
     * server report is always attempted.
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
                // The event name includes the site, so failures are counted per site.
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
        // Any exception while building or sending the report is recorded as movie_error_up_error
        // instead of being thrown.
        try {
               AppLogger.d("打印上报进度"+schedule);
            API_User.ins().playErrorUpdate(TAG, news_id, pl_id, mpl_id, upcode, (mTVParticularsBean != null) ? mTVParticularsBean.getTitle() : "", site, playNumber, play_form
                    , cp_id, isSubsection ?tvParticularsFlvcdUtils.getModou().playPosition:0
                    , news_url,Utils.transMapToString(play_header)
                    ,mTVParticularsBean.getTongJiNews_type(),retry,next,(int)schedule,isADPlays?1:0,null);

        } catch (Exception e) {
            AppLogger.d("上报出错");
            HashMap<String, String> map1 = new HashMap<String, String>();
            // Messages over 220 characters keep their first 200. Those of 201 to 220 characters
            // are sent whole.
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

    public void upLoactionError(int cmd, String id) {
        // Only ids that carry an error_code are forwarded, and all others are sent as empty.
        if(TextUtils.isEmpty(id) || !id.contains("error_code"))
            id = "";
        try {

            // The episode is reported 1-based, as playingPosition + 1.
            API_User.ins().playLocationErrorUpdate(TAG, news_id, pl_id, mpl_id, "0", mTVParticularsBean.getTitle(), site, playingPosition + 1, play_form
                    , cp_id, tvParticularsFlvcdUtils.getModou() == null?0:tvParticularsFlvcdUtils.getModou().playPosition ,cmd, id,null);

        } catch (Exception e) {
            AppLogger.d("上报出错");
        }
    }

    public static void instens(Context mContext, String news_id, String plid, String current) {
        Intent intent = new Intent(mContext, TVParticularsActivity.class);
        intent.putExtra("news_id", news_id);
        intent.putExtra("current", current);
        intent.putExtra("plid", plid);
        // NEW_TASK lets this start from a non-activity context such as a service or the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Like the other overload, but also passes speed and def for the player to pick up.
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

    private void definitionSelect(final String url,final  ArrayList<TVPlayLinkItemBean.url_listItem> linkItems) {
        // On a non-wifi network without the OPERATOR_RAMIND preference, the player is still built,
        // but the data warning is shown. It is skipped when alreadyWifiError marks a quality
        // switch rather than a real network change.
        if (!NetUtils.getNetworkType(TVParticularsActivity.this).equals("wifi") && !PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
            superPlayerModel = startPlayer(url, linkItems);
            if(!alreadyWifiError) {
                // isWifiError keeps onRestart from resuming playback behind the warning.
                isWifiError = true;
                superVodPlayerView.setWIFIError();
            }
        } else
            superPlayerModel = startPlayer(url, linkItems);
    }
    
    class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

        int spacing;

        public ItemSpaceDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets the same left and right spacing, so adjacent items are 2×spacing
            // apart. For example, a spacing of 8 gives a gap of 16.
            outRect.left = outRect.right = spacing;
        }
    }

}
