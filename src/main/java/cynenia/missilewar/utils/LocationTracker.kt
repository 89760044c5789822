/*
 * Tracks the device position through the fused location provider and combines it with compass
 * azimuth to publish a bearing relative to geographic north. start fetches the last known fix,
 * runs a location settings check whose success begins periodic updates, and starts a fresh
 * compass. stop removes the updates and drops the request objects and the current fix. Each
 * handled fix is written to location and to App.instance latitude and longitude, and each fix or
 * azimuth reading recomputes the bearing for the single registered ChangeEventListener. Tracking
 * mode changes only the update intervals and then restarts the tracker.
 */
package cynenia.missilewar.utils

import android.content.Context
import android.content.IntentSender
import android.hardware.GeomagneticField
import android.location.Location

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

import cynenia.missilewar.app.App

class LocationTracker(val activity : Context) {

    companion object {
        private var locationTracker: LocationTracker? = null

        /**
         * Returns the shared tracker and builds it on the first call. The context passed on later
         * calls is ignored, so the tracker keeps the first one.
         */
        fun getInstance(activity: Context) : LocationTracker{
            if (locationTracker == null){
                locationTracker = LocationTracker(activity)
            }
            return locationTracker!!
        }
    }

    val TAG = "LocationTracker"
    /**
     * Set true once a last known fix arrives or the settings check succeeds; stop does not reset
     * it.
     */
    var canGetLocation: Boolean = false
    var isOn: Boolean = false
    /**
     * Blocks a second settings check while one is pending. Both task listeners clear it again.
     */
    var isLocationCreate: Boolean = false
    var isTrackingMode: Boolean = false
    var location: Location? = null // location
    internal var latitude: Double = 0.0 // latitude
    internal var longitude: Double = 0.0 // longitude

    private var fusedLocationClient: FusedLocationProviderClient? = null

    val REQUEST_CHECK_SETTINGS = 101
    var locationRequest: LocationRequest? = null
    var builer: LocationSettingsRequest.Builder? = null
    var client: SettingsClient? = null
    var task: Task<LocationSettingsResponse>? = null

    private var locationCallback: LocationCallback? = null

    private var compass: Compass? = null
    private var mChangeEventListener: ChangeEventListener? = null
    private var previousLocation: Location? = null
    /**
     * Latest bearing; it stays NaN until a fix has been handled.
     */
    private var bearing = Float.NaN

    private var lastSmoothedLocation: Location? = null
    /**
     * Read only when createLocationRequest builds a request, so a change takes effect on the next
     * start that builds one.
     */
    var LOCATION_UPDATE_INTERVAL : Long  = 7000 // milliseconds
    var LOCATION_UPDATE_FASTEST_INTERVAL : Long = 1000 // milliseconds

    /**
     * Weight of the new reading in exponentialSmoothLocation; the previous smoothed value gets 1 -
     * alpha.
     */
    private val alpha = 1.0
    var currentAzimuth = 0.0f

    /**
     * Returns alpha*new + (1-alpha)*old for each coordinate. With alpha 0.5, latitudes 10.0 and
     * 10.2 give 10.1; with alpha 1.0 the result equals the raw latitude. The copy keeps the raw
     * fix's other fields, such as altitude and time.
     */
    private fun exponentialSmoothLocation(rawLocation: Location): Location {
        val smoothedLocation = Location(rawLocation)
        // The first fix has nothing to blend with and is returned as a plain copy.
        if (lastSmoothedLocation != null) {
            smoothedLocation.latitude = alpha * rawLocation.latitude + (1 - alpha) * lastSmoothedLocation!!.latitude
            smoothedLocation.longitude = alpha * rawLocation.longitude + (1 - alpha) * lastSmoothedLocation!!.longitude
        }
        lastSmoothedLocation = smoothedLocation
        return smoothedLocation
    }

    /**
     * Zero intervals ask the provider for updates as fast as it can deliver them. The restart is
     * needed because the intervals are read only when a new request is built.
     */
    fun enableTrackingMode(){
        MyLogger.debugE(TAG, "Tracking Mode enabled")
        LOCATION_UPDATE_FASTEST_INTERVAL = 0
        LOCATION_UPDATE_INTERVAL = 0
        // stop clears locationRequest, so start builds a new one with these intervals unless a
        // settings check is still pending.
        this.stop()
        this.start()
        this.isTrackingMode = true
    }

    fun disableTrackingMode(){
        MyLogger.debugE(TAG, "Tracking Mode disabled")
        LOCATION_UPDATE_FASTEST_INTERVAL = 1000
        LOCATION_UPDATE_INTERVAL = 7000
        // Restores the 1 s fastest and 7 s normal intervals through the same restart.
        this.stop()
        this.start()
        this.isTrackingMode = false
    }

    /**
     * Method to start getting location updates
     */
    fun start() {

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        // The last known fix arrives asynchronously and may be null, for example when the provider
        // has no cached position; in that case nothing is updated.
        fusedLocationClient?.lastLocation?.addOnSuccessListener {
            location = it
            if (location != null) {
                MyLogger.debugD("My Last Location is : ", location!!.latitude.toString() + " " + location!!.longitude)
                App.instance.latitude = location!!.latitude
                App.instance.longitude = location!!.longitude

                // Updating Bearing
                updateBearing()
                this.canGetLocation = true
            }
        }

        if (!isLocationCreate){
            isLocationCreate = true
            createLocationRequest()
        }

        // Setting compass
        setupCompass()
        if (compass != null) {
            compass!!.start()
        }

        isOn = true
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     */
    fun stop() {
        stopLocationUpdates()
        if (compass != null) {
            compass!!.stop();
        }
        // After this, getLatitude and getLongitude return their cached values until a new fix
        // arrives.
        location = null
        builer = null
        client = null
        task = null
        locationRequest = null
        compass = null
        isOn = false
    }

    /**
     * Function to get latitude
     */
    fun getLatitude(): Double {
        // Copies the current fix into the cached field. Before any fix the result is 0.0, and
        // after stop it is the last cached value.
        if (location != null) {
            latitude = location!!.getLatitude()
        }

        // return latitude
        return latitude
    }

    /**
     * Function to get longitude
     */
    fun getLongitude(): Double {
        // Same caching as getLatitude: 0.0 until a fix, then the last known longitude.
        if (location != null) {
            longitude = location!!.getLongitude()
        }
        // return longitude
        return longitude
    }

    fun createLocationRequest() {
        // With 7000 and 1000 ms, this asks for a fix about every 7 s but accepts fixes as often as
        // every second.
        locationRequest = LocationRequest().apply {
            interval = LOCATION_UPDATE_INTERVAL
            fastestInterval = LOCATION_UPDATE_FASTEST_INTERVAL
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        builer = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest!!)

        client = LocationServices.getSettingsClient(activity)
        // The settings check runs asynchronously. Updates start only from its success listener, so
        // no fixes flow until the device settings satisfy the request.
        task = builer?.let { client?.checkLocationSettings(it.build()) }

        task?.addOnSuccessListener {

            canGetLocation = true
            isLocationCreate = false
            startLocationUpdates()

        }

        task?.addOnFailureListener {
            // A later start checks the settings again.
            isLocationCreate = false
            // A resolvable failure opens the system dialog over the current activity, and the
            // result returns to that activity with request code REQUEST_CHECK_SETTINGS. Nothing is
            // shown when App.instance.activity is null or the failure cannot be resolved.
            if (it is ResolvableApiException) {
                try {
                    App.instance.activity?.let { currentActivity ->
                        it.startResolutionForResult(
                            currentActivity, REQUEST_CHECK_SETTINGS)
                    }
                } catch (sendEx: IntentSender.SendIntentException) {
                }
            }
        }

        // Rebuilt on each call. stopLocationUpdates removes whichever callback is stored here, so
        // it must be the same one that was passed to requestLocationUpdates.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first reported location is handled
                val iterator = locationResult.locations.iterator()
                if (iterator.hasNext()) {
                    val loc = iterator.next()
                    val smoothedLocation = exponentialSmoothLocation(loc)
                    // previousLocation keeps the raw fix, while location and App.instance get the
                    // smoothed one.
                    previousLocation = loc
                    location = smoothedLocation
                    MyLogger.debugD("Location Changed", location!!.latitude.toString() + " " + location!!.longitude)
                    App.instance.latitude = location!!.latitude
                    App.instance.longitude = location!!.longitude
                    updateBearing()

                    // The observer is notified on every fix until App.instance marks the map as
                    // updated.
                    if(!App.instance.isLocationUpdatedOnMap){
                        App.instance.locationUpdatedObserver?.onNext(true)
                    }
                }
            }
        }
    }

    private fun startLocationUpdates(){
        val request = locationRequest
        // Does nothing if stop cleared locationRequest before the settings check answered.
        if (request!=null && fusedLocationClient!=null){
            fusedLocationClient?.requestLocationUpdates(request, locationCallback!!,
                null /* Looper */) }
    }

    private fun stopLocationUpdates(){
        if (fusedLocationClient!=null)
        fusedLocationClient?.removeLocationUpdates(locationCallback!!)
    }

    private fun setupCompass() {

        compass = Compass(activity)
        val compassListener = object: Compass.CompassListener {
            // updateBearing runs before currentAzimuth is assigned, so the bearing computed here
            // uses the azimuth from the previous reading.
            override fun onNewAzimuth(azimuth: Float) {
                // Updating Bearing
                updateBearing()

                // Current Azimuth readings
                currentAzimuth = azimuth
            }

            override fun onVerticalTilt(yValue: Float, zValue: Float) {
                if (mChangeEventListener != null) {
                    mChangeEventListener!!.onVerticalTiltChanged(yValue, zValue)
                }
            }
        }
        if (compass!= null)
            compass!!.setListener(compassListener)
    }

    private fun updateBearing() {
        // Declination depends on position, so without a fix no bearing is computed and the
        // listener is not called.
        if (location != null) {

            // Updating bearing
            bearing = getBearingForLocation(location!!)

            // Notify bearing event to listener
            if (mChangeEventListener != null) {
                mChangeEventListener!!.onBearingChanged(bearing)
            }
        }
    }

    // Gets Bearing value from Location object. This bearing is relative to Geographic North
    private fun getBearingForLocation(geomagneticLocation: Location): Float {

        val geomagneticField = getGeomagneticField(geomagneticLocation)
        // Azimuth 350 with declination 12.5 gives 362.5; the sum is not wrapped into the 0 to 360
        // range.
        return currentAzimuth + geomagneticField.declination
    }

    // Gets Magnetic Field value at a Location
    private fun getGeomagneticField(location: Location): GeomagneticField {
        // Uses the fix's latitude, longitude and altitude in meters at the current time, not the
        // time of the fix.
        return GeomagneticField(
            location.latitude.toFloat(), location.longitude.toFloat(),
            location.altitude.toFloat(), System.currentTimeMillis()
        )
    }

    /**
     * Receives bearing and tilt updates; only one listener is held at a time.
     */
    interface ChangeEventListener {
        fun onBearingChanged(bearing: Float)
        fun onVerticalTiltChanged(yValue: Float, zValue: Float)
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setChangeEventListener(changeEventListener: ChangeEventListener) {
        mChangeEventListener = changeEventListener
    }

    fun removeChangeEventListener(changeEventListener: ChangeEventListener) {
        // Compared by identity, so a stale remove call cannot drop a listener that was set later.
        if (mChangeEventListener === changeEventListener) mChangeEventListener = null
    }
}
