/*
 * Shows a ranking screen: a horizontal row of category tabs taken from the TvDetailSignBean in the
 * intent, and a vertical list of ranked entries for the selected tab. The initial load, a tab
 * click, a retry and a pull-to-refresh all call getCatRankList. Each sends the selected list name
 * minus its last character and wraps dataCallBack in keyedCallBack, so only a reply for the
 * current key fills the list. key and checkPosition are shared state: tab clicks change them and
 * the callbacks read them. The share button adds name and news_id query parameters to the share
 * URL once, then shares.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.StatusBarHelper;
import com.nextjoy.library.widget.EmptyLayout;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.nextjoy.library.widget.refresh.PtrClassicFrameLayout;
import com.nextjoy.library.widget.refresh.PtrDefaultHandler;
import com.nextjoy.library.widget.refresh.PtrFrameLayout;
import com.nextjoy.library.widget.refresh.PtrHandler;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.CatListAdapter;
import com.video.lizhi.future.video.adapter.TvTopListAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.RankInfo;
import com.video.lizhi.server.entry.ShareInfo;
import com.video.lizhi.server.entry.TvDetailSignBean;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：视频
 */

public class VideoToplistActivity extends BaseActivity implements LoadMoreHandler, PtrHandler, View.OnClickListener {
    /**
     * Passed as the request tag on every getCatRankList call.
     */
    private String TAG = VideoToplistActivity.class.getSimpleName();
    private EmptyLayout emptyLayout;

    /**
     * Replaced by the sign bean's category list in initView; positions from the top adapter index
     * into it.
     */
    private List<TvDetailSignBean.CatListBean> tab_ads_name = new ArrayList<TvDetailSignBean.CatListBean>();
    private List<RankInfo.Lists> search_list = new ArrayList<RankInfo.Lists>();


    private PtrClassicFrameLayout refresh_layout;
    private LoadMoreRecycleViewContainer load_more;
    private RecyclerView rv_toplist;
    private TvTopListAdapter tvTopListAdapter;
    /**
     * Full name of the selected category list, empty until a tab is known. Requests send it
     * without its last character, while keyedCallBack and CatListAdapter get the full string.
     */
    private String key = "";
    private ImageView imTitle;
    private CatListAdapter searchDateAdapter;
    private WrapRecyclerView rv_community;
    private String news_id;
    private int checkPosition;
    private ImageView iv_share;
    private ShareInfo shareInfo = null;
    private TvDetailSignBean signBean;
    /**
     * Set on the first share so the query parameters are added to the share URL only once per
     * activity instance.
     */
    private boolean isAddParameter = false;
    private ImageView iv_back;

    /**
     * news_id, the sign bean and the starting tab position are read back in initView; the sign
     * bean travels as a Serializable extra.
     */
    public static void startActivity(Context context, String news_id, int pos, TvDetailSignBean signBean) {
        Intent intent = new Intent(context, VideoToplistActivity.class);
        intent.putExtra("news_id", news_id);
        intent.putExtra("sign_bean", signBean);
        intent.putExtra("checkposition", pos);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_toplist_az;
    }

    @Override
    public void onLoadMore(LoadMoreState loadMoreState) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Pull-to-refresh is allowed only when the ranked list (rv_community), not the tab row,
        // can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rv_community, view1);
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setDarkIcons(this, false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Sizes the status-bar spacer: 1 px below KitKat, otherwise the status bar height.
            // imTitle is assigned in initView, so this needs initView to have run first.
            imTitle.getLayoutParams().height = 1;
        } else {
            imTitle.getLayoutParams().height = AppConfig2.getStatusBarHeight((Context) this);
        }

    }

    @Override
    public void initView() {
        super.initView();
        news_id = getIntent().getStringExtra("news_id");
        // Defaults to the first tab; when the category list is non-empty it must be a valid index,
        // or the get below throws.
        checkPosition = getIntent().getIntExtra("checkposition", 0);
        signBean = (TvDetailSignBean) getIntent().getSerializableExtra("sign_bean");
        refresh_layout = findViewById(R.id.refresh_layout);
        refresh_layout.disableWhenHorizontalMove(true);
        refresh_layout.setPtrHandler(this);
        load_more = findViewById(R.id.load_more);
        load_more.loadMoreFinish(false, false);
        rv_toplist = findViewById(R.id.rv_toplist);
        iv_share = findViewById(R.id.iv_share);
        iv_back = findViewById(R.id.iv_back);
        rv_community = findViewById(R.id.rv_community);
        iv_share.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        if (signBean != null) {
            tab_ads_name = signBean.getCatlist();
            shareInfo = signBean.getShare_info();
            if (tab_ads_name != null && tab_ads_name.size() > 0) {
                key = tab_ads_name.get(checkPosition).getList_name();
            }
            if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getShare_url())) {
                iv_share.setVisibility(View.VISIBLE);
            }
        }
        // The empty layout is bound to the ranked list and starts out loading until a handled
        // reply switches its state.
        emptyLayout = new EmptyLayout(this, rv_community);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        emptyLayout.showLoading();
        emptyLayout.setEmptyDrawable(R.drawable.his_nodata_az);
        emptyLayout.setEmptyText("暂无数据");
        emptyLayout.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only when a tab name is known; with an empty key the current error
                // or empty view stays.
                if (!TextUtils.isEmpty(key)) {
                    emptyLayout.showLoading();
                    // Sends the list name minus its final character, e.g. a 4-character key sends
                    // its first 3. The full key is captured for the stale-reply check.
                    API_TV.ins().getCatRankList(TAG, news_id, key.substring(0, key.length() - 1), keyedCallBack(key));
                }
            }
        });
        // With no categories no request is made, so the layout is left showing loading.
        if (tab_ads_name != null && tab_ads_name.size() > 0) {
            emptyLayout.showLoading();
            if (!TextUtils.isEmpty(key)) {
                API_TV.ins().getCatRankList(TAG, news_id, key.substring(0, key.length() - 1), keyedCallBack(key));
            }
        }
        imTitle = findViewById(R.id.im_title);
        initTopAdapter();
        initButtomAdapter();
    }

    private void initButtomAdapter() {
        LinearLayoutManager linearLayoutManager_manager = new LinearLayoutManager(this);
        linearLayoutManager_manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_community.setLayoutManager(linearLayoutManager_manager);
        // The adapter starts with the shared search_list and the starting key; dataCallBack later
        // updates both through setmData.
        searchDateAdapter = new CatListAdapter(this, search_list, key);
        rv_community.setAdapter(searchDateAdapter);
    }

    private void initTopAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_toplist.setLayoutManager(linearLayoutManager);
        tvTopListAdapter = new TvTopListAdapter(this, tab_ads_name);
        tvTopListAdapter.setCheckPosition(checkPosition);
        rv_toplist.setAdapter(tvTopListAdapter);
        tvTopListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, long l) {
                // Selection and key change before the request, so the wrapper built below captures
                // the new key and replies for earlier tabs fail its check.
                checkPosition = i;
                key = tab_ads_name.get(checkPosition).getList_name();
                tvTopListAdapter.setCheckPosition(checkPosition);
                tvTopListAdapter.notifyDataSetChanged();
                HashMap<String, String> map = new HashMap<>();
                map.put("value", tab_ads_name.get(i).getList_name());
                // Positions are logged 1-based: a click on index 2 logs position "3" and des "3_"
                // followed by the list name.
                map.put("position", "" + (i + 1));
                map.put("des", (i + 1) + "_" + tab_ads_name.get(i).getList_name());
                UMUpLog.upLog(VideoToplistActivity.this, "click_catlist_checktop", map);
                emptyLayout.showLoading();
                if (!TextUtils.isEmpty(key)) {
                    API_TV.ins().getCatRankList(TAG, news_id, key.substring(0, key.length() - 1), keyedCallBack(key));
                }
            }
        });
    }


    /**
     * Each request gets its own wrapper that holds the key current when the request was made; the
     * comparison is by name only.
     */
    private StringResponseCallback keyedCallBack(final String reqKey) {
        return new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int statusCode, String statusMessage, int errorCode, boolean isCache) {
                // A reply for a tab that is no longer selected is dropped.
                if (!TextUtils.equals(reqKey, key)) {
                    return false;
                }
                return dataCallBack.onStringResponse(response, statusCode, statusMessage, errorCode, isCache);
            }
        };
    }

    StringResponseCallback dataCallBack = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String response, int statusCode, String statusMessage, int errorCode, boolean isCache) {
            // Ends any pull-to-refresh on every reply it handles, including replies to tab and retry loads.
            refresh_layout.refreshComplete();
            // A blank body or any status other than 200 shows the error view, and the previous
            // entries stay in place.
            if (TextUtils.isEmpty(response) || statusCode != 200) {
                emptyLayout.showError();
            } else {
                try {
                    List<RankInfo.Lists> lists = GsonUtils.jsonToList(response, RankInfo.Lists.class);
                    // A null or empty parsed list shows the empty view, but search_list and the
                    // adapter keep the previous tab's items.
                    if (lists == null || lists.size() <= 0) {
                        emptyLayout.showEmpty();
                    } else {
                        // The list is refilled in place because the adapter was built on this same
                        // list. The new key is then passed along, the view refreshed and the list
                        // scrolled back to the top.
                        search_list.clear();
                        search_list.addAll(lists);
                        searchDateAdapter.setmData(search_list, key);
                        searchDateAdapter.notifyDataSetChanged();
                        rv_community.smoothScrollToPosition(0);
                        emptyLayout.showContent();
                    }
                } catch (Exception e) {
                    // A parse failure shows the error view and a toast instead of escaping the
                    // callback.
                    emptyLayout.showError();
                    ToastUtil.showBottomToast("数据出错啦！");
                }
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Reads signBean without a null check; each tap copies news_id into the share info
                // before sharing.
                if (signBean.getShare_info() != null) {
                    signBean.getShare_info().setNews_id(news_id);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(signBean.getShare_info().getShare_url())) {
                        // Only the first tap rewrites the stored share URL, so later shares keep
                        // the name from that first tap even after the tab changes.
                        if (!isAddParameter) {//只是加一次参数
                            isAddParameter = true;
                            Uri.Builder builder = Uri.parse(signBean.getShare_info().getShare_url()).buildUpon();
                            builder.appendQueryParameter("name", key.substring(0, key.length() - 1));
                            builder.appendQueryParameter("news_id", news_id);
                            // The built URL is decoded before it is stored, so the added name is
                            // kept unescaped in the share URL.
                            String data = Uri.decode(builder.toString());
                            signBean.getShare_info().setShare_url(data);
                        }
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("news_id", "" + signBean.getShare_info().getNews_id());
                    UMUpLog.upLog(VideoToplistActivity.this, "click_catlist_share", map);
                    AppConfig2.showShare(VideoToplistActivity.this, signBean.getShare_info(), false, null);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // A refresh reloads the current tab; with no key it is ended at once so the refresh header
        // does not stay open.
        if (!TextUtils.isEmpty(key)) {
            API_TV.ins().getCatRankList(TAG, news_id, key.substring(0, key.length() - 1), keyedCallBack(key));
        } else {
            refresh_layout.refreshComplete();
        }
    }
}
