package com.cynevel.sdk.plugin.pay;

/**
 * 支付成功后还需服务端确认订单的支付回调。
 */
public interface IPaySuperCallBack extends IPayCallBack
{
	/**
	 * 服务端订单确认完成。
	 * @param isSuccess 服务端是否确认支付成功
	 * @param code 服务端返回的状态码，2000为成功
	 * @param msg 服务端返回的信息
	 * @param pOrderInfos 服务端返回的订单信息，价格单位为分
	 */
	void onServerCheckFinish(boolean isSuccess, int code, String msg, OrderInfos pOrderInfos);
}
