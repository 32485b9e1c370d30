/*
 * Sends a DownBean down one of two download paths based on its dloadType. Type 0 goes to
 * M3U8Downloader, either at once when isSafety is set or after a DowloadJudgeUtils check whose
 * safety() callback starts it. Type 1 is first resolved through TVFenduanDowloadUtils. The result
 * is either a URL list for DowloadSectionUtils or one URL that turns the bean into type 0 and
 * rewrites the stored info list. When a section download finishes, matching list entries are
 * marked status 3 and the next status-0 entry is started, so the downloads run one after another.
 */
package com.video.lizhi.utils

import android.app.Activity
import android.text.TextUtils
import com.nextjoy.library.core.event.MessageCenter
import com.nextjoy.library.log.AppLogger
import com.video.lizhi.future.main.acitivity.MainActivity
import com.video.lizhi.utils.crack.crackUtils.DLCallback
import com.video.lizhi.utils.dowload.DowloadJudgeUtils
import java.util.LinkedList
import jaygoo.library.m3u8downloader.bean.DownBean
import jaygoo.library.m3u8downloader.bean.M3U8Task
import jaygoo.library.m3u8downloader.d_2
import jaygoo.library.m3u8downloader.M3U8Downloader
import jaygoo.library.m3u8downloader.g_2

class DowloadTransferUtils private constructor(){
    /**
     * Null until setError is called; the failure paths below report to it.
     */
    private var mMyErrorChangger : d_2? = null
    private var error:String=""
    private var instance: DowloadTransferUtils? = null
    private var isLoade = true

    private var number: Int = 0
    fun setError(error: d_2) {
        mMyErrorChangger = error
    }
    /**
     * Called from outside for a new bean, and again from onFinish to start the next queued bean.
     */
    fun DowloadTruns(mDownBean: DownBean, mContext: Activity) {

        // Runs the stop calls before anything starts, so the section downloader's DStop happens
        // before a new bean is handed on.
        dStop()
        // The section downloader is fetched lazily from MainActivity on first use and then kept.
        if(dowloadUtils==null){
            dowloadUtils = MainActivity.dowloadSectionUtils
        }
            //下载M3U8链接
            if (mDownBean.dloadType == 0) {
                KLOG.e("走M3U8下载")
                // Beans already marked safe skip the judge step; otherwise the same start happens
                // inside the safety() callback.
                if(mDownBean.isSafety) {

                    if (!M3U8Downloader.getInstance().b()) {
                        M3U8Downloader.getInstance().b(mDownBean)
                    }
                }else{
                    // nextOrretry is a shared counter in DowloadJudgeUtils; each judge or failure
                    // attempt increments it before passing it on.
                    DowloadJudgeUtils.nextOrretry++
                   DowloadJudgeUtils.DowloadJudgeUtilsDL(mDownBean.path, DowloadJudgeUtils.nextOrretry,mDownBean, mMyErrorChangger,object : DowloadJudgeUtils.IsSafety {
                       override fun safety() {
                           if (!M3U8Downloader.getInstance().b()) {
                               M3U8Downloader.getInstance().b(mDownBean)
                           }
                       }
                   },mContext)
                }
            } else if (mDownBean.dloadType == 1) {
                KLOG.e("走M3U8下载判断-")
                // Type 1 beans start resolution at index 0; any other dloadType does nothing
                // beyond the stop above.
                DowloadVideo(mDownBean, 0,mContext)
            }


    }
    private var dowloadUtils: DowloadSectionUtils?=null
        /**
         * Set to 1 by section progress and back to 0 on finish.
         */
        private var dowloadType = 0
    /**
     * Retry beans reuse their stored path as a one-element list; the others are resolved by
     * quality and site, with the outcome arriving in callBack. mDnumber_start is only logged.
     */
    fun DowloadVideo(mDownBean: DownBean, mDnumber_start: Int,
                     mContext: Activity) {



        if (mDownBean.isRetryType) {
            if (!TextUtils.isEmpty(mDownBean.path)) {
                val list = ArrayList<String>()
                list.add(mDownBean.path)


                dowLoadVideo(mDownBean, list,mContext)
            } else {
                // A retry bean with an empty path reports code 2001 and starts nothing.
                mMyErrorChangger?.error("2001")
            }
            return
        }
        KLOG.e("导入下载" + mDownBean.wurl + "----" + mDownBean.vquatly + "---"
                + mDnumber_start + "---" + mDownBean.site)
        var callBack = object : DLCallback {

            override fun flvcdError(errorCode: Int, sourceName: String?) {

                // A failed resolution counts as one more attempt and goes to notSafety with the
                // raised counter.
                KLOG.e("下载破解失败"+errorCode)
                DowloadJudgeUtils.nextOrretry++
                DowloadJudgeUtils.notSafety(mDownBean,DowloadJudgeUtils.nextOrretry,mMyErrorChangger,mContext)
            }

            override fun flvcdPlay(durl: List<String>) {
                // A resolved URL list goes straight to the section download.
                dowLoadVideo(mDownBean, durl,mContext)
            }

            override fun flvcdrest(url: String?) {

                // A null or empty URL is treated as a resolution failure with code 100088.
                if (TextUtils.isEmpty(url)) {
                    flvcdError(100088, "地址异常")
                    return
                }

                // URLs containing this marker are dropped with no error reported and no download
                // started.
                if (url!!.contains("test.com")) {
                    return
                }
                // A single resolved URL switches the bean to the M3U8 path and stores it in both
                // path and surl.
                mDownBean.dloadType = 0
                KLOG.e("AAstart downloading 获取path地址" + mDownBean.path)
                mDownBean.path = url
                KLOG.e("222AAstart downloading 获取path地址" + url)
                mDownBean.surl = url
                //更新列表info
                val infoList = DLUtils.ins().downLoadInfo
                // Every entry with the same wurl is replaced by this bean; e.g. with entries A, B,
                // C where only B matches, index 1 becomes mDownBean.
                var i = 0
                for (bean in infoList) {
                    if (bean.wurl.equals(mDownBean.wurl)) {
                        infoList.set(i, mDownBean)
                    }
                    i++
                }

                // The edited list is assigned back through the downLoadInfo setter.
                DLUtils.ins().downLoadInfo = infoList

                // Same safe or judge branching as the type 0 case in DowloadTruns.
                if(mDownBean.isSafety) {
                if (!M3U8Downloader.getInstance().b()) {
                    M3U8Downloader.getInstance().b(mDownBean)
                }
            }else{
                DowloadJudgeUtils.nextOrretry++
                DowloadJudgeUtils.DowloadJudgeUtilsDL(mDownBean.path, DowloadJudgeUtils.nextOrretry,mDownBean, mMyErrorChangger,object : DowloadJudgeUtils.IsSafety {
                    override fun safety() {
                        if (!M3U8Downloader.getInstance().b()) {
                            M3U8Downloader.getInstance().b(mDownBean)
                        }
                    }
                },mContext)
            }
            }
        }
        TVFenduanDowloadUtils(mContext).initForMatList(mDownBean.vquatly,callBack, mDownBean, mDownBean.site)
    }




    fun dowLoadVideo(mDownBean: DownBean, durl: List<String>,
                        mContext: Activity) {
        // An exception thrown in the judge step is only logged, and execution then continues to
        // the section download below.
        try {
        // Unsafe beans are first judged on durl[0]; safety() sets isSafety and re-enters, which
        // then falls through to the section download. An empty durl counts as another attempt and
        // goes to notSafety with the new counter.
        if(!mDownBean.isSafety) {
            if (durl.isEmpty()) {
                DowloadJudgeUtils.nextOrretry++
                DowloadJudgeUtils.notSafety(mDownBean,DowloadJudgeUtils.nextOrretry,mMyErrorChangger,mContext)
                return
            }
            DowloadJudgeUtils.nextOrretry++
            DowloadJudgeUtils.DowloadJudgeUtilsDL(durl[0], DowloadJudgeUtils.nextOrretry,mDownBean, mMyErrorChangger,object : DowloadJudgeUtils.IsSafety {
                override fun safety() {
                    mDownBean.isSafety=true
                    dowLoadVideo(mDownBean,durl,mContext)
                }
            },mContext)
            return

        }}catch (e:Exception){
            KLOG.e("打印异常--"+e.message)
        }
        // Callbacks from DowloadSectionUtils for this bean.
        val callBack: DowloadSectionUtils.DCallBack = object : DowloadSectionUtils.DCallBack {
            override fun onError() {
                // Reports failure with the bean's vmname.
                mMyErrorChangger!!.error("下载播放文件失败",mDownBean.vmname)
            }

            override fun onFinish() {
                dowloadType = 0
                KLOG.e("下载成功" + this)
                MessageCenter.getInstance().sendMessage(20488, 0, 0, mDownBean.wurl)
                //更新列表info
                val infoList: LinkedList<DownBean> = DLUtils.ins().downLoadInfo
                // Only unfinished type 1 entries with this wurl are marked status 3, with the size
                // of the directory built from g_2.c() and the entry's vname.
                for (i in infoList.indices) {
                    //找到当前下载视频第i同层视频且下载一致
                    if (infoList[i].status != 3 && infoList[i].dloadType==1&&infoList[i].wurl == mDownBean.wurl) {
                        AppLogger.d("下载完成")

                        infoList[i].status = 3
                        val size: Double = FileUtils.getDirSize1(g_2.c() + "/" + infoList[i].vname)
                        AppLogger.d("获取文件大小--$size")
                        infoList[i].dowloadSizi = size
                    }
                }
                DLUtils.ins().downLoadInfo = infoList
                // Starts the first status-0 entry for which a() is false and sets it to status 1;
                // break keeps this to one new download per finish.
                for (i in infoList.indices) {
                    if (!M3U8Downloader.getInstance().a(infoList[i]) && infoList[i].status == 0) {
                        DowloadTruns(infoList[i],mContext)
                        infoList[i].status = 1
                        break
                    }
                }
            }

            override fun onProgress(progress: Float) {
                dowloadType = 1
                KLOG.e("start downloading 11111111111111set dow 1url" + mDownBean.wurl)
                // Progress is sent as an M3U8Task keyed by wurl with videoType 1, so listeners can
                // handle section and M3U8 progress the same way.
                val m3U8Task = M3U8Task(mDownBean.wurl)
                m3U8Task.videoType = 1
                m3U8Task.progress = progress
                m3U8Task.url = mDownBean.wurl

                MessageCenter.getInstance().sendMessage(20487, 0, 0, m3U8Task)
            }
        }
        // Needed again because dowLoadVideo can be reached without going through DowloadTruns.
        if (dowloadUtils == null) {
            dowloadUtils = MainActivity.dowloadSectionUtils
        }
        dowloadUtils!!.Dowload(durl, mDownBean, callBack)
    }

    /**
     * Does nothing until the section downloader has been fetched.
     */
    fun dRemove() {
        if (dowloadUtils == null) {
            return
        }
        dowloadUtils?.Dremove()
    }
    fun dRemove(mDownBean: DownBean) {
        if (dowloadUtils == null) {
            return
        }
        dowloadUtils?.Dremove(mDownBean)
    }
    fun dStop() {
        M3U8Downloader.getInstance().c()
        dowloadUtils?.DStop()
    }
    private object SingletonHolder {
        internal var instance = DowloadTransferUtils()
    }
    companion object {
        private var instance: DowloadTransferUtils? = null
        /**
         * Creates the instance on the first call; later calls return that same object.
         */
        fun get(): DowloadTransferUtils {
            if (instance == null) {
                instance = DowloadTransferUtils()
            }
            return instance!!
        }

    }


}
