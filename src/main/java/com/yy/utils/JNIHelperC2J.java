/*
 * Exposes static methods that forward calls to the SDKLogin singleton or to the current
 * AppActivity instance, passing integer callback handles through unchanged. Most methods log their
 * call first, then delegate. getVersion reads the package version name itself. Every method that
 * touches AppActivity.getInstance() needs a live activity to be registered before it is called.
 */
package com.yy.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yy.common.SDKLogin;
import com.yy.lib.YYLog;

import org.cocos2dx.lua.AppActivity;

//lua或者cocos 调用sdk的方法都在这里

public class JNIHelperC2J {
    public static String getVersion() {
        // Stays as the empty string when the package lookup throws, so the caller receives "" in
        // that case.
        String version = "";
        PackageManager manager = AppActivity.getInstance().getPackageManager();
        try {
            // Flags 0 requests no extra package data, since only versionName is read.
            PackageInfo info = manager.getPackageInfo(AppActivity.getInstance().getPackageName(), 0);
            YYLog.i("version name : " + info.versionName);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void testCallback(int cb) {
    }

    public static String getPlatform() {
        return SDKLogin.getIns().getPlatform();
    }

    /**
     * Single-argument overload passes logoutCb 0, so it behaves like init(cb, 0); the same default
     * applies to login(cb).
     */
    public static void init(int cb) {
        YYLog.i("JNIHelperC2J init called!");
        // The activity is passed twice, filling two separate parameters of SDKLogin.init.
        SDKLogin.getIns().init(AppActivity.getInstance(), AppActivity.getInstance(),cb,0);
    }

    public static void init(int cb, int logoutCb) {
        YYLog.i("JNIHelperC2J init called!");
        SDKLogin.getIns().init(AppActivity.getInstance(), AppActivity.getInstance(),cb,logoutCb);
    }

    public static boolean keyReturn(int cb) {
        YYLog.i("JNIHelperC2J keyReturn called!");
        // Returns the SDK's boolean result unchanged.
        return SDKLogin.getIns().keyReturn(cb);
    }

    public static void login(int cb) {
        YYLog.i("JNIHelperC2J login called!");
        // Uses the same default as the one-argument init: logout callback handle 0.
        SDKLogin.getIns().sdkLogin(cb, 0);
    }

    public static void login(int cb, int logoutCb) {
        YYLog.i("JNIHelperC2J login called!");
        SDKLogin.getIns().sdkLogin(cb, logoutCb);
    }

    public static void pay(int func, String cpData, String prdId, int origPrice, String prdName, int prdCount, int serverId, int unit, int showCur, String exts, String roleId,
                           String roleName,int roleLvl,String roleVip,String svrId,int lvlup,int balance,int vip) {
        YYLog.i("pay in java is called! callback Func id is " + func);
        // Arguments are forwarded in the same order; both the int serverId and the String svrId
        // are passed on.
        SDKLogin.getIns().pay(func,cpData, prdId, origPrice, prdName, prdCount, serverId, unit, showCur, exts, roleId, roleName, roleLvl, roleVip, svrId, lvlup, balance, vip);

        // Logs the values joined with no separators, after the pay call has already been made.
        YYLog.i(cpData + prdId + origPrice + prdName + prdCount + serverId + unit + showCur + exts +
                roleId + roleName + roleLvl + roleVip + svrId + lvlup + balance + vip);
    }
  //  登录的验证
    public static void verify() {
        SDKLogin.getIns().verify();
    }
    //其他数据的传输

    public static void sendData(int pid, int banance, int vip, int lv, int serverId, String roleName, String serverName) {
        YYLog.i("JNIHelperC2J sendData called!");
        SDKLogin.getIns().sendData(pid, banance, vip, lv, serverId, roleName, serverName);
    }

    public static void initTD(String gameId){
        YYLog.i("JNIHelperC2J initTD called!");
        // Unlike the other forwarding methods, this one goes to the activity rather than to
        // SDKLogin.
        AppActivity.getInstance().initTD(gameId);
    }
//    注销的回调
    public static void setLogoutCallback(int func) {
        // Sets the logout handle on its own, apart from the two-argument init and login overloads.
        SDKLogin.getIns().setLogoutCallback(func);
    }

    public static void getToken(int callback){
        SDKLogin.getIns().getToken(callback);
    }

}
