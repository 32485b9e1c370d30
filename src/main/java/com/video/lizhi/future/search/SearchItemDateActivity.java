/*
 * Screen that lists videos matching one filter. The caller passes a param name and value through
 * startSearchItemDateActivity. These become the single-entry map sent to
 * API_GameVideo.getFilterTVList, and the value also becomes the title. Results fill a three-column
 * grid, and LoadMoreRecycleViewContainer asks for more pages through onLoadMore. The page field is
 * shared: onLoadMore raises it before each request, and the callback clears the list while it is 1
 * and steps it back after a failed load.
 */
package com.video.lizhi.future.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.StatusBarHelper;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.VideoLsitThmeStyleModel;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchItemDateActivity extends BaseActivity implements LoadMoreHandler {
    private WrapRecyclerView rv_community;
    private LoadMoreRecycleViewContainer load_more;
    private String TAG = "SearchItemDateActivity";
    private VideoRootThreeItemAdapter videoRootThreeItemAdapter;
    /**
     * Backing list handed to the grid adapter; the callback appends to it in place and then
     * notifies.
     */
    private ArrayList<VideoThmeStyleModel> mVideoThmeStyleModels = new ArrayList<>();
    StringResponseCallback stringResponseCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int httpCode, String msg, int what, boolean cacheUsed) {
            if (!TextUtils.isEmpty(result) && httpCode == 200) {
                ArrayList<VideoThmeStyleModel> mList = new Gson().fromJson(result, VideoLsitThmeStyleModel.class).getList();
                // Only a response read while page is 1 clears earlier rows; later pages append.
                if(page==1){
                    mVideoThmeStyleModels.clear();
                }
                if (mList != null) {
                    mVideoThmeStyleModels.addAll(mList);
                }
                videoRootThreeItemAdapter.notifyDataSetChanged();
                // Reports the load as finished. When the page came back null or empty, a second
                // call with (false, false) follows.
                load_more.loadMoreFinish(true, true);
                if (mList == null || mList.size() == 0) {
                    load_more.loadMoreFinish(false, false);
                }
            } else {
                // A failed load undoes the increment from onLoadMore so the same page is asked for
                // again. If page 3 fails, page drops to 2 and the next load-more requests 3.
                if (page > 1) {
                    page--;
                }
                load_more.loadMoreFinish(false, true);
                ToastUtil.showBottomToast("" + msg);
            }
            return false;
        }
    };
    private HashMap<String, String> objectObjectHashMap;
    private String param;
    private String value;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_item_layout_az;
    }
    /**
     * The extras "param" and "value" are read back in initView as the filter key and value; value
     * also becomes the title.
     */
    public static void startSearchItemDateActivity(Context context,String param,String value){
        Intent intent = new Intent(context,SearchItemDateActivity.class );
        intent.putExtra("param", param);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        param = getIntent().getStringExtra("param");
        value = getIntent().getStringExtra("value");
        objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put(param,value);
        // This first request is sent with page 0 while the counter starts at 1, so the first
        // load-more asks for page 2.
        API_GameVideo.ins().getFilterTVList(TAG, objectObjectHashMap, 0, stringResponseCallback);
        TextView tv_title =findViewById(R.id.tv_title);
        tv_title.setText(value);
        boolean homePage = AppConfig2.isNightMode(this);
        // Outside night mode the status bar gets dark icons and the app's status bar color.
        if (!homePage) {
            StatusBarHelper.setDarkIcons(this, true);
            AppConfig2.setStatusBarColor(this);
        }
        rv_community = (WrapRecyclerView) findViewById(R.id.rv_community);
        load_more = (LoadMoreRecycleViewContainer) findViewById(R.id.load_more);
        // 8 is the value of View.GONE, so the footer starts hidden. With auto load-more on, the
        // container calls onLoadMore on this activity.
        load_more.setFooterVisibility(8);
        load_more.setAutoLoadMore(true);
        load_more.setLoadMoreHandler(this);
        load_more.setBackgroundColor(getResources().getColor(R.color.f6));
        findViewById(R.id.title_bar).setOnClickListener(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        rv_community.setLayoutManager(mLayoutManager);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                rv_community.setItemAnimator(new DefaultItemAnimator());
                // Positions past the data, such as an added footer, span all 3 columns, and data
                // items take one. With 7 items, positions 0 to 6 take one column each and position
                // 7 takes the full row.
                if (mVideoThmeStyleModels.size() <= position) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        videoRootThreeItemAdapter = new VideoRootThreeItemAdapter(this, mVideoThmeStyleModels, "", "");
        rv_community.setAdapter(videoRootThreeItemAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id){
            case R.id.title_bar:
                // Tapping the title bar closes the screen unless it is already finishing.
                if(!isFinishing()){
                    finish();
                }
                break;
        }

    }

    /**
     * Page counter, raised by onLoadMore and lowered again by the callback when a load fails.
     */
    int page =1;
    @Override
    public void onLoadMore(LoadMoreState state) {
        // Raised before the request, so a response read while page is 1 can only answer the first
        // request. The same filter map is reused for every page.
        page++;
        API_GameVideo.ins().getFilterTVList(TAG, objectObjectHashMap, page, stringResponseCallback);

    }


}
