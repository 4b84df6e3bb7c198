package com.ixderia.sgsdkproject.sgtool.net;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 返回JSON的HTTP请求的监听，在主线程回调。
 */
public interface IJsonObjectHttpListener extends Response.Listener<JSONObject>, Response.ErrorListener
{
}
