/*
 * Checks that SDKCallbackMsg joins trimmed keys and values with '|', and drops null or blank
 * values unless the third argument is false. It also checks that isCallHttp|y comes first once
 * set.
 */
package com.yy.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SDKCallbackMsgTest {
    @Test public void emptyValuesDropOutUnlessAllowed() {
        SDKCallbackMsg msg = new SDKCallbackMsg();
        assertEquals("", msg.toString());
        assertFalse(msg.addMsg("openid", null));
        assertFalse(msg.addMsg("token", " "));
        msg.addMsg(" chanelId ", " 7 ");
        msg.addMsg("orderId", "", false);
        assertEquals("chanelId|7|orderId|", msg.toString());
        msg.setIsCallHttp(true);
        assertEquals("isCallHttp|y|chanelId|7|orderId|", msg.toString());
    }
}
