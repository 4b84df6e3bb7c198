/*
 * Three callbacks: login success with user info, login failure with a code and reason, and logout
 * with a success flag.
 */
package com.cynevel.sdk.plugin.user;

import java.util.Map;

/**
 * 登录、登出结果的监听，在UI线程回调。
 */
public interface IUserListener
{
	void onLoginSuccess(UserInfos pUserInfos, Map<String, String> customParams);

	void onLoginFail(int errorCode, String reason, Map<String, String> customParams);

	void onLogout(boolean isSuccess);
}
