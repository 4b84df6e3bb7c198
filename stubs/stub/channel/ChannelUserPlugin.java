package stub.channel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.constants.ResultCode;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.IUserPlugin;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.utils.ToastUtil;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the channel's sign-in SDK (user plugin 101); no channel server is reached.
 * Login signs the device in as a guest once the channel SDK has started, unless a test asked for a
 * refusal. The channel has no exit dialog of its own unless a test sets one that the player confirms.
 */
public class ChannelUserPlugin implements IUserPlugin {
    /** Set by a test: the channel refuses the next sign-in with this code (0: no refusal). */
    public static int sNextLoginFailCode;
    /** Set by a test: the channel shows its own exit dialog and the player confirms it. */
    public static boolean sChannelConfirmsExit;
    static final String MORE_GAME_URL = "http://channel.example/games";

    @Override
    public void login(Activity pActivity) {
        int code = ChannelApplication.sStarted ? sNextLoginFailCode : ResultCode.LOGIN_FAIL;
        sNextLoginFailCode = 0;
        if (code != 0) {
            SGProxy.getInstance().notifyLoginFail(code, null);
            return;
        }
        String userId = "guest_" + DeviceUtil.getPhoneToken(pActivity);
        SGProxy.getInstance().notifyLoginSuccess(new UserInfos(userId, "游客", UUID.randomUUID().toString()), null);
    }

    @Override
    public void moreGame(Activity pActivity) {
        pActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAME_URL)));
    }

    @Override
    public void pauseGame(Activity pActivity) {
        ToastUtil.showShort(pActivity, "游戏已暂停");
    }

    @Override
    public void exit(Activity pActivity, Map<String, String> pParams, IExitListener pExitListener) {
        Map<String, String> result = pParams == null ? new HashMap<String, String>() : new HashMap<>(pParams);
        result.put("isExit", String.valueOf(sChannelConfirmsExit));
        pExitListener.onExit(result);
    }
}
