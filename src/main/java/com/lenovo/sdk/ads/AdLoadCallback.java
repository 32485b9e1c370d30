package com.lenovo.sdk.ads;

class AdLoadCallback extends BaseCallback<String> {
    final AdLoader owner;

    AdLoadCallback(AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        owner.parseResponse(result);
    }

    @Override
    public void onFailure(int code, String message) {
        owner.onAdFailed(new AdError2(5002, "网络错误: " + code + " " + message));
    }
}
