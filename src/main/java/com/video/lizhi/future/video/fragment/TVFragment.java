/*
 * Shows one home-column page: a header with a banner pager, a flipper of news entries and a row of
 * chips, above a grid of sections and video items that are filled page by page from server
 * responses. initView builds the views once. initDatas then sends the header request, which
 * initTAB handles, and the first column-list request, whose callback swaps in a 2- or 3-column
 * grid and a new adapter. Pull-up loads more column-list pages until section_total_page is passed,
 * then switches to the list endpoint, whose items are appended to dataList. myHandler advances the
 * banner every 5 s and is stopped on pause, when the page is hidden and on destroy. The static tab
 * list and changeListener are shared by every instance; they report page changes to the host and
 * move the parent ViewPager.
 */
package com.video.lizhi.future.video.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.core.event.EventListener;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.widget.EmptyLayout;
import com.nextjoy.library.widget.recycle.BaseRecyclerAdapter;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.rankalbum.activity.AlbumDetailActivity;
import com.video.lizhi.future.rankalbum.activity.AllBumNewActivity;
import com.video.lizhi.future.video.activity.MyVideoPlayActivity;
import com.video.lizhi.future.video.activity.TVLiveActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.adapter.TVHeadPagerAdapter;
import com.video.lizhi.future.video.adapter.TVHeaderTabAdapter;
import com.video.lizhi.future.video.adapter.VideoRootTVtemAdapter;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.BannerList;
import com.video.lizhi.server.entry.NavbarTabListModle;
import com.video.lizhi.server.entry.TVSectionList;
import com.video.lizhi.server.entry.TVThmeListBean;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.MyCustomItemAnimator;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.views.DotManager;

import h.b.a.a.c_2;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class TVFragment extends BaseFragment {

    /**
     * Static, so every instance reads and writes one tab list. onCreateView replaces it with the
     * deserialized "tab_list" argument on first inflation and setData replaces it directly.
     * initDatas, onLoadMore, the chip click and setUserVisibleHint index it with this page's
     * position.
     */
    private static ArrayList<VideoTab.ListBean> list = new ArrayList<>();

    /**
     * Callback for the host. onTabShown fires when a page becomes visible without the backtop
     * state; onTabPageChanged fires on load-more, or when a page that has loaded past page 1
     * becomes visible with backtop set.
     */
    public interface TabChangeListener {
        void onTabShown();

        void onTabPageChanged(ArrayList<VideoTab.ListBean> list, int pos);
    }

    /**
     * Static and public, so one listener serves all instances; it is set through
     * setTabChangeListener and every call site null-checks it.
     */
    public static TabChangeListener changeListener;

    /**
     * Read from the arguments in onCreateView. initDatas parses it with Integer.parseInt, so it
     * must hold a decimal integer.
     */
    private String column_id;
    /**
     * Passed to every adapter and to the event logs; onResume compares it with a literal to decide
     * on a forced refresh.
     */
    private String column_name;

    private LinearLayout top_bg;
    private SmartRefreshLayout smart_refresh;
    private WrapRecyclerView rv_community;
    private View rootView;
    private EmptyLayout emptyLayout;
    /**
     * Starts as a VideoRootThreeItemAdapter in initView and is replaced by a new
     * VideoRootTVtemAdapter on every page-1 column-list response.
     */
    private RecyclerView.Adapter recyclerNormalAdapter;

    private WrapRecyclerView wr_header_tab;
    private RelativeLayout rl_header_tab;
    private ViewFlipper vf_news;
    private ViewPager vp_title;
    private TextView tv_title;
    private DotManager dotmanager;

    private TVHeaderTabAdapter tvHeaderTabAdapter;
    private TVHeadPagerAdapter tvHeadPagerAdapter;
    private ViewPager.OnPageChangeListener bannerPageListener;

    /**
     * banner_list feeds vp_title and new_banner_list feeds the vf_news flipper; initTAB replaces
     * both on each header response.
     */
    private ArrayList<BannerList> banner_list;
    private ArrayList<BannerList> new_banner_list;
    /**
     * Despite its declared type, this holds a GridLayoutManager after the first column-list
     * response; setHeadPositionNoti casts it and does nothing if the cast fails.
     */
    private LinearLayoutManager linearLayoutManager;
    private final String TAG = "TVFragment";
    /**
     * Video items shown below the sections, in the order the list endpoint returned them; cleared
     * on each page-1 column-list response.
     */
    private ArrayList<VideoThmeStyleModel> dataList = new ArrayList<>();
    private ArrayList<Integer> clumnindexs;

    /**
     * Message codes for myHandler: AUTO_POSITION advances the banner, SETERR_POSITION snaps it
     * back to item 0, and LODING_HEAD builds the banner and flipper views.
     */
    private final int AUTO_POSITION = 401;

    private final int SETERR_POSITION = -401;
    private final int LODING_GONW = 402;
    private final int LODING_HEAD = 405;
    /**
     * Section rows shown above dataList. Index 0 may hold the guess-you-like entry, which is
     * marked by interpositionType 1.
     */
    private ArrayList<TVSectionList> section_list = new ArrayList<>();
    private ArrayList<NavbarTabListModle> columtabList = new ArrayList<>();  //tab列表

    private TVSectionList guessYouLikeInfo;   //猜你喜欢数据

    // 滚动到指定位置
    private int mToPosition;
    // 是否需要滚动
    private boolean mShouldScroll;

    private int style;

    /**
     * Delay in milliseconds before each banner advance; every restart of the cycle also waits this
     * long.
     */
    private final int scollSleep = 5000;
    /**
     * Gate for auto-advance. initView and a visible setUserVisibleHint set it true, and a hidden
     * one sets it false; while it is false, AUTO_POSITION stops rescheduling.
     */
    private boolean isStratauto = false;

    StringResponseCallback stringResponseCallback;
    StringResponseCallback getItemTVListCallBack;
    StringResponseCallback getTVListCallBack;
    /**
     * Next page to request. Pull-to-refresh and the forced refresh in onResume reset it to 1, and
     * each load-more increments it.
     */
    private int page = 1;
    /**
     * Column-list page count from the latest response. Pages up to this count come from
     * getColumntList and later ones from getListbyColumnt; the value stays -1 until a response
     * sets it.
     */
    private int section_total_page = -1;
    /**
     * This page's index both in the parent pager and in the static list.
     */
    private int position;
    /**
     * Mirrors setUserVisibleHint. onResume runs first-time setup only when it is true, and banner
     * advance and global messages are ignored while it is false.
     */
    private boolean isVisibleToUser;
    private int listAdindex = 0;

    public static void setTabChangeListener(TabChangeListener listener) {
        changeListener = listener;
    }

    public static void setData(ArrayList<VideoTab.ListBean> list1) {
        list = list1;
    }

    public TVFragment() {
    }

    /**
     * The position argument is not stored here; newInstance puts it in the arguments bundle, which
     * onCreateView reads.
     */
    @SuppressLint("ValidFragment")
    public TVFragment(int position) {

    }

    /**
     * Set once initView has built the views, so onResume runs initView only for a page that has
     * not been set up.
     */
    private boolean isLoad = false;
    /**
     * Stores every input in the arguments bundle so they survive recreation. The list is cast to
     * Serializable, so the caller must pass a serializable List such as an ArrayList, or the cast
     * throws.
     */
    public static TVFragment newInstance(String column_id, String column_name, int position, List<VideoTab.ListBean> list) {
        TVFragment fragment = new TVFragment(position);
        Bundle bundle = new Bundle();
        bundle.putString("column_id", column_id);
        bundle.putString("column_name", column_name);
        bundle.putSerializable("tab_list", (Serializable) list);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and returned again on later calls, so the arguments are read
        // only on first inflation. Child views are looked up later, in initView.
        if (rootView == null && getActivity() != null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_tv_az, null);
            column_id = getArguments().getString("column_id");
            column_name = getArguments().getString("column_name");
            position = getArguments().getInt("position");
            list = (ArrayList<VideoTab.ListBean>) getArguments().getSerializable("tab_list");
        }
        return rootView;
    }

    /**
     * Can run more than once. The view setup block is guarded by top_bg == null, but listener
     * registration, the auto-advance start and the refresh listeners run on every call.
     */
    public void initView() {
        AppLogger.d("加载第一页A");
        // Returns before touching any view when the fragment is not attached, since getActivity
        // and the inflations below need a host.
        if (!isAdded()) {
            return;
        }
        AppLogger.d("加载第一页C");
        /** 初始化消息监听 **/
        EvtRunManager.Companion.startEvent(listener);

        clumnindexs = AppConfig2.columnIndexes;

        // Starts the first banner cycle only when none is marked active. Removing pending
        // AUTO_POSITION messages first keeps a single timer.
        if (!isStratauto) {
            isStratauto = true;
            myHandler.removeMessages(AUTO_POSITION);
            myHandler.sendEmptyMessageDelayed(AUTO_POSITION, scollSleep);
        }

        if (top_bg == null && rootView != null) {
            AppLogger.d("加载第一页D");
            top_bg = rootView.findViewById(R.id.top_bg);
            smart_refresh = rootView.findViewById(R.id.smart_refresh);
            rv_community = rootView.findViewById(R.id.rv_community);

            rv_community.setHasFixedSize(false);
            rv_community.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rv_community.setItemAnimator(new MyCustomItemAnimator());
            // EmptyLayout wraps the list and starts in the loading state. initTAB switches it to
            // content, and a failed header response switches it to error, whose retry reloads
            // everything through initDatas.
            emptyLayout = new EmptyLayout(getActivity(), rv_community);

            emptyLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            emptyLayout.showLoading();
            emptyLayout.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyLayout.showLoading();
                    initDatas();
                }
            });
            emptyLayout.setEmptyDrawable(R.drawable.his_nodata_az);
            emptyLayout.setEmptyText("暂无影片");

            // The header holding chips, flipper and banner is added as the list's first row. That
            // shift of one is why setHeadPositionNoti subtracts 1 when mapping list positions to
            // sections and items.
            View headView = View.inflate(getActivity(), R.layout.cell_tv_header_az, null);
            rl_header_tab = headView.findViewById(R.id.rl_header_tab);
            wr_header_tab = headView.findViewById(R.id.wr_header_tab);
            vf_news = headView.findViewById(R.id.vf_news);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            wr_header_tab.setLayoutManager(manager);
            tvHeaderTabAdapter = new TVHeaderTabAdapter(getActivity(), columtabList, column_name);
            wr_header_tab.setAdapter(tvHeaderTabAdapter);
            tvHeaderTabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int index, long id) {
                    // A chip names a home column: the home pager, which holds this page, turns to
                    // that column's page.
                    for (int i = 0; list != null && i < list.size(); i++) {
                        // Skips this page's own index, so a chip naming the current column does
                        // nothing. Matching is by name, and if several entries match, the last one
                        // wins. rootView's parent must be a ViewPager or the cast throws.
                        if (i != position && TextUtils.equals(list.get(i).getName(), columtabList.get(index).getName())) {
                            ((ViewPager) rootView.getParent()).setCurrentItem(i);
                        }
                    }
                }
            });
            vp_title = headView.findViewById(R.id.vp_title);
            tv_title = headView.findViewById(R.id.tv_title);
            dotmanager = headView.findViewById(R.id.dotmanager);

            //获取轮播图位置，用于动态设置宽度
            View rl_head_root = headView.findViewById(R.id.rl_head_root);

            rv_community.addHeaderView(headView);
            rv_community.setItemViewCacheSize(20);
            rv_community.setDrawingCacheEnabled(true);
            rv_community.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // 根据页面总宽度*203/375=首页banner的高度换算（以375宽*203高为基准）
            ViewGroup.LayoutParams layoutParams = rl_head_root.getLayoutParams();
            layoutParams.width = AppConfig2.getScreenWidth();
            // Integer math keeps the 375:203 ratio: a 1080-pixel-wide screen gives 1080 * 203 /
            // 375 = 584, with the fraction dropped.
            layoutParams.height = AppConfig2.getScreenWidth() * 203 / 375;
            rl_head_root.setLayoutParams(layoutParams);

            // A placeholder adapter and a plain linear manager are used until the first
            // column-list response replaces both with grid versions.
            recyclerNormalAdapter = new VideoRootThreeItemAdapter(getActivity(), dataList, column_name, "");
            linearLayoutManager = new LinearLayoutManager(getActivity());
            rv_community.setLayoutManager(linearLayoutManager);
            rv_community.setAdapter(recyclerNormalAdapter);

            // Marked loaded before any response returns, so onResume will not repeat initView even
            // if the requests fail.
            isLoad = true;
            initDatas();

            rv_community.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }

        // These listeners are set on every initView call and replace the previous ones.
        smart_refresh.setEnableHeaderTranslationContent(false);
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts paging and reloads the header and first page. AUTO_POSITION is dropped
                // because the responses restart it, and finishRefresh runs right away rather than
                // when data arrives.
                page = 1;
                myHandler.removeMessages(AUTO_POSITION);
                initDatas();
                MessageCenter.getInstance().sendMessage(21768, 0, 0, null);
                refreshLayout.finishRefresh();
            }
        });
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is only ever set to 1 or incremented, so after this increment it is at
                // least 2. The block below therefore runs on every load-more, marking the tab
                // entry backtop and notifying the host.
                page++;
                if (page > 1) {
                    // list.get(position) requires the static list to contain this page's index.
                    if (list != null) {
                        list.get(position).setBacktop(true);
                    }
                    if (changeListener != null) {
                        changeListener.onTabPageChanged(list, position);
                    }
                }
                // Example with section_total_page = 3: pages 2 and 3 come from getColumntList,
                // page 4 asks getListbyColumnt for its page 4 - 3 = 1, page 5 asks for 2, and so
                // on.
                if (page > section_total_page) {
                    API_TV.ins().getListbyColumnt("TAG", column_id, page - section_total_page, getTVListCallBack);
                } else {
                    API_TV.ins().getColumntList("TAG", page, column_id, stringResponseCallback);
                }
                // Called right after the request is issued, not when its response arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Rebuilds the three response callbacks and then requests the header and the column-list page
     * held in page. The callbacks are kept in fields because onLoadMore and the retry footer reuse
     * them.
     */
    private void initDatas() {

        //页头栏目
        getItemTVListCallBack = new StringResponseCallback() {
            // Handles the header response: parses it and hands it to initTAB, which fills the
            // chips and banners.
            @Override
            public boolean onStringResponse(String t, int code, String msg, int pagetotal, boolean isLoadAll) {
                // Responses that arrive after the fragment is detached are dropped.
                if (getActivity() == null) return false;
                if (!TextUtils.isEmpty(t) && code == 200) {
                    // The cast succeeds only after a column-list response has installed a
                    // VideoRootTVtemAdapter; before that, the exception is caught and ignored.
                    try {
                        ((VideoRootTVtemAdapter) recyclerNormalAdapter).chearMap();
                    } catch (Exception e) {

                    }
                    TVThmeListBean tvThmeListBean = new Gson().fromJson(t, TVThmeListBean.class);
                    initTAB(tvThmeListBean);
                } else {
                    // A failed or empty header response shows the error state with its retry, plus
                    // a toast carrying the server message.
                    emptyLayout.showError();
                    ToastUtil.showBottomToast(msg);
                }
                return false;
            }
        };

        //中间底部九宫格等布局样式
        stringResponseCallback = new StringResponseCallback() {
            // Handles getColumntList pages. Page 1 resets both lists and rebuilds the manager and
            // adapter; later pages append sections and notify.
            @Override
            public boolean onStringResponse(String t, int code, String msg, int pagetotal, boolean isLoadAll) {

                if (getActivity() == null) {
                    return false;
                }
                // Posts AUTO_POSITION without removing pending ones. Extra copies collapse because
                // the handler removes all AUTO_POSITION messages before it reschedules.
                myHandler.sendEmptyMessageDelayed(AUTO_POSITION, scollSleep);
                if (!TextUtils.isEmpty(t) && code == 200) {
                    TVThmeListBean tvThmeListBean = new Gson().fromJson(t, TVThmeListBean.class);
                    //第一页数据获取
                    ArrayList<TVSectionList> objectList = tvThmeListBean.getSection_list();
                    // Updated on every page so the load-more switch follows the server's latest
                    // count.
                    section_total_page = tvThmeListBean.getSection_total_page();

                    // On page 1, guessYouLikeInfo goes back to index 0 if it was already fetched,
                    // so a refresh keeps it at the top.
                    if (page == 1) {
                        dataList.clear();
                        section_list.clear();
                        //添加猜你喜欢占位
                        if (guessYouLikeInfo != null) {
                            section_list.add(0, guessYouLikeInfo);
                        }
                    }

                    section_list.addAll(objectList);

                    //布局类型(2：2列；3：3列)
                    style = tvThmeListBean.getStyle();
                    //防止缓存数据不匹配
                    rv_community.setItemViewCacheSize(0);
                    // Any style other than 2 gets three columns: style 2 gives
                    // GridLayoutManager(2), while style 1 or 3 gives 3. Each page-1 response
                    // creates a new adapter.
                    if (page == 1) {
                        int style_type = 0;
                        if (style == 2) {
                            style_type = 2;
                            linearLayoutManager = new GridLayoutManager(getActivity(), 2);
                        } else {
                            style_type = 3;
                            linearLayoutManager = new GridLayoutManager(getActivity(), 3);
                        }
                        rv_community.setLayoutManager(linearLayoutManager);
                        recyclerNormalAdapter = new VideoRootTVtemAdapter(getActivity(), dataList, section_list, column_name, style_type);
                        rv_community.setAdapter(recyclerNormalAdapter);
                    } else {
                        if (recyclerNormalAdapter != null) {
                            recyclerNormalAdapter.notifyDataSetChanged();
                        }
                    }
                    loadAd(objectList, section_list);
                    AppLogger.d("打印浮层数据"+page+"--"+ PreferenceHelper.ins().getBooleanShareData("user_srcoll_hit",false));
                    // Sends message 2375 each time page 3 loads while the "user_srcoll_hit"
                    // preference is false; nothing in this class sets that preference.
                    if (page == 3 && !PreferenceHelper.ins().getBooleanShareData("user_srcoll_hit", false)) {
                        MessageCenter.getInstance().sendMessage(2375, 0, 0, null);
                    }
                    // Span rules are rebuilt after every page because the lookup captures the
                    // current counts.
                    if (tvThmeListBean.getStyle() == 2) {
                        setHeadPositionNoti(2, section_list.size(), dataList.size());
                    } else {
                        setHeadPositionNoti(3, section_list.size(), dataList.size());
                    }
                } else {
                    // On failure a retry footer is added. Tapping it removes the footer and
                    // requests the same page again with the same callback; page was already
                    // incremented by onLoadMore.
                    View footLayout = View.inflate(getActivity(), R.layout.cell_error_az, null);
                    footLayout.findViewById(R.id.foot_rel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rv_community.removeFootView();
                            API_TV.ins().getColumntList("", page, column_id, stringResponseCallback);
                        }
                    });
                    rv_community.addFootView(footLayout);
                    if (recyclerNormalAdapter != null) {
                        recyclerNormalAdapter.notifyDataSetChanged();
                    }
                }

                return false;
            }
        };

        //加载更多列表数据
        getTVListCallBack = new StringResponseCallback() {

            // Handles getListbyColumnt pages once the column-list pages are exhausted, appending
            // their items to dataList.
            @Override
            public boolean onStringResponse(String t, int code, String msg, int pagetotal, boolean isLoadAll) {
                if (getActivity() == null) return false;
                if (!TextUtils.isEmpty(t) && code == 200) {
                    //第二页到更多数据
                    final TVThmeListBean tvThmeListBean = GsonUtils.json2Bean(t, TVThmeListBean.class);
                    // A null result or an empty item list returns without changes, although page
                    // has already advanced.
                    if (tvThmeListBean == null || tvThmeListBean.getList().size() == 0) {
                        return false;
                    }
                    // Appends a section with style "101" only when the last section is not already
                    // one, so consecutive list pages add it once; the data items are laid out
                    // after it.
                    if (section_list.size() == 0 || !TextUtils.equals("101", section_list.get(section_list.size() - 1).getStyle())) {
                        TVSectionList tvSectionList = new TVSectionList();
                        tvSectionList.setStyle("101");
                        section_list.add(tvSectionList);
                        if (recyclerNormalAdapter != null) {
                            recyclerNormalAdapter.notifyDataSetChanged();
                        }
                    }
                    ArrayList<VideoThmeStyleModel> lists = tvThmeListBean.getList();
                    dataList.addAll(lists);
                    if (tvThmeListBean.getStyle() == 2) {
                        setHeadPositionNoti(2, section_list.size(), dataList.size());
                    } else {
                        setHeadPositionNoti(3, section_list.size(), dataList.size());
                    }
                    // The adapter is notified for every non-empty page.
                    if (recyclerNormalAdapter != null) {
                        recyclerNormalAdapter.notifyDataSetChanged();
                    }
                    int lengt = t.length();
                } else {
                    ToastUtil.showBottomToast(msg);
                }
                return false;
            }
        };
        // Integer.parseInt throws NumberFormatException if column_id is not a decimal integer.
        API_TV.ins().getItemTVList("TAG", Integer.parseInt(column_id), getItemTVListCallBack);
        API_TV.ins().getColumntList("", page, column_id, stringResponseCallback);

        // Guess-you-like is fetched only when this tab's entry in the static list has
        // is_show_recommend equal to 1.
        if (list.get(position).getIs_show_recommend() == 1) {
            addYoulike();
        }


    }

    // 重置猜你喜欢方法添加（更新）
    private void addYoulike() {
        // When the "C_TJ" preference is true (the default when unset), the entry is fetched;
        // otherwise an existing front entry is hidden by changing its style to "120".
        if (PreferenceHelper.ins().getBooleanShareData("C_TJ", true)) {
            API_TV.ins().getGuessYouLike("add_you_like", new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String t, int code, String msg, int pagetotal, boolean isLoadAll) {
                    if (getActivity() == null) return false;
                    //猜你喜欢
                    if (!TextUtils.isEmpty(t) && code == 200) {
                        // Stored even when not inserted below, so the next page-1 column-list
                        // response can place it at index 0.
                        guessYouLikeInfo = new Gson().fromJson(t, TVSectionList.class);
                        guessYouLikeInfo.setInterpositionType(1);
                        // Inserted at index 0 only when no type-1 entry is already there and an
                        // adapter exists, which prevents a second copy after a refresh.
                        if (section_list.size() > 0 && section_list.get(0).getInterpositionType() == 1) {
                            //已经存在不加
                        } else {
                            if (recyclerNormalAdapter != null) {
                                section_list.add(0, guessYouLikeInfo);
                                recyclerNormalAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        AppLogger.d("猜你喜欢为空");
                    }
                    return false;
                }
            });
        } else {
            // Touches only an entry at index 0 that is the guess-you-like one.
            if (section_list != null && section_list.size() > 0 && section_list.get(0).getInterpositionType() == 1) {
                section_list.get(0).setStyle("120");
                recyclerNormalAdapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * 获取tab
     *
     * @param tvThmeListBean
     */
    private void initTAB(TVThmeListBean tvThmeListBean) {
        // A missing or empty navbar list hides the chip row. Otherwise columtabList is refilled in
        // place and the chip adapter that was built over it is notified.
        if (tvThmeListBean.getNavbar_list() != null && tvThmeListBean.getNavbar_list().size() != 0) {
            columtabList.clear();
            columtabList.addAll(tvThmeListBean.getNavbar_list());
            rl_header_tab.setVisibility(View.VISIBLE);
            if (tvHeaderTabAdapter != null) {
                tvHeaderTabAdapter.notifyDataSetChanged();
            }
        } else {
            rl_header_tab.setVisibility(View.GONE);
        }

        banner_list = tvThmeListBean.getBanner_list();
        new_banner_list = tvThmeListBean.getNew_banner_list();
        // Posting LODING_HEAD with zero delay runs initPager on a later turn of the handler's loop
        // rather than inside this callback.
        myHandler.sendEmptyMessageDelayed(LODING_HEAD, 0);
        // Restarts auto-advance with a full 5 s wait.
        myHandler.removeMessages(AUTO_POSITION);
        myHandler.sendEmptyMessageDelayed(AUTO_POSITION, scollSleep);
        emptyLayout.showContent();
    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * fragment.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_POSITION:
                    // Returns without rescheduling. The cycle then stays stopped until initTAB, a
                    // column-list response, a banner selection, message 2355 or
                    // setUserVisibleHint(true) posts AUTO_POSITION again.
                    if (!isResumed() || !isVisibleToUser) {
                        return;
                    }
                    if (!isStratauto) {
                        myHandler.removeMessages(AUTO_POSITION);
                        return;
                    }
                    // Removing before sending leaves exactly one pending AUTO_POSITION, even if
                    // several had been posted.
                    myHandler.removeMessages(AUTO_POSITION);
                    myHandler.sendEmptyMessageDelayed(AUTO_POSITION, scollSleep);
                    if (isVisibleToUser) {
                        try {
                            // Advances one page; onPageSelected folds indexes past the banner
                            // count and schedules the snap back. Any exception from the pager is
                            // ignored.
                            vp_title.setCurrentItem(vp_title.getCurrentItem() + 1);
                        } catch (Exception e) {
                        }
                    }
                    break;

                // Jumps to item 0 without animation; onPageSelected posts this 300 ms after the
                // pager goes past the last banner.
                case SETERR_POSITION:
                    vp_title.setCurrentItem(0, false);
                    break;
                case LODING_HEAD:
                    initPager();
                    break;


            }
        }
    };

    /**
     * 绑定vp
     */
    private void initPager() {
        // Without banners the pager is hidden and the flipper is not rebuilt, because setFPViews
        // is called only when banner_list is non-empty.
        if (getActivity() == null) return;
        if (banner_list == null || banner_list.size() == 0) {
            vp_title.setVisibility(View.GONE);
            return;
        }
        setFPViews();
        loadBanner(banner_list);
    }

    /**
     * bannerList must be non-empty because of the get(0) below; initPager ensures that.
     */
    private void loadBanner(final ArrayList<BannerList> bannerList) {
        if (getActivity() == null) return;
        tvHeadPagerAdapter = new TVHeadPagerAdapter(getActivity(), bannerList, column_name);
        vp_title.setAdapter(tvHeadPagerAdapter);
        // A title equal to "ad" is shown as blank text.
        tv_title.setText(TextUtils.equals(bannerList.get(0).getTitle(), "ad") ? "" : bannerList.get(0).getTitle());
        dotmanager.setDotsView(getContext(), bannerList.size());
        dotmanager.setDotPosition(0);
        // Removes the previous load's listener so reloads do not stack listeners.
        if (bannerPageListener != null) {
            vp_title.removeOnPageChangeListener(bannerPageListener);
        }
        vp_title.addOnPageChangeListener(bannerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (getActivity() == null) return;
                if (isVisibleToUser && isResumed()) {
                    // Logs "ad_banner_show" only for a visible, resumed page whose banner has
                    // is_ad_item "3", sending its title or "empty".
                    if (!TextUtils.isEmpty(bannerList.get(i % bannerList.size()).getIs_ad_item()) && TextUtils.equals("3", bannerList.get(i % bannerList.size()).getIs_ad_item())) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        if (!TextUtils.isEmpty(bannerList.get(i % bannerList.size()).getTitle())) {
                            hashMap.put("title", bannerList.get(i % bannerList.size()).getTitle());
                        } else {
                            hashMap.put("title", "empty");
                        }
                        AppLogger.d("devuser", "-------" + bannerList.get(i % bannerList.size()).getTitle());
                        UMUpLog.upLog(getActivity(), "ad_banner_show", hashMap);
                    }
                }

                // Example with 4 banners: selecting index 5 shows banner 5 % 4 = 1. Since 5 >= 4,
                // it also drops any earlier snap and posts SETERR_POSITION to return to item 0
                // after 300 ms.
                if (i >= bannerList.size()) {
                    myHandler.removeMessages(SETERR_POSITION);
                    myHandler.sendEmptyMessageDelayed(SETERR_POSITION, 300);
                }
                int pos = i % bannerList.size();
                tv_title.setText(TextUtils.equals(bannerList.get(pos).getTitle(), "ad") ? "" : bannerList.get(pos).getTitle());
                dotmanager.setDotPosition(pos);
                // Every selection, manual or automatic, restarts the 5 s wait.
                myHandler.removeMessages(AUTO_POSITION);
                myHandler.sendEmptyMessageDelayed(AUTO_POSITION, scollSleep);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        if (tvHeadPagerAdapter != null) {
            tvHeadPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every handler message and unregisters the global listener so no delayed callback
        // touches the views after destruction.
        myHandler.removeMessages(AUTO_POSITION);
        myHandler.removeMessages(SETERR_POSITION);
        myHandler.removeMessages(LODING_GONW);
        myHandler.removeMessages(LODING_HEAD);
        EvtRunManager.Companion.delect(listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the cycle. onResume does not post AUTO_POSITION directly, so the cycle
        // restarts through initView, a response, message 2355 or setUserVisibleHint.
        myHandler.removeMessages(AUTO_POSITION);
    }

    @Override
    public void onResume() {
        super.onResume();
        // First-time setup runs only for a visible page that is not loaded yet. A loaded "精选"
        // column instead reloads once when AppConfig2.needRefreshSelected is set, clearing the
        // flag first.
        if (!isLoad && isVisibleToUser) {
            initView();
        } else {
            if (AppConfig2.needRefreshSelected && TextUtils.equals("精选", column_name)) {
                AppConfig2.needRefreshSelected = false;
                page = 1;
                myHandler.removeMessages(AUTO_POSITION);
                initDatas();
                MessageCenter.getInstance().sendMessage(21768, 0, 0, null);
            }
        }
        // 通过反射将ViewFlipper的mUserPresent置为true，使其恢复后继续自动翻页
        if (vf_news != null && vf_news.getVisibility() == View.VISIBLE) {
            Field field;
            try {
                // Reads a private platform field by name; if the field is absent, the exception is
                // printed and the flipper is left as it is.
                field = ViewFlipper.class.getDeclaredField("mUserPresent");
                field.setAccessible(true);
                field.set(vf_news, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called by the parent pager: records visibility, starts or stops auto-advance and reports the
     * page to the host. The "click_tab_classify" event is logged on every call, whether the page
     * is shown or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            isStratauto = true;
            // Posted without removing pending copies; they collapse the next time the handler runs
            // AUTO_POSITION.
            myHandler.sendEmptyMessageDelayed(AUTO_POSITION, scollSleep);
            if (list != null) {
                // A page that has loaded past page 1 with backtop set by onLoadMore reports
                // onTabPageChanged; any other visible page reports onTabShown.
                if (page > 1 && list.get(position).isBacktop()) {
                    if (changeListener != null) {
                        changeListener.onTabPageChanged(list, position);
                    }
                } else {
                    if (changeListener != null) {
                        changeListener.onTabShown();
                    }
                }
            }
        } else {
            isStratauto = false;
            myHandler.removeMessages(AUTO_POSITION);
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("tab_name", column_name);
        maps.put("column_id", column_id);
        UMUpLog.upLog(getActivity(), "click_tab_classify", maps);
    }

    private void loadAd(ArrayList<TVSectionList> tvSectionLists, ArrayList<TVSectionList> section_list) {
    }

    /**
     * Builds one flipper child per new_banner_list entry, each as wide as the screen and bound to
     * newsBannerClick with its own index. Flipping starts automatically every 3000 ms.
     */
    private void setFPViews() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (new_banner_list != null && new_banner_list.size() > 0) {
            vf_news.setVisibility(View.GONE);

            if (new_banner_list.size() > 0) {
                vf_news.removeAllViews();
                for (int i = 0; i < new_banner_list.size(); i++) {

                    View view = View.inflate(getActivity(), R.layout.fipper_layout_az, null);
                    View ll_root = view.findViewById(R.id.ll_root);
                    ll_root.getLayoutParams().width = AppConfig2.getScreenWidth();
                    TextView title = view.findViewById(R.id.tv_title1);
                    ImageView icon = view.findViewById(R.id.iv_ico);
                    title.setText(new_banner_list.get(i).getTitle());
                    BitmapLoader.ins().loadImage(getActivity(), new_banner_list.get(i).getImg_url(), icon);
                    // The copy must be effectively final because the anonymous click listener
                    // captures it.
                    final int s = i;
                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newsBannerClick(s);
                        }
                    });
                    vf_news.addView(view);
                }
                vf_news.setInAnimation(getActivity(), R.anim.new_in);
                vf_news.setOutAnimation(getActivity(), R.anim.new_out);
                vf_news.setAutoStart(true);
                vf_news.setFlipInterval(3000);
            }

        } else {
            vf_news.setVisibility(View.GONE);
        }


    }

    // 设置网格中每一项所占的列数
    private void setHeadPositionNoti(final int spanCount, final int sectionCount, final int dataCount) {
        // Sets the span rules: header and section rows fill the row, each video item takes one
        // cell, and items whose is_ad_item is "1" fill the row. The outer catch also covers a
        // non-grid manager, in which case the span sizes stay unchanged.
        try {
            if (spanCount == 2) {
                ((GridLayoutManager) linearLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        AppLogger.d("打印宽度--" + sectionCount + dataCount);
                        if (dataCount == 0) return spanCount;
                        rv_community.setItemAnimator(new MyCustomItemAnimator());
                        // Example in two columns with sectionCount 2 and dataCount 6: positions 0
                        // to 2 and any position above 8 span both columns, and positions 3 to 8
                        // map to dataList indexes 0 to 5. The counts are captured when the lookup
                        // is created, but the index below uses the live section_list size.
                        if ((position - 1) < sectionCount || (section_list.size() + dataCount) < position)
                            return spanCount; //头部及栏目位置占满整行
                        try {
                            // An out-of-range index throws and is caught, so the item falls back
                            // to one cell.
                            if (TextUtils.equals("1", dataList.get(position - section_list.size() - 1).getIs_ad_item())) {
                                return spanCount;
                            }
                        } catch (Exception e) {
                        }
                        return 1;
                    }
                });
            } else {//刷新三列
                ((GridLayoutManager) linearLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (dataCount == 0) return spanCount;
                        rv_community.setItemAnimator(new MyCustomItemAnimator());
                        // The three-column cut reads section_list.size() live: with 2 sections,
                        // positions 0 to 2 span all 3 columns and position 3 is dataList index 0.
                        if (position < section_list.size() + 1) return spanCount; //头部及栏目位置占满整行
                        try {
                            if (TextUtils.equals("1", dataList.get(position - section_list.size() - 1).getIs_ad_item())) {
                                return spanCount;
                            }
                        } catch (Exception e) {
                        }
                        return 1;
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 点击滚动条新闻
     *
     * @param index
     */
    private void newsBannerClick(final int index) {
        // Dispatches on jump_type. "2" opens one of two album screens depending on
        // special_info.is_new, "3" opens a web view on jump_link, "4" opens a live screen, and any
        // other value, including null, opens the particulars screen. Each branch logs events.
        if (getActivity() == null) return;
        if (TextUtils.equals(new_banner_list.get(index).getJump_type(), "2")) {//专辑
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("speccial_id", new_banner_list.get(index).getJump_news_id());
            hashMap.put("title", new_banner_list.get(index).getTitle());
            hashMap.put("column_name", column_name);
            hashMap.put("column_name_id", column_name + "_" + new_banner_list.get(index).getJump_news_id());
            hashMap.put("column_name_title", column_name + "_" + new_banner_list.get(index).getTitle());
            hashMap.put("column_click_location", "滚动条");
            // Entries with jump_type "2" must carry special_info, or this call throws.
            if(new_banner_list.get(index).getSpecial_info().getIs_new() == 1){
                hashMap.put("is_new","新版");
                AllBumNewActivity.startActivity(getActivity(), new_banner_list.get(index).getJump_news_id(),column_name);
            }else {
                hashMap.put("is_new","老版");
                AlbumDetailActivity.startActivity(getActivity(), new_banner_list.get(index).getJump_news_id(),column_name);
            }
            UMUpLog.upLog(getActivity(), "click_album_list_item", hashMap);
        } else if (TextUtils.equals(new_banner_list.get(index).getJump_type(), "3")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("click_movice_type", "H5" + new_banner_list.get(index).getJump_link());
            UMUpLog.upLog(getActivity(), "click_movie_news_banner", hashMap);
            MyVideoPlayActivity.startVideoWebView(getActivity(), new_banner_list.get(index).getTitle(), new_banner_list.get(index).getJump_link());
        } else if (TextUtils.equals(new_banner_list.get(index).getJump_type(), "4")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("click_movice_type", "直播" + new_banner_list.get(index).getTitle());
            UMUpLog.upLog(getActivity(), "click_movie_news_banner", hashMap);
            TVLiveActivity.Companion.startActivity(getActivity(), new_banner_list.get(index).getJump_news_id(), "", "", 0);
        } else {
            TVParticularsActivity.instens(getActivity(), new_banner_list.get(index).getJump_news_id());
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", new_banner_list.get(index).getType());
            hashMap.put("movieid", new_banner_list.get(index).getJump_news_id());
            hashMap.put("column", column_name);
            hashMap.put("column_title", column_name + "_" + new_banner_list.get(index).getTitle());
            hashMap.put("title", new_banner_list.get(index).getTitle());
            hashMap.put("click_movice_type", "TV");
            AppLogger.d("点击---click_movie_cover");
            UMUpLog.upLog(getActivity(), "click_movie_news_banner", hashMap);


            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("column", column_name);
            hashMap2.put("column_channel", column_name + "_banner");
            // This second log reads the tapped entry of new_banner_list. Any failure here is
            // ignored.
            try {
                hashMap2.put("newsid", new_banner_list.get(index).getJump_news_id());
                hashMap2.put("video_title", new_banner_list.get(index).getTitle());
                hashMap2.put("video_all", column_name + "_news_banner_" + new_banner_list.get(index).getTitle());
                UMUpLog.upLog(getActivity(), "home_column_channel_click", hashMap2);
                // The second event name appends the lower-cased result of c_2.a for the column
                // name, which must be non-null for toLowerCase.
                UMUpLog.upLog(getActivity(), "home_column_channel_click_" + c_2.a(column_name, "").toLowerCase(), hashMap2);
            } catch (Exception e) {

            }
        }
    }

    /***** 全局消息监听 ******/
    EventListener listener = new EventListener() {
        @Override
        public void handleMessage(int i, int i1, int i2, Object o) {
            // Every message id is logged before filtering; only 2355 and 2374 act, and only while
            // the page is visible.
            AppLogger.d("打印讯息--" + i);
            if (i == 2355) {           //自动切换头部轮播图，5s
                if (isVisibleToUser) {
                    myHandler.removeMessages(AUTO_POSITION);
                    myHandler.sendEmptyMessageDelayed(AUTO_POSITION, scollSleep);
                }
            } else if (i == 2374) {  // 回到顶部
                if (isVisibleToUser) {
                    // Position 0 is the header row, so the list returns to its very top.
                    smoothMoveToPosition(rv_community, 0);
                }
            }
        }
    };

    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.
                getChildAt(mRecyclerView.getChildCount() - 1));
        // Chooses how to scroll from where the target lies relative to the visible children. For
        // example, with first visible 3, last visible 8 and target 5, movePosition is 2, so the
        // list scrolls by the third child's top and that child lands at the top edge.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards the child lookup so an index outside the attached children causes no scroll.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // The target and the flag are recorded in fields after the scroll starts.
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
