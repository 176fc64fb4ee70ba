/*
 * Detects shakes from accelerometer readings and reports them to an OnShakeListener. The
 * constructor registers for accelerometer events at game rate. Each reading at least 50 ms after
 * the last accepted one is compared with the previous reading, and a large enough change per
 * millisecond fires onShake. unregisterSensor stops delivery.
 */
package com.sdk.hw.toolbar;

import com.sdk.cn.StringFogDecoder;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇晃检测
 */
public class ShakeDetector implements SensorEventListener {
    private Context context;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private long lastTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    private OnShakeListener listener;

    public ShakeDetector(Context context) {
        this.context = context;
        registerSensor();
    }

    public void registerSensor() {
        // The service fetched here is cast to SensorManager; if it or the accelerometer is
        // missing, nothing registers and no readings arrive.
        sensorManager = (SensorManager)context.getSystemService(StringFogDecoder.decode("OwACHwBS"));
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void onSensorChanged(SensorEvent event) {
        long curTime = System.currentTimeMillis();
        // lastTime starts at 0, so the first reading passes the 50 ms gate and is compared with
        // zeroed values. Its diffTime is the whole current epoch time, which keeps the computed
        // speed tiny.
        long diffTime = curTime - lastTime;
        if (diffTime < 50) {
            return;
        }
        lastTime = curTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float dX = x - lastX;
        float dY = y - lastY;
        float dZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Speed is the length of the change vector divided by the elapsed milliseconds, times
        // 10000. Deltas (3, 4, 0) over 100 ms give 5 / 100 * 10000 = 500, well under the
        // threshold. At the minimum 50 ms, a change length of 25 is needed to reach 5000.
        double velocity = Math.sqrt(dX * dX + dY * dY + dZ * dZ) / diffTime * 10000;
        // listener is called without a null check, so setOnShakeListener must be called before
        // readings arrive.
        if (velocity >= 5000) {
            // 摇一摇
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public interface OnShakeListener {
        void onShake();
    }
}
