/*
 * Marks the manager as ready when the SoundPool reports a completed load. It ignores the
 * callback's other arguments, and its log line shows the flag's value before it is set.
 */
package com.dalrinor.im2.utils.audio;

import android.media.SoundPool;

import app.log.LogUtil2;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

        final SoundEffectManager manager;

        SoundLoadListener(SoundEffectManager manager) {
            this.manager = manager;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int i, int i1) {
            LogUtil2.logWarning("ready     :" + manager.loaded);
            manager.loaded = true;
        }
    }
