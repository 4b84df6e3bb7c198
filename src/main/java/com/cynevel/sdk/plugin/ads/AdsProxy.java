/*
 * Eager singleton that loads the ads plugin with id 601 through PluginFactory and forwards show,
 * hide and activity updates to it; each call does nothing while no plugin is loaded.
 */
package com.cynevel.sdk.plugin.ads;

import android.app.Activity;

import com.cynevel.sdk.plugin.PluginFactory;

/**
 * 广告插件代理
 */
public class AdsProxy {
	
	private static AdsProxy mAdsProxy = new AdsProxy();
	
	private boolean isInitAds = false;
	
	private AdsProxy(){}
	
	public static AdsProxy getInstance()
	{
		return mAdsProxy;
	}
	
	private IAdsPlugin mAdsPlugin;
	
	/**
	 * 初始化插件
	 */
	public void init(Activity pActivity)
	{
		mAdsPlugin = (IAdsPlugin)PluginFactory.getInstance().initPlugin(601);
		initAds(pActivity);
	}
	
	public void initAds(Activity pActivity)
	{
		// isInitAds lets the plugin's initAds run at most once for this singleton, even when init
		// is called again and reloads the plugin.
		if (mAdsPlugin != null && !isInitAds)
		{
			mAdsPlugin.initAds(pActivity);
			isInitAds = true;
		}
	}
	
	public void updateShowActivity(Activity pCurrentActivity)
	{
		if (mAdsPlugin != null)
			mAdsPlugin.updateShowActivity(pCurrentActivity);
	}
	
	public void showWithScene(String sceneName) 
	{
		if (mAdsPlugin != null)
			mAdsPlugin.showWithScene(sceneName);
	}
	
	public void hideWithScene(String sceneName)
	{
		if (mAdsPlugin != null)
			mAdsPlugin.hideWithScene(sceneName);
	}
}
