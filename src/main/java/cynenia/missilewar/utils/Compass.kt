/*
 * Turns raw accelerometer and magnetometer readings into heading and tilt for a CompassListener.
 * start registers this object for both sensors. Each reading is smoothed into gravity or
 * geomagnetic, and once both have a value, a rotation matrix and the orientation angles are
 * computed and sent to the listener, azimuth first, then pitch and roll. stop unregisters the
 * sensors and clears the have-reading flags, so the next start begins from fresh readings.
 */
package cynenia.missilewar.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Reads the accelerometer and the magnetic field sensor and reports the heading (azimuth, 0 to 360
 * degrees from magnetic north) and the device's tilt: pitch as yValue and roll as zValue, both in
 * degrees. A roll beyond ±90 means the screen faces down, the back camera towards the sky.
 */
class Compass(context: Context) : SensorEventListener {

    interface CompassListener {
        fun onNewAzimuth(azimuth: Float)
        fun onVerticalTilt(yValue: Float, zValue: Float)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Either sensor may be missing on a device; start then skips it, and without both sensors no
     * heading is reported.
     */
    private val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    /**
     * Set by the first reading of each sensor; nothing is reported until both are true.
     */
    private var hasGravity = false
    private var hasGeomagnetic = false
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    private var listener: CompassListener? = null

    fun setListener(l: CompassListener) {
        listener = l
    }

    fun start() {
        accelerometer?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
        magnetometer?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
        hasGravity = false
        hasGeomagnetic = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                smooth(gravity, event.values, hasGravity)
                hasGravity = true
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                smooth(geomagnetic, event.values, hasGeomagnetic)
                hasGeomagnetic = true
            }
            else -> return
        }
        if (!hasGravity || !hasGeomagnetic) return
        // getRotationMatrix returns false when it cannot build a matrix, for example in free fall;
        // that reading is then dropped.
        if (!SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) return

        SensorManager.getOrientation(rotationMatrix, orientation)
        // getOrientation gives radians from -π to π; adding 360 and taking the remainder maps them
        // to 0–360, so -90° becomes 270 and 90° stays 90.
        val azimuth = (Math.toDegrees(orientation[0].toDouble()).toFloat() + 360f) % 360f
        val pitch = Math.toDegrees(orientation[1].toDouble()).toFloat()
        val roll = Math.toDegrees(orientation[2].toDouble()).toFloat()
        listener?.onNewAzimuth(azimuth)
        listener?.onVerticalTilt(pitch, roll)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        MyLogger.debugD("Compass", "Accuracy of ${sensor?.name}: $accuracy")
    }

    /**
     * Low-pass filter against sensor jitter; the first reading is taken as it is.
     */
    private fun smooth(target: FloatArray, values: FloatArray, hasPrevious: Boolean) {
        for (i in 0 until 3) {
            // Keeps 90 percent of the old value: an old 10 and a new 20 give 11.
            target[i] = if (hasPrevious) SMOOTHING * target[i] + (1 - SMOOTHING) * values[i] else values[i]
        }
    }

    companion object {
        private const val SMOOTHING = 0.9f
    }
}
