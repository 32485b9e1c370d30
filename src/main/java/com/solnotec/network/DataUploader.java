package com.solnotec.network;

import com.solnotec.util.TaskExecutor;

import java.util.HashMap;

public class DataUploader {
    public static void sendData(String url, byte[] data, ResponseCallback callback) {

        sendDataAsync(url, data, callback);
    }

    /**
     * Posts on a TaskExecutor task and returns at once; callback must be non-null. Status 200 goes
     * to postParsed, and any other status, including 0, goes to handleResponse.
     */
    private static void sendDataAsync(String url, byte[] data, ResponseCallback callback) {

        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    HashMap<String,String > map = new HashMap<>();
                    map.put("Content-Type", "application/x-protobuf");


                    StreamResponse streamResponse = new HttpRequester().post(url, data, map);

                    if (streamResponse.statusCode == 200) {

                        callback.postParsed(streamResponse);
                    } else {

                        callback.handleResponse(streamResponse);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();


        }


    }

}
