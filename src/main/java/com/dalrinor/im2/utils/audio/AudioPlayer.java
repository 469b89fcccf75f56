/*
 * Process-wide voice message player that switches between loudspeaker and earpiece using the
 * proximity sensor. play() registers for proximity events and prepares a MediaPlayer on the
 * voice-call stream. It starts on the speaker unless a wired headset is plugged in. While audio is
 * playing, onSensorChanged routes sound to the earpiece and takes a proximity wake lock when
 * something is near, returns to the speaker when it is far, and posts the new speaker state as an
 * event. stopAndReset releases the static player, the sensor listener and the wake lock and drops
 * the singleton, so the next getInstance builds fresh managers.
 */
package com.dalrinor.im2.utils.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.EventUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;

import app.log.LogUtil2;

public class AudioPlayer implements SensorEventListener {
    private static AudioPlayer instance;
    /**
     * Static so that stopAndReset and PlayerErrorListener can reach it without an instance; all
     * callers share it.
     */
    static MediaPlayer player;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    private AudioManager audioManager;

    /**
     * Each part is skipped when it is already null, so a second call finds nothing to tear down.
     */
    public static void stopAndReset() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (instance != null) {
            instance.sensorManager.unregisterListener(instance);
            instance.releaseWakeLock();
            instance = null;
        }
    }

    /**
     * Builds the instance and its system-service handles on first use.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                    instance.initManagers();
                }
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initManagers() {
        powerManager = (PowerManager) DalrinorApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        // While this lock is held, the screen turns off whenever the proximity sensor reports
        // something near.
        this.wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "wakelock");
        this.audioManager = (AudioManager) DalrinorApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        this.sensorManager = (SensorManager) DalrinorApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        this.proximitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void acquireWakeLock() {
        // releaseWakeLock nulls the field, so a new lock is created here for the next acquire.
        if (this.wakeLock == null) {
            this.wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "");
        }
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (this.wakeLock != null) {
            // Not reference-counted, so one release() frees the lock however many times acquire()
            // ran.
            this.wakeLock.setReferenceCounted(false);
            this.wakeLock.release();
            this.wakeLock = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (isPlaying()) {
            // A reading at or above the maximum range counts as far: the speaker goes on and the
            // lock is released. Any lower reading counts as near: the earpiece is used and the
            // lock is held.
            if (event.values[0] >= this.proximitySensor.getMaximumRange()) {
                setSpeakerOn(true);
                releaseWakeLock();
                LogUtil2.logWarning("正常的模式 ");
                EventUtils.post("event.on.chat.speaker.state", true);
            } else {
                LogUtil2.logWarning("听筒模式 ");
                setSpeakerOn(false);
                acquireWakeLock();
                EventUtils.post("event.on.chat.speaker.state", false);
            }
        } else {
            // When nothing is playing, only a held lock is dropped; the listener stays registered
            // until release or stopAndReset.
            if (wakeLock != null && wakeLock.isHeld()) {
                releaseWakeLock();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * The static player is reset and reused when it exists, because a MediaPlayer must be reset
     * before it takes a new data source.
     */
    public void play(String fileString, MediaPlayer.OnCompletionListener listener) {
        sensorManager.registerListener(this, this.proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new PlayerErrorListener(this));
        } else {
            player.reset();
        }

        try {
            player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            // With a wired headset the speaker starts off; otherwise playback starts on the
            // loudspeaker.
            if (this.audioManager.isWiredHeadsetOn()) {
                setSpeakerOn(false);
            } else {
                setSpeakerOn(true);
            }
            player.setOnCompletionListener(listener);
            File path = new File(fileString);
            FileInputStream fis = new FileInputStream(path);
            try {
                player.setDataSource(fis.getFD());
            } finally {
                // The stream is closed in finally whether or not setDataSource succeeds.
                fis.close();
            }
            player.prepare();
            player.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Frees the player and stops proximity events. The singleton stays, so a later play() creates
     * a new MediaPlayer.
     */
    public void release() {
        if (player != null) {
            player.release();
            this.sensorManager.unregisterListener(this);
            player = null;
        }
    }

    /**
     * Stops without releasing, so the next play() can reset and reuse the player.
     */
    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    private void setSpeakerOn(boolean speakerOn) {
        try {
            // android.media.AudioSystem is looked up by reflection before any branch, so a failed
            // lookup is caught before any audio setting changes.
            Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
            Method setForceUse = audioSystemClass.getMethod("setForceUse", int.class, int.class);
            if (speakerOn) {
                this.audioManager.setMicrophoneMute(false);
                this.audioManager.setSpeakerphoneOn(true);
                this.audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                // Earpiece route: speakerphone off, setForceUse called with (0, 0), then
                // communication mode.
                this.audioManager.setSpeakerphoneOn(false);
                this.audioManager.setMode(AudioManager.MODE_NORMAL);
                setForceUse.invoke(null, 0, 0);
                this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
