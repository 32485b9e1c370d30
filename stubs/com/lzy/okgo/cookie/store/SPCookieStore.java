// Stand-in for OkGo's SharedPreferences cookie store (com.lzy.okgo.cookie.store): keeps cookies per host in prefs "okgo_cookie".
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> all = new ArrayList<>();
        for (Cookie old : loadCookie(url)) {
            boolean replaced = false;
            for (Cookie c : cookies) replaced |= c.name().equals(old.name());
            if (!replaced) all.add(old);
        }
        all.addAll(cookies);
        StringBuilder sb = new StringBuilder();
        for (Cookie c : all) {
            if (c.expiresAt() > System.currentTimeMillis()) sb.append(c.toString()).append('\n');
        }
        prefs.edit().putString(url.host(), sb.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        for (String line : prefs.getString(url.host(), "").split("\n")) {
            Cookie c = line.isEmpty() ? null : Cookie.parse(url, line);
            if (c != null && c.expiresAt() > System.currentTimeMillis()) list.add(c);
        }
        return list;
    }
}
