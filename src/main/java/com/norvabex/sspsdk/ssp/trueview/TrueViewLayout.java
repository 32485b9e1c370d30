/*
 * Builds a rewarded-video ad screen in code: a video player, a cover image, mute and close
 * buttons, a countdown label, an ad badge and an app card, positioned according to the
 * AwardViewType passed to bind. Player callbacks then drive the screen. onProgress reveals the
 * card after 3 s, appends a tappable close label once the close delay has passed, and updates the
 * remaining seconds. onStateChanged shows the controls and schedules a one-time impression event
 * when playback starts. On error or completion it expands the card, and the delayed runnable from
 * scheduleCollapse does the same. Call setAdListener, and optionally setMuted, before bind, since
 * bind hands the listener to the card and picks the mute icon.
 */
package com.norvabex.sspsdk.ssp.trueview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.CountDownButton;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.component.listener.CoverClickListener;
import com.norvabex.sspsdk.component.player.PlayerView;
import com.norvabex.sspsdk.component.player.VideoPlayer;
import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.AdExtra;
import com.norvabex.sspsdk.constant.AwardViewType;
import com.norvabex.sspsdk.constant.ClickType;
import com.norvabex.sspsdk.core.listener.AdActionListener;
import com.norvabex.sspsdk.core.listener.PlaybackListener;
import com.norvabex.sspsdk.core.model.AdInfo;
import com.norvabex.sspsdk.ssp.tracking.AdEventHandler;
import com.norvabex.sspsdk.util.DimenUtils;
import com.norvabex.sspsdk.util.TouchUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 激励视频广告视图：播放视频并展示应用卡片。
 */
public final class TrueViewLayout extends ConstraintLayout
	implements View.OnClickListener, View.OnTouchListener, PlaybackListener, AdStateListener {

	/**
	 * Total ad length in milliseconds, from adInfo. It seeds the countdown seconds and is the end
	 * point for the remaining-time calculation in onProgress.
	 */
	private int durationMs;

	private String adId;
	private String videoUrl;
	private String backgroundUrl = "";

	private AdInfo adInfo;
	private AdExtra adExtra;
	private JSONObject adJson = null;
	private AdActionListener adListener;
	CoverClickListener coverListener;

	private Context context;
	private boolean started = false;
	private Boolean cardShown = false;

	private AwardCardView cardView;
	private PlayerView playerView;
	private VideoPlayer player;
	private QYNiceImageView coverImage;
	private CountDownButton countDownButton;
	private ImageView closeImage;
	private ImageView voiceImage;

	/**
	 * A negative value keeps onProgress from ever appending the close label. bind replaces the
	 * initial -1 with adInfo's close delay.
	 */
	private int closeDelayMs = -1;
	/**
	 * Delay, counted from the playing state (3), before the TrueView impression event is posted.
	 */
	private int countdownDelayMs = 0;

	private LayoutParams cardParams;
	private LayoutParams coverParams;
	private LayoutParams playerParams;
	private LayoutParams closeParams;
	private LayoutParams countDownParams;
	private LayoutParams voiceParams;
	private LayoutParams badgeParams;
	private LayoutParams expandedCardParams;

	private ImageView badgeImage;

	private String appName;
	private String apkName;
	private String appIcon;
	private String adDescription;
	private String title;
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	private Runnable hideRunnable;

	private AwardViewType viewType;

	/**
	 * Suffix text shown by countDownButton and edited in place by onProgress. Its initial seven
	 * characters are what the span offsets there are computed against.
	 */
	private SpannableStringBuilder countDownText;

	/**
	 * Position of the last ACTION_DOWN. It is the origin for the drag threshold in onTouch and the
	 * touch point reported when the cover is clicked.
	 */
	protected int touchDownX = 0;
	protected int touchDownY = 0;
	/**
	 * Cleared when a press moves more than 10 px, so that onClick ignores player taps that were
	 * really drags.
	 */
	private boolean tapValid = true;

	private int eventCode = 1001;
	private boolean playStarted = false;
	private boolean countDownClickable = false;
	private boolean muted = false;

	/**
	 * Needs bind to have run first, because player and voiceImage are only created there. It
	 * updates the player, the icon and the flag together.
	 */
	public void mute() {
		player.mute();
		voiceImage.setImageResource(R.drawable.qy_ic_player_mute);
		muted = true;
	}

	public void unmute() {
		player.unmute();
		voiceImage.setImageResource(R.drawable.qy_ic_player_unmute);
		muted = false;
	}

	public void pauseVideo() {
		player.pause();
	}

	public void resumeVideo() {
		player.resume();
	}

	/**
	 * impressionSent lets the delayed impression post fire at most once per layout.
	 * transitionStarted makes expandCard run only on its first call, whichever of the collapse
	 * runnable, the error state or the completion state reaches it first.
	 */
	public AtomicBoolean impressionSent = new AtomicBoolean(false);
	public AtomicBoolean transitionStarted = new AtomicBoolean(false);

	@Override
	public void onClick(View view) {
		// Player taps are forwarded only when the press was not a drag, as judged by onTouch.
		if (view.getId() == R.id.qy_trueview_player && tapValid) {
			player.handleClick();
		} else if (view.getId() == R.id.qy_trueview_close_img) {
			adListener.onClose();
		} else if (view.getId() == R.id.qy_video_voice_img) {
			if (muted) {
				unmute();
			} else {
				mute();
			}
		} else if (view.getId() == R.id.qy_trueview_cover_img) {
			// A cover tap is reported as a BUTTON click, carrying the view's location and the
			// ACTION_DOWN point saved by onTouch.
			ClickType clickType = ClickType.BUTTON;
			ClickInfo clickInfo =
				new ClickInfo.Builder()
					.clickType(clickType)
					.viewLocation(TouchUtils.getViewLocation(view))
					.touchPoint(touchDownX, touchDownY)
					.build();
			adListener.onClick(clickInfo);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false on down lets the view's own click handling still see the gesture. Only
		// the start point is recorded, and tapValid is reset for the new press.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = (int) TouchUtils.getTouchX(v, event);
			touchDownY = (int) TouchUtils.getTouchY(v, event);
			tapValid = true;
			return false;
		}
		// A move beyond 10 px on either axis marks the press as a drag and consumes the event. For
		// example, down at (100,200) then a move to (112,205) gives dx = 12 > 10, so tapValid
		// becomes false.
		if (
			event.getAction() == MotionEvent.ACTION_MOVE
				&& (
				Math.abs(TouchUtils.getTouchX(v, event) - touchDownX) > 10
					|| Math.abs(TouchUtils.getTouchY(v, event) - touchDownY) > 10
			)
		) {
				tapValid = false;
				return true;
			}
		return false;
	}

	public TrueViewLayout(@NonNull Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Creates and adds every child view, so it should run once per instance. The card takes the
	 * current adListener at bind time, so a listener set afterwards never reaches the card.
	 */
	public void bind(AdInfo adInfo, AwardViewType awardViewType) {

		this.adInfo = adInfo;
		this.viewType = awardViewType;

		adJson = this.adInfo.getCreativeJson();

		setId(R.id.qy_trueview_view);

		videoUrl = this.adInfo.getVideoUrl();
		// optString returns an empty string when the key is absent, so missing creative fields
		// become empty URLs and labels rather than null.
		backgroundUrl = adJson.optString("background");
		durationMs = this.adInfo.getDuration();
		closeDelayMs = this.adInfo.getCloseDelay();
		countdownDelayMs = this.adInfo.getTrueViewDelay();
		adExtra = this.adInfo.getAdExtra();
		adDescription = this.adInfo.getDescription();
		adId = this.adInfo.getAdId();
		appIcon = adJson.optString("appIcon");
		appName = adJson.optString("appName");
		title = adJson.optString("title");
		apkName = adJson.optString("apkName");

		voiceImage = new ImageView(context);
		voiceImage.setId(R.id.qy_video_voice_img);
		voiceImage.setImageResource(muted ? R.drawable.qy_ic_player_mute : R.drawable.qy_ic_player_unmute);
		voiceImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		voiceImage.setOnClickListener(this);

		countDownButton = new CountDownButton(context);
		countDownButton.setId(R.id.qy_count_down_btn);
		countDownText = new SpannableStringBuilder();
		countDownText.append("s后可领取奖励");
		countDownButton.setHighlightColor(getResources().getColor(android.R.color.transparent));
		countDownButton.setSuffix(countDownText);
		// Whole seconds by integer division, for example 15500 ms gives 15.
		countDownButton.setSeconds(durationMs / 1000);
		countDownButton.setTextColor(Color.WHITE);
		countDownButton.setGravity(Gravity.CENTER);
		countDownButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.qy_trueview_countdown_color));
		countDownButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.scaleTextSize(getContext(), 13));
		countDownButton.setClickable(countDownClickable);
		// Kept hidden until playback reaches state 3, when onStateChanged shows it.
		countDownButton.setVisibility(GONE);
		countDownButton.setOnClickListener(this);

		closeImage = new ImageView(context);
		closeImage.setId(R.id.qy_trueview_close_img);
		closeImage.setImageResource(R.drawable.qy_trueview_close_2x);
		closeImage.setScaleType(ImageView.ScaleType.CENTER);
		closeImage.setOnClickListener(this);
		closeImage.setVisibility(GONE);

		coverImage = new QYNiceImageView(context);
		coverImage.setId(R.id.qy_trueview_cover_img);
		coverImage.setImageUrl(backgroundUrl);
		coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		coverImage.setLoadListener(this);
		coverImage.setOnClickListener(this);
		coverImage.setOnTouchListener(this);

		playerView = new PlayerView(context);
		playerView.setId(R.id.qy_trueview_player);
		playerView.setOnClickListener(this);
		playerView.setOnTouchListener(this);
		playerView.setListener(this);

		// The player is initialised before being attached, and the video is set only after the
		// player exists on the view.
		player = new VideoPlayer(context);
		player.init();
		playerView.setPlayer(player);
		playerView.setVideo(videoUrl, durationMs, closeDelayMs);

		badgeImage = new ImageView(context);
		badgeImage.setId(R.id.qy_ad_badge);
		badgeImage.setImageResource(R.drawable.qy_ad_icon);
		badgeImage.setClickable(false);

		cardView = new AwardCardView(context);
		cardView.setId(R.id.qy_card_view);
		cardView.setCardStyle(awardViewType);
		cardView.setAdInfo(adExtra);
		cardView.setAppPackage(adDescription);
		cardView.setButtonText(this.adInfo.getButtonText());
		cardView.setIconUrl(appIcon);
		cardView.setName(appName);
		cardView.setTitle(title);
		cardView.setShortName(apkName);
		cardView.setSeed(this.adInfo.getSeed());
		cardView.setEventListener(adListener);
		cardView.initViews();

		setBackgroundColor(Color.BLACK);

		// Children are added in z-order: player at the bottom, then cover, voice, close, countdown
		// and badge, with the card added last on top.
		playerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		playerParams.leftToLeft = R.id.qy_trueview_view;
		playerParams.topToTop = R.id.qy_trueview_view;
		addView(playerView, playerParams);

		coverParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The default cover is constrained only horizontally. The landscape-in-portrait case below
		// replaces these params.
		coverParams.rightToRight = coverParams.leftToLeft = R.id.qy_trueview_view;
		addView(coverImage, coverParams);

		voiceParams = new LayoutParams(DimenUtils.dp2px(context, 30), (DimenUtils.dp2px(context, 30)));
		voiceParams.leftToLeft = voiceParams.topToTop = R.id.qy_trueview_view;
		voiceParams.leftMargin = DimenUtils.dp2px(context, 12);
		voiceParams.topMargin = DimenUtils.dp2px(context, 12);
		addView(voiceImage, voiceParams);


		closeParams = new LayoutParams(DimenUtils.dp2px(context, 30), (DimenUtils.dp2px(context, 30)));
		closeParams.rightToRight = closeParams.topToTop = R.id.qy_trueview_view;
		closeParams.rightMargin = DimenUtils.dp2px(context, 8.5f);
		closeParams.topMargin = DimenUtils.dp2px(context, 8.5f);
		addView(closeImage, closeParams);

		cardView.setRoundedOutline(countDownButton,
			DimenUtils.dp2px(context, 30));

		countDownParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		countDownParams.rightToRight = countDownParams.topToTop = R.id.qy_trueview_view;
		countDownParams.rightMargin = DimenUtils.dp2px(context, 12);
		countDownParams.topMargin = DimenUtils.dp2px(context, 12);
		countDownButton.setPadding(
			DimenUtils.dp2px(context, 12),
			DimenUtils.dp2px(context, 6),
			DimenUtils.dp2px(context, 12),
			DimenUtils.dp2px(context, 6));
		addView(countDownButton, countDownParams);

		badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		badgeParams.bottomToBottom = badgeParams.leftToLeft = R.id.qy_trueview_view;
		addView(badgeImage, badgeParams);

		// For landscape video on a portrait screen, the player and cover get a 16:9 height derived
		// from full width and are centred vertically by constraining both top and bottom.
		switch (viewType) {
			case QY_AWARDVIEW_LANDSCAPE_IN_PORTRAIT:
				coverParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
				coverParams.topToTop = coverParams.bottomToBottom = R.id.qy_trueview_view;
				coverParams.dimensionRatio = "H,16:9";
				coverImage.setLayoutParams(coverParams);
				playerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
				playerParams.topToTop = playerParams.leftToLeft = playerParams.rightToRight =
					playerParams.bottomToBottom = R.id.qy_trueview_view;
				playerParams.dimensionRatio = "H,16:9";
				playerView.setLayoutParams(playerParams);
				break;
			default:
		}

		switch (viewType) {
			case QY_AWARDVIEW_PORTRAIT_IN_PORTRAIT:
				// The card starts with its top attached to the parent's bottom, just off-screen,
				// 89 dp tall with 16 dp side margins. onProgress later slides it up into view.
				cardParams = new LayoutParams(0, DimenUtils.dp2px(context, 89));
				cardParams.leftToLeft = cardParams.rightToRight = cardParams.topToBottom = R.id.qy_trueview_view;
				cardParams.leftMargin = DimenUtils.dp2px(context, 16);
				cardParams.rightMargin = DimenUtils.dp2px(context, 16);
				expandedCardParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
				expandedCardParams.leftToLeft = expandedCardParams.rightToRight = expandedCardParams.topToBottom = R.id.qy_trueview_view;
				expandedCardParams.dimensionRatio = "H," + 375 + ":" + 457;
				break;
			case QY_AWARDVIEW_LANDSCAPE_IN_PORTRAIT:
				// In this mode the collapsed card fills the layout. The expanded params place it
				// between the cover's bottom and the layout's bottom.
				cardParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				expandedCardParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
				expandedCardParams.topToBottom = R.id.qy_trueview_cover_img;
				expandedCardParams.bottomToBottom = R.id.qy_trueview_view;
				break;
			case QY_AWARDVIEW_LANDSCAPE_IN_LANDSCAPE:
			case QY_AWARDVIEW_PORTRAIT_IN_LANDSCAPE:
				// A 77 dp strip placed just below the bottom edge. The expanded 307×375 dp panel
				// sits just beyond the right edge, vertically centred, and is slid in along X by
				// expandCard.
				cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dp2px(context, 77));
				cardParams.topToBottom = R.id.qy_trueview_view;
				expandedCardParams = new LayoutParams(DimenUtils.dp2px(context, 307), DimenUtils.dp2px(context, 375));
				expandedCardParams.leftToRight = expandedCardParams.topToTop = expandedCardParams.bottomToBottom = R.id.qy_trueview_view;
				break;
		}

		// layoutCard receives 3 for the collapsed card here and 7 in expandCard.
		cardView.layoutCard(3);
		addView(cardView, cardParams);

		// Moves the player to the end of the child list so it draws above the full-size card in
		// this mode.
		if (viewType == AwardViewType.QY_AWARDVIEW_LANDSCAPE_IN_PORTRAIT) {
			playerView.bringToFront();
		}
	}

	/**
	 * playStarted makes repeated calls, such as from the collapse runnable after an earlier start,
	 * start the player only once.
	 */
	public void startVideo() {
		if (!playStarted && player != null) {
			playStarted = true;
			player.start();
		}
	}

	public void dismissCard() {
		if (cardView == null) {
			return;
		}
		cardView.cancelAnimations();
	}

	public boolean isMuted() {
		return muted;
	}

	@Override
    public void onAdEvent(@NonNull ClickInfo clickInfo) {
    }

    @Override
	public void onProgress(int playedTimeMs) {
		// Runs once, on the first progress report at or past 3000 ms. cardShown then blocks
		// further reveals.
		if (playedTimeMs >= 3000 && !cardShown) {
			switch (viewType) {
				case QY_AWARDVIEW_PORTRAIT_IN_PORTRAIT:
					cardView.setRoundedOutline(cardView,
						DimenUtils.dp2px(context, 8));
					cardView.setBackgroundColor(Color.WHITE);
					// The card starts just below the bottom edge. Its translationY target of -105
					// dp brings the 89 dp card up with 16 dp showing beneath it.
					AwardCardView.animateFloatProperty(cardView, "translationY", -DimenUtils.dp2px(context, 105));
					cardView.startCycleAnimation();
					break;
				case QY_AWARDVIEW_LANDSCAPE_IN_PORTRAIT:
					break;
				case QY_AWARDVIEW_LANDSCAPE_IN_LANDSCAPE:
				case QY_AWARDVIEW_PORTRAIT_IN_LANDSCAPE:
					cardView.setBackgroundColor(Color.WHITE);
					cardView.getBackground().setAlpha(240);
					// The target equals the strip's 77 dp height, so the strip rises exactly into
					// view at the bottom edge.
					AwardCardView.animateFloatProperty(cardView, "translationY", (float) -DimenUtils.dp2px(context, 77));
					cardView.startCycleAnimation();
					break;
			}
			// Reached for every view type, including landscape-in-portrait, where the card is
			// already in place and only pulses.
			cardView.startPulse();
			cardShown = true;
		}

		// Appends once. With the seven-character suffix plus "  |  " (5) and "关闭" (2), the length
		// is 14. The gray span then covers 7..12, the separator, and the click span covers 12..14,
		// the label. Changing any of these strings shifts the offsets.
		if (closeDelayMs >= 0 && playedTimeMs >= closeDelayMs && !closeTextAdded) {
			countDownText.append("  |  ");
			countDownText.append("关闭");
			countDownText.setSpan(
				new ForegroundColorSpan(Color.GRAY),
				countDownText.length() - 7,
				countDownText.length() - 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			countDownText.setSpan(
				new CloseClickSpan(this),
				countDownText.length() - 2,
				countDownText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// ClickableSpan only receives taps when the TextView has a link movement method. The
			// transparent highlight set in bind hides the tap highlight.
			countDownButton.setMovementMethod(LinkMovementMethod.getInstance());
			closeTextAdded = true;
		}

		// Keeps the countdown from going negative when progress runs past the stated duration. For
		// example, duration 30000 and played 12500 give 17.
		if (durationMs >= playedTimeMs) {
			countDownButton.setSeconds((durationMs - playedTimeMs) / 1000);
		} else {
			countDownButton.setSeconds(0);
		}
	}

	public void scheduleCollapse() {
		hideRunnable = new Runnable() {
			@Override
			public void run() {
				expandCard();
				startVideo();
			}
		};
		// hideRunnable belongs to this instance, so removeCallbacks cancels only this layout's
		// scheduled collapse. If playback has not reached state 3 within 2 s, the card expands
		// and the video start is requested.
		mainHandler.postDelayed(hideRunnable, 2000);
	}

	private boolean closeTextAdded = false;

	/**
	 * The compareAndSet guard lets only the first caller do the expansion. Any later call returns
	 * immediately.
	 */
	private void expandCard() {
		if (!transitionStarted.compareAndSet(false, true)) {
			return;
		}

		cardView.cancelAnimations();
		cardView.setBackgroundColor(Color.WHITE);
		switch (viewType) {
			case QY_AWARDVIEW_LANDSCAPE_IN_PORTRAIT:
				// Starts the card invisible so the fade-in after the cover transition reveals it.
				cardView.setAlpha(0);
				cardView.setLayoutParams(expandedCardParams);
				cardView.layoutCard(7);
				ConstraintSet set = new ConstraintSet();
				set.clone(this);
				set.clear(R.id.qy_trueview_cover_img);
				// Pins the cover to the top at full screen width with a 9/16 height. For example,
				// a width of 1080 gives 9720 / 16, truncated to 607.
				set.constrainWidth(R.id.qy_trueview_cover_img, DimenUtils.getScreenWidth(context));
				set.constrainHeight(R.id.qy_trueview_cover_img, DimenUtils.getScreenWidth(context) * 9 / 16);
				set.connect(R.id.qy_trueview_cover_img, ConstraintSet.TOP, getId(), ConstraintSet.TOP);
				set.connect(R.id.qy_trueview_cover_img, ConstraintSet.LEFT, getId(), ConstraintSet.LEFT);
				set.connect(R.id.qy_trueview_cover_img, ConstraintSet.RIGHT, getId(), ConstraintSet.RIGHT);
				set.setDimensionRatio(R.id.qy_trueview_cover_img, "H,16:9");
				set.applyTo(this);
				// The android.transition classes need API 19. Older devices skip the cover
				// animation and just fade the card in over a second.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					AutoTransition transition = new AutoTransition();
					transition.setDuration(500);
					transition.addTarget(R.id.qy_trueview_cover_img);
					transition.addListener(new Transition.TransitionListener() {
						@Override
						public void onTransitionStart(Transition transition) {
						}

						@Override
						public void onTransitionEnd(Transition transition) {
							// The card fades in only once the cover has finished moving, because
							// the transition targets the cover alone.
							AwardCardView.fadeIn(cardView, 500L);
						}

						@Override
						public void onTransitionCancel(Transition transition) {
						}

						@Override
						public void onTransitionPause(Transition transition) {
						}

						@Override
						public void onTransitionResume(Transition transition) {
						}
					});
					TransitionManager.beginDelayedTransition(this, transition);
				} else {
					AwardCardView.fadeIn(cardView, 1000L);
				}
				break;
			case QY_AWARDVIEW_PORTRAIT_IN_PORTRAIT:
				// The corner radius is set to 0 and translationY reset to 0 before the new target,
				// -(screen height - 105 dp), is passed. The expanded params again anchor the
				// card's top to the layout's bottom edge.
				cardView.setRoundedOutline(cardView,
					DimenUtils.dp2px(context, 0));
				cardView.getBackground().setAlpha(240);
				cardView.setLayoutParams(expandedCardParams);
				cardView.layoutCard(7);
				cardView.setTranslationY(0);
				AwardCardView.animateFloatProperty(cardView, "translationY", -(DimenUtils.getScreenHeight(context) - DimenUtils.dp2px(context, 105)));
				break;
			case QY_AWARDVIEW_LANDSCAPE_IN_LANDSCAPE:
				cardView.getBackground().setAlpha(240);
				cardView.setLayoutParams(expandedCardParams);
				cardView.layoutCard(7);
				cardView.setTranslationY(0);
				// The expanded panel starts just past the right edge, and a translationX target
				// equal to its 307 dp width slides it fully on-screen.
				AwardCardView.animateFloatProperty(cardView, "translationX", (float) -DimenUtils.dp2px(context, 307));
				break;
			case QY_AWARDVIEW_PORTRAIT_IN_LANDSCAPE:
				cardView.getBackground().setAlpha(240);
				cardView.setLayoutParams(expandedCardParams);
				cardView.layoutCard(7);
				cardView.setTranslationY(0);
				AwardCardView.animateFloatProperty(cardView, "translationX", (float) -DimenUtils.dp2px(context, 307));
				break;
		}
		// The end screen for every mode: video and its controls hidden, cover shown, and the close
		// button raised above the card.
		playerView.setVisibility(View.GONE);
		cardView.startRotation();
		coverImage.setVisibility(VISIBLE);
		countDownButton.setVisibility(View.GONE);
		voiceImage.setVisibility(View.GONE);
		closeImage.setVisibility(VISIBLE);
		closeImage.bringToFront();
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	@Override
    public void onDataChanged(Object data) {}

	/**
	 * The player reports numbered states. -1 and 7 end playback and expand the card, 3 is the
	 * start of playback, and 4 clears started. The others are ignored.
	 */
	@Override
	public void onStateChanged(int state) {
		switch (state) {
			// Expands the card before cancelling the pending collapse. The transitionStarted guard
			// makes a later run of that runnable a no-op anyway.
			case -1:
				expandCard();
				mainHandler.removeCallbacks(hideRunnable);
				adListener.onError(4);
				break;
			case 3:
				// Posted on each entry into state 3, but impressionSent lets only the first post
				// send the event.
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (impressionSent.compareAndSet(false, true)) {
							AdEventHandler.getInstance().onAdEvent(adInfo, AdEvent.AD_EVENT_TRUEVIEW, null);
						}
					}
				}, countdownDelayMs);
				mainHandler.removeCallbacks(hideRunnable);
				// Re-applies the stored mute flag to the player, because setMuted before playback
				// only records the flag.
				if (muted) {
					mute();
				} else {
					unmute();
				}
				adListener.onVideoStart();
				started = true;
				coverImage.setVisibility(GONE);
				voiceImage.setVisibility(VISIBLE);
				countDownButton.setVisibility(View.VISIBLE);
				voiceImage.bringToFront();
				countDownButton.bringToFront();
				break;
			case 0:
			case 1:
			case 2:
				break;
			// Only started is cleared here. The controls stay visible.
			case 4:
				started = false;
				break;
			case 5:
			case 6:
				break;
			// Completion expands the card and cancels the pending collapse before notifying the
			// listener.
			case 7:
				expandCard();
				mainHandler.removeCallbacks(hideRunnable);
				adListener.onVideoComplete();
				break;
			default:
				break;
		}
	}
	public void setAdListener(AdActionListener adListener) {
		this.adListener = adListener;
	}

	public void setCoverListener(CoverClickListener coverClickListener) {
		this.coverListener = coverClickListener;
	}

	/**
	 * Click target for the appended close label. It forwards to the owning layout's listener, so
	 * setAdListener must have been called.
	 */
	private class CloseClickSpan extends ClickableSpan {

		TrueViewLayout layout;

		CloseClickSpan(TrueViewLayout layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.adListener.onClose();
		}

		/**
		 * Overrides the default link drawing without calling super, so the label is painted white
		 * with no link colour or underline.
		 */
		@Override
		public void updateDrawState(TextPaint p) {
			p.setColor(Color.WHITE);
		}
	}
}
