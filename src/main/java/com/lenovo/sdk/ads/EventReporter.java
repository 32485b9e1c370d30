/*
 * Sends one error event to the event endpoint by POST, with the code and message packed into JSON
 * under ec and em.
 */
package com.lenovo.sdk.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter implements ReportCallbackBase {
    /**
     * Set before sending, so each instance posts at most once; a null context returns before
     * setting it, leaving a later call free to send.
     */
    boolean reported = false;
    public String eventJson;
    String placementId,sessionId;

    public EventReporter(String placementId,String sessionId,int code, String msg) {
        this.placementId = placementId;
        this.sessionId = sessionId;
        JSONObject extra = new JSONObject();
        try {
            extra.put("ec", code);
            extra.put("em", msg);
        } catch (JSONException e) {
        }

        this.eventJson = extra.toString();
    }

    public void report(Context context){
        if(reported)return;

        if(context==null)return;

        reported = true;

        AdLogger.log("事件 =========================> 7");
        EventRequest request = new EventRequest(placementId, sessionId, eventJson);
        String url = request.getUrl(context);

        HttpExecutor httpExecutor = new HttpExecutor();
        httpExecutor.post(context,url, request.getBody(context).toString(), new EventReportCallback(this));
    }


}
