/*
 * Empty Activity subclass that adds no behaviour of its own.
 */
package com.yy.sdk.lib;

import android.app.Activity;

public class SDKActivityBase extends Activity {
}
