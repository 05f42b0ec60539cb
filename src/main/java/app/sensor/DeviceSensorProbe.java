package app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import app.codec.ResponseDecoder;

public class DeviceSensorProbe {
    
	static {
		ResponseDecoder.decode(new byte[]{});
	}

	public static float baseZ = 0;
	public static float baseX = 0;
	public static float gyroZ = 0;
	public static float currZ = 0;
	public static float currX = 0;
	public static float gyroX = 0;
	public static float baseY = 0;
	public static float currY = 0;
	public static float gyroY = 0;
	public static int stableCount = 0;
	private int stateFlag = 0;
	public Sensor accelerometer = null;
	public Sensor gyroscope = null;
	private SensorManager sensorManager = null;
	private static boolean motionDetected = false;
	private static boolean gyroAvailable = false;

	MotionListener accelListener = new MotionListener();
	MotionListener gyroListener = new MotionListener();

	public DeviceSensorProbe(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ResponseDecoder.decode(new byte[]{}));
		StatusReceiver receiver = new StatusReceiver();
		Intent status = context.registerReceiver(receiver, filter);
		if (status != null) receiver.onReceive(context, status);
		sensorManager = (SensorManager) context.getSystemService(ResponseDecoder.decode(new byte[]{}));
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		if (stableCount <= 3) {
			sensorManager.registerListener(accelListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
			sensorManager.registerListener(gyroListener, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
		}
		context.unregisterReceiver(receiver);
	}

	private String checkRootBinaries() {
		try {
			String[] rootPaths = {};

			for (String path : rootPaths) {
				if (new File(path).exists()) {
					return ResponseDecoder.decode(new byte[]{});
				}
			}
		} catch (Throwable e) {
		}

		return ResponseDecoder.decode(new byte[]{});
	}

	private String getSensorPresence() {
		StringBuilder sb = new StringBuilder();

		try {
			boolean hasGravity = hasGravitySensor();
			sb.append(hasGravity ? ResponseDecoder.decode(new byte[]{}) : ResponseDecoder.decode(new byte[]{}));
		} catch (Throwable e) {
			sb.append(ResponseDecoder.decode(new byte[]{}));
		}

		try {
			boolean hasGyro = hasGyroscope();
			sb.append(hasGyro ? ResponseDecoder.decode(new byte[]{}) : ResponseDecoder.decode(new byte[]{}));
		} catch (Throwable e) {
			sb.append(ResponseDecoder.decode(new byte[]{}));
		}

		try {
			boolean hasLight = hasLightSensor();
			sb.append(hasLight ? ResponseDecoder.decode(new byte[]{}) : ResponseDecoder.decode(new byte[]{}));
		} catch (Throwable e) {
			sb.append(ResponseDecoder.decode(new byte[]{}));
		}

		try {
			boolean hasLinearAccel = hasLinearAccelSensor();
			sb.append(hasLinearAccel ? ResponseDecoder.decode(new byte[]{}) : ResponseDecoder.decode(new byte[]{}));
		} catch (Throwable e) {
			sb.append(ResponseDecoder.decode(new byte[]{}));
		}

		try {
			boolean hasMagnetometer = hasMagnetometer();
			sb.append(hasMagnetometer ? ResponseDecoder.decode(new byte[]{}) : ResponseDecoder.decode(new byte[]{}));
		} catch (Throwable e) {
			sb.append(ResponseDecoder.decode(new byte[]{}));
		}

		try {
			boolean hasProximity = hasProximitySensor();
			sb.append(hasProximity ? ResponseDecoder.decode(new byte[]{}) : ResponseDecoder.decode(new byte[]{}));
		} catch (Throwable e) {
			sb.append(ResponseDecoder.decode(new byte[]{}));
		}

		try {
			boolean hasTemperature = hasTemperatureSensor();
			sb.append(hasTemperature ? ResponseDecoder.decode(new byte[]{}) : ResponseDecoder.decode(new byte[]{}));
		} catch (Throwable e) {
			sb.append(ResponseDecoder.decode(new byte[]{}));
		}

		try {
			boolean hasPressure = hasPressureSensor();
			sb.append(hasPressure ? ResponseDecoder.decode(new byte[]{}) : ResponseDecoder.decode(new byte[]{}));
		} catch (Throwable e) {
			sb.append(ResponseDecoder.decode(new byte[]{}));
		}

		return sb.toString();
	}

	private boolean hasGravitySensor() {
		try {
			List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_GRAVITY);
			
			if (sensors == null) return false;
			return sensors.size() > 0;
		} catch (Throwable e) {
			return false;
		}
	}

	private boolean hasGyroscope() {
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
		return sensors != null && sensors.size() > 0;
	}

	private boolean hasLightSensor() {
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_LIGHT);
		return sensors != null && sensors.size() > 0;
	}

	private boolean hasLinearAccelSensor() {
		try {
			List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_LINEAR_ACCELERATION);
			
			if (sensors == null) return false;
			return sensors.size() > 0;
		} catch (Throwable e) {
			return false;
		}
	}

	private boolean hasMagnetometer() {
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
		return sensors != null && sensors.size() > 0;
	}

	private boolean hasPressureSensor() {
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
		return sensors != null && sensors.size() > 0;
	}

	private boolean hasProximitySensor() {
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_PROXIMITY);
		return sensors != null && sensors.size() > 0;
	}

	private boolean hasTemperatureSensor() {
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_TEMPERATURE);
		return sensors != null && sensors.size() > 0;
	}

	private String checkSuFile() {
		try {
			if (new File(ResponseDecoder.decode(new byte[]{})).exists()) {
				return ResponseDecoder.decode(new byte[]{});
			}
		} catch (Throwable e) {
		}
		return ResponseDecoder.decode(new byte[]{});
	}

	public String getGyroData() throws Exception {
		
		if (gyroAvailable) {
			JSONObject gyroJson = new JSONObject();
			gyroJson.put(ResponseDecoder.decode(new byte[]{}), gyroX);
			gyroJson.put(ResponseDecoder.decode(new byte[]{}), gyroY);
			gyroJson.put(ResponseDecoder.decode(new byte[]{}), gyroZ);
			return gyroJson.toString();
		} else {
			return ResponseDecoder.decode(new byte[]{});
		}

	}
	
	public String getDeviceInfo() {
		if(motionDetected) {
			return getSensorPresence() + 
					checkRootBinaries() +
					checkSuFile() +
					ResponseDecoder.decode(new byte[]{});
		} else {
			return getSensorPresence() + 
					checkRootBinaries() +
					checkSuFile() +
					ResponseDecoder.decode(new byte[]{});
		}
	}

	public int getStateFlag() {
		return stateFlag;
	}

	private class StatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			VdsAgent.onBroadcastReceiver(this, context, intent);
			String action = intent.getAction();
			if (action.equals(ResponseDecoder.decode(new byte[]{}))) {
				if (intent.getExtras().getBoolean(ResponseDecoder.decode(new byte[]{}))) {
					stateFlag = 1;
				}
			}
		}
	}

	private class MotionListener implements SensorEventListener {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				// The first reading is the baseline; identical later readings count as "stable".
				if (baseX == 0 && baseY == 0 && baseZ == 0) {
					baseX = Math.abs(event.values[0]);
					baseY = Math.abs(event.values[1]);
					baseZ = Math.abs(event.values[2]);
				} else {
					currX = Math.abs(event.values[0]);
					currY = Math.abs(event.values[1]);
					currZ = Math.abs(event.values[2]);
					if (baseX == currX && baseY == currY && baseZ == currZ) {
						if (stableCount > 3) {
							stopListening();
						}
						stableCount++;
					} else if (baseX != currX || baseY != currY || baseZ != currZ) {
						motionDetected = true;
						stopListening();
					}
				}
				break;
			case Sensor.TYPE_GYROSCOPE:
				gyroAvailable = true;
				gyroX = event.values[0];
				gyroY = event.values[1];
				gyroZ = event.values[2];
				break;
			}
		}
	}

	public void stopListening() {
		try {
			if (sensorManager != null) {
				sensorManager.unregisterListener(accelListener);
				sensorManager.unregisterListener(gyroListener);
			}
		} catch (Throwable e) {
		}
	}
}
