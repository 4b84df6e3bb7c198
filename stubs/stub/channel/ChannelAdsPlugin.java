package stub.channel;

import android.app.Activity;
import android.util.Log;

import com.cynevel.sdk.plugin.ads.IAdsPlugin;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the channel's ads SDK (ads plugin 601): no ad is fetched or drawn; it keeps which
 * scenes are showing, process-wide as an ads SDK does.
 */
public class ChannelAdsPlugin implements IAdsPlugin {
    private static final Set<String> sShownScenes = new LinkedHashSet<>();
    private static Activity sActivity;

    @Override
    public void initAds(Activity pActivity) {
        sActivity = pActivity;
    }

    @Override
    public void updateShowActivity(Activity pCurrentActivity) {
        sActivity = pCurrentActivity;
    }

    @Override
    public void showWithScene(String sceneName) {
        sShownScenes.add(sceneName);
        Log.d("ChannelAdsPlugin", "show " + sceneName + " on " + sActivity);
    }

    @Override
    public void hideWithScene(String sceneName) {
        sShownScenes.remove(sceneName);
    }

    public static Set<String> getShownScenes() {
        return sShownScenes;
    }
}
