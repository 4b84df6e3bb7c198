/*
 * Holds the signing key and endpoint addresses used by the SDK's requests, including the order
 * check posted by PayCheckTask.
 */
package com.cynevel.sdk.net;

/**
 * 服务器URL
 */
public class NetConstants
{
    public static final String SING_KEY = "YOUR_SIGN_KEY";


    public static final String URL_INIT_SERVER_CONFIG = "https://api.gamevendor.example/api.php?s=sms/getConfig3";


    public static final String URL_PAY_CHECK = "https://api.gamevendor.example/api.php?s=pay/ordercheck";


    public static final String URL_IP_TAOBAO = "http://ip.taobao.com/service/getIpInfo.php?ip=myip";
}
