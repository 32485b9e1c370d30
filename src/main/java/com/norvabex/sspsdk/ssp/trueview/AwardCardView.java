/*
 * Builds an app-download ad card on a ConstraintLayout and turns taps on it into click reports for
 * an AdActionListener. Callers fill in the app data through the setters, then call initViews,
 * which creates the child views and derives the cut subtitle, the rating and the download count
 * from that data. setCardStyle and layoutCard then attach those children with constraints chosen
 * by an orientation code and the card style. The card, its icon, the action text and each download
 * button share this class as click and touch listener, so the last ACTION_DOWN position and the
 * touchValid flag are shared state that onClick reads. The start methods run looping effects on
 * the download button and the feedback heart, and cancelAnimations stops the two animator sets.
 */
package com.norvabex.sspsdk.ssp.trueview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButton;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.component.rating.StarRatingBar;
import com.norvabex.sspsdk.constant.AdExtra;
import com.norvabex.sspsdk.constant.AwardViewType;
import com.norvabex.sspsdk.constant.ClickType;
import com.norvabex.sspsdk.core.DownloadButtonBinder;
import com.norvabex.sspsdk.core.listener.AdActionListener;
import com.norvabex.sspsdk.util.DimenUtils;
import com.norvabex.sspsdk.util.LogUtils;
import com.norvabex.sspsdk.util.StringUtils;
import com.norvabex.sspsdk.util.TouchUtils;

import java.util.Random;

/**
 * 应用下载卡片View
 */

public final class AwardCardView extends ConstraintLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Position of the most recent ACTION_DOWN as returned by TouchUtils for the touched view;
     * onTouch measures drag distance from it and onClick copies it into the ClickInfo. It is
     * shared by every view that uses this class as its touch listener.
     */
    protected int touchDownX = 0;
    protected int touchDownY = 0;
    private final String tag = "ssp_trueview";
    /**
     * Selects the branch inside layoutCard; it must be set before layoutCard runs with code 7 or
     * 3, since switching on a null enum throws a NullPointerException.
     */
    private AwardViewType cardStyle; // 卡片类型
    private String buttonText; // 下载按钮文案
    private String iconUrl; // App图标url
    /**
     * Must be non-null before initViews, which reads its length; a name longer than 10 characters
     * makes initViews overwrite shortName with its first 9.
     */
    private String name; // App名称
    /**
     * Must be non-null before initViews, which cuts it to at most 10 characters and stores the cut
     * text back here.
     */
    private String title; // app副标题
    /**
     * Derived in initViews from seedKey, always from 5000 to 19999; each layoutCard branch prints
     * it in its own text format.
     */
    private int downloadCount; // 下载次数
    /**
     * Passed with appPackage to the DownloadButtonBinder of each button that createDownloadButton
     * builds; initViews may replace it from name before the first button is built.
     */
    private String shortName; // app短名称
    /**
     * Its hashCode seeds the Random that picks downloadCount, so the same key always yields the
     * same count; must be non-null before initViews.
     */
    private String seedKey;
    private String appPackage;
    /**
     * Attached only by the code 3 branches for the portrait-in-portrait style and the two
     * in-landscape styles, where it sits centred over the download button.
     */
    private ImageView cycleHeartImg; // 按钮上的反馈小心心
    /**
     * Kept so cancelAnimations can stop the pulse; null until startPulse has run.
     */
    private AnimatorSet buttonAnimatorSet; // 按钮动效动画
    private AnimatorSet cycleAnimatorSet; // 反馈心心动效动画

    /**
     * Created by initViews with the same 74 by 28 dp size as the first download button, and routed
     * through the shared click and touch handlers.
     */
    protected TextView actionText; // 行动按钮
    /**
     * Replaced by a new instance on each createDownloadButton call, so onClick and the animations
     * act on whichever button was created last.
     */
    private DownloadButton downloadButton; // 下载按钮
    private ImageView countIcon; // 显示的下载次数图标
    private TextView countText; // 显示的下载次数文本
    private QYNiceImageView iconImage; // app图标View
    private TextView nameText; // app名称
    private StarRatingBar ratingBar; // app评分View
    private TextView reviewText; // app副标题View
    private AdExtra adInfo; // 广告info

    private AdActionListener eventListener;
    /**
     * Cleared when a drag passes the threshold in onTouch and set again on the next ACTION_DOWN;
     * onClick drops the click while it is false.
     */
    private boolean touchValid = true;
    private Context context;
    /**
     * Each layoutCard branch builds fresh params into these fields, so they hold only the values
     * of the latest layout.
     */
    private ConstraintLayout.LayoutParams guidelineParams;
    private Guideline guideline;
    private ConstraintLayout.LayoutParams iconParams; // 图标
    private ConstraintLayout.LayoutParams nameTextParams;
    private ConstraintLayout.LayoutParams reviewTextParams;
    private ConstraintLayout.LayoutParams countTextParams;
    private ConstraintLayout.LayoutParams buttonParams;
    private ConstraintLayout.LayoutParams countIconParams;
    private ConstraintLayout.LayoutParams cycleHeartParams; // 按钮上的反馈小心心位置参数
    private ConstraintLayout.LayoutParams ratingBarParams;// 评分

    public AwardCardView(@NonNull Context context) {
        super(context);
        this.context = context;

        // Registering itself on the root makes taps on the card's empty area go through the same
        // drag filter and click report as taps on its children.
        setOnClickListener(this);
        setOnTouchListener(this);
    }

    /**
     * Read only by initViews, which hides the icon when StringUtils.isEmpty reports this URL
     * empty, so it must be set before initViews.
     */
    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public final void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    /**
     * Read by initViews for actionText and by every createDownloadButton call as the button's
     * default text.
     */
    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Stored for initViews, where its hashCode seeds the download count.
     */
    public final void setSeed(String seedKey) {
        this.seedKey = seedKey;
    }

    @Override
    public final void onClick(View v) {
        // Drops a click that follows a drag flagged by onTouch, so a swipe across the card reports
        // nothing.
        if (!touchValid) {
            return;
        }

        // Every source view reports ClickType.BUTTON; the view location comes from the view that
        // was clicked, while the touch point is the shared ACTION_DOWN position.
        ClickInfo clickInfo = new ClickInfo.Builder()
                .clickType(ClickType.BUTTON)
                .viewLocation(TouchUtils.getViewLocation(v))
                .touchPoint(touchDownX, touchDownY)
                .build();
        // State 5 of the current download button is reported as download state 1 with the button's
        // download file attached; any other state, or no button, leaves the ClickInfo as built.
        if (null != this.downloadButton && this.downloadButton.getState() == 5) {
            clickInfo.setDownloadState(1);
            clickInfo.setDownloadFile(this.downloadButton.getDownloadFile());
        }

        // setEventListener must have been called first, because the listener is used here without
        // a null check.
        eventListener.onClick(clickInfo);
    }

    /**
     * Returning true on the over-threshold move consumes that event; every other event returns
     * false so the view's own click handling still runs.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 防误触
        if (event.getAction() == MotionEvent.ACTION_MOVE
                && (Math.abs(TouchUtils.getTouchX(v, event) - touchDownX) > 10 || Math.abs(TouchUtils.getTouchY(v, event)
                - touchDownY) > 10)) {
            // Reached when a move goes more than 10 from the down point on either axis; for
            // example a down at (100, 200) and a move to (105, 212) gives a dy of 12, so the
            // gesture is marked invalid even though dx is only 5.
            touchValid = false;
            return true;
        }

        // ACTION_DOWN starts a new gesture: it records the origin and re-enables clicks, so one
        // rejected drag never blocks later taps.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = (int) TouchUtils.getTouchX(v, event);
            touchDownY = (int) TouchUtils.getTouchY(v, event);
            touchValid = true;
        }
        return false;
    }

    public final void setAdInfo(AdExtra adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Rocks the download button between -5 and 5 degrees about its centre, 300 ms per swing,
     * reversing forever; fillBefore applies the -5 degree start before the first frame. It is a
     * view animation, not an AnimatorSet, so cancelAnimations does not stop it.
     */
    public final void startRotation() {
        RotateAnimation rotateAnimation = new RotateAnimation(
            -5, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(300);
        rotateAnimation.setFillBefore(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.REVERSE);

        // Only the button present at call time rocks; a later createDownloadButton call swaps in a
        // new, still button, so this belongs after layoutCard.
        downloadButton.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    public final void startPulse() {
        // 下载按钮缩放动效
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(downloadButton, "scaleX", 1f, 1.1f, 1);
        scaleX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setDuration(1000);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(downloadButton, "scaleY", 1f, 1.1f, 1);
        scaleY.setRepeatMode(ObjectAnimator.REVERSE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setDuration(1000);

        // Stored in the field so cancelAnimations can find it; like startRotation, it targets only
        // the button existing at call time.
        buttonAnimatorSet = new AnimatorSet();
        buttonAnimatorSet.playTogether(scaleX, scaleY);
        buttonAnimatorSet.start();
    }

    public final void startCycleAnimation() {
        // Three evenly spaced keyframes 1, 2.5, 2.5 over 1000 ms grow the heart to 2.5 times its
        // size in the first 500 ms and hold it there, while alpha fades from 1 to 0 over the whole
        // second.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(cycleHeartImg, "scaleX", 1, 2.5f, 2.5f);
        // RESTART snaps the heart back to small and opaque at each cycle, which gives a repeating
        // outward ripple rather than a grow-and-shrink.
        scaleX.setRepeatMode(ObjectAnimator.RESTART);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setDuration(1000);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(cycleHeartImg, "scaleY", 1, 2.5f, 2.5f);
        scaleY.setRepeatMode(ObjectAnimator.RESTART);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setDuration(1000);

        ObjectAnimator alphaObjectAnimation = ObjectAnimator.ofFloat(cycleHeartImg, "alpha", 1f, 0f);
        alphaObjectAnimation.setDuration(1000);
        alphaObjectAnimation.setRepeatMode(ObjectAnimator.RESTART);
        alphaObjectAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        alphaObjectAnimation.setTarget(cycleHeartImg);

        cycleAnimatorSet = new AnimatorSet();
        cycleAnimatorSet.playTogether(scaleX, scaleY, alphaObjectAnimation);
        cycleAnimatorSet.start();
    }

    public final void cancelAnimations() {
        // The null checks let this run before either start method has been called; the isRunning
        // checks skip sets that have already ended or been cancelled.
        if (null != buttonAnimatorSet && buttonAnimatorSet.isRunning()) {
            buttonAnimatorSet.cancel();
        }
        if (null != cycleAnimatorSet && cycleAnimatorSet.isRunning()) {
            cycleAnimatorSet.cancel();
        }
    }

    /**
     * 根据不同样式和当前布局方向创建布局
     * @param orientation 布局方向
     */
    public final void layoutCard(int orientation) {
        // Only orientation codes 7 and 3 do anything; any other code, or a style not named in a
        // branch, leaves the children as they are. initViews and setCardStyle must come first,
        // because the branches reuse the child views and switch on cardStyle.
        LogUtils.debug("layoutCardView:", orientation, ",style:", cardStyle);
        switch (orientation) {
            // Code 7 builds the tall full card, stacking a centred icon, the name, the stars, the
            // count row and a large button from top to bottom.
            case 7:
                // 完整卡片布局, 先清空已有子View
                removeAllViews();
                switch (cardStyle) {
                    case QY_AWARDVIEW_PORTRAIT_IN_PORTRAIT:
                        // 设置方形图标
                        iconParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 100f),
                            DimenUtils.dp2px(context, 100f));
                        // Constraints naming R.id.qy_card_view anchor to the view carrying that
                        // id; pinning both left and right to it centres the child horizontally.
                        iconParams.leftToLeft = R.id.qy_card_view;
                        iconParams.rightToRight = R.id.qy_card_view;
                        iconParams.topToTop = R.id.qy_card_view;
                        iconParams.topMargin = DimenUtils.dp2px(context, 58f);
                        addView(iconImage, iconParams);
                        // app名称
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 26f));
                        nameText.getPaint().setFakeBoldText(true);
                        nameText.setTextColor(Color.BLACK);

                        nameTextParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        nameTextParams.leftToLeft = R.id.qy_card_view;
                        nameTextParams.rightToRight = R.id.qy_card_view;
                        nameTextParams.topToBottom = R.id.qy_card_icon_img;
                        nameTextParams.topMargin = DimenUtils.dp2px(context, 16f);
                        // When the icon is GONE because iconUrl is empty, the name keeps its
                        // height: 58 dp icon margin plus 100 dp icon plus 16 dp gap gives 174 dp
                        // from the top.
                        nameTextParams.goneTopMargin = DimenUtils.dp2px(context, 174f);
                        addView(nameText, nameTextParams);
                        // 评分控件
                        ratingBar.setMinimumHeight(DimenUtils.dp2px(context, 24f));
                        ratingBar.setMinimumWidth(DimenUtils.dp2px(context, 24f));
                        ratingBar.setStarSpacing(DimenUtils.dp2px(context, 10f));

                        // Width 0 means match constraints, so the stars fill the space between the
                        // parent edges minus 108 dp on each side; the 240 dp gone margin applies
                        // when the name is GONE.
                        ratingBarParams = new ConstraintLayout.LayoutParams(0,
                            DimenUtils.dp2px(context, 24f));
                        ratingBarParams.leftToLeft = R.id.qy_card_view;
                        ratingBarParams.rightToRight = R.id.qy_card_view;
                        ratingBarParams.topToBottom = R.id.qy_card_name_text;
                        ratingBarParams.leftMargin = DimenUtils.dp2px(context, 108f);
                        ratingBarParams.rightMargin = DimenUtils.dp2px(context, 108f);
                        ratingBarParams.topMargin = DimenUtils.dp2px(context, 32f);
                        ratingBarParams.goneTopMargin = DimenUtils.dp2px(context, 240f);
                        addView(ratingBar, ratingBarParams);
                        // 下载次数图标
                        countIconParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 18f),
                            DimenUtils.dp2px(context, 18f));
                        // The count icon hangs from the icon's left edge and the count text from
                        // its right edge, so the count row spans the icon's width under the stars.
                        countIconParams.leftToLeft = R.id.qy_card_icon_img;
                        countIconParams.topToBottom = R.id.qy_card_score_stars_bar;
                        countIconParams.topMargin = DimenUtils.dp2px(context, 16f);
                        addView(countIcon, countIconParams);
                        // 下载 / 安装次数
                        countText.setText("( " + downloadCount + " )");
                        countText.setTextColor(Color.GRAY);

                        countTextParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            DimenUtils.dp2px(context, 18f));
                        countTextParams.topToBottom = R.id.qy_card_score_stars_bar;
                        countTextParams.rightToRight = R.id.qy_card_icon_img;
                        countTextParams.topMargin = DimenUtils.dp2px(context, 16f);
                        addView(countText, countTextParams);
                        // 下载按钮
                        createDownloadButton(260.f, 50f, 25f);

                        buttonParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 260f),
                            DimenUtils.dp2px(context, 50f));
                        buttonParams.bottomToBottom = R.id.qy_card_view;
                        buttonParams.leftToLeft = R.id.qy_card_view;
                        buttonParams.rightToRight = R.id.qy_card_view;
                        buttonParams.bottomMargin = DimenUtils.dp2px(context, 60f);
                        addView(this.downloadButton, buttonParams);
                        break;
                    case QY_AWARDVIEW_LANDSCAPE_IN_PORTRAIT:
                        // 设置方形图标
                        iconParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 100f),
                            DimenUtils.dp2px(context, 100f));
                        iconParams.leftToLeft = R.id.qy_card_view;
                        iconParams.rightToRight = R.id.qy_card_view;
                        iconParams.topToTop = R.id.qy_card_view;
                        iconParams.topMargin = DimenUtils.dp2px(context, 58f);
                        addView(iconImage, iconParams);
                        // app名称
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 26f));
                        nameText.getPaint().setFakeBoldText(true);
                        nameText.setTextColor(Color.BLACK);

                        nameTextParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        nameTextParams.leftToLeft = R.id.qy_card_view;
                        nameTextParams.topToBottom = R.id.qy_card_icon_img;
                        nameTextParams.rightToRight = R.id.qy_card_view;
                        nameTextParams.topMargin = DimenUtils.dp2px(context, 16f);
                        nameTextParams.goneTopMargin = DimenUtils.dp2px(context, 174f);
                        addView(nameText, nameTextParams);
                        // 评分控件
                        ratingBar.setMinimumHeight(DimenUtils.dp2px(context, 24f));
                        ratingBar.setMinimumWidth(DimenUtils.dp2px(context, 24f));
                        ratingBar.setStarSpacing(DimenUtils.dp2px(context, 10f));

                        ratingBarParams = new ConstraintLayout.LayoutParams(0,
                            DimenUtils.dp2px(context, 24f));
                        ratingBarParams.leftToLeft = R.id.qy_card_view;
                        ratingBarParams.rightToRight = R.id.qy_card_view;
                        ratingBarParams.topToBottom = R.id.qy_card_name_text;
                        ratingBarParams.leftMargin = DimenUtils.dp2px(context, 108f);
                        ratingBarParams.rightMargin = DimenUtils.dp2px(context, 108f);
                        ratingBarParams.topMargin = DimenUtils.dp2px(context, 32f);
                        ratingBarParams.goneTopMargin = DimenUtils.dp2px(context, 240f);
                        addView(ratingBar, ratingBarParams);
                        // 下载次数图标
                        countIconParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        countIconParams.leftToLeft = R.id.qy_card_icon_img;
                        countIconParams.topToBottom = R.id.qy_card_score_stars_bar;
                        countIconParams.leftMargin = DimenUtils.dp2px(context, 2f);
                        countIconParams.topMargin = DimenUtils.dp2px(context, 15f);
                        addView(countIcon, countIconParams);
                        // 下载 / 安装次数
                        countText.setText("( " + downloadCount + " )");
                        countText.setTextColor(Color.GRAY);

                        countTextParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        // Bottom-aligned to the count icon and 2 dp inside the icon's right edge,
                        // mirroring the count icon's position.
                        countTextParams.bottomToBottom = R.id.qy_card_download_counts_img;
                        countTextParams.rightToRight = R.id.qy_card_icon_img;
                        countTextParams.rightMargin = DimenUtils.dp2px(context, 2f);
                        addView(countText, countTextParams);
                        // 下载按钮
                        createDownloadButton(260.f, 50f, 25f);

                        // Width 0 stretches the button between the parent sides with 58 dp margins
                        // each, and its height wraps the button's content.
                        buttonParams = new ConstraintLayout.LayoutParams(0,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        buttonParams.bottomToBottom = R.id.qy_card_view;
                        buttonParams.leftToLeft = R.id.qy_card_view;
                        buttonParams.rightToRight = R.id.qy_card_view;
                        buttonParams.leftMargin = DimenUtils.dp2px(context, 58f);
                        buttonParams.rightMargin = DimenUtils.dp2px(context, 58f);
                        buttonParams.bottomMargin = DimenUtils.dp2px(context, 60f);
                        addView(this.downloadButton, buttonParams);
                        break;
                    case QY_AWARDVIEW_LANDSCAPE_IN_LANDSCAPE:
                    case QY_AWARDVIEW_PORTRAIT_IN_LANDSCAPE:
                        // The subtitle is hidden for the landscape styles; a later code 3
                        // landscape layout makes it visible again.
                        reviewText.setVisibility(View.GONE);
                        // 设置方形图标
                        iconParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 88f),
                            DimenUtils.dp2px(context, 88f));
                        iconParams.leftToLeft = R.id.qy_card_view;
                        iconParams.rightToRight = R.id.qy_card_view;
                        iconParams.topToTop = R.id.qy_card_view;
                        iconParams.topMargin = DimenUtils.dp2px(context, 45f);
                        addView(iconImage, iconParams);
                        // app名称
                        nameTextParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        nameTextParams.leftToLeft = R.id.qy_card_view;
                        nameTextParams.topToBottom = R.id.qy_card_icon_img;
                        nameTextParams.rightToRight = R.id.qy_card_view;
                        nameTextParams.leftMargin = DimenUtils.dp2px(context, 50f);
                        nameTextParams.rightMargin = DimenUtils.dp2px(context, 50f);
                        nameTextParams.topMargin = DimenUtils.dp2px(context, 16f);
                        nameTextParams.goneTopMargin = DimenUtils.dp2px(context, 154f);
                        addView(nameText, nameTextParams);
                        // 评分控件
                        ratingBar.setMinimumHeight(DimenUtils.dp2px(context, 24f));
                        ratingBar.setMinimumWidth(DimenUtils.dp2px(context, 24f));
                        ratingBar.setStarSpacing(DimenUtils.dp2px(context, 10f));

                        ratingBarParams = new ConstraintLayout.LayoutParams(0,
                            DimenUtils.dp2px(context, 24f));
                        ratingBarParams.leftToLeft = R.id.qy_card_view;
                        ratingBarParams.rightToRight = R.id.qy_card_view;
                        ratingBarParams.topToBottom = R.id.qy_card_name_text;
                        ratingBarParams.leftMargin = DimenUtils.dp2px(context, 83f);
                        ratingBarParams.rightMargin = DimenUtils.dp2px(context, 83f);
                        ratingBarParams.topMargin = DimenUtils.dp2px(context, 16f);
                        ratingBarParams.goneTopMargin = DimenUtils.dp2px(context, 200f);
                        addView(ratingBar, ratingBarParams);
                        // 下载次数图标
                        countIconParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 18f),
                            DimenUtils.dp2px(context, 18f));
                        // startToStart and endToEnd follow layout direction, unlike the left and
                        // right constraints of the portrait styles, so in right-to-left layouts
                        // the count row flips with the icon.
                        countIconParams.startToStart = R.id.qy_card_icon_img;
                        countIconParams.topToBottom = R.id.qy_card_score_stars_bar;
                        countIconParams.topMargin = DimenUtils.dp2px(context, 10f);
                        addView(countIcon, countIconParams);
                        // 下载 / 安装次数
                        countText.setText("( " + downloadCount + " )");
                        countText.setTextColor(Color.GRAY);

                        countTextParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        // Pinning top and bottom to the count icon centres the text vertically on
                        // it.
                        countTextParams.topToTop = R.id.qy_card_download_counts_img;
                        countTextParams.bottomToBottom = R.id.qy_card_download_counts_img;
                        countTextParams.endToEnd = R.id.qy_card_icon_img;
                        addView(countText, countTextParams);
                        // 下载按钮
                        createDownloadButton(185.f, 48f, 19f);

                        buttonParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        buttonParams.topToBottom = R.id.qy_card_download_counts_img;
                        buttonParams.leftToLeft = R.id.qy_card_view;
                        buttonParams.rightToRight = R.id.qy_card_view;
                        buttonParams.topMargin = DimenUtils.dp2px(context, 25f);
                        addView(this.downloadButton, buttonParams);
                        break;
                    default:
                        break;
                }
                break;
            // Code 3 builds the compact strip layouts and adds children without removeAllViews, so
            // they must not already have a parent, as is the case right after initViews, since
            // addView throws for a child that has one.
            case 3:
                switch (cardStyle) {
                    case QY_AWARDVIEW_PORTRAIT_IN_PORTRAIT:
                        // icon图标
                        iconParams = new Constraints.LayoutParams(
                            Constraints.LayoutParams.MATCH_CONSTRAINT,
                            Constraints.LayoutParams.MATCH_CONSTRAINT);
                        iconParams.leftToLeft = R.id.qy_card_view;
                        iconParams.topToTop = R.id.qy_card_view;
                        iconParams.bottomToBottom = R.id.qy_card_view;
                        iconParams.topMargin = DimenUtils.dp2px(context, 16f);
                        iconParams.leftMargin = DimenUtils.dp2px(context, 16f);
                        iconParams.bottomMargin = DimenUtils.dp2px(context, 16f);
                        iconParams.dimensionRatio = "H,1:1";
                        addView(iconImage, iconParams);
                        // app名称
                        nameTextParams = new Constraints.LayoutParams(
                            Constraints.LayoutParams.MATCH_CONSTRAINT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        // Name and subtitle fill the gap between the icon and the download button,
                        // with an 80 dp left margin taking over when the icon is GONE.
                        nameTextParams.leftToRight = R.id.qy_card_icon_img;
                        nameTextParams.topToTop = R.id.qy_card_view;
                        nameTextParams.rightToLeft = R.id.qy_card_download_btn;
                        nameTextParams.leftMargin = DimenUtils.dp2px(context, 8f);
                        nameTextParams.topMargin = DimenUtils.dp2px(context, 24f);
                        nameTextParams.rightMargin = DimenUtils.dp2px(context, 16f);
                        nameTextParams.goneLeftMargin = DimenUtils.dp2px(context, 80f);
                        addView(nameText, nameTextParams);
                        // 副标题
                        reviewTextParams = new Constraints.LayoutParams(
                            Constraints.LayoutParams.MATCH_CONSTRAINT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        reviewTextParams.leftToRight = R.id.qy_card_icon_img;
                        reviewTextParams.bottomToBottom = R.id.qy_card_view;
                        reviewTextParams.rightToLeft = R.id.qy_card_download_btn;
                        reviewTextParams.leftMargin = DimenUtils.dp2px(context, 8f);
                        reviewTextParams.bottomMargin = DimenUtils.dp2px(context, 24f);
                        reviewTextParams.rightMargin = DimenUtils.dp2px(context, 16f);
                        reviewTextParams.goneLeftMargin = DimenUtils.dp2px(context, 80f);
                        addView(reviewText, reviewTextParams);
                        // 下载按钮
                        buttonParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        buttonParams.topToTop = R.id.qy_card_view;
                        buttonParams.bottomToBottom = R.id.qy_card_view;
                        buttonParams.rightToRight = R.id.qy_card_view;
                        buttonParams.rightMargin = DimenUtils.dp2px(context, 16f);
                        buttonParams.topMargin = DimenUtils.dp2px(context, 30f);
                        buttonParams.bottomMargin = DimenUtils.dp2px(context, 30f);
                        addView(this.downloadButton, buttonParams);
                        // 动效小心心
                        cycleHeartParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 14f),
                            DimenUtils.dp2px(context, 14f));
                        // Pinning all four edges to the button centres the 14 dp heart on it,
                        // where startCycleAnimation grows it to 2.5 times its size.
                        cycleHeartParams.topToTop = R.id.qy_card_download_btn;
                        cycleHeartParams.leftToLeft = R.id.qy_card_download_btn;
                        cycleHeartParams.rightToRight = R.id.qy_card_download_btn;
                        cycleHeartParams.bottomToBottom = R.id.qy_card_download_btn;
                        cycleHeartParams.dimensionRatio = "H,1:1";
                        addView(cycleHeartImg, cycleHeartParams);
                        break;
                    case QY_AWARDVIEW_LANDSCAPE_IN_PORTRAIT:
                        // 中点guideline
                        guideline = new Guideline(context);
                        guideline.setId(R.id.qy_card_guideline);

                        guidelineParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        guidelineParams.topToTop = R.id.qy_card_view;
                        guidelineParams.bottomToBottom = R.id.qy_card_view;
                        guidelineParams.orientation = ConstraintLayout.LayoutParams.HORIZONTAL;
                        guidelineParams.guidePercent = 0.5f;
                        addView(guideline, guidelineParams);
                        // 设置方形图标
                        iconParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 70f),
                            DimenUtils.dp2px(context, 70f));
                        iconParams.topToTop = R.id.qy_card_view;
                        iconParams.leftToLeft = R.id.qy_card_view;
                        iconParams.topMargin = DimenUtils.dp2px(context, 126f);
                        iconParams.leftMargin = DimenUtils.dp2px(context, 48f);
                        addView(iconImage, iconParams);
                        // app名称
                        nameText.setTextColor(Color.WHITE);
                        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, the same unit the other
                        // setTextSize calls name by constant.
                        nameText.setTextSize(1, DimenUtils.scaleTextSize(getContext(), 21f));

                        nameTextParams = new ConstraintLayout.LayoutParams(0,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        nameTextParams.leftToRight = R.id.qy_card_icon_img;
                        nameTextParams.topToTop = R.id.qy_card_icon_img;
                        nameTextParams.rightToRight = R.id.qy_card_view;
                        nameTextParams.leftMargin = DimenUtils.dp2px(context, 17f);
                        nameTextParams.rightMargin = DimenUtils.dp2px(context, 48f);
                        // The 48 dp gone margin equals the icon's own left margin, so a GONE icon
                        // leaves the name starting where the icon would have begun.
                        nameTextParams.goneLeftMargin = DimenUtils.dp2px(context, 48f);
                        addView(nameText, nameTextParams);
                        // 评分控件
                        ratingBar.setMinimumHeight(DimenUtils.dp2px(context, 12f));
                        ratingBar.setMinimumWidth(DimenUtils.dp2px(context, 12f));
                        ratingBar.setStarSpacing(DimenUtils.dp2px(context, 8f));

                        // A fixed 85 by 14 dp bar with a 12 dp minimum star size and 8 dp spacing,
                        // smaller than in the full card.
                        ratingBarParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 85f),
                            DimenUtils.dp2px(context, 14f));
                        ratingBarParams.leftToRight = R.id.qy_card_icon_img;
                        ratingBarParams.topToBottom = R.id.qy_card_name_text;
                        ratingBarParams.topMargin = DimenUtils.dp2px(context, 20f);
                        ratingBarParams.leftMargin = DimenUtils.dp2px(context, 17f);
                        addView(ratingBar, ratingBarParams);
                        // 评分
                        countText.setText(downloadCount + "个评分");
                        countText.setTextColor(Color.WHITE);

                        countTextParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        countTextParams.leftToRight = R.id.qy_card_score_stars_bar;
                        countTextParams.bottomToBottom = R.id.qy_card_score_stars_bar;
                        countTextParams.leftMargin = DimenUtils.dp2px(context, 12f);
                        addView(countText, countTextParams);
                        // 下载按钮
                        createDownloadButton(260.f, 50f, 19f);
                        // The button is built at 260 by 50 dp but laid out at 260 by 49 dp, 110 dp
                        // above the bottom.
                        buttonParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 260f),
                            DimenUtils.dp2px(context, 49f));
                        buttonParams.bottomToBottom = R.id.qy_card_view;
                        buttonParams.leftToLeft = R.id.qy_card_view;
                        buttonParams.rightToRight = R.id.qy_card_view;
                        buttonParams.bottomMargin = DimenUtils.dp2px(context, 110f);
                        addView(this.downloadButton, buttonParams);
                        break;
                    case QY_AWARDVIEW_LANDSCAPE_IN_LANDSCAPE:
                    case QY_AWARDVIEW_PORTRAIT_IN_LANDSCAPE:
                        // icon图标
                        iconParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
                        // The icon spans the strip's height minus 8.5 dp at the top and bottom,
                        // kept square by the 1:1 ratio.
                        iconParams.leftToLeft = R.id.qy_card_view;
                        iconParams.topToTop = R.id.qy_card_view;
                        iconParams.bottomToBottom = R.id.qy_card_view;
                        iconParams.leftMargin = DimenUtils.dp2px(context, 15f);
                        iconParams.topMargin = DimenUtils.dp2px(context, 8.5f);
                        iconParams.bottomMargin = DimenUtils.dp2px(context, 8.5f);
                        iconParams.dimensionRatio = "H,1:1";
                        addView(iconImage, iconParams);
                        // app名称
                        nameTextParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        nameTextParams.leftToRight = R.id.qy_card_icon_img;
                        nameTextParams.topToTop = R.id.qy_card_view;
                        nameTextParams.leftMargin = DimenUtils.dp2px(context, 12f);
                        nameTextParams.topMargin = DimenUtils.dp2px(context, 13f);
                        nameTextParams.goneLeftMargin = DimenUtils.dp2px(context, 16f);
                        addView(nameText, nameTextParams);
                        // 副标题
                        reviewText.setTextColor(Color.GRAY);
                        reviewText.setText("评价");

                        reviewText.setVisibility(VISIBLE);
                        reviewTextParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        reviewTextParams.leftToRight = R.id.qy_card_icon_img;
                        reviewTextParams.bottomToBottom = R.id.qy_card_view;
                        reviewTextParams.leftMargin = DimenUtils.dp2px(context, 12f);
                        reviewTextParams.bottomMargin = DimenUtils.dp2px(context, 16f);
                        reviewTextParams.goneLeftMargin = DimenUtils.dp2px(context, 16f);
                        addView(reviewText, reviewTextParams);
                        // 评分控件
                        ratingBar.setMinimumHeight(DimenUtils.dp2px(context, 12f));
                        ratingBar.setMinimumWidth(DimenUtils.dp2px(context, 12f));
                        ratingBar.setStarSpacing(DimenUtils.dp2px(context, 4f));

                        ratingBarParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 85f),
                            DimenUtils.dp2px(context, 14f));
                        // The stars sit right of the subtitle, centred on it vertically, and the
                        // count follows 24 dp right of the stars, so the three form one row along
                        // the bottom.
                        ratingBarParams.leftToRight = R.id.qy_card_title_text;
                        ratingBarParams.topToTop = R.id.qy_card_title_text;
                        ratingBarParams.bottomToBottom = R.id.qy_card_title_text;
                        ratingBarParams.leftMargin = DimenUtils.dp2px(context, 8f);
                        addView(ratingBar, ratingBarParams);
                        // 下载 / 安装次数
                        countText.setText(downloadCount + "人已下载");
                        countText.setTextColor(Color.GRAY);

                        countTextParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        countTextParams.topToTop = R.id.qy_card_title_text;
                        countTextParams.leftToRight = R.id.qy_card_score_stars_bar;
                        countTextParams.leftMargin = DimenUtils.dp2px(context, 24f);
                        addView(countText, countTextParams);
                        // 下载按钮
                        createDownloadButton(260.f, 50f, 17f);

                        // The button is built at 260 by 50 dp but its params fix it at 110 by 36
                        // dp, centred vertically 20 dp from the right edge.
                        buttonParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 110f),
                            DimenUtils.dp2px(context, 36f));
                        buttonParams.topToTop = R.id.qy_card_view;
                        buttonParams.bottomToBottom = R.id.qy_card_view;
                        buttonParams.rightToRight = R.id.qy_card_view;
                        buttonParams.rightMargin = DimenUtils.dp2px(context, 20f);
                        addView(this.downloadButton, buttonParams);
                        // 动效反馈小心心
                        cycleHeartParams = new ConstraintLayout.LayoutParams(
                            DimenUtils.dp2px(context, 14f),
                            DimenUtils.dp2px(context, 14f));
                        // No dimension ratio is set here, so the heart keeps its fixed 14 dp
                        // square.
                        cycleHeartParams.topToTop = R.id.qy_card_download_btn;
                        cycleHeartParams.leftToLeft = R.id.qy_card_download_btn;
                        cycleHeartParams.rightToRight = R.id.qy_card_download_btn;
                        cycleHeartParams.bottomToBottom = R.id.qy_card_download_btn;
                        addView(cycleHeartImg, cycleHeartParams);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建下载按钮
     *
     * @param width 设置按钮宽度
     * @param height 设置按钮高度
     * @param textSize 设置按钮文字大小
     */
    private void createDownloadButton(float width, float height, float textSize) {
        // Each call builds a new button and replaces the field, so callers must addView the
        // result; the id, text, listeners, binder and colours are applied again each time because
        // nothing carries over from the old instance.
        downloadButton = new DownloadButton(getContext());
        downloadButton.setId(R.id.qy_card_download_btn);
        downloadButton.setDefaultText(buttonText);
        // Width and height arrive in dp and are converted to pixels here, while the text size is
        // passed on as given.
        downloadButton.setWidth(DimenUtils.dp2px(getContext(), width));
        downloadButton.setHeight(DimenUtils.dp2px(getContext(), height));
        downloadButton.setButtonTextSize(textSize);
        downloadButton.setCornerRadius(DimenUtils.dp2px(getContext(), 4f));
        downloadButton.applyStyle();
        // The binder takes appPackage and shortName as they are at call time, so both must be set
        // before initViews builds the first button.
        DownloadButtonBinder buttonBinder = new DownloadButtonBinder(downloadButton);
        buttonBinder.setAppInfo(appPackage, shortName);
        downloadButton.setBinder(buttonBinder);
        // Registering this class keeps button taps on the same drag filter and ClickInfo path as
        // the rest of the card.
        downloadButton.setOnClickListener(this);
        downloadButton.setOnTouchListener(this);
        // 按钮颜色
        downloadButton.setButtonColor(ContextCompat.getColor(getContext(),
            R.color.qy_trueview_dw_btn_color));
        // 下载中的颜色
        downloadButton.setDownloadingColor(ContextCompat.getColor(getContext(),
            R.color.qy_trueview_downloading_btn_color));
    }

    public final void setCardStyle(final AwardViewType cardStyle) {
        this.cardStyle = cardStyle;
    }

    public static void animateFloatProperty(View view, final String property, float valueTo) {
        // The animation always starts from 0, not from the property's current value, so for alpha
        // a fully shown view first drops to 0; it runs for 500 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, property, 0.0f, valueTo);
        animation.setDuration(500);
        animation.setTarget(view);
        animation.start();
    }

    public static void fadeIn(View v, long durration) {
        // The fade always starts from fully transparent; the duration is in milliseconds, as
        // ObjectAnimator.setDuration takes.
        ObjectAnimator animation = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f);
        animation.setDuration(durration);
        animation.setTarget(v);
        animation.start();
    }

    /**
     * 裁切成圆角
     *
     * @param view 裁切的目标View
     * @param radius 圆角的半径
     */
    public final void setRoundedOutline(View view, final float radius) {
        // Outline providers need API 21, so on older versions the view is left unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Width and height are read when the outline is built rather than captured
                    // now, so the rounded rectangle follows the view's size; radius is in pixels,
                    // and initViews passes 12 dp converted.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
    }

    /* *
     * 设置点击事件监听器
     * @param listener 监听器
     */
    public final void setEventListener(AdActionListener listener) {
        // Must be set before the first click, since onClick calls it unchecked.
        this.eventListener = listener;
    }

    /**
     * Must run after the setters and before layoutCard or any start method; name, title and
     * seedKey must be non-null because their length or hashCode is read without checks.
     */
    public final void initViews() {
        // app名称
        nameText = new TextView(context);
        nameText.setId(R.id.qy_card_name_text);
        // A name over 10 characters overwrites shortName with its first 9, so a 12-character name
        // gives a 9-character shortName; the full name is still displayed on one line.
        if (name.length() > 10) {
            shortName = name.substring(0, 9);
        }
        nameText.setText(name);
        nameText.setTextColor(Color.BLACK);
        nameText.setTextSize(1, DimenUtils.scaleTextSize(getContext(), 14f));
        nameText.getPaint().setFakeBoldText(true); // 字体加粗
        nameText.setSingleLine();
        // A GONE name lets the gone margins set in layoutCard take effect for the views
        // constrained to it.
        nameText.setVisibility(StringUtils.isEmpty(name) ? View.GONE : View.VISIBLE);

        // 配置App图标
        iconImage = new QYNiceImageView(context);
        iconImage.setId(R.id.qy_card_icon_img);
        iconImage.setImageUrl(iconUrl);
        iconImage.setOnClickListener(this);
        iconImage.setOnTouchListener(this);
        iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Clips the icon to a 12 dp rounded rectangle on API 21 and later.
        setRoundedOutline(iconImage, DimenUtils.dp2px(context, 12f));
        // The 0.5 dp padding leaves a thin band on each side where the border drawable set as
        // background shows around the image.
        iconImage.setPadding(DimenUtils.dp2px(context, 0.5f), DimenUtils.dp2px(context, 0.5f),
            DimenUtils.dp2px(context, 0.5f), DimenUtils.dp2px(context, 0.5f));
        iconImage.setBackgroundDrawable(ContextCompat.getDrawable(context,
            R.drawable.qy_trueview_appicon_border));
        iconImage.setVisibility(StringUtils.isEmpty(iconUrl) ? View.GONE : View.VISIBLE);

        // 副标题
        reviewText = new TextView(getContext());
        reviewText.setId(R.id.qy_card_title_text);
        // 如果传入的副标题字数大于10，截取前10个字
        if (title.length() > 10) {
            title = title.substring(0, 10);
        }
        reviewText.setText(title);
        reviewText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_trueview_title_color));
        reviewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 13f));
        reviewText.setSingleLine();
        reviewText.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // 下载 / 安装按钮
        createDownloadButton(74.f, 28f, 13f);

        // 广告跳转按钮
        actionText = new TextView(getContext());
        // setBackground needs API 16, so older versions fall back to a plain background colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            actionText.setBackground(ContextCompat.getDrawable(getContext(),
                R.drawable.qy_player_button_corners_bg));
        } else {
            actionText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.qy_button_bg));
        }

        actionText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_player_btn_text_color));
        actionText.setText(buttonText);
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 12f));
        actionText.setGravity(Gravity.CENTER);
        actionText.setWidth(DimenUtils.dp2px(getContext(), 74f));
        actionText.setHeight(DimenUtils.dp2px(getContext(), 28f));

        actionText.setOnClickListener(this);
        actionText.setOnTouchListener(this);

        // 评分
        ratingBar = new StarRatingBar(context);
        ratingBar.setId(R.id.qy_card_score_stars_bar);
        // Math.random() is in [0, 1), so the rating always lands in [4.5, 5.0), for example 0.4
        // gives 0.2 plus 4.5, which is 4.7; unlike downloadCount it is not seeded, so each
        // initViews call may pick a new value.
        ratingBar.setRating((float) Math.random() * 1.0f / 2.0f + 4.5f);
        ratingBar.setNumStars(5);
        ratingBar.setIsIndicator(true);
        ratingBar.setVisibility(View.VISIBLE);
        ratingBar.setClickable(false);
        // Progress tint lists need API 21; older versions keep the bar's default star colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ratingBar.setProgressTintList(
                StarRatingBar.createTintList(getResources().getColor(R.color.qy_trueview_star_color),
                    getResources().getColor(R.color.qy_trueview_star_bg_color)));
        }
        // 下载/安装次数
        downloadCount = new Random(seedKey.hashCode()).nextInt(15000) + 5000;
        countText = new TextView(context);
        countText.setId(R.id.qy_count_down_btn);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 13f));
        countText.setSingleLine();
        countText.setGravity(Gravity.CENTER);
        // The text of an int is never empty, so the count text starts visible.
        countText.setVisibility(StringUtils.isEmpty(String.valueOf(downloadCount)) ? View.GONE : View.VISIBLE);

        // 小人图标
        countIcon = new ImageView(context);
        countIcon.setId(R.id.qy_card_download_counts_img);
        countIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        countIcon.setImageResource(R.drawable.qy_trueview_acount);
        countIcon.setClickable(false); // 点击事件由父布局处理

        // 反馈大爱心
        cycleHeartImg = new ImageView(context);
        cycleHeartImg.setImageResource(R.drawable.qy_trueview_cycle);
        cycleHeartImg.setId(R.id.qy_card_download_cycle_heart_img);
        // The heart starts at scale 1 and full alpha, the values from which startCycleAnimation
        // drives both.
        cycleHeartImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
