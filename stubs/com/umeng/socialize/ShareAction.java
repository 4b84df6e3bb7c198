package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * Stand-in for Umeng share's ShareAction: share() reports onStart, then onResult when the
 * platform and the content can be shared, else onError with the reason. No platform is reached.
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        // With no listener this stub shares nothing, unlike Umeng's ShareAction, which shares
        // without a callback.
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String error = platform == null ? "no platform" : media != null ? media.getShareError()
                : text == null || text.isEmpty() ? "nothing to share" : null;
        if (error == null) {
            listener.onResult(platform);
        } else {
            listener.onError(platform, new Throwable(error));
        }
    }
}
