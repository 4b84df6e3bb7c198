package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platforms (those the game uses).
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, ALIPAY, QQ, SINA
}
