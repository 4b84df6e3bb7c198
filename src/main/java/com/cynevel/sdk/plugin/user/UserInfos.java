/*
 * Immutable record of user ID, name and token, set in the constructor; toString lists all three
 * fields.
 */
package com.cynevel.sdk.plugin.user;

/**
 * 渠道登录成功后的用户信息。
 */
public class UserInfos
{
	private String mUserId;
	private String mUserName;
	private String mToken;

	public UserInfos(String pUserId, String pUserName, String pToken)
	{
		mUserId = pUserId;
		mUserName = pUserName;
		mToken = pToken;
	}

	@Override
	public String toString()
	{
		return "UserInfos{userId=" + mUserId + ", userName=" + mUserName + ", token=" + mToken + "}";
	}
}
