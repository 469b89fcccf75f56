/*
 * Contract for anything that hands out a configured OSS client.
 */
package com.dalrinor.im.tools;

import com.alibaba.sdk.android.oss.OSS;

public interface AliYunOSSClientInterFace {
    OSS initOSS();
}
