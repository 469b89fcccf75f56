/*
 * Lists sound effects for an incoming message and for visitors coming online or going offline,
 * each holding a raw sound resource id in nativeInt.
 */
package com.dalrinor.im.audio;

import com.dalrinor.R;

/**
 * 音效枚举类
 *
 */
public enum EffectType {

    //接收消息
    ReceiveMessage(R.raw.message_ringtone),
    //客户上线
    VisitorOnline(R.raw.visitor_online),
    //客户下线
    VisitorOffline(R.raw.visitor_offline);

    final int nativeInt;

    EffectType(int nativeInt) {
        this.nativeInt = nativeInt;
    }

}
