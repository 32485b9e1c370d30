package com.video.lizhi.future.video.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nextjoy.library.callback.StringResponseCallback;
import com.nextjoy.library.util.NetUtils;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.video.adapter.PichAdapter;
import com.video.lizhi.future.video.adapter.PichVarietyAdapter;
import com.video.lizhi.future.video.adapter.TVDetailHorizontalAdapter;
import com.video.lizhi.future.video.adapter.TVSeriesItemAdapter;
import com.video.lizhi.future.video.adapter.VideoRecommendStyleAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.SeriesInfo;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;
import com.video.lizhi.server.entry.TvDetailSignBean;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.utils.ADQtAdutils;
import com.video.lizhi.utils.OffsetLinearLayoutManager;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.StorageUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;
import com.video.lizhi.utils.views.dialog.PlayShareDialog;
import com.video.lizhi.utils.views.popup.GameWallWebPopup;
import com.video.lizhi.utils.views.popup.TVSelectVideoDowloadPopup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jaygoo.library.m3u8downloader.bean.DefListBean;
import jaygoo.library.m3u8downloader.g_2;

public class TVParticularsActivity extends TVLayoutActivity implements LoadMoreHandler, View.OnClickListener, TVSeriesItemAdapter.OnSeriesItemListener {
    private String TAG = TVParticularsActivity.class.getSimpleName();
    private FlvcdDefInfo defList;
    private GridLayoutManager linearLayoutManager;
    private AlertDialog netWifiDialog;
    private PlayShareDialog playShareDialog;
    private int source;
    private long schedule;//播放进度
    private boolean isFirst;
    private boolean isLoadAd;
    private int comment_page;//第几页评论
    private int vip_count;
    private String pl_id, news_id, news_type;
    private int playingPosition;//播放第几集
    private String current, news_url;
    private int seekTo;//跳转播放时间
    private int isPlayOk;//记录播放是否成功
    private TVParticularsBean mTVParticularsBean;
    private TVSelectVideoDowloadPopup tvSelectVideoDowloadPopup;
    private int isSucceed;
    private int retry;//请求失败重试次数
    private int next;//请求下一源的次数
    private int next_num;
    private int selectPlayDates;
    private int retry_num;
    private PichAdapter pichAdapter;
    private VideoRecommendStyleAdapter mVideoThmeStyleAdapter;
    private ADQtAdutils mQtAdutils;
    private  String site;//播放的源
    private int playTVListPosition;//播放集数
    private String defName;//播放码率
    private TVDetailHorizontalAdapter signAdapter;
    private List<TvDetailSignBean.CatListBean> signBeanList;
    private List<VideoThmeStyleModel> videoThmeDates;
    private SuperPlayerModel superPlayerModel;
    private SeriesInfo info;
    private GameWallWebPopup popup;
    private TVSeriesItemAdapter seriesListAdapter;
    private ArrayList<SeriesInfo> seriesInfos;
    private ArrayList<PichVariethBean> pichs;
    private String playNumber;
    private boolean isWifiError;
    private boolean alreadyWifiError;
    private String play_form;
    private boolean isError;
    private int isDowload;
    private HashMap<String, String> play_header;//播放头
    private int upLog;
    private String isShowParse;
    Handler myHandler;
    PichAdapterCallBack myPichAdapterCallBack;
    StringResponseCallback getVideoSignCallback;

    public interface PichAdapterCallBack{
        void onPichSelected(int position);
    }

    /**
     * 游戏墙弹框
     */
    private void GameWallWebPopupShow(){
        // Shown only when the flag equals 1, after a one-second delay. Failures while showing the
        // popup are printed and otherwise ignored.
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
     * Empty values leave playingPosition and seekTo unchanged. Non-numeric text throws
     * NumberFormatException.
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
     * Returns the index of the first entry whose definition name equals def. It returns 0 both
     * when nothing matches and when the list is empty, so callers must still check the list size.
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
        // On an empty list, news_url, defName and play_header keep the previous video's values,
        // and startPlayer below still receives them.
        if(url_list.size()>dev_nume){
            news_url = url_list.get(dev_nume).getSurl();//视频播放地址
            defName = url_list.get(dev_nume).getDef_name();//码率名称
            play_header = url_list.get(dev_nume).getPh();//播放头
        }else{
            if(play_form.equals("1")||play_form.equals("3")){ToastUtil.showCenterToast("\u89c6\u9891\u62c9\u53d6\u5931\u8d25");}
        }
        // Set even when nothing matched, so the position falls back to the first entry (0).
        playTVListPosition = dev_nume;
        // Both branches start the player. Off wifi, unless the "OPERATOR_RAMIND" preference is
        // set, the WIFI error overlay is also shown, but only while alreadyWifiError is false.
        if (NetUtils.getNetworkType(this).equals("wifi")||PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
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
                // The popup is built once per video and reused until goEliminate clears it.
                if (tvSelectVideoDowloadPopup == null) {
                    tvSelectVideoDowloadPopup = new TVSelectVideoDowloadPopup(TVParticularsActivity.this,
                            !TextUtils.isEmpty(mTVParticularsBean.getVer_pic()) ? mTVParticularsBean.getVer_pic() : mTVParticularsBean.getHar_pic(),
                            mTVParticularsBean.getTitle(), playingPosition
                            , news_id, pl_id, pichs, news_type,play_header,site, 1);
                }
                playtStatistics("click_dowload");
                if (tvSelectVideoDowloadPopup != null && !tvSelectVideoDowloadPopup.isShowing()) {
                    // Each definition name from defList becomes a DefListBean. With no defList,
                    // the popup gets null.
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
                    // Playback pauses while the popup is open and resumes when the dismiss
                    // listener below fires.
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
        HttpUtils.ins().cancelTag(TAG);
        // Release and reset are skipped while the play mode is 3.
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.release();
            superVodPlayerView.resetPlayer();
            share_play_finally.setVisibility(View.GONE);
            superVodPlayerView.showProjectionBt(View.INVISIBLE);
        }
        mVideoThmeStyleAdapter.cleanImgs();//清除推荐视频图片
        try {
            // The cast sits inside the try, so a null adapter or one that is not a
            // PichVarietyAdapter is silently ignored.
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
        isLoadAd = false;
        comment_page = 1;
        vip_count = 0;
        playingPosition = 0;//第几集
        current = "0";
        seekTo = 0;
        isPlayOk = -1;
        // The download popup holds the old ids and episodes, so clearing it forces the next
        // download to build a fresh one.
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

        // Drops every delayed message of the old video, including 18008. Anything posted before
        // this call is lost.
        if(myHandler!=null){
            myHandler.removeMessages(18001);
            myHandler.removeMessages(18002);
            myHandler.removeMessages(18003);
            myHandler.removeMessages(18004);
            myHandler.removeMessages(18005);
            myHandler.removeMessages(18006);
            myHandler.removeMessages(18007);
            myHandler.removeMessages(18008);
            myHandler.removeMessages(1887);
            myHandler.removeMessages(1701);
            myHandler.removeMessages(1702);
            myHandler.removeMessages(1101);
            myHandler.removeMessages(1102);
            myHandler.removeMessages(1103);
            myHandler.removeMessages(1104);
        }
    }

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

    private void hitShow(){
        // The hint is recorded as shown before the delayed display, so it stays marked even if
        // showing it fails.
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
                    // Height of the space above rl_qieyuan. For example, y 800, status bar 60 and
                    // view height 100 give 800 - 60 - 100 - 20 = 620.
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
        // Three columns. The decoration adds 10px on each side, so neighbouring items sit 20px
        // apart.
        linearLayoutManager = new GridLayoutManager(this, 3);
        rv_community.setLayoutManager(linearLayoutManager);
        videoThmeDates = new ArrayList<>();
        mVideoThmeStyleAdapter = new VideoRecommendStyleAdapter(this, videoThmeDates, 101, new PichAdapterCallBack() {
            @Override
            public void onPichSelected(int index) {
                // statistics runs before goEliminate, which zeroes the progress and episode fields
                // it would otherwise report.
                isError=false;
                statistics(true);//上报数据
                goEliminate();
                // Posted only after goEliminate, because goEliminate removes pending 18008
                // messages. news_id logged below is still the previous video's id.
                Message message = new Message();
                message.what = 18008;
                message.arg1 = index;
                if(null!=myHandler) {
                    myHandler.removeMessages(18008);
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
        tv_pitch_number.setVisibility(View.VISIBLE);
        v_pitch.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutmanager = new OffsetLinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pitch.setLayoutManager(layoutmanager);

        // Types 12 and unknown types share the episode adapter. 13 and 11 use the variety adapter
        // over pichs, and 11 also hides the episode count.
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
        // Must run after rv_pitch has its adapter.
        updatePicList(true);//初始化时调用
    }

    /**
     * 系列版适配
     */
    private void initSeries() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_series.setLayoutManager(gridLayoutManager);

        // The style-100 entry goes after the first item when info is set, otherwise at the front.
        // Adding at index 1 requires seriesInfos to already hold an item, and every call inserts
        // another entry.
        SeriesInfo sel = new SeriesInfo();
        sel.setStyle(100);
        if(info!=null){
            seriesInfos.add(1,sel);
        }else{
            seriesInfos.add(0,sel);
        }

        // The adapter is created once; later calls only refresh it.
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
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_sign.setLayoutManager(layoutmanager);
        // Old tags are cleared before the request, so the list stays empty until
        // getVideoSignCallback fills it. The request is tagged with TAG, so goEliminate can cancel
        // it.
        signBeanList.clear();
        if(null == signAdapter){
            signAdapter = new TVDetailHorizontalAdapter(this, signBeanList, news_id);
        }else{
            signAdapter.notifyDataSetChanged();
        }
        rv_sign.setAdapter(signAdapter);
        API_TV.ins().getVideoSign(TAG,news_id,getVideoSignCallback);
    }

    class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public ItemSpaceDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only horizontal spacing is added. Top and bottom keep the default offsets.
            outRect.left = outRect.right = spacing;
        }
    }
}
