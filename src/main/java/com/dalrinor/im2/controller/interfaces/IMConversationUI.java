package com.dalrinor.im2.controller.interfaces;

/**
 * <p>@Description: 最近聊天单元 UI 事件回调定义接口</p>
 **/
public interface IMConversationUI {

}
