/*
 * Reports a payment outcome with a code, a message and the PayParams of that payment.
 */
package com.cynevel.sdk.plugin.pay;

/**
 * 支付结果回调
 */
public interface IPayCallBack
{
	void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams);

	void onFail(int errorCode, String failInfo, PayParams pPayParams);
}
