/*
 * Shows the finished downloads of one show, chosen by the newsid extra, and lets the user select
 * and delete them or open a popup to download more. initView reads the id, binds the views and
 * builds the adapter over dataList. initData uses rv_community and adapter, so it needs initView
 * to have run first; it filters the shared DLUtils records into dataList, sorts them and fills the
 * list. The static arrayList holds the ids picked in edit mode and is read by the delete and
 * select-all handlers. A worker thread measures storage and posts the text back through the
 * Handler, which also refreshes the adapter.
 */
package com.video.lizhi.future.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.ClickUtil;
import com.nextjoy.library.util.NetworkUtil;
import com.nextjoy.library.util.StatusBarHelper;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.user.adpater.DownloadDateTestAdapter;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.FileUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.ad.ADDownloadUtils;
import com.video.lizhi.utils.ad.ADTableScreenUtils;
import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;
import com.video.lizhi.utils.views.popup.TVDowloadDeletePopup;
import com.video.lizhi.utils.views.popup.TVSelectVideoDowloadPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.M3U8Downloader;
import jaygoo.library.m3u8downloader.g_2;
import jaygoo.library.m3u8downloader.p.h_2;

public class DownloadDateTestActivity extends BaseActivity {

    private RelativeLayout his_back;
    private TextView textTitle;
    private WrapRecyclerView rv_community;
    private TextView his_edit;
    private TextView all;
    private TextView detele;
    private TextView tv_video_list_size;
    private RelativeLayout line;
    /**
     * Ids of the records picked for deletion. Because it is static it outlives this activity, so
     * it is cleared in initView, when edit mode ends and after each delete.
     */
    public static ArrayList<String> arrayList = new ArrayList<>();
    private DownloadDateTestAdapter adapter;
    private String newsid;
    /**
     * Records shown for this newsid only, handed to the adapter in initView. Every refill clears
     * and refills this same instance rather than replacing it, then notifies the adapter.
     */
    private LinkedList<DownBean> dataList = new LinkedList<>();
    private View inflate;
    private TextView iv_add_video;
    private TVSelectVideoDowloadPopup tvSelectVideoDowloadPopup;
    private String TAG = "DownloadActivity";
    private View v_root;

    /**
     * Message code for the storage text built in getMEMORY.
     */
    private final int LOAD_MEMORY = 1201; //缓存与可用内存
    /**
     * Message code that only asks for a full adapter refresh.
     */
    private final int ADAPTER_REFRESH = 1003; //适配器刷新
    private View mNodate;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set by the event listener when event 6180 arrives; once true, closing the download popup
     * finishes this activity.
     */
    private boolean isDowload = false;
    private FrameLayout mFlAd;
    /**
     * Built on the thread that creates the activity, so getMEMORY's worker thread can hand UI
     * updates to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Messages that arrive while the activity is finishing are dropped, so views are not
            // touched during teardown.
            if(isFinishing()){
                return;
            }
            switch (msg.what) {
                case ADAPTER_REFRESH:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case LOAD_MEMORY:
                    // The cast expects the object built from Html.fromHtml in getMEMORY.
                    tv_video_list_size.setText((SpannableStringBuilder) msg.obj);
                    break;
            }
        }
    };

    private TVDowloadDeletePopup tvDowloadDeletePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_date_download_az;
    }

    // 跳转传递的对象
    public static void startActivity(Context context, String newsid) {
        Intent intent = new Intent(context, DownloadDateTestActivity.class);
        intent.putExtra("newsid", newsid);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Header holding the add-video button. It is kept in a field so edit mode can remove it
        // and later add back the same view.
        inflate = View.inflate(this, R.layout.adapter_top_date_az, null);
        iv_add_video = inflate.findViewById(R.id.iv_add_video);
        iv_add_video.setOnClickListener(this);
        rv_community.addHeaderView(inflate);
        rv_community.setAdapter(adapter);

        LinkedList<DownBean> downLoadInfo = DLUtils.ins().getDownLoadInfo();
        dataList.clear();
        for (int i = 0; i < downLoadInfo.size(); i++) {
            // A record is kept only when its newsid matches and its status equals 3; every record
            // is logged either way.
            if (TextUtils.equals(downLoadInfo.get(i).getNewsid(), newsid) && downLoadInfo.get(i).getStatus() == 3) {
                dataList.addLast(downLoadInfo.get(i));
            }
            AppLogger.d(downLoadInfo.get(i).toString());
        }
        // Orders by the integer value of getVsch, not its text: "3" against "10" gives 3 - 10 =
        // -7, so 3 comes first, while string order would put "10" first.
        Comparator<DownBean> comparator = new Comparator<DownBean>() {
            @Override
            public int compare(DownBean downBean, DownBean t1) {
                //按照排序之后重组
                return Integer.parseInt(downBean.getVsch()) - Integer.parseInt(t1.getVsch());
            }
        };
        Collections.sort(dataList, comparator);
        adapter.notifyDataSetChanged();
        // The title comes from the first record after sorting, so it is left unchanged when
        // nothing matches.
        if (dataList.size() != 0) {
            textTitle.setText(dataList.get(0).getVname());
        }
        // An empty list shows the no-data view instead.
        if (dataList.size() <= 0) {
            mNodate.setVisibility(View.VISIBLE);
        } else {
            mNodate.setVisibility(View.GONE);
        }
        ADTableScreenUtils.ins().LoadFullVideo(this,null, ADTableScreenUtils.TableType.DOWN,null);
    }

    @Override
    public void initView() {
        // If the extra is missing this is null, and TextUtils.equals then matches only records
        // whose newsid is also null.
        newsid = getIntent().getStringExtra("newsid");
        // Dark status-bar icons are set only outside night mode.
        if(!AppConfig2.isNightMode(this)) {
            StatusBarHelper.setDarkIcons(this,true);
            AppConfig2.setStatusBarColor(this);
        }
        mFlAd = findViewById(R.id.fl_ad);
        // Clears any selection left in the static list by an earlier instance.
        arrayList.clear();
        textTitle = findViewById(R.id.textTitle);
        his_edit = findViewById(R.id.his_edit);
        his_edit.setOnClickListener(this);
        v_root = findViewById(R.id.v_root);
        rv_community = findViewById(R.id.rv_community);
        rv_community.setHasFixedSize(false);
        rv_community.setOverScrollMode(View.OVER_SCROLL_NEVER);
        his_back = findViewById(R.id.his_back);
        line = findViewById(R.id.line);
        all = findViewById(R.id.all);
        tv_video_list_size = findViewById(R.id.tv_video_list_size);
        detele = findViewById(R.id.detele);
        mNodate = findViewById(R.id.ll_nodate);

        his_back.setOnClickListener(this);
        all.setOnClickListener(this);
        detele.setOnClickListener(this);

        // The field isRemove is still false here, so the adapter starts outside edit mode; it is
        // attached to the list later in initData.
        adapter = new DownloadDateTestAdapter(this, dataList, isRemove);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_community.setLayoutManager(linearLayoutManager);

        // Registered here and removed in onDestroy.
        EvtRunManager.Companion.startEvent(listenter);
        getMEMORY();
    }

    EventListener listenter = new EventListener() {
        @Override
        public void handleMessage(int event, int param, int param2, Object data) {
            if (event == 6180) {
                AppLogger.d("获取到播放信息AA");
                isDowload = true;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.his_back:
                finish();
                break;
            case R.id.detele:
                // Deleting needs at least one selected id; otherwise a toast is shown and no popup
                // opens.
                if(arrayList.size()==0){
                    ToastUtil.showCenterToast("您还未选择视频");
                    return;
                }
                tvDowloadDeletePopup = new TVDowloadDeletePopup(this, new TVDowloadDeletePopup.DeleteCallBack() {
                    @Override
                    public void query() {
                        // Works on the full stored list, not dataList, so the persisted records
                        // are what get changed.
                        LinkedList<DownBean> downLoadInfo = DLUtils.ins().getDownLoadInfo();
                        List<DownBean> downBeanList = new ArrayList<>();
                        // Each stored record is checked against every selected id. For a match,
                        // the path passed to h_2.a depends on getDloadType: nonzero builds it from
                        // g_2.c(), the vname and the vmname, while zero converts the stored path.
                        for (int i = 0; i < downLoadInfo.size(); i++) {
                            for (int j = 0; j < arrayList.size(); j++) {
                                if (TextUtils.equals(downLoadInfo.get(i).getId(), arrayList.get(j))) {
                                    if(downLoadInfo.get(i).getDloadType()!=0){
                                        AppLogger.d("视频删除222222"+g_2.c()+"/"+downLoadInfo.get(i).getVname() + "/" + downLoadInfo.get(i).getVmname());
                                        h_2.a(new File(g_2.c()+"/"+downLoadInfo.get(i).getVname() + "/" + downLoadInfo.get(i).getVmname()));
                                    }else {
                                        AppLogger.d("删除11111"+ h_2.a(downLoadInfo.get(i).getPath()));
                                        h_2.a(new File(h_2.a(downLoadInfo.get(i).getPath())));
                                    }
                                    downBeanList.add(downLoadInfo.get(i));
                                }
                            }
                        }
                        // All matches are removed at once after the loops, so indexes do not shift
                        // during them; the list is then saved and read back to rebuild the visible
                        // list.
                        downLoadInfo.removeAll(downBeanList);
                        arrayList.clear();
                        DLUtils.ins().setDownLoadInfo(downLoadInfo);
                        LinkedList<DownBean> downLoadInfo1 = DLUtils.ins().getDownLoadInfo();
                        dataList.clear();
                        for (int i = 0; i < downLoadInfo1.size(); i++) {
                            if (TextUtils.equals(downLoadInfo1.get(i).getNewsid(), newsid) && downLoadInfo1.get(i).getStatus() == 3) {
                                dataList.addLast(downLoadInfo1.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // When no episodes of this show remain, the screen closes itself.
                        if (dataList.size() == 0) {
                            //设置为空时候返回列表页，刷新本地数据
                            finish();
                        }
                        tvDowloadDeletePopup.dismiss();
                        // The ad area is reloaded after the list changes.
                        initAD();
                    }
                });
                // Shown only if not already open, so repeated taps do not stack popups.
                if (!tvDowloadDeletePopup.isShowing()) {
                    tvDowloadDeletePopup.show(getWindow().getDecorView());
                }
                break;
            case R.id.all:
                // Adds only ids not yet present, so pressing it twice leaves no duplicates.
                for (int i = 0; i < dataList.size(); i++) {
                    if (!arrayList.contains(dataList.get(i).getId())) {
                        arrayList.add(dataList.get(i).getId());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.his_edit:
                // The label text holds the mode. Entering edit mode hides the add-video header and
                // leaving restores it; setRemoveHis then gets true only when the label now reads
                // cancel.
                if((TextUtils.equals(his_edit.getText().toString(), "编辑"))){
                    his_edit.setText("取消");
                    rv_community.removeHeaderView();
                }else{
                    his_edit.setText("编辑");
                    rv_community.addHeaderView(inflate);
                }
                setRemoveHis(TextUtils.equals(his_edit.getText().toString(),"取消"));
                break;
            case R.id.iv_add_video:
                // Rapid repeat taps are ignored, then a network check and a storage permission
                // request must pass; if permission is refused, nothing happens.
                if (ClickUtil.isFastClick())
                    return;
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showCenterToast(getString(R.string.net_error));
                    return;
                }
                PermissionUtil.requestPermission(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        new OnPermissionListener() {
                            @Override
                            public void onGranted() {
                                ToastUtil.showCenterToast("加载中...");
                                loadDownloadPop();
                            }

                            @Override
                            public void onDenied() {
                            }
                        });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initView so events no longer reach this finished
        // activity.
        EvtRunManager.Companion.delect(listenter);
    }

    /**
     * 展示下载弹窗
     */
    private void loadDownloadPop() {
        // The popup is built once and reused. With no records it gets placeholder values, but the
        // show check below needs at least one record, so it is shown only when dataList has items.
        if (tvSelectVideoDowloadPopup == null) {
            if (dataList.size() != 0) {
                tvSelectVideoDowloadPopup = new TVSelectVideoDowloadPopup(this, dataList.get(0).getVcover(), dataList.get(0).getVname(), -1,
                        newsid, dataList.get(0).getPl_id(), dataList.get(0).getNames(), dataList.get(0).getNewsType(), dataList.get(0).getHeader(), null);
            } else {
                tvSelectVideoDowloadPopup = new TVSelectVideoDowloadPopup(this, "", "", -1,
                        newsid, "1", new ArrayList<String>(), "", new HashMap<String, String>(), null);
            }
        }
        if (tvSelectVideoDowloadPopup != null && !tvSelectVideoDowloadPopup.isShowing() && dataList.size() > 0 && !isFinishing()) {
            tvSelectVideoDowloadPopup.show(v_root, dataList.get(0).getDef_list(), -1,
                    dataList.get(0).getRetry(), dataList.get(0).getNext(), dataList.get(0).getSite(), false);
            // Closing the popup finishes this screen only if event 6180 arrived while it was open
            // or earlier.
            tvSelectVideoDowloadPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!isFinishing()) {
                        if (isDowload) {
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取内存
     */
    private void getMEMORY() {
        // Measuring the directory runs off the main thread, and the result goes back through the
        // Handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String size = "";
                // Any exception leaves size empty, and the text then shows only the free space.
                try {
                    size = FileUtils.getDirSize(g_2.c());
                } catch (Exception e) {
                }
                String availableSize = FileUtils.getAvailableSize();
                Message message = new Message();
                if (TextUtils.isEmpty(size)) {
                    message.obj = Html.fromHtml("</font> 剩余<font color='#FF515D'>" + availableSize + "</font>可用");
                } else {
                    message.obj = Html.fromHtml("已经缓存<font color='#FF515D'>" + size + "</font> 剩余<font color='#FF515D'>" + availableSize + "</font>可用");
                }
                message.what = LOAD_MEMORY;
                // A delay of zero queues the message at once.
                handler.sendMessageDelayed(message, 0);
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True while edit mode is on; setRemoveHis is its only writer.
     */
    boolean isRemove = false; //是否正在编辑

    /**
     * 设置编辑状态
     */
    public void setRemoveHis(boolean isRemove) {
        // The adapter gets the same flag so it can show selection state. Leaving edit mode also
        // drops every selection and hides the line container.
        this.isRemove = isRemove;
        adapter.setRemoved(isRemove);
        if (isRemove) {
            line.setVisibility(View.VISIBLE);
        } else {
            arrayList.clear();
            line.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad area is reloaded on every resume, and the list is redrawn in case the selection
        // changed meanwhile.
        initAD();
        AppLogger.d("点击进入下载剧集详情222");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initAD() {
        // Loads the ad list into mFlAd; it is called on resume and after each delete.
        ADDownloadUtils.ins().loadAllAdList(this, mFlAd);
    }
}
