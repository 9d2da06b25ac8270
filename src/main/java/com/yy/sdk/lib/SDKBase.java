/*
 * Base for platform adapters, keeping a map from callback type to Lua function id. The public
 * entry points (init, sdkLogin, pay, getToken, keyReturn) fill that map before calling their
 * platform-specific hooks. Results go back through callback or callbackInUiThread, which use the
 * map with the SDKCallback host; an entry is removed after one use unless isDelFunc is false, as
 * logout passes. init(Activity, ...) must run first because it sets mActity and mSDKCallback,
 * which most other methods use without null checks.
 */
package com.yy.sdk.lib;

import android.app.Activity;

import com.yy.lib.ReqTask;
import com.yy.lib.YYLog;
import com.yy.lib.YYReqTask;

import java.util.HashMap;
import java.util.Map;

public abstract class SDKBase implements SDKLoginInterface {
    private static final String CREATE_ORDER_URL = "http://fp.platform.payserver.example/createOrder.php";
    public static final int     LOGIN_SUCCEED    = 100;
    public static final int     LOGIN_FAILD      = 101;
    public static final int     PAY_SUCCEED      = 200;
    public static final int     PAY_FAILD        = 201;

    /**
     * Keys of mMapLuaCallbackFunc; each type holds at most one Lua function id at a time.
     */
    public static final int LUA_CALLBACK_TYPE_LOGIN  = 1;
    public static final int LUA_CALLBACK_TYPE_PAY    = 2;
    public static final int LUA_CALLBACK_TYPE_INIT   = 3;
    public static final int LUA_CALLBACK_TYPE_EXIT   = 4;
    public static final int LUA_CALLBACK_TYPE_LOGOUT = 5;

    public static final int LUA_CALLBACK_TYPE_TOKEN = 6;

    protected boolean                   mIsInit                = false;
    protected Activity                  mActity                = null;
    protected SDKCallback               mSDKCallback           = null;
    protected Map<Integer, Integer> mMapLuaCallbackFunc = null;

    protected void callback(int type, String msg) {
        callback(type, msg, true);
    }

    /**
     * Returns quietly when no host is set or the id is missing or not positive; with isDelFunc,
     * the id is removed after the call, so a later result of the same type is ignored.
     */
    protected void callback(int type, String msg, boolean isDelFunc) {
        YYLog.i("activity callback start");
        Integer func = mMapLuaCallbackFunc.get(type);
        if (mSDKCallback == null || func == null || func.intValue() <= 0) {
            return;
        }
        mSDKCallback.callback(func, msg, isDelFunc);
        if (isDelFunc) {
            mMapLuaCallbackFunc.remove(type);
        }
    }

    protected void callbackInUiThread(int type, String msg) {
        callbackInUiThread(type, msg, true);
    }

    protected void callbackInUiThread(int type, String msg, boolean isDelFunc) {
        YYLog.i("activity runOnUiThread start");
        YYLog.i("msg : " + msg);
        // Unlike callback, this hands the whole map and type to the host, which does the lookup
        // and any removal; mSDKCallback must already be set.
        mSDKCallback.callbackInUiThread(mMapLuaCallbackFunc, type, msg, isDelFunc);
    }

    /**
     * 创建订单
     */
    public void createOrder(ReqTask.Delegate delegate, PayInfo info) {
        // Each value is turned into text with + "", so a null String field is sent as the text
        // "null".
        Map<String, String> params = new HashMap<String, String>();
        params.put("platform", getPlatform());
        params.put("orderId", info.orderId + "");
        params.put("userInfo", info.userInfo + "");
        params.put("productId", info.productId + "");
        params.put("productName", info.productName + "");
        params.put("cost", info.cost + "");
        params.put("banance", info.banance + "");
        params.put("vipLv", info.vipLv + "");
        params.put("lv", info.lv + "");
        params.put("party", info.party + "");
        params.put("nick", info.nick + "");
        params.put("openid", info.openid + "");
        params.put("pid", info.pid + "");
        params.put("server", info.server + "");
        params.put("count", info.count + "");
        params.put("way", info.way + "");
        params.put("gameId", info.gameId + "");

        YYReqTask task = new YYReqTask(delegate, params, CREATE_ORDER_URL);
        task.execute();
    }

    protected void initSucceed() {
        // The init message is just the platform name, e.g. "kuxiong".
        callbackInUiThread(LUA_CALLBACK_TYPE_INIT, getPlatform());
    }

    protected SDKBase() {
        mMapLuaCallbackFunc = new HashMap<Integer, Integer>();
    }

    /**
     * Always registers the init id, registers the logout id only when positive, then runs the
     * platform init on the UI thread after mActity is set.
     */
    public void init(Activity activity, SDKCallback sdkCallback, int luaInitFunc, int luaLogoutFunc) {
        YYLog.i("onBaseInit");
        mActity = activity;
        mSDKCallback = sdkCallback;
        mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_INIT, luaInitFunc);
        if (luaLogoutFunc > 0) {
            mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_LOGOUT, luaLogoutFunc);
        }
        mActity.runOnUiThread(new Runnable() {
            @Override public void run() {
                init();
            }
        });
    }

    protected abstract void init();

    public void setLogoutCallback(int luaLogoutFunc) {
        // Ids of zero or less are ignored, leaving any earlier logout id in place.
        if (luaLogoutFunc > 0) {
            mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_LOGOUT, luaLogoutFunc);
        }
    }

    public void onCreate(Activity activity) {

    }

    @Override public void onPause() {
        YYLog.i("onPause");
    }

    @Override public void onRestart() {
        YYLog.i("onRestart");
    }

    @Override public void onResume() {
        YYLog.i("onResume");
    }

    @Override public void onDestroy() {
        YYLog.i("onDestroy");
    }

    /**
     * The login function id replaces any earlier one. A positive logout id routes to login(int),
     * whose base version registers it and then starts login().
     */
    public void sdkLogin(int luaLoginFunc, int luaLogoutFunc) {
        YYLog.i("login");
        mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_LOGIN, luaLoginFunc);
        if (luaLogoutFunc > 0) {
            login(luaLogoutFunc);
        } else {
            login();
        }
    }

    protected abstract void login();

    protected void login(int luaLogoutFunc) {
        setLogoutCallback(luaLogoutFunc);
        login();
    }

    protected void getToken() {
        // The base token message is empty.
        SDKCallbackMsg msg = new SDKCallbackMsg();
        callbackInUiThread(LUA_CALLBACK_TYPE_TOKEN, msg.toString());
    }

    public final void getToken(int luaTokenFunc) {
        // A non-positive id keeps any earlier token callback registered.
        if (luaTokenFunc > 0) {
            mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_TOKEN, luaTokenFunc);
        }
        getToken();
    }

    /**
     * Reports the logout to the Lua logout function, which stays registered for later logouts.
     */
    protected void logout() {
        SDKCallbackMsg msg = new SDKCallbackMsg();
        callbackInUiThread(LUA_CALLBACK_TYPE_LOGOUT, msg.toString(), false);
    }

    protected abstract void pay(PayInfo payinfo);

    public void verify() {

    }

    public void pay(int luaPayFunc, String orderId, String userInfo, int productId, String productName, int cost,
                    int banance, int vipLv, int lv, String party, String nick, String openid, int pid, String server,
                    final String token, int count, int way, int gameId) {
        // Replaces any earlier pay id, then copies the arguments into a new PayInfo for the
        // platform pay.
        mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_PAY, luaPayFunc);
        PayInfo info = new PayInfo();
        info.orderId = orderId;
        info.userInfo = userInfo;
        info.productId = productId;
        info.productName = productName;
        info.cost = cost;
        info.banance = banance;
        info.vipLv = vipLv;
        info.lv = lv;
        info.party = party;
        info.nick = nick;
        info.openid = openid;
        info.pid = pid;
        info.server = server;
        info.token = token;
        info.count = count;
        info.way = way;
        info.gameId = gameId;
        pay(info);
    }

    protected void sendData(SendInfo info) {

    }

    /**
     * Packs the arguments into a SendInfo; the base sendData(SendInfo) does nothing, so role data
     * is reported only by platforms that override it.
     */
    public void sendData(int pid, int banance, int vip, int lv, int serverId, String serverName, String nick) {
        SendInfo info = new SendInfo();
        info.pid = pid;
        info.banance = banance;
        info.vip = vip;
        info.lv = lv;
        info.serverId = serverId;
        info.serverName = serverName;
        info.nick = nick;
        sendData(info);
    }

    protected boolean keyExit() {
        return false;
    }

    /**
     * Registers the exit id, then returns keyExit's answer, which is false in the base class.
     */
    public boolean keyReturn(int luaExitFunc) {
        YYLog.i("keyReturn");
        mMapLuaCallbackFunc.put(LUA_CALLBACK_TYPE_EXIT, luaExitFunc);
        return keyExit();
    }

    /**
     * isDelFunc tells the host whether to drop the Lua function id after the call.
     */
    public interface SDKCallback {
        void callback(int luaFuncId, String msg, boolean isDelFunc);

        void callbackInUiThread(Map<Integer, Integer> map, Integer type, String msg, boolean isDelFunc);
    }

}
