/*
 * Forwards each click to BannerView through access$12500, passing the held banner and the clicked
 * view.
 */
package com.lenovo.sdk.ads;

import android.view.View;

class ViewClickForwarder implements View.OnClickListener {

    final BannerView target;

    ViewClickForwarder(BannerView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        BannerView.access$12500(target, v);
    }
}
