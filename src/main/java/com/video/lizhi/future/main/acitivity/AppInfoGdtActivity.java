/*
 * Shows developer text and a list of permission strings passed in through an Intent, under two
 * fixed headings, then makes any web URLs in that text tappable. startActivity packs the list and
 * the developer string into a Bundle stored under the "bundle" extra, and initData reads them back
 * by the same keys, so both sides must keep those keys in step. initData appends to the TextView
 * that initView looks up, so it relies on initView having set appinfo first.
 */
package com.video.lizhi.future.main.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class AppInfoGdtActivity extends BaseActivity {
    private TextView appinfo;

    @Override
    protected int     getLayoutId() {
        return R.layout.activity_appinfogdt_az;
    }

    @Override
    public void   initData() {
        super.initData();
        // Any exception here, such as a missing bundle or a null list, ends the method quietly and
        // leaves whatever text was already appended.
        try {
            Bundle     bundle = getIntent().getBundleExtra("bundle");
            ArrayList<String> list   = bundle.getStringArrayList("list");

            appinfo.append("\t" + "开发者信息" + "\n\n");
            String     content = getIntent().getBundleExtra("bundle").getString("gongsi");
            appinfo.append("\t" + content + "\n\n");
            appinfo.append("\t" + "权限信息" + "\n\n");
            // Each permission string goes on its own tab-indented line; an empty list leaves only
            // the two headings and the developer text.
            for (String item : list) {
                String it = item;
                appinfo.append("\t" + it + "\n");
            }


            //使用匹配到的原文作为链接地址
            Linkify.TransformFilter transformFilter = new Linkify.TransformFilter() {
                @Override
                public String transformUrl(Matcher matcher, String s) {
                    // Returning the whole match makes each link point at exactly the text the URL
                    // pattern matched, with nothing added or changed here.
                    return matcher.group();
                }
            };

            //添加链接
            Linkify.addLinks(appinfo, Patterns.WEB_URL, null, null, transformFilter);
        } catch (Exception e) {
        }
    }

    public static void startActivity(Context mContext, ArrayList<String> appInfoList, String gongsi) {
        Intent intent = new Intent(mContext, AppInfoGdtActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", appInfoList);
        bundle.putString("gongsi", gongsi);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void   initView() {
        super.initView();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appinfo = (TextView) findViewById(R.id.appinfo);
    }

}
