// Stand-in for the channel SDK's (com.snowfish.cn.ganga.helper) signed-in player; see SFOnlineHelper.
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {
    private final String mChannelId;
    private final String mToken;
    private final String mChannelUserId;

    public SFOnlineUser(String channelId, String token, String channelUserId) {
        mChannelId = channelId;
        mToken = token;
        mChannelUserId = channelUserId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getToken() {
        return mToken;
    }

    public String getChannelUserId() {
        return mChannelUserId;
    }
}
