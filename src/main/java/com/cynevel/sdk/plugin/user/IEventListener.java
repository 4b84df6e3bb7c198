package com.cynevel.sdk.plugin.user;

/**
 * 渠道事件的监听，在UI线程回调。
 */
public interface IEventListener
{
	/** 渠道要求游戏显示切换账号的界面 */
	void onShowSwitchLoginDialog();
}
