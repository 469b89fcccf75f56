/*
 * A lazily created singleton that plays short effects through one SoundPool on the ring stream.
 * Construction loads every EffectType resource, keys each returned sound id by its resource id,
 * and samples the ring volume once. ready turns true on the first load-complete callback, and both
 * playEffect overloads do nothing until then. The static release() frees the pool and drops the
 * instance, so the next getInstance() builds and reloads everything.
 */
package com.dalrinor.im2.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.telnozo.utils.log;

/**
 * 描述:声音播放
 */

public class SoundEffect
{
    private boolean ready = false;
    private SoundPool mSoundPool;
    private SparseIntArray mSounds;
    private float streamVolume;
    private static SoundEffect INSTANCE;

    private SoundEffect(Context context)
    {
        initSoundPool();
        mSounds = new SparseIntArray();
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                log.w("ready     :" + ready);
                // Set on any completion, whatever the status or sample, so the first finished load
                // enables playing every effect.
                ready = true;
            }
        });
        //获取当前音量
        android.media.AudioManager audioManager = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The cast makes this a float ratio, e.g. ring volume 5 of 7 gives about 0.71; it is not
        // updated when the user later changes the volume.
        streamVolume = (float) audioManager.getStreamVolume(android.media.AudioManager.STREAM_RING)
                / audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_RING);
        for (EffectType effect : EffectType.values()) {
            // Keyed by resource id so playEffect can look up the id that load() returned.
            mSounds.put(effect.nativeInt, mSoundPool.load(context, effect.nativeInt, 1));
        }
    }


    private void initSoundPool() {

        // The builder exists from API 21; older systems use the constructor that takes a stream
        // type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入最多播放音频数量,
            builder.setMaxStreams(100);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(android.media.AudioManager.STREAM_RING);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用 0 作为默认值。
             */
            mSoundPool = new SoundPool(100, android.media.AudioManager.STREAM_RING, 100);
        }
    }

    public void playEffect(EffectType effect) {
        if (effect != null && ready ){
            // Priority 0, loop 0 (play once) and rate 1 (normal speed), at the sampled ring
            // volume.
            mSoundPool.play(mSounds.get(effect.nativeInt),streamVolume,streamVolume,0,0,1);
        }
    }

    public void playEffect(int r) {
        if (ready){
            // Takes a resource id and plays at full volume; an id that was never loaded maps to 0.
            mSoundPool.play(mSounds.get(r),1,1,0,0,1);
        }
    }

    private void releaseEffect() {
        ready = false;
        mSoundPool.release();
        mSounds.clear();
    }

    /**
     * The context is used only on first creation; later calls ignore their argument.
     */
    public static SoundEffect getInstance(Context content) {

        if(INSTANCE==null) {
            synchronized (SoundEffect.class) //静态内部锁
            {
                if(INSTANCE==null) {
                    INSTANCE = new SoundEffect(content);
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

    public void setup(){

    }
}
