/*
 * Shows one native ad in a full-screen, non-cancelable DialogFragment with a close button, for
 * either a NativeUnifiedADData or a TTNativeExpressAd. A newInstance overload stores the ad object
 * and puts posId into the arguments. show() commits the fragment while allowing state loss,
 * onCreateView inflates the layout and reads posId, and onStart stretches the window to the
 * screen. The matching setAdData overload then places the ad in rl_ad_item and reports exposure,
 * click and failure events to ADBaseUtils, tagged with posId and the ad type.
 */
package com.video.lizhi.utils.views.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidquery.AQuery;
import com.androidquery.AbstractAQuery;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.nextjoy.library.log.AppLogger;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.utils.ad.ADBaseUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CheckUSBDialogFragment extends DialogFragment implements View.OnClickListener {
    private RelativeLayout rel;
    private ImageView close;
    private RelativeLayout rl_ad_item;
    private View view;
    /**
     * Ad position id read from the arguments in onCreateView and sent with every statistics call.
     */
    private String posId;
    private NativeUnifiedADData nativeUnifiedADData;
    private TTNativeExpressAd ttNativeExpressAd;
    /**
     * Called from onDismiss with the dismissed dialog when set; a null value is skipped.
     */
    private DialogInterface.OnDismissListener mOnClickListener;
    private void initview() {
        rel = (RelativeLayout) view.findViewById(R.id.rel);
        close = (ImageView) view.findViewById(R.id.close);
        rl_ad_item = (RelativeLayout) view.findViewById(R.id.rl_ad_item);
        // rel gets a listener but falls through to the default case, so its taps are consumed
        // without effect.
        rel.setOnClickListener(this);
        close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Allowing state loss lets the close button work even after the host has saved its
                // state.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the superclass supplies no view, the layout is inflated here and the fields are
        // bound.
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            view = inflater.inflate(R.layout.pop_check_usb_az, container, false);
            setCancelable(false);
            // The arguments are only set by newInstance, so creating the fragment any other way
            // makes this line throw.
            posId = getArguments().getString("posId");
            initview();
        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnClickListener != null) {
            mOnClickListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Applied in onStart, once the dialog window exists, so the window covers the full screen
        // size reported by AppConfig2.
        lp.width = AppConfig2.getScreenWidth();
        lp.height = AppConfig2.getScreenHeight();
        window.setAttributes(lp);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try{
            // Sets DialogFragment's private mDismissed and mShownByMe fields to false through
            // reflection. If the fields cannot be found or set, the exception is printed and
            // showing continues.
            Class<?> DialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
            Object dialog = this;
            Field mDismisseds = DialogFragmentClass.getDeclaredField("mDismissed");
            mDismisseds.setAccessible(true);
            mDismisseds.set(dialog,false);
            Field mShownByMes = DialogFragmentClass.getDeclaredField("mShownByMe");
            mShownByMes.setAccessible(true);
            mShownByMes.set(dialog,false);
        }catch (Exception e){
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after the
        // host activity has saved its state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Only the ad reference and posId are stored here; the ad still has to be passed to setAdData
     * once the view exists.
     */
    public static CheckUSBDialogFragment newInstance(String posId, TTNativeExpressAd ad) {
        CheckUSBDialogFragment ttAdDialogFragment = new CheckUSBDialogFragment();
        ttAdDialogFragment.setTtNativeExpressAd(ad);
        Bundle b = new Bundle();
        b.putString("posId", posId);
        ttAdDialogFragment.setArguments(b);
        return ttAdDialogFragment;
    }

    public static CheckUSBDialogFragment newInstance(String posId, NativeUnifiedADData nativeUnifiedADData) {
        CheckUSBDialogFragment ttAdDialogFragment = new CheckUSBDialogFragment();
        ttAdDialogFragment.setNativeExpressAD(nativeUnifiedADData);
        Bundle b = new Bundle();
        b.putString("posId", posId);
        ttAdDialogFragment.setArguments(b);
        return ttAdDialogFragment;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setNativeExpressAD(NativeUnifiedADData nativeUnifiedADData) {
        this.nativeUnifiedADData = nativeUnifiedADData;
    }

    /**
     * Must run after onCreateView, because rl_ad_item is bound there; an earlier call hits a null
     * field.
     */
    public void setAdData(NativeUnifiedADData nativeUnifiedADData) {
        View ad2View = View.inflate(getContext(), R.layout.list_video_item_usb_az, null);
        // Previous ad content is removed so the container holds only this ad.
        rl_ad_item.removeAllViews();
        rl_ad_item.addView(ad2View);
        ViewGroup rl_Ad_video = (ViewGroup) ad2View.findViewById(com.video.wanmei.R.id.rl_Ad_video);
        View rl_grp = ad2View.findViewById(R.id.rl_grp);
        AbstractAQuery<AQuery> aq = new AQuery(rl_Ad_video.findViewById(com.video.wanmei.R.id.rl_Ad_video));
        NativeAdContainer container = rl_Ad_video.findViewById(R.id.native_ad_container);
        TextView tv_title = (TextView) ad2View.findViewById(R.id.tv_title);
        rl_grp.setBackgroundColor(Color.WHITE);
        tv_title.setVisibility(View.GONE);
        // Container width is 95% of the screen and its height keeps a 518:290 ratio. On a 1080 px
        // screen that gives 1026 px wide and 1080*290*95/100/518 = 574 px high after integer
        // division.
        container.getLayoutParams().width = AppConfig2.getScreenWidth() * 95 / 100;
        container.getLayoutParams().height = AppConfig2.getScreenWidth() * 290 * 95 / 100 / 518;
        String title = nativeUnifiedADData.getTitle();
        String description = nativeUnifiedADData.getDesc();
        String imageUrl = nativeUnifiedADData.getImgUrl();
        nativeUnifiedADData.getIconUrl();
        Button button = rl_Ad_video.findViewById(R.id.ad_btn);
        button.getLayoutParams().height = ad2View.getHeight();
        // The button ends up spanning the screen width at a 16:9 height, for example 1080 by 607
        // px.
        button.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;
        button.getLayoutParams().width = AppConfig2.getScreenWidth();
        aq.id(R.id.tv_title).text(title);
        // Titles shorter than four characters get the description appended after " : ", though
        // tv_title was hidden above.
        if (title.length() < 4) {
            tv_title.setText(title + " : " + description);
        } else {
            tv_title.setText(title);
        }
        aq.id(R.id.iv_ad).image(imageUrl, false, true, 0, 0);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(button);
        // Only the button is registered as clickable, so taps elsewhere in the container are not
        // reported as ad clicks.
        nativeUnifiedADData.bindAdToView(getContext(), container, null, clickableViews);
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                AppLogger.d((Object)"B广告成功展示");
                ADBaseUtils.ins().adStatistics(getContext(), "adCheckUSB", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.GDT, posId);
            }

            @Override
            public void onADClicked() {
                AppLogger.d((Object)"B广告点击");
                ADBaseUtils.ins().adStatistics(getContext(), "adCheckUSB", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.GDT, posId);
            }

            @Override
            public void onADError(AdError adError) {
                // Failures also report the ad error code, converted to a string.
                ADBaseUtils.ins().adStatistics(getContext(), "adCheckUSB", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.GDT, posId,adError.getErrorCode()+"");
                AppLogger.d((Object)"B广告展示失败");
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }

    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public void setAdData(TTNativeExpressAd ttNativeExpressAd) {
        // A null ad is ignored and the container keeps its current content.
        if (ttNativeExpressAd != null) {
            // The listener is attached before render() so the render and show callbacks have a
            // receiver.
            ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    ADBaseUtils.ins().adStatistics(getContext(), "adCheckUSB", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.CSJ, posId);

                }

                @Override
                public void onAdShow(View view, int type) {
                    ADBaseUtils.ins().adStatistics(getContext(), "adCheckUSB", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.CSJ, posId);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    ADBaseUtils.ins().adStatistics(getContext(), "adCheckUSB", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.CSJ, posId);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {

                    // The rendered view replaces anything already in rl_ad_item; a failed render
                    // leaves the container unchanged and only reports the failure.
                    rl_ad_item.removeAllViews();
                    rl_ad_item.addView(view);
                }
            });
            ttNativeExpressAd.render();
        }
    }
}
