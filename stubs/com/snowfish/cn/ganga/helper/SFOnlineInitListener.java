// Stand-in for the channel SDK's (com.snowfish.cn.ganga.helper) init listener; see SFOnlineHelper.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
    void onResponse(String data, String data1);
}
