/*
 * Shows one tab of search results as a load-more list, built from the arguments packed by
 * newInstance. onCreateView reads those arguments once, adds at most one header (an actor card or
 * a third-party source card) and binds SearchDateAdapter to the shared DataList. When the style
 * model's news type is "0", the results come preloaded in the model and load-more only appends an
 * end marker. Otherwise search() fetches pages from API_Search using pager and appends them to
 * DataList. Whenever loading finishes with no more data, an end-flagged PichVariethBean is
 * appended to close the list.
 */
package com.video.lizhi.future.search;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.search.adapter.ActorListAdapter;
import com.video.lizhi.future.search.adapter.SearchDateAdapter;
import com.video.lizhi.future.search.adapter.TopListAdapter;
import com.video.lizhi.future.video.activity.ActorDetailActivity;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.server.api.API_Search;
import com.video.lizhi.server.entry.ActorInfoBean;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.SearchDateInfo;
import com.video.lizhi.server.entry.ThreePartiesBean;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchDatePageFragment extends BaseFragment implements LoadMoreHandler, View.OnClickListener {
    /**
     * Search keyword from the arguments; it is sent with each page request, passed to the adapter
     * and shown in the flow header text.
     */
    private String key;
    private AnimationDrawable lodingBackground;
    private String TAG = "SearchDateFragment";
    /**
     * rootView is cached, so onCreateView builds the views and starts the first load only when it
     * is null; a later call returns the same tree without fetching again.
     */
    private View rootView, suspension_bar, rl_loding;
    private LoadMoreRecycleViewContainer load_more;
    private WrapRecyclerView rv_community;
    private ArrayList<VideoThmeStyleModel> search_list = new ArrayList<>();
    private TextView v_top;
    /**
     * Its news type picks local mode ("0") or paged mode. onCreateView, onLoadMore and search
     * dereference it without a null check, so newInstance needs a non-null model.
     */
    private VideoThmeStyleModel mVideoThmeStyleModel = null;
    /**
     * Read only by initHeadVidw, which needs its params and tv_list to be set first.
     */
    private SearchDateInfo searchDateInfo;
    private SearchDateAdapter searchDateAdapter;
    private ActorInfoBean actorInfoBean;
    private LinearLayoutManager linearLayoutManager;
    private ImageView actor_head_image;
    private TextView actor_name, actor_detail;
    private WrapRecyclerView ry_actor, ry_toplist;
    private RelativeLayout rl_actor;
    private TextView tv_type, tv_actor, tv_detail, tv_form, tv_keyword, tv_mohu;
    private ImageView img_video;
    private TextView tv_title;

    private ThreePartiesBean threePartiesBean;
    /**
     * headerView holds whichever header initHeader or initFlowHeader inflated; setFlowData
     * attaches the flow click listener to it.
     */
    private View headerView, inflate;
    private String param, value;
    /**
     * DataList is owned here and handed to SearchDateAdapter by reference, so each change to it is
     * followed by notifyDataSetChanged to redraw the list.
     */
    private ArrayList<PichVariethBean> DataList = new ArrayList<>();
    /**
     * Index into DataList whose name the suspension bar shows; nothing here moves it from 0.
     */
    private int mCurrentPosition = 0;
    private int mSuspensionHeight;//悬浮条高度
    /**
     * One-based page number sent to getSearchTypeList; only local mode resets it to 1.
     */
    int pager = 1;
    /**
     * Starts at 0; in local mode it is set to the preloaded item count.
     */
    int listSizi = 0;

    /**
     * Runs in onCreateView before any header or adapter is attached, giving the main list a
     * vertical linear layout.
     */
    private void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_community.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds the third-party source card header and fills it through setFlowData. It carries the
     * same API annotation as setFlowData because it calls that method.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initFlowHeader() {
        headerView = View.inflate(getActivity(), R.layout.search_header_flow_view_az, null);
        tv_keyword = headerView.findViewById(R.id.tv_keyword);
        tv_mohu = headerView.findViewById(R.id.tv_mohu);
        img_video = headerView.findViewById(R.id.img_video);
        tv_title = headerView.findViewById(R.id.tv_title);
        tv_type = headerView.findViewById(R.id.tv_type);
        tv_actor = headerView.findViewById(R.id.tv_actor);
        tv_detail = headerView.findViewById(R.id.tv_detail);
        tv_form = headerView.findViewById(R.id.tv_form);
        rv_community.addHeaderView(headerView);
        setFlowData();
    }

    /**
     * Reuses a single inflated view and removes the current header first, so repeated calls never
     * stack headers. With isLs true it shows searchDateInfo's tv_list in a three-column grid
     * titled by the params value. With isLs false it shows the no-data block instead.
     */
    private void initHeadVidw(boolean isLs) {
        if (inflate == null) {
            inflate = View.inflate(getActivity(), R.layout.search_date_listhaed_layout_az, null);
        }
        rv_community.removeHeaderView();

        rv_community.addHeaderView(inflate);
        View rl_root = inflate.findViewById(R.id.list_root);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        View rl_top_root = inflate.findViewById(R.id.rl_top_root);
        WrapRecyclerView wrl_top_list = inflate.findViewById(R.id.wrl_top_list);
        View rl_notdate_root = inflate.findViewById(R.id.rl_notdate_root);
        if (isLs) {
            rl_root.setVisibility(View.VISIBLE);
            rl_notdate_root.setVisibility(View.GONE);
            tv_title.setText(searchDateInfo.getParams().getValue());
            VideoRootThreeItemAdapter videoRootThreeItemAdapter = new VideoRootThreeItemAdapter(getActivity(), searchDateInfo.getTv_list(), "", "");
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            wrl_top_list.setLayoutManager(gridLayoutManager);
            // Every cell spans one column, so the grid fits exactly three items per row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    rv_community.setItemAnimator(new DefaultItemAnimator());
                    return 1;
                }
            });
            wrl_top_list.setAdapter(videoRootThreeItemAdapter);
        } else {
            rl_root.setVisibility(View.GONE);
            rl_notdate_root.setVisibility(View.VISIBLE);
        }
        // The listener is set in both branches, so tapping the top block always opens
        // SearchItemDateActivity with param and value.
        rl_top_root.setOnClickListener(this);
    }

    /**
     * Builds the actor card header: avatar, name, intro, the actor's top list and related actors.
     * Each horizontal list gets its own LinearLayoutManager because a layout manager can be
     * attached to only one RecyclerView.
     */
    private void initHeader() {
        headerView = View.inflate(getActivity(), R.layout.search_header_view_az, null);
        actor_head_image = headerView.findViewById(R.id.actor_head_image);
        actor_name = headerView.findViewById(R.id.actor_name);
        actor_detail = headerView.findViewById(R.id.actor_detail);
        ry_actor = headerView.findViewById(R.id.ry_actor);
        ry_toplist = headerView.findViewById(R.id.ry_toplist);
        rl_actor = headerView.findViewById(R.id.rl_actor);
        rl_actor.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_toplist.setLayoutManager(linearLayoutManager);
        ry_actor.setLayoutManager(linearLayoutManager1);
        TopListAdapter topListAdapter = new TopListAdapter(getActivity(), actorInfoBean);
        ry_toplist.setAdapter(topListAdapter);
        ActorListAdapter arr_ctor_topListAdapter = new ActorListAdapter(getActivity(), actorInfoBean);
        ry_actor.setAdapter(arr_ctor_topListAdapter);
        rv_community.addHeaderView(headerView);
        setHeaderData();
    }

    /**
     * rl_actor opens ActorDetailActivity with the actor id and the istop flag, then records the
     * click. rl_top_root opens the item-date search with param and value.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_actor:
                Intent intent = new Intent(getActivity(), ActorDetailActivity.class);
                intent.putExtra("actorid", actorInfoBean.getId());
                intent.putExtra("istop", true);
                startActivity(intent);
                if (actorInfoBean != null)
                    ClickUtils.SearchActorClick(getActivity(), actorInfoBean.getChina_name(), actorInfoBean.getChina_name(), actorInfoBean.getId(), true);
                break;
            case R.id.rl_top_root:
                SearchItemDateActivity.startSearchItemDateActivity(getActivity(), param, value);
                break;
        }
    }

    /**
     * Packs the values into the argument Bundle so they survive fragment recreation. The actor and
     * third-party beans may be null, but the style model must not be.
     */
    public static SearchDatePageFragment newInstance(String keyword, VideoThmeStyleModel mVideoThmeStyleModel1, ActorInfoBean actorInfoBean, ThreePartiesBean threePartiesBean) {
        SearchDatePageFragment searchDatePageFragment = new SearchDatePageFragment();
        Bundle args = new Bundle();
        args.putString("key", keyword);
        args.putSerializable("mVideoThmeStyleModel", mVideoThmeStyleModel1);
        args.putSerializable("actorInfoBean", actorInfoBean);//添加演员搜索
        args.putSerializable("threePartiesBean", threePartiesBean);//添加3方影片搜索
        searchDatePageFragment.setArguments(args);
        return searchDatePageFragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            key = getArguments().getString("key");
            mVideoThmeStyleModel = (VideoThmeStyleModel) getArguments().getSerializable("mVideoThmeStyleModel");
            actorInfoBean = (ActorInfoBean) getArguments().getSerializable("actorInfoBean");
            threePartiesBean = (ThreePartiesBean) getArguments().getSerializable("threePartiesBean");
            rootView = inflater.inflate(R.layout.search_date_layout_az, null);
            suspension_bar = rootView.findViewById(R.id.suspension_bar);
            v_top = rootView.findViewById(R.id.tv_style);
            rv_community = rootView.findViewById(R.id.rv_community);
            load_more = rootView.findViewById(R.id.load_more);
            rl_loding = rootView.findViewById(R.id.rl_loding);
            lodingBackground = (AnimationDrawable) ((ImageView) rootView.findViewById(R.id.iv_loding)).getBackground();
            // 8 is View.GONE, which hides the footer while auto load-more stays on.
            load_more.setFooterVisibility(8);
            load_more.setAutoLoadMore(true);
            load_more.setLoadMoreHandler(this);
            load_more.setBackgroundColor(getResources().getColor(R.color.white));
            initAdapter();
            // The actor card is used only when the actor bean has both a top list and related
            // actors and the mode is "0". Otherwise the flow card is used if the third-party bean
            // has a title and a download URL. If neither holds, no header is added.
            if (actorInfoBean != null && actorInfoBean.getTop_list() != null && actorInfoBean.getRelevant_actor() != null && mVideoThmeStyleModel.getNews_type().equals("0")) {
                initHeader();
            } else if (threePartiesBean != null && mVideoThmeStyleModel.getNews_type().equals("0") && !TextUtils.isEmpty(threePartiesBean.getTitle()) && !TextUtils.isEmpty(threePartiesBean.getDown_url())) {
                initFlowHeader();
            }
            // The adapter receives the news type and the keyword, along with the shared DataList.
            searchDateAdapter = new SearchDateAdapter(getActivity(), DataList, mVideoThmeStyleModel.getNews_type(), key);
            rv_community.setAdapter(searchDateAdapter);

            suspension_bar.setVisibility(View.GONE);
            // Starts the first load: local data in mode "0", page 1 from the server otherwise.
            searchData(mVideoThmeStyleModel);
        }
        return rootView;
    }


    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    //实现加载更多的操作
    @Override
    public void onLoadMore(LoadMoreState loadMoreState) {
        // In local mode every result is already in DataList, so load-more just appends the end
        // marker and reports that no more data remains.
        if (mVideoThmeStyleModel.getNews_type().equals("0")) {
            PichVariethBean near = new PichVariethBean();
            near.setEnd(true);
            DataList.add(near);
            searchDateAdapter.notifyDataSetChanged();
            load_more.loadMoreFinish(true, false);
        } else {
            // The page is advanced before the request. For example, the first load asks for page 1
            // and the first load-more asks for page 2.
            pager++;
            search();
        }
    }

    public void search() {
        // Requests one page for the keyword and news_typeN. The callback appends to DataList and
        // tells load_more whether more pages may follow.
        API_Search.ins().getSearchTypeList(TAG, key, pager, mVideoThmeStyleModel.getNews_typeN(), getActivity(), new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int errid, String errmsg, int pos, boolean iscaches) {
                // The loading overlay is hidden on every response, including an empty one.
                rl_loding.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(response)) {
                    ArrayList<PichVariethBean> pichList = GsonUtils.jsonToList(response, PichVariethBean.class);
                    if (pichList.size() > 0) {
                        DataList.addAll(pichList);
                        searchDateAdapter.notifyDataSetChanged();
                        // A non-empty page keeps load-more enabled for the next page.
                        load_more.loadMoreFinish(true, true);
                    } else {
                        PichVariethBean near = new PichVariethBean();
                        near.setEnd(true);
                        DataList.add(near);
                        searchDateAdapter.notifyDataSetChanged();
                        load_more.loadMoreFinish(true, false);
                    }
                    AppLogger.d("打印搜索添加长度" + listSizi + "---" + DataList.size());
                    // listSizi holds the list size after the last accepted page. If the size has
                    // not moved, an end marker is appended and loading stops. Otherwise listSizi
                    // advances to the new size for the next comparison.
                    if (listSizi == DataList.size()) {
                        PichVariethBean near = new PichVariethBean();
                        near.setEnd(true);
                        DataList.add(near);
                        searchDateAdapter.notifyDataSetChanged();
                        load_more.loadMoreFinish(true, false);
                    } else {
                        listSizi = DataList.size();
                    }
                } else {
                    // An empty response body ends the list the same way an empty page does.
                    PichVariethBean near = new PichVariethBean();
                    near.setEnd(true);
                    DataList.add(near);
                    searchDateAdapter.notifyDataSetChanged();
                    load_more.loadMoreFinish(true, false);
                }
                return false;
            }
        });
    }


    private float touchY;

    /**
     * 更新搜索数据
     *
     * @param mVideoThmeStyleModel
     */
    public void searchData(VideoThmeStyleModel mVideoThmeStyleModel) {
        // Can be called again with a new model to refresh the tab. In local mode it replaces
        // DataList with the model's list and shows the loading overlay for 500 ms before
        // redrawing. In paged mode it calls search with the current pager and appends to DataList
        // without clearing it.
        if (TextUtils.equals("0", mVideoThmeStyleModel.getNews_type())) {
            pager = 1;
            DataList.clear();
            DataList.addAll(mVideoThmeStyleModel.getList());
            listSizi = DataList.size();
            rl_loding.setVisibility(View.VISIBLE);
            // Handler() binds to the calling thread's looper, so this must run on the main thread
            // for the view updates to be valid.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    rl_loding.setVisibility(View.GONE);
                    searchDateAdapter.notifyDataSetChanged();
                }
            }, 500);
            // Sets the suspension bar title from DataList at mCurrentPosition, which is the first
            // item here.
            updateSuspensionBar(true);
        } else {
            search();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setFlowData() {
        // The keyword is wrapped in a font tag so it shows highlighted. On API N and later
        // FROM_HTML_MODE_LEGACY is used; older releases use the one-argument fromHtml. Any
        // exception falls back to plain text without the highlight.
        if (!TextUtils.isEmpty(key)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_keyword.setText(Html.fromHtml("无“<font color='#557CE7'>" + key + "</font>”精准匹配影片，为您搜索到其他可播放来源", Html.FROM_HTML_MODE_LEGACY));
                    tv_mohu.setText(Html.fromHtml("搜索“<font color='#557CE7'>" + key + "</font>”，为您找到以下视频", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_keyword.setText(Html.fromHtml("无“<font color='#557CE7'>" + key + "</font>”精准匹配影片，为您搜索到其他可播放来源"));//搜索无结果,其他播放来源
                    tv_mohu.setText(Html.fromHtml("搜索“<font color='#557CE7'>" + key + "</font>”，为您找到以下视频"));//模糊搜索
                }
            } catch (Exception e) {
                tv_keyword.setText("无" + key + "精准匹配影片，为您搜索到其他可播放来源");//搜索无结果,其他播放来源
                tv_mohu.setText("搜索" + key + "，为您找到以下视频");//模糊搜索
            }
        }
        // Each field is set only when the bean value is non-null; otherwise the layout's own text
        // or image stays in place.
        if (threePartiesBean.getVer_pic() != null) {
            BitmapLoader.ins().loadImage(getActivity(), threePartiesBean.getVer_pic(), img_video);//封面
        }
        if (threePartiesBean.getTitle() != null) {
            tv_title.setText(threePartiesBean.getTitle());//片名
        }
        if (threePartiesBean.getAct() != null) {
            tv_actor.setText("主演：" + threePartiesBean.getAct());//主演
        }
        if (threePartiesBean.getCat() != null) {
            tv_type.setText(threePartiesBean.getCat());//类型
        }
        if (threePartiesBean.getDesc() != null) {
            tv_detail.setText(threePartiesBean.getDesc());//简介
        }
        if (threePartiesBean.getSource_name() != null) {
            tv_form.setText("来源：" + threePartiesBean.getSource_name());//来源
        }
        // An item_show event is logged once, when the card is built. A tap logs dialog_show and
        // opens the flow dialog.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("source", "item_show");
        UMUpLog.upLog(getActivity(), "search_flow_state", hashMap);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("source", "dialog_show");
                UMUpLog.upLog(getActivity(), "search_flow_state", hashMap);
                DialogUtils.FLowDialog(getActivity(), 6);
            }
        });
    }

    /**
     * Exceptions are swallowed here, so a failure while loading the avatar or setting a text
     * leaves the rest of the card unfilled without crashing the fragment.
     */
    private void setHeaderData() {
        try {
            BitmapLoader.ins().loadImage(getActivity(), actorInfoBean.getAvatar(), actor_head_image);
            actor_name.setText(actorInfoBean.getChina_name());
            actor_detail.setText(actorInfoBean.getIntroduce());
        } catch (Exception e) {
        }
    }

    /**
     * 更新悬浮条标题
     *
     * @param needRefresh 未使用
     */
    private void updateSuspensionBar(boolean needRefresh) {
        // The index check skips the update when DataList is shorter than mCurrentPosition, and any
        // other exception is ignored.
        try {
            if (mCurrentPosition < DataList.size()) {
                v_top.setText(DataList.get(mCurrentPosition).getName());
            }
        } catch (Exception e) {
        }
    }

}
