package com.lenovo.sdk.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class DeepLinkUtil {
    /** Whether some installed app handles the link. */
    public static boolean canOpen(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            return context.getPackageManager().resolveActivity(intent, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
