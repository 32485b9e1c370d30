/*
 * Lists the unfinished video downloads under a header bar, lets the user start or pause all of
 * them, and in edit mode lets them select entries by id and delete them. The list is rebuilt from
 * DLUtils download info each time, keeping only entries whose status is not 3. The adapter holds
 * the same dataList object, so every rebuild is followed by an adapter notify. Selected ids live
 * in the static arrayList, which is cleared in initView and whenever edit mode ends. Download
 * events arrive through listenter, registered in initView and removed in onDestroy, while a
 * Handler posts delayed updates of the cache-size line and of the loading view.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.ClickUtil;
import com.nextjoy.library.util.NetworkUtils;
import com.nextjoy.library.util.StatusBarHelper;
import com.nextjoy.library.widget.EmptyLayout;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.DownloadCacheTestAdapter;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.DowloadTransferUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.FileUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.ad.ADDownloadUtils;
import com.video.lizhi.utils.views.popup.TVDowloadDeletePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.bean.M3U8Task;
import jaygoo.library.m3u8downloader.M3U8Downloader;
import jaygoo.library.m3u8downloader.g_2;
import jaygoo.library.m3u8downloader.p.h_2;

public class DownloadCacheTestActivity extends BaseActivity {
    /**
     * Ids of the entries selected for deletion. It is static, so its content outlives one instance
     * of the activity, and initView clears it on each creation. The select-all branch adds an id
     * only if it is not already present.
     */
    public static ArrayList<String> arrayList = new ArrayList<>();
    private RelativeLayout his_back;
    private TextView his_edit;
    private RelativeLayout line;
    private TextView all;
    private TextView detele;
    private View mNodate;
    private TextView all_download;
    private RelativeLayout all_download_rel;
    private TextView tv_video_list_size;

    private LinearLayoutManager linearLayoutManager;
    /**
     * The entries shown in the list. It is passed by reference to the adapter in initView, so it
     * is always cleared and refilled in place rather than replaced.
     */
    private LinkedList<DownBean> dataList = new LinkedList<>();
    private WrapRecyclerView rv_community;
    private DownloadCacheTestAdapter adapter;
    private EmptyLayout emptyLayout;
    private String TAG = "DownloadCacheActivity";
    private TVDowloadDeletePopup tvDowloadDeletePopup;
    private FrameLayout mFlAd;

    /**
     * Reloads the ads into mFlAd. It is called on every resume and again after a confirmed delete.
     */
    private void initAD() {
       ADDownloadUtils.ins().loadAllAdList(this, mFlAd);
    }

    /**
     * 跳转到这个界面
     *
     * @param ct
     */
    public static void startActivity(Context ct) {
        Intent intent = new Intent(ct, DownloadCacheTestActivity.class);
        ct.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_download_az;
    }

    @Override
    public void initData() {
        // The start/pause-all button exists only in this inflated header, so all_download is null
        // until this runs, and the adapter callbacks set in initView write to it.
        View mCommunityHotSearchLayout = View.inflate(this, R.layout.top_cache_adapter_az, null);
        all_download = mCommunityHotSearchLayout.findViewById(R.id.all_download);
        all_download_rel = mCommunityHotSearchLayout.findViewById(R.id.all_download_rel);
        all_download_rel.setOnClickListener(this);
        rv_community.addHeaderView(mCommunityHotSearchLayout);
        // Hidden until the IS_DOWNLOAD message fills in the cache and free-space figures.
        tv_video_list_size.setVisibility(View.GONE);

        rv_community.setAdapter(adapter);
        // Entries with status 3 are left out. For example, stored statuses 0, 3, 2 give a two-item
        // list of the first and third entries.
        LinkedList<DownBean> downBeans = DLUtils.ins().getDownLoadInfo();
        dataList.clear();
        for (int i = 0; i < downBeans.size(); i++) {
            if (downBeans.get(i).getStatus() != 3) {
                dataList.addLast(downBeans.get(i));
            }
        }
        adapter.notifyDataSetChanged();
        if (dataList.size() <= 0) {
            mNodate.setVisibility(View.VISIBLE);
        } else {
            mNodate.setVisibility(View.GONE);
        }
        // Pending copies are removed first, so only one of each message is queued. The size line
        // appears after 500 ms, and the loading view gives way to content after 600 ms.
        handler.removeMessages(IS_DOWNLOAD);
        handler.sendEmptyMessageDelayed(IS_DOWNLOAD, 500);
        handler.removeMessages(LOAD_CONTENT);
        handler.sendEmptyMessageDelayed(LOAD_CONTENT, 600);

        // The header label starts from the downloader's reported state. Any exception leaves the
        // header text as inflated.
        try {
            if (M3U8Downloader.getInstance().b()) {
                Drawable drawable = getResources().getDrawable(R.drawable.download_pause_az);
                all_download.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                all_download.setText("全部暂停");
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.download_play_az);
                all_download.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                all_download.setText("全部开始");
            }
        } catch (Exception e) {

        }
        handler.sendEmptyMessageDelayed(IS_DOWN_STATUE, 500);
    }

    @Override
    public void initView() {

        // The screen stays on for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Status-bar icon and color styling is applied only outside night mode.
        if (!AppConfig2.isNightMode(this)) {
            StatusBarHelper.setDarkIcons(this, true);
            AppConfig2.setStatusBarColor(this);
        }
        mFlAd = findViewById(R.id.fl_ad);
        // Drops selections left in the static list by an earlier instance.
        arrayList.clear();
        his_edit = (TextView) findViewById(R.id.his_edit);
        his_edit.setOnClickListener(this);
        rv_community = (WrapRecyclerView) findViewById(R.id.rv_community);
        rv_community.setHasFixedSize(false);
        rv_community.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Starts in the loading state and switches to content when LOAD_CONTENT arrives, 600 ms
        // after initData posts it.
        emptyLayout = new EmptyLayout(this, rv_community);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        emptyLayout.showLoading();
        his_back = (RelativeLayout) findViewById(R.id.his_back);
        line = (RelativeLayout) findViewById(R.id.line);
        all = (TextView) findViewById(R.id.all);
        tv_video_list_size = (TextView) findViewById(R.id.tv_video_list_size);
        detele = (TextView) findViewById(R.id.detele);
        mNodate = findViewById(R.id.ll_nodate);
        his_back.setOnClickListener(this);
        all.setOnClickListener(this);
        detele.setOnClickListener(this);

        // The adapter receives the shared dataList and the current isRemove value, which is false
        // here. Its callbacks flip the header button between the pause-all and start-all look as
        // downloads start or pause.
        adapter = new DownloadCacheTestAdapter(this, dataList, isRemove, new DownloadCacheTestAdapter.StatusCallback() {
            @Override
            public void onDownloading() {
                Drawable drawable = getResources().getDrawable(R.drawable.download_pause_az);
                all_download.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                all_download.setText("全部暂停");
            }

            @Override
            public void pause() {
                Drawable drawable = getResources().getDrawable(R.drawable.download_play_az);
                all_download.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                all_download.setText("全部开始");
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_community.setLayoutManager(linearLayoutManager);
        // Registers listenter for download events; onDestroy removes it with delect.
        EvtRunManager.Companion.startEvent(listenter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.his_back://返回
                finish();
                break;
            case R.id.his_edit:
                // The edit button's label holds the edit-mode state: "编辑" means off and "取消" means
                // on. Leaving edit mode also drops the selection before setRemoveHis runs.
                if (TextUtils.equals(his_edit.getText().toString(), "编辑")) {
                    his_edit.setText("取消");
                } else {
                    his_edit.setText("编辑");
                    arrayList.clear();
                }
                setRemoveHis(TextUtils.equals(his_edit.getText().toString(), "取消"));
                break;

            case R.id.detele://删除
                // With nothing selected, only a toast is shown and no popup opens.
                if (arrayList.size() == 0) {
                    ToastUtil.showCenterToast("您还未选择视频");
                    return;
                }
                // The deletion below runs only when the user confirms in the popup.
                tvDowloadDeletePopup = new TVDowloadDeletePopup(DownloadCacheTestActivity.this, new TVDowloadDeletePopup.DeleteCallBack() {
                    @Override
                    public void query() {
                        // Each stored entry is matched against every selected id. A match with
                        // status 1 is stopped first, then removed through dRemove and its files
                        // deleted. The match is collected in remins, so the stored list is not
                        // changed while it is being walked.
                        LinkedList<DownBean> downBeans = DLUtils.ins().getDownLoadInfo();
                        ArrayList<DownBean> remins = new ArrayList<>();
                        for (int i = 0; i < downBeans.size(); i++) {
                            for (int j = 0; j < arrayList.size(); j++) {
                                if (i < downBeans.size() && j < arrayList.size()) {
                                    if (TextUtils.equals(downBeans.get(i).getId(), arrayList.get(j))) {
                                        if (downBeans.get(i).getStatus() == 1) {//是当前任务 先停掉
                                            DowloadTransferUtils.Companion.get().dStop();
                                        }
                                        //删除 数据库 和 文件
                                        DowloadTransferUtils.Companion.get().dRemove(downBeans.get(i));
                                        AppLogger.d("视频删除333333"+h_2.a(downBeans.get(i).getPath()));
                                        h_2.a(new File(h_2.a(downBeans.get(i).getPath())));
                                        remins.add(downBeans.get(i));
                                    }
                                }
                            }

                        }
                        // The remaining entries are written back, and dataList is rebuilt from
                        // them, again without status-3 entries.
                        downBeans.removeAll(remins);
                        DLUtils.ins().setDownLoadInfo(downBeans);

                        dataList.clear();
                        for (int i = 0; i < downBeans.size(); i++) {
                            if (downBeans.get(i).getStatus() != 3) {
                                dataList.addLast(downBeans.get(i));
                            }

                        }
                        //删除同时 在 开始下一个
                        for (int j = 0; j < dataList.size(); j++) {
                            if (!M3U8Downloader.getInstance().a(dataList.get(j))) {
                                if (dataList.get(j).getStatus() == 1 || dataList.get(j).getStatus() == 0) {
                                    DowloadTransferUtils.Companion.get().DowloadTruns(dataList.get(j), DownloadCacheTestActivity.this);
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The label is "取消" at this point, so performClick leaves edit mode,
                        // clearing the selection and hiding the bottom bar.
                        his_edit.performClick();
                        tvDowloadDeletePopup.dismiss();
                        // When nothing is left, the transfer is stopped and cleared, and the
                        // screen closes.
                        if (dataList.size() == 0) {
                            //已全部删除
                            DowloadTransferUtils.Companion.get().dStop();
                            DowloadTransferUtils.Companion.get().dRemove();
                            finish();
                        }
                        initAD();
                    }
                });
                if (!tvDowloadDeletePopup.isShowing()) {
                    tvDowloadDeletePopup.show(getWindow().getDecorView());
                }
                break;

            case R.id.all://全选
                // Adds each shown id that is not already selected, so repeated taps add no
                // duplicates; the adapter then redraws the ticks.
                for (int i = 0; i < dataList.size(); i++) {
                    if (!arrayList.contains(dataList.get(i).getId())) {
                        arrayList.add(dataList.get(i).getId());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            //全部开始和全部 暂停
            case R.id.all_download_rel:
                // Taps that come too close together are rejected with a toast.
                if (ClickUtil.isFastClick()) {
                    ToastUtil.showBottomToast("请勿频繁点击");
                    return;
                }
                // A dialog opens and the tap stops here when the OPERATOR_DOWLOAD preference is
                // false and the network type is anything other than 4.
                if (!PreferenceHelper.ins().getBooleanShareData("OPERATOR_DOWLOAD", false) && NetworkUtils.getNetworkType(this) != 4) {
                    DialogUtils.networkDowloadDialog(this, false);
                    return;
                }
                // The current label decides the action: "全部开始" starts all, and any other label
                // pauses all.
                if (TextUtils.equals("全部开始", all_download.getText().toString())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.download_pause_az);
                    all_download.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    all_download.setText("全部暂停");
                    // Every entry not at status 1 is set to 0. isDown records whether some entry
                    // is already at 1, and in that case no new transfer is started.
                    boolean isDown = false;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getStatus() != 1) {
                            dataList.get(i).setStatus(0);
                        }else {
                            isDown = true;
                        }
                    }
                    // With no entry at status 1, every entry now has status 0, so any non-empty
                    // list starts one transfer.
                    if (!isDown){
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getStatus() == 0) {
                                DowloadTransferUtils.Companion.get().DowloadTruns(dataList.get(0), this);
                                break;
                            }
                        }
                    }

                    // The new statuses are saved through DLUtils before the list is redrawn.
                    DLUtils.ins().setAdapterDownLoadInfo(new LinkedList<>(dataList));
                    adapter.notifyDataSetChanged();
                } else {
                    // Pausing stops the transfer, marks every entry with status 2, saves the list,
                    // and calls dStop again after saving.
                    DowloadTransferUtils.Companion.get().dStop();
                    Drawable drawable = getResources().getDrawable(R.drawable.download_play_az);
                    all_download.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    all_download.setText("全部开始");
                    for (int i = 0; i < dataList.size(); i++) {

                        dataList.get(i).setStatus(2);

                    }
                    DLUtils.ins().setAdapterDownLoadInfo(new LinkedList<>(dataList));
                    DowloadTransferUtils.Companion.get().dStop();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 进度更新 每当有下载的时候 更新下载进度
     */
    EventListener listenter = new EventListener() {
        @Override
        public void handleMessage(int msgType, int what, int arg2, Object obj) {
            // Each branch keys on a numeric message type. For this type, the entry in obj is taken
            // out of the list, and if any entries remain, a transfer starts for the new first
            // entry.
            if (msgType == 20485) {
                AppLogger.d("AAA下载--1");
                dataList.remove((DownBean) obj);
                adapter.notifyDataSetChanged();
                if (dataList.size() != 0) {
                    DowloadTransferUtils.Companion.get().DowloadTruns(dataList.get(0), DownloadCacheTestActivity.this);
                }
            } else if (msgType == 20488) {
                // Rebuilds the list from storage without status-3 entries, as the other branches
                // do.
                dataList.clear();
                LinkedList<DownBean> downBeans = DLUtils.ins().getDownLoadInfo();
                for (int i = 0; i < downBeans.size(); i++) {
                    if (downBeans.get(i).getStatus() != 3) {
                        dataList.addLast(downBeans.get(i));
                    }

                }
                // An empty list closes the screen, unless it is already finishing.
                if (dataList.size() == 0&&!isFinishing()) {
                    finish();
                }
                adapter.notifyDataSetChanged();
            } else if (msgType == 20489) {

                dataList.clear();
                LinkedList<DownBean> downBeans = DLUtils.ins().getDownLoadInfo();
                for (int i = 0; i < downBeans.size(); i++) {
                    if (downBeans.get(i).getStatus() != 3) {
                        dataList.addLast(downBeans.get(i));
                    }
                }

                adapter.notifyDataSetChanged();
            } else if (msgType == 20487) {

                dataList.clear();
                LinkedList<DownBean> downBeans = DLUtils.ins().getDownLoadInfo();
                for (int i = 0; i < downBeans.size(); i++) {
                    if (downBeans.get(i).getStatus() != 3) {
                        dataList.addLast(downBeans.get(i));
                    }
                }

                // Instead of a full refresh, the adapter is told about the single task carried in
                // obj.
                adapter.notifyDataChanged((M3U8Task) obj);


            } else if (msgType == 2354) {

                // Another full rebuild from storage followed by a complete redraw.
                LinkedList<DownBean> downBeans = DLUtils.ins().getDownLoadInfo();
                dataList.clear();
                for (int i = 0; i < downBeans.size(); i++) {
                    if (downBeans.get(i).getStatus() != 3) {
                        dataList.addLast(downBeans.get(i));
                    }

                }
                adapter.notifyDataSetChanged();

            }

        }
    };
    /**
     * Message codes for handler; onDestroy removes all three from the queue.
     */
    private final int IS_DOWNLOAD = 1001;
    private final int LOAD_CONTENT = 1002;
    private final int IS_DOWN_STATUE = 1003;
    Handler handler =new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IS_DOWNLOAD:
                  try {
                      // Shows the directory size from FileUtils.getDirSize and the available space
                      // as HTML, with both figures in red. An exception leaves the line as it was.
                      tv_video_list_size.setVisibility(View.VISIBLE);
                      tv_video_list_size.setText(Html.fromHtml("已经缓存<font color='#FF515D'>" + FileUtils.getDirSize(g_2.c()) + "</font> 剩余<font color='#FF515D'>" + FileUtils.getAvailableSize() + "</font>可用"));
                  }catch (Exception e){

                  }
                    break;
                case LOAD_CONTENT:
                    // Replaces the loading indicator with the list.
                    emptyLayout.showContent();
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters listenter and drops the queued messages, so no event or delayed message
        // reaches this activity's views after destruction.
        EvtRunManager.Companion.delect(listenter);
        handler.removeMessages(IS_DOWNLOAD);
        handler.removeMessages(LOAD_CONTENT);
        handler.removeMessages(IS_DOWN_STATUE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Ads are reloaded on every resume, not only on first display.
        initAD();
    }


    /**
     * Edit-mode flag. The adapter receives its value at construction and later values through
     * setRemoved.
     */
    boolean isRemove = false;

    /**
     * Keeps the adapter and the bottom bar line in step with edit mode. Turning edit mode off also
     * clears the selection, so no stale ids remain for the next delete.
     */
    public void setRemoveHis(boolean removed) {
        this.isRemove = removed;
        adapter.setRemoved(isRemove);
        if (isRemove) {
            line.setVisibility(View.VISIBLE);

        } else {
            arrayList.clear();
            line.setVisibility(View.GONE);
        }
    }
}
