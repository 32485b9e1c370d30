/*
 * Plays a live TV channel in a 16:9 player view, with a two-page ViewPager below it: a main page
 * (LiveFragmentShowRoot) and a channel-switch page (TVLiveFragment). Stream URLs come back from
 * the main page through dataCall and go through goflvcdPlay into the player. Player events return
 * through playCall, and controller actions return through vodCall; these in turn ask the main page
 * to fetch a new format, seek, reconnect or move on. Pre-roll ads run through loadAD and
 * tpADlistload, and their countdowns are ticked by messages on myHandler; while isAdShowing is
 * true, playback is held paused. Casting goes through a ProjectionController that is created on
 * the first loaded URL and is switched by eventListener codes, and isProjetionPlay sends new URLs
 * to the cast target instead of the local player.
 */
package com.video.lizhi.future.video.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.meituan.android.walle.WalleChannelReader
import com.nextjoy.library.core.event.EventListener
import com.nextjoy.library.log.AppLogger
import com.nextjoy.library.util.NetworkUtil
import com.qamob.api.core.nativead.QaNativeAdBaseView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.play.view.TCVideoQulity
import com.video.lizhi.AppConfig2
import com.video.lizhi.R
import com.video.lizhi.future.video.fragment.LiveFragmentShowRoot
import com.video.lizhi.future.video.fragment.TVLiveFragment
import com.video.lizhi.projection.ProjectionController
import com.video.lizhi.server.entry.FlvcdDefInfo
import com.video.lizhi.server.entry.NewAdSubstituteAll
import com.video.lizhi.server.entry.TVPlayLinkItemBean
import com.video.lizhi.server.entry.TvLiveBean
import com.video.lizhi.utils.ADCallHelper
import com.video.lizhi.utils.ADQtAdutils
import com.video.lizhi.utils.ADShowVideoChanger
import com.video.lizhi.utils.BaseActivity
import com.video.lizhi.utils.DeviceUtil
import com.video.lizhi.utils.EvtRunManager
import com.video.lizhi.utils.KLOG
import com.video.lizhi.utils.PreferenceHelper
import com.video.lizhi.utils.ToastUtil
import com.video.lizhi.utils.UMUpLog
import com.video.lizhi.utils.Utils
import com.video.lizhi.utils.ad.ADData
import com.video.lizhi.utils.ad.ADUserCenterUtils
import com.video.lizhi.utils.adapter.TabAdapter
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView


import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the click listener for the two tab titles, the ad timer and the close-ad button; all of
 * them are routed through onClick.
 */
class TVLiveActivity : BaseActivity(), View.OnClickListener {
    /**
     * Its height is reset on each player mode event (2807/2808) and is first set to 16:9 of the
     * screen width in initView.
     */
    private lateinit var rl_video_root: View
    private lateinit var tv_particulars: TextView
    private lateinit var tv_exchange: TextView
    private lateinit var pg_tv_view: ViewPager
    /**
     * Main page fragment: it supplies URLs through dataCall and ad data, and it carries out the
     * seek, format, collect and reconnection requests made from this activity.
     */
    private var liveFragmentShowRoot: LiveFragmentShowRoot? = null
    private var newInstance: TVLiveFragment? = null
    /**
     * Stays null until the first non-empty URL reaches dataCall.onUrlLoaded. Paths that use it
     * with !! throw if they run before that.
     */
    var mPartiularsProjectionScreenManeger: ProjectionController? = null
    private var superVodPlayerView: MySuperPlayerView? = null
    /**
     * Index of the current channel in the channel list; setTileColor passes it to the switch page
     * so that page can show the current entry.
     */
    private var myposition = 0
    private var tabAdapter: TabAdapter? = null
    private var cpid: String = ""
    private var vid: String = ""
    /**
     * True while casting is active. Event 2003 then hands the URL to the cast target and skips the
     * local seek.
     */
    internal var isProjetionPlay = false
    /**
     * Last URL that the player reported on event 2003. It is used to replay locally when casting
     * ends, and to cast on event 2402.
     */
    private var play_url: String = ""
    /**
     * Latest progress from setUpSchedule, truncated from Long to Int. selectDefinition copies it
     * into seekTo.
     */
    private var schedule: Int = 0
    /**
     * One-shot resume position. It is set before a definition change or the end of casting,
     * applied on the next 2003 event, then cleared to 0.
     */
    private var seekTo: Int = 0
    private var formatList: FlvcdDefInfo? = null
    private var fromJson: TvLiveBean? = null
    protected var AD_timer: TextView? = null
    private var native_ad_container_cbx: QaNativeAdBaseView? = null
    private var video_container_cbx: FrameLayout? = null
    private var img_poster: ImageView? = null
    /**
     * Seconds before an ad can be closed. It is set from show_time when that is positive and is 5
     * otherwise, and each countdown tick decrements it.
     */
    private var adTimer = 5
    /**
     * Set true by tpADlistload before each ad load. The countdown text in the video-ad countdowns
     * only changes while it is true.
     */
    private var isAdTimer = false
    private var isAdDestory = false
    /**
     * While true, playback start events pause the player instead of letting the stream play under
     * the ad.
     */
    private var isAdShowing = false
    /**
     * Reset to 15 by each showTimer call, then decremented once per tick of the video-ad
     * countdowns.
     */
    private var videoAdDuration = 0
    /**
     * Filled from the ad's skip_time when show_time is positive, otherwise 0.
     */
    private var skipAdDuration = 0//业务方跳过的按钮时间
    /**
     * Nullable, but onKeyDown reads it with !!. setIsSlewing keeps it in sync with the
     * controller's lock state.
     */
    private var isLatching:Boolean? = false
    private var defName:String = "超清"
    private var format:String = ""
    companion object {
        /**
         * Builds the launch intent. The extra keys must match what initView reads, including the
         * capitalised "Iscollect". A null context throws at the !! call.
         */
        fun startActivity(
            context: Context?,
            vid: String?,
            cpid:String?,
            isCollect:String?,
            position:Int?

        ) {
            val starter = Intent(context, TVLiveActivity::class.java)
                .putExtra(
                    "vid",
                    vid
                ).putExtra("Iscollect", isCollect).putExtra("cpid",cpid).putExtra("position",position)
            context!!.startActivity(starter)
        }
    }


    /**
     * Builds both pages, registers clickCall so channel taps return here, and starts loading the
     * channel given by the intent. It depends on initView having set superVodPlayerView,
     * tabAdapter and pg_tv_view.
     */
    override fun initData() {
        super.initData()
        liveFragmentShowRoot = LiveFragmentShowRoot(dataCall,superVodPlayerView,Iscollect,myHandler)
        newInstance = TVLiveFragment.newInstance(vid, cpid)
        newInstance!!.setClickItemChange(clickCall)
        // The order of the pages matters: index 0 is the main page and index 1 is the switch page,
        // matching what setTileColor selects.
        tabAdapter!!.addFragment(liveFragmentShowRoot, "主页")
        tabAdapter!!.addFragment(newInstance, "换台")
        pg_tv_view.setAdapter(tabAdapter)
        tabAdapter!!.notifyDataSetChanged()
        liveFragmentShowRoot!!.setLiveData(vid,)
    }

    /**
     * Handles a tap in the channel list: it replaces the current channel, returns to the main page
     * and asks it to load the new vid with its follow state.
     */
    val clickCall: TVLiveFragment.ClickItemListener =
        object : TVLiveFragment.ClickItemListener {
            override fun onClickItem(cpid:String?, vid:String?, isfllow:String,position:Int) {
                Iscollect = isfllow
                // A null vid or cpid becomes the text "null" here, because Kotlin's String?.plus
                // renders null that way.
                this@TVLiveActivity.vid = vid + ""
                this@TVLiveActivity.cpid = cpid + ""
                myposition = position
                pg_tv_view!!.setCurrentItem(0)
                setTileColor(0)
                liveFragmentShowRoot!!.setLiveData(vid,Iscollect)
            }

            // Forwards a follow change made in the channel list to the main page, so both pages
            // show the same state.
            override fun onCollect(isfllow: String?) {
                liveFragmentShowRoot!!.setCollect(isfllow)
            }

        }

    /**
     * Follow flag of the current channel. It comes from the "Iscollect" extra and is replaced on
     * each channel tap.
     */
    private var Iscollect: String?=""
    /**
     * Reads the extras, binds the views and wires the callbacks. eventListener is registered here
     * and removed in onDestroy.
     */
    override fun initView() {
        super.initView()
        setSwipeBackEnable(false)
        EvtRunManager.startEvent(eventListener)
        // The !! call throws if the activity is started without extras. startActivity always adds
        // them. A missing position reads as 0.
        myposition = intent.extras!!.getInt("position")
        vid = intent.extras!!.getString(
            "vid",
            ""
        )
        cpid = intent.extras!!.getString(
            "cpid",
            ""
        )
        Iscollect = intent.extras!!.getString("Iscollect")
        // Keeps the screen on for the whole life of the window, not only during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rl_video_root = findViewById(R.id.rl_video_root)
        // Sets a 16:9 height, e.g. a screen width of 1080 gives 1080 * 9 / 16 = 607 after integer
        // division.
        rl_video_root.layoutParams.height = AppConfig2.getScreenWidth() * 9 / 16
        tv_particulars = findViewById(R.id.tv_particulars)
        tv_exchange = findViewById(R.id.tv_exchange)
        native_ad_container_cbx = findViewById(R.id.native_ad_container_cbx)
        video_container_cbx = findViewById(R.id.video_container_cbx)
        img_poster = findViewById(R.id.img_poster)
        AD_timer = findViewById(R.id.timer)
        AD_timer!!.setOnClickListener(this)
        findViewById<TextView>(R.id.close_ad).setOnClickListener(this)
        superVodPlayerView = findViewById(R.id.superVodPlayerView)
        // Both callbacks are attached before any URL is played, so the first events already reach
        // this activity.
        superVodPlayerView!!.setMyTCVodControllerLargeCallback(vodCall)
        superVodPlayerView!!.setSuperPlayEvt(playCall)
        pg_tv_view = findViewById(R.id.pg_tv_view)
        // Created empty here; initData adds the pages and attaches it to the pager.
        tabAdapter = TabAdapter(supportFragmentManager)
        tv_particulars.setOnClickListener(this)
        tv_exchange.setOnClickListener(this)

    }

    /**
     * Receives actions from the player's large controller. The empty overrides ignore their
     * events.
     */
    val vodCall: MySuperPlayerView.MyTCVodControllerLargeCallback =
        object : MySuperPlayerView.MyTCVodControllerLargeCallback {
            // Switches definition by storing the current progress in seekTo and pausing. It then
            // asks the main page for the new definition's URL. That URL comes back through
            // dataCall, and the next 2003 event seeks to the stored position.
            override fun selectDefinition(definition: String) {
                defName = definition
                seekTo = schedule
                superVodPlayerView!!.onPause()
                superVodPlayerView!!.is2003 = true
                superVodPlayerView!!.setBgImagView()
                liveFragmentShowRoot!!.setFormat(
                    definition
                )
            }

            override fun share() {}
            override fun clickShare(type: MySuperPlayerView.shareType?) {}
            override fun collect() {
                liveFragmentShowRoot!!.setCollectRespose()
            }

            // Shrinks the player first, then shows the cast picker after 1000 ms. If the
            // controller is still null when the delay ends, nothing is shown.
            override fun projectionScreen() {
                superVodPlayerView!!.settingSmallVideo()
                superVodPlayerView!!.postDelayed(Runnable {
                    if (mPartiularsProjectionScreenManeger == null) return@Runnable
                    mPartiularsProjectionScreenManeger!!.showProjection()
                }, 1000)
            }

            override fun dowload() {}
            // The extra info is set before the feedback screen opens so that it is attached to the
            // feedback.
            override fun feedback() {
                setFeedBackInfo()
                FeedBackActivity.startActivity(this@TVLiveActivity)
            }

            override fun hide() {}
            // Ignores the position and the flag and always moves on through theNextSetOf.
            override fun selectVideo(position: Int, isConstraint: Boolean) {
                theNextSetOf()
            }

            override fun clickErrorPlay(isClickError: Boolean) {
                // Asks the main page to reconnect when the user taps the error cover; this does
                // nothing if the page is not built yet.
                liveFragmentShowRoot?.reconnection()
            }

            override fun setUpSchedule(schedule: Long, maxSchedule: Long) {
                this@TVLiveActivity.schedule = schedule.toInt() //当前的时间
                liveFragmentShowRoot?.setLiveTime(schedule, maxSchedule) //最大的时间
            }

            override fun setCalculateSeek(position: Int) {}

            override fun clickGoPlay() {}
            override fun fullScreen(isSetFull: Boolean) {}
            override fun setIsSlewing(isslewing: Boolean) {
                this@TVLiveActivity.isLatching = isslewing
            }

            // Reports a failed load to the main page with false, the same way an empty URL is
            // reported in onUrlLoaded.
            override fun upError() {
                liveFragmentShowRoot!!.upLoad(false)
            }

            override fun onPause() {
            }
        }

    /**
     * Maps player event codes to actions; codes that are not listed are ignored.
     */
    val playCall:SuperPlayerView.SuperPlayEvt=object :SuperPlayerView.SuperPlayEvt{
        override fun playChangger(eventCode: Int) {

            when (eventCode) {
                // Reports success to the main page first. If an ad is up, it pauses and stops
                // there. Otherwise it records the URL and either sends it to the cast target or
                // updates the controller and applies any pending seek.
                2003 -> {
                    liveFragmentShowRoot?.upLoad(true)
                    if (isAdShowing) {
                        superVodPlayerView?.onPause()
                        return
                    }
                    play_url = superVodPlayerView?.videoURL.toString()
                    if (isProjetionPlay) {
                        // The controller is built in onUrlLoaded before goflvcdPlay starts the
                        // stream, so it is set by the time this event arrives for such a stream.
                        mPartiularsProjectionScreenManeger!!.playOnProjection(superVodPlayerView?.videoURL, null)
                        return
                    }
                    mPartiularsProjectionScreenManeger!!.updateUrl(superVodPlayerView?.videoURL, null)
                    //投射直接加载网络视频，没有播放事件
                    if (seekTo > 0) {
                        // Example: a definition change at progress 125 stores seekTo = 125; this
                        // call seeks there, and the reset stops later 2003 events from seeking
                        // again.
                        liveFragmentShowRoot?.setSeek(seekTo)
                        seekTo = 0
                    }
                }
                -2301 -> {
                    superVodPlayerView?.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR)
                }
                // Gives the player root the portrait width as its height, shows the controls after
                // one second, hides the cast UI and system bars, logs the change and clears any ad
                // views.
                2807 -> {
                    rl_video_root.layoutParams.height = AppConfig2.getPortraitWidth()
                    myHandler.sendEmptyMessageDelayed(
                        VIEW_PLAY_SHOW_CONSOLE,
                        1000L
                    )
                    mPartiularsProjectionScreenManeger?.hideScreen()
                    hideNavigationBar()
                    UMUpLog.upLog(this@TVLiveActivity, "play_sertting_landscape")
                    findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViews()
                    findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViewsInLayout()
                }
                // Restores the 16:9 height from the window width, shows the controls after one
                // second, hides the controller and the cast UI, and clears ad views.
                2808 -> {
                    rl_video_root.layoutParams.height =
                        AppConfig2.getWindowWidth() * 9 / 16
                    myHandler.sendEmptyMessageDelayed(
                        VIEW_PLAY_SHOW_CONSOLE,
                        1000L
                    )
                    superVodPlayerView?.hideControl()
                    mPartiularsProjectionScreenManeger?.hideScreen()
                    UMUpLog.upLog(this@TVLiveActivity, "play_sertting_window")
                    findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViews()
                    findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViewsInLayout()
                }
                2103 -> {
                    // Only acts when the network type is "not_net" or "normal". Any other type
                    // leaves the player as it is.
                    if (NetworkUtil.getNetworkType(this@TVLiveActivity) == "not_net" || NetworkUtil.getNetworkType(this@TVLiveActivity) == "normal") {
                        ToastUtil.showCenterToast("视频加载失败，请检查网络后重试")
                        superVodPlayerView?.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR)
                        superVodPlayerView?.onPause()
                    }
                }
                2006 -> {
                    theNextSetOf()
                }
                -2305 -> {
                    superVodPlayerView?.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR)
                    if (superVodPlayerView?.playMode != 1) {
                        AppLogger.d("先强行转换为竖屏显示")
                        superVodPlayerView?.settingSmallVideo()
                    }
                }
            }
        }

    }
    private var nativeUnifiedADData: NativeUnifiedADData? = null
    /**
     * Message codes handled by myHandler for controller and system-bar work; they are kept apart
     * from the ad codes further down.
     */
    private val VIEW_PLAY_HIDE_BAR = 18003
    private val VIEW_PLAY_ISACROSS_HIDE_BAR = 18004
    private val VIEW_PLAY_GO_NEWXT = 18005
    private val VIEW_PLAY_SHOW_CONSOLE = 18006
    private val SELECT_VIDEO_POSITION = 18007
    /**
     * Attaches the channel, vid, os 1 and the stored city (default "-1") to the feedback SDK. The
     * channel comes from Walle, falling back to DeviceUtil with "4" when Walle returns empty. A
     * JSONException is only printed, so feedback still opens.
     */
    private fun setFeedBackInfo() {
        try {
            val extInfo = JSONObject()
            if (TextUtils.isEmpty(WalleChannelReader.getChannel(AppConfig2.getAppContext()))) {
                extInfo.put(
                    "channel",
                    DeviceUtil.getChannelName(AppConfig2.getAppContext(), "4")
                )
            } else {
                extInfo.put(
                    "channel",
                    WalleChannelReader.getChannel(AppConfig2.getAppContext())
                )
            }
            extInfo.put("Vid", vid)
            extInfo.put("os", 1)
            extInfo.put("city", PreferenceHelper.ins().getStringShareData("city_sort", "-1"))
            FeedbackAPI.setAppExtInfo(extInfo)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the main page to move on with setSpik(-2). It is reached from selectVideo, event 2006
     * and VIEW_PLAY_GO_NEWXT.
     */
    fun theNextSetOf() {
        liveFragmentShowRoot!!.setSpik(-2)
    }

    /**
     * Entry point for every stream URL, both those the main page fetches and those replayed after
     * casting ends.
     */
    val dataCall: LiveFragmentShowRoot.DataCallback =
        object : LiveFragmentShowRoot.DataCallback {
            override fun onUrlLoaded(
                url: String,
                mHeader: HashMap<String, String>?,
                mTSHeader: HashMap<String, String>?,
                formatList: FlvcdDefInfo,
                isUseServer: String,
            ) {
                // An empty URL is treated as a failed load, and the player is left as it was.
                if (TextUtils.isEmpty(url)) {
                    liveFragmentShowRoot!!.upLoad(false)
                    return
                }
                KLOG.e("获取当前url和清晰度" + url + "-----" + formatList.def)
                this@TVLiveActivity.format = formatList.def
                this@TVLiveActivity.formatList = formatList
                // Created once and reused for later URLs. It needs rl_live_root and
                // rl_screen_layout in the layout; the !! call throws if rl_screen_layout is
                // absent.
                if (mPartiularsProjectionScreenManeger == null) {
                    mPartiularsProjectionScreenManeger = ProjectionController(
                        this@TVLiveActivity,
                        findViewById<RelativeLayout>(R.id.rl_live_root),
                        superVodPlayerView,
                        findViewById<View>(R.id.rl_screen_layout)!!
                    )
                }
                val playerModel = SuperPlayerModel()
                playerModel.videoURL = url
                playerModel.title = formatList.title
                playerModel.mHeader = mHeader
                playerModel.mTSHeader = mTSHeader
                // "1" turns server play on and any other non-empty value turns it off. An empty
                // flag leaves the model's default.
                if (!TextUtils.isEmpty(isUseServer)) {
                    playerModel.isSerVerPlay = TextUtils.equals(isUseServer, "1")
                }
                goflvcdPlay(playerModel, formatList)
            }

            // Only logs the code and shows the error cover; nothing retries on its own.
            override fun onLoadFailed(errorCode: Int) {
                KLOG.e("打印直播流获取失败" + errorCode);
                superVodPlayerView!!.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR)
            }
        }

    /**
     * Builds the quality menu from defs through Utils.selectDef, starts playback, and then passes
     * the list with selectPosition. Each entry's url is left empty because a menu pick goes
     * through selectDefinition and setFormat to fetch a new URL. Example: three defs give three
     * entries, with selectPosition passed alongside them.
     */
    fun goflvcdPlay(superPlayerModelV3: SuperPlayerModel, defList: FlvcdDefInfo) {
        defList.def
        val selectPosition = defList.selectPosition
        val videoQualityListV3 = ArrayList<TCVideoQulity>()
        for (d in defList.defs) {
            val def: TVPlayLinkItemBean.url_listItem = Utils.selectDef(d)
            val video = TCVideoQulity()
            video.name = def.def_rate
            video.title = def.def_name
            video.url = ""
            videoQualityListV3.add(video)
        }
        superVodPlayerView!!.playWithMode(
            superPlayerModelV3,
            0,
            0,
            0,
            false
        )
        superVodPlayerView!!.setVideoQualityList(
            videoQualityListV3,
            selectPosition,
            false
        )
    }

    /**
     * Receives app-wide events. Each event goes to the main page first, then the cast codes are
     * handled here.
     */
    internal var eventListener: EventListener =
        object : EventListener {
            override fun handleMessage(
                code: Int,
                arg1: Int,
                arg2: Int,
                obj: Any?,
            ) {
                liveFragmentShowRoot!!.eventListener(code, arg1, arg2, obj)
                when (code) {
                    67585 -> {
                        // Returns until both the controller and the player exist. A second 67585
                        // while already casting is also ignored by the check that follows.
                        if (mPartiularsProjectionScreenManeger == null || superVodPlayerView == null) return
                        if (!isProjetionPlay) {
                            isProjetionPlay = true
                            mPartiularsProjectionScreenManeger!!.hideScreen()
                            //暂停播放器进行后台投射
                            superVodPlayerView!!.resetPlayer()
                            // obj must be a String here; any other type throws ClassCastException
                            // at the cast.
                            superVodPlayerView!!
                                .setProjection(obj as String, object : MySuperPlayerView.projetionCallBack {
                                    override fun selectDeiv() {
                                        mPartiularsProjectionScreenManeger!!.showProjection()
                                        isProjetionPlay = true
                                    }

                                    override fun selectMalv(defBean: TCVideoQulity) {
                                        ToastUtil.showToast("正在为您切换清晰度...")
                                        isProjetionPlay = true
                                        liveFragmentShowRoot!!.setFormat(defBean.name)
                                    }

                                    // Ends casting: it takes the cast position as seekTo, removes
                                    // the cast overlay, and replays the last URL with server flag
                                    // "1" so that the next 2003 event seeks back to the position.
                                    // If no URL has played yet, it simply resumes.
                                    override fun delect() {
                                        isProjetionPlay = false
                                        val b = mPartiularsProjectionScreenManeger!!.position
                                        superVodPlayerView!!.delectProjection()
                                        seekTo = b.toInt()
                                        if (!TextUtils.isEmpty(play_url)) {
                                            // formatList is set by the same onUrlLoaded call that
                                            // leads to play_url being filled, so it is non-null
                                            // whenever play_url is non-empty.
                                            dataCall.onUrlLoaded(play_url, null, null, formatList!!, "1")
                                        } else {
                                            superVodPlayerView!!.onResume()
                                        }
                                        mPartiularsProjectionScreenManeger!!.hideScreen()
                                        mPartiularsProjectionScreenManeger!!.stopSearch()
                                        ToastUtil.showBottomToast("投射关闭")
                                    }

                                    override fun backDeiv(defBean: TCVideoQulity) {
                                        isProjetionPlay = true
                                    }

                                    // While casting, volume is clamped to 0..100 and rounded down
                                    // to a step of 5, e.g. 47 becomes 45 and 130 becomes 100. When
                                    // not casting, it is passed on unchanged.
                                    override fun volume(volume: Int) {
                                        var volume = volume
                                        if (isProjetionPlay) {
                                            if (volume > 100) {
                                                volume = 100
                                            } else if (volume < 0) {
                                                volume = 0
                                            } else {
                                                volume = volume / 5 * 5
                                            }
                                        }
                                        mPartiularsProjectionScreenManeger!!.setVolume(volume)
                                    }

                                    // Seeks are forwarded only while casting and are dropped
                                    // otherwise.
                                    override fun schedule(scheduleSeconds: Int) {
                                        if (isProjetionPlay) {
                                            mPartiularsProjectionScreenManeger!!.seekTo(scheduleSeconds)
                                        }
                                    }
                                })
                        }
                    }
                    // Stops casting from outside the player, resumes local playback and stops the
                    // device search.
                    67586 -> {
                        objectionPlayStop()
                        mPartiularsProjectionScreenManeger?.stopSearch()
                        isProjetionPlay = false
                    }

                    // Casts the last reported URL. The !! call throws if no URL has been loaded
                    // yet.
                    2402 -> {
                        mPartiularsProjectionScreenManeger!!.playOnProjection(play_url, null)
                    }
                    else -> {}
                }
            }
        }

    /**
     * Clears the cast flag before resuming, so the next 2003 event plays locally instead of
     * casting.
     */
    fun objectionPlayStop() {
        isProjetionPlay = false
        superVodPlayerView!!.onResume()
        superVodPlayerView!!.delectProjection()
    }

    /**
     * Drops every pending ad tick so that no countdown fires after the failure, then posts
     * AD_ERROR, which dismisses the ad and resumes playback.
     */
    fun adError() {
        isAdShowing = false
        myHandler.removeMessages(AD_ERROR)
        myHandler.removeMessages(AD_TIMER)
        myHandler.removeMessages(AD_TIMER_VIDEO)
        myHandler.removeMessages(AD_TIMER_VIDEO_DURATION)
        myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION)
        myHandler.sendEmptyMessage(AD_ERROR)
    }

    /**
     * The tab titles switch pages. The close button ends the ad at once: it stops both countdowns,
     * hides the timer, clears the container, resumes the player and destroys any stored native ad
     * data. The video-ad countdown reaches this same path through performClick.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.tv_particulars -> setTileColor(0)
            R.id.tv_exchange -> {
                setTileColor(1)
            }
            com.video.wanmei.R.id.close_ad -> {
                myHandler.sendEmptyMessage(AD_DISSMISS)
                findViewById<TextView>(R.id.close_ad).visibility = View.INVISIBLE
                isAdShowing = false
                AppLogger.d("ADTIME---1177")
                myHandler.removeMessages(AD_TIMER_VIDEO_DURATION)
                myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION)
                AD_timer!!.visibility = View.GONE
                findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViews()
                superVodPlayerView!!.onResume()
                nativeUnifiedADData?.destroy()
            }
        }
    }

    /**
     * Type 0 selects the main page; any other value selects the switch page and tells it the
     * current channel. The chosen title is highlighted and the other is greyed.
     */
    fun setTileColor(type: Int) {
        if (type == 0) {
            pg_tv_view!!.setCurrentItem(0)
            tv_particulars!!.setTextColor(Color.parseColor("#557BE6"))
            tv_exchange!!.setTextColor(Color.parseColor("#666666"))
        } else {
            pg_tv_view!!.setCurrentItem(1)

            tv_particulars!!.setTextColor(Color.parseColor("#666666"))
            tv_exchange!!.setTextColor(Color.parseColor("#557BE6"))
            newInstance!!.setCurrentTv(cpid, vid, myposition)

        }
    }

    /**
     * Holds playback and clears old ad ticks before anything loads. It then fills the main page's
     * bottom ad slot and reads the pre-roll data. Missing data or a missing code_list goes
     * straight to adError.
     */
    private fun loadAD() {
        isAdShowing = true
        myHandler!!.removeMessages(AD_TIMER)
        AppLogger.d("测试remove", "remove4")
        myHandler!!.removeMessages(AD_TIMER_VIDEO)
        myHandler!!.removeMessages(AD_TIMER_VIDEO_DURATION)
        myHandler!!.removeMessages(SKIP_TIMER_VIDEO_DURATION)
        AD_timer!!.visibility = View.GONE
        findViewById<FrameLayout>(R.id.rl_Ad_video).visibility = View.INVISIBLE
        superVodPlayerView!!.onPause()
        ADUserCenterUtils.ins()
            .loadAllAdList(this, liveFragmentShowRoot!!.getAdBomViewGrop())
        val playerBean :ADData? = liveFragmentShowRoot!!.adData
        if (playerBean == null || playerBean.code_list == null) {
            adError()
            return
        }
        // Example: show_time 8 and skip_time 3 give adTimer 8 and skipAdDuration 3; a show_time of
        // 0 falls back to 5 and 0.
        if (playerBean.show_time > 0) {
            adTimer = playerBean.show_time
            skipAdDuration = playerBean.skip_time
        } else {
            adTimer = 5
            skipAdDuration = 0
        }
        findViewById<TextView>(R.id.close_ad).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViews()
        findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViewsInLayout()
        tpADlistload(playerBean, playerBean.code_list, true)
    }

    /**
     * Tries the providers one after another. It takes the first entry, removes it and loads it; on
     * failure, showCall calls this again with the shorter list. An empty or null list reports
     * showError, which dismisses the ad and resumes. Because the removal changes
     * playerBean.code_list itself, a later load with the same ADData sees only the untried
     * entries.
     */
    fun tpADlistload(playerBean: ADData, tpAdList: ArrayList<NewAdSubstituteAll>?, isPreRoll: Boolean) {
        if (tpAdList == null || tpAdList.size == 0) {
            adShowVideoChanger.showError("")
            return
        }
        val adBean = tpAdList[0]
        val companyId = tpAdList[0].ad_company_id
        tpAdList.remove(adBean)
        AppLogger.d("打印前贴广告" + companyId)
        val showCall: ADCallHelper = object : ADCallHelper(adShowVideoChanger) {
            override fun showError(str: String) {
                super.showError(str)
                KLOG.e("logADs----失败选集 AD$str")
                tpADlistload(playerBean, tpAdList, isPreRoll)
            }
        }
        // Created on the first ad load and reused for later ones.
        if (mQtAdutils == null) {
            mQtAdutils = ADQtAdutils()
        }
        isAdTimer = true
        isAdDestory = false
        mQtAdutils?.loadAds(
            this, companyId, adBean, playerBean, showCall,
            findViewById<View>(R.id.rl_Ad_video) as FrameLayout?,
            false,
            native_ad_container_cbx, img_poster, video_container_cbx, isPreRoll
        )
    }

    private var mQtAdutils: ADQtAdutils? = null
    private val LODING_END = 1701
    private val SHOW_HIT = 1702
    /**
     * Codes for the ad countdowns and ad dismissal that myHandler handles.
     */
    private val AD_TIMER = 1101
    private val AD_DISSMISS = 1887 //直接隐藏广告 进入播放视频
    private val AD_ERROR = 1102
    private val AD_TIMER_VIDEO = 1103
    private val AD_TIMER_VIDEO_DURATION = 1104
    private val SKIP_TIMER_VIDEO_DURATION = 1105
    private val LOAD_AD = 1180
    /**
     * Handler() binds to the thread that builds the activity, so every tick and UI change below
     * runs there. Each countdown removes its pending copy before posting the next 1000 ms tick, so
     * at most one tick of each kind is queued.
     */
    internal var myHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                VIEW_PLAY_HIDE_BAR -> hideNavigationBar()
                VIEW_PLAY_GO_NEWXT -> theNextSetOf()
                VIEW_PLAY_ISACROSS_HIDE_BAR -> if (superVodPlayerView!!.playMode == 1) {
                    superVodPlayerView!!.hideControl()
                }
                // playMode 1 shows the small controller; any other mode shows the large one.
                VIEW_PLAY_SHOW_CONSOLE -> {
                    if (superVodPlayerView!!.playMode != 1) {
                        AppLogger.d("横屏显示")
                        superVodPlayerView!!.mMyControllerlarge.show()
                    } else {
                        AppLogger.d("竖屏显示")
                        superVodPlayerView!!.mMyTCVodControllerSmall.show()
                    }
                }
                // Countdown for image ads. Starting from 5, it shows 5 down to 0 once a second,
                // and the tick that finds 0 dismisses the ad and resumes the player.
                AD_TIMER -> {
                    if (isFinishing) return
                    AD_timer!!.visibility = View.VISIBLE
                    AD_timer!!.text = adTimer.toString() + " 秒"
                    if (adTimer == 0) {
                        sendEmptyMessage(AD_DISSMISS)
                        removeMessages(AD_TIMER)
                        isAdShowing = false
                        AppLogger.d("ADTIME---1132")
                        AD_timer!!.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViews()
                        superVodPlayerView!!.onResume()
                        return
                    } else {
                        adTimer--
                        removeMessages(AD_TIMER)
                        sendEmptyMessageDelayed(AD_TIMER, 1000)
                    }
                }
                // First phase of a video ad: it shows the remaining duration and the seconds until
                // the ad can be closed. With a duration of 15 and adTimer 5, the ticks show 15|5
                // down to 11|1. The next tick shows "10 | 关闭", reveals the close button and hands
                // over to AD_TIMER_VIDEO_DURATION, which continues from 9.
                AD_TIMER_VIDEO -> {
                    if (isFinishing) return
                    AD_timer!!.visibility = View.VISIBLE
                    AppLogger.d("测试remove", "isAdTimer==$isAdTimer")
                    if (isAdTimer) {
                        if (adTimer <= 0) {
                            if (videoAdDuration >= 0) {
                                AD_timer!!.text = "$videoAdDuration | 关闭"
                            } else {
                                AD_timer!!.visibility = View.GONE
                            }
                            videoAdDuration--
                            AppLogger.d("测试remove", "remove1")
                            removeMessages(AD_TIMER_VIDEO)
                            removeMessages(AD_TIMER_VIDEO_DURATION)
                            sendEmptyMessageDelayed(AD_TIMER_VIDEO_DURATION, 1000)
                            findViewById<TextView>(R.id.close_ad).visibility = View.VISIBLE
                            return
                        } else {
                            AD_timer!!.text = "$videoAdDuration | ${adTimer}秒可关闭"
                            adTimer--
                            videoAdDuration--
                        }
                    }
                    AppLogger.d("测试remove", "remove2")
                    removeMessages(AD_TIMER_VIDEO)
                    AppLogger.d("测试remove", "send1")
                    sendEmptyMessageDelayed(AD_TIMER_VIDEO, 1000)
                }
                // Second phase: it counts the duration down once a second, e.g. 9 to 0. At 0 it
                // clicks close_ad, so the ad ends by the same path as a user tap.
                AD_TIMER_VIDEO_DURATION -> {
                    if (isFinishing) return
                    if (isAdTimer) {
                        if (videoAdDuration >= 0) {
                            AD_timer!!.text = "$videoAdDuration | 关闭"
                        } else {
                            AD_timer!!.visibility = View.GONE
                        }
                        if (videoAdDuration <= 0) {
                            AD_timer!!.text = "0 | 关闭"
                            removeMessages(AD_TIMER_VIDEO_DURATION)
                            findViewById<TextView>(R.id.close_ad).performClick()
                            return
                        } else {
                            videoAdDuration--
                        }
                    }
                    removeMessages(AD_TIMER_VIDEO_DURATION)
                    sendEmptyMessageDelayed(AD_TIMER_VIDEO_DURATION, 1000)
                }
                // Reveals the close button without touching the countdowns.
                SKIP_TIMER_VIDEO_DURATION -> {
                    removeMessages(SKIP_TIMER_VIDEO_DURATION)
                    findViewById<TextView>(R.id.close_ad).visibility = View.VISIBLE
                }
                // Common exit after a failed ad: it dismisses the ad, hides the timer, clears the
                // flag and the container, and resumes the player.
                AD_ERROR -> {
                    sendEmptyMessage(AD_DISSMISS)
                    AD_timer!!.visibility = View.GONE
                    isAdShowing = false
                    AppLogger.d("ADTIME---1133")
                    findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViews()
                    superVodPlayerView!!.onResume()
                }
                LOAD_AD -> loadAD()
                // Same guard as playCall's 2003 branch: a start event arriving while an ad is up
                // is paused.
                2003 -> if (isAdShowing) {
                    if (superVodPlayerView != null) superVodPlayerView!!.onPause()
                }
            }
        }
    }
    /**
     * Callbacks from the ad loaders that drive the countdowns and the dismissal.
     */
    internal var adShowVideoChanger:ADShowVideoChanger =object :ADShowVideoChanger{
        // Resets the video duration to 15 and clears every ad tick. It then starts the image
        // countdown for adType 1 or the video countdown for any other type, with the close button
        // hidden until the countdown reveals it.
        override fun showTimer(adType: Int, second: Int) {
            KLOG.e("广告展示")
            videoAdDuration = 15
            isAdShowing = true
            myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION)
            myHandler.removeMessages(AD_TIMER_VIDEO_DURATION)
            myHandler.removeMessages(AD_TIMER_VIDEO)
            myHandler.removeMessages(AD_ERROR)
            myHandler.removeMessages(AD_TIMER)
            if (adType == 1) {
                myHandler.sendEmptyMessage(AD_TIMER)
            } else {
                myHandler.sendEmptyMessage(AD_TIMER_VIDEO)
            }
            findViewById<TextView>(R.id.close_ad).visibility = View.INVISIBLE
        }

        // A provider failure that reaches this point ends the ad through adError. tpADlistload
        // only sends it here once its list is empty.
        override fun showError(str: String) {
            myHandler.sendEmptyMessage(AD_DISSMISS)
            adError()
        }

        // Fires when the video ad finishes on its own. It stops both countdowns and resumes the
        // player without waiting for the timer.
        override fun videoOver() {
            myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION)
            myHandler.removeMessages(AD_TIMER_VIDEO)
            myHandler.removeMessages(AD_TIMER_VIDEO_DURATION)
            myHandler.sendEmptyMessage(AD_DISSMISS)
            isAdShowing = false
            isAdDestory = true
            AD_timer!!.visibility = View.GONE
            findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViews()
            superVodPlayerView!!.onResume()
            findViewById<TextView>(R.id.close_ad).visibility = View.INVISIBLE
        }

        override fun videoCBXOver(ad: com.qamob.api.core.nativead.a_2?) {
            TODO("Not yet implemented")
        }

        // Keeps the native ad data so that close_ad can destroy it; a null value leaves the
        // previous one in place.
        override fun videoCSJOver(data: NativeUnifiedADData?) {
            data?.run {
                nativeUnifiedADData=data
            }
        }
    }
    /**
     * Hides the system bars for the full-screen player and blacks the window background. On API 19
     * and up it uses sticky immersive mode, where a swipe shows the bars only briefly. Any
     * exception is swallowed.
     */
    fun hideNavigationBar() {
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                val v = window.decorView
                v.systemUiVisibility = View.GONE
                window.decorView
                    .setBackgroundColor(Color.parseColor("#000000"))
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                val decorView = window.decorView
                val uiOptions =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                decorView.systemUiVisibility = uiOptions
                window.decorView
                    .setBackgroundColor(Color.parseColor("#000000"))
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tv_live_az
    }

    /**
     * Back in playMode 2 leaves full screen, unless the controller is locked, in which case it
     * shows a toast; either way the key is consumed. Otherwise, an open selection window is closed
     * first; with none open, the player is paused and the activity finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
            if (superVodPlayerView!!.playMode == 2) { //退出全屏
                if (isLatching!!) {
                    ToastUtil.showToast("请先解除控制台锁")
                } else {
                    superVodPlayerView!!.mMyControllerlarge.backWindow()
                }
                return true
            } else {
                if (!(liveFragmentShowRoot == null)) {
                    if (liveFragmentShowRoot!!.selectWindow != null && liveFragmentShowRoot!!.selectWindow!!.isShowing()) { //做踢下选集
                        liveFragmentShowRoot!!.selectWindow!!.dismiss()
                        return true
                    }
                }
                superVodPlayerView!!.onPause()
                if (!isFinishing) finish()
                return super.onKeyDown(keyCode, event)
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Pauses the stream whenever the activity leaves the foreground; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        superVodPlayerView!!.onPause()
    }

    /**
     * Hides the system bars again on return while in playMode 2, since they can reappear while the
     * activity is stopped.
     */
    override fun onRestart() {
        super.onRestart()
        if (superVodPlayerView!!.playMode == 2) {
            hideNavigationBar()
        }
    }

    override fun onResume() {
        super.onResume()
        superVodPlayerView!!.onResume()

    }


    /**
     * Regaining focus in playMode 2 hides the bars again after dialogs or system UI have shown
     * them.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (superVodPlayerView != null) if (superVodPlayerView!!.playMode == 2) {
            hideNavigationBar()
        }
    }

    /**
     * Removes the listener added in initView so that app-wide events no longer reach this finished
     * activity, then releases the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        EvtRunManager.delect(eventListener)
        superVodPlayerView!!.resetPlayer()
        superVodPlayerView!!.release()
        superVodPlayerView!!.resetPlayer()
    }
}
