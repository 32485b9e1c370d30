/*
 * Search home page shown inside SearchActivity: a history of past searches, hot-search tabs with a
 * pager, and a bottom ad area driven by a TXVodPlayer. History is kept in preferences under
 * video_seeklist as one string with every entry followed by ☆. It is mirrored in searchlist and
 * drawn by initFlow as chips in a FlowLayout, capped at three item heights until expanded. Hot
 * items come from API_Search into SearchHotItems, and tab taps and page swipes keep the tab strip
 * and pager in step. Tapping a history chip or hot word hands its text to
 * SearchActivity.setSearchDate. The ad player is paused, resumed and stopped along with the
 * fragment's lifecycle.
 */
package com.video.lizhi.future.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.tencent.rtmp.TXVodPlayer;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.search.adapter.SearchTabAdapter;
import com.video.lizhi.future.search.adapter.SearchTabItemAdapter;
import com.video.lizhi.future.search.adapter.SearchTabPagerAdapter;
import com.video.lizhi.server.api.API_Search;
import com.video.lizhi.server.entry.SearchHotItem;
import com.video.lizhi.utils.DetilUtils;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.views.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SearchHomFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "SearchHomFragment";
    private View rootView;
    private FlowLayout flowLayout;
    private View v_down;
    /**
     * In-memory history, newest first. initFlow reloads it from preferences, so the stored string
     * is what gets drawn.
     */
    private ArrayList<String> searchlist = new ArrayList<>();
    /**
     * Passed to both adapters in initPager. The hot-list callback only changes it in place before
     * notifying the pager adapter.
     */
    private ArrayList<SearchHotItem> SearchHotItems = new ArrayList<>();

    private LinearLayout.LayoutParams layoutParams;
    StringResponseCallback getHotCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int httpCode, @Nullable String msg, int what, boolean cacheUsed) {
            // On success the hot list is replaced and both adapters are refreshed; the tab adapter
            // also receives the new list through setDate. Any other outcome shows msg as a toast,
            // but only while the app context is available.
            if(!TextUtils.isEmpty(result)&& httpCode==200){
                ArrayList<SearchHotItem> hotItems = GsonUtils.jsonToList(result,SearchHotItem.class );
                SearchHotItems.clear();
                SearchHotItems.addAll(hotItems);
                searchTabPagerAdapter.notifyDataSetChanged();
                searchTabAdapter.setDate(hotItems);
            }else{
                if (AppConfig2.getAppContext() != null) {
                    ToastUtil.showBottomToast(""+msg);
                }
            }
            return false;
        }
    };

    private WrapRecyclerView wl_tab;
    private ViewPager pg_pager;
    private RelativeLayout rl_history;
    private SearchTabAdapter searchTabAdapter;
    private SearchTabPagerAdapter searchTabPagerAdapter;
    private View search_root_title;

    private void initFlow() {

        if (flowLayout != null){
            flowLayout.removeAllViews();
        }

        // Entries are split on ☆, and String.split drops the trailing empty piece, so "b☆a☆" gives
        // [b, a]. When nothing is stored, the title row is hidden and searchlist is left as it
        // was.
        String stringShareData = PreferenceHelper.ins().getStringShareData("video_seeklist", "");
        if (!TextUtils.isEmpty(stringShareData)) {
            searchlist.clear();
            String[] searchliststr = stringShareData.split("☆");
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(searchliststr));
            searchlist.addAll(list);

        } else {
            search_root_title.setVisibility(View.GONE);
        }

        for (int i = 0; i < searchlist.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.search_item_az, null);
            TextView view1 = view.findViewById(R.id.tv_item);
            String s = searchlist.get(i);
            // Labels longer than 10 characters show their first 10 followed by "...", while the
            // click still sends the full text s.
            if (searchlist.get(i).length() > 10) {
                view1.setText(searchlist.get(i).substring(0, 10) + "...");
            } else {
                view1.setText(searchlist.get(i));
            }

            flowLayout.addView(view, layoutParams);

            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SearchActivity) getActivity()).setSearchDate(s);

                }
            });
        }
        // Posted rather than run directly, so the check happens in a later message, after this
        // method and the chips' layout requests. When getLenths is 3 or less, the expand button is
        // hidden. Otherwise rl_history is fixed to three times getItemHeight and the button is
        // shown. The cast requires rl_history to sit inside a LinearLayout.
        flowLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
              if(flowLayout.getLenths()<=3){
                  v_down.setVisibility(View.GONE);
              }else{
                  ViewGroup.LayoutParams layoutParams1 = rl_history.getLayoutParams();
                  ((LinearLayout.LayoutParams) layoutParams1).height=flowLayout.getItemHeight()*3;
                  rl_history.setLayoutParams(layoutParams1);
                  v_down.setVisibility(View.VISIBLE);
                  AppLogger.d("打印当前的ITme高度"+flowLayout.getItemHeight());
              }
            }
        },0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad player when the fragment is destroyed and clears the field, so onPause
        // and onResume skip it afterwards.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
    }

    private TXVodPlayer mVodPlayer;

    private void initPager() {

        // A hot-word tap logs a search_proceed_hot event with the word as hot_title, then starts
        // that search. getActivity() must be a SearchActivity or the cast fails.
        searchTabPagerAdapter = new SearchTabPagerAdapter(getActivity(), SearchHotItems, new SearchTabItemAdapter.OnWordClickListener() {
            @Override
            public void onWordClick(String word) {
                HashMap<String, String> videoPalyVar = new HashMap<>();
                videoPalyVar.put("hot_title", word);
                UMUpLog.upLog(getActivity(), "search_proceed_hot", videoPalyVar);
                ((SearchActivity) getActivity()).setSearchDate(word);
            }
        });
        searchTabAdapter = new SearchTabAdapter(getActivity(), SearchHotItems, new SearchTabAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager here, and onPageSelected moves the tab highlight back,
                // keeping the two in step.
                pg_pager.setCurrentItem(position);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wl_tab.setLayoutManager(manager);

        wl_tab.setAdapter(searchTabAdapter);

        pg_pager.setAdapter(searchTabPagerAdapter);


        pg_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                searchTabAdapter.setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sent only after both adapters are built, because the callback refreshes them.
        API_Search.ins().getHotList(TAG, getHotCallback);

        View ad_layout = rootView.findViewById(R.id.rl_detil_bom_ad);
        View rl_video_bottom = rootView.findViewById(R.id.rl_video_bottom);
        // One player per fragment, reused if already present. DetilUtils.showSearchBomAd receives
        // it together with the two ad views.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(getActivity());
        }
        DetilUtils.showSearchBomAd(ad_layout, rl_video_bottom, mVodPlayer, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        // The view is built once and cached. Later calls return the same rootView, so initFlow and
        // initPager run only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_hom_az, null);

            flowLayout = rootView.findViewById(R.id.fl_history);
            v_down = rootView.findViewById(R.id.v_down);
            wl_tab = rootView.findViewById(R.id.wl_tab);
            rl_history = rootView.findViewById(R.id.rl_history);
            pg_pager = rootView.findViewById(R.id.pg_pager);
            rootView.findViewById(R.id.tv_calen).setOnClickListener(this);

            search_root_title = rootView.findViewById(R.id.search_root_title);

            v_down.setOnClickListener(this);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins of 5 dp left and right and 6 dp top and bottom, shared by every history
            // chip. They must exist before initFlow adds the chips.
            layoutParams.setMargins(DeviceUtil.dipToPixel(5, getActivity()), DeviceUtil.dipToPixel(6, getActivity()), DeviceUtil.dipToPixel(5, getActivity()), DeviceUtil.dipToPixel(6, getActivity()));
            initFlow();
            initPager();
        }

        return rootView;
    }

    private String str = "";

    public void setSearchItem(@Nullable String result) throws Exception {

        // Moves result to the front: an existing copy is removed first so it is not stored twice.
        if (searchlist.contains(result)) {
            searchlist.remove(result);
            isRemoView = true;
        }

        //只存储30条搜索数据
        while (searchlist.size() >= 30) {
            // Drops the oldest entries until 29 remain, so with result added in front the stored
            // history holds at most 30.
            searchlist.remove(searchlist.size() - 1);
        }

        for (int i = 0; i < searchlist.size(); i++) {

            // str collects the older entries, each followed by ☆. It is a field and is reset to
            // empty after storing, so nothing else may rely on it between calls.
            str += searchlist.get(i) + "☆";
        }
        // Removes chips whose text equals result; initFlow later clears and rebuilds all chips
        // anyway.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            View viewChie = flowLayout.getChildAt(i);
            TextView viewById = viewChie.findViewById(R.id.tv_item);
            if (viewById.getText().equals(result)) {
                flowLayout.removeView(flowLayout.getChildAt(i));
            }
        }
        isRemoView = false;
        // Stores result first, then the older entries. Example: history [a, b] with result b
        // removes b, builds str "a☆" and stores "b☆a☆", which initFlow reads back as [b, a].
        PreferenceHelper.ins().storeShareStringData("video_seeklist", result + "☆" + str.toString());
        PreferenceHelper.ins().commit();
        str = "";
        searchlist.add(0, result);
        // Rebuilds the chips from the stored string, which replaces searchlist again. The next
        // line shows the title row that initFlow may have hidden.
        initFlow();
        search_root_title.setVisibility(View.VISIBLE);
    }

    private boolean isRemoView = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.v_down:
                // Expands the history through setMaxLines(5, rl_history) and hides the expand
                // button. A later initFlow can apply the three-item height again.
                flowLayout.setMaxLines(5, rl_history);
                v_down.setVisibility(View.GONE);
                break;
            case R.id.tv_calen:
                // Clears the history everywhere it lives: the title row, the in-memory list, the
                // chips and the stored preference.
                search_root_title.setVisibility(View.GONE);
                searchlist.clear();
                flowLayout.removeAllViews();
                PreferenceHelper.ins().storeShareStringData("video_seeklist", "");
                PreferenceHelper.ins().commit();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad player that onPause paused.
        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }

        // If the player still reports playing after pause, playback is stopped with
        // stopPlay(false).
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.stopPlay(false);
        }
    }
}
