package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's media base class.
 */
public abstract class BaseMediaObject {
    protected String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /** Why this media can't be shared, or null when it can. */
    public abstract String getShareError();
}
