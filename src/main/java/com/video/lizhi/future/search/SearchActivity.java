package com.video.lizhi.future.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.future.search.adapter.SearchTabDatePageAdapter;
import com.video.lizhi.server.api.API_Search;
import com.video.lizhi.server.entry.ActorInfoBean;
import com.video.lizhi.server.entry.ThreePartiesBean;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.SoftKeyboardUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.ad.ADSearchUtils;

import java.util.ArrayList;

/**
 * 搜索: the search home (SearchHomFragment: history and hot words) until a word is searched, then
 * the results, one SearchDatePageFragment per result type under a tab strip (the answer's
 * search_list; its actor_info and three_parties go to the pages). Back from the results returns
 * to the search home. The keyword given at start is the suggested word (hint). The search page's
 * ad card loads into fl_ad.
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private final String TAG = "SearchActivity";
    private final ArrayList<VideoThmeStyleModel> models = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<SearchDatePageFragment> pages = new ArrayList<>();
    private SearchHomFragment homFragment;
    private SearchTabDatePageAdapter tabAdapter;
    private EditText et_search;
    private View fl_home, ll_result;
    private String key;

    public static void statrt(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    private final StringResponseCallback callback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int code, String msg, int what, boolean cache) {
            if (code != 200 || TextUtils.isEmpty(result)) {
                ToastUtil.showBottomToast(msg);
                return false;
            }
            JsonObject all = JsonParser.parseString(result).getAsJsonObject();
            ActorInfoBean actorInfoBean = new Gson().fromJson(all.get("actor_info"), ActorInfoBean.class);
            ThreePartiesBean threePartiesBean = new Gson().fromJson(all.get("three_parties"), ThreePartiesBean.class);
            models.clear();
            titles.clear();
            models.addAll(new Gson().<ArrayList<VideoThmeStyleModel>>fromJson(all.get("search_list"), new TypeToken<ArrayList<VideoThmeStyleModel>>() {
            }.getType()));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (SearchDatePageFragment page : pages) {
                transaction.remove(page);
            }
            pages.clear();
            for (VideoThmeStyleModel model : models) {
                titles.add(model.getTitle());
                SearchDatePageFragment page = SearchDatePageFragment.newInstance(key, model, actorInfoBean, threePartiesBean);
                pages.add(page);
                transaction.add(R.id.fl_result, page);
                if (pages.size() > 1) {
                    transaction.hide(page);
                }
            }
            transaction.commit();
            tabAdapter.setPosition(0);
            return false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_az;
    }

    @Override
    public void initView() {
        et_search = findViewById(R.id.et_search);
        et_search.setHint(getIntent().getStringExtra("keyword"));
        et_search.setOnEditorActionListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        fl_home = findViewById(R.id.fl_home);
        ll_result = findViewById(R.id.ll_result);
        RecyclerView rv_tab = findViewById(R.id.rv_tab);
        rv_tab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new SearchTabDatePageAdapter(this, titles, new SearchTabDatePageAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(int position) {
                showPage(position);
            }
        });
        rv_tab.setAdapter(tabAdapter);
        homFragment = new SearchHomFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_home, homFragment).commit();
        ADSearchUtils.ins().loadAllAdList(this, findViewById(R.id.fl_ad));
    }

    private void showPage(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            if (i == position) {
                transaction.show(pages.get(i));
            } else {
                transaction.hide(pages.get(i));
            }
        }
        transaction.commit();
    }

    /** Searches word: it goes into the box and the history, and its results replace the search home. */
    public void setSearchDate(String word) {
        key = word;
        et_search.setText(word);
        et_search.setSelection(word.length());
        SoftKeyboardUtil.hideSoftKeyboard(et_search);
        try {
            homFragment.setSearchItem(word);
        } catch (Exception ignored) {
        }
        fl_home.setVisibility(View.GONE);
        ll_result.setVisibility(View.VISIBLE);
        API_Search.ins().getSearchTypeList(TAG, word, 1, "0", this, callback);
    }

    private void searchInput() {
        String word = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(word) && et_search.getHint() != null) {
            word = et_search.getHint().toString();
        }
        if (!TextUtils.isEmpty(word)) {
            setSearchDate(word);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchInput();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                searchInput();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (ll_result.getVisibility() == View.VISIBLE) {
            ll_result.setVisibility(View.GONE);
            fl_home.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
