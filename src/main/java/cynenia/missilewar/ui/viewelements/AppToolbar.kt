/*
 * Shows a toolbar whose status content comes from polling the game server, and whose compass data
 * comes from the location tracker. startTitleBarInfoTimer starts a once-per-second Handler loop in
 * timerRunnable. Each tick calls getTitleBarInfo when timeInterval or a fresh notification asks
 * for it, and sets the tracker's tracking mode to match that interval. getTitleBarInfo sends the
 * current position over the socket, and its callback writes colors, texts, badges and flags into
 * the public fields and plays any requested sounds. Bearing and tilt callbacks become a compass
 * label and local broadcasts, and stopTitleBarInfo, also run on detach, ends the loop.
 */
package cynenia.missilewar.ui.viewelements

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.util.AttributeSet

import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cynenia.missilewar.app.App
import cynenia.missilewar.constants.Constants
import cynenia.missilewar.modal.Info
import cynenia.missilewar.modal.InfoModal
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.utils.AssetsHelper
import cynenia.missilewar.utils.GPSTracker
import cynenia.missilewar.utils.LocationTracker
import cynenia.missilewar.utils.MyLogger
import cynenia.missilewar.utils.SoundPlayer

import io.reactivex.disposables.Disposable

import java.util.Date

class AppToolbar : Toolbar, GPSTracker.ChangeEventListener, LocationTracker.ChangeEventListener {
    val TAG = "AppToolbar"

    private var disposable: Disposable? = null

    /**
     * Background color channels, taken from the server reply or set to fixed fallback values; this
     * class writes them but never applies them to the view.
     */
    var titleBarBackRed: Int = 0
    var titleBarBackBlue: Int = 0
    var titleBarBackGreen: Int = 0

    var titleBarTextRed: Int = 0
    var titleBarTextBlue: Int = 0
    var titleBarTextGreen: Int = 0

    var refreshTime: Int = 0
    /**
     * Set to 1 or 0 on each full reply, so a flag raised once is cleared by the next reply that
     * does not ask for it.
     */
    var goBackToLogin: Int = 0
    var goToSettings: Int = 0
    /**
     * Stays 0 until the first reply that carries it. A value of 1 refreshes on every tick, and any
     * value above 1 also takes the tracker out of tracking mode.
     */
    var timeInterval: Int = 0
    var endAttack: Int = 0
    /**
     * Read for the rotation before the badge is parsed, so each reply's rotate depends on the
     * previous reply's count.
     */
    var numOfAttacks: Int = 0

    var titleBarText: String? = null
    /**
     * Holds the attackStatus of the reply before the latest one, so a change of status can be
     * found by comparing the two.
     */
    var titleBarText_prev: String? = null
    private var titleBarInfoHandler: Handler? = null
    var locationTracker: LocationTracker? = null
    var heading = 0f
    /**
     * Angle from the device heading to the server bearing, kept between 0 and below 360 when
     * attacks are counted, otherwise 0.
     */
    var rotate = 0f
    var userBarText: String? = null
    var xtraBarText: String? = null
    var nsew: String? = null
    /**
     * Only overwritten by a non-null server value, so it keeps the last instruction across replies
     * that leave it out.
     */
    var dothis: String? = null
    var tabBadgeNumber: String? = null
    var HQBadgeNumber: String? = null
    var playsounds: String? = null
    var showcompass: String? = null
    var popMsg : List<String>? = null

    // Refreshes the title bar info every second, or only when a notification just came in or the interval divides the current second
    private val timerRunnable: Runnable = Runnable {
        val millis = Date().time

        // Refresh when a notification arrived within the last 1000 ms, when the epoch seconds
        // divide evenly by timeInterval (every 5 s for 5), or when timeInterval is 1.
        // With timeInterval 0 the remainder is NaN, so only the notification check can trigger.
        if (App.instance.preferenceManager.preference.getLong(AppPrefrenceManager.LAST_NOTIFICATION, 0L) >= millis - 1000
                || millis / 1000 % (timeInterval.toDouble()) == 0.0 || timeInterval == 1) {
            MyLogger.debugD("Toolbar","Toolbar refresh called")
            getTitleBarInfo()
        }
        // Re-posting keeps the loop ticking once a second until stopTitleBarInfo removes
        // timerRunnable.
        titleBarInfoHandler?.let {
            it.postDelayed(getTimeRunnable(), 1000)
        }

        // Tracking mode follows the interval: on for timeInterval 0 or 1, off for 2 or more. Each
        // branch acts only when the current mode disagrees, so a steady interval makes no repeated
        // calls.
        if (locationTracker != null) {
            var trackingMode = locationTracker!!.isTrackingMode

            if (timeInterval > 1 && trackingMode) {
                if (locationTracker != null) {
                    locationTracker!!.disableTrackingMode()
                }
            }
            if (timeInterval <= 1 && !trackingMode) {
                if (locationTracker != null) {
                    locationTracker!!.enableTrackingMode()
                }
            }
        }
    }

    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(ctx, attrs, defStyleAttr) {
        // Registers for bearing and tilt callbacks; onDetachedFromWindow removes the registration.
        locationTracker = LocationTracker.getInstance(App.instance)
        locationTracker?.let {
            it.setChangeEventListener(this)
        }
        numOfAttacks = 0
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(ctx, attrs, defStyleAttr) {

    }

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
     * It requests status at once and then starts the loop with no delay.
     */
    fun startTitleBarInfoTimer() {
            if (titleBarInfoHandler == null) {
                titleBarInfoHandler = Handler()
            }
            getTitleBarInfo()
            titleBarInfoHandler?.let {
                it.postDelayed(timerRunnable, 0)
            }

    }

    /**
     * Returns the same instance, so removeCallbacks(timerRunnable) also cancels posts made through
     * this method.
     */
    private fun getTimeRunnable(): Runnable = timerRunnable

    private fun getTitleBarInfo() {

        val lat = App.instance.latitude
        val long = App.instance.longitude
        // Device names starting with "generic" are reported to the server as an emulator.
        val isEmulator = Build.DEVICE.startsWith("generic")

        MyLogger.debugD("AppToolbar","lat = $lat,long = $long")
        val url = SocketRoutes.statusBarInfo(lat, long, isEmulator, MissileActivity.mAccel)
        App.instance.socketManager.sendRequest(url, object : SocketManager.CallBack<InfoModal> {
            override fun onSuccess(result: InfoModal?) {
                try {
                    // A null reply is handled like a socket error: same colors and connection
                    // texts, with every other field left unchanged.
                    if (result == null) {
                        titleBarBackBlue = 71
                        titleBarBackRed = 81
                        titleBarBackGreen = 101

                        titleBarTextBlue = 23
                        titleBarTextRed = 154
                        titleBarTextGreen = 250

                        userBarText = "Connecting..."
                        xtraBarText = "Internet Connection Required"
                        return
                    }
                    // Without a usable location the reply is ignored, so timeInterval, badges and
                    // flags keep their previous values while the GPS message shows.
                    if (!locationTracker!!.canGetLocation || locationTracker?.latitude == null || locationTracker?.longitude == null) {
                        titleBarBackBlue = 71
                        titleBarBackRed = 81
                        titleBarBackGreen = 101

                        titleBarTextBlue = 23
                        titleBarTextRed = 154
                        titleBarTextGreen = 250

                        userBarText = "Your GPS location is necessary to play."
                        xtraBarText = "Turn on Location Services in Settings."
                    } else {
                        // Only the first entry is used; an empty or null list throws, and the
                        // catch below takes it.
                        val info = result!!.info!![0]

                        // "logout" is matched ignoring case, while "Log In" and "safe_area" must
                        // match exactly.
                        goBackToLogin = if (info.accountid.equals("logout", ignoreCase = true) || info.attackStatus != null && info.attackStatus!!.equals("Log In")) 1 else 0
                        goToSettings = if (info.accountid.equals("safe_area")) 1 else 0

                        // A non-numeric string makes toInt throw, and the catch then skips every
                        // later assignment, leaving those fields from the previous reply.
                        info.timeinterval?.let {
                            if (it.isNotEmpty()) {
                                timeInterval = it.toInt()
                            }
                        }

                        titleBarText_prev = titleBarText
                        titleBarText = info.attackStatus
                        // "red" gives a pure red bar, "green" gives RGB 0,130,55, "custom" takes
                        // the server's RGB, and anything else or a missing value gives grey
                        // 70,70,70. Every case but custom uses white text.
                        if (info.statusColor != null) {
                            if (info.statusColor.equals("red")) {
                                titleBarBackBlue = 0
                                titleBarBackRed = 255
                                titleBarBackGreen = 0

                                titleBarTextBlue = 255
                                titleBarTextRed = 255
                                titleBarTextGreen = 255
                            } else if (info.statusColor.equals("green")) {
                                titleBarBackBlue = 55
                                titleBarBackRed = 0
                                titleBarBackGreen = 130

                                titleBarTextBlue = 255
                                titleBarTextRed = 255
                                titleBarTextGreen = 255
                            } else if (info.statusColor.equals("custom")) {
                                titleBarBackBlue = info.statusColorBlue.toInt()
                                titleBarBackRed = info.statusColorRed.toInt()
                                titleBarBackGreen = info.statusColoGreen.toInt()

                                // Each text channel changes only when the server sends it, so a
                                // custom reply without text colors keeps the old ones.
                                info.statusTextColorBlue?.let {
                                    titleBarTextBlue = info.statusTextColorBlue!!.toInt()
                                }
                                info.statusTextColorRed?.let {
                                    titleBarTextRed = info.statusTextColorRed!!.toInt()
                                }
                                info.statusTextColorGreen?.let {
                                    titleBarTextGreen = info.statusTextColorGreen!!.toInt()
                                }
                            } else {
                                titleBarBackBlue = 70
                                titleBarBackRed = 70
                                titleBarBackGreen = 70

                                titleBarTextBlue = 255
                                titleBarTextRed = 255
                                titleBarTextGreen = 255
                            }
                        } else {
                            titleBarBackBlue = 70
                            titleBarBackRed = 70
                            titleBarBackGreen = 70

                            titleBarTextBlue = 255
                            titleBarTextRed = 255
                            titleBarTextGreen = 255
                        }

                        userBarText = info.playerStatus
                        xtraBarText = info.xtraStatus
                        playsounds = info.playSound

                        // Names are split on commas without trimming, so "a, b" looks up "a" and "
                        // b". A name AssetsHelper cannot find is skipped without a message.
                        playsounds?.let { name ->
                            val names = name.split(",");
                            for (soundName in names) {
                                MyLogger.debugD("Sound Palying file name", "Sound file name from web : " + soundName);
                                var fileName : String? = AssetsHelper.searchFile(soundName,"");
                                if(fileName != null) {
                                    MyLogger.debugD("Sound Palying file name", "Sound Playing file name : " + fileName);
                                    App.instance.soundPlayer.playSound(fileName);
                                }
                            }
                        }

                        val head = info.bearing?.toFloat() ?: 0f

                        // Example: server bearing 30 with heading 350 gives 30 − 350 = −320, plus
                        // 360 = 40; bearing 350 with heading 30 gives 320.
                        if (numOfAttacks > 0) {
                            if (head - heading < 0) {
                                rotate = 360 + (head - heading)
                            } else {
                                rotate = head - heading
                            }
                        } else {
                            rotate = 0f
                        }

                        if (info.dothis != null) dothis = info.dothis
                        info.endAttack?.let {
                            if (it.isNotEmpty()) {
                                endAttack = it.toInt()
                            }
                        }
                        // A missing badge resets the count to 0, while a non-numeric one throws
                        // into the catch.
                        info.badge?.let {
                            numOfAttacks = it.toInt()
                        } ?: run {
                            numOfAttacks = 0
                        }

                        tabBadgeNumber = info.badge
                        HQBadgeNumber = info.hqBadge

                        info.refreshtime?.let {
                            if (it.isNotEmpty()) {
                                refreshTime = it.toInt()
                            }
                        }
                        showcompass = info.showCompass

                        popMsg = info.popmsg
                    }
                }catch (e : Exception){
                    MyLogger.debugE(TAG, 	e.printStackTrace().toString())
                }
            }

            // A socket failure shows the same connection state as a null reply; all other fields
            // keep their previous values.
            override fun onError(error: String) {
                println("Socket onError AppTool: $error")
                titleBarBackBlue = 71
                titleBarBackRed = 81
                titleBarBackGreen = 101

                titleBarTextBlue = 23
                titleBarTextRed = 154
                titleBarTextGreen = 250

                userBarText = "Connecting..."
                xtraBarText = "Internet Connection Required"
            }

            override fun get_class(): Class<InfoModal> = InfoModal::class.java

        })
    }

    /**
     * Stopping the loop and unregistering here keeps the Handler and the tracker from calling into
     * a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTitleBarInfo()
        locationTracker?.removeChangeEventListener(this)
    }

    /**
     * Stores the bearing as heading and maps it to eight sectors with edges at 22, 68, 113, 158,
     * 203, 248, 293 and 338 degrees. For example, 100 gives "E", and both 350 and 10 give "N". It
     * then broadcasts the bearing as a Float.
     */
    override fun onBearingChanged(bearing: Double) {
        var myBearing = bearing.toFloat()
        heading = myBearing

        if (myBearing > 338 || myBearing <= 22) {
            nsew = "N"
        }
        if (myBearing > 22 && myBearing <= 68) {
            nsew = "NE"
        }
        if (myBearing > 68 && myBearing <= 113) {
            nsew = "E"
        }
        if (myBearing > 113 && myBearing <= 158) {
            nsew = "SE"
        }
        if (myBearing > 158 && myBearing <= 203) {
            nsew = "S"
        }
        if (myBearing > 203 && myBearing <= 248) {
            nsew = "SW"
        }
        if (myBearing > 248 && myBearing <= 293) {
            nsew = "W"
        }
        if (myBearing > 293 && myBearing <= 338) {
            nsew = "NW"
        }

        val intent = Intent(Constants.KEY_BROADCART_MAP_BEARING_CHANGED)
        intent.putExtra(Constants.KEY_BEARING, myBearing)
        LocalBroadcastManager.getInstance(App.instance.applicationContext).sendBroadcast(intent)
    }

    /**
     * The Float callback is widened and passed to the Double version, so both paths give the same
     * label and broadcast.
     */
    override fun onBearingChanged(bearing: Float) {
        onBearingChanged(bearing.toDouble())
    }

    /**
     * Passes the tilt values on unchanged in a local broadcast; this class keeps no copy of them.
     */
    override fun onVerticalTiltChanged(yValue: Float, zValue: Float) {
        val intent = Intent(Constants.KEY_VERTICAL_TILT_CHANGED)
        intent.putExtra(Constants.KEY_VERTICAL_TILT_Y, yValue)
        intent.putExtra(Constants.KEY_VERTICAL_TILT_Z, zValue)
        LocalBroadcastManager.getInstance(App.instance.applicationContext).sendBroadcast(intent)
    }

    interface TrackingListener {
        fun isTrackingMode(trackingMode: Boolean)
    }

    /**
     * The Handler is kept, so a later startTitleBarInfoTimer reuses it.
     */
    fun stopTitleBarInfo() {
        disposable?.let {
            it.dispose()
        }
        titleBarInfoHandler?.let {
            it.removeCallbacks(timerRunnable)
        }
    }

    /**
     * Returns only the GPS provider state; an exception from that query leaves the result false.
     */
    fun isGpsEnabled(): Boolean {
        val locationService = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        var gpsIsEnabled = false

        try {
            gpsIsEnabled = locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }

        try {
            locationService.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
        }

        return gpsIsEnabled
    }
}
