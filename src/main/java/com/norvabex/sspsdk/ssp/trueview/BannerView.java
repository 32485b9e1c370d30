/*
 * Builds an ad banner on a ConstraintLayout. bindData copies fields out of an AdInfo, creates the
 * core image, badge, close icon and either a DownloadButton or a plain text button, then arranges
 * them in one of several layouts chosen by QyBannerStyle. Taps on the child views and on the
 * banner itself become ClickInfo objects handed to a weakly held BannerListener. Image loading
 * states reach the same listener through onStateChanged. The close icon opens a DislikeDialog
 * whose callback reports a negative click. setShowCloseIcon must be called before bindData, and
 * setListener before any tap, because events with no listener are dropped.
 */
package com.norvabex.sspsdk.ssp.trueview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.constant.AdExtra;
import com.norvabex.sspsdk.constant.ClickType;
import com.norvabex.sspsdk.component.button.DownloadButton;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.core.DownloadButtonBinder;
import com.norvabex.sspsdk.core.model.AdInfo;
import com.norvabex.sspsdk.util.DimenUtils;
import com.norvabex.sspsdk.util.LogUtils;
import com.norvabex.sspsdk.util.StringUtils;
import com.norvabex.sspsdk.util.TouchUtils;

import java.lang.ref.WeakReference;

/**
 * Subclasses can change three things: initCoreImage and getImageRatio during bindData, and
 * resolveClickType during onClick.
 */
class BannerView extends ConstraintLayout implements View.OnClickListener, View.OnTouchListener, AdStateListener<Integer>, DislikeDialog.DislikeListener {

    /**
     * Ad data and the values bindData copies out of it. They stay null until bindData runs, and
     * the title-below layout rewrites advertiserName in place.
     */
    protected QyBannerStyle style;
    protected AdInfo adData;
    protected String imageUrl;
    protected String materialType;
    protected String buttonText;
    protected String title;
    protected String advertiserName;
    protected String iconUrl;
    protected String downloadUrl;
    protected String apkName;
    protected AdExtra clickThroughType;
    /**
     * Held weakly, so the banner never keeps the listener alive. The caller must keep its own
     * reference, or callbacks stop silently once the listener is collected.
     */
    protected WeakReference<BannerListener> listener;

    /**
     * Layout params built by the latest bindData call, one field per child role. Each layout
     * branch assigns only the ones it uses, so the others can stay null.
     */
    private ConstraintLayout.LayoutParams imageParams;
    private ConstraintLayout.LayoutParams closeParams;
    private ConstraintLayout.LayoutParams badgeParams;
    private ConstraintLayout.LayoutParams iconParams;
    private ConstraintLayout.LayoutParams buttonParams;
    private ConstraintLayout.LayoutParams titleParams;
    private ConstraintLayout.LayoutParams subtitleParams;
    private ConstraintLayout.LayoutParams guidelineParams;

    /**
     * title textview
     */
    private TextView titleView = null;
    /**
     * badge imageview
     */
    private ImageView badgeView = null;
    /**
     * advertiser name textview
     */
    private TextView nameView = null;
    /**
     * icon
     */
    private QYNiceImageView iconView = null;
    /**
     * guide line for right title
     */
    private Guideline guideline = null;
    /**
     * download button
     */
    private DownloadButton downloadButton = null;
    /**
     * close icon
     */
    private ImageView closeView = null;

    /**
     * Read only inside bindData, so changing it afterwards neither adds nor removes the close
     * icon.
     */
    private boolean showCloseIcon = true;

    public void setShowCloseIcon(boolean showCloseIcon) {
        this.showCloseIcon = showCloseIcon;
    }

    /**
     * Core image view.
     */
    protected View imageView = null;

    /**
     * Text button used when the ad is not a direct download.
     */
    protected TextView downloadTextView = null;

    /**
     * Creates an empty layout; nothing is shown and no listeners are attached until bindData is
     * called.
     */
    public BannerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Creates the image that every layout anchors to through the id qy_banner_core, so an override
     * must keep that id. Registering this banner as the load listener sends image loading states
     * to onStateChanged and on to the BannerListener. It reads imageUrl, so it must run after
     * bindData has copied the fields, which is where bindData calls it.
     */
    protected void initCoreImage() {
        imageView = new QYNiceImageView(getContext());
        imageView.setId(R.id.qy_banner_core);
        ((QYNiceImageView)imageView).setLoadListener(this);
        ((QYNiceImageView)imageView).setImageUrl(imageUrl);
        ((QYNiceImageView)imageView).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Supplies the dimensionRatio for the core image in every layout except the non-picture strip,
     * which uses a fixed 100 by 50 dp size. It needs style to be set, so it only works during or
     * after bindData.
     */
    protected String getImageRatio(){
        return style.getImageRadio();
    }

    /**
     * Removes every child, including those added by bindData. bindData does not call it, so
     * children from an earlier bind stay unless this runs first.
     */
    protected void clearViews() {
        this.removeAllViews();
    }

    /**
     * Does nothing when no badge was built, as before bindData or when the material type is not
     * empty, image or video.
     */
    public void hideBadge() {
        if(badgeView != null){
            badgeView.setVisibility(GONE);
        }
    }

    /**
     * Only the title-in layout is affected, where the title is drawn over the image; in the other
     * styles the title keeps the visibility bindData gave it.
     */
    protected final void hideTitle(){
        if(titleView != null && style == QyBannerStyle.QYBANNER_TITLEIN){
            titleView.setVisibility(GONE);
        }
    }

    /**
     * Records where a press began so onClick can report it. Returning true consumes the event and
     * View.onTouchEvent never sees it. With no listener set, every event is swallowed and no click
     * fires; move events never reach the view's own handling. Down and up events return false, so
     * normal click detection still runs and calls onClick.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (listener == null || event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates from TouchUtils are cast to int, which truncates; for example 120.7
            // becomes 120.
            touchDownX = (int) TouchUtils.getTouchX(view, event);
            touchDownY = (int) TouchUtils.getTouchY(view, event);
        }

        return false;
    }

    /**
     * Last press position stored by onTouch. It stays 0,0 if a click arrives with no earlier down
     * event through this listener, such as a click triggered from code.
     */
    protected int touchDownX = 0;
    protected int touchDownY = 0;

    /**
     * Resolves the click type of a click that is not on the download button.
     * @param view Clicked view or this.
     * @return click type.
     */
    protected ClickType resolveClickType(View view) {
        // The base version reports every click that is not on a button as a graphic click,
        // including clicks on the banner itself.
        return ClickType.GRAPHIC;
    }

    /**
     * There are three outcomes. The close icon opens the dislike dialog and reports nothing
     * itself. The download button or text button reports BUTTON. Any other view, the banner
     * included, asks resolveClickType. The ClickInfo then carries the view's location and the
     * press point stored by onTouch.
     */
    @Override
    public void onClick(View view) {
        if (view == closeView) {
            // The dialog is anchored at the close icon, and the user's choice comes back through
            // onDislike.
            new DislikeDialog(getContext()).setDislikeListener(this).show(closeView);
            return;
        }

        ClickType clickType;
        // The two button views share the id qy_banner_download_btn, so they are told apart by
        // reference rather than by id.
        if (view == downloadButton || view == downloadTextView) {
            clickType = ClickType.BUTTON;
        } else {
            clickType = resolveClickType(view);
        }

        ClickInfo clickInfo = new ClickInfo.Builder()
            .clickType(clickType)
            .viewLocation(TouchUtils.getViewLocation(view))
            .touchPoint(touchDownX, touchDownY)
            .build();
        // Download state is attached whenever a DownloadButton exists, even for clicks elsewhere
        // on the banner. Button state 5 maps to download state 1 plus the downloaded file; any
        // other non-zero state maps to 2; state 0 leaves the ClickInfo default.
        if (downloadButton != null) {
            if (downloadButton.getState() == 5) {
                clickInfo.setDownloadState(1);
                clickInfo.setDownloadFile(downloadButton.getDownloadFile());
            } else if (downloadButton.getState() != 0) {
                clickInfo.setDownloadState(2);
            }
        }
        notifyListener(clickInfo);
    }

    @Override
    public void onStateChanged(Integer integer) {
        // Unboxing throws NullPointerException for a null state. Values are forwarded unchanged,
        // and nothing is sent when no listener is set or it has been collected.
        int intValue = integer;
        if (listener != null) {
            BannerListener bannerListener = listener.get();
            if (bannerListener != null) {
                bannerListener.onAdStateChanged(intValue);
            }
        }
    }

    @Override
    public void onDislike(int reason, String view) {
        // Both arguments are ignored: any dislike choice becomes a NEGATIVE click with no view
        // location or touch point.
        notifyListener(new ClickInfo.Builder().clickType(ClickType.NEGATIVE).build());
    }

    /**
     * Set the click listener
     *
     * @param listener See {@link ClickInfo}.
     */
    public void setListener(@NonNull BannerListener listener) {
        // Replaces any earlier listener.
        this.listener = new WeakReference<>(listener);
    }

    private void notifyListener(@NonNull ClickInfo clickInfo) {
        // Drops the event when no listener was set or the weak reference has been cleared.
        if (listener == null) {
            return;
        }
        BannerListener bannerListener = listener.get();
        if (bannerListener == null) {
            return;
        }
        bannerListener.onAdClick(clickInfo);
    }

    /**
     * Bind advertisement data in {@link AdInfo} to this view, and display different banners according to different BannerStyle values.
     *
     * @param adData Advertising data.
     * @param style Banner display style.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindData(AdInfo adData, QyBannerStyle style) {
        // The banner's own id is set first because every layout branch constrains children to
        // qy_banner_view. adData, its extra info and style must all be non-null: the fields are
        // read from them, and a switch on a null enum throws NullPointerException.
        setId(R.id.qy_banner_view);
        this.adData = adData;
        this.style = style;
        this.imageUrl = adData.getImageUrl();
        this.materialType = adData.getMaterialType();
        this.buttonText = adData.getButtonText();
        this.title = adData.getExtraInfo().optString("title");
        this.advertiserName = adData.getAdvertiserName();
        this.iconUrl = adData.getIconUrl();
        this.downloadUrl = adData.getDownloadUrl();
        this.clickThroughType = adData.getAdExtra();
        this.apkName = adData.getExtraInfo().optString("apkName");

        // The close icon is always built so onClick can compare against it, but it only gets a
        // parent when showCloseIcon is true.
        this.closeView = new ImageView(getContext());
        closeView.setId(R.id.qy_banner_close_icon);
        closeView.setImageResource(R.drawable.qy_close_black);
        closeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeView.setOnClickListener(this);

        // Only empty, image or video material gets a layout. For any other type the banner has no
        // children, yet the touch and click listeners at the end are still attached.
        if(TextUtils.isEmpty(materialType) || materialType.equals("image") || materialType.equals("video")){
            initCoreImage();
            this.badgeView = new ImageView(getContext());
            badgeView.setId(R.id.qy_ad_badge);
            badgeView.setImageResource(R.drawable.qy_ad_icon);
            badgeView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Direct-download ads get a DownloadButton bound to the download URL and apk name.
            // Other known click-through types get a plain text button. UNKNOWN gets neither, and
            // every later addView of a button is skipped for it.
            if (AdExtra.DIRECT_DOWNLOAD.equals(clickThroughType)) {
                this.downloadButton = new DownloadButton(getContext());
                // Shares its id with the text button, so the layouts can anchor to
                // qy_banner_download_btn whichever of the two exists.
                downloadButton.setId(R.id.qy_banner_download_btn);

                downloadButton.setWidth(DimenUtils.dp2px(getContext(), 85));
                downloadButton.setHeight(DimenUtils.dp2px(getContext(), 30));
                downloadButton.setButtonTextSize(12);
                downloadButton.applyStyle();

                // The binder receives the URL and apk name before it is attached to the button.
                DownloadButtonBinder binder = new DownloadButtonBinder(downloadButton);
                binder.setApkInfo(downloadUrl, apkName);
                downloadButton.setBinder(binder);

                downloadButton.setOnClickListener(this);
                // The touch listener records the press point for button clicks too, since onTouch
                // on the banner does not see touches that land on a child that handles them.
                downloadButton.setOnTouchListener(this);
            } else if (!AdExtra.UNKNOWN.equals(clickThroughType)) {
                this.downloadTextView = new TextView(getContext());
                downloadTextView.setId(R.id.qy_banner_download_btn);
                // View.setBackground exists only from API 16, so older versions fall back to a
                // flat colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    downloadTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.qy_player_button_corners_bg));
                }else {
                    downloadTextView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.qy_button_bg));
                }
                downloadTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_player_btn_text_color));
                // The text button shows the ad's own button text; only a DownloadButton manages
                // its label through the binder.
                downloadTextView.setText(buttonText);
                downloadTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DimenUtils.scaleTextSize(getContext(), 12));
                downloadTextView.setGravity(Gravity.CENTER);
                downloadTextView.setWidth(DimenUtils.dp2px(getContext(), 85));
                downloadTextView.setHeight(DimenUtils.dp2px(getContext(), 30));
                downloadTextView.setOnClickListener(this);
                downloadTextView.setOnTouchListener(this);
            } else {
                (new Object[1])[0] = "initBottomButton: click through is unknown";
            }

            LogUtils.i("ssp_BannerView", "wrapper banner,click through:", clickThroughType, ",style:", style);
            // Java tries the named cases before default, even though default is written first.
            // Default therefore handles any style other than the four named ones.
            switch (style) {
                default:
                    // Width and height of 0 mean match constraints. With dimensionRatio set,
                    // ConstraintLayout derives one side from the other; for example, a 16:9 ratio
                    // on a 720 px wide banner gives a 405 px tall image.
                    imageParams =
                            new LayoutParams(0, 0);
                    imageParams.topToTop = R.id.qy_banner_view;
                    imageParams.leftToLeft = R.id.qy_banner_view;
                    imageParams.rightToRight = R.id.qy_banner_view;
                    imageParams.bottomToBottom = R.id.qy_banner_view;
                    imageParams.dimensionRatio = getImageRatio();
                    addView(imageView, imageParams);

                    // Badge sits in the image's top-left corner, 5 dp in from both edges.
                    badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                            , LayoutParams.WRAP_CONTENT);
                    badgeParams.leftToLeft = R.id.qy_banner_core;
                    badgeParams.topToTop = R.id.qy_banner_core;
                    badgeParams.topMargin = DimenUtils.dp2px(getContext(), 5);
                    badgeParams.leftMargin = DimenUtils.dp2px(getContext(), 5);
                    addView(badgeView, badgeParams);

                    // A 15 dp square close icon in the image's top-right corner, 5 dp in.
                    if (showCloseIcon) {
                        closeParams = new Constraints.LayoutParams(DimenUtils.dp2px(getContext()
                                , 15), DimenUtils.dp2px(getContext(), 15));
                        closeParams.topToTop = R.id.qy_banner_core;
                        closeParams.rightToRight = R.id.qy_banner_core;
                        closeParams.topMargin = DimenUtils.dp2px(getContext(), 5);
                        closeParams.rightMargin = DimenUtils.dp2px(getContext(), 5);
                        addView(closeView, closeParams);
                    }

                    // Added hidden and without layout params, so it takes no space; a text button
                    // built above is not added in this layout.
                    if (AdExtra.DIRECT_DOWNLOAD.equals(clickThroughType)) {
                        downloadButton.setVisibility(GONE);
                        addView(downloadButton);
                    }
                    break;
                // Title-below layout: the image is inset 12 dp at the top and sides, and the
                // title, advertiser line, close icon and button sit in the strip beneath it.
                case QYBANNER_TITLEBELOW:
                    imageParams =
                            new Constraints.LayoutParams(0, 0);
                    imageParams.leftToLeft = R.id.qy_banner_view;
                    imageParams.rightToRight = R.id.qy_banner_view;
                    imageParams.topToTop = R.id.qy_banner_view;
                    imageParams.topMargin = DimenUtils.dp2px(getContext(), 12);
                    imageParams.leftMargin = DimenUtils.dp2px(getContext(), 12);
                    imageParams.rightMargin = DimenUtils.dp2px(getContext(), 12);
                    imageParams.dimensionRatio = getImageRatio();
                    addView(imageView, imageParams);

                    // Vertical guideline at 60 percent of the banner width. Title and advertiser
                    // text end there, so on a 1000 px wide banner the text stops at x = 600.
                    guideline = new Guideline(getContext());
                    guideline.setId(R.id.qy_banner_title_btn_guideline_v);
                    guidelineParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT
                            , LayoutParams.WRAP_CONTENT);
                    guidelineParams.leftToLeft = R.id.parent;
                    guidelineParams.rightToRight = R.id.parent;
                    guidelineParams.guidePercent = 0.6F;
                    guidelineParams.orientation = LayoutParams.VERTICAL;
                    addView(guideline, guidelineParams);

                    titleView = new TextView(getContext());
                    titleView.setId(R.id.qy_banner_title);
                    titleView.setText(title);
                    titleView.setTextColor(Color.BLACK);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 14));
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setSingleLine();
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    // An empty title is GONE, which lets the advertiser line switch to its gone
                    // margin.
                    titleView.setVisibility(StringUtils.isEmpty(title) ? GONE : VISIBLE);

                    titleParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    titleParams.topToBottom = R.id.qy_banner_core;
                    titleParams.startToStart = R.id.qy_banner_core;
                    titleParams.endToStart = R.id.qy_banner_title_btn_guideline_v;
                    titleParams.topMargin = DimenUtils.dp2px(getContext(), 7);
                    addView(titleView, titleParams);

                    nameView = new TextView(getContext());
                    nameView.setId(R.id.qy_banner_name);
                    // Overwrites the advertiserName field with a fixed label prefix and two
                    // spaces; a null name becomes just the prefix and spaces. Any later read of
                    // the field sees the prefixed text.
                    advertiserName = "广告  " + (advertiserName == null ? "" : advertiserName);
                    nameView.setText(advertiserName);
                    nameView.setTextColor(Color.GRAY);
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 12));
                    nameView.getPaint().setFakeBoldText(true);
                    nameView.setSingleLine();
                    nameView.setEllipsize(TextUtils.TruncateAt.END);

                    subtitleParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    subtitleParams.startToStart = R.id.qy_banner_core;
                    subtitleParams.topToBottom = R.id.qy_banner_title;
                    subtitleParams.bottomToBottom = R.id.qy_banner_view;
                    subtitleParams.rightToLeft = R.id.qy_banner_title_btn_guideline_v;
                    // With a title, the name sits 2 dp below it. With the title GONE,
                    // ConstraintLayout uses goneTopMargin, so the name sits 7 dp below the image
                    // instead.
                    subtitleParams.goneTopMargin = DimenUtils.dp2px(getContext(), 7);
                    subtitleParams.topMargin = DimenUtils.dp2px(getContext(), 2);
                    subtitleParams.bottomMargin = DimenUtils.dp2px(getContext(), 7);
                    addView(nameView, subtitleParams);

                    if (showCloseIcon) {
                        closeParams = new Constraints.LayoutParams(DimenUtils.dp2px(getContext(), 15)
                                , DimenUtils.dp2px(getContext(), 15));
                        // The close icon is centred vertically in the strip below the image, 10 dp
                        // from the right edge.
                        closeParams.topToBottom = R.id.qy_banner_core;
                        closeParams.rightToRight = R.id.qy_banner_view;
                        closeParams.bottomToBottom = R.id.qy_banner_view;
                        closeParams.rightMargin = DimenUtils.dp2px(getContext(), 10);
                        addView(closeView, closeParams);
                    }

                    // The button sits left of the close icon when that is shown, otherwise against
                    // the right edge, and is centred in the strip below the image.
                    buttonParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    buttonParams.topToBottom = R.id.qy_banner_core;
                    buttonParams.bottomToBottom = R.id.qy_banner_view;
                    if (showCloseIcon) {
                        buttonParams.rightToLeft = R.id.qy_banner_close_icon;
                    } else {
                        buttonParams.rightToRight = R.id.qy_banner_view;
                    }
                    buttonParams.rightMargin = DimenUtils.dp2px(getContext(), 10);

                    // Only one of the two buttons is added, and neither for UNKNOWN click-through.
                    if (AdExtra.DIRECT_DOWNLOAD.equals(clickThroughType)) {
                        addView(downloadButton, buttonParams);
                    } else if (!AdExtra.UNKNOWN.equals(clickThroughType)) {
                        addView(downloadTextView, buttonParams);
                    }
                    break;
                // Title-above layout. A header row holds a round icon and the title, then comes
                // the image. A footer holds a text tag, the advertiser name, the button and the
                // close icon.
                case QYBANNER_TITLEABOVE:
                    iconView = new QYNiceImageView(getContext());
                    iconView.setId(R.id.qy_banner_icon);
                    iconView.setImageUrl(iconUrl);
                    iconView.setCircle();
                    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // An empty icon URL hides the icon. The title then uses its 12 dp gone margin
                    // instead of sitting 8 dp after the icon.
                    iconView.setVisibility(StringUtils.isEmpty(iconUrl) ? GONE : VISIBLE);

                    int iconWidthAndHeight = DimenUtils.dp2px(getContext(), 36);
                    iconParams = new Constraints.LayoutParams(iconWidthAndHeight, iconWidthAndHeight);
                    iconParams.topToTop = R.id.qy_banner_view;
                    iconParams.bottomToTop = R.id.qy_banner_core;
                    iconParams.leftToLeft = R.id.qy_banner_view;
                    iconParams.leftMargin = DimenUtils.dp2px(getContext(), 12);
                    iconParams.topMargin = DimenUtils.dp2px(getContext(), 10);
                    iconParams.bottomMargin = DimenUtils.dp2px(getContext(), 10);
                    addView(iconView, iconParams);

                    titleView = new TextView(getContext());
                    titleView.setId(R.id.qy_banner_title);
                    titleView.setText(title);
                    titleView.setTextColor(Color.BLACK);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 14));
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setSingleLine();
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    titleView.setVisibility(StringUtils.isEmpty(title) ? GONE : VISIBLE);

                    titleParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    titleParams.topToTop = R.id.qy_banner_view;
                    titleParams.bottomToTop = R.id.qy_banner_core;
                    titleParams.startToEnd = R.id.qy_banner_icon;
                    titleParams.endToEnd = R.id.qy_banner_view;
                    titleParams.leftMargin = DimenUtils.dp2px(getContext(), 8);
                    titleParams.rightMargin = DimenUtils.dp2px(getContext(), 74);
                    titleParams.goneLeftMargin = DimenUtils.dp2px(getContext(), 12);
                    addView(titleView, titleParams);

                    imageParams =
                            new Constraints.LayoutParams(0, 0);
                    imageParams.dimensionRatio = getImageRatio();

                    imageParams.leftToLeft = R.id.qy_banner_view;
                    imageParams.rightToRight = R.id.qy_banner_view;
                    imageParams.topToTop = R.id.qy_banner_view;
                    // The header takes 56 dp (40 + 16) above the image. Only when both icon and
                    // title are GONE does the image move to the top with no margin; an empty icon
                    // URL with a title present still gives 56 dp.
                    imageParams.topMargin =  DimenUtils
                            .dp2px(getContext(),
                                    (iconView.getVisibility() == GONE && titleView.getVisibility() == GONE) ? 0 : 40 + 16);
                    addView(imageView, imageParams);

                    // Footer tag with fixed text in grey; its id qy_ad_badge_text anchors the
                    // advertiser name to its right.
                    TextView tag = new TextView(getContext());
                    tag.setText("广告");
                    tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP
                            , DimenUtils.scaleTextSize(getContext(), 12));
                    tag.setId(R.id.qy_ad_badge_text);
                    tag.setTextColor(0xFF6D7380);
                    tag.getPaint().setFakeBoldText(true);
                    Constraints.LayoutParams tagParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT
                            , LayoutParams.WRAP_CONTENT);
                    tagParams.topToBottom = R.id.qy_banner_core;
                    tagParams.leftToLeft = R.id.qy_banner_view;
                    tagParams.leftMargin = DimenUtils.dp2px(getContext(), 12);
                    tagParams.bottomToBottom = R.id.qy_banner_view;
                    addView(tag, tagParams);

                    nameView = new TextView(getContext());
                    nameView.setId(R.id.qy_banner_name);
                    nameView.setText(advertiserName);
                    nameView.setTextColor(0xFF6D7380);
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 12));
                    nameView.getPaint().setFakeBoldText(true);
                    nameView.setSingleLine();
                    nameView.setEllipsize(TextUtils.TruncateAt.END);
                    // Uses the unprefixed advertiserName, since only the title-below branch adds
                    // the prefix; an empty name is hidden.
                    nameView.setVisibility(StringUtils.isEmpty(advertiserName) ? GONE : VISIBLE);

                    subtitleParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    // The name runs from 9 dp after the tag to the left edge of whichever button
                    // carries the id qy_banner_download_btn.
                    subtitleParams.leftToRight = R.id.qy_ad_badge_text;
                    subtitleParams.rightToLeft = R.id.qy_banner_download_btn;
                    subtitleParams.topToBottom = R.id.qy_banner_core;
                    subtitleParams.bottomToBottom = R.id.qy_banner_view;
                    subtitleParams.leftMargin = DimenUtils.dp2px(getContext(), 9);
                    subtitleParams.goneLeftMargin = DimenUtils.dp2px(getContext(), 12);
                    addView(nameView, subtitleParams);

                    if (showCloseIcon) {
                        closeParams = new Constraints.LayoutParams(DimenUtils.dp2px(getContext(), 15)
                                , DimenUtils.dp2px(getContext(), 15));
                        closeParams.topToBottom = R.id.qy_banner_core;
                        closeParams.rightToRight = R.id.qy_banner_view;
                        closeParams.bottomToBottom = R.id.qy_banner_view;
                        closeParams.rightMargin = DimenUtils.dp2px(getContext(), 10);
                        addView(closeView, closeParams);
                    }

                    // Unlike title-below, the button wraps its content and has 8 dp above and
                    // below and 10 dp on its right.
                    buttonParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT
                            , LayoutParams.WRAP_CONTENT);
                    buttonParams.topToBottom = R.id.qy_banner_core;
                    buttonParams.bottomToBottom = R.id.qy_banner_view;
                    if (showCloseIcon) {
                        buttonParams.rightToLeft = R.id.qy_banner_close_icon;
                    } else {
                        buttonParams.rightToRight = R.id.qy_banner_view;
                    }
                    buttonParams.topMargin = DimenUtils.dp2px(getContext(), 8);
                    buttonParams.bottomMargin = DimenUtils.dp2px(getContext(), 8);
                    buttonParams.rightMargin = DimenUtils.dp2px(getContext(), 10);

                    if (AdExtra.DIRECT_DOWNLOAD.equals(clickThroughType)) {
                        addView(downloadButton, buttonParams);
                    } else if (!AdExtra.UNKNOWN.equals(clickThroughType)) {
                        addView(downloadTextView, buttonParams);
                    }
                    break;
                // Title-in layout: a full-size image with the badge, close icon and a white title
                // laid over it. No visible button is added.
                case QYBANNER_TITLEIN:

                    imageParams =
                            new Constraints.LayoutParams(0, 0);
                    imageParams.topToTop = R.id.qy_banner_view;
                    imageParams.leftToLeft = R.id.qy_banner_view;
                    imageParams.rightToRight = R.id.qy_banner_view;
                    imageParams.bottomToBottom = R.id.qy_banner_view;
                    imageParams.dimensionRatio = getImageRatio();
                    addView(imageView, imageParams);

                    badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                            , LayoutParams.WRAP_CONTENT);
                    badgeParams.leftToLeft = R.id.qy_banner_core;
                    badgeParams.topToTop = R.id.qy_banner_core;
                    badgeParams.topMargin = DimenUtils.dp2px(getContext(), 5);
                    badgeParams.leftMargin = DimenUtils.dp2px(getContext(), 5);
                    addView(badgeView, badgeParams);

                    // The title is not hidden when empty in this layout; hideTitle can hide it
                    // later.
                    titleView = new TextView(getContext());
                    titleView.setId(R.id.qy_banner_title);
                    titleView.setText(title);
                    titleView.setTextColor(Color.WHITE);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 16));
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setSingleLine();
                    titleView.setEllipsize(TextUtils.TruncateAt.END);

                    // The title spans the image's bottom edge, 12 dp from its left, 60 dp from its
                    // right and 7 dp above its bottom.
                    titleParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    titleParams.leftToLeft =
                            R.id.qy_banner_core;
                    titleParams.rightToRight = R.id.qy_banner_core;
                    titleParams.bottomToBottom = R.id.qy_banner_core;
                    titleParams.leftMargin = DimenUtils.dp2px(getContext(), 12);
                    titleParams.rightMargin = DimenUtils.dp2px(getContext(), 60);
                    titleParams.bottomMargin = DimenUtils.dp2px(getContext(), 7);
                    addView(titleView, titleParams);

                    if (showCloseIcon) {
                        closeParams = new Constraints.LayoutParams(DimenUtils.dp2px(getContext(), 15)
                                , DimenUtils.dp2px(getContext(), 15));
                        closeParams.rightToRight = R.id.qy_banner_core;
                        closeParams.topToTop = R.id.qy_banner_core;
                        closeParams.topMargin = DimenUtils.dp2px(getContext(), 5);
                        closeParams.rightMargin = DimenUtils.dp2px(getContext(), 5);
                        addView(closeView, closeParams);
                    }

                    // As in the default layout, the DownloadButton is attached hidden and without
                    // params.
                    if (AdExtra.DIRECT_DOWNLOAD.equals(clickThroughType)) {
                        downloadButton.setVisibility(GONE);
                        addView(downloadButton);
                    }

                    break;
                // The strip layout has two forms. Template type banner_pic reuses the full-image
                // arrangement of the default branch and breaks out early; anything else builds a
                // single row.
                case QYBANNER_STRIP:
                    // TextUtils.equals treats a null template type as not matching, so null falls
                    // through to the row form.
                    if (TextUtils.equals("banner_pic", adData.getTemplateType())) {

                        imageParams =
                                new Constraints.LayoutParams(0, 0);
                        imageParams.topToTop = R.id.qy_banner_view;
                        imageParams.leftToLeft = R.id.qy_banner_view;
                        imageParams.rightToRight = R.id.qy_banner_view;
                        imageParams.bottomToBottom = R.id.qy_banner_view;
                        imageParams.dimensionRatio = getImageRatio();
                        addView(imageView, imageParams);

                        badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                                , LayoutParams.WRAP_CONTENT);
                        badgeParams.leftToLeft = R.id.qy_banner_core;
                        badgeParams.topToTop = R.id.qy_banner_core;
                        badgeParams.topMargin = DimenUtils.dp2px(getContext(), 5);
                        badgeParams.leftMargin = DimenUtils.dp2px(getContext(), 5);
                        addView(badgeView, badgeParams);

                        if (showCloseIcon) {
                            closeParams = new Constraints.LayoutParams(DimenUtils.dp2px(getContext()
                                    , 15), DimenUtils.dp2px(getContext(), 15));
                            closeParams.topToTop = R.id.qy_banner_core;
                            closeParams.rightToRight = R.id.qy_banner_core;
                            closeParams.rightMargin = DimenUtils.dp2px(getContext(), 5);
                            closeParams.topMargin = DimenUtils.dp2px(getContext(), 5);
                            addView(closeView, closeParams);
                        }

                        if (AdExtra.DIRECT_DOWNLOAD.equals(clickThroughType)) {
                            downloadButton.setVisibility(GONE);
                            addView(downloadButton);
                        }
                        break;
                    }
                    // Shared 5 dp spacing for the row form.
                    int margin = DimenUtils.dp2px(getContext(), 5);
                    titleView = new TextView(getContext());
                    titleView.setId(R.id.qy_banner_title);
                    titleView.setText(title);
                    titleView.setTextColor(Color.BLACK);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP
                            , DimenUtils.scaleTextSize(getContext(), 14));
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    titleView.setLines(2);
                    // An empty title is INVISIBLE rather than GONE, so it still fills the row
                    // space between image and button.
                    titleView.setVisibility(TextUtils.isEmpty(title) ? INVISIBLE : VISIBLE);

                    // A fixed 100 by 50 dp image at the start, centred vertically, instead of a
                    // ratio-sized image.
                    imageParams =
                            new Constraints.LayoutParams(DimenUtils.dp2px(getContext(), 100)
                                    , DimenUtils.dp2px(getContext(), 50));
                    imageParams.bottomToBottom = R.id.qy_banner_view;
                    imageParams.topToTop = R.id.qy_banner_view;
                    imageParams.startToStart = R.id.qy_banner_view;
                    imageParams.leftMargin = margin;
                    imageParams.bottomMargin = margin;
                    imageParams.topMargin = margin;
                    addView(imageView, imageParams);

                    // A 70 by 36 dp button at the end, 18 dp from the right edge. Its start is
                    // linked to the title's end and the title's end to its start, so
                    // ConstraintLayout treats the pair as a horizontal chain.
                    buttonParams = new Constraints.LayoutParams(DimenUtils.dp2px(getContext(), 70)
                            , DimenUtils.dp2px(getContext(), 36));
                    buttonParams.topToTop = R.id.qy_banner_view;
                    buttonParams.bottomToBottom = R.id.qy_banner_view;
                    buttonParams.endToEnd = R.id.qy_banner_view;
                    buttonParams.startToEnd = R.id.qy_banner_title;
                    buttonParams.topMargin = margin;
                    buttonParams.bottomMargin = margin;
                    buttonParams.leftMargin = margin;
                    buttonParams.rightMargin = DimenUtils.dp2px(getContext(), 18);

                    if (AdExtra.DIRECT_DOWNLOAD.equals(clickThroughType)) {
                        addView(downloadButton, buttonParams);
                    } else if (!AdExtra.UNKNOWN.equals(clickThroughType)) {
                        addView(downloadTextView, buttonParams);
                    }

                    // Zero width lets the title fill the space between image and button, minus 5
                    // dp on each side.
                    titleParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    titleParams.topToTop = R.id.qy_banner_view;
                    titleParams.bottomToBottom = R.id.qy_banner_view;
                    titleParams.startToEnd = R.id.qy_banner_core;
                    titleParams.endToStart = R.id.qy_banner_download_btn;
                    titleParams.rightMargin = margin;
                    titleParams.leftMargin = margin;
                    titleParams.topMargin = margin;
                    titleParams.bottomMargin = margin;
                    addView(titleView, titleParams);

                    // Here the badge sits at the bottom-start corner of the whole banner with no
                    // margin, rather than on the image.
                    badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                            , LayoutParams.WRAP_CONTENT);
                    badgeParams.bottomToBottom = R.id.qy_banner_view;
                    badgeParams.startToStart = R.id.qy_banner_view;
                    addView(badgeView, badgeParams);

                    if (showCloseIcon) {
                        closeParams = new Constraints.LayoutParams(DimenUtils.dp2px(getContext(), 15)
                                , DimenUtils.dp2px(getContext(), 15));
                        // The close icon sits in the banner's top-right corner, 5 dp in.
                        closeParams.topToTop = R.id.qy_banner_view;
                        closeParams.rightToRight = R.id.qy_banner_view;
                        closeParams.rightMargin = margin;
                        closeParams.topMargin = margin;
                        addView(closeView, closeParams);
                    }
                    break;
            }
        }

        // Attached whatever the material type or style. Taps on empty areas of the banner record a
        // press point and are reported through resolveClickType(this).
        setOnTouchListener(this);
        setOnClickListener(this);
    }
}
