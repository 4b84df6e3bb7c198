package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's web page.
 */
public class UMWeb extends BaseMediaObject {
    private final String url;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getShareError() {
        return url != null && url.startsWith("http") ? null : "bad web url: " + url;
    }
}
