// Stand-in for the Mob SDK (com.mob), which no registry serves.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
