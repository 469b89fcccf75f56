package com.dalrinor.im.protocol.request;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

/**
 * 心跳包
 *
 */
public class IMHeartBeatRequest extends IMBodyPackage {
}
