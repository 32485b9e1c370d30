package com.video.lizhi.future.main.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ad.ADSplashUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The launcher. On the first start it asks for privacy consent (pref user_privacy becomes false,
 * which lets GameVideoApplication start its SDKs), then asks for position 1: its answer gives the
 * app's mode (keepMode) and the splash ad, shown before MainActivity opens with the applock flag
 * and any push extras. Started with isback it only shows
 * the ad and finishes back to the task.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /** MainActivity sets it to 1 once the home screen is up. */
    public static int appindex = 0;
    private static final String[] PUSH_EXTRAS = {"msgType", "isTraceup", "newId", "linkUrl", "newsid"};

    private final Handler handler = new Handler();
    private boolean isBack;
    private boolean gone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_az);
        isBack = getIntent().getBooleanExtra("isback", false);
        if (PreferenceHelper.ins().getBooleanShareData("user_privacy", true)) {
            DialogUtils.privacyDialog(this, false, new DialogUtils.PrivacyBtCallBack() {
                @Override
                public void confirm() {
                    PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
                    PreferenceHelper.ins().commit();
                    loadSplashAd();
                }

                @Override
                public void cancel() {
                    finish();
                }
            }, getString(R.string.screens_privacy_msg));
        } else {
            loadSplashAd();
        }
    }

    private void loadSplashAd() {
        API_AD.ins().getAD_API(TAG, 1, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int id, boolean isCache) {
                if (isFinishing()) {
                    return false;
                }
                ArrayList<NewAdSubstituteAll> adlists = null;
                TvADEntry entry = null;
                if (code == 200 && !TextUtils.isEmpty(body)) {
                    try {
                        JSONObject json = new JSONObject(body);
                        if (!isBack) {
                            keepMode(json);
                        }
                        entry = new Gson().fromJson(body, TvADEntry.class);
                        JSONObject open = json.optJSONObject("open");
                        if (open != null && open.optJSONArray("code_list") != null) {
                            adlists = GsonUtils.jsonToList(open.optJSONArray("code_list").toString(), NewAdSubstituteAll.class);
                        }
                    } catch (Exception e) {
                        AppLogger.d(TAG, "splash ad config: " + e);
                    }
                }
                if (entry == null || entry.getOpen() == null || adlists == null || adlists.isEmpty()) {
                    next();
                    return false;
                }
                ADSplashUtils.ins().loadAdList(SplashActivity.this, entry, new ADShowChanger() {
                    @Override
                    public void timerOut() {
                        next();
                    }

                    @Override
                    public void showError(String s) {
                        next();
                    }
                }, (ViewGroup) findViewById(R.id.splash_container), (TextView) findViewById(R.id.ad_bom_text),
                        adlists, (ImageView) findViewById(R.id.iv_ad_icon), handler);
                return false;
            }
        });
    }

    /**
     * The launcher decides the app's mode from the splash answer: the pref applock (0 the full app,
     * 1 the reduced tabs; kept when the answer has none), the pref splash_image_result (the skinned
     * bar) and the weather, turntable and location switches MainActivity reads.
     */
    private void keepMode(JSONObject json) {
        PreferenceHelper.ins().storeIntShareData("applock", json.optInt("applock", PreferenceHelper.ins().getIntShareData("applock", 1)));
        JSONObject image = json.optJSONObject("splash_image");
        PreferenceHelper.ins().storeShareStringData("splash_image_result", image == null ? "" : image.toString());
        PreferenceHelper.ins().commit();
        AppConfig2.weatherSwitch = json.optInt("weather_switch");
        AppConfig2.turntableSwitch = json.optInt("turntable_switch");
        AppConfig2.turntableUrl = json.optString("turntable_url");
        AppConfig2.locationDialogSwitch = json.optInt("location_dialog_switch");
    }

    /** Leaves the splash once: back to the task when isback, else to MainActivity. */
    private void next() {
        if (gone || isFinishing()) {
            return;
        }
        gone = true;
        if (!isBack) {
            int applock = PreferenceHelper.ins().getIntShareData("applock", 1);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("applock", applock);
            for (String key : PUSH_EXTRAS) {
                String value = getIntent().getStringExtra(key);
                if (value != null) {
                    intent.putExtra(key, value);
                }
            }
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
