package cynenia.missilewar.utils

/**
 * Holds the listener for heading and tilt changes that the toolbar takes.
 */
object GPSTracker {

    interface ChangeEventListener {
        fun onBearingChanged(bearing: Double)
        fun onVerticalTiltChanged(yValue: Float, zValue: Float)
    }
}
