package com.video.lizhi.utils.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.utils.PreferenceHelper;

/**
 * 频道排序: lists the home tabs; a tap moves a tab to the front. getUpData keeps a changed order
 * as the user's own (pref tab_user_seeting_string, with tab_user_seeting_key false).
 */
public class PaiXuDialog extends Dialog {
    private final VideoTab data;
    private final ArrayAdapter<String> adapter;
    private boolean changed;

    public PaiXuDialog(Activity activity, VideoTab tabs) {
        super(activity);
        data = new Gson().fromJson(new Gson().toJson(tabs), VideoTab.class);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                data.getList().add(0, data.getList().remove(position));
                changed = true;
                showNames();
            }
        });
        setTitle("点击频道移到最前");
        setContentView(listView);
        showNames();
    }

    private void showNames() {
        adapter.clear();
        for (VideoTab.ListBean bean : data.getList()) {
            adapter.add(bean.getName());
        }
    }

    public void getUpData() {
        if (changed) {
            PreferenceHelper.ins().storeShareStringData("tab_user_seeting_string", new Gson().toJson(data));
            PreferenceHelper.ins().storeBooleanShareData("tab_user_seeting_key", false);
            PreferenceHelper.ins().commit();
        }
    }

    public VideoTab getData() {
        return data;
    }
}
