/*
 * Listens to the default accelerometer and calls the OnShakeListener when the absolute x or y
 * reading exceeds the threshold. register starts delivery at the normal rate and unregister stops
 * it; the listener can be set at any time and is skipped while null.
 */
package com.valbevik.zspfsc.service.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    /**
     * Compared with the absolute axis value in m/s², which includes gravity of about 9.8 on
     * whichever axis points down.
     */
    private static final int SHAKE_THRESHOLD = 15;
    private SensorManager sensorManager = null;
    private OnShakeListener shakeListener = null;

    public ShakeDetector(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    public void register() {
        sensorManager.registerListener(this,
                //使用默认的加速度传感器
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void setShakeListener(OnShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Sensor sensor = sensorEvent.sensor;
        float[] values = sensorEvent.values;
        //如果传感器的类型是加速度传感器
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // z is ignored, and every event over the threshold calls onShake again, so one shake
            // can fire it several times.
            if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD) {
                //如果摇晃，则调用回调函数
                if (shakeListener != null) {
                    shakeListener.onShake();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //do nothing
    }

    public interface OnShakeListener {
        void onShake();
    }
}
