package com.video.lizhi.future.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.api.API_SeekVideo;

/** One tab of the request records: the user's requests in that state (全部, 已解决, 求片中). */
public class ForumhistoryListFragment extends BaseFragment {
    private ArrayAdapter<String> adapter;

    public static ForumhistoryListFragment newInstance(String state) {
        Bundle args = new Bundle();
        args.putString("state", state);
        ForumhistoryListFragment fragment = new ForumhistoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        API_SeekVideo.ins().getAskList("ForumhistoryListFragment", getArguments().getString("state"), 1, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int code, String msg, int what, boolean cache) {
                if (code == 200 && !TextUtils.isEmpty(result) && adapter != null) {
                    adapter.clear();
                    for (JsonElement e : JsonParser.parseString(result).getAsJsonArray()) {
                        JsonObject ask = e.getAsJsonObject();
                        adapter.add(ask.get("title").getAsString() + "（" + ask.get("state").getAsString() + "）");
                    }
                }
                return false;
            }
        });
    }
}
