// Stand-in for the channel SDK's (com.snowfish.cn.ganga.helper) pay listener; see SFOnlineHelper.
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    void onFailed(String msg);

    void onOderNo(String orderNo);

    void onSuccess(String msg);
}
