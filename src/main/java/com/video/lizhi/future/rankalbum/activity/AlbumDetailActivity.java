package com.video.lizhi.future.rankalbum.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.server.api.API_Album;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;

import java.util.ArrayList;

/** One 专题 (album): its title and its videos in a paged 3-column grid; from names the entry that opened it. */
public class AlbumDetailActivity extends BaseActivity implements LoadMoreHandler {
    private final String TAG = "AlbumDetailActivity";
    private final ArrayList<VideoThmeStyleModel> list = new ArrayList<>();
    private LoadMoreRecycleViewContainer load_more;
    private VideoRootThreeItemAdapter adapter;
    private TextView tv_title;
    private String id;
    private int page = 1;

    public static void startActivity(Context context, String id, String from) {
        start(context, AlbumDetailActivity.class, id, from);
    }

    static void start(Context context, Class<?> screen, String id, String from) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private final StringResponseCallback callback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int code, String msg, int what, boolean cache) {
            if (code == 200 && !TextUtils.isEmpty(result)) {
                JsonObject album = JsonParser.parseString(result).getAsJsonObject();
                tv_title.setText(album.get("title").getAsString());
                ArrayList<VideoThmeStyleModel> more = GsonUtils.jsonToList(album.get("list").toString(), VideoThmeStyleModel.class);
                list.addAll(more);
                adapter.notifyDataSetChanged();
                load_more.loadMoreFinish(list.isEmpty(), !more.isEmpty());
            } else {
                page--;
                load_more.loadMoreFinish(false, true);
                ToastUtil.showBottomToast(msg);
            }
            return false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_item_layout_az;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.title_bar).setOnClickListener(this);
        load_more = findViewById(R.id.load_more);
        load_more.setAutoLoadMore(true);
        load_more.setLoadMoreHandler(this);
        WrapRecyclerView rv_community = findViewById(R.id.rv_community);
        rv_community.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new VideoRootThreeItemAdapter(this, list, "", "");
        rv_community.setAdapter(adapter);
        API_Album.ins().getAlbumDetail(TAG, id, page, callback);
    }

    @Override
    public void onLoadMore(LoadMoreState state) {
        API_Album.ins().getAlbumDetail(TAG, id, ++page, callback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar) {
            finish();
        }
    }
}
