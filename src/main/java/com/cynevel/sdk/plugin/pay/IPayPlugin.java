/*
 * Contract for a payment plugin: it reports its type, starts a payment that reports through
 * IPayCallBack, and exposes custom data.
 */
package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

import com.cynevel.sdk.common.DataBundle;

/**
 * 支付插件：201渠道支付，202短代支付，203雪花支付。
 */
public interface IPayPlugin
{
	int getPayPluginType();

	void pay(Activity pActivity, PayParams pPayParams, IPayCallBack pPayCallBack);

	DataBundle getCustomData();
}
