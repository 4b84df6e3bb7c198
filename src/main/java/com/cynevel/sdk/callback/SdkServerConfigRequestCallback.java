/*
 * Called by DataConfigLoader after a successful config request, with the parsed sdk section.
 */
package com.cynevel.sdk.callback;

import com.cynevel.sdk.vo.VoSdkServerConfig;

/**
 * 服务端返回SDK配置后回调。
 */
public interface SdkServerConfigRequestCallback
{
	void onCallback(VoSdkServerConfig pVoSdkServerConfig);
}
