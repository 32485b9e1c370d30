/*
 * Runs the landscape playback overlay of a video player. It wires the buttons, panels and lists of
 * the inflated layout to a Tencent VOD player, an IJK player and callbacks supplied by the hosting
 * player view. The page pushes state in through setters such as setVodPlayer, setPlayPosition,
 * setMyVideoQualityList, setLiveType and setProjection. onClick, the seek-bar listeners and the
 * adapter callbacks send user actions back out through mMyTCVodControllerLargeCallback,
 * mMyPlayCall and the cast callback. Speed, episode position, fill mode and quality selection live
 * in fields shared by the settings panel, the speed list and the long-press fast-forward. While a
 * cast callback is set, volume, seek and quality changes go to it instead of the local player.
 */
package com.video.lizhi.utils.views.tencentview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.OverScrollView;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.tencent.liteav.demo.play.controller.TCVodControllerLarge;
import com.tencent.liteav.demo.play.view.TCPointSeekBar;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.tencent.liteav.demo.play.view.TCVolumeBrightnessProgressLayout;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.video.adapter.LiveTimerLineDataPlayToolAdapter;
import com.video.lizhi.future.video.adapter.MutiDataPlayToolAdapter;
import com.video.lizhi.rest.adapter.SelectListVideoAdapter;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.TvListBean;
import com.video.lizhi.utils.AnimatorUtis;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.OffsetLinearLayoutManager;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.views.BatteryView;
import com.video.lizhi.utils.views.tencentview.adapter.ReteListAdapter;
import com.video.lizhi.utils.views.tencentview.adapter.SelectionVideoAdapter;
import com.video.lizhi.utils.views.tencentview.adapter.SpeedListAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import tv.danmaku.ijk.media.example.widget.media.MyVideoPlayerIJK;

/**
 * 横屏播放器控制UI，包括：手势控制区域、顶部状态栏、底部状态栏
 */

public class MyTCVodControllerLarge extends TCVodControllerLarge {
    /**
     * The quality last chosen. delectProjecttion reapplies it to the local controller, the cast
     * back button hands it to the cast callback, and showObjectionQualityView matches list entries
     * against its title.
     */
    private TCVideoQulity mTCVideoQulity;
    private WrapRecyclerView wrl_speed_list;
    /**
     * Playback rates on offer, filled in initViews with seven values from 0.5 to 3. The six
     * settings-panel buttons read indices 0 to 5 only, while the speed list adapter receives the
     * whole list, so 3.0 is offered only in that list.
     */
    public ArrayList<Double> speeds;
    private ReteListAdapter reteListAdapter;
    private View iv_setting;
    public TextView tv_internet_speed; //网速
    private View iv_rato;
    private ImageView iv_video_fill; //铺满
    private View iv_phone_rato;
    private ImageView collect;
    private TextView tv_source;
    private TextView tv_pow;
    public View iv_tv_ic_white;
    private ImageView iv_dowload_ic_white;
    private ImageView iv_cut_out;

    /**
     * Receives every speed change and the portrait-fill flag. settingInit, setPlaySpeed, the
     * long-press handlers and the iv_phone_rato click call it directly, so setPlayCall must run
     * before any of them can fire.
     */
    private MySuperPlayerView.MyPlayCall mMyPlayCall;
    private TextView tv_speed;
    private BatteryView horizontalBattery;
    private TextView tv_video_fill;
    /** 投屏时显示的码率*/
    private TextView tv_malv;
    /** 腾讯点播播放器*/
    protected TXVodPlayer mVodPlayer;
    /**
     * Small (portrait) controller that is told about quality picks made while casting, so both
     * controllers show the same selection.
     */
    private MyTCVodControllerSmall mTCVodControllerSmall;
    private ImageView iv_brief_share_big_white;
    private View rl_play_cover;
    private ImageView iv_play_coer;
    private View rl_loding;
    private View rl_play_error;
    /**
     * Page-side callback for episode selection, sharing, feedback, download and similar actions.
     * updateReplay's advance branch, the lock button and the retry button call it directly, so it
     * must be set before those can fire.
     */
    private MySuperPlayerView.MyTCVodControllerLargeCallback mMyTCVodControllerLargeCallback;
    private View iv_srcco_ic_white;
    private View rl_root;
    private TCPointSeekBar seekbar_progress_live; //直播进度条
    private View rl_select_video_root;
    private WrapRecyclerView wrl_selection_list;
    /** 当前选中的剧集位置*/
    public int SELECT_VIDEO_POSITION = 0;
    /**
     * Episode count set by setPlayPosition. A next episode exists while SELECT_VIDEO_POSITION + 1
     * < SELECT_LENTH. For example, with a length of 10, position 8 has a next episode and position
     * 9 is the last.
     */
    public int SELECT_LENTH = 0;
    private SelectionVideoAdapter selectionVideoAdapter;
    private WrapRecyclerView hs_slelct;
    private TextView tv_current_live;
    private TextView tv_duration_live;
    /**
     * Copy of the latest quality list. setProjection and both quality views read it, and its
     * indices match the positions used by reteListAdapter.
     */
    private ArrayList<TCVideoQulity> videoQualityList1 = new ArrayList<TCVideoQulity>();
    /**
     * Set by setMyVideoQualityList. The download button only forwards a click while this is true.
     */
    private boolean isDowload = false; //是否可以下载
    private TextView tv_timed;
    private boolean isLocal=false;
    /**
     * Toggled by the fill button. True means the picture is stretched to fill the screen; false
     * means original aspect.
     */
    private boolean bespread=false;  //是否是满屏状态
    /**
     * Set true by setLiveType and upDataMuti and never cleared in this class. When true, tapping
     * next on the last item wraps to item 0 instead of doing nothing.
     */
    private Boolean isLivePlay = false;
                                        //是否是直播
    private ArrayList<TvListBean> liveTvListBeans = new ArrayList<>();
    /**
     * Built once on the first setLiveType call. Later calls only move its selection.
     */
    private LiveTimerLineDataPlayToolAdapter liveTimerLineDataPlayToolAdapter; //直播列表
    private SelectListVideoAdapter selectListVideoAdapter;
    /**
     * Non-null only between setProjection and delectProjecttion. While set, the volume slider, the
     * seek bar and quality picks are routed to the cast device.
     */
    private  MySuperPlayerView.projetionCallBack mprojetionCallBack;
    private AudioManager mAudioManager;
    /**
     * Maximum STREAM_MUSIC volume, cached by settingInit so the volume slider can convert its 0 to
     * 100 progress back to a stream level.
     */
    private float streamMaxVolume = 0;
    private Window window;
    /**
     * Window and its layout params, cached by settingInit for the brightness slider. They stay
     * null if that lookup threw, in which case the slider changes nothing.
     */
    private WindowManager.LayoutParams attributes;
    private ArrayList<PichVariethBean> upDataMuti =new ArrayList<>();
    private MutiDataPlayToolAdapter mutiDataPlayToolAdapter;
    /**
     * Context saved in initViews. setGC sets it to null.
     */
    private Context context;
    public MyTCVodControllerLarge(Context context) {
        super(context);
    }
    public MyTCVodControllerLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyTCVodControllerLarge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private View ll_setting;
    /**
     * Last position reported through onCurrent.
     */
    public long current = 0;
    /**
     * Last duration reported through onCurrent. The main seek bar converts its percentage into a
     * seek target with it.
     */
    private long duration;
    /**
     * Current playback rate, 1.0 by default. The settings buttons, the speed list and the
     * long-press handlers all read and write it.
     */
    public double speed = 1.0;
    private LinearLayout ll_video_fill;
    private View icu_qualiy_root;
    private TextView tv_wd_speed;
    private View icu_speed_root;

    /**
     * App-ops code passed to checkOp when checking overlay permission on versions below M.
     */
    private final int OP_SYSTEM_ALERT_WINDOW = 24;
    private View in_speed;


    /**
     * Switches the overlay to the multi-item list mode. It hides sharing, keeps the normal seek
     * and time controls visible, and shows the live-style side list in place of the episode grid.
     * Setting isLivePlay makes next on the last item wrap to the first.
     */
    public void upDataMuti( final ArrayList<PichVariethBean> list){
        upDataMuti.clear();
        isLivePlay =true;
        upDataMuti.addAll(list);
        iv_brief_share_big_white.setVisibility(GONE);
        findViewById(R.id.ll_share).setVisibility(INVISIBLE);
        findViewById(R.id.ll_share_setting).setVisibility(INVISIBLE);
        iv_phone_rato.setVisibility(VISIBLE);
        mTvCurrent.setVisibility(VISIBLE);
        mSeekBarProgress.setVisibility(VISIBLE);
        mTvDuration.setVisibility(VISIBLE);
        tv_speed.setVisibility(VISIBLE);
        tv_current_live.setVisibility(GONE);
        tv_duration_live.setVisibility(GONE);
        findViewById(R.id.ll_speed).setVisibility(VISIBLE);
        findViewById(R.id.ll_live_prosition).setVisibility(View.GONE);
        findViewById(R.id.rl_select_video_root_play).setVisibility(View.GONE);
        findViewById(R.id.rl_select_video_root_live).setVisibility(View.VISIBLE);
        WrapRecyclerView wrl=findViewById(R.id.wrl_selection_live_list);
        // The adapter is built only from the list passed on the first call. On later calls only
        // the highlighted position moves.
        if (mutiDataPlayToolAdapter != null) {
            mutiDataPlayToolAdapter.setSelect(SELECT_VIDEO_POSITION);
        } else {
            mutiDataPlayToolAdapter = new MutiDataPlayToolAdapter(context, list, SELECT_VIDEO_POSITION, new MutiDataPlayToolAdapter.MutiItemClickCallback() {
                @Override
                public void click(int position) {
                    if(mMyTCVodControllerLargeCallback!=null){
                        AppLogger.d("log1播放剧集");
                        mMyTCVodControllerLargeCallback.selectVideo(position, true);
                    }
                    // After a pick, the side panel slides right by 374 dp and is hidden when the
                    // slide ends.
                    showScrollAnimation(rl_select_video_root, 0, DeviceUtil.dipToPixel(374, context));
                }
            });
            wrl.setLayoutManager(new LinearLayoutManager(context));
            wrl.setAdapter(mutiDataPlayToolAdapter);
        }
        // Brings the current item into view in the side list.
        wrl.scrollToPosition(SELECT_VIDEO_POSITION);
    }
    @Override
    public void hide(){
        // Besides the base hide, the page is told so it can hide its own overlay elements.
        super.hide();
        if(mMyTCVodControllerLargeCallback!=null){
            mMyTCVodControllerLargeCallback.hide();
        }
    }




    /**
     * Stops the cover loading animation, removes its background, and drops the context, episode
     * adapter and player references. Any exception in these steps is ignored.
     */
    public void   setGC(){
        try {
            ((AnimationDrawable) iv_play_coer.getBackground()).stop();
            iv_play_coer.setBackgroundResource(0);
            context=null;
            selectionVideoAdapter=null;
            mVodPlayer=null;
        }catch (Exception e){

        }
    }

    /**
     * Rate saved when a long press starts fast-forward at 2x. It is restored when the press ends.
     */
    double mGeSeepd = 1.0;


    /**
     * Slides showView horizontally from f to t pixels over 350 ms with deceleration. Callers pass
     * 0 and 374 dp. An f of 0 means the panel is sliding away, so a listener makes it INVISIBLE
     * when the animation ends. Sliding in from 374 dp to 0 leaves it VISIBLE.
     */
    private void showScrollAnimation(final View showView, final int f, final int t) {
        showView.setVisibility(View.VISIBLE);
        ObjectAnimator doAnimator = ObjectAnimator.ofFloat(showView, "translationX", f, t);
        doAnimator.setDuration(350);
        AnimatorSet doAnimatorSet = new AnimatorSet();
        doAnimatorSet.play(doAnimator);
        doAnimatorSet.start();
        if (f == 0) {
            doAnimator.setInterpolator(new DecelerateInterpolator());
            doAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            doAnimator.setInterpolator(new DecelerateInterpolator());
        }
    }

    public void updata(){
        try {
            // Joins the base controller's position and duration labels into one text, for example
            // "12:30/45:00". Any exception, such as a view not yet found, is ignored.
            tv_timed.setText(mTvCurrent.getText() + "/" + mTvDuration.getText());
        }catch (Exception e){}
    }

    @Override
    public void updateReplay(boolean isReplay) {
        super.updateReplay(isReplay);
        if(SELECT_VIDEO_POSITION+1>=SELECT_LENTH){
            if(isReplay){
                if(mMyTCVodControllerLargeCallback!=null){
                    mMyTCVodControllerLargeCallback.share();
                }
            }
        }else{
            if(isReplay) {
                AppLogger.d("log3播放剧集");
                mMyTCVodControllerLargeCallback.selectVideo(SELECT_VIDEO_POSITION + 1, false);
            }
        }
    }

    /**
     *  检查应用操作权限（如悬浮窗）是否被允许，无法判断时视为允许
     */
    private boolean checkOp(Context context, int op) {
        // Looks up AppOpsManager.checkOp(int, int, String) by reflection and compares its result
        // with MODE_ALLOWED for this app's uid and package. Below API 19, or if reflection or the
        // call throws, the result stays true, so permission is assumed.
        final int version = Build.VERSION.SDK_INT;
        boolean allowed = true;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try
            {
                Class clazz = AppOpsManager.class;
                Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                if (AppOpsManager.MODE_ALLOWED != (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName())) {
                    allowed = false;
                }

            } catch (Exception e){
            }
        }
        return allowed;
    }
    /**
     * 获取电量
     * @return
     */
    private int getBatteryLevel() {
        // Above API 23 the battery percentage comes straight from BatteryManager.
        if (android.os.Build.VERSION.SDK_INT > 23) {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            Intent intent = new ContextWrapper(context).
                    registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // Older versions read the sticky ACTION_BATTERY_CHANGED intent and scale level by
            // scale. For example, level 45 with scale 100 gives 45, and level 9 with scale 10
            // gives 90. Callers wrap this in try/catch.
            return (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
    }





    @Override
    protected int getLayout() {
        AppLogger.d("打印横屏布局---");
        // Supplies the landscape layout that the base class inflates before initViews runs.
        return  R.layout.layout_vod_controller_large_az;}

    /**
     * 获取当前亮度
     */
    private int getBrightness() {
        // Falls back to 255 if the resolver is null or the setting is missing. Callers divide by
        // 255 to get a 0 to 1 window brightness.
        int systemBrightness = 255;
        ContentResolver cr = context.getContentResolver();
        if (cr != null) {
            systemBrightness = Settings.System.getInt(cr,
                    Settings.System.SCREEN_BRIGHTNESS, 255);
        }

        return systemBrightness;
    }

    /**
     * 设置界面
     */

    private void settingInit() {
        // Opens the settings panel and rebuilds its listeners each time it is shown. The panel is
        // scrolled back to the top first.
        ll_setting.setVisibility(VISIBLE);
        ((OverScrollView) ll_setting.findViewById(R.id.ll_ov)).resetScroll();

        float systemVolume = 0;
        float systemBrightness = 0;
        try {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Volume is shown as a percentage of the music stream maximum. For example, level 6 of
            // a maximum of 15 gives 40.
            systemVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / streamMaxVolume * 100;
            //获取系统亮度

            window = ((Activity) context).getWindow();
            attributes = window.getAttributes();
            systemBrightness = attributes.screenBrightness;
            // A screenBrightness of -1 means the window follows the system setting, so the system
            // value (0 to 255) is converted to 0 to 1 instead. For example, 128 gives about 0.5,
            // shown as progress 50.
            if(systemBrightness==-1f) systemBrightness = getBrightness() / 255.0f;
        } catch (Exception e) {
        }
        SeekBar volume_progressBar = ll_setting.findViewById(R.id.volume_progressBar);
        volume_progressBar.setProgress((int) systemVolume);
        volume_progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts progress back to a stream level. For example, progress 40 with a
                // maximum of 15 gives 6. While casting, only the raw percentage is sent to the
                // cast callback and the phone volume is left alone.
                float v = streamMaxVolume * progress / 100;
                if (mprojetionCallBack != null) {
                    mprojetionCallBack.volume(progress);
                } else if (mAudioManager != null) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) v, AudioManager.FLAG_VIBRATE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar luminance_progressBar = ll_setting.findViewById(R.id.luminance_progressBar);
        luminance_progressBar.setProgress((int) (systemBrightness*100));
        luminance_progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 100 becomes window brightness 0 to 1, for example 35 becomes 0.35.
                // It is applied right away through setAttributes and affects only this window.
                float v = (float)progress / 100;
                if (attributes != null){
                    attributes.screenBrightness = v;
                    AppLogger.d("");
                }
                if(window != null){
                    window.setAttributes(attributes);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        Switch skip_title = ll_setting.findViewById(R.id.skip_title);
        // The switch with id skip_title reads and writes the preference key auto_play_next, and
        // each change is committed immediately.
        skip_title.setChecked(PreferenceHelper.ins().getBooleanShareData("auto_play_next", false));
        skip_title.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.ins().storeBooleanShareData("auto_play_next", isChecked);
                PreferenceHelper.ins().commit();
            }
        });

        Switch auto_play_next = ll_setting.findViewById(R.id.auto_play_next);
        // The switch with id auto_play_next reads and writes the preference key OPERATOR_RAMIND,
        // and each change is committed immediately.
        auto_play_next.setChecked(PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false));
        auto_play_next.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.ins().storeBooleanShareData("OPERATOR_RAMIND", isChecked);
                PreferenceHelper.ins().commit();
            }
        });

        // Shared handler for the six speed buttons. It closes the panel, takes the rate at the
        // matching index of speeds, and applies it through mMyPlayCall and, if present, the VOD
        // player.
        OnClickListener sp_listest = new OnClickListener(){
            @Override
            public void onClick(View view) {
                ll_setting.setVisibility(View.GONE);
                switch (view.getId()) {
                    case R.id.bs_1:
                        speed = speeds.get(0);
                        tv_speed.setText(speed + "X");
                        break;
                    case R.id.bs_2:
                        speed = speeds.get(1);
                        tv_speed.setText(speed + "X");
                        break;
                    case R.id.bs_3:
                        speed = speeds.get(2);
                        // The third button, index 2 (1.0 in the list built by initViews), puts the
                        // word 倍速 on the speed label instead of a number.
                        tv_speed.setText( "倍速" );
                        break;
                    case R.id.bs_4:
                        speed = speeds.get(3);
                        tv_speed.setText(speed + "X");
                        break;
                    case R.id.bs_5:
                        speed = speeds.get(4);
                        tv_speed.setText(speed + "X");
                        break;
                    case R.id.bs_6:
                        speed = speeds.get(5);
                        tv_speed.setText(speed + "X");
                        break;
                }
                mMyPlayCall.setSeed(speed);
                if (mVodPlayer != null) {
                    mVodPlayer.setRate( (float) speed);
                }
            }
        };
        // Position of the current rate in speeds. It is -1 if the rate is not in the list, and 6
        // for 3.0; in both cases no button is highlighted.
        int indexOf = speeds.indexOf(speed);
        TextView bs_1 = ((TextView) ll_setting.findViewById(R.id.bs_1));
        // Every button is first painted white; the switch below then highlights only the active
        // one.
        bs_1.setText(speeds.get(0)+"X");
        bs_1.setTextColor(Color.parseColor("#ffffff"));


        bs_1.setOnClickListener(sp_listest);
        TextView bs_2 = ((TextView) ll_setting.findViewById(R.id.bs_2));
        bs_2.setTextColor(Color.parseColor("#ffffff"));

        bs_2.setText(speeds.get(1)+"X");
        bs_2.setOnClickListener(sp_listest);
        TextView bs_3 = ((TextView) ll_setting.findViewById(R.id.bs_3));
        bs_3.setTextColor(Color.parseColor("#ffffff"));

        bs_3.setText(speeds.get(2) +"X" );
        bs_3.setOnClickListener(sp_listest);
        TextView bs_4 = ((TextView) ll_setting.findViewById(R.id.bs_4));
        bs_4.setTextColor(Color.parseColor("#ffffff"));

        bs_4.setText(speeds.get(3) +"X");
        bs_4.setOnClickListener(sp_listest);
        TextView bs_5 =((TextView) ll_setting.findViewById(R.id.bs_5));
        bs_5.setTextColor(Color.parseColor("#ffffff"));

        bs_5.setText(speeds.get(4) +"X");
        bs_5.setOnClickListener(sp_listest);
        TextView bs_6 = ((TextView) ll_setting.findViewById(R.id.bs_6));
        bs_6.setTextColor(Color.parseColor("#ffffff"));

        bs_6.setText(speeds.get(5)+"X");
        bs_6.setOnClickListener(sp_listest);
        switch (indexOf) {
            case 0:
                bs_1.setTextColor(Color.parseColor("#744BBC"));
                break;
            case 1:
                bs_2.setTextColor(Color.parseColor("#744BBC"));
                break;
            case 2:
                bs_3.setTextColor(Color.parseColor("#744BBC"));
                break;
            case 3:
                bs_4.setTextColor(Color.parseColor("#744BBC"));
                break;
            case 4:
                bs_5.setTextColor(Color.parseColor("#744BBC"));
                break;
            case 5:
                bs_6.setTextColor(Color.parseColor("#744BBC"));
                break;
        }


        // Each share target closes the panel and forwards a fixed share type to the page. Nothing
        // happens if no page callback is set.
        OnClickListener shareClick=new OnClickListener(){

            @Override
            public void onClick(View view) {

                if (mMyTCVodControllerLargeCallback == null) return;
                switch (view.getId()) {
                    case R.id.wx_pyq_share:
                        ll_setting.setVisibility(View.GONE);
                        mMyTCVodControllerLargeCallback.clickShare(MySuperPlayerView.shareType.PYQ);
                        break;
                    case R.id.wx_root_share:
                        ll_setting.setVisibility(View.GONE);
                        mMyTCVodControllerLargeCallback.clickShare(MySuperPlayerView.shareType.WX);
                        break;
                    case R.id.qq_root_share:
                        ll_setting.setVisibility(View.GONE);
                        mMyTCVodControllerLargeCallback.clickShare(MySuperPlayerView.shareType.QQ);
                        break;
                    case R.id.qq_kj_share:
                        ll_setting.setVisibility(View.GONE);
                        mMyTCVodControllerLargeCallback.clickShare(MySuperPlayerView.shareType.QQZM);
                        break;
                    case R.id.root_share:
                        ll_setting.setVisibility(View.GONE);
                        mMyTCVodControllerLargeCallback.clickShare(MySuperPlayerView.shareType.ROOT);
                        break;
                    case R.id.fz_share:
                        ll_setting.setVisibility(View.GONE);
                        mMyTCVodControllerLargeCallback.clickShare(MySuperPlayerView.shareType.FZ);
                        break;
                }


            }
        };
        ll_setting.findViewById(R.id.wx_pyq_share).setOnClickListener(shareClick);
        ll_setting.findViewById(R.id.wx_root_share).setOnClickListener(shareClick);
        ll_setting.findViewById(R.id.qq_root_share).setOnClickListener(shareClick);
        ll_setting.findViewById(R.id.qq_kj_share).setOnClickListener(shareClick);
        ll_setting.findViewById(R.id.root_share).setOnClickListener(shareClick);
        ll_setting.findViewById(R.id.fz_share).setOnClickListener(shareClick);
    }


    @Override
    protected void initViews(Context context) {
        // The base class builds the common views first. Every field below is looked up in the
        // landscape layout, so any public setter depends on this having run.
        super.initViews(context);
        this.context=context;
        ll_setting = findViewById(R.id.ll_setting);
        iv_setting = findViewById(R.id.iv_setting);
        horizontalBattery =(BatteryView) findViewById(R.id.horizontalBattery);
        tv_internet_speed = (TextView) findViewById(R.id.tv_internet_speed);
        iv_rato = findViewById(R.id.iv_rato);
        projection_root =  findViewById(R.id.projection_root);
        collect = findViewById(R.id.collect);
        tv_source = findViewById(R.id.tv_source);
        tv_pow = findViewById(R.id.tv_pow);
        iv_tv_ic_white = findViewById(R.id.iv_tv_ic_white);
        iv_dowload_ic_white = findViewById(R.id.iv_dowload_ic_white);
        iv_brief_share_big_white =  findViewById(R.id.iv_brief_share_big_white);
        wrl_rate_list=findViewById(R.id.wrl_rate_list);
        rl_select_video_root=findViewById(R.id.rl_select_video_root);
        wrl_selection_list=findViewById(R.id.wrl_selection_list);
        findViewById(R.id.tv_select_ji).setOnClickListener(this);
        findViewById(R.id.dele_click).setOnClickListener(this);
        findViewById(R.id.bs_7).setOnClickListener(this);
        findViewById(R.id.rl_projection_content_bg).setOnClickListener(this);
        rl_play_error=findViewById(R.id.rl_play_error);
        rl_play_error.setOnClickListener(this);
        rl_play_cover=findViewById(R.id.rl_play_cover);
        iv_play_coer=findViewById(R.id.iv_play_coer);
        rl_loding=findViewById(R.id.rl_loding);
        iv_cut_out=findViewById(R.id.iv_cut_out);
        tv_speed=findViewById(R.id.tv_speed);
        hs_slelct=(WrapRecyclerView) findViewById(R.id.hs_slelct);
        in_speed= findViewById(R.id.in_speed);
        tv_wd_speed=findViewById(R.id.tv_wd_speed);
        tv_timed=findViewById(R.id.tv_timed);
        iv_srcco_ic_white=findViewById(R.id.iv_srcco_ic_white);

        iv_srcco_ic_white.setOnClickListener(this);
        rl_root=findViewById(R.id.rl_root);
        iv_phone_rato=findViewById(R.id.iv_phone_rato);
        iv_phone_rato.setOnClickListener(this);
        tv_current_live=findViewById(R.id.tv_current_live);
        tv_duration_live=findViewById(R.id.tv_duration_live);
        seekbar_progress_live =findViewById(R.id.seekbar_progress_live);
        // The live progress bar works in percent, matching the progress values given to
        // setLiveTimes.
        seekbar_progress_live.setMax(100);
        mIvPause.setOnClickListener(this);
        mSeekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The end of a drag, in seconds over the whole video: to the cast device or the player, then to the page.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the drag end from percent to a seek target using the last duration seen
                // in onCurrent. For example, a duration of 1200 at progress 25 seeks to 300. The
                // page is told the target in every case.
                int seek = (int) (duration * seekBar.getProgress() / 100);
                if (mprojetionCallBack != null) mprojetionCallBack.schedule(seek);
                else if (mVodPlayer != null) mVodPlayer.seek(seek);
                if (mMyTCVodControllerLargeCallback != null) mMyTCVodControllerLargeCallback.setCalculateSeek(seek);
            }
        });

        // Seven rates in ascending order. The settings buttons depend on indices 0 to 5 existing.
        speeds = new ArrayList<>();
        speeds.add(0.5);
        speeds.add(0.75);
        speeds.add( 1d);
        speeds.add( 1.25);
        speeds.add( 1.5);
        speeds.add( 2d);
        speeds.add( 3d);
        ll_setting.findViewById(R.id.iv_feedback).setOnClickListener(this);
        ll_setting.findViewById(R.id.ll_share_setting).setOnClickListener(this);
        wrl_speed_list=findViewById(R.id.wrl_speed_list);
        icu_speed_root=findViewById(R.id.icu_speed_root);
        findViewById(R.id.iv_next_set).setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        wrl_selection_list.setLayoutManager(gridLayoutManager);
        // The cover image keeps a 75:42 ratio against the player height. For example, a height of
        // 420 px gives a width of 750 px.
        iv_play_coer.getLayoutParams().height = AppConfig2.getPlayerHeight();
        iv_play_coer.getLayoutParams().width = AppConfig2.getPlayerHeight() * 75 / 42;
        LinearLayoutManager linearLayoutManager = new OffsetLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wrl_rate_list.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new OffsetLinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        wrl_speed_list.setLayoutManager(linearLayoutManager1);
        icu_qualiy_root=findViewById(R.id.icu_qualiy_root);
        findViewById(R.id.t1).setOnClickListener(this);
        ll_video_fill=ll_setting.findViewById(R.id.ll_video_fill);
        iv_video_fill=ll_setting.findViewById(R.id.iv_video_fill);
        tv_video_fill=ll_setting.findViewById(R.id.tv_video_fill);
        iv_video_fill.setOnClickListener(this);
        findViewById(R.id.rl_volume_root).setOnClickListener(this);
        findViewById(R.id.rl_luminance_root).setOnClickListener(this);
        findViewById(R.id.ll_speed).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.bt_feedback).setOnClickListener(this);
        findViewById(R.id.bt_rengong).setOnClickListener(this);
        icu_qualiy_root.setOnClickListener(this);
        collect.setOnClickListener(this);
        ll_video_fill.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        tv_speed.setOnClickListener(this);
        icu_speed_root.setOnClickListener(this);
        iv_tv_ic_white.setOnClickListener(this);
        findViewById(R.id.iv_back_error).setOnClickListener(this);
        findViewById(R.id.iv_back_notnet).setOnClickListener(this);
        iv_dowload_ic_white.setOnClickListener(this);
        findViewById(R.id.bt_error).setOnClickListener(this);
        iv_brief_share_big_white.setOnClickListener(this);
        rl_select_video_root.setOnClickListener(this);
        iv_play_coer.setOnClickListener(this);
        iv_rato.setOnClickListener(this);
        // Starts the loading animation of the cover background if it is an AnimationDrawable.
        // Otherwise the cast fails and is ignored.
        try{
            ((AnimationDrawable)  iv_play_coer.getBackground()).start();
        }catch (Exception e){

        }

        // Press and hold temporarily plays at 2x. startLongClick saves the current rate in
        // mGeSeepd and shows the 快进 x2 hint; endLongClick hides the hint and restores the saved
        // rate to the player and to mMyPlayCall.
        mGestureVolumeBrightnessProgressLayout.setLongClick(new TCVolumeBrightnessProgressLayout.LongClickCall() {
            @Override
            public void endLongClick() {
                AppLogger.d("设置倍速结束--");
                in_speed.setVisibility(GONE);
                speed = mGeSeepd;
                mMyPlayCall.setSeed(speed);
                if (mVodPlayer != null) {
                    mVodPlayer.setRate( (float) speed);
                }
            }
            @Override
            public void startLongClick() {
                AnimatorUtis.showAlphaAnimation(in_speed, 0.0f, 1f, 300);
                mGeSeepd=speed;
                mMyPlayCall.setSeed(2d);
                tv_wd_speed.setText( "快进 x2");
                if (mVodPlayer != null) {
                    mVodPlayer.setRate(2f);
                }
            }
        });

        //标题栏及锁屏按钮的左右边距适配
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) findViewById(R.id.top_root1).getLayoutParams();
        LinearLayout.LayoutParams layoutParams1= (LinearLayout.LayoutParams) findViewById(R.id.top_root3).getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2= (RelativeLayout.LayoutParams) findViewById( R.id.iv_lock).getLayoutParams();
        // The same side margin is applied to both title rows. The lock button gets an extra 30 dp
        // on its left.
        layoutParams.setMargins(AppConfig2.getSideMargin(getContext()),0, AppConfig2.getSideMargin(getContext()),0);
        layoutParams1.setMargins(AppConfig2.getSideMargin(getContext()),0, AppConfig2.getSideMargin(getContext()),0);
        layoutParams2.setMargins(AppConfig2.getSideMargin(getContext())+ DeviceUtil.dipToPixel(30, getContext()),0, AppConfig2.getSideMargin(getContext()),0);
    }

    public void setSmall(MyTCVodControllerSmall mBottomControllerView){
        this.mTCVodControllerSmall=mBottomControllerView;
    }

    public void setCollect(int iscollet){
        // Zero shows the plain collect icon. Any other value shows the selected icon.
        if(iscollet==0){
            collect.setBackgroundResource(R.drawable.collect_ic_white);
        }else{
            collect.setBackgroundResource(R.drawable.collect_ic_select_az);
        }

    }
    /**
     * Installs a quality list and marks the current index. The rate adapter is created only on the
     * first call; later calls refresh videoQualityList1 and the selection. A currentIndex of -1
     * leaves the label and selection unchanged.
     */
    public void setMyVideoQualityList(final ArrayList<TCVideoQulity> list, int currentIndex, boolean isDowload) {
        AppLogger.d("设置码率"+list.size()+"---"+currentIndex);
        findViewById(R.id.rl_intnet_caution_rootview).setVisibility(GONE);
        this.isDowload=isDowload;
        if(isDowload){
            iv_dowload_ic_white.setBackgroundResource(R.drawable.dowload_ic_white_az);
        }else{
            iv_dowload_ic_white.setBackgroundResource(R.drawable.dowload_ic_not_white_az);
        }
        if(reteListAdapter==null){
            reteListAdapter =new ReteListAdapter(context,list);
            wrl_rate_list.setAdapter(reteListAdapter);
        }
        videoQualityList1.clear();
        videoQualityList1.addAll(list);
        if(currentIndex!=-1) {
            reteListAdapter.sclectposition = currentIndex;
            mTCVideoQulity=list.get(currentIndex);
            // The quality label prefers name and falls back to title when name is empty.
            mTvQuality.setText(!TextUtils.isEmpty(list.get(currentIndex).name)?list.get(currentIndex).name:list.get(currentIndex).title);
        }

        reteListAdapter.notifyDataSetChanged();

        reteListAdapter.setCallback(new ReteListAdapter.MyCallback() {
            @Override
            public void onQualitySelect(final TCVideoQulity quality) {

                // A pick is acted on only if the quality has neither name nor title, if its name
                // and title both differ from the current label, or if casting is active. Picking
                // the quality already shown therefore does nothing unless casting.
                if((TextUtils.isEmpty(quality.name)&&TextUtils.isEmpty(quality.title))||(!mTvQuality.getText().equals(quality.title)&&!mTvQuality.getText().equals(quality.name))
                        ||mprojetionCallBack!=null) {

                    // While casting, the quality goes to the cast device. The cast label shows its
                    // title, the panel is hidden, and the small controller gets the same choice.
                    if (mprojetionCallBack != null) {
                        mTCVideoQulity = quality;
                        mprojetionCallBack.selectMalv(quality);
                        tv_malv.setText(quality.title);
                        showObjectionQualityView();
                        AnimatorUtis.showAlphaOrScrollAnimation(icu_qualiy_root, 1.0F, 0, 300);
                        if(mTCVodControllerSmall!=null){
                            mTCVodControllerSmall.updateFormat(quality,reteListAdapter.sclectposition);
                        }
                    }else {
                        if (TextUtils.isEmpty(quality.name)) {
                            mTvQuality.setText(quality.title);
                        } else {
                            mTvQuality.setText(quality.name);
                        }
                        AnimatorUtis.showAlphaOrScrollAnimation(icu_qualiy_root, 1.0F, 0, 300);
                        // Without casting, the chosen title is committed under VideoDef and the
                        // base controller switches quality.
                        PreferenceHelper.ins().storeShareStringData("VideoDef", quality.title);
                        PreferenceHelper.ins().commit();
                        mVodController.onQualitySelect(quality);
                        // A quality without its own url is fetched again by the page.
                        if (TextUtils.isEmpty(quality.url) && mMyTCVodControllerLargeCallback != null) {
                            mMyTCVodControllerLargeCallback.selectDefinition(quality.name);
                        }
                    }
                }


            }
        });
    }


    public void setMyTCVodControllerLargeCallback(MySuperPlayerView.MyTCVodControllerLargeCallback mMyTCVodControllerLargeCallback) {
        this.mMyTCVodControllerLargeCallback=mMyTCVodControllerLargeCallback;
    }
    public void setIsShowFloatingWindowBtn(boolean isUse){
        if(isUse){
            iv_srcco_ic_white.setVisibility(VISIBLE);
        }else{
            iv_srcco_ic_white.setVisibility(GONE);
        }
    }
    /**
     * Records the episode count and the current index, resets the error view, and builds or
     * refreshes the episode grid. The grid shows 50 episodes per page; the horizontal page strip
     * appears only when there are more than 50.
     */
    public void setPlayPosition(final int total, final int selectPosition, final String url, int introType) {
        rl_play_error.setVisibility(View.GONE);
        SELECT_LENTH=total;
        SELECT_VIDEO_POSITION=selectPosition;
        if (mutiDataPlayToolAdapter != null) {
             mutiDataPlayToolAdapter.setSelect(SELECT_VIDEO_POSITION);
        }
        if(TextUtils.isEmpty(url)){
            rl_play_cover.setVisibility(View.VISIBLE);
        }else{
            rl_play_cover.setVisibility(View.VISIBLE);
        }
        if(selectionVideoAdapter==null){
            // With more than 50 episodes a page strip is added. Choosing a page there sets
            // selectItems and redraws the grid for that page.
            if(total>50) {
                hs_slelct.setVisibility(VISIBLE);
                LinearLayoutManager linearLayoutManager = new OffsetLinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                hs_slelct.setLayoutManager(linearLayoutManager);
                selectListVideoAdapter = new SelectListVideoAdapter(context, total, selectPosition,false);
                hs_slelct.setAdapter(selectListVideoAdapter);
                selectListVideoAdapter.setCallBack(new SelectListVideoAdapter.SelectListCallBack() {
                    @Override
                    public void select(int position) {
                        selectItems = position;
                        selectionVideoAdapter.setSelectNumber(selectItems);
                        selectionVideoAdapter.notifyDataSetChanged();
                    }
                });
                // The page holding the current episode. For example, index 137 gives page 2, and
                // the strip is scrolled to page 1 so the selected page is not at the left edge;
                // pages 0 and 1 scroll to themselves.
                selectItems=selectPosition/50;
                if(selectItems>1){
                    hs_slelct.scrollToPosition(selectItems-1);
                }else{
                    hs_slelct.scrollToPosition(selectItems);
                }
            }
            // The grid adapter and its click callback are built only once. A pick asks the page to
            // play that index with true and slides the panel away.
            selectionVideoAdapter = new SelectionVideoAdapter(context, total,selectPosition,introType,selectItems);
            SelectionVideoAdapter.MyCallback itemClickCallback=new SelectionVideoAdapter.MyCallback(){
                @Override
                public void onQualitySelect(final int i, boolean isSelect) {
                    if (mMyTCVodControllerLargeCallback != null) {
                        AppLogger.d("log1播放剧集");
                        mMyTCVodControllerLargeCallback.selectVideo(i, true);
                    }
                    showScrollAnimation(rl_select_video_root, 0, DeviceUtil.dipToPixel(374, context));
                }
            };

            selectionVideoAdapter.setCallback(itemClickCallback);
            wrl_selection_list.setAdapter(selectionVideoAdapter);
        }else{
            // On later calls only the page, the selection and the count are updated in the
            // existing adapters.
            selectItems=selectPosition/50;
            if(selectItems>1){
                hs_slelct.scrollToPosition(selectItems-1);
            }else{
                hs_slelct.scrollToPosition(selectItems);
            }

            if(selectListVideoAdapter!=null){
               selectListVideoAdapter.setSlelct(selectPosition);
               selectListVideoAdapter.notifyDataSetChanged();
            }
            selectionVideoAdapter.setVideoList(total,selectPosition);
            selectionVideoAdapter.setSelectNumber(selectItems);
        }
        // Scrolls to the episode's slot within its page. For example, index 137 scrolls to slot
        // 37.
        wrl_selection_list.scrollToPosition(selectPosition%50);
    }

    private WrapRecyclerView wrl_rate_list;
    int selectItems=0;
    /**
     * Render rotation in degrees, stepped by the rotate button through 0, 90, 180, 270 and back to
     * 0.
     */
    int rato=0;
    @Override
    protected void onShowTop() {
        super.onShowTop();
        try {
            // Refreshes the battery icon and percentage each time the top bar appears. Failures
            // are ignored.
            int bat=   getBatteryLevel();
            horizontalBattery.setPower(bat);
            tv_pow.setText(bat+"%");
        }catch (Exception e){}
    }

    @Override
    protected void onCurrent(long current, long duration) {
        // Position and duration are stored before the base call, so seek-bar math and the page's
        // setUpSchedule see the same values.
        this.current = current;
        this.duration = duration;
        super.onCurrent(current, duration);
        if (mMyTCVodControllerLargeCallback != null) {
            mMyTCVodControllerLargeCallback.setUpSchedule(current, duration);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first. The cases below add to or override that
        // behaviour for this layout.
        super.onClick(v);
        HashMap<String, String> map;
        switch (v.getId()) {
            case R.id.dele_click:
            case R.id.t1:
            case R.id.bs_7:
            case R.id.ll_setting:
                ll_setting.setVisibility(View.GONE);
                break;
            case R.id.iv_lock:
                changeLockState();
                // Toggles the lock and then reports the new state to the page.
                mMyTCVodControllerLargeCallback.setIsSlewing(isLatching);
                break;
            case R.id.iv_phone_rato:
                // Leaving landscape is refused while the screen is locked.
                if (isLatching) {
                    Toast.makeText(context, "请先解除屏幕锁", Toast.LENGTH_SHORT).show();
                    return;
                }
                 map = new HashMap<>();
                map.put("type", "横——竖");
                UMUpLog.upLog(context, "click_full_btn", map);
                // Exits landscape, marks the portrait player to fill, logs the click, and after
                // 500 ms asks the page for full screen.
                mVodController.onBackPress(2);
                mMyPlayCall.setPlayBespread(true);
                if (mMyTCVodControllerLargeCallback != null) {
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            mMyTCVodControllerLargeCallback.fullScreen(true);
                        }
                    }, 500);

                }
                break;
            case R.id.iv_rato:
                // Each tap rotates the picture 90 degrees more, wrapping from 270 back to 0.
                if (rato < 270) {
                    rato +=90;
                } else {
                    rato =0;
                }
                mVodPlayer.setRenderRotation(rato);
                break;
            case R.id.iv_feedback:
                hide();
                if (mMyTCVodControllerLargeCallback != null) {
                    mMyTCVodControllerLargeCallback.feedback();
                }
                ll_setting.setVisibility(GONE);
                break;
            case R.id.ll_share_setting:
            case R.id.iv_brief_share_big_white:
                if (mMyTCVodControllerLargeCallback != null) {
                    mMyTCVodControllerLargeCallback.clickShare(null);
                }
                ll_setting.setVisibility(GONE);
                hide();
                break;
            case R.id.iv_video_fill:
            case R.id.ll_video_fill:
                // Toggles between original aspect and fill-screen on both players, then updates
                // the label and icon to offer the opposite mode. The render mode changes only when
                // a VOD player is set.
                if(bespread){
                    bespread=false;
                    ToastUtil.showToast("原始比例");
                    if (mVodPlayer != null) {
                        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                        mMyVideoPlayerIJK.setOrgbi(false);
                    }
                    tv_video_fill.setText("铺满");
                    iv_video_fill.setBackgroundResource(R.drawable.video_fill_az);
                }else{
                    bespread=true;
                    ToastUtil.showToast("铺满全屏");
                    if (mVodPlayer != null) {
                        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                        mMyVideoPlayerIJK.setOrgbi(true);
                    }
                    tv_video_fill.setText("恢复");
                    iv_video_fill.setBackgroundResource(R.drawable.video_recover);
                }
                ll_setting.setVisibility(View.GONE);
                hide();
                break;
            case R.id.bt_feedback:
                // Posts a fixed message id through MessageCenter for other listeners. This class
                // passes no payload.
                MessageCenter.getInstance().sendMessage(2385,0,0,null);
                break;
            case R.id.bt_rengong:
                MessageCenter.getInstance().sendMessage(615512,0,0,null);
                break;
            case R.id.icu_qualiy_root:
                AnimatorUtis.showAlphaOrScrollAnimation(icu_qualiy_root, 1.0F, 0, 300);
                hide();
                break;
            case R.id.icu_speed_root:
                AnimatorUtis.showAlphaOrScrollAnimation(icu_speed_root, 1.0F, 0, 300);
                hide();
                break;
            case R.id.iv_next_set:
                if(mMyTCVodControllerLargeCallback!=null){
                    // On the last item nothing happens, unless in list mode (isLivePlay), where
                    // play wraps to index 0. Otherwise the next index is requested with true.
                    if(SELECT_VIDEO_POSITION+1>=SELECT_LENTH){
                        if(isLivePlay){
                            mMyTCVodControllerLargeCallback.selectVideo(0, true);
                        }
                        return;
                    }
                    AppLogger.d("log2播放剧集");
                    mMyTCVodControllerLargeCallback.selectVideo(SELECT_VIDEO_POSITION + 1, true);
                }
                break;
            case R.id.rl_projection_content_bg:
                // Two-step help overlay. The first tap swaps to the second image; the next tap
                // restores the first image and hides the overlay.
                if (findViewById(R.id.iv_content_1).getVisibility() == VISIBLE) {
                    findViewById(R.id.iv_content_1).setVisibility(GONE);
                    findViewById(R.id.iv_content_2).setVisibility(VISIBLE);
                } else {
                    findViewById(R.id.iv_content_1).setVisibility(VISIBLE);
                    findViewById(R.id.iv_content_2).setVisibility(GONE);
                    findViewById(R.id.rl_projection_content_bg).setVisibility(GONE);
                }
                break;
            case R.id.iv_pause:
                // A pause by hand goes to the page (pause ad); a second tap plays on.
                if (mVodPlayer == null) break;
                if (mVodPlayer.isPlaying()) {
                    mVodPlayer.pause();
                    if (mMyTCVodControllerLargeCallback != null) mMyTCVodControllerLargeCallback.onPause();
                } else {
                    mVodPlayer.resume();
                }
                mIvPause.setSelected(!mVodPlayer.isPlaying());
                break;
            case R.id.bt_error:
                rl_play_error.setVisibility(GONE);
                mMyTCVodControllerLargeCallback.clickErrorPlay(true);
                break;
            case R.id.iv_srcco_ic_white:
                boolean result = true;
                // On M and above, floating play needs overlay permission. Without it, a dialog
                // offers the system permission screen and the switch is abandoned. Below M, the
                // app-ops check decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    result = Settings.canDrawOverlays(getContext());
                    if (!result){
                        DialogUtils.privacyDialog((Activity)getContext(), true, new DialogUtils.PrivacyBtCallBack() {
                            @Override
                            public void confirm() {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                                getContext().startActivity(intent);
                            }

                            @Override
                            public void cancel() {

                            }
                        },"开启浮窗将需要您手动开启应用浮窗权限，是否进入设置页面？");
                        return;
                    }
                }else {
                    //低版本通过AppOps检查悬浮窗权限
                    if (!checkOp(getContext(), OP_SYSTEM_ALERT_WINDOW)){
                        Toast.makeText(getContext(),"进入设置页面失败,请手动开启悬浮窗权限",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Permission is present, so the base controller is asked for play mode 3.
                mVodController.onRequestPlayMode(3);
                break;
            case R.id.rl_select_video_root:
                showScrollAnimation(rl_select_video_root, 0, DeviceUtil.dipToPixel(374, context));
                // Hiding the episode panel also scrolls the grid to the adapter's shared selected
                // position.
                wrl_selection_list.scrollToPosition(SelectionVideoAdapter.sclectposition);
                hide();
                break;
            case R.id.tv_select_ji:
                // Slides the episode panel in from 374 dp to its resting place.
                showScrollAnimation(rl_select_video_root, DeviceUtil.dipToPixel(374, context),0);
                hide();
                break;
            case R.id.collect:
                if (!(mMyTCVodControllerLargeCallback==null)) {
                    mMyTCVodControllerLargeCallback.collect();
                }
                break;
            case R.id.tv_speed:
                if (mVodPlayer == null) {
                    return;
                }
                // Opens the speed list. This does nothing when no VOD player is attached.
                setPlaySpeed();
                hide();
                break;
            case R.id.iv_setting:
                hide();
                settingInit();
                break;
            case R.id.ll_speed:
                ll_setting.setVisibility(GONE);
                break;
            case R.id.ll_share:
                ll_setting.setVisibility(GONE);
                break;
            case R.id.iv_dowload_ic_white:
                if (mMyTCVodControllerLargeCallback != null && isDowload) {
                    mMyTCVodControllerLargeCallback.dowload();
                    UMUpLog.upLog(context, "click_dowload");
                }
                break;
            case R.id.iv_tv_ic_white:
                if (mMyTCVodControllerLargeCallback != null)
                    mMyTCVodControllerLargeCallback.projectionScreen();
                hide();
                break;
            case R.id.iv_back_notnet:
            case R.id.iv_back_error:
                backWindow();
                break;
        }

    }



    public void setPlayCall(MySuperPlayerView.MyPlayCall mySpeed) {
        this.mMyPlayCall=mySpeed;
    }
    public void setMyTCVodStratCallBack(int mvent){
        // The loading cover is hidden only for event codes 2003 and 2004. Other codes leave it as
        // it is.
        if(mvent==2003||mvent==2004){
            rl_play_cover.setVisibility(GONE);
        }


    }

    /**
     * 设置直播类型
     * @param type  1 直播，其它 点播
     * @param itemClickCallback  直播节目列表
     * @param currentPosion 当前选择的
     */
    public void setLiveType(int type, ArrayList<TvListBean> itemClickCallback,int currentPosion){
        // Replaces the programme list and switches to list mode. Type 1 hides the seek bar, time
        // labels, speed and portrait controls and shows the live time row; any other type restores
        // the normal playback controls.
        liveTvListBeans.clear();
        isLivePlay=true;
        liveTvListBeans.addAll(itemClickCallback);
        iv_brief_share_big_white.setVisibility(GONE);
        findViewById(R.id.ll_share).setVisibility(INVISIBLE);
        findViewById(R.id.ll_share_setting).setVisibility(INVISIBLE);

        if(type==1){
            iv_phone_rato.setVisibility(GONE);
            mTvCurrent.setVisibility(INVISIBLE);
            mSeekBarProgress.setVisibility(INVISIBLE);
            mTvDuration.setVisibility(INVISIBLE);
            tv_speed.setVisibility(INVISIBLE);
            tv_current_live.setVisibility(VISIBLE);
            tv_duration_live.setVisibility(VISIBLE);
            findViewById(R.id.ll_speed).setVisibility(GONE);
            findViewById(R.id.ll_play_position).setVisibility(View.GONE);
            findViewById(R.id.ll_live_prosition).setVisibility(View.VISIBLE);

        }else{
            iv_phone_rato.setVisibility(VISIBLE);
            mTvCurrent.setVisibility(VISIBLE);
            mSeekBarProgress.setVisibility(VISIBLE);
            mTvDuration.setVisibility(VISIBLE);
            tv_speed.setVisibility(VISIBLE);
            tv_current_live.setVisibility(GONE);
            tv_duration_live.setVisibility(GONE);
            findViewById(R.id.ll_speed).setVisibility(VISIBLE);
            findViewById(R.id.ll_play_position).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_live_prosition).setVisibility(View.GONE);
        }
        findViewById(R.id.rl_select_video_root_play).setVisibility(View.GONE);
        findViewById(R.id.rl_select_video_root_live).setVisibility(View.VISIBLE);
         WrapRecyclerView wrl= findViewById(R.id.wrl_selection_live_list);
        // The adapter is built from liveTvListBeans on the first call. Later calls refill that
        // same list and move the selection. Tapping an item only slides the panel away.
        if (liveTimerLineDataPlayToolAdapter != null) {
            liveTimerLineDataPlayToolAdapter.setSelect(currentPosion);
        } else {
            liveTimerLineDataPlayToolAdapter = new LiveTimerLineDataPlayToolAdapter(context, liveTvListBeans, currentPosion, new LiveTimerLineDataPlayToolAdapter.LiveItemClickCallback() {
                @Override
                public void click(int position) {
                    showScrollAnimation(rl_select_video_root, 0, DeviceUtil.dipToPixel(374, context));
                }
            });
            wrl.setLayoutManager(new LinearLayoutManager(context));
            wrl.setAdapter(liveTimerLineDataPlayToolAdapter);
        }
        wrl.scrollToPosition(currentPosion);
    }


    /** 设置直播进度条 */
    public void setLiveTimes(int progress,String current,String duration){
        // Updates are ignored until the base controller's isStart flag is set.
        if(isStart) {
            seekbar_progress_live.setProgress(progress);
            tv_current_live.setText(current);
            tv_duration_live.setText(duration);
        }
    }

    public void setSource(String source,String title){
        // An empty source hides its label, but a later non-empty source does not make it visible
        // again here.
        if(TextUtils.isEmpty(source)) {
            tv_source.setVisibility(GONE);
        }
        tv_source.setText(source);
        mTvTitle.setText(title);

    }
    public void setPlaySpeed(){
        AnimatorUtis.showAlphaOrScrollAnimation(icu_speed_root, 0.0F, 1F, 300);
        // A new adapter is built on every opening, so the highlighted rate always matches the
        // current speed.
        SpeedListAdapter speedListAdapter=new SpeedListAdapter(context, speeds, speed);
        wrl_speed_list.setAdapter(speedListAdapter);
        speedListAdapter.notifyDataSetChanged();
        speedListAdapter.setCallback(new SpeedListAdapter.MyCallback() {
            @Override
            public void onQualitySelect(Double sclet) {
                AnimatorUtis.showAlphaOrScrollAnimation(icu_speed_root, 1.0F, 0, 300);
                speed = sclet;
                if (mVodPlayer != null) {
                    mVodPlayer.setRate((float) speed);
                }

                // A rate of 1 shows the word 倍速. Any other rate shows it as a number, such as
                // 1.5X.
                if(speed!=1){
                    tv_speed.setText(speed+"X");
                }else{
                    tv_speed.setText("倍速");
                }
                mMyPlayCall.setSeed(speed);
                ToastUtil.showBottomToast(sclet+" 倍速");
            }

        });
    }





    public void setLocalView(){
        // Local files hide casting, sharing, settings, portrait, quality, episode and
        // floating-window controls, and show the rotate button instead.
        isLocal=true;
         findViewById(R.id.iv_tv_ic_white).setVisibility(GONE);
         findViewById(R.id.iv_brief_share_big_white).setVisibility(GONE);
         findViewById(R.id.iv_setting).setVisibility(GONE);
         findViewById(R.id.iv_phone_rato).setVisibility(GONE);
        findViewById(R.id.tv_quality).setVisibility(INVISIBLE);
        findViewById(R.id.tv_select_ji).setVisibility(GONE);
        findViewById(R.id.iv_next_set).setVisibility(GONE);
         findViewById(R.id.iv_srcco_ic_white).setVisibility(GONE);
        iv_rato.setVisibility(VISIBLE);
         findViewById(R.id.iv_back).setOnClickListener(new OnClickListener(){
             @Override
             public void onClick(View v) {
                 // Back posts a fixed message id through MessageCenter instead of the base back
                 // handling.
                 MessageCenter.getInstance().sendMessage(21880,0,0,0);
             }
         });
    }

    public void delectProjecttion(){
        // Leaves cast mode. Pause works again, the cast panel is hidden, routing returns to the
        // local player, and the last chosen quality is applied locally.
        mIvPause.setClickable(true);
        findViewById(R.id.projection_root).setVisibility(GONE);
        mprojetionCallBack=null;
        mVodController.onQualitySelect(mTCVideoQulity);
    }

    public void setProjection(String url,MySuperPlayerView.projetionCallBack projetionCallBack){

        // The help overlay shows on the first two cast sessions. A stored count of 0 or 1 is
        // raised by one and the overlay stays; from 2 on it is hidden.
        int head = PreferenceHelper.ins().getIntShareData("VIDEO_OBJECTION_HELP", 0);
      if(head>=2){
      findViewById(R.id.rl_projection_content_bg).setVisibility(GONE);}else{
          PreferenceHelper.ins().storeIntShareData("VIDEO_OBJECTION_HELP",head+1);
          PreferenceHelper.ins().commit();
      }
        // While casting, the local pause button is disabled and volume, seek and quality go to
        // projetionCallBack.
        mIvPause.setClickable(false);
        this. mprojetionCallBack=projetionCallBack;
        findViewById(R.id.projection_root).setVisibility(VISIBLE);
        findViewById(R.id.iv_back1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mVodController.onBackPress(2);
                projetionCallBack.backDeiv(mTCVideoQulity);
            }
        });
         TextView tv_name=findViewById(R.id.tv_name);
        tv_malv=findViewById(R.id.tv_malv);
        findViewById(R.id.iv_delect).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                projetionCallBack.delect();
            }
        });
        findViewById(R.id.tv_change).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                projetionCallBack.selectDeiv();
            }
        });
        tv_malv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 showQualityView();
            }
        });
        tv_name.setText(url);
        // The cast quality label reads the adapter's current position in videoQualityList1.
        // setMyVideoQualityList must therefore have run with a non-empty list first.
        tv_malv.setText(videoQualityList1.get(reteListAdapter.sclectposition).title);
    }

    protected void showObjectionQualityView(){
        // Quality panel for cast mode. It highlights the entry whose title equals the last chosen
        // quality and sets mFirstShowQuality, so showQualityView later keeps that highlight.
        super.showQualityView();
        if (videoQualityList1 == null || videoQualityList1.size() == 0) return;
        AnimatorUtis.showAlphaOrScrollAnimation(icu_qualiy_root, 0.0F, 1.0F, 300);
        //设备支持的视频码率列表
        if (mTCVideoQulity != null && videoQualityList1 != null) {
            for (int i = 0; i < videoQualityList1.size(); i++) {
                TCVideoQulity value = videoQualityList1.get(i);
                if (value != null && value.title != null && value.title.equals(mTCVideoQulity.title)) {
                    reteListAdapter.sclectposition = i;
                    reteListAdapter.notifyDataSetChanged();
                    break;
                }
            }
            mFirstShowQuality = true;
        }
    }
    //显示码率切换
    @Override
    protected void showQualityView() {
        // Opens the quality panel. Nothing is shown for an empty list.
        super.showQualityView();
        if (videoQualityList1 == null || videoQualityList1.size() == 0) return;
        AnimatorUtis.showAlphaOrScrollAnimation(icu_qualiy_root, 0.0F, 1.0F, 300);

        //设备支持的视频码率列表

        if (!mFirstShowQuality) {
            // On the first opening only, the entry whose title or name equals the current label
            // (or the default title if no label exists) becomes the highlighted position.
            if (mDefaultVideoQuality != null) {
                String currentName;
                if (mTvQuality != null)
                    currentName = mTvQuality.getText().toString();
                else
                    currentName = mDefaultVideoQuality.title;
                AppLogger.d("打印显示FBL"+mDefaultVideoQuality.title);
                for (int i = 0; i < videoQualityList1.size(); i++) {
                    TCVideoQulity value = videoQualityList1.get(i);
                    if (value != null && value.title != null &&
                            (value.title.equals(currentName) ||
                                    TextUtils.equals(value.name, currentName)
                            )) {
                        AppLogger.d("打印显示FBL2222222"+value.title);
                        reteListAdapter.sclectposition = i;
                        break;
                    }
                }
            }
        }
        // The adapter always receives the latest list, whether or not a match was found.
        reteListAdapter.setVideoQualityList(videoQualityList1);
    }


    public void backWindow(){
        // Back first closes any open settings, speed or quality panel. Only when none is open does
        // it leave landscape.
        if(ll_setting.getVisibility()==VISIBLE||icu_speed_root.getVisibility()==VISIBLE||icu_qualiy_root.getVisibility()==VISIBLE){
            ll_setting.setVisibility(GONE);
            icu_speed_root.setVisibility(GONE);
            icu_qualiy_root.setVisibility(GONE);
        }else{
            mVodController.onBackPress(2);
        }
    }

    public void deletWindow(){
            // Closes all three panels and leaves landscape in one step.
            ll_setting.setVisibility(GONE);
            icu_speed_root.setVisibility(GONE);
            icu_qualiy_root.setVisibility(GONE);
            mVodController.onBackPress(2);
    }

    public void setIntNetError(){
        findViewById(R.id.rl_intnet_caution_rootview).setVisibility(VISIBLE);
        // The empty listener keeps taps on the warning from reaching the controls underneath. Only
        // the play button acts, asking the page to continue.
        findViewById(R.id.rl_intnet_caution_rootview).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.tv_caution_play).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyTCVodControllerLargeCallback != null)
                    mMyTCVodControllerLargeCallback.clickGoPlay();
            }
        });

    }
    public void setloading(MySuperPlayerView.PlayError playError){
        // Calls off the main thread are dropped, so view changes happen only on the UI thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }

        // NOT_URL and PLAY_ERROR show the error view, CUT_URL shows the loading cover, and
        // CLEAN_ERROR hides the error. Any other value changes nothing.
        if(playError==MySuperPlayerView.PlayError.NOT_URL||playError==MySuperPlayerView.PlayError.PLAY_ERROR){
             rl_play_error.setVisibility(View.VISIBLE);
         }else if(playError==MySuperPlayerView.PlayError.CUT_URL){
             rl_play_cover.setVisibility(VISIBLE);
        }else if(playError==MySuperPlayerView.PlayError.CLEAN_ERROR){
            rl_play_error.setVisibility(GONE);
        }
    }


    public void showPlayLoding(){
        rl_loding.setVisibility(VISIBLE);
    }


    public void hidePlayLoding(){
        rl_loding.setVisibility(GONE);
    }

    public void  setBgImag(Bitmap lodImagRes){
        // The bitmap is set only while the view is hidden, so later bitmaps are ignored until
        // reMoveBgImag hides it again.
        if(iv_cut_out.getVisibility()!=VISIBLE) {
           iv_cut_out.setVisibility(View.VISIBLE);
           iv_cut_out.setImageBitmap(lodImagRes);
        }
    }
    public void  reMoveBgImag(){
        iv_cut_out.setVisibility(View.GONE);
    }

    public void setVodPlayer(TXVodPlayer vodPlayer,MyVideoPlayerIJK mMyVideoPlayerIJK) {
        if(vodPlayer!=null) {
            // A newly attached VOD player starts at rate 1 with original aspect before it is
            // stored. The IJK player is stored as given, even when null.
            vodPlayer.setRate(1);
            vodPlayer.setRenderMode( TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        }
        this.mVodPlayer = vodPlayer;
        this.mMyVideoPlayerIJK= mMyVideoPlayerIJK;
    }
    protected MyVideoPlayerIJK mMyVideoPlayerIJK;
}
