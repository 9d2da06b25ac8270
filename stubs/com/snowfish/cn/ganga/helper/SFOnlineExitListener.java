// Stand-in for the channel SDK's (com.snowfish.cn.ganga.helper) exit listener; see SFOnlineHelper.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onNoExiterProvide();

    void onSDKExit(boolean exit);
}
