/*
 * Plays a list of video URLs in a SuperPlayerView, with a horizontal episode strip under it.
 * startActivity puts the title and the URL list into the intent. initView wraps each URL in a
 * VideoModel, sizes the player and starts the first URL. A click on an episode resets the player
 * and plays the chosen URL, unless that position is already the adapter's current index. onDestroy
 * resets the player when the screen closes.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.TvEpsiAdapter;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BaseActivity;

import java.util.ArrayList;

public class TencentVideoActivity extends BaseActivity {


    private TvEpsiAdapter recyclerNormalAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SuperPlayerView superVodPlayerView;
    /**
     * Holds one VideoModel per intent URL, in intent order; adapter positions index straight into
     * this list.
     */
    ArrayList<VideoModel> dataList = new ArrayList<>();
    private WrapRecyclerView wraprecyler;
    private String title;
    private TextView title1;

    /**
     * The URL list must be non-null and non-empty, because initView loops over it and then plays
     * element 0 without a check.
     */
    public static void startActivity(Context context, String title, ArrayList<String> url) {
        Intent intent = new Intent(context, TencentVideoActivity.class);
        intent.putStringArrayListExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Keeps the screen from turning off while this window is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        wraprecyler = (WrapRecyclerView) findViewById(R.id.wraprecyler);
        title1 = (TextView) findViewById(R.id.title1);
        title = getIntent().getStringExtra("title");
        title1.setText(title);
        ArrayList<String> url = getIntent().getStringArrayListExtra("url");
        for (int i = 0; i < url.size(); i++) {
            VideoModel mode1 = new VideoModel();
            mode1.setPlay_url(url.get(i));
            dataList.add(mode1);
        }

        recyclerNormalAdapter = new TvEpsiAdapter(this, dataList, 0);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wraprecyler.setLayoutManager(linearLayoutManager);
        wraprecyler.setAdapter(recyclerNormalAdapter);
        superVodPlayerView = (SuperPlayerView) findViewById(R.id.superVodPlayerView);
        superVodPlayerView.getLayoutParams().width = AppConfig2.getScreenWidth();
        // Sizes the player to the full screen width at 16:9 using integer math; for example, width
        // 1080 gives a height of 1080*9/16 = 607 px.
        superVodPlayerView.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;

        SuperPlayerModel model = new SuperPlayerModel();

        model.title = title;
        model.videoURL = dataList.get(0).getPlay_url();

        // Playback of the first URL starts here, before any episode is clicked.
        superVodPlayerView.playWithMode(model);
        recyclerNormalAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long id) {
                if (position != TencentVideoActivity.this.recyclerNormalAdapter.getIndex()) {//不重复播放
                    // The reset comes before playWithMode so the old stream stops first. setIndex
                    // then records the new episode, which the next click compares against.
                    TencentVideoActivity.this.superVodPlayerView.resetPlayer();

                    TencentVideoActivity.this.recyclerNormalAdapter.setIndex(position);
                    SuperPlayerModel model = new SuperPlayerModel();

                    model.title = title;
                    model.videoURL = dataList.get(position).getPlay_url();
                    TencentVideoActivity.this.superVodPlayerView.playWithMode(model);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the player when the activity is destroyed; superVodPlayerView is only assigned in
        // initView, so this assumes initView has run.
        superVodPlayerView.resetPlayer();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_az;
    }

    @Override
    public void onClick(View v) {

    }
}
