/*
 * The game's single activity, which the static getInstance() exposes once onCreate has run. It
 * forwards pause, resume, restart and destroy to the SDK object from SDKLogin.getIns(), and starts
 * TalkingData with the SDK's platform as channel. As the SDK's callback, it passes result strings
 * to Lua functions by id and releases a function once it is not needed again.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import com.tendcloud.tenddata.TalkingDataGA;
import com.yy.common.SDKLogin;
import com.yy.sdk.lib.SDKBase;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import java.util.Map;

/**
 * The game's activity: JNIHelperC2J reaches it through getInstance(), and it hands the SDK's
 * results to Lua and its lifecycle to the SDK.
 */
public class AppActivity extends Activity implements SDKBase.SDKCallback {
    /**
     * Null until the first onCreate; each later onCreate replaces it.
     */
    private static AppActivity sInstance = null;

    public static AppActivity getInstance() {
        return sInstance;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
    }

    @Override protected void onPause() {
        super.onPause();
        SDKLogin.getIns().onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        SDKLogin.getIns().onResume();
    }

    @Override protected void onRestart() {
        super.onRestart();
        SDKLogin.getIns().onRestart();
    }

    @Override protected void onDestroy() {
        // Unlike the other hooks, the SDK is called before super, while the activity is not yet
        // destroyed.
        SDKLogin.getIns().onDestroy();
        super.onDestroy();
    }

    public void initTD(String gameId) {
        TalkingDataGA.init(this, gameId, SDKLogin.getIns().getPlatform());
    }

    @Override public void callback(int luaFuncId, String msg, boolean isDelFunc) {
        // A final call (isDelFunc true) is followed by a release, after which that Lua id must not
        // be called again.
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, msg);
        if (isDelFunc) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFuncId);
        }
    }

    @Override public void callbackInUiThread(final Map<Integer, Integer> map, final Integer type, final String msg,
                                             final boolean isDelFunc) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // map is the SDK's type-to-function table, read when the Runnable runs rather than
                // when this is called. A missing entry or an id of 0 or below means nothing is
                // called. After a final call the entry is removed, so later results of that type
                // are skipped.
                Integer func = map.get(type);
                if (func == null || func.intValue() <= 0) {
                    return;
                }
                callback(func, msg, isDelFunc);
                if (isDelFunc) {
                    map.remove(type);
                }
            }
        });
    }
}
