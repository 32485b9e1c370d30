/*
 * Decides whether an ad material has passed review, keyed by its MD5. Two in-memory maps back
 * this: whiteList, replaced wholesale from a downloaded list, and realtimeResults, filled from
 * individual realtime check responses. Both are persisted through FileUtil under the external
 * cache's "wlist" directory and reloaded by loadMaterialList, which refreshWhiteList runs on a
 * background thread before fetching a new list. requestMaterialCheck consults whiteList, then
 * realtimeResults, and only on a miss sends a protobuf request, reporting the status through
 * MaterialCheckListener.
 */
package com.solnotec.util;

import com.ubix.util.AndroidUtils;
import com.ubix.util.ULog;
import com.solnotec.UniteAdInitManger;
import com.solnotec.network.ApiUrls;
import com.solnotec.network.DataUploader;
import com.solnotec.network.ResponseCallback;
import com.solnotec.network.StreamResponse;
import com.solnotec.pb.api.UBixMaterialRealtimeRequest;
import com.solnotec.pb.api.UBixMaterialRealtimeResponse;
import com.solnotec.pb.api.UBixMaterialWlistRequest;
import com.solnotec.pb.api.UBixMaterialWlistResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialCheckUtils {
    /**
     * Both refreshWhiteList and loadMaterialList replace this field with a new map instead of
     * mutating it, so a reader holding the old reference keeps seeing the old contents.
     */
    public static ConcurrentHashMap<String, Integer> whiteList = new ConcurrentHashMap<>();
    /**
     * Used both as the directory and as the whitelist file name, giving cache/wlist/wlist;
     * realtime results are saved as cache/wlist/currentlist.
     */
    public static String whiteListDir = "wlist";
    public static String currentListName = "currentlist";
    /**
     * Maps MD5 to the status from the realtime endpoint; only statuses 1 and 2 are stored here.
     */
    public static ConcurrentHashMap<String, Integer> realtimeResults = new ConcurrentHashMap<>();

    public interface MaterialCheckListener {
        void onResponse(int status);

        void onFail(int code, String message);
    }

    public static void requestMaterialCheck(int adType, String appUrl, String title, String desc, String md5, MaterialCheckListener materialCheckListener) {
        // ConcurrentHashMap.containsKey throws on a null key, so a null md5 skips both caches and
        // goes straight to the request.
        if (md5 != null) {
            if (whiteList.containsKey(md5)) {
                ULog.eNoClassName("-------MaterialCheckUtils", "白名单map包含结果 ");
                materialCheckListener.onResponse(1);
                return;
            } else if (realtimeResults.containsKey(md5)) {
                Integer status = realtimeResults.get(md5);
                // The field can be swapped for a freshly loaded map between containsKey and get; a
                // null here falls through to the network request.
                if (status != null) {
                    ULog.eNoClassName("-------MaterialCheckUtils", "实时map包含结果 " + status);
                    materialCheckListener.onResponse(status);
                    return;
                }
            }
        }
        byte[] data = UBixMaterialRealtimeRequest.newBuilder()
                .setAppId(UniteAdInitManger.appId)
                .setSdkVersion("1.5.2.1800")
                .setAdType(adType)
                .setUrl(appUrl)
                .setTitle(title)
                .setDesc(desc)
                .setMd5(md5)
                .build().toByteArray();
        // If parsing fails, the response is null and the listener is told of the failure.
        DataUploader.sendData(ApiUrls.getMaterialCheckUrl(), data, new ResponseCallback<UBixMaterialRealtimeResponse>() {

            @Override
            public UBixMaterialRealtimeResponse parseResponse(StreamResponse response) {
                UBixMaterialRealtimeResponse uBixMaterialRealtimeResponse = null;
                try {
                    uBixMaterialRealtimeResponse = UBixMaterialRealtimeResponse.parseFrom(response.inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return uBixMaterialRealtimeResponse;
            }

            @Override
            public void onSuccess(UBixMaterialRealtimeResponse response) {
                if (response != null) {
                    ULog.eNoClassName("-------MaterialCheckUtils", "送审接口返回：" + response.getStatus());
                    materialCheckListener.onResponse(response.getStatus());
                    // Other statuses reach the listener but are not cached, so the same md5 is
                    // sent to the server again on the next check.
                    if (response.getStatus() == 1 || response.getStatus() == 2)
                        saveRealtimeResult(md5, response.getStatus());
                } else {
                    materialCheckListener.onFail(-1, "realtime check response could not be parsed");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                materialCheckListener.onFail(code, msg);
            }
        });
    }

    /**
     * Once a refresh has started, later calls to refreshWhiteList return immediately.
     */
    public static boolean refreshing = false;

    public static void refreshWhiteList(String appId) {
        if (refreshing) return;
        refreshing = true;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // st is taken before the disk loads, so the logged duration covers loading,
                // download and saving.
                long st = System.currentTimeMillis();
                // Disk copies are loaded first so lookups have earlier results while the download
                // is pending.
                loadMaterialList("currentlist", false);
                loadMaterialList("wlist", true);

                byte[] data = UBixMaterialWlistRequest.newBuilder()
                        .setAppId(appId)
                        .setSdkVersion("1.5.2.1800")
                        .build().toByteArray();
                DataUploader.sendData(ApiUrls.getMaterialListUrl(), data, new ResponseCallback<UBixMaterialWlistResponse>() {
                    @Override
                    public UBixMaterialWlistResponse parseResponse(StreamResponse response) {
                        UBixMaterialWlistResponse uBixMaterialWlistResponse = null;
                        try {
                            uBixMaterialWlistResponse = UBixMaterialWlistResponse.parseFrom(response.inputStream);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return uBixMaterialWlistResponse;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ULog.eNoClassName("-------MaterialCheckUtils", "white list 拉取失败");
                    }

                    @Override
                    public void onSuccess(UBixMaterialWlistResponse response) {
                        // A null response means parseResponse failed; the current list is kept.
                        if (response == null) return;
                        // Saving runs as a separate background task, keeping file I/O off the
                        // thread that delivers onSuccess.
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Map<String, Integer> map = response.getMaterialsMap();
                                    // The downloaded map replaces the old list entirely, so
                                    // entries missing from the download are dropped; copying is
                                    // needed because protobuf map getters return unmodifiable
                                    // maps.
                                    whiteList = new ConcurrentHashMap<>(map);
                                    // If getExternalCacheDir returns null, the exception is caught
                                    // below after whiteList has already been replaced, so only the
                                    // save is skipped.
                                    FileUtil.saveObject(AndroidUtils.getContext().getExternalCacheDir().getPath() + File.separator + whiteListDir, whiteListDir, whiteList);
                                    ULog.eNoClassName("-------MaterialCheckUtils", "white list 更新完成，用时：" + (System.currentTimeMillis() - st));
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public static void saveRealtimeResult(String md5, int state) {

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The class lock is the same monitor used by the static synchronized
                // loadMaterialList, so a save and a load never run at the same time.
                synchronized (MaterialCheckUtils.class) {
                    try {
                        if (realtimeResults == null) realtimeResults = new ConcurrentHashMap<>();
                        realtimeResults.put(md5, state);
                        // The whole map is rewritten each time, e.g. after a third result the file
                        // holds all three entries.
                        FileUtil.saveObject(AndroidUtils.getContext().getExternalCacheDir().getPath() + File.separator + whiteListDir, currentListName, realtimeResults);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static synchronized void loadMaterialList(String name, boolean isWhiteList) {
        try {
            if (AndroidUtils.getContext().getExternalCacheDir() == null) return;
            String path = AndroidUtils.getContext().getExternalCacheDir().getPath() + File.separator + whiteListDir + File.separator + name;
            if (!new File(path).exists()) return;
            // A file holding a String rather than a map fails this cast with ClassCastException,
            // which the Throwable catch absorbs.
            ConcurrentHashMap<String, Integer> map = (ConcurrentHashMap<String, Integer>) readMaterialMap(path);
            if (map != null) {
                if (isWhiteList) whiteList = new ConcurrentHashMap<>(map);
                else realtimeResults = new ConcurrentHashMap<>(map);
                ULog.eNoClassName("-------MaterialCheckUtils", "读取完成 " + name);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Deserialises with a class allow-list: only String, Integer, Number, ConcurrentHashMap and
     * its nested classes, the Segment array and lock classes may appear, and any other class
     * aborts with InvalidClassException. The Segment and lock entries are needed because
     * ConcurrentHashMap's serialised form writes Segment objects, which extend ReentrantLock.
     */
    private static Object readMaterialMap(String path) throws IOException, ClassNotFoundException {
        try (FileInputStream fis = new FileInputStream(path);
             ObjectInputStream ois = new ObjectInputStream(fis) {
                 @Override
                 protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                     String n = desc.getName();
                     boolean allowed = n.equals("java.lang.String") || n.equals("java.lang.Integer")
                             || n.equals("java.lang.Number")
                             || n.startsWith("java.util.concurrent.ConcurrentHashMap")
                             || n.equals("[Ljava.util.concurrent.ConcurrentHashMap$Segment;")
                             || n.startsWith("java.util.concurrent.locks.");
                     if (!allowed) throw new InvalidClassException(n, "Unexpected class in material list");
                     return super.resolveClass(desc);
                 }
             }) {
            return ois.readObject();
        }
    }
}
