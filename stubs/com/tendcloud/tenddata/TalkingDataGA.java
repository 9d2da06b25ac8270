// Stand-in for TalkingData's game analytics SDK, a service: init writes a log line under the tag
// "TalkingDataGA" with the app id and channel.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    public static void init(Context context, String appId, String channelId) {
        // Only logs. The real init starts the analytics SDK.
        Log.i("TalkingDataGA", "init " + appId + " " + channelId);
    }
}
