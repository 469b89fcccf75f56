/*
 * Sound effects, each pairing a raw resource id with a file name; getSoundWithFileName maps a name
 * to its resource id and falls back to IM's id for unknown names.
 */
package com.dalrinor.im2.audio;

import com.dalrinor.R;

/**
 * 描述:音效类型
 */

public enum EffectType
{
    IM(R.raw.im,"im.wav"),
    Attendance(R.raw.clock,"clock.wav");

    final int nativeInt;
    final String name;

    EffectType(int key, String name) {
        this.nativeInt = key;
        this.name = name;
    }

    public String getName() {
        return name;
    }
    public static int getSoundWithFileName(String fileName){
        for (EffectType effect : EffectType.values()) {
            if (effect.getName().equals(fileName)){
                return effect.nativeInt;
            }
        }
        return IM.nativeInt;
    }
}
