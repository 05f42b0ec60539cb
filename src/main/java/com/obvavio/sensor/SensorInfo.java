package com.obvavio.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.obvavio.common.NativeStringDecoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SensorInfo {

    public static List<Map> listSensors(Context context) {
        ArrayList<Map> sensorList = new ArrayList<>();
        if (context == null) {
            // Context为NULL
            return sensorList;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(NativeStringDecoder.decodeBytes(new byte[]{}));
        if (sensorManager == null) {
            // 传感器管理器NULL
            return sensorList;
        }
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor sensor : sensors) {
            sensorList.add(sensorToMap(sensor));
        }
        return sensorList;
    }

    public static Map sensorToMap(Sensor sensor) {
        Map result = new LinkedHashMap();
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), sensor.getName());
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), sensor.getVendor());
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), sensor.getVersion());
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), sensor.getType());
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), sensor.getMaximumRange());
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), sensor.getResolution());
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), sensor.getMinDelay());
        return result;
    }
}
