/*
 * Process-wide player for the short notification sounds listed in EffectType. The constructor
 * builds a SoundPool, loads every effect and stores the returned sample ids by resource id. loaded
 * flips to true on the first load callback, and play() does nothing before that. playOrVibrate
 * chooses by ringer mode: a sound in normal mode, a 500 ms vibration in vibrate mode or when the
 * ring volume is 0, and nothing in silent mode.
 */
package com.dalrinor.im2.utils.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.util.SparseIntArray;

import com.dalrinor.application.DalrinorApplication;

public class SoundEffectManager {

    private SoundPool soundPool;
    private SparseIntArray soundIds;
    private float volume;
    private static SoundEffectManager instance;
    /**
     * Set by SoundLoadListener on the first completed load, even if other samples are still
     * loading.
     */
    boolean loaded = false;

    public void reset(){


    }

    private SoundEffectManager(Context context) {
        createSoundPool();
        soundIds = new SparseIntArray();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        for (EffectType type : EffectType.values()) {
            // Keyed by resource id, so play() takes an R.raw id such as the one returned by
            // EffectType.getSoundWithFileName.
            soundIds.put(type.nativeInt,
                    soundPool.load(context, type.nativeInt, 1));
        }
    }

    @SuppressWarnings("deprecation")
    private void createSoundPool() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(100);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            this.soundPool = builder.build();
        } else {
            this.soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
        }
    }

    private int getRingerState() {
        AudioManager audioManager = (AudioManager) DalrinorApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Defaults to normal mode when the audio service is unavailable.
        int state = AudioManager.RINGER_MODE_NORMAL;
        if (audioManager != null) {
            state = audioManager.getRingerMode();
            // 响铃模式但铃声音量为0时，按震动模式处理
            if (state == AudioManager.RINGER_MODE_NORMAL) {
                int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                if (ringVolume == 0) {
                    state = AudioManager.RINGER_MODE_VIBRATE;
                }
            }
        }
        return state;
    }

    public void play(int id) {
        if (loaded) {
            // Full left and right volume, priority 0, no loop, normal rate. An id that was never
            // loaded looks up sample 0.
            soundPool.play(soundIds.get(id), 1, 1, 0, 0, 1);
        }
    }


    /**
     * The context is used only when the instance is first created; later calls ignore it.
     */
    public static SoundEffectManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundEffectManager.class) {
                if (instance == null) {
                    instance = new SoundEffectManager(context);
                }
            }
        }
        return instance;
    }

    public void playOrVibrate(int id){
        if (getRingerState() == AudioManager.RINGER_MODE_NORMAL) {
            play(id);
        }else if (getRingerState() == AudioManager.RINGER_MODE_VIBRATE){
            Vibrator vibrator = (Vibrator) DalrinorApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(500L);
            }
        }
    }
}
