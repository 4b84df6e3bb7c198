/*
 * Called by DataConfigLoader after a successful config request, with the cp section as a
 * KJSONObject.
 */
package com.cynevel.sdk.common;

import com.cynevel.sdk.utils.json.KJSONObject;

/**
 * 服务端返回游戏（CP）配置后回调。
 */
public interface CpServerConfigRequestCallback
{
	void onCallback(KJSONObject pCpServerConfigJSON);
}
