/*
 * Contract for an ads plugin: set up on an Activity, move to a new Activity, and show or hide ads
 * by scene name.
 */
package com.cynevel.sdk.plugin.ads;

import android.app.Activity;

/**
 * 广告插件（插件类型601）
 */
public interface IAdsPlugin
{
	void initAds(Activity pActivity);

	void updateShowActivity(Activity pCurrentActivity);

	void showWithScene(String sceneName);

	void hideWithScene(String sceneName);
}
