// Stand-in for the phone's motion sensors: an accelerometer, a magnetometer and a gyroscope in Robolectric's sensor manager, whose readings go to the listeners registered for them.
package stubs.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

object PhoneSensors {
    val sensors = mapOf("accelerometer" to Sensor.TYPE_ACCELEROMETER, "magnetic" to Sensor.TYPE_MAGNETIC_FIELD,
            "gyroscope" to Sensor.TYPE_GYROSCOPE).mapValues { ShadowSensor.newInstance(it.value) }

    fun install(context: Context) = sensors.values.forEach { shadowOf(context.getSystemService(SensorManager::class.java)).addSensor(it) }

    /** One reading of the sensor [name] (x, y, z). */
    fun report(context: Context, name: String, vararg values: Float) = shadowOf(context.getSystemService(SensorManager::class.java))
            .sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors[name], values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), sensors[name])
}
