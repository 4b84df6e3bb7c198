/*
 * An empty WXCallbackActivity subclass, like the one in the uc.wxapi package.
 */
package com.ixderia.slitherml.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity  extends WXCallbackActivity{

}
