/*
 * Shows the paged comment list for one item, identified by newsId, and lets a logged-in user post
 * a new comment. onCreateView builds the list, the load-more container and the EmptyLayout once,
 * then initCommentAdapter sends the page 1 request. Every response, whether first load, retry or
 * load-more page, comes back through the single getCommentCallBack, which acts according to
 * comment_page. The callback and the posting flow share commentNewBeans, the list object handed to
 * each CommentAdapter, so both refresh the screen by changing that list and calling
 * notifyDataSetChanged. Posting starts from setComments and needs a login and a network
 * connection.
 */
package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.callback.JsonCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.util.NetworkUtil;
import com.nextjoy.library.widget.EmptyLayout;
import com.nextjoy.library.widget.loadmore.LoadMoreHandler;
import com.nextjoy.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.nextjoy.library.widget.loadmore.LoadMoreState;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.res.adapter.CommentAdapter;
import com.video.lizhi.server.api.API_Comment;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.CommentNewBean;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.OffsetLinearLayoutManager;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.popup.LiveInputPop;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommentFragment extends BaseFragment implements LoadMoreHandler, View.OnClickListener {

    private WrapRecyclerView rv_community;
    private CommentAdapter commentAdapter;
    private LoadMoreRecycleViewContainer load_more;
    private OffsetLinearLayoutManager mOffsetLinearLayoutManager;
    /**
     * Backing list for every CommentAdapter this fragment creates. It is cleared only when page 1
     * arrives; otherwise it only grows, through appended pages or a newly posted comment inserted
     * at the front.
     */
    private ArrayList<CommentNewBean> commentNewBeans = new ArrayList<>();

    /**
     * Sets a vertical layout manager and sends the first request. No adapter is attached here; the
     * callback attaches one when page 1 returns, so rv_community must already be found before this
     * runs.
     */
    private void initCommentAdapter(){
        mOffsetLinearLayoutManager = new OffsetLinearLayoutManager(getActivity());
        mOffsetLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_community.setLayoutManager(mOffsetLinearLayoutManager);
        API_Comment.ins().getCommentList(TAG, newsId,1, getCommentCallBack);
    }
    String TAG = "VideoCommentFragment";

    /**
     * One-based page counter that the callback reads to tell a first load (1) from an appended
     * page. onLoadMore raises it, and the callback lowers it again on failure, never below 1.
     */
    int comment_page = 1;
    /**
     * Handles every comment-list response. As the branches below use them, the what argument
     * carries the status and url carries the message text. Example: page 1 with 3 comments clears
     * the list, attaches a new adapter and shows content, while page 2 with 0 comments appends
     * nothing and takes the end-of-list branch.
     */
    StringResponseCallback getCommentCallBack = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String res_Str, int what, String url, int stateCode, boolean isCache) {
            if (!TextUtils.isEmpty(res_Str) && what == 200) {
                ArrayList<CommentNewBean> commentBeans = GsonUtils.jsonToList(res_Str, CommentNewBean.class);
                // A first page replaces everything, so a new adapter is bound to the just-cleared
                // list instead of reusing the old one.
                if (comment_page == 1) {
                    commentNewBeans.clear();
                    commentAdapter = new CommentAdapter(getActivity(), commentNewBeans, rootView.findViewById(R.id.mask),newsId,true);
                    rv_community.setAdapter(commentAdapter);
                }
                commentNewBeans.addAll(commentBeans);
                commentAdapter.notifyDataSetChanged();
                // An empty page ends the list. A non-empty page also hides the footer that an
                // earlier empty state may have added.
                if (commentBeans == null || commentBeans.size() == 0) {
                    load_more.loadMoreFinish(false, false);
                } else {
                    if(mFootView != null){
                        mFootView.setVisibility(View.GONE);
                    }
                    load_more.loadMoreFinish(true, true);
                }
            } else {
                // A failed response whose message is exactly this text is treated like an empty
                // page, not an error: there is no toast and no page rollback.
                if (!TextUtils.isEmpty(url) && url.equals("成功")) {
                    load_more.loadMoreFinish(false, false);
                } else {
                    if (comment_page > 1) {
                        comment_page--;
                    }
                    load_more.loadMoreFinish(true, true);
                    ToastUtil.showBottomToast(url);
                }
            }
            // Runs after both branches, so a failed page 1 with nothing loaded also ends in the
            // empty state: a footer view is added, a fresh adapter is attached and the empty view
            // is shown.
            if (commentNewBeans.size() == 0) {
                mFootView = LayoutInflater.from(getActivity()).inflate(R.layout.cell_comment_foot_az, null);
                rv_community.addFootView(mFootView);
                commentAdapter = new CommentAdapter(getActivity(), commentNewBeans, rootView.findViewById(R.id.mask),newsId,true);
                rv_community.setAdapter(commentAdapter);
                emptyLayout.showEmpty();
            }else{
                emptyLayout.showContent();
            }
            return false;
        }
    };


    /**
     * Set from the arguments in onCreateView, so the fragment must be built through newInstance,
     * or getArguments returns null there.
     */
    private String newsId;
    public static VideoCommentFragment newInstance(String newsId) {
        VideoCommentFragment fragment = new VideoCommentFragment();
        Bundle args = new Bundle();
        args.putString("newsId", newsId);
        fragment.setArguments(args);
        return fragment;
    }
    private View mFootView;
    View rootView;
    private EmptyLayout emptyLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when the fragment's view is recreated, the same tree and
        // its loaded comments are returned without a new request.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_comment_az, null);
            newsId = getArguments().getString("newsId");
            load_more = rootView.findViewById(R.id.load_more);
            rv_community = rootView.findViewById(R.id.rv_community);
            rv_community.setHasFixedSize(false);
            rv_community.setOverScrollMode(WrapRecyclerView.OVER_SCROLL_NEVER);
            // 8 is the value of View.GONE, so the container's own footer is hidden.
            load_more.setFooterVisibility(8);
            load_more.setAutoLoadMore(true);
            load_more.setLoadMoreHandler(this);
            load_more.setBackgroundColor(getResources().getColor(R.color.f6));
            emptyLayout = new EmptyLayout(getActivity(), rv_community);
            emptyLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            emptyLayout.showLoading();
            emptyLayout.setEmptyDrawable(R.drawable.no_comment_az);
            emptyLayout.setEmptyText("暂无评论");
            // Retry always asks for page 1, the request that makes the callback rebuild the
            // adapter.
            emptyLayout.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    emptyLayout.showLoading();
                    API_Comment.ins().getCommentList(TAG, newsId, 1, getCommentCallBack);
                }
            });
            initCommentAdapter();
        }
        return rootView;
    }

    @Override
    public void onLoadMore(LoadMoreState severState) {
        // With nothing loaded there is no next page to ask for, so load-more on an empty list does
        // nothing.
        if(commentNewBeans.size()==0)
            return;
        // Incremented before the request and rolled back by the callback when the request fails.
        comment_page++;
        API_Comment.ins().getCommentList(TAG, newsId, comment_page, getCommentCallBack);
    }

    private LiveInputPop inputPop;
    /**
     * Opens the input popup for a new comment. A user who is not logged in is sent to the login
     * screen instead, and nothing else happens. One popup is created lazily and reused, and its
     * send listener is replaced on every call.
     */
    private void issureComment() {
        if (!UserManager.ins().isLogin()) {
            LoginActivity.start(getActivity());
            return;
        }
        if (inputPop == null) {
            inputPop = new LiveInputPop(getActivity());
        }
        inputPop.setOnSendListener(new LiveInputPop.OnSendListener() {
            @Override
            public void sendMessage(String msg) {
                // Both checks run before any request, so an offline device or an empty message
                // only produces a toast and leaves the popup open.
                if(!NetworkUtil.isNetworkAvailable(getActivity())){
                    ToastUtil.showBottomToast(getResources().getString(R.string.net_error));
                    return;
                }
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showBottomToast("请填写评论哦");
                    return;
                }
                API_User.ins().issueComment(TAG, newsId + "", msg, "", new JsonCallback() {
                    @Override
                    public boolean onJsonResponse(JSONObject res, int what, String url, int extra, boolean isCache) {
                        // The popup closes on every response, success or failure, before the
                        // result is examined.
                        inputPop.dismiss();
                        if (what == 200) {
                            MessageCenter.getInstance().sendMessage(21795, 0, 0, null);
                            try {
                                // Builds the new comment locally from the returned comment_id and
                                // the current user's profile, instead of reloading the list.
                                // getString throws when comment_id is absent, which skips every
                                // step below while the popup stays dismissed.
                                CommentNewBean commentNewBean = new CommentNewBean();
                                commentNewBean.setComment_id(res.getString("comment_id"));
                                commentNewBean.setHeaderimage_bz(UserManager.ins().getHeaderimage());
                                commentNewBean.setNickname(UserManager.ins().getNickname());
                                commentNewBean.setContent(msg);
                                commentNewBean.setComment_count(0);
                                // The time is stored as whole seconds in a string; for example,
                                // 12345 ms becomes "12".
                                commentNewBean.setComment_time(System.currentTimeMillis() / 1000 + "");
                                commentNewBean.setFirm_finish(UserManager.ins().getFirm_finish());
                                commentNewBean.setIdcard_finish(UserManager.ins().getIdcard_finish());
                                // Index 0 puts the new comment at the top. The footer and empty
                                // view left by an empty list are then cleared, because the list
                                // now has an entry.
                                commentNewBeans.add(0, commentNewBean);
                                MessageCenter.getInstance().sendMessage(12337, 0, 0, null);
                                rv_community.removeFootView();
                                emptyLayout.showContent();
                                load_more.loadMoreFinish(false, false);
                                // A note from the server, when present, replaces the default
                                // success toast.
                                String succReson = res.optString("note");
                                if (TextUtils.isEmpty(succReson)) {
                                    ToastUtil.showToast("发布成功");
                                } else {
                                    ToastUtil.showCenterToast(succReson + "");
                                }
                                // The adapter can still be null if no list response has arrived
                                // yet, since only the callback creates it.
                                if (commentAdapter != null) {
                                    commentAdapter.notifyDataSetChanged();
                                }
                                MessageCenter.getInstance().sendMessage(65559, 0, 0, null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On failure, the message text from the response is shown, or a fixed
                            // fallback when that text is empty.
                            if (!TextUtils.isEmpty(url)) {
                                ToastUtil.showToast(url);
                            } else {
                                ToastUtil.showToast("发布失败，请稍候重试！");
                            }
                        }
                        return false;
                    }
                });

            }
        });
        inputPop.show(getActivity().getWindow().getDecorView());
    }

    /**
     * Public entry point that starts the comment-posting flow.
     */
    public void setComments() {
        issureComment();
    }
}
