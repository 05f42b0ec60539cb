package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.ResponseDecoder;

public class MotionTracker {
    
	private double gyroTurnValue;
	private double accelTurnValue;
	private double rotationTurnValue;
	private SensorManager sensorManager = null;
	private Sensor stepDetectorSensor = null;
	private Sensor rotationSensor = null;
	private Sensor gyroscopeSensor = null;
	private Sensor accelerometerSensor = null;
	private boolean isGyroHighState = true;
	private double gyroMinPeak = 0.00;
	private double currentGyroVal = 0.00;
	private boolean isAccelHighState = true;
	private double accelPeak = 0.00;
	private double currentAccelVal = 0.00;
	private boolean isRotationHighState = true;
	private double currentRotationVal = 0.00;
	private double rotationPeak = 0.00;
	private JSONObject resultJson = null;

	public MotionTracker() {
		resultJson = new JSONObject();
		try {
			resultJson.put(ResponseDecoder.decode(new byte[]{}), 0);
			resultJson.put(ResponseDecoder.decode(new byte[]{}), 0);
			resultJson.put(ResponseDecoder.decode(new byte[]{}), 0);
			resultJson.put(ResponseDecoder.decode(new byte[]{}), 0);
		} catch (JSONException e) {
		}
	}

	public String getResultString() {
		return "" + resultJson.toString();
	}

	// For each sensor, the running peak follows the magnitude; when it swings back past a threshold
	// the direction flips, and the first downward swing is recorded in the result.
	private final SensorEventListener sensorListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			switch (event.sensor.getType()) {
			case Sensor.TYPE_STEP_DETECTOR:
				float value = event.values[0];
				try {
					resultJson.put(ResponseDecoder.decode(new byte[]{}), value);
				} catch (JSONException e) {
				}
				break;
			case Sensor.TYPE_ACCELEROMETER:
				currentAccelVal = magnitude(event.values[0], event.values[1], event.values[2]);
				if (isAccelHighState) {
					if (currentAccelVal >= accelPeak) 
						accelPeak = currentAccelVal;
					else {
						if (Math.abs(currentAccelVal - accelPeak) > 1) {
							accelTurnValue = currentAccelVal;
							isAccelHighState = false;
							try {
								resultJson.put(ResponseDecoder.decode(new byte[]{}), Math.abs(currentAccelVal - accelPeak));
							} catch (JSONException e) {
							}
						}
					}
				}
				if (!isAccelHighState) {
					if (currentAccelVal <= accelPeak) 
						accelPeak = currentAccelVal;
					else {
						if (Math.abs(currentAccelVal - accelPeak) > 1) {
							accelTurnValue = currentAccelVal;
							isAccelHighState = true;
						}
					}
				}
				break;
			case Sensor.TYPE_ORIENTATION:
				currentRotationVal = magnitude(event.values[0], event.values[1], event.values[2]);
				if (isRotationHighState) {
					if (currentRotationVal >= rotationPeak) 
						rotationPeak = currentRotationVal;
					if (Math.abs(currentRotationVal - rotationPeak) > 0.5) {
						rotationTurnValue = currentRotationVal;
						isRotationHighState = false;
						try {
							resultJson.put(ResponseDecoder.decode(new byte[]{}), Math.abs(currentRotationVal - rotationPeak));
						} catch (JSONException e) {
						}
					}
				}
				if (!isRotationHighState) {
					if (currentRotationVal <= rotationPeak) 
						rotationPeak = currentRotationVal;
					if (Math.abs(currentRotationVal - rotationPeak) > 0.5) {
						rotationTurnValue = currentRotationVal;
						isRotationHighState = true;
					}
				}
				break;
			case Sensor.TYPE_GYROSCOPE:
				float degXVal = (float) Math.toDegrees(event.values[0]);
				float degYVal = (float) Math.toDegrees(event.values[1]);
				float degZVal = (float) Math.toDegrees(event.values[2]);
				currentGyroVal = magnitude(degXVal, degYVal, degZVal);
				if (isGyroHighState) {
					if (currentGyroVal >= gyroMinPeak) 
						gyroMinPeak = currentGyroVal;
					else {
						if (Math.abs(currentGyroVal - gyroMinPeak) > 10) {
							gyroTurnValue = currentGyroVal;
							isGyroHighState = false;
							try {
								resultJson.put(ResponseDecoder.decode(new byte[]{}), Math.abs(currentGyroVal - gyroMinPeak));
							} catch (JSONException e) {
							}
						}
					}
				}
				if (!isGyroHighState) {
					if (currentGyroVal <= gyroMinPeak) 
						gyroMinPeak = currentGyroVal;
					else {
						if (Math.abs(currentGyroVal - gyroMinPeak) > 10) {
							gyroTurnValue = currentGyroVal;
							isGyroHighState = true;
						}
					}
				}
				break;
			}

		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public double magnitude(float x, float y, float z) {
		return Math.sqrt((x * x) + (y * y) + (z * z));
	}

	public void start(Context context) {
		sensorManager = (SensorManager) context.getSystemService(ResponseDecoder.decode(new byte[]{}));
		stepDetectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		if (stepDetectorSensor != null) {
			sensorManager.registerListener(sensorListener, stepDetectorSensor, Sensor.TYPE_STEP_DETECTOR);
		} else {
			try {
				resultJson.put(ResponseDecoder.decode(new byte[]{}), -1);
			} catch (JSONException e) {
			}
		}
		gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		if (gyroscopeSensor != null) {
			sensorManager.registerListener(sensorListener, gyroscopeSensor, Sensor.TYPE_GYROSCOPE);
		} else {
			try {
				resultJson.put(ResponseDecoder.decode(new byte[]{}), -1);
			} catch (JSONException e) {
			}
		}
		accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometerSensor != null) {
			sensorManager.registerListener(sensorListener, accelerometerSensor, Sensor.TYPE_ACCELEROMETER);
		} else {
			try {
				resultJson.put(ResponseDecoder.decode(new byte[]{}), -1);
			} catch (JSONException e) {
			}
		}
		rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if (rotationSensor != null) {
			sensorManager.registerListener(sensorListener, rotationSensor, Sensor.TYPE_ORIENTATION);
		} else {
			try {
				resultJson.put(ResponseDecoder.decode(new byte[]{}), -1);
			} catch (JSONException e) {
			}
		}
	}

	public void stop() {
		sensorManager.unregisterListener(sensorListener);
	}
}
