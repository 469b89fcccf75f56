package com.dalrinor.im.protocol.response;

/**
 * <b>IM项目相关：IM的心跳消息</b>
 */
public class IMHeartBeatResponse {
}
