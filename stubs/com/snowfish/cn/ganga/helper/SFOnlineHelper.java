// Stand-in for the channel's sign-in and billing SDK (com.snowfish.cn.ganga.helper), which no
// registry serves. Init succeeds; no player is signed in and billing answers unpaid unless a
// test's own call says otherwise; there is no exit dialog. Every call writes a log line under
// the tag "SFOnlineHelper" with what it received.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class SFOnlineHelper {
    private static final String TAG = "SFOnlineHelper";

    private static SFOnlineLoginListener sLoginListener = null;
    private static SFOnlineUser sUser = null;
    private static boolean sPaid = false;

    /**
     * Only a test calls this: the player that login signs in (null for none), and whether pay
     * succeeds.
     */
    public static void setAccount(SFOnlineUser user, boolean paid) {
        sUser = user;
        sPaid = paid;
    }

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        Log.i(TAG, "onCreate");
        listener.onResponse("success", "");
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        Log.i(TAG, "setLoginListener");
        sLoginListener = listener;
    }

    public static void login(Activity activity, Object params) {
        Log.i(TAG, "login " + params);
        if (sLoginListener == null) {
            return;
        }
        if (sUser != null) {
            sLoginListener.onLoginSuccess(sUser, params);
        } else {
            sLoginListener.onLoginFailed("no player signed in", params);
        }
    }

    public static void logout(Activity activity, Object params) {
        Log.i(TAG, "logout " + params);
        sUser = null;
    }

    public static void pay(Activity activity, int price, String itemName, int count, String callBackInfo,
                           String callBackUrl, SFOnlinePayResultListener listener) {
        Log.i(TAG, "pay " + price + " " + itemName + " " + count + " " + callBackInfo + " " + callBackUrl);
        if (sPaid) {
            listener.onSuccess(callBackInfo);
        } else {
            listener.onFailed("unpaid");
        }
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        Log.i(TAG, "exit");
        listener.onNoExiterProvide();
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
                                   String zoneId, String zoneName) {
        Log.i(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
    }

    public static void setData(Activity activity, String key, JSONObject value) {
        Log.i(TAG, "setData " + key + " " + value);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
