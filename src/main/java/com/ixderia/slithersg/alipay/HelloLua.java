/*
 * Hosts the cocos2d-x Lua game as an Android activity and connects game requests to Java services:
 * photo pick and crop, location, clipboard, Alipay authorization, third-party payment, social
 * sharing, push registration and exit handling. Game code calls the static handleMessage, which
 * posts a MsgType ordinal to a main-thread Handler created in onCreate, and that Handler calls the
 * matching method. Results go back to the game through static SGAppUtils callbacks; the Alipay
 * login result is queued onto the GL thread. The static fields instance and handler are set in
 * onCreate, so every static entry point needs onCreate to have run first. Each lifecycle callback
 * forces landscape and forwards to SGProxy and the analytics agents.
 */
package com.ixderia.slithersg.alipay;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.constants.ResultCode;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.IUserListener;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.ToastUtil;
import com.ixderia.analytics.SGAgent;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.cocos2dx.exten.LocationSvc;
import org.cocos2dx.exten.SGAppUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HelloLua  extends Cocos2dxActivity {
	/**
	 * Main-thread Handler built by initHandler; it stays null until onCreate runs, so
	 * handleMessage called earlier throws NullPointerException.
	 */
	private static Handler handler;
    /**
     * The live activity, used by the static methods as their Context and for runOnUiThread; each
     * onCreate replaces it.
     */
    static HelloLua instance;
    private static PushAgent mPushAgent = null;
    /**
     * Filled in later by the push register callback and empty until then, which is why
     * getUMessageToken falls back to getRegistrationId.
     */
    private static String curDeviceToken = "";

    private static final String TAG = HelloLua.class.getSimpleName();
    //分享监听
	private static UMShareListener shareListener = new UMShareListener() {

		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d("lawDebug","--share-成功了-onResult--"+platform);
			Toast.makeText(instance, "分享成功",Toast.LENGTH_LONG).show();
            SGAppUtils.runNativeShareResult();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(instance, "分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(instance,"分享已取消",Toast.LENGTH_LONG).show();
		}
	};

    static {
        System.loadLibrary("gcloud_voice");
        System.loadLibrary("hellolua");
    }
    /**
     * Order id of the most recent payment request; getPayInfo drops a request whose id equals it.
     */
    private static String lastOrderId = "";

    /**
     * Created and registered once in onCreate, then unregistered in ReleaseListen.
     */
    private NetCheckReceiver myNetCheckReceiver = null;// 网络监听器变量
    private boolean m_bHasRegiste = false;
	@Override
   	protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);

        // instance is assigned first because the Handler, the SDK init calls and the listeners
        // below all reach the activity through it.
        instance = this;
        initHandler();
        SGAppUtils _util=new SGAppUtils();
        _util.init(this);

        // Keeps the connectivity receiver from being registered twice on the same activity object.
        if(!m_bHasRegiste){
            myNetCheckReceiver = new NetCheckReceiver();
            checkNet();
            m_bHasRegiste = true;
        }

        Log.d("lawDebug","--onCreate--1-");
        Log.d("lawDebug","--onCreate--2-");
        //友盟 分享初始化
        UMShareAPI.get( this );
    	Log.d("lawDebug","--onCreate--3-");

    	Log.d("lawDebug","--onCreate--4-");
        mPushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.setDebugMode(false);
        // Registration completes asynchronously, so the curDeviceToken log after this call can
        // still print an empty token.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                curDeviceToken = deviceToken;
                Log.d("PushAgent", "--deviceToken--:" + deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {

            }
        });
        Log.d("PushAgent", "--curDeviceToken--:" + curDeviceToken);
        PushAgent.getInstance(this).onAppStart();
        // The push channel comes from the manifest meta-data UMENG_CHANNEL, falling back to unknow
        // when it is absent.
        mPushAgent.setMessageChannel(SGAppUtils.getMetaDataByName("UMENG_CHANNEL","unknow"));
        Log.d("PushAgent", "--getRegistrationId--:" + mPushAgent.getRegistrationId());

        Log.d("lawDebug","--onCreate--5-");
        // pUserListener is an instance field, initialised when the object is constructed, so it is
        // already non-null when passed here.
        SGProxy.getInstance().init( this, true, true,pUserListener );

        SGAgent.initSdk(this, true);

	}

    /**
     * Opens the crop library's image picker; the pick comes back in onActivityResult under
     * Crop.REQUEST_PICK, which hands it to beginCrop.
     */
    public void getImage() {
          Crop.pickImage(this);
      }

      private void beginCrop(Uri source) {
          // Every crop writes to the same file named cropped in the cache directory, replacing the
          // previous one; the result returns under Crop.REQUEST_CROP.
          Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
          Crop.of(source, destination).asSquare().start(this);
      }

      /**
       * Turns the cropped image Uri into a file path for the game. A null or file scheme gives the
       * Uri path directly, a content scheme looks up the DATA column, and any other scheme leaves
       * path null, which is still passed on. A cancelled crop matches neither branch, so the game
       * gets no call then.
       */
      private void handleCrop(int resultCode, Intent result) {
          if (resultCode == RESULT_OK) {
              Uri originalUri = Crop.getOutput(result);
              Log.d("photo", "--handleCrop---"+originalUri);
              String scheme = originalUri.getScheme();
              String path = null;
              if (scheme == null) {
                  path = originalUri.getPath();
              } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                  path = originalUri.getPath();
              } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                  Cursor cursor = getContentResolver().query(originalUri,
                          new String[] { MediaStore.Images.ImageColumns.DATA },
                          null, null, null);
                  if (null != cursor) {
                      if (cursor.moveToFirst()) {
                          int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                          // getColumnIndex returns -1 when the column is absent, leaving path
                          // null.
                          if (index > -1) {
                              path = cursor.getString(index);
                          }
                      }
                      cursor.close();
                  }
              }
              SGAppUtils.selectPhotoResult(path);
          } else if (resultCode == Crop.RESULT_ERROR) {
              Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
          }
      }

    public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
        return new LuaGLSurfaceView(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5-6-5 RGB colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onResume(){
        // Landscape is requested again before super in each lifecycle callback, so the activity
        // returns to landscape whenever the requested orientation has changed.
        if (this.getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
        // Session timing for analytics, paired with MobclickAgent.onPause.
        MobclickAgent.onResume(this);
        SGProxy.getInstance().onResume();
    }
    @Override
    public void onPause(){
        if (this.getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onPause();
        MobclickAgent.onPause(this);
        SGProxy.getInstance().onPause();
    }

    @Override
    protected void onStart(){
        if (this.getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onStart();
        SGProxy.getInstance().onStart();
    }

    @Override
    protected void onRestart(){
        if (this.getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onRestart();
        SGProxy.getInstance().onRestart();
    }

    @Override
    protected void onStop(){
        if (this.getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onStop();
        SGProxy.getInstance().onStop();
    }
        
    /**
     * Messages carry a constant's ordinal in Message.what and are decoded with values()[what], so
     * sender and Handler must use the same enum order. Constants with no case in the Handler,
     * SDK_PAY_FLAG and UmengShareCallback, are ignored when posted.
     */
    public enum MsgType {
	  startPick,
	  startLoacate,
	  clipbroad,
	  moreGame,
      alipayLogin,
      SDK_AUTH_FLAG,
	  alipayPay,
	  thirdPlatformPay,
	  SDK_PAY_FLAG,
      UmengShare,
      UmengShareCallback,
      aliPayNoInstalled
    }
    
    /**
     * Can be called from any thread: the message queues onto the main looper, so actions run on
     * the UI thread in posting order. The expected data type depends on msgType: String for
     * clipbroad, alipayLogin and alipayPay, PayParams for thirdPlatformPay, and Map of String to
     * String for SDK_AUTH_FLAG and UmengShare.
     */
    public static void handleMessage(MsgType msgType, Object data) {
        Message msg = new Message();
        msg.what = msgType.ordinal();
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public static void handleMessage(MsgType msgType) {
        handleMessage(msgType, null);
    }
    
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread inside onCreate.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // Reverses the ordinal encoding used in handleMessage; a what outside the enum
                // range would throw ArrayIndexOutOfBoundsException.
                MsgType msgType = MsgType.values()[msg.what];
                switch (msgType) {
                  case startPick:                                     //选择图片
                        Log.d("photo","startPick--" + Build.VERSION.SDK_INT+ "----:"+Build.MANUFACTURER + "---:" +Build.MODEL);
                        getImage();
                        break;
                    case startLoacate:
                    Log.d("lawDebug","--startLoacate-1-");
                        startLoacate();
                        break;
                    case clipbroad:
                        clipbroad((String)msg.obj);
                        break;
                    case moreGame:
                        moreGame();
                        break;
                    case alipayLogin:
                        doAlipayLogin((String)msg.obj);
                        break;
                    case alipayPay:
                        doAliPay((String)msg.obj);
                        break;
                    case thirdPlatformPay:
                        getPayInfo((PayParams)msg.obj);
                        break;
                    case SDK_AUTH_FLAG:
                    {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus = authResult.getResultStatus();
                        Log.d("lawDebug","--resultStatus:"+resultStatus);
                        Log.d("lawDebug","--result_code:"+authResult.getResultCode());
                        Log.d("lawDebug","--authCode:"+authResult.getAuthCode());
                        Log.d("lawDebug","--Result:"+authResult.getResult());
                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            // The game callback is queued on the GL render thread instead of being
                            // called from this UI-thread Handler; success passes the auth code,
                            // and every other outcome passes the literal fail.
                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    SGAppUtils.nativeAlipayLoginCallBack(authResult.getAuthCode());
                                }
                            });
                            Log.d("lawDebug","--授权成功-"+String.format("authCode:%s", authResult.getAuthCode()));
                            Toast.makeText(HelloLua.this,"授权成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他状态值则为授权失败
                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    SGAppUtils.nativeAlipayLoginCallBack("fail");
                                }
                            });
                            Log.d("lawDebug","--授权失败-"+String.format("authCode:%s", authResult.getAuthCode()));
                            Toast.makeText(HelloLua.this,"授权失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case UmengShare:
                        Log.d("lawDebug","-UmengShare-");
                        // Unchecked cast: the map must come from a caller that posts Map of String
                        // to String.
                        shareUmeng((Map<String, String>)msg.obj);
                        break;
                        case aliPayNoInstalled:
                            Toast.makeText(HelloLua.this,"未安装支付宝应用，请先安装!", Toast.LENGTH_SHORT).show();
                            break;
                    }
            }
        };
    }


    /**
     * login
     */
    public static void login(){
        Log.d(TAG,"onclick login");
        // Login runs through UserProxy with the current activity; results arrive in whichever
        // listener the SDK holds, such as pUserListener.
        UserProxy.getInstance().login( instance );
    }

    public static void getUserInfo(Map<String, String> mUserInfos){

    }


	/**
	 * authV2 blocks until the user finishes, so it runs on a new thread for each call, and the
	 * result map comes back to the UI thread as SDK_AUTH_FLAG for decoding.
	 */
	public static void doAlipayLogin(final String authInfo) {
        Log.d("lawDebug","--aliPayLogin:-authInfo-"+authInfo);
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask( instance );
                Map<String, String> result = authTask.authV2( authInfo, true );
                for( String key : result.keySet() ){
                    Log.d("lawDebug","key:"+key);
                    Log.d("lawDebug","values:"+result.get(key));
                }

                handleMessage( MsgType.SDK_AUTH_FLAG,result );
            }
        };

        Thread authThread = new Thread( authRunnable );
        authThread.start();
	}

    public static void doAlipayLogin(){

    }

    public static void doAliPay(String info){

    }
    /**
     * Starts a payment for each new order id. A null PayParams is ignored, and an id equal to the
     * last one is logged and dropped: orders A, A, B, A pay A, B, A. Success and failure both
     * report to the game through nativeAlipayPayForProductCallBack and to SGAgent analytics.
     */
    public static void getPayInfo(PayParams pPayParams){
        if (pPayParams != null) {

            final String orderId = pPayParams.getAppOrderId();
            if( lastOrderId.equals( orderId ) ){
                Log.e(TAG,"**************订单号重复**************");
                return;
            }else {
                lastOrderId = orderId;
                // Called from the Handler this is already the UI thread, and runOnUiThread then
                // runs the block at once.
                instance.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        SGAgent.onPayBeginEvent( pPayParams.getProductId(), "");
                        PayProxy.getInstance().pay( instance, pPayParams, new IPayCallBack() {
                            @Override
                            public void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams) {
                                // The game hears of success before the analytics events are
                                // recorded.
                                SGAppUtils.nativeAlipayPayForProductCallBack("success",sucessInfo);
                                int price = 0;
                                String productId = "";
                                String payType = "";
                                if(pPayParams != null) {
                                    try {
                                        // The price string must be a whole integer: 6 gives 6,
                                        // while 6.00 or null makes valueOf throw, the stack trace
                                        // is printed and price stays 0.
                                        price = Integer.valueOf(pPayParams.getPrice());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    productId = pPayParams.getProductId();
                                    payType = pPayParams.getPayType();
                                }
                                SGAgent.onPaySuccEvent(price,productId,payType);
                                SGAgent.onPayEndEvent(1,productId,payType);
                            }

                            @Override
                            public void onFail(int errorCode, String failInfo, PayParams pPayParams) {
                                String productId = "";
                                String payType = "";
                                if(pPayParams != null) {
                                    productId = pPayParams.getProductId();
                                    payType = pPayParams.getPayType();
                                }
                                // Analytics end codes: 1 success, 2 failure, 3 cancel.
                                if ( errorCode == ResultCode.PAY_CANCEL ){
                                    ToastUtil.showShort( instance, "支付取消" );
                                    SGAppUtils.nativeAlipayPayForProductCallBack("fail",failInfo);
                                    SGAgent.onPayEndEvent(3,productId,payType); //codes:  1：成功，2：失败，3：取消
                                }else {
                                    ToastUtil.showShort( instance, "支付失败" );
                                    SGAppUtils.nativeAlipayPayForProductCallBack("fail",failInfo);
                                    SGAgent.onPayEndEvent(2,productId,payType);
                                }
                            }
                        } );
                    }
                } );
            }
        }

    }
    /**
     * 分享到友盟
     * @param mShareInfos
     */
	public static void shareUmeng(Map<String, String> mShareInfos){
        // A missing or non-numeric tag makes parseInt throw NumberFormatException before anything
        // is shared.
        int tag = Integer.parseInt( mShareInfos.get("tag") );
        final String url = mShareInfos.get("url");
        String title = mShareInfos.get("title");
        String des = mShareInfos.get("des");
        final String image = mShareInfos.get("image");
        Log.d("lawDebug","--shareUmeng:-tag-"+tag);
        Log.d("lawDebug","--shareUmeng:-url-"+url);
        Log.d("lawDebug","--shareUmeng:-title-"+title);
        Log.d("lawDebug","--shareUmeng:-des-"+des);
        Log.d("lawDebug","--shareUmeng:-image-"+image);
        SHARE_MEDIA platform = SHARE_MEDIA.ALIPAY;
        // tag chooses the target: 0 and 2 give WEIXIN_CIRCLE, 1 and any unlisted value give
        // ALIPAY, 3 WEIXIN, 4 QQ and 5 SINA.
        switch( tag ){
            case 0:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 1:
                platform = SHARE_MEDIA.ALIPAY;
                break;
            case 2:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 3:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 4:
                platform = SHARE_MEDIA.QQ;
                break;
            case 5:
                platform = SHARE_MEDIA.SINA;
                break;
            default:
                break;
        }

        ShareAction shareAction = new ShareAction(instance);
        // Tag 0 or a given image shares the image. getUmImage returns null for an empty or
        // unmatched path; then the web page is shared instead.
        UMImage img = getUmImage(image);
        // Example: tag 3 with an empty image gets img null and takes the web branch, while tag 0
        // with image null also falls to the web branch because img is null.
        if((tag == 0 || !"".equals(image)) && img != null) {
            img.setTitle(des);
            shareAction.withText(des)
                    .withMedia(img).setPlatform(platform).setCallback(shareListener).share();
        }else{
            UMWeb web = new UMWeb(url);
            // The thumbnail is the drawable named icon, resolved through the res/ prefix in
            // getUmImage.
            web.setThumb(getUmImage("res/icon"));  //缩略图
            web.setTitle(title);//标题
            web.setDescription(des );//描述
            shareAction.setPlatform(platform)
                    .withText(des).setCallback(shareListener).withMedia(web).share();
        }
    }

    /**
     * Chooses the image source by prefix, checked in order: http, which also covers https, as a
     * URL; assets as an asset bitmap; res as a drawable id; /sdcard as a file. Null, empty or any
     * other prefix returns null.
     */
    private static UMImage getUmImage(String url){
        UMImage image = null;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                image = new UMImage(instance, url );
            }else if( url.startsWith("assets") ){
                image = new UMImage(instance, getImageFromAssetsFile(url));
            }else if( url.startsWith("res") ){
                // res/icon becomes the drawable name icon; getIdentifier returns 0 when no
                // drawable has that name, and a UMImage is still built from it.
                int pic = instance.getResources().getIdentifier(url.replace("res/", ""), "drawable", instance.getPackageName());
                Log.d("lawDebug","xxxxxx pic="+pic);
                image = new UMImage(instance, pic);
            }else if( url.startsWith("/sdcard") ){
                image = new UMImage(instance,new File(url) );
            }
        }
        return image;
    }
        //fileName 以 assets/ 开头，打开前去掉该前缀
    private static Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = instance.getResources().getAssets();
        try {
            // Example: assets/share.png opens share.png from the asset root. replace strips every
            // occurrence of assets/, not only the leading one, and an IOException leaves the
            // result null.
            InputStream is = am.open( fileName.replace("assets/","") );
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
    


    /**
     * 进入web商城
     * @param httpUrl
     */
    public static void enterWebShop(String httpUrl) {
	    Log.e("enterWebShop", "enterWebShop");
            Intent intent = new Intent();
            intent.setClass(instance, WebShopActivity.class);
            intent.putExtra("httpUrl", httpUrl);
            instance.startActivityForResult(intent,6);
    }

    /**
     * 开始定位
     */
    public void startLoacate() {
                IntentFilter filter = new IntentFilter();
                filter.addAction("location_action");
                registerReceiver(new LocationBroadcastReceiver(), filter);

                Log.d("lawDebug","--startLoacate-2-");

                Intent intent = new Intent();
                intent.setClass(this,LocationSvc.class);
                startService(intent);

                Log.d("lawDebug","--startLoacate-3-");
    }

	/**
	 * changeAccount
	 */
	public static void changeAccount(){
        Log.d("lawDebug","changeAccount");
	}

	/**
	 * 更多游戏
	 */
	public static void moreGame(){
        Log.d("lawDebug","moreGame");
		UserProxy.getInstance().moreGame( instance );
	}

    /**
     * Listens for the custom noConnectivity action and system connectivity changes;
     * myNetCheckReceiver must already exist, which onCreate ensures before calling this.
     */
    private void checkNet() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("noConnectivity");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		Log.e("netrecv", "registe"
				+ ", id=");
		registerReceiver(myNetCheckReceiver, filter);
    }

    /**
     * 微信登录获取APPID
     * @param context
     * @return
     */
    public static String getWeixinAppId(Context context) {
        return "YOUR_WEIXIN_APP_ID";
    }

    /**
     * Inner class so it can use the enclosing activity for the Geocoder and to unregister itself.
     */
    private class LocationBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("location_action")) {
                // Missing extras read as 0, so a broadcast without coordinates reports 0, 0.
                double latitude = intent.getDoubleExtra("getLatitude", 0);
                double longitude = intent.getDoubleExtra("getLongitude", 0);
                SGAppUtils.getLocationResult(this.getaddress(latitude,longitude));
                // Narrowing to float keeps about 7 significant digits: near 116 degrees the step
                // is about 7.6e-6 degrees, under a metre. Longitude is passed before latitude.
                SGAppUtils.getCoordinateResult((float) longitude, (float) latitude);
                // BroadcastReceiver has no unregisterReceiver, so this resolves to the enclosing
                // activity's method, the same one that registered it.
                unregisterReceiver(this);
            }
        }
        //这里将经度纬度转换成文字显示
        public String getaddress(double latitude,double longitude){
            String cityName="";
            List<Address> addList = null;
            Geocoder ge = new Geocoder(HelloLua.this);
            try {
                addList = ge.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addList != null && addList.size() > 0) {
                for (int i = 0; i < addList.size(); i++) {
                    Address ad = addList.get(i);
                    cityName+=ad.getAdminArea();
                }
            }
            return cityName;
        }

    }

    /**
     * on *Activity Result
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is offered to SGProxy and the share SDK before local handling, so their
        // request codes share one space with Crop's codes, 765 and 6.
        super.onActivityResult(requestCode, resultCode, data);
        SGProxy.getInstance().onActivityResult( requestCode, resultCode, data );
        UMShareAPI.get(  this ).onActivityResult( requestCode, resultCode, data);

        // A cancelled pick is ignored, but a crop result with any result code goes to handleCrop.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
              beginCrop(data.getData());
          } else if (requestCode == Crop.REQUEST_CROP) {
              handleCrop(resultCode, data);
          }

        // Request code 765 shows the share-success toast and notifies the game exactly as
        // shareListener.onResult does, whatever resultCode is.
        if( requestCode == 765){
            Log.e("lawDebug","onActivityResult--share-成功了-onResult--");
            Toast.makeText(instance,"分享成功",Toast.LENGTH_LONG).show();
            SGAppUtils.runNativeShareResult();
        }
        switch (requestCode) {
            case 6:
                Log.d("webShop", "webShopcback");
                SGAppUtils.nativeWebShopResult();
                break;
        }
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    //剪切板
    private void clipbroad(String str) {
        // The check is strictly greater than HONEYCOMB (API 11), so API 11 itself takes the older
        // android.text clipboard path.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
           ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
           ClipData clip = ClipData.newPlainText("text", str);
           cmb.setPrimaryClip(clip);
        }else{
           android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
           cmb.setText(str);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to exit, so the default back handling never closes the
        // activity; both volume keys and every other key get the default handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK) {
            instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.exit();
                }
            });
            return true;

        }else if( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ){
            return super.onKeyDown( keyCode, event );
        }else if( keyCode == KeyEvent.KEYCODE_VOLUME_UP ) {
            return super.onKeyDown( keyCode, event );
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 暂停游戏
     */
    public void  pauseGame(){
        Log.d(TAG,"onclick pauseGame");
        UserProxy.getInstance().pauseGame( this );
    }

    /**
     * 退出游戏时调用
     */
    public void exit(){
            // UserProxy decides the outcome: an isExit value of true, in any case, finishes
            // immediately, while any other value, a missing key or a null map shows the
            // confirmation dialog.
            UserProxy.getInstance().exit(HelloLua.this,null,new IExitListener() {
                @Override
                public void onExit(Map<String, String> pParams) {
                    Log.d(TAG,"退出回调到游戏端");
                    if( pParams != null ){
                        if ( "true".equalsIgnoreCase( pParams.get("isExit") ) ){
                            HelloLua.this.finish();
                        }else {
                            showExitDialog();
                        }
                    }else {
                        showExitDialog();
                    }
                }
            } );

    }

    /**
     * The title is the application label; the positive button finishes the activity and the
     * negative button only dismisses the dialog.
     */
    private void showExitDialog(){
        PackageManager pm = getPackageManager();
        String appName = getApplicationInfo().loadLabel( pm ).toString();
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        if (appName != null) {
            builder.setTitle( appName );
        }
        builder.setMessage( "确定退出游戏？" );
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HelloLua.this.finish();
            }
        } );
        builder.setNegativeButton("取消", null).show();
    }

    public static byte[] bmpToByteArray(Bitmap thumbBmp, boolean needRecycle) {
        return null;
    }

    int exitValue = -2;
    /**
     * Sends one ping with a one-second deadline on a worker thread and blocks the caller until it
     * ends. It returns true only when the ping exits with status 0.
     */
    public boolean getNetSates(){
        Thread pingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Process ipProcess = Runtime.getRuntime().exec("ping -c 1 www.baidu.com -w 1");
                    // exitValue is a field: it is -2 before any run, and if exec throws it keeps
                    // the value left by the previous call.
                    exitValue = ipProcess.waitFor();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // The answer is read once the ping has ended.
        pingThread.start();
        try {
            // If the caller is interrupted, the wait is abandoned and exitValue is read while the
            // ping may still be running.
            pingThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
       Log.d("LawDebug","--getNetSates:"+exitValue);
        return exitValue == 0;
    }

    /**
     * 检查是否有网络
     * @param context
     * @return
     */
    public boolean isNetworkConnected(Context context) {
        // A null context, or no active network, yields false; otherwise the active network's
        // availability is returned.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Cleanup run from onDestroy: flushes analytics, releases the share SDK, unregisters the
     * connectivity receiver, then shuts down SGProxy and SGAgent.
     */
    private void ReleaseListen(){
    	MobclickAgent.onKillProcess(this); 
        UMShareAPI.get( this ).release();
		Log.e("netrecv", "myNetCheckReceiver" );

        // Pairs with the registration in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver( this.myNetCheckReceiver );
        SGProxy.getInstance().onDestroy();
        SGAgent.exitSdk();
    }

    @Override
    protected void onDestroy() {
        SGDebug.print_d(this, "onDestroy()");
        super.onDestroy();
        ReleaseListen();
        // Ends the whole process after cleanup, so a later launch starts from class load,
        // reloading the native libraries and resetting every static field.
        System.exit(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent( intent );
        SGProxy.getInstance().onNewIntent( intent );
    }

    /**
     * Prefers the token from the register callback and asks PushAgent for its stored registration
     * id when that is null or empty. mPushAgent is set in onCreate, so an earlier call throws
     * NullPointerException.
     */
    public static String getUMessageToken(){
        Log.d("PushAgent", "--getUMessageToken--:" + mPushAgent.getRegistrationId());
        String token = curDeviceToken;
        if (null == curDeviceToken || "".equals(curDeviceToken)) {
            token = mPushAgent.getRegistrationId();
        }
        Log.d("PushAgent", "--getUMessageToken--token:" + token);


        return token;
    }

    /**
     * 登录时的用户信息的回调
     */
    private IUserListener pUserListener = new IUserListener() {

        @Override
        public void onLoginSuccess(UserInfos pUserInfos, Map<String, String> customParams) {

            SGDebug.d("IxdeRia login succ");
            SGDebug.v("pUserInfos="+pUserInfos);
        }

        @Override
        public void onLoginFail(int errorCode, String reason, Map<String, String> customParams) {
            SGDebug.d( "登录失败：" + reason );
        }

        @Override
        public void onLogout( boolean isSuccess ) {
            Log.i( TAG,"退出登录 isSuccess："+isSuccess);
        }
    };
}
