/*
 * Adapts the shared SDK bridge to the SFOnline helper. init starts the helper, and on a "success"
 * response it reports init to Lua and registers this object for login events. Login, pay, role
 * data and exit are forwarded to the helper on the activity. Login and payment results come back
 * through the listener methods and reach the Lua callbacks stored in the base class as pipe-joined
 * messages. The inited flag gates each lifecycle forward, so pause, resume, restart and destroy do
 * nothing until init has succeeded.
 */
package com.yy.sdk.kuxiong;

import android.widget.Toast;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.yy.lib.YYLog;
import com.yy.sdk.lib.PayInfo;
import com.yy.sdk.lib.SDKBase;
import com.yy.sdk.lib.SDKCallbackMsg;
import com.yy.sdk.lib.SendInfo;

import org.json.JSONObject;

public class SDKLoginKuxiong extends SDKBase implements SFOnlineLoginListener,
        SFOnlinePayResultListener {
    protected static SDKLoginKuxiong sSDKLogin = null;

    /**
     * Lazily creates one shared instance on first use and returns that same instance afterwards.
     */
    public static SDKLoginKuxiong getIns() {
        if (sSDKLogin == null) {
            sSDKLogin = new SDKLoginKuxiong();
        }
        return sSDKLogin;
    }

    private final static String APP_PLATFORM = "kuxiong";
    private final static String APP_ID = "";
    private final static String APP_KEY = "";

    private String openid = "";

    @Override public String getPlatform() {
        return APP_PLATFORM;
    }

    @Override protected void init() {
        YYLog.i("init  sss");
        YYLog.i("init");
        YYLog.i("init");
        YYLog.i("init");
        YYLog.i("init");
        SFOnlineHelper.onCreate(mActity, new SFOnlineInitListener() {
            @Override public void onResponse(String data, String data1) {
                // The comparison ignores case, so "SUCCESS" also counts; any other response only
                // shows a toast and leaves inited false, so lifecycle calls are not forwarded.
                if (data.equalsIgnoreCase("success")) {
                    initSucceed();
                    inited = true;
                    // The login listener is set only here, after a successful init, so login
                    // results reach this object only once init has succeeded.
                    SFOnlineHelper.setLoginListener(mActity, SDKLoginKuxiong.this);
                } else {
                    Toast.makeText(mActity, "初始化失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private boolean inited = false;

    @Override public void onLoginFailed(String extra1, Object extra2) {
        YYLog.e("onLoginFailed:" + extra1 + ", " + extra2);
        Toast.makeText(mActity, "账户登陆失败", Toast.LENGTH_SHORT).show();
    }

    @Override public void onLoginSuccess(SFOnlineUser user, Object extra2) {
        SDKCallbackMsg msg = new SDKCallbackMsg();
        msg.setIsCallHttp(true);
        // The message starts with isCallHttp|y, then the openid, token and chanelId pairs; addMsg
        // drops any pair whose value is null or blank after trimming, so Lua may receive fewer
        // keys. openid is taken from getChannelId and chanelId from getChannelUserId.
        msg.addMsg("openid", user.getChannelId());
        msg.addMsg("token", user.getToken());
        msg.addMsg("chanelId", user.getChannelUserId());
        callbackInUiThread(LUA_CALLBACK_TYPE_LOGIN, msg.toString());
    }

    @Override public void onLogout(Object arg0) {
        // Logs the helper out first, then reports it through logout(), which keeps the Lua logout
        // callback registered.
        SFOnlineHelper.logout(mActity, "x");
        logout();
    }

    @Override protected void login() {
        // Runs loginInUi on the UI thread, whichever thread sdkLogin was called from.
        mActity.runOnUiThread(new Runnable() {
            public void run() {
                loginInUi();
            }
        });
    }

    public void loginInUi() {
        SFOnlineHelper.login(mActity, "x");
    }

    @Override public void pay(PayInfo info) {
        // Joins pid and product id with a pipe, e.g. pid 42 and productId 7 give "42|7"; cost is
        // passed as given, in fen per PayInfo, with a count of 1.
        String productId = info.pid + "|" + info.productId;
        String callbackURL = "http://center.payserver.example/sdkNotify/kuxiong.php";
        SFOnlineHelper.pay(mActity, info.cost, info.productName, 1, productId, callbackURL, this);
    }

    @Override public void onDestroy() {
        if (inited)
            SFOnlineHelper.onDestroy(mActity);
    }

    @Override public void onPause() {
        if (inited)
            SFOnlineHelper.onPause(mActity);
    }

    @Override public void onRestart() {
        if (inited)
            SFOnlineHelper.onRestart(mActity);
    }

    @Override public void onResume() {
        if (inited)
            SFOnlineHelper.onResume(mActity);
    }

    @Override protected void sendData(SendInfo info) {
        // Role data is sent twice: first through setRoleData with every value as a string, then as
        // a JSON object under two event names.
        SFOnlineHelper.setRoleData(mActity, info.pid + "", info.nick, info.lv + "", info.serverId + "", info.serverName + "");
        try {
            JSONObject extraData = new JSONObject();
            extraData.put("roleId", info.pid + "");
            extraData.put("roleName", info.nick);
            extraData.put("roleLevel", info.lv + "");
            extraData.put("zoneId", info.serverId);
            extraData.put("zoneName", info.serverName);
            extraData.put("balance", info.banance);
            extraData.put("vip", info.vip);
            // partyName, roleCTime and roleLevelMTime are fixed values, not taken from info.
            extraData.put("partyName", "none");
            extraData.put("roleCTime", "0");
            extraData.put("roleLevelMTime", "0");
            //调用扩展功能，使用相关参数
            SFOnlineHelper.setData(mActity, "enterServer", extraData);
            SFOnlineHelper.setData(mActity, "loginGameRole", extraData);

            YYLog.i("提交游戏扩展数据功能调用成功");
        } catch (Exception e) {
            YYLog.i("提交游戏扩展数据功能调用失败");
        }
    }

    @Override public void onFailed(String arg0) {

    }

    @Override public void onOderNo(String arg0) {

    }

    /**
     * Shared between the thread waiting in keyExit and the exit listener on the UI thread;
     * volatile lets the polling loop see the listener's writes.
     */
    volatile boolean returned = false;

    volatile boolean exitRet = true;

    /**
     * Posts the helper's exit call to the UI thread, then polls returned up to six times at 50 ms,
     * about 300 ms. It returns false only if onNoExiterProvide fires within that window. Otherwise
     * it returns true, including when the helper shows its own dialog and later calls onSDKExit.
     * The synchronized block keeps two key presses from resetting the flags under each other.
     */
    @Override protected boolean keyExit() {
        synchronized (this) {
            returned = false;

            exitRet = true;
            mActity.runOnUiThread(new Runnable() {
                @Override public void run() {
                    SFOnlineHelper.exit(mActity, new SFOnlineExitListener() {
                        @Override public void onNoExiterProvide() {
                            YYLog.i("onNoExiterProvide");
                            exitRet = false;
                            returned = true;
                        }

                        @Override public void onSDKExit(boolean boo) {
                            YYLog.i("onSDKExit");
                            // Only a true answer finishes the activity; false leaves it running.
                            if (boo) {
                                mActity.finish();
                            }
                        }
                    });
                }
            });

            // wait briefly for the SDK to report whether it shows its own exit dialog
            int count = 0;
            while (!returned && count <= 5) {
                count++;

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return exitRet;
        }
    }

    public void finishPayProcess(int tip) {
        // addMsg drops the empty orderId, so the message sent to the Lua pay callback is just
        // "isCallHttp|y".
        SDKCallbackMsg msg = new SDKCallbackMsg();
        msg.setIsCallHttp(true);
        msg.addMsg("orderId", "");
        callbackInUiThread(LUA_CALLBACK_TYPE_PAY, msg.toString());
        YYLog.i("成功");
    }

    /**
     * Only this success path reaches the Lua pay callback; onFailed and onOderNo send nothing.
     */
    @Override
    public void onSuccess(String arg0) {
        finishPayProcess(0);
    }

}
