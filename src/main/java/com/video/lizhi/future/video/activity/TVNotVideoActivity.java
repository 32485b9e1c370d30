/*
 * Detail screen for an item that has no playable video: it shows a header with poster, title,
 * score, type, date, duration, description, cast and stills, followed by a paged comment list.
 * startActivity puts news_id in the intent; initView reads it and builds the header and the
 * load-more container; initData fetches the details and the first page of comments. The field
 * index is the shared paging cursor: it holds the last comment's index when a page was full, and 0
 * means no more pages. onLoadMore uses it to fetch the next page and appends the results to the
 * same list the adapter shows.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.FakeCommentAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.FakeCommentNewBean;
import com.video.lizhi.server.entry.NotVideoDataBean;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

/**
 * 详情页
 */
public class TVNotVideoActivity extends BaseActivity implements View.OnClickListener, LoadMoreHandler {
    private String news_id;
    private ImageView iv_fm;
    private TextView desc_title;
    private TextView tv_grade;
    private TextView tv_title;
    private TextView tv_up_time;
    private TextView tv_timer;
    private TextView tv_desc;
    private TextView tv_style;
    private View iv_back;
    private TextView tv_language;
    private WrapRecyclerView wl_list;
    private ViewGroup ll_brief;
    private ViewGroup ll_plot_bg;
    private TextView rl_loading;
    //剧照
    private ArrayList<String> images;
    //剧组
    private ArrayList<NotVideoDataBean.ACT> act;
    private View rl_actor;
    private View rl_bom;
    /**
     * Paging cursor taken from the last comment of a full page; 0 stops further requests.
     */
    private int index = 0;
    /**
     * Backing list of the adapter; both the first load and onLoadMore append to it, so
     * notifyDataSetChanged must follow each append.
     */
    private ArrayList<FakeCommentNewBean> FakeCommentNewBeans;
    private FakeCommentAdapter fakeCommentAdapter;
    private LoadMoreRecycleViewContainer load_more;

    /**
     * The extra key "news_id" must match the key read in initView.
     */
    public static void startActivity(Context context, String news_id) {
        Intent intent = new Intent(context, TVNotVideoActivity.class);
        intent.putExtra("news_id", news_id);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.not_video_tv_layout_az;
    }

    /**
     * Type 1 builds the cast row from act and type 2 builds the stills row from images; any other
     * value does nothing. The matching list must be set before the call, and each call clears the
     * row first, so calling again does not duplicate items.
     */
    public void addSrcoView(int Type) {

        if (Type == 1) {
            //演员表
            ll_brief.removeAllViews();
            for (int i = 0; i < act.size(); i++) {
                View viewsr_item = View.inflate(this, R.layout.actor_item_az, null);
                ImageView iv_fm = (ImageView) viewsr_item.findViewById(R.id.iv_fm);
                TextView tv_name = (TextView) viewsr_item.findViewById(R.id.tv_name);

                BitmapLoader.ins().loadImage(this, act.get(i).getImg(), iv_fm);

                tv_name.setText(act.get(i).getName() + "");

                ll_brief.addView(viewsr_item);
            }

        } else if (Type == 2) {
            //剧照
            ll_plot_bg.removeAllViews();

            for (int i = 0; i < images.size(); i++) {
                View viewsr_item = View.inflate(this, R.layout.stage_photo_item_az, null);
                ImageView iv_img = (ImageView) viewsr_item.findViewById(R.id.iv_img);

                // Only the first still gets a 12dp left margin, so the row starts indented while
                // the later items keep their own spacing.
                if (i == 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
                    params.leftMargin = DeviceUtil.dipToPixel(12, this);
                    iv_img.setLayoutParams(params);
                }
                BitmapLoader.ins().loadImage(this, images.get(i), iv_img);

                ll_plot_bg.addView(viewsr_item);
            }
        }
    }

    /**
     * Runs with the views bound in initView. It creates the adapter over an empty list, then asks
     * for the details and the first comment page.
     */
    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        wl_list.setLayoutManager(linearLayoutManager);
        FakeCommentNewBeans = new ArrayList<>();
        fakeCommentAdapter = new FakeCommentAdapter(this, FakeCommentNewBeans);
        wl_list.setAdapter(fakeCommentAdapter);


        API_TV.ins().getNotVideoEpisodeList("TVNotVideoActivity", news_id, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String json, int status, String message, int total, boolean is_cache) {
                AppLogger.d("打印详情页获取"+json);
                // On an empty body or a non-200 status, the loading label stays on screen and
                // shows the error text.
                if (TextUtils.isEmpty(json) || status != 200) {
                    rl_loading.setText("加载出错...");
                } else {
                    rl_loading.setVisibility(View.GONE);
                    NotVideoDataBean notVideoDataBean = new Gson().fromJson(json, NotVideoDataBean.class);
                    FakeCommentNewBeans.addAll(notVideoDataBean.getComments());
                    tv_title.setText(notVideoDataBean.getTitle() + "");
                    tv_grade.setText(notVideoDataBean.getScore() + "");
                    tv_style.setText("类型：" + notVideoDataBean.getCat() + "");
                    tv_up_time.setText("上架时间：" + AppConfig2.formatDate(notVideoDataBean.getOnline_time()));
                    tv_timer.setText("时长：" + notVideoDataBean.getDuration() + "分钟");
                    tv_desc.setText(notVideoDataBean.getDesc());
                    BitmapLoader.ins().loadImage(TVNotVideoActivity.this, notVideoDataBean.getVer_pic(), iv_fm);

                    // Cast and stills are drawn only when their lists are non-empty; otherwise
                    // their whole section is hidden.
                    if (notVideoDataBean.getAct() != null && notVideoDataBean.getAct().size() > 0) {
                        act = notVideoDataBean.getAct();
                        addSrcoView(1);
                    } else {
                        rl_actor.setVisibility(View.GONE);
                    }

                    if (notVideoDataBean.getImages() != null && notVideoDataBean.getImages().size() > 0) {
                        images = notVideoDataBean.getImages();
                        addSrcoView(2);
                    } else {
                        rl_bom.setVisibility(View.GONE);
                    }
                    // A page of at least 20 comments is taken to mean more may follow. For
                    // example, 20 comments whose last index is 57 set index to 57 for the next
                    // request, while 12 comments leave index at 0.
                    if (FakeCommentNewBeans.size() >= 20) {
                        index = FakeCommentNewBeans.get(FakeCommentNewBeans.size() - 1).getIndex();
                        load_more.loadMoreFinish(true, true);//显示加载更多
                    } else {
                        load_more.loadMoreFinish(false, false);//无更多数据
                    }
                    fakeCommentAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        // Read before any request, because both initData and onLoadMore send news_id.
        news_id = getIntent().getStringExtra("news_id");
        wl_list = (WrapRecyclerView) findViewById(R.id.wl_list);
        View head_view = View.inflate(this, R.layout.not_video_tv_layout_head_az, null);
        wl_list.addHeaderView(head_view);

        rl_loading = (TextView) findViewById(R.id.rl_loading);
        iv_back = findViewById(R.id.iv_back);
        iv_fm = (ImageView) head_view.findViewById(R.id.iv_fm);
        tv_grade = (TextView) head_view.findViewById(R.id.tv_grade);
        tv_title = (TextView) head_view.findViewById(R.id.tv_title);
        tv_style = (TextView) head_view.findViewById(R.id.tv_style);
        tv_up_time = (TextView) head_view.findViewById(R.id.tv_up_time);
        tv_timer = (TextView) head_view.findViewById(R.id.tv_timer);
        tv_language = (TextView) head_view.findViewById(R.id.tv_language);
        desc_title = (TextView) head_view.findViewById(R.id.desc_title);
        tv_desc = (TextView) head_view.findViewById(R.id.tv_desc);
        ll_brief = (ViewGroup) head_view.findViewById(R.id.ll_brief);
        ll_plot_bg = (ViewGroup) head_view.findViewById(R.id.ll_plot_bg);
        rl_actor = head_view.findViewById(R.id.rl_actor);
        rl_bom = head_view.findViewById(R.id.rl_bom);
        load_more = (LoadMoreRecycleViewContainer) findViewById(R.id.load_more);
        // 8 equals View.GONE, so the footer starts hidden.
        load_more.setFooterVisibility(8);
        load_more.setAutoLoadMore(true);//设置自动加载
        load_more.setLoadMoreHandler(this);
        load_more.setBackgroundColor(getResources().getColor(R.color.f6));


        // If a load-more fires before the first response arrives, index is still 0, so onLoadMore
        // only reports that there is no more data.
        load_more.loadMoreFinish(true, true);//显示加载更多
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                // Guards against calling finish twice when the back view is tapped more than once.
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onLoadMore(LoadMoreState state) {
        // Requests only when the previous page was full. Index 0 means the first page was short,
        // or the last load-more returned fewer than 20 comments.
        if (index > 0) {
            API_TV.ins().getNotVideoCommentList("TVNotVideoActivity", news_id, index, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String json, int status, String message, int total, boolean is_cache) {
                    if (TextUtils.isEmpty(json) || status != 200) {
                        load_more.loadMoreFinish(false, false);//无其余数据
                    } else {
                        ArrayList<FakeCommentNewBean> fakeCommentNewBeans = GsonUtils.jsonToList(json, FakeCommentNewBean.class);
                        // With another full page, advance the cursor to its last comment and keep
                        // loading enabled. For example, 20 new comments ending at index 77 set
                        // index to 77.
                        if (fakeCommentNewBeans != null && fakeCommentNewBeans.size() >= 20) {
                            index = fakeCommentNewBeans.get(fakeCommentNewBeans.size() - 1).getIndex();
                            load_more.loadMoreFinish(true, true);//显示加载更多
                            FakeCommentNewBeans.addAll(fakeCommentNewBeans);
                        } else {
                            // A short, non-empty page is appended and index is reset to 0, so no
                            // further request is made; an empty or null page just ends loading.
                            if (fakeCommentNewBeans != null && fakeCommentNewBeans.size() > 0) {
                                index = 0;
                                FakeCommentNewBeans.addAll(fakeCommentNewBeans);
                                load_more.loadMoreFinish(false, false);//无其余数据
                            } else {
                                load_more.loadMoreFinish(false, false);//无其余数据
                            }
                        }
                    }
                    // Refreshes the list after every response, including errors, where the list is
                    // unchanged.
                    fakeCommentAdapter.notifyDataSetChanged();
                    return false;
                }
            });
        } else {
            load_more.loadMoreFinish(false, false);//无更多数据
        }
    }
}
