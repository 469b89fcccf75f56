/*
 * Maps the built-in notification sounds to their raw resource ids and file names.
 */
package com.dalrinor.im2.utils.audio;

import com.dalrinor.R;

public enum EffectType {
        IM(R.raw.im, "im.wav"),
        Attendance(R.raw.clock, "clock.wav");

        final int nativeInt;
        final String name;

        EffectType(int nativeInt, String name) {
            this.nativeInt = nativeInt;
            this.name = name;
        }

        /**
         * Looks a sound up by file name, falling back to IM: "clock.wav" gives R.raw.clock, while
         * null or any unknown name gives R.raw.im.
         */
        public static int getSoundWithFileName(String name) {
            int soundId = IM.nativeInt;
            for (EffectType type : EffectType.values()) {
                if (type.getName().equals(name)) {
                    soundId = type.nativeInt;
                    break;
                }
            }
            return soundId;
        }

        public String getName() {
            return name;
        }
    }
