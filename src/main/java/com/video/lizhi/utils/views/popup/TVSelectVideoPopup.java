/*
 * Builds a bottom-anchored episode picker popup that fills the screen width. The constructor
 * inflates the layout and picks the list mode from pichs: a single-column past-issues list when it
 * has entries, otherwise a 5-column episode grid. It then calls setHorizonList, which attaches the
 * main SelectVideoAdapter. Only in grid mode with more than 50 episodes does it also show a
 * horizontal strip of 50-episode groups. Tapping a group stores its index in selectItems and
 * redraws the grid for that group. show(view) sizes the popup to the anchor view's height and
 * slides it in from the bottom.
 */
package com.video.lizhi.utils.views.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.widget.recycle.ReboundRecyclerView;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.rest.adapter.SelectListVideoAdapter;
import com.video.lizhi.rest.adapter.SelectVideoAdapter;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.Recharge;
import com.video.lizhi.utils.OffsetLinearLayoutManager;

import java.util.ArrayList;

public class TVSelectVideoPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View rootView;
    private int maxnuber;
    private int selectPosition;//当前剧集
    private int selectItems = -1;//当前选择大集
    public SelectVideoAdapter selectVideoAdapter;
    private WrapRecyclerView wrcl_root;
    private TextView tv_title;
    private WrapRecyclerView mHorizontalScrollView;
    private SelectVideoAdapter.SelectVideoCallBack mSelectVideoAdapterCallBack;
    private int vip_count;
    private ArrayList<PichVariethBean> pichs;


    public TVSelectVideoPopup(Context context, int maxNumber, int maxPostion, SelectVideoAdapter.SelectVideoCallBack selectVideoAdapterCallBack,
                              int vip_count, ArrayList<PichVariethBean> pichs) {
        mSelectVideoAdapterCallBack = selectVideoAdapterCallBack;
        // Total episode count, handed to both adapters; a value above 50 is what turns on the
        // group strip.
        this.maxnuber = maxNumber;
        mContext = context;
        this.vip_count = vip_count;
        // The current episode, used both to highlight it in the adapters and to pick the initial
        // scroll position.
        selectPosition = maxPostion;
        this.pichs = pichs;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_video_az, null);
        mHorizontalScrollView = rootView.findViewById(R.id.hs_slelct);
        wrcl_root = ((ReboundRecyclerView) rootView.findViewById(R.id.wrcl_root)).getRecyclerView();
        tv_title = rootView.findViewById(R.id.tv_title);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);


        // Non-empty pichs means the past-issues list mode, so the title and layout manager switch
        // together; a null or empty list falls back to the grid.
        if (pichs != null && pichs.size() != 0) {
            wrcl_root.setLayoutManager(new LinearLayoutManager(context));
            tv_title.setText("往期列表");
        } else {
            wrcl_root.setLayoutManager(new GridLayoutManager(context, 5));
            tv_title.setText("选集");
        }

        // Runs after the layout manager is set, because setHorizonList attaches adapters and
        // scrolls wrcl_root, and scrolling needs a layout manager.
        setHorizonList();

         int width=   AppConfig2.getScreenWidth();
        setWidth(width);

        // Not focusable but outside-touchable; the background drawable is set so touches outside
        // the window can dismiss it.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(rootView);
    }

    /**
     * 选中处理
     */
    private void setHorizonList() {
        // The strip appears only when there are more than 50 episodes and no pichs, so list mode
        // never groups.
        if (maxnuber > 50 && (pichs == null || pichs.size() == 0)) {
            mHorizontalScrollView.setVisibility(View.VISIBLE);
            OffsetLinearLayoutManager manager = new OffsetLinearLayoutManager(mContext);
            manager.setOrientation(OffsetLinearLayoutManager.HORIZONTAL);
            mHorizontalScrollView.setLayoutManager(manager);
            SelectListVideoAdapter listAdapter = new SelectListVideoAdapter(mContext, maxnuber, selectPosition, true);
            mHorizontalScrollView.setAdapter(listAdapter);
            listAdapter.setCallBack(new SelectListVideoAdapter.SelectListCallBack() {
                @Override
                public void select(int position) {
                    // selectVideoAdapter is assigned further down, after this callback is
                    // registered; that works because the callback only runs on a user tap, when
                    // the adapter already exists.
                    selectItems = position;
                    //刷新当前列表
                    selectVideoAdapter.setSelectNumber(selectItems);
                    selectVideoAdapter.notifyDataSetChanged();
                }
            });
            //设置默认选中
            selectItems = selectPosition / 50;
            // The default group is selectPosition / 50, e.g. 137 gives group 2; from group 2
            // upward the strip scrolls to the group before it (here 1) so its left neighbour stays
            // in view.
            if (selectItems > 1) {
                mHorizontalScrollView.scrollToPosition(selectItems - 1);
            } else {
                mHorizontalScrollView.scrollToPosition(selectItems);
            }
        }
        //刷新当前列表
        selectVideoAdapter = new SelectVideoAdapter(mContext, maxnuber, selectPosition,
                mSelectVideoAdapterCallBack, TVSelectVideoPopup.this, vip_count, pichs, selectItems);
        // selectItems stays -1 unless the strip branch ran, which tells the adapter no group is
        // selected.
        wrcl_root.setAdapter(selectVideoAdapter);
        //滚动listview当前条目位置处理
        if (selectItems == -1) {
            // In list mode the scroll target is two rows earlier once selectPosition is at least
            // 3, e.g. 7 scrolls to 5; in grid mode it is 10 items earlier past 25, e.g. 40 scrolls
            // to 30, two rows of five above.
            if (pichs != null && pichs.size() != 0) {
                if (selectPosition >= 3) {
                    wrcl_root.scrollToPosition(selectPosition - 2);
                }
            } else {
                if (selectPosition > 25) {
                    wrcl_root.scrollToPosition(selectPosition - 10);
                }
            }
        } else {
            AppLogger.d("打印跳转游标" + (selectPosition % 50));
            // With groups, positions restart in each group, so 137 scrolls to 137 % 50 = 37.
            wrcl_root.scrollToPosition(selectPosition % 50);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1);
    }

    public void backgroundAlpha(float bgAlpha) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    private IPaySelectListener iPaySelectListener;

    public void setiPaySelectListener(IPaySelectListener iPaySelectListener) {
        this.iPaySelectListener = iPaySelectListener;
    }

    public interface IPaySelectListener {
        void onSelect(int pos, Recharge data);
    }


    public void show(View view) {
        //设置动画
        setAnimationStyle(R.style.popwin_anim_style);
        // Height follows the anchor view on every call, while the width was fixed to the screen
        // width in the constructor.
        setHeight(view.getHeight());
        // Guards against showing the same window twice; the animation and height above are still
        // applied on each call.
        if (!isShowing()) {
            //设置动画出来的位置
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        }
    }
}
