package com.yy.common;

import com.yy.sdk.kuxiong.SDKLoginKuxiong;

/**
 * The channel SDK under the name that JNIHelperC2J calls; getIns() is SDKLoginKuxiong's.
 */
public class SDKLogin extends SDKLoginKuxiong {
}
