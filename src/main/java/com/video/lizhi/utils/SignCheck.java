package com.video.lizhi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Checks that the installed app is signed with the release certificate: the SHA-1 of each
 * signing certificate must equal {@link #RELEASE_SHA1}. That hash is not part of this code, so
 * it stays empty here and the check fails until the release build fills it in.
 */
public class SignCheck {
    /** SHA-1 of the release certificate, upper-case hex with colons ("AB:CD:..."). */
    private static final String RELEASE_SHA1 = "";
    private final Context context;

    private SignCheck(Context context) {
        this.context = context;
    }

    public static SignCheck getInstance(Context context) {
        return new SignCheck(context);
    }

    public boolean check() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (RELEASE_SHA1.isEmpty() || info.signatures == null || info.signatures.length == 0) {
                return false;
            }
            for (Signature signature : info.signatures) {
                if (!RELEASE_SHA1.equals(sha1(signature.toByteArray()))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String sha1(byte[] cert) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(cert)) {
            sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
