/*
 * Adds no members, so all its behavior comes unchanged from ShareCallbackActivity.
 */
package com.ixderia.slitherml.uc.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {
}
