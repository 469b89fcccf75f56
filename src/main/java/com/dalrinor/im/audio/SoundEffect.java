/*
 * Preloads every EffectType sound into one shared SoundPool and plays them on request. getInstance
 * builds the single instance lazily. Its constructor reads the music stream volume once and queues
 * a load for each type. playEffect stays silent until the load listener sets ready. release tears
 * the pool down and clears the instance, so a later getInstance builds a fresh one.
 */
package com.dalrinor.im.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.telnozo.utils.log;

public class SoundEffect {

    /**
     * Stays false until the load-complete listener fires; playEffect returns early while it is
     * false.
     */
    private boolean ready = false;
    private SoundPool mSoundPool;
    private SparseIntArray mSounds;
    private float streamVolume;

    private static SoundEffect INSTANCE;

    private SoundEffect(Context context) {
        // Allows up to 100 streams at once on the music stream type; the last argument is the
        // source quality.
        mSoundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);

        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                log.w("ready     :" + ready);
                ready = true;
            }
        });

        mSounds = new SparseIntArray();
        AudioManager amr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This is the ratio of current to maximum music volume, so 6 of 15 gives 0.4. It is read
        // once here, so later volume changes are not picked up.
        streamVolume = (float) amr.getStreamVolume(AudioManager.STREAM_MUSIC)
                / amr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        EffectType[] types = EffectType.values();
        for (EffectType type : types) {
            // The key is nativeInt, which is also passed to load as the resource id. The value is
            // the pool's sample id, which play needs.
            mSounds.put(type.nativeInt, mSoundPool.load(context,
                    type.nativeInt, 1));

        }

    }

    public void playEffect(EffectType type) {
        if (type == null || !ready) {
            return;
        }
        log.w("play");
        log.w("ready     :" + ready);
        // Uses the same volume for left and right, priority 0, no loop and normal rate 1.
        mSoundPool.play(mSounds.get(type.nativeInt), streamVolume, streamVolume,
                0, 0, 1);
    }

    private void releaseEffect() {
        ready = false;
        mSoundPool.release();
        mSounds.clear();
    }

    public static SoundEffect getInstance(Context context) {
        // The Context is used only when the first instance is created; later calls ignore it.
        if (INSTANCE == null) {
            synchronized (SoundEffect.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SoundEffect(context);
                }
            }
        }
        return INSTANCE;
    }

    public static void release() {
        if (INSTANCE != null) {
            INSTANCE.releaseEffect();
            INSTANCE = null;
        }
    }
}
