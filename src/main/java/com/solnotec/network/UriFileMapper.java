package com.solnotec.network;

import android.net.Uri;

import java.io.File;

/**
 * Two-way mapping between a file on disk and the Uri that refers to it.
 */
interface UriFileMapper {
    Uri getUriForFile(File file);

    File getFileForUri(Uri uri);
}
