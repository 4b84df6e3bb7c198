package stub.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.cynevel.sdk.common.IApplicationListener;

/**
 * Stand-in for the channel SDK's application hook, named in assets/sg_plugin_config.json: the
 * channel SDK counts as started once the application is created; sign-in needs that.
 */
public class ChannelApplication implements IApplicationListener {
    static boolean sStarted;

    @Override
    public void onProxyAttachBaseContext(Application pApplication, Context pContext) {
        Log.d("ChannelApplication", "attached to " + pContext.getPackageName());
    }

    @Override
    public void onProxyCreate(Application pApplication) {
        sStarted = true;
        Log.d("ChannelApplication", "channel sdk started");
    }

    @Override
    public void onProxyConfigurationChanged(Application pApplication, Configuration newConfig) {
    }

    @Override
    public void onProxyTerminate(Application pApplication) {
        sStarted = false;
    }

    @Override
    public void onProxyLowMemory(Application pApplication) {
    }
}
