/*
 * Activity base class with swipe-back from the left edge that can open MainActivity when the
 * device is shaken. It does this only when isDebug is true: onResume registers the activity for
 * accelerometer events and onPause unregisters it. The sensor manager comes from
 * setContentView(int), so a subclass must call that method before resuming.
 */
package com.selrolor.ui.base;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selrolor.MainActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class ShakeActivity extends SwipeBackActivity implements SensorEventListener {

    private SwipeBackLayout mSwipeBackLayout;

    SensorManager sensorManager = null;
    /**
     * With the default false, no listener is registered and onSensorChanged does nothing.
     */
    boolean isDebug = false;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Obtained here rather than in onCreate; onResume and onPause depend on it being set.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = getSwipeBackLayout();
        // Only left-edge swipes close the activity.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (isDebug) {
            int sensorType = event.sensor.getType();
            //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
            float[] values = event.values;
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                 // Values are in m/s² per axis. Gravity alone is about 9.8, so a reading above 17
                 // on any axis needs a strong shake. Every event over the limit starts
                 // MainActivity again.
                 if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isDebug)
            sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isDebug)
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
    }
}
