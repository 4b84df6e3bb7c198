package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Stand-in for Umeng share's image: an http url, a bitmap, a drawable id or a file.
 */
public class UMImage extends BaseMediaObject {
    private final String error;

    public UMImage(Context context, String url) {
        error = url != null && url.startsWith("http") ? null : "bad image url: " + url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        error = bitmap != null ? null : "no image bitmap";
    }

    public UMImage(Context context, int resId) {
        error = resId != 0 ? null : "no image resource";
    }

    public UMImage(Context context, File file) {
        error = file.isFile() ? null : "no image file: " + file;
    }

    @Override
    public String getShareError() {
        return error;
    }
}
