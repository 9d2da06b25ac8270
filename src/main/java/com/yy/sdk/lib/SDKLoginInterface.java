/*
 * Lifecycle and platform-name methods that SDKBase implements and adapters override.
 */
package com.yy.sdk.lib;

public interface SDKLoginInterface {
    public String getPlatform();

    public void onDestroy();

    public void onPause();

    public void onRestart();

    public void onResume();
}
