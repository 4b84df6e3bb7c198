/*
 * Launches the app once and checks what start-up leaves behind: the application class, the channel
 * application's log, the SDK's activity, pay plugins 201 and 202, the server's notice text and a
 * non-empty push token. It then prints the activity, application, SG_DEBUG flag, server config and
 * token, so a run shows the state it started with.
 */
package com.ixderia.slithersg.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.SGApplication;
import com.cynevel.sdk.plugin.pay.PayProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app starts from its manifest. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromManifest() throws Exception {
        HelloLua activity = App.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof SGApplication);
        assertFalse(ShadowLog.getLogsForTag("ChannelApplication").isEmpty());
        // The SDK must hold this very activity instance, not merely an equal one.
        assertSame(activity, SGProxy.getInstance().getActivity());
        assertTrue(PayProxy.getInstance().isSupportPayPlugin(201) && PayProxy.getInstance().isSupportPayPlugin(202));
        assertEquals("欢迎来到游戏", SGProxy.getInstance().getCpServerConfigJSON().getString("notice"));
        // The token arrives after start returns, so the test polls for it instead of asserting at
        // once.
        App.await(() -> !HelloLua.getUMessageToken().isEmpty());

        System.out.println("started " + activity.getClass().getName() + " in " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", SG_DEBUG " + SGProxy.getInstance().getManifestMetaData(activity).get("SG_DEBUG"));
        System.out.println("server config: channel pay default " + SGProxy.getInstance().getVoSdkServerConfig(activity).isDefaultChannelPay()
                + ", cp " + SGProxy.getInstance().getCpServerConfigJSON());
        System.out.println("push token: " + HelloLua.getUMessageToken());
    }
}
