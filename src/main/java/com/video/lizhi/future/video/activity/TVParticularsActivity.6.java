package com.video.lizhi.future.video.activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.nextjoy.library.event.core.EventListener;
import com.nextjoy.library.event.core.MessageCenter;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.ClickUtil;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.TVSeriesItemAdapter;
import com.video.lizhi.rest.adapter.SelectVideoAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.SeriesInfo;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.TVParticularsFlvcdUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADEpisUtils;
import com.video.lizhi.utils.crack.crackUtils.TVParticularsCallBack;
import com.video.lizhi.utils.umeng.UMShareUtil;
import com.video.lizhi.utils.views.popup.GameWallWebPopup;
import com.video.lizhi.utils.views.popup.TVParticularsIntroPopup;
import com.video.lizhi.utils.views.popup.TVParticularsactorPop;
import com.video.lizhi.utils.views.popup.TVSelectVideoDowloadPopup;
import com.video.lizhi.utils.views.popup.TVSelectVideoPopup;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 播放详情
 */
public class TVParticularsActivity extends TVLayoutActivity implements LoadMoreHandler, View.OnClickListener, TVSeriesItemAdapter.OnSeriesItemListener {

    private String news_id;

    private int vip_count;
    EventListener eventListener;
    private com.qamob.api.core.nativead.a_2 nativeAdPreMovie;
    private ArrayList<PichVariethBean> pichs;
    private NativeUnifiedADData nativeUnifiedADData;

    private TVParticularsBean mTVParticularsBean;
    private UMShareUtil shareUtil;
    private TVParticularsFlvcdUtils tvParticularsFlvcdUtils;
    UMShareListener shareListener;

    /**
     * Playback position taken from the floating player, kept as a string.
     */
    private String current;

    private TVPlayLinkItemBean tvPlayLinkItemBean;
    private GameWallWebPopup popup;
    private String playNumber;

    private PushAgent mPushAgent;

    private double speed;

    private String site_name;
    private boolean playing;
    private boolean isFull;
    private Boolean isLatching;
    private int isDowload;
    /**
     * True when playback is being taken over from the floating mini player.
     */
    private boolean isWindowPlay;
    private boolean isAdShowing;
    /**
     * True while the episode ad area is scrolled out of view and a reload is due on return to the
     * top.
     */
    private boolean isLoadEspiAD;
    private int upLog;
    private boolean isUpLoadPlaylog;

    /**
     * 线路错误重试的次数
     */
    private int retry;
    /**
     * 下一集播放的次数
     */
    private int next;
    private GridLayoutManager linearLayoutManager;
    TVParticularsactorPop tvParticularsactorPopup;
    private int selectPlayDates;
    private int playingPosition;
    private String defName;
    private boolean isPlaySelecting;
    boolean isProjetionPlay;

    TVParticularsCallBack tvParticularsCallBack;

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
        // A floating mini player left by an earlier detail page is closed here. If it was playing
        // this same news_id, its position is kept in current and isWindowPlay is set so playback
        // can continue. The global is then cleared so no other page reuses it.
        if (AppConfig2.floatPlayerView != null) {
            AppConfig2.floatPlayerView.closeMiniView();
            if (TextUtils.equals(AppConfig2.floatPlayerView.mCurrentSuperPlayerModel.newsid, news_id)) {
                current = "" + AppConfig2.floatPlayerView.mMyControllerlarge.current;
                isWindowPlay = true;
            }
            AppConfig2.floatPlayerView = null;
        }
        AppLogger.d("打印页面news_id" + news_id);
        tvParticularsFlvcdUtils = new TVParticularsFlvcdUtils(TVParticularsActivity.this, tvParticularsCallBack, superVodPlayerView);
        initHeadView();
        initplayVideChanged();
        EvtRunManager.Companion.startEvent(eventListener);
        load_more.setFooterVisibility(8);
        load_more.setAutoLoadMore(true);
        load_more.setLoadMoreHandler(this);
        load_more.setBackgroundColor(getResources().getColor(R.color.f6));
        load_more.loadMoreFinish(true, true);
        // isLoadEspiAD is set once the list is scrolled away from the top and cleared on return.
        // This makes the episode ad list reload once per return to the top, not on every scroll
        // event.
        rv_community.setOnScrollYListener(new WrapRecyclerView.OnScrollYListener() {
            @Override
            public void onScrollY(int y0) {
                int position = 0;

                // Despite the name, this holds the vertical scroll offset in pixels, not an item
                // count.
                int itemCount = rv_community.computeVerticalScrollOffset();
                if (linearLayoutManager != null) {
                    position = linearLayoutManager.findFirstVisibleItemPosition();
                }
                // Both the offset and the first visible position must be non-zero to count as
                // scrolled away.
                if (itemCount != 0 && position != 0) {
                    if (!isLoadEspiAD) {
                        isLoadEspiAD = true;
                        AppLogger.d("rv_community", "广告消失");

                    }
                }
                if (position == 0) {
                    if (isLoadEspiAD) {
                        // The reload needs the detail bean, so nothing reloads before the data has
                        // arrived; the flag stays set and the next scroll at the top tries again.
                        if (mTVParticularsBean != null) {
                            isLoadEspiAD = false;
                            AppLogger.d("rv_community", "重新加载csj选集广告");

                            ADEpisUtils.ins().loadAllAdList(TVParticularsActivity.this, mAdSelectBom, mTVParticularsBean.getJi_ad_data().getCode_list());
                        }
                    }
                }

            }
        });


    }

    /**
     * This clears the projection flag, resumes local playback and then removes the projection from
     * the player.
     */
    public void objectionPlayStop() {
        isProjetionPlay = false;
        superVodPlayerView.onResume();
        superVodPlayerView.delectProjection();
    }


    private TVParticularsIntroPopup tvParticularsIntroPopup;
    private TVSelectVideoPopup tvSelectVideoPopup;
    private TVSelectVideoDowloadPopup tvSelectVideoDowloadPopup;

    @Override
    protected void onActivityResult(int requestCode, int res, Intent data) {
        super.onActivityResult(requestCode, res, data);
        AppLogger.d("打印code--" + requestCode + "resultCode" + res);
        // The share SDK must receive activity results to deliver its callbacks; the game wall
        // popup gets the same result afterwards.
        UMShareAPI.get(this).onActivityResult(requestCode, res, data);
        if (popup != null) {
            popup.result(requestCode, res, data);
        }
    }

    @Override
    public void onActorSelect(int pos, SeriesInfo.SeriesListBean data) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Only entries with an actor id open the actor page; the player is paused before leaving.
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
                // The popup is rebuilt on each tap so it reflects the current selectPlayDates and
                // playingPosition.
                tvSelectVideoPopup = new TVSelectVideoPopup(TVParticularsActivity.this, selectPlayDates, playingPosition, new SelectVideoAdapter.SelectVideoCallBack() {
                    @Override
                    public void select(int id) {

                        // isPlaySelecting is set before setSpik so the switch is marked as coming
                        // from the picker.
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
                // The fast-click guard applies only when isDowload is 0; in any other state every
                // tap opens the download ad.
                if (isDowload == 0) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                }
                showDowLoadAD();
            }
            break;
            // Closing the ad posts 1887, drops any pending 1104 messages, empties the ad container
            // and resumes the player. It then destroys whichever native ad objects exist.
            case com.video.wanmei.R.id.close_ad: {
                if (myHandler != null) {
                    myHandler.sendEmptyMessage(1887);
                    isAdShowing = false;
                    close_ad.setVisibility(View.INVISIBLE);
                    AppLogger.d("ADTIME---1177");
                    myHandler.removeMessages(1104);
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
                // In full screen, back-to-share only leaves full screen and keeps the page open.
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
                // Each share button posts event 21776 with the target platform as the payload,
                // then records the source name.
                MessageCenter.getInstance().sendEvent(21776, 0, 0, SHARE_MEDIA.WEIXIN);
                setShareSource("wx");
            }
            break;
            case R.id.share_qq: {
                MessageCenter.getInstance().sendEvent(21776, 0, 0, SHARE_MEDIA.QQ);
                setShareSource("qq");
            }
            break;
            case R.id.share_wx_pyq: {
                MessageCenter.getInstance().sendEvent(21776, 0, 0, SHARE_MEDIA.WEIXIN_CIRCLE);
                setShareSource("wx_pyq");
            }
            break;
            case R.id.share_qzone: {
                MessageCenter.getInstance().sendEvent(21776, 0, 0, SHARE_MEDIA.QZONE);
                setShareSource("qzone");
            }
            break;
            // Replay restarts from index 0 and clears playing before setSpik runs.
            case R.id.rebroad: {
                setShareSource("rebroad");
                playing = false;
                setSpik(0, false);
                superVodPlayerView.onResume();
                share_play_finally.setVisibility(View.GONE);
            }
            break;
            case R.id.rl_error: {
                // The error overlay is hidden before initData so a new failure can show it again.
                findViewById(R.id.rl_error).setVisibility(View.GONE);

                initData();
                playtStatistics("click_error");
            }
            break;
            case R.id.zhuigeng: {
                // "0" means not yet followed, so state 1 is sent to follow and 2 to unfollow. The
                // local flag, colours and push tag change only on HTTP 200. On any other state the
                // server message is shown and the next tap sends the same request again.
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
                                // The gradient needs at least two background colours and a text
                                // colour. If any colour string fails to parse, the default dark
                                // background and text colour are used instead.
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
            case R.id.user_srcoll_hit:
                if (user_srcoll_hit != null) {
                    user_srcoll_hit.setVisibility(View.GONE);

                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A play log that was never uploaded is reported as error type 3 when the page closes.
        if (!isUpLoadPlaylog) {
            upError(3);
        }
        // An open download popup gets startDowload before the page goes away.
        if (tvSelectVideoDowloadPopup != null) {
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
                // Handing the view to AppConfig2.floatPlayerView is what lets the next detail page
                // pick it up in initView and resume from its position when the news_id matches.
                AppConfig2.floatPlayerView = superVodPlayerView;
                HashMap<String, String> umengMap = new HashMap<String, String>();
                // Any exception while building these fields, such as a null mTVParticularsBean, is
                // swallowed so the event below is still logged with whatever was already put.
                try {
                    umengMap.put("type", mTVParticularsBean.getTongJiNews_type());
                    umengMap.put("movieid", news_id);
                    umengMap.put("site_name", site_name);
                    umengMap.put("title", mTVParticularsBean.getTitle());

                    umengMap.put("number", playNumber + "");
                    umengMap.put("next", next + "");
                    umengMap.put("retry", retry + "");
                    // Both ints are added before the string is appended, so retry 2 and next 3
                    // give "5", not "23".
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
        // This unregisters the listener registered with startEvent in initView. It only runs when
        // superVodPlayerView is non-null.
        if (superVodPlayerView != null) {
            EvtRunManager.Companion.delect(eventListener);
            goEliminate();
            System.gc();
        }

        // With myHandler null, the close_ad branch in onClick does nothing after this point.
        myHandler = null;


    }


    /**
     * Back is handled in a fixed order. Full screen goes first: when the console is locked it only
     * shows a toast, and while an ad shows it does nothing. Then any open popup is dismissed, one
     * per press, in the order listed. Only after that is the player paused and the page finished.
     * Each handled case returns true so the press is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFull) {
                if (isLatching) {
                    ToastUtil.showToast("请先解除控制台锁");
                } else {
                    if (!isAdShowing) {
                        superVodPlayerView.settingSmallVideo();
                    }
                }
                // In full screen the press is always consumed, even when locked or while an ad is
                // showing.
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


    Handler myHandler;

}
