/*
 * A process-wide singleton that follows the device's tilt and sets an activity's requested
 * orientation. startListening registers an accelerometer listener, which posts each angle to
 * OrientationHandler, and OrientationHandler applies it. resetOrientation forces the opposite of
 * the current display shape and swaps in RotationSensorListener. That listener hands control back
 * to accelerometer tracking once a reading matches the portrait flag. All three parts share the
 * portrait flag and the activity field.
 */
package com.dalrinor.workspace.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.WindowManager;

public class OrientationHelper {

    private volatile static OrientationHelper instance;
    private Sensor accelerometer;
    private SensorManager sensorManager;
    private AccelerometerSensorListener accelerometerListener;
    /**
     * OrientationHandler calls Handler's no-argument constructor, so it binds to the looper of the
     * thread that first calls getInstance, and orientation requests run there.
     */
    private Handler handler = new OrientationHandler(this);
    /**
     * Starts true and is written only by OrientationHandler. resetOrientation changes the screen
     * without touching it.
     */
    boolean portrait = true;

    private Sensor rotationSensor;
    private SensorManager rotationSensorManager;
    private RotationSensorListener rotationListener;
    Activity activity;

    private OrientationHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        accelerometerListener = new AccelerometerSensorListener(handler);

        rotationSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Both listeners read the default accelerometer; they differ only in what they do with the
        // computed angle.
        rotationSensor = rotationSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        rotationListener = new RotationSensorListener();

    }

    /**
     * Reads activity, so startListening must have run first. Stopping accelerometer tracking here
     * keeps the handler from undoing the forced orientation.
     */
    public void resetOrientation() {
        sensorManager.unregisterListener(accelerometerListener);
        rotationSensorManager.registerListener(
                rotationListener,
                rotationSensor,
                SensorManager.SENSOR_DELAY_UI);
        WindowManager wm = activity.getWindowManager();
        // Requests the opposite of what is shown: a display wider than tall asks for portrait, and
        // anything else, including a square display, asks for landscape.
        if (wm.getDefaultDisplay().getWidth() > wm.getDefaultDisplay().getHeight()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Double-checked locking relies on instance being volatile. Only the first caller's context is
     * used, to look up the sensor service; later contexts are ignored.
     */
    public static OrientationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OrientationHelper.class) {
                if (instance == null) {
                    instance = new OrientationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the activity that later orientation requests go to.
     */
    public void startListening(Activity activity) {
        this.activity = activity;
        sensorManager.registerListener(
                accelerometerListener,
                accelerometer,
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Unregisters both listeners, so it is safe to call whichever one is active.
     */
    public void stopListening() {
        sensorManager.unregisterListener(accelerometerListener);
        rotationSensorManager.unregisterListener(rotationListener);
    }

    public class RotationSensorListener implements SensorEventListener {


        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = -1;
            float X = -values[0];
            float Y = -values[1];
            float Z = -values[2];
            // X*X + Y*Y is the squared tilt within the screen plane. The angle is trusted only
            // when 4(X²+Y²) ≥ Z², so a phone lying flat, e.g. values (0, 0, 9.8), leaves
            // orientation at -1.
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the y value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                // For example, values (9.8, 0, 0) give X = -9.8 and an atan2 angle of 180°. 90 -
                // 180 is -90, which normalizes to 270, in the landscape range.
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }

            // This listener never changes the screen; it only swaps listeners. A landscape reading
            // while portrait is false, or a portrait reading while portrait is true, restarts
            // accelerometer tracking and removes this listener.
            if (orientation > 225 && orientation < 315) { //landscape
                if (!portrait) {
                    sensorManager.registerListener(
                            accelerometerListener,
                            accelerometer,
                            SensorManager.SENSOR_DELAY_UI);
                    rotationSensorManager.unregisterListener(rotationListener);

                }
            } else if (((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45))) { //portrait
                if (portrait) {
                    sensorManager.registerListener(
                            accelerometerListener,
                            accelerometer,
                            SensorManager.SENSOR_DELAY_UI);
                    rotationSensorManager.unregisterListener(rotationListener);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    }

    public class AccelerometerSensorListener implements SensorEventListener {

        private Handler handler;

        public AccelerometerSensorListener(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = -1;
            float X = -values[0];
            float Y = -values[1];
            float Z = -values[2];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the y value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }

            // Every reading, including -1, is sent with the angle in arg1 under the code that
            // OrientationHandler checks.
            if (handler != null)
                handler.obtainMessage(888, orientation, 0).sendToTarget();
        }
    }
}
