/*
 * Sets up app-wide services when the process starts and exposes them through a static instance.
 * onCreate fills the permission list, restores the saved coordinates from preferences, registers a
 * receiver for "NotificationMessage" broadcasts and connects the socket. The latitude and
 * longitude setters write each value to preferences, so every assignment, including the restore,
 * is persisted. Preferences, user, sound player and API clients are built lazily on first access.
 */
package cynenia.missilewar.app

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.example.avtar.basketdad.PermissionManager
import com.google.android.gms.maps.model.LatLng
import cynenia.missilewar.modal.User
import cynenia.missilewar.network.ApiService
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.utils.AssetsHelper
import cynenia.missilewar.utils.MyLogger
import cynenia.missilewar.utils.NotificationBroadcastReceiver
import cynenia.missilewar.utils.SoundPlayer
import cynenia.missilewar.utils.inapputil.IabHelper
import cynenia.missilewar.utils.inapputil.InAppPurchase
import io.reactivex.subjects.BehaviorSubject

class App : MultiDexApplication() {


    var isLocationUpdatedOnMap = false

    /*
    * To indicate whether the last location is available or not
    *
    * */
    var isLastLocationKnown = false

    companion object {
        /**
         * Assigned in onCreate, so reading instance before then throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var app: App
        val instance: App
            get() = app

    }

    lateinit var socketManager: SocketManager

    /**
     * Created in onCreate and null before that; a BehaviorSubject replays its latest value to each
     * new subscriber.
     */
    var locationUpdatedObserver: BehaviorSubject<Boolean>? = null

    /**
     * Stored as a Float, so only about seven significant digits survive a restart, e.g. 12.3456789
     * comes back as roughly 12.345679.
     */
    var latitude: Double = 0.0
        set(lat) {
            field = lat
            preferenceManager.inEditMode.putFloat(AppPrefrenceManager.LATITUDE, lat.toFloat()).apply()
        }
    var longitude: Double = 0.0
        set(longitude) {
            field = longitude
            preferenceManager.inEditMode.putFloat(AppPrefrenceManager.LONGITUDE, longitude.toFloat()).apply()
        }


    private var mHelper: IabHelper? = null
    val preferenceManager: AppPrefrenceManager by lazy { AppPrefrenceManager() }
    val user: User by lazy { User() }


    var activity: Activity? = null

    val soundPlayer: SoundPlayer by lazy {
        SoundPlayer()
    }

    val apiService: ApiService by lazy { ApiService.create() }
    val apiServiceString: ApiService by lazy { ApiService.createString() }


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        EmojiCompat.init(BundledEmojiCompatConfig(this))
        super.onCreate()
        App.app = this

        setPermissions()
        AssetsHelper.searchFile("boom.aif", "")
        // The default is the field's current value (0.0 on first run), and the assignment goes
        // through the setter, which writes the same value back to preferences.
        latitude = preferenceManager.preference.getFloat(AppPrefrenceManager.LATITUDE, latitude.toFloat()).toDouble()
        longitude = preferenceManager.preference.getFloat(AppPrefrenceManager.LONGITUDE, longitude.toFloat()).toDouble()

        // Zero stands for "never saved", so a coordinate that is exactly 0.0 also leaves the
        // location marked unknown.
        if (latitude != 0.0 && longitude != 0.0) {
            isLastLocationKnown = true
        }

        locationUpdatedObserver = BehaviorSubject.create()


        val intentFilter = IntentFilter("NotificationMessage")
        notificationBroadcastReceiver = NotificationBroadcastReceiver()
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                notificationBroadcastReceiver,
                intentFilter,
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(notificationBroadcastReceiver, intentFilter)
        }

        // The getter reads preferences, so this logs an empty string until a token has been saved.
        MyLogger.debugD("Device Token", fcmtoken)

        socketManager= SocketManager(this)
        socketManager.connect()

    }

    var notificationBroadcastReceiver: NotificationBroadcastReceiver? = null

    /**
     * Android calls onTerminate only in emulated process environments, so this cleanup does not
     * run when a real device kills the process.
     */
    override fun onTerminate() {
        super.onTerminate()
        notificationBroadcastReceiver?.let {
            unregisterReceiver(it)
        }
        soundPlayer.releasePlayer()
        if (socketManager.isConnected()) {
            socketManager.disconnect()
        }

    }




    /**
     * Builds the helper on the first call and returns the same cached instance after that.
     */
    fun getInAppPurchaseHelper(): IabHelper {
        return if (mHelper == null) {
            mHelper = InAppPurchase().initializeInApp(this)
            mHelper!!
        } else {
            mHelper!!

        }
    }



    private fun setPermissions() {
        // The list is cleared first so that repeated calls do not add duplicate entries.
        PermissionManager.permissionsList.clear()
        PermissionManager.addToPermissionList(PermissionManager.ACCESS_COARSE_LOCATION)
        PermissionManager.addToPermissionList(PermissionManager.ACCESS_FINE_LOCATION)
        PermissionManager.addToPermissionList(PermissionManager.POST_NOTIFICATIONS)

    }



    /**
     * Each read goes to preferences and yields "" when no token is stored.
     */
    var fcmtoken: String = ""
        get() = preferenceManager.preference.getString(AppPrefrenceManager.FCM_TOKEN, "").toString()

    val locationLatLng: LatLng
        get() = LatLng(latitude, longitude)

    /**
     * Plays only when searchFile returns a non-null name; otherwise the call does nothing.
     */
    fun playSound(soundName: String) {
        val filename = AssetsHelper.searchFile(soundName, "")
        filename?.let {

            MyLogger.debugD("Sound Palying file name", "Sound Playing file name : $filename")

            soundPlayer.playSound(filename)

        }

    }

}
