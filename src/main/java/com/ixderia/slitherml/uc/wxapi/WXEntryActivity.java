/*
 * Declares nothing of its own; every behavior is inherited from WXCallbackActivity.
 */
package com.ixderia.slitherml.uc.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
