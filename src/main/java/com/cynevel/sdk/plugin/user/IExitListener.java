/*
 * Single callback that receives the exit parameter map from UserProxy or a user plugin.
 */
package com.cynevel.sdk.plugin.user;

import java.util.Map;

/**
 * 退出游戏的回调。pParams中"isExit"为"true"表示渠道已确认退出，否则由游戏自行确认。
 */
public interface IExitListener
{
	void onExit(Map<String, String> pParams);
}
