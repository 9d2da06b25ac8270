/*
 * Builds a pipe-separated message of alternating keys and values, optionally led by isCallHttp|y.
 * For example, with isCallHttp on, addMsg("openid", "a") gives "isCallHttp|y|openid|a".
 */
package com.yy.sdk.lib;

import java.util.ArrayList;

public class SDKCallbackMsg {
    private boolean             mIsCallHttp = false;
    private ArrayList<String> mMsgList = null;

    public boolean addMsg(String key, String value) {
        return addMsg(key, value, true);
    }

    /**
     * Rejects a null key or value, and a value that is blank after trimming unless bNeedToBeFilled
     * is false; a '|' inside a key or value is not escaped.
     */
    public boolean addMsg(String key, String value, boolean bNeedToBeFilled) {
        if (key == null || value == null) {
            return false;
        }
        String key_ = key.trim();
        String value_ = value.trim();

        if (true == bNeedToBeFilled && value_.isEmpty()) {
            return false;
        }
        if (null == mMsgList) {
            mMsgList = new ArrayList<String>();
        }

        mMsgList.add(key_);
        mMsgList.add(value_);

        return true;
    }

    public void setIsCallHttp(boolean isNeedCallHttp) {
        mIsCallHttp = isNeedCallHttp;
    }

    @Override public String toString() {
        // With nothing added and isCallHttp off, the result is the empty string.
        String msgStr = "";
        boolean isFirst = true;
        if (true == mIsCallHttp) {
            msgStr = appendWithSignBeforeTail(msgStr, "isCallHttp", isFirst);
            isFirst = false;
            msgStr = appendWithSignBeforeTail(msgStr, "y", isFirst);
            isFirst = false;
        }
        if (null == mMsgList) {
            return msgStr;
        }
        for (String msg : mMsgList) {
            msgStr = appendWithSignBeforeTail(msgStr, msg, isFirst);
            isFirst = false;
        }
        return msgStr;
    }

    private String appendWithSignBeforeTail(String base, String value, boolean isFirst) {
        if (true == isFirst) {
            return value;
        }
        return base + '|' + value;
    }


}
