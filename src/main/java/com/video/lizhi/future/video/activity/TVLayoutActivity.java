/*
 * Base activity for the video detail screen: it binds the player area, the ad panels, the share
 * overlay and a list header, and sizes the player to the screen. initView sets the window flags,
 * sizes a status-bar spacer and the 16:9 player, and binds the views that live directly in the
 * activity layout. initHeadView then inflates the header into rv_community and binds the header's
 * controls, so it needs initView to have run first. Visibility of download, collect and
 * play-source controls depends on the "applock" preference and on AppConfig2 flags. Nearly every
 * control uses the activity itself as its click listener.
 */
package com.video.lizhi.future.video.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.qamob.api.core.nativead.QaNativeAdBaseView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.FileUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

/**
 * Fields are protected so subclasses can fill them with data and react to the clicks that land on
 * this activity as listener.
 */
public class TVLayoutActivity extends BaseActivity {

    protected  MySuperPlayerView superVodPlayerView;
    protected  ImageView iv_dowload;
    protected  ImageView iv_share;
    /**
     * ll_root inside the inflated header; stays null until initHeadView has run.
     */
    protected  View dateRootView;
    /**
     * Header inflated with a null parent, then added to rv_community as a header view.
     */
    protected  ViewGroup headRootView;
    protected  ImageView tv_bug_up;
    protected  ImageView float_game_bt;
    protected ImageView tv_bug_up_red_point;
    protected  LinearLayout user_srcoll_hit;
    protected  WrapRecyclerView rv_community;
    protected  View vp_root;
    protected  ImageView top_hit;
    protected  LoadMoreRecycleViewContainer load_more;
    protected  View v_bofangyuan;
    protected  View rl_pitch_root;
    protected  View v_pitch;
    protected  TextView tv_comment_number;
    protected  TextView tv_pitch_title;
    protected  TextView tv_number;
    protected  TextView tv_title;
    protected  ImageView iv_bofangyuan_ic;
    protected  ImageView iv_qieyuan;
    protected  ImageView iv_jl_ad_ico;
    protected  View rl_qieyuan;
    protected  View v_qieyuan;
    protected  RelativeLayout AD_JL;
    protected  TextView AD_timer;
    protected  TextView tv_pitch_number;
    protected  ImageView iv_collect;
    protected  TextView close_ad;//关闭按钮
    protected  ImageView advbb_close;//关闭按钮
    protected  RelativeLayout advbb_rel;
    protected  ImageView advbb_image;
    protected  RelativeLayout rl_collect;
    protected  View view_collect;
    protected  RelativeLayout rl_detile_top_ad;
    protected  CardView zhuigeng;
    protected  RelativeLayout zhuigeng_bg;
    protected  TextView zhuigeng_text;

    protected  WrapRecyclerView rv_sign;
    protected  WrapRecyclerView rv_pitch;
    protected  WrapRecyclerView rv_series;
    protected  WrapRecyclerView wrl_sources;
    protected  TextView up_dec;
    protected TextView tv_give_mark;
    protected  TextView tv_style;
    protected  TextView rebroad;
    protected  LinearLayout share_wx;
    protected  LinearLayout share_wx_pyq;
    protected  LinearLayout share_qq;
    protected  LinearLayout share_qzone;
    protected  View iv_back;
    protected  TextView tv_bofangyuan;
    /**
     * Share overlay; its buttons are looked up inside this view rather than in the whole window.
     */
    protected  View share_play_finally;
    protected  FrameLayout rl_Ad_video;
    protected  View iv_loding_root;
    /**
     * Status-bar spacer; initView sets its height to the status bar height.
     */
    public View v_title_bar;
    protected  View iv_ad_back;
    protected  View rl_detil_bom_ad;// 底部广告
    /**
     * Inflated with no parent and emptied at once; nothing in this class attaches it to the
     * window.
     */
    protected  FrameLayout mAdSelectBom;
    protected  View rl_play_cover;
    protected  FrameLayout video_container_cbx;
    protected  QaNativeAdBaseView native_ad_container_cbx;
    protected  View rl_video_root;
    protected  ImageView image_cbx;


    protected TextView txt_huancun;
    protected TextView txt_shoucang;
    protected TextView txt_fankui;
    protected TextView txt_fenxiang;

    protected  View rl_beroot;

    /**
     * Loading spinner frames, started in initHeadView.
     */
    protected AnimationDrawable loding_Animation;
    /**
     * Binds and sizes the activity-level views. All these lookups must succeed before
     * initHeadView, which calls methods on share_wx, rebroad, iv_back, AD_JL and rv_community.
     */
    @Override
    public void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar, content draws under it, which is why v_title_bar is
            // sized to the status bar height below.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Lets the window extend into the display cutout on the short edges instead of leaving
            // a black band.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        int statusbarHeight = AppConfig2.getStatusBarHeight(this);
        v_title_bar = findViewById(R.id.v_title_bar);
        // Only the height is changed on the existing params, so the spacer pushes the content
        // below the status bar.
        v_title_bar.getLayoutParams().height = statusbarHeight;
        // Runs on every initView call, so each new detail screen starts with that directory
        // emptied.
        FileUtils.deleteAllInDir(com.jeffmony.videocache.m.f_2.a(this));//清除缓存的视频文件
        // Keeps the screen on while this window is visible, for uninterrupted playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rl_video_root = findViewById(R.id.rl_video_root);
        native_ad_container_cbx=findViewById(R.id.native_ad_container_cbx);
        video_container_cbx=findViewById(R.id.video_container_cbx);
        image_cbx=findViewById(R.id.img_poster);
        advbb_rel=findViewById(R.id.advbb_rel);
        advbb_image=findViewById(R.id.advbb_image);
        advbb_close=findViewById(R.id.advbb_close);
        float_game_bt=findViewById(R.id.float_game_bt);
        advbb_rel.setOnClickListener(this);
        advbb_image.setOnClickListener(this);
        advbb_close.setOnClickListener(this);
        float_game_bt.setOnClickListener(this);
        rl_Ad_video = (FrameLayout) findViewById(com.video.wanmei.R.id.rl_Ad_video);
        AD_JL = (RelativeLayout) findViewById(R.id.AD_JL);
        // 16:9 height taken from the screen width with integer math, e.g. width 1080 gives 1080 *
        // 9 / 16 = 9720 / 16 = 607.
        rl_video_root.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;
        // The ad frame gets the same 16:9 box as the player, so it can cover it exactly.
        rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;
        rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();
        rv_community = (WrapRecyclerView) findViewById(R.id.rv_community);
        // Hidden until the content is ready; the header is added to this list later.
        rv_community.setVisibility(View.GONE);
        vp_root = findViewById(R.id.vp_root);
        load_more = (LoadMoreRecycleViewContainer) findViewById(R.id.load_more);
        iv_jl_ad_ico = (ImageView) findViewById(R.id.iv_jl_ad_ico);
        share_play_finally = findViewById(R.id.share_play_finally);
        // The share buttons are looked up inside share_play_finally, so they must exist in that
        // overlay's layout.
        share_wx = (LinearLayout) share_play_finally.findViewById(R.id.share_wx);
        share_wx_pyq = (LinearLayout) share_play_finally.findViewById(R.id.share_wx_pyq);
        share_qq = (LinearLayout) share_play_finally.findViewById(R.id.share_qq);
        share_qzone = (LinearLayout) share_play_finally.findViewById(R.id.share_qzone);
        rebroad = (TextView) share_play_finally.findViewById(R.id.rebroad);
        iv_back = share_play_finally.findViewById(R.id.iv_back_share);
        close_ad = (TextView) findViewById(com.video.wanmei.R.id.close_ad);
        close_ad.setOnClickListener(this);
        AD_timer = (TextView) findViewById(R.id.timer);
        rl_beroot=findViewById(R.id.rl_beroot);

        superVodPlayerView = (MySuperPlayerView) findViewById(R.id.superVodPlayerView);
        user_srcoll_hit = (LinearLayout) findViewById(R.id.user_srcoll_hit);
        top_hit = (ImageView) findViewById(R.id.top_hit);
        user_srcoll_hit.setOnClickListener(this);
    }

    /**
     * Inflates the header into rv_community and binds its controls. It needs initView to have run
     * first, or the calls on rv_community, share_wx and AD_JL throw NullPointerException.
     */
    protected void initHeadView() {
        headRootView = (ViewGroup) View.inflate(this, R.layout.layout_particulars_hom_head_az, null);
        rv_community.addHeaderView(headRootView);
        dateRootView = headRootView.findViewById(R.id.ll_root);
        rl_detile_top_ad = (RelativeLayout) headRootView.findViewById(R.id.rl_detile_top_ad);
        rv_sign = (WrapRecyclerView) headRootView.findViewById(R.id.rv_sign);
        rv_pitch = (WrapRecyclerView) headRootView.findViewById(R.id.rv_pitch);
        tv_bug_up_red_point = (ImageView) headRootView.findViewById(R.id.tv_bug_up_red_point);
        tv_bug_up = (ImageView) headRootView.findViewById(R.id.tv_bug_up);

        wrl_sources = (WrapRecyclerView) headRootView.findViewById(R.id.wrl_sources);

        headRootView.findViewById(R.id.ll_intro).setOnClickListener(this);
        tv_title = (TextView) headRootView.findViewById(R.id.tv_title);
        tv_give_mark = (TextView) headRootView.findViewById(R.id.tv_give_mark);
        tv_style = (TextView) headRootView.findViewById(R.id.tv_style);
        tv_number = (TextView) headRootView.findViewById(R.id.tv_number);
        iv_collect = (ImageView) headRootView.findViewById(R.id.iv_collect);
        iv_dowload = (ImageView) headRootView.findViewById(R.id.iv_dowload);
        zhuigeng = headRootView.findViewById(R.id.zhuigeng);
        zhuigeng_bg = headRootView.findViewById(R.id.zhuigeng_bg);
        zhuigeng_text = (TextView)  headRootView.findViewById(R.id.zhuigeng_text);
        view_collect = headRootView.findViewById(R.id.view_collect);
        rl_collect = headRootView.findViewById(R.id.rl_collect);
        //隐藏下载
        if(PreferenceHelper.ins().getIntShareData("applock",1)==1){
            iv_dowload.setVisibility(View.INVISIBLE);
        }
        // Collect is hidden when either the preference is 1 or hideCollect is the string "1"; only
        // both being off keeps it shown.
        if(PreferenceHelper.ins().getIntShareData("applock",1)==1 ||   TextUtils.equals(AppConfig2.hideCollect,"1")){
            view_collect.setVisibility(View.GONE);
            rl_collect.setVisibility(View.GONE);
        }
        iv_share = (ImageView) headRootView.findViewById(R.id.iv_share);//分享
        tv_pitch_number = (TextView) headRootView.findViewById(R.id.tv_pitch_number);
        iv_bofangyuan_ic = (ImageView) headRootView.findViewById(R.id.iv_bofangyuan_ic);
        tv_bofangyuan = (TextView) headRootView.findViewById(R.id.tv_bofangyuan);
        v_bofangyuan = headRootView.findViewById(R.id.v_bofangyuan);
        tv_pitch_title = (TextView) headRootView.findViewById(R.id.tv_pitch_title);
        v_pitch = headRootView.findViewById(R.id.v_pitch);
        // These three lookups use the activity layout, not the header, even though they sit among
        // the header bindings.
        tv_comment_number = (TextView) findViewById(R.id.tv_comment_number);
        findViewById(R.id.ll_comment).setOnClickListener(this);
        iv_loding_root = findViewById(R.id.iv_loding_root);
        up_dec = (TextView) headRootView.findViewById(R.id.up_dec);
        iv_qieyuan = (ImageView) headRootView.findViewById(R.id.iv_qieyuan);
        rl_qieyuan = headRootView.findViewById(R.id.rl_qieyuan);
        v_qieyuan = headRootView.findViewById(R.id.v_qieyuan);

        txt_fankui=headRootView.findViewById(R.id.txt_fankui);
        txt_shoucang=headRootView.findViewById(R.id.txt_shoucang);
        txt_huancun=headRootView.findViewById(R.id.txt_huancun);
        txt_fenxiang=headRootView.findViewById(R.id.txt_fenxiang);
        iv_ad_back = findViewById(R.id.iv_ad_back);
        // Assumes iv_loding's background is an AnimationDrawable; any other drawable makes this
        // cast throw ClassCastException.
        loding_Animation = (AnimationDrawable) ((ImageView) findViewById(R.id.iv_loding)).getBackground();
        loding_Animation.start();
        rl_pitch_root = headRootView.findViewById(R.id.rl_pitch_root);
        headRootView.findViewById(R.id.rl_pitch_root).setOnClickListener(this);
        headRootView.findViewById(R.id.rl_recommend).setOnClickListener(this);
        headRootView.findViewById(R.id.ll_bofangyuan_root).setOnClickListener(this);
        zhuigeng.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the space of these controls, so the header layout does
        // not shift when they are hidden.
        if(PreferenceHelper.ins().getIntShareData("applock",1)==1){
            iv_dowload.setVisibility(View.INVISIBLE);
            txt_huancun.setVisibility(View.INVISIBLE);
            txt_shoucang.setVisibility(View.INVISIBLE);
            iv_collect.setVisibility(View.INVISIBLE);
        }
        // Play-source row is shown or hidden each time the header is built, so it follows the
        // current value of showPlaySource.
        if(AppConfig2.showPlaySource){
            headRootView.findViewById(R.id.ll_bofangyuan_root).setVisibility(View.VISIBLE);
        }else{
            headRootView.findViewById(R.id.ll_bofangyuan_root).setVisibility(View.GONE);
        }
        rv_series = (WrapRecyclerView) headRootView.findViewById(R.id.rv_series);

        // removeAllViews leaves an empty FrameLayout that can be filled with an ad view later.
        mAdSelectBom=(FrameLayout)View.inflate(this,R.layout.adapter_tv_ad_az,null);
        mAdSelectBom.removeAllViews();
        rl_detil_bom_ad=findViewById(R.id.rl_detil_bom_ad);

        // Every listener here is this activity, so the click handler must tell the controls apart
        // by view id.
        iv_collect.setOnClickListener(this);
        iv_dowload.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_bug_up.setOnClickListener(this);
        share_wx.setOnClickListener(this);// 分享微信
        share_wx_pyq.setOnClickListener(this);// 分享微信朋友圈
        iv_ad_back.setOnClickListener(this);//返回按钮
        share_play_finally.setOnClickListener(this);
        share_qq.setOnClickListener(this);// 分享QQ
        share_qzone.setOnClickListener(this);// 分享QQ空间
        rebroad.setOnClickListener(this);
        iv_back.setOnClickListener(this);//  关闭播放结束界面
        AD_JL.setOnClickListener(this);//广告跳转
        iv_qieyuan.setOnClickListener(this);

        txt_fankui.setOnClickListener(this);
        txt_shoucang.setOnClickListener(this);
        txt_huancun.setOnClickListener(this);
        txt_fenxiang.setOnClickListener(this);
    }

    /**
     * All findViewById calls in initView look up ids inside this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_particulars_layout_az;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Resets the feedback and share icons each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // tv_bug_up and iv_share are assigned only in initHeadView, so this check skips the icon
        // reset until the header exists.
        if (tv_bug_up != null) {
            if (AppConfig2.isNightMode(this)) {
                tv_bug_up.setBackgroundResource(R.drawable.video_fankui_az);
                iv_share.setBackgroundResource(R.drawable.video_share_az);
            } else {
                tv_bug_up.setBackgroundResource(R.drawable.video_fankui_az);
                iv_share.setBackgroundResource(R.drawable.video_share_az);
            }
        }
    }
}
