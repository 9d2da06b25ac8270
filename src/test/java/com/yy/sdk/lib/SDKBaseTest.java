/*
 * Robolectric tests of the SDK base class through the object from SDKLogin.getIns(), after
 * AppActivityTest.start() gives a fresh SDK and a running AppActivity. One test checks that
 * createOrder POSTs the pay info as a form to createOrder.php. It also checks that the delegate
 * gets the reply, or null once the server is gone. The other checks which callback calls reach the
 * Lua bridge stub, read back from its log lines.
 */
package com.yy.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yy.common.SDKLogin;
import com.yy.lib.ReqTask;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SDKBaseTest {
    private SDKBase sdk;

    @Before public void setUp() throws Exception {
        AppActivityTest.start();
        sdk = SDKLogin.getIns();
    }

    /** Runs createOrder and waits for the delegate; "none" when it was not called. */
    private String order(PayInfo info) throws InterruptedException {
        // The "none" sentinel tells "delegate not called yet" apart from a real null reply.
        final AtomicReference<String> reply = new AtomicReference<>("none");
        sdk.createOrder(new ReqTask.Delegate() {
            @Override public void onResult(String text) {
                reply.set(text);
            }
        }, info);
        // Polls up to 500 times, about five seconds, idling the main looper each time so the
        // task's onPostExecute can run and set the reply.
        for (int i = 0; i < 500 && "none".equals(reply.get()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply.get();
    }

    @Test public void createOrderPostsPayInfoAndHandsOnReply() throws Exception {
        final AtomicReference<String> request = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back for the proxy setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "order-1".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // With the local server as HTTP proxy, the request reaches it whatever host the SDK's url
        // names. The proxy properties are cleared in finally so later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        try {
            PayInfo info = new PayInfo();
            info.productId = 3;
            info.cost = 600;
            info.nick = "hero one";
            assertEquals("order-1", order(info));
            String seen = request.get();
            assertTrue(seen, seen.startsWith("POST /createOrder.php "));
            // The body must carry orderId=null though no order id is set here, and nick's space
            // must arrive as '+'.
            for (String pair : new String[] {"platform=kuxiong", "productId=3", "cost=600", "nick=hero+one", "orderId=null"}) {
                // Wrapping the body in '&' on both ends matches whole pairs only, so "cost=600"
                // cannot match inside "cost=6000".
                assertTrue(seen, ("&" + seen.split(" ")[2] + "&").contains("&" + pair + "&"));
            }

            server.stop(0);
            // With the server stopped the POST fails, and the delegate still runs, with null
            // rather than "none".
            assertNull(order(info));
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test public void callbackSkipsMissingFunctionsAndDropsUsedOnes() {
        // Before mSDKCallback is set, even a registered function (4) receives nothing.
        sdk.mMapLuaCallbackFunc.put(SDKBase.LUA_CALLBACK_TYPE_EXIT, 4);
        sdk.callback(SDKBase.LUA_CALLBACK_TYPE_EXIT, "no callback set");
        sdk.mSDKCallback = AppActivity.getInstance();
        // An id of 0 counts as unregistered, as does LOGIN with no entry, for both the direct and
        // UI-thread forms.
        sdk.mMapLuaCallbackFunc.put(SDKBase.LUA_CALLBACK_TYPE_PAY, 0);
        sdk.callback(SDKBase.LUA_CALLBACK_TYPE_PAY, "a");
        sdk.callbackInUiThread(SDKBase.LUA_CALLBACK_TYPE_PAY, "b");
        sdk.callback(SDKBase.LUA_CALLBACK_TYPE_LOGIN, "c");
        sdk.callbackInUiThread(SDKBase.LUA_CALLBACK_TYPE_LOGIN, "d");
        assertEquals(Arrays.asList(), AppActivityTest.log("Cocos2dxLuaJavaBridge"));

        // An explicit false keeps function 4. The two-argument form calls it with "f" and then
        // releases it, after which EXIT no longer reaches a function, so "g" is dropped.
        sdk.callback(SDKBase.LUA_CALLBACK_TYPE_EXIT, "e", false);
        sdk.callback(SDKBase.LUA_CALLBACK_TYPE_EXIT, "f");
        sdk.callback(SDKBase.LUA_CALLBACK_TYPE_EXIT, "g");
        // A new id is put in for EXIT, and the UI-thread forms follow the same pattern: "j" is
        // dropped after "i" releases 5.
        sdk.mMapLuaCallbackFunc.put(SDKBase.LUA_CALLBACK_TYPE_EXIT, 5);
        sdk.callbackInUiThread(SDKBase.LUA_CALLBACK_TYPE_EXIT, "h", false);
        sdk.callbackInUiThread(SDKBase.LUA_CALLBACK_TYPE_EXIT, "i");
        sdk.callbackInUiThread(SDKBase.LUA_CALLBACK_TYPE_EXIT, "j");
        assertEquals(Arrays.asList("call 4 e", "call 4 f", "release 4", "call 5 h", "call 5 i", "release 5"),
                AppActivityTest.log("Cocos2dxLuaJavaBridge"));
    }
}
