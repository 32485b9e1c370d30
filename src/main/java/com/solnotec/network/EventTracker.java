package com.solnotec.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ubix.UbixAdManger;
import com.ubix.bean.AdConstant;
import com.ubix.bean.AppBean;
import com.ubix.bean.DeviceIdBean;
import com.ubix.bean.MobileBean;
import com.ubix.data.daq.ABTest;
import com.ubix.data.daq.Event;
import com.ubix.data.daq.SDKDaq;
import com.ubix.util.AndroidUtils;
import com.ubix.util.EncryptionUtil;
import com.ubix.util.UGPSUtils;
import com.ubix.util.ULog;
import com.ubix.util.USharePreUtil;
import com.solnotec.UniteAdInitManger;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.ByteStringCodec;
import com.solnotec.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide event buffer. Events are queued in memory and uploaded in batches of at most 200.
 * They are also kept in shared preferences under md_events as ByteStringCodec-encoded protobufs
 * joined by "#@%".
 */
public class EventTracker {

    /**
     * Queue length at which addEvent triggers an immediate flush.
     */
    public static int uploadThreshold = 3;
    /**
     * A value of 2 turns off both tracking and flushing.
     */
    public static int trackingMode = 1;
    private static long lastLocationTime = 0;

    private static volatile EventTracker instance;
    private Context context;
    /**
     * Stays 0 until the first tracked event, so "lasttime" is written once per instance.
     */
    private long launchMarker = 0;
    public static HashMap<String, ABTest> abTests = new HashMap<>();
    public AtomicBoolean uploading = new AtomicBoolean(false);
    public List<Event> events = new ArrayList<>();

    /**
     * Cached latitude and longitude; stays at 0,0 until the first lookup.
     */
    double []location = new double[]{0,0};
    public List<Event> unsentEvents = new ArrayList<>();

    private EventTracker(Context context) {


        this.context = context;
        if(context == null) {
            this.context = AndroidUtils.getContext();
        }

        Collections.synchronizedList(events);
        // 初始化时加载未发送事件
        try {


            // Reloads events saved by persistEvent or by a failed upload. Entries that fail to
            // decode are skipped, so one bad entry does not drop the rest.
            String list = USharePreUtil.getString(AndroidUtils.getContext(), "md_events");

            if (TextUtils.isEmpty(list)) return;
            String[] arr = list.split("#@%");
            for (int i = 0; i < arr.length; i++) {
                // The list written after a failed upload starts with "#@%", which yields an empty
                // first element.
                if (TextUtils.isEmpty(arr[i])) continue;
                try {
                    Event event = Event.parseFrom(ByteStringCodec.decoder().decode(arr[i]));
                    getEvents().add(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            ULog.eNoClassName("------TrackManger", " e  " + e.getMessage());
        }

    }

    /**
     * Only the first call's context is used; later calls ignore the argument.
     */
    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            {
                synchronized (UbixAdManger.class) {
                    if (instance == null) {
                        instance = new EventTracker(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Appends one encoded event to the stored list without touching the in-memory queue. The
     * constructor reads these back into the queue.
     */
    private void persistEvent(Event event) {


        String list = USharePreUtil.getString(AndroidUtils.getContext(), "md_events");

        if (!TextUtils.isEmpty(list)) {
            list = list + ("#@%" + ByteStringCodec.encoder().encode(event.toByteArray()));
            USharePreUtil.putString(context, "md_events", list);
            return;
        } else {
            USharePreUtil.putString(context, "md_events", ByteStringCodec.encoder().encode(event.toByteArray()));
        }


    }

    /**
     * Debug-only logging. A numeric ads_id is shown as its SdkConfig.Platform name; a non-numeric
     * one is caught and only logged.
     */
    private void logAttributes(String eventCode, Map<String, String> attrs) {
        if (!UniteAdInitManger.debugEnabled) return;
        try {
            String platform = attrs.get("ads_id");
            if (platform != null) platform = SdkConfig.Platform.valueOf(Integer.parseInt(platform)).name();

            if (UniteAdInitManger.debugEnabled) ULog.eNoClassName("attrs_埋点", "[" + eventCode + "] 平台:[" + platform + "] requestId:[" + attrs.get("ad_request_id") + "] ad_type:[" + attrs.get("ad_type") + "] ads_id:[" + attrs.get("ads_id") + "] ad_slot_id:[" + attrs.get("ad_slot_id") + "] ads_app_id:[" + attrs.get("ads_app_id") + "] ads_slot_id:[" + attrs.get("ads_slot_id") + "] bid_cpm:[" + attrs.get("ads_bid_cpm") + "] floor_cpm:[" + attrs.get("ads_floor_cpm") + "] status_type:[" + attrs.get("status_type") + "] status_msg:[" + attrs.get("status_msg") + "] attrs:[" + attrs.toString() + "]");
        } catch (NumberFormatException e) {
            Log.e("------埋点----", "异常！！！");
            e.printStackTrace();
        }
    }

    /**
     * Counts calendar days by stepping one day at a time until the day-of-month matches today's. A
     * start of 0 or less, or one in the future, gives 0. Example: a start at 23:00 yesterday
     * returns 1.
     */
    public int countDaysSince(long startTime) {


        Calendar startCalendar = Calendar.getInstance();
        if (startTime > 0)
            startCalendar.setTime(new Date(startTime));
        Calendar today = Calendar.getInstance();
        int count = 0;

        while (startCalendar.before(today) && startCalendar.get(Calendar.DAY_OF_MONTH) != today.get(Calendar.DAY_OF_MONTH)) {
            startCalendar.add(Calendar.DATE, 1);
            count++;

        }
        return count;
    }

    /**
     * 根据累积事件构造 SDKDaq 对象
     */
    public SDKDaq buildSdkDaq(List<Event> events) {


        // Returns null when any lookup throws, so callers must check the result. Device, app and
        // SDK fields are stamped once per batch.
        try {

            AppBean appBean = new AppBean();
            DeviceIdBean deviceIdBean = new DeviceIdBean();
            MobileBean mobileBean = new MobileBean();


            // Iterates by index over the list exactly as passed in.
            Iterable<Event> eventIterable = new Iterable<Event>() {

                @NonNull
                @Override
                public Iterator<Event> iterator() {
                    return new Iterator<Event>() {

                        int index = 0;

                        @Override
                        public boolean hasNext() {
                            return events.size() > 0 && index < events.size();
                        }

                        @Override
                        public Event next() {
                            Event e = events.get(index);
                            index++;
                            return e;

                        }
                    };
                }
            };

            // A null vendor throws here, which makes the method return null.
            return SDKDaq.newBuilder().setClientId(AndroidUtils.getClientId()).setImei(deviceIdBean.imei).setOaid(deviceIdBean.oaid).setAndroidId(deviceIdBean.android_id).setMac(deviceIdBean.mac).setImsi(deviceIdBean.imsi).setGaid("UNKNOWN").setSdkVer("1.5.2.1800").setDeviceType(mobileBean.device_type).setDeviceBrand(mobileBean.vendor.toLowerCase()).setDeviceModel(mobileBean.model).setOsType(mobileBean.os_type).setOsVer(mobileBean.os_version).setLanguage(mobileBean.language).setScreenSize(AndroidUtils.getScreenSizeX()).setScreenPixel(mobileBean.dpi + "")


                    .setAccountId("UNKNOWN").setAppId(UniteAdInitManger.appId).setAppCode(appBean.package_name).setAppVer(appBean.version).setUploadTime(System.currentTimeMillis()).setTimeZone(UGPSUtils.getRawOffset())

                    .setUseragent(AndroidUtils.getUserAgent()).setChannelStore(AdConstant.adSetting.publisherId).setEnv(0)

                    .addAllEvents(eventIterable).build();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 添加事件并根据阈值自动上传
     * @param eventCode 事件编码
     * @param props 事件指标
     * @param persist 是否持久化
     */
    public synchronized void track(String eventCode, Map<String, String> props, boolean... persist) {
        // Drops the event when props is null or trackingMode is 2. Any exception is printed and
        // the event is lost.
        try {
            if (props == null) return;

            if (trackingMode == 2) return;
            // Empty price keys are removed from props itself, so the caller's map also changes.
            if(props.containsKey("ads_floor_cpm") && TextUtils.isEmpty(props.get("ads_floor_cpm"))) props.remove("ads_floor_cpm");
            if(props.containsKey("ads_bid_cpm") && TextUtils.isEmpty(props.get("ads_bid_cpm"))) props.remove("ads_bid_cpm");

            String adtype = props.get("ad_type");

            logAttributes(eventCode, props);

            String guid = UUID.randomUUID().toString().replace("-", "");


                // Location is refreshed at most once per 10 minutes (600000 ms); events in between
                // reuse the cached pair.
                if(System.currentTimeMillis() - lastLocationTime > 10*60*1000) {

                    location = UGPSUtils.getInstance(this.context).getLatAndLog();
                    lastLocationTime = System.currentTimeMillis();
                }

                int operatorCode = AndroidUtils.getCarrierCode();
                int netType = AndroidUtils.getNetType();
                String bssid = AndroidUtils.getWifiMac();
                String SSID = AndroidUtils.getWifiName();
                // The AB test is looked up by the event's ad_type string. Events with no match get
                // an empty ABTest.
                ABTest abTest = abTests.get(adtype);
                Event event = Event.newBuilder().setUserId(AdConstant.adSetting.userId)
                        .setAge(AdConstant.adSetting.age)
                        .setWifiMac(bssid == null?"UNKNOWN":bssid)
                        .setSsid(SSID== null?"UNKNOWN":SSID)
                        .setCarrierCode(operatorCode)
                        .setConnType(netType)
                        .setScreenOrient(AndroidUtils.getOrientation())
                        .setDayFirst(countDaysSince(PrefsUtils.getLong2(this.context,"firsttime")))
                        .setDayBefore(countDaysSince(PrefsUtils.getLong2(this.context,"lasttime")))
                        .setLatitude(location[0])
                        .setLongitude(location[1])
                        .setEventTime(System.currentTimeMillis())
                        .setEventGuid(guid)
                        .setEventCode(eventCode).putAllAttrs(props)
                        .addAbTest(abTest == null?ABTest.newBuilder().build():abTest)
                        .setLaunchGuid(EncryptionUtil.generateClientId()+PrefsUtils.getInt2(this.context,"opentimes",0))
                        .build();
                // This runs after setDayBefore has read the old "lasttime", so the first event
                // still measures days since the previous value.
                if (launchMarker == 0) {
                    PrefsUtils.putLong(this.context,"lasttime",System.currentTimeMillis());
                    launchMarker++;

                }

                // Any persist argument, even false, routes the event to storage instead of the
                // queue.
                if (persist != null && persist.length > 0){
                    persistEvent(event);
                } else {
                    addEvent(event);

                }


            // The timer period is collectTimes seconds, or 15 when that is unset. startUploadTimer
            // ignores the call while a timer is running.
            if (SdkInitializer.collectTimes > 0) {
                UploadScheduler.getInstance(this.context).startUploadTimer(SdkInitializer.collectTimes);

            } else {
                UploadScheduler.getInstance(this.context).startUploadTimer(15);

            }




        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * uploadEvents
     */
    public synchronized void uploadEvents(List<Event> events, ResponseCallback.RawCallback callback) {
        // Sends one batch. uploading stays true until a callback runs, which keeps flushBatch from
        // starting another batch. A null daq returns before the flag is set.
        try {
            SDKDaq daq = buildSdkDaq(events);
            if (daq == null) return;
            uploading.set(true);
            String html = ApiUrls.getMdUrl();
            DataUploader.sendData(html, EncryptionUtil.base64(daq.toByteArray()), new ResponseCallback.RawCallback() {
                @Override
                public void onFailure(int errorCode, String msg) {
                    try {
                        Log.d("----", "埋点上传失败：" + events.size());
                        {
                            if (callback != null) callback.onFailure(errorCode, msg);
                        }
                        // On failure, the stored list is replaced by this batch only.
                        USharePreUtil.removeKey(context, "md_events");


                        StringBuilder builder = new StringBuilder();



                        for (int i = 0; i<events.size(); i++) {

                            // Redirect-fail and request-fail events are not written to storage,
                            // though the finally block still requeues them in memory.
                            if (events.get(i).getEventCode().equals("status_md_redirect_fail") || events.get(i).getEventCode().equals("status_md_request_fail")) continue;
                            String item = ByteStringCodec.encoder().encode(events.get(i).toByteArray());
                            builder.append("#@%");
                            builder.append(item);

                        }

                        USharePreUtil.putString(context, "md_events", builder.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The batch is requeued at index 0 so it stays ahead of events added
                        // during the upload.
                        getEvents().addAll(0, events);


                        uploading.set(false);

                    }

                }

                @Override
                public void onSuccess(StreamResponse response) {

                    {
                        if (callback != null) callback.onSuccess(response);

                    }
                    // On success, the stored copy is cleared and the next batch is flushed at
                    // once, so a backlog drains without waiting for the timer.
                    USharePreUtil.removeKey(context, "md_events");
                    uploading.set(false);
                    flush();

                }
            });
        } catch (Exception e) {
            uploading.set(false);
        }
    }

    public synchronized void flush() {


        flushBatch(null);

    }

    public synchronized List<Event> getEvents() {
        return this.events;
    }

    /**
     * 批量提交，分批上传
     */
    public synchronized void flushBatch(ResponseCallback.RawCallback callback) {
        // Only one batch is in flight at a time. Example: 450 queued events go out as 200, 200 and
        // 50 over three successful uploads.
        if (this.uploading.get()) return;
        if (trackingMode == 2 || getEvents().size() == 0) return;
        List<Event> events;
        if (getEvents().size() >= 200) {
            Log.d("----", "大于200条：" + getEvents().size());
            events = new ArrayList<>(getEvents().subList(0, 200));
            // removeAll matches protobuf messages by value, so an identical event beyond the first
            // 200 is removed as well.
            getEvents().removeAll(events);
        } else {
            events = new ArrayList<>(getEvents());
            getEvents().clear();
        }
        uploadEvents(events, callback);

    }

    /**
     * 添加事件并根据阈值自动上传
     */
    public synchronized List<Event> addEvent(Event event) {
        // Reaching uploadThreshold (3 by default) triggers a flush. While an upload is in flight,
        // flush returns at once and events keep accumulating.
        events.add(event);
        if (events.size() >= uploadThreshold) {

            flush();
        }

        return events;
    }


}
