// Stand-in for the channel SDK's (com.snowfish.cn.ganga.helper) login listener; see SFOnlineHelper.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
    void onLoginSuccess(SFOnlineUser user, Object extra);

    void onLoginFailed(String reason, Object extra);

    void onLogout(Object extra);
}
