/*
 * Asks the server to confirm a finished payment. It builds a signed form from the SDK and game
 * order ids plus device tokens, posts it asynchronously, and turns the JSON reply into an
 * OrderInfos for the caller's IPaySuperCallBack. Network errors never reach the callback; they are
 * logged and, when the device is online, reported through SGAgent.
 */
package com.cynevel.sdk.net;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cynevel.sdk.plugin.pay.IPaySuperCallBack;
import com.cynevel.sdk.plugin.pay.OrderInfos;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.utils.SGDebug;
import com.ixderia.analytics.SGAgent;
import com.ixderia.sgsdkproject.sgtool.AmountUtils;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONObject;

public class PayCheckTask
{

	public static PayCheckTask newInstance()
	{
		return new PayCheckTask();
	}

	public void payCheck(final Context context, final PayParams pPayParams, final IPaySuperCallBack pPaySuperCallBack)
	{
		// A null PayParams sends no request and never calls back.
		if (pPayParams != null)
		{
			SGTreeMap pParams = new SGTreeMap();
			pParams.put("orderid", pPayParams.getSdkOrderId());
			pParams.put("game_order", pPayParams.getAppOrderId());
			pParams.put("app_token", DeviceUtil.getAppToken(context));
			pParams.put("phone_token", DeviceUtil.getPhoneToken(context));
			// The signature covers only the four fields already put, so it must be added last; any
			// field added after it would not be part of the signature.
			pParams.put("sig", MD5Utils.getMD5WithKey(pParams, NetConstants.SING_KEY));

			VolleyRequest.sendPostJsonObjectRequest(context, NetConstants.URL_PAY_CHECK, pParams, new IJsonObjectHttpListener()
			{

				@Override
				public void onResponse(JSONObject response)
				{
					if (response != null)
					{
						try
						{
							OrderInfos orderInfos = new OrderInfos();
							orderInfos.setPayParams(pPayParams);

							// 返回数据 code 2000 为服务器通知成功 3010 为通知多次已成功 其他状态码 通知失败
							int code = response.optInt("code");
							String msg = response.optString("msg");
							String orderid = response.optString("orderid");
							orderInfos.setSdkOrderId(orderid);
							String game_order = response.optString("game_order");
							orderInfos.setAppOrderId(game_order);
							String money = response.optString("price");
							String price = AmountUtils.changeY2F(money);
							orderInfos.setPrice(price);

							// Only 2000 reports success, and 3010 produces no callback at all.
							// Every other code reports failure with the same OrderInfos, including
							// 0, which optInt returns when the field is missing.
							if (code == 2000)
							{
								pPaySuperCallBack.onServerCheckFinish(true, code, msg, orderInfos);

							}
							else
							{
								if (code != 3010)
								{// 该状态表示服务器已经通知过
									pPaySuperCallBack.onServerCheckFinish(false, code, msg, orderInfos);
								}

							}

						}
						catch (Exception e)
						{
							// A parse or callback exception is printed and swallowed, so the
							// caller may never hear back.
							e.printStackTrace();
						}

					}
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{
					if (error != null)
					{
						SGDebug.print_w("payCheck error >>>" + error.getMessage());
						if (DeviceUtil.isNetWorkConnected(context))
							SGAgent.reportServerException(NetConstants.URL_PAY_CHECK, error.getMessage());
					}
				}

			});

		}
	}
}
