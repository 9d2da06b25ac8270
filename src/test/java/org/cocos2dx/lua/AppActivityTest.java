/*
 * Robolectric tests that start AppActivity and call JNIHelperC2J as Lua does. They then read what
 * reached Lua and the channel SDK from the log lines the Cocos2dxLuaJavaBridge and SFOnlineHelper
 * stubs write. start() resets the SDK singleton and the stub's account before building the
 * activity, so each test, and SDKBaseTest, begins uninitialised. initSdk() then runs init and
 * clears the log, leaving only the lines of the call under test.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.yy.common.SDKLogin;
import com.yy.sdk.kuxiong.SDKLoginKuxiong;
import com.yy.utils.JNIHelperC2J;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts AppActivity as Android does and makes the calls that the Lua side makes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> app;

    /** Starts AppActivity on a fresh, uninitialised SDK with no player signed in and billing unpaid. */
    public static ActivityController<AppActivity> start() throws Exception {
        // Clears the private static singleton by reflection so an SDK object from an earlier test
        // is not reused.
        Field ins = SDKLoginKuxiong.class.getDeclaredField("sSDKLogin");
        ins.setAccessible(true);
        ins.set(null, null);
        SFOnlineHelper.setAccount(null, false);
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        // Clearing after setup drops the lines that startup itself logged.
        ShadowLog.clear();
        return app;
    }

    /** The log lines under the tag, from the last clear on: "call id msg" and "release id" for Lua. */
    public static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static List<String> lua() {
        return log("Cocos2dxLuaJavaBridge");
    }

    private static List<String> sdk() {
        return log("SFOnlineHelper");
    }

    private static void initSdk() {
        JNIHelperC2J.init(1);
        ShadowLog.clear();
    }

    @Before public void setUp() throws Exception {
        app = start();
    }

    @Test public void getVersionReadsManifest() {
        assertEquals("1.0", JNIHelperC2J.getVersion());
    }

    @Test public void getPlatform() {
        assertEquals("kuxiong", JNIHelperC2J.getPlatform());
    }

    @Test public void initAnswersPlatformAndRegistersLogout() {
        // Function 7 receives the platform once and is released. Function 9 stays registered for
        // logout and gets an empty message on each onLogout.
        JNIHelperC2J.init(7, 9);
        assertEquals(Arrays.asList("call 7 kuxiong", "release 7"), lua());
        ShadowLog.clear();
        SDKLogin.getIns().onLogout(null);
        assertEquals(Arrays.asList("call 9 "), lua());
    }

    @Test public void loginSendsPlayerOrShowsToast() {
        initSdk();
        SFOnlineHelper.setAccount(new SFOnlineUser("cid", "tok", "uid"), false);
        JNIHelperC2J.login(2);
        // openid, token and chanelId come from the user's channel id, token and channel user id,
        // after isCallHttp|y.
        assertEquals(Arrays.asList("call 2 isCallHttp|y|openid|cid|token|tok|chanelId|uid", "release 2"), lua());

        ShadowLog.clear();
        // The second argument registers 9 for logout alongside the login reply to 4.
        JNIHelperC2J.login(4, 9);
        SDKLogin.getIns().onLogout(null);
        assertEquals(Arrays.asList("call 4 isCallHttp|y|openid|cid|token|tok|chanelId|uid", "release 4", "call 9 "), lua());

        ShadowLog.clear();
        SFOnlineHelper.setAccount(null, false);
        // With no player signed in, login fails: a toast shows and no Lua function is called or
        // released.
        JNIHelperC2J.login(3);
        assertEquals("账户登陆失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(), lua());
    }

    @Test public void payReachesSdkAndLuaOnlyWhenPaid() {
        initSdk();
        JNIHelperC2J.pay(5, "order", "user", 3, "gem", 600, 1, 2, 3, "party", "nick", "openid", 12, "srv", "token", 1, 2, 3);
        // Billing answers unpaid, so the SDK sees the pay request but Lua hears nothing.
        assertEquals(Arrays.asList("pay 600 gem 1 12|3 http://center.payserver.example/sdkNotify/kuxiong.php"), sdk());
        assertEquals(Arrays.asList(), lua());

        SFOnlineHelper.setAccount(null, true);
        JNIHelperC2J.pay(6, "order", "user", 3, "gem", 600, 1, 2, 3, "party", "nick", "openid", 12, "srv", "token", 1, 2, 3);
        // Once paid, Lua function 6 gets only isCallHttp|y and is then released.
        assertEquals(Arrays.asList("call 6 isCallHttp|y", "release 6"), lua());
    }

    @Test public void sendDataGivesRoleDataAndBothExtras() {
        initSdk();
        JNIHelperC2J.sendData(42, 100, 3, 20, 8, "S1", "Hero");
        List<String> lines = sdk();
        assertEquals("setRoleData 42 Hero 20 8 S1", lines.get(0));
        // Both setData extras start with the same role fields. Only that start is compared, so
        // later fields are not checked.
        String extra = " {\"roleId\":\"42\",\"roleName\":\"Hero\",\"roleLevel\":\"20\",\"zoneId\":8,";
        assertEquals(3, lines.size());
        assertTrue(lines.get(1), lines.get(1).startsWith("setData enterServer" + extra));
        assertTrue(lines.get(2), lines.get(2).startsWith("setData loginGameRole" + extra));
    }

    @Test public void keyReturnLeavesExitToGame() {
        initSdk();
        // keyReturn returns false and hands exit to the SDK.
        assertFalse(JNIHelperC2J.keyReturn(4));
        assertEquals(Arrays.asList("exit"), sdk());
    }

    @Test public void logoutReachesLuaEachTime() {
        initSdk();
        JNIHelperC2J.setLogoutCallback(6);
        SDKLogin.getIns().onLogout(null);
        SDKLogin.getIns().onLogout(null);
        // Function 6 is not released after a logout, and the SDK's logout is called each time with
        // "x".
        assertEquals(Arrays.asList("call 6 ", "call 6 "), lua());
        assertEquals(Arrays.asList("logout x", "logout x"), sdk());
    }

    @Test public void getTokenSendsEmptyMessage() {
        initSdk();
        JNIHelperC2J.getToken(8);
        assertEquals(Arrays.asList("call 8 ", "release 8"), lua());
    }

    @Test public void initTDStartsAnalytics() {
        // Works without init; the channel passed to analytics is the platform name.
        JNIHelperC2J.initTD("game1");
        assertEquals(Arrays.asList("init game1 kuxiong"), log("TalkingDataGA"));
    }

    @Test public void lifecycleReachesSdkOnlyAfterInit() {
        app.pause().stop().restart().resume();
        // Before init the lifecycle hooks reach no SDK call.
        assertEquals(Arrays.asList(), sdk());

        initSdk();
        app.pause().stop().restart().resume().pause().stop().destroy();
        // AppActivity forwards no onStop, so neither stop adds a line.
        assertEquals(Arrays.asList("onPause", "onRestart", "onResume", "onPause", "onDestroy"), sdk());
    }
}
