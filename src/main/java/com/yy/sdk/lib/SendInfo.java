/*
 * Role data passed from SDKBase.sendData to the platform sendData hook.
 */
package com.yy.sdk.lib;

public class SendInfo {
    public int    pid;
    public int    banance;
    public int    vip;
    public int    lv;
    public int    serverId;
    public String serverName;
    public String nick;
}
