package com.video.lizhi.utils;

import com.video.lizhi.AppConfig;
import com.video.lizhi.AppConfig2;

import org.json.JSONObject;

import io.flutter.plugin.common.BasicMessageChannel;

/** Answers the Flutter module's requests on its channel with the app's parameters as JSON. */
public class GetFlParams implements BasicMessageChannel.MessageHandler<Object> {

    @SuppressWarnings("unchecked")
    public GetFlParams(BasicMessageChannel channel) {
        channel.setMessageHandler(this);
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        JSONObject params = new JSONObject();
        try {
            params.put("device_id", PhoneInfoUtil.getOneDeviceId(AppConfig2.getAppContext()));
            params.put("channel", DeviceUtil.getChannelName(AppConfig2.getAppContext(), "100"));
            params.put("version", AppConfig.VERSION_NAME);
        } catch (Exception ignored) {
        }
        reply.reply(params.toString());
    }
}
