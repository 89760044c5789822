/*
 * Exercises the main screen as the test user: tab navigation and Back, the toolbar's status poll,
 * server pop-ups, location, compass, tilt and sounds. Most tests use the test game server
 * directly, but some first build a StatusReplies local HTTP server, which forwards each request
 * there, records it and can rewrite or fail the status bar reply, so one running screen can be
 * driven through many server replies. Device input comes from Robolectric's location shadow and
 * from PhoneSensors, and sound from ShadowMediaPlayer and PhoneSpeaker. The screen's reactions are
 * read from the toolbar, tab badges, dialogs, toasts, broadcasts and a proxy that records fragment
 * callbacks.
 */
package cynenia.missilewar.main

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.GeomagneticField
import android.location.Location
import android.location.LocationManager
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.Constants
import cynenia.missilewar.interfaces.ActivityToFragmentInteractionListener
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.auth.LoginActivity
import cynenia.missilewar.ui.hq.HQFragment
import cynenia.missilewar.ui.setting.SettingFragment
import cynenia.missilewar.ui.viewelements.CustomTabView
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubs.device.PhoneSensors
import stubs.device.PhoneSpeaker
import stubs.server.GameServer

/** The main screen: tabs, the toolbar's status poll, server pop-ups, location, compass, tilt and sounds. */
class MainScreenTest : AppTest() {

    /**
     * Null when the container holds no fragment.
     */
    private fun MissileActivity.screen() = supportFragmentManager.findFragmentById(R.id.container)
    private fun MissileActivity.tabs() = findViewById<CustomTabView>(R.id.customTabView)!!.binding!!
    private fun MissileActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * The cast fails unless the toolbar background is a plain colour drawable.
     */
    private fun MissileActivity.toolbarColor() = (findViewById<View>(R.id.appToolbar)!!.background as ColorDrawable).color
    /**
     * Null before any AlertDialog has been shown.
     */
    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    /** J8: each tab opens its screen; Back with one entry left asks twice. */
    @Test
    fun tabsOpenTheirScreensAndBackTwiceLeaves() {
        val activity = mainScreenAsTester()
        val tabs = activity.tabs()
        // Each entry is a tab, the simple class name of the screen it must show and, when given,
        // an argument key and the value the screen must carry.
        for ((tab, screen, argument) in listOf(Triple(tabs.imgBtnAirDropTab, "MissileListFragment", "param1" to "drill"),
                Triple(tabs.imgBtnOnlineTab, "HQFragment", "paramReport" to "online"), Triple(tabs.imgBtnMapTab, "MapViewFragment", null),
                Triple(tabs.imgBtnAttacksTab, "AttacksFragment", null), Triple(tabs.imgBtnProfileTab, "ProfileFragment", null),
                Triple(tabs.imgBtnHQTab, "HQFragment", "paramReport" to ""))) {
            tab.performClick()
            pump(300)
            assertEquals(screen, activity.screen()!!.javaClass.simpleName)
            argument?.let { (key, value) -> assertEquals(value, activity.screen()!!.requireArguments().getString(key)) }
        }
        // Three Backs from the HQ screen must end on the map screen.
        repeat(3) { activity.onBackPressed(); pump(300) }
        assertEquals("MapViewFragment", activity.screen()!!.javaClass.simpleName)
        // There the first Back only toasts and the activity keeps running; the second finishes it.
        activity.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** J9 and J33: an attack on the player turns the status bar red, shows its badge and plays the server's sound. */
    @Test
    fun statusPollShowsAnIncomingAttackAndPlaysItsSound() {
        // Installed before the screen starts so the first poll's sound is heard.
        PhoneSpeaker.install(app)
        // A ten-minute flight keeps the attack in the air for the whole test.
        server.setFlightSeconds(600)
        server.launch("102", GameServer.TEST_USER_ID, "1")
        val activity = mainScreenAsTester()
        assertTrue(pumpUntil { activity.text(R.id.txtTitleToolbr) == "INCOMING!" })
        assertEquals(Color.RED, activity.toolbarColor())
        // One attack gives the attacks badge "1", while the HQ badge stays hidden.
        activity.tabs().apply { assertTrue(txtAttacksBadge.isShown && txtAttacksBadge.text == "1" && !txtHQBadge.isShown) }
        val xtra = activity.findViewById<TextView>(R.id.txtXtraInfo)!!.text as Spanned // a thin space first: bold
        // The span check covers only the first character, the thin space, so that character must
        // carry bold.
        assertTrue(xtra.startsWith("\u2009Incoming Scud") && xtra.getSpans(0, 1, StyleSpan::class.java).isNotEmpty())
        assertTrue(activity.findViewById<View>(R.id.imgCompass)!!.isShown)
        // The server's sound name is looked up as an mp3 under incomingsounds.
        assertTrue(PhoneSpeaker.heard.contains("incomingsounds/incoming.mp3")) // the server sent "incoming.aif"
    }

    /** J10: a pop-up with a tag offers Reply, which marks it read and opens the responses for that attack. */
    @Test
    fun taggedPopUpRepliesAndMarksRead() {
        val activity = mainScreenAsTester()
        // Queues pop-up 7 for the tester; the wait also needs the HQ badge at "1".
        server.queuePopup(GameServer.TEST_USER_ID, 7, "Hit!", "Alpha hit you.", "hit_you.png")
        assertTrue(pumpUntil { latestDialog()?.isShowing == true && activity.tabs().txtHQBadge.run { isShown && text == "1" } })
        shadowOf(latestDialog()).apply { assertEquals("Missile Wars" to "Alpha hit you.", title to message) }

        // Reply opens the responses categories for attack 7, and the HQ badge then clears.
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(pumpUntil { (activity.screen() as? HQFragment)?.arguments?.getString("attackid") == "7" })
        assertEquals("resp_cat", activity.screen()!!.requireArguments().getString("paramReport"))
        assertTrue(pumpUntil { !activity.tabs().txtHQBadge.isShown }) // marked read on the server
    }

    /** J11: a fix reaches App and the requests; the compass gives the bearing plus declination; the tilt is broadcast. */
    @Test
    fun locationFixCompassAndTiltReachTheApp() {
        // Built first, so the missilewar.server property points at its proxy before the main
        // screen starts.
        val replies = StatusReplies()
        PhoneSensors.install(app)
        mainScreenAsTester()
        val heard = HashMap<String, Float>() // bearing and tilt broadcasts, by extra
        // Collects every float extra of both broadcast actions; a later broadcast overwrites the
        // earlier value for the same key.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { intent.extras!!.keySet().forEach { heard[it] = intent.getFloatExtra(it, 0f) } }
        }, IntentFilter(Constants.KEY_BROADCART_MAP_BEARING_CHANGED).apply { addAction(Constants.KEY_VERTICAL_TILT_CHANGED) })

        // Both providers report the same fix, so either one reaching the app gives 48.1, 11.5.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER))
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(provider).apply {
                latitude = 48.1; longitude = 11.5; time = System.currentTimeMillis() })
        assertTrue(pumpUntil { App.instance.latitude == 48.1 && App.instance.longitude == 11.5 })
        // The status request must then carry the fix in its query.
        assertTrue(pumpUntil { replies.asked.any { it.contains("json_statusbar.php?latitude=48.1&longitude=11.5&") } })

        // Flat with its top to the east (north on its left), then screen down; the compass smooths the readings.
        fun hold(gravity: Float) = repeat(40) {
            PhoneSensors.report(app, "magnetic", -22f, 0f, -42f)
            PhoneSensors.report(app, "accelerometer", 0f, 0f, gravity)
            pump(50)
        }
        hold(9.8f)
        // Declination at the fix, altitude 0, at the current time; the broadcast bearing must be
        // 90 plus this within 1 degree.
        val declination = GeomagneticField(48.1f, 11.5f, 0f, System.currentTimeMillis()).declination
        assertEquals(90f + declination, heard[Constants.KEY_BEARING]!!, 1f)
        assertEquals(0f, heard[Constants.KEY_VERTICAL_TILT_Z]!!, 1f)
        hold(-9.8f)
        // Screen down may be reported as +180 or -180, so only the size is checked, within 5
        // degrees.
        assertEquals(180f, Math.abs(heard[Constants.KEY_VERTICAL_TILT_Z]!!), 5f)
        // Stops the proxy with no delay.
        replies.http.stop(0)
    }

    /** J9 and J10 branches: colours, badges, commands, pop-ups with and without a tag, no reply, settings, logout. */
    @Test
    fun statusRepliesSetColoursBadgesCommandsAndPopUps() {
        val replies = StatusReplies()
        val activity = mainScreenAsTester()
        val calls = CopyOnWriteArrayList<String>()
        // A dynamic proxy answers every listener call by recording the method name and returning
        // null, so commands can be counted by name.
        activity.mActivityToFragListener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActivityToFragmentInteractionListener::class.java))
        { _, method, _ -> calls += method.name; null } as ActivityToFragmentInteractionListener
        val logo = activity.findViewById<ImageView>(R.id.imgToolbarTitle)!!
        // Clears the recorded calls, sets the fields the next status reply carries, and passes
        // pumpUntil a 6000 first argument while it waits for done.
        fun case(fields: Map<String, Any>?, done: () -> Boolean) {
            calls.clear()
            replies.info = fields
            assertTrue("$fields", pumpUntil(6000, done))
        }
        // A custom colour takes its three components: 10, 20, 30 becomes Color.rgb(10, 20, 30);
        // with an empty attack status the title logo is shown.
        case(mapOf("status_color" to "custom", "status_color_red" to "10", "status_color_green" to "20", "status_color_blue" to "30",
                "attack_status" to "")) { activity.toolbarColor() == Color.rgb(10, 20, 30) && logo.drawable != null }
        // Purple maps to rgb(70, 70, 70); in the bunker the title shows the status text and the
        // logo is cleared.
        case(mapOf("status_color" to "purple", "attack_status" to "In Bunker")) {
            activity.toolbarColor() == Color.rgb(70, 70, 70) && activity.text(R.id.txtTitleToolbr) == "In Bunker" && logo.drawable == null }
        // Green maps to rgb(0, 130, 55); badge "0" hides the attacks badge, while hq_badge sets
        // the HQ badge text.
        case(mapOf("status_color" to "green", "badge" to "0", "hq_badge" to "2")) {
            activity.toolbarColor() == Color.rgb(0, 130, 55) && activity.tabs().run { !txtAttacksBadge.isShown && txtHQBadge.text == "2" } }
        case(mapOf("dothis" to "refreshprofile")) { "refreshProfile" in calls }
        case(mapOf("dothis" to "refreshmap")) { calls.count { it == "refreshMap" } >= 2 }
        case(mapOf("dothis" to "endattack")) { "attackEnded" in calls }
        // endAttack "1" ends the attack even with an empty dothis command.
        case(mapOf("endAttack" to "1", "dothis" to "")) { "attackEnded" in calls }
        // endAttack "0" with a refresh time instead leads to refreshing both the attacks and the
        // map.
        case(mapOf("endAttack" to "0", "refreshtime" to "50")) { calls.containsAll(listOf("refreshAttacks", "refreshMap")) }
        // null makes the proxy answer 500 with no body; the screen falls back to its connection
        // messages.
        case(null) { activity.text(R.id.txtUserInfo) == "Connecting..." && activity.text(R.id.txtXtraInfo) == "Internet Connection Required" }
        // Each entry is tag, title, message and image split by '|'; the dialog left showing is the
        // second entry's.
        case(mapOf("popmsg" to listOf("x|Skipped|Not a tag.|-", "0|Safe|Alpha missed you.|miss_you.png"))) {
            latestDialog()?.let { shadowOf(it).title } == "Safe" }
        val safe = latestDialog()!!
        assertEquals("Alpha missed you.", shadowOf(safe).message)
        // Tag 0 counts as no tag: the image is shown but there is no Reply button, and the
        // negative button reads "Yes, sir!".
        assertTrue(safe.findViewById<ImageView>(R.id.dialog_imageview)!!.drawable != null && !safe.getButton(AlertDialog.BUTTON_POSITIVE).isShown)
        safe.getButton(AlertDialog.BUTTON_NEGATIVE).apply { assertEquals("Yes, sir!", text) }.performClick()
        // A tagged pop-up dismissed with its negative button is marked read on the server with its
        // tag as ai.
        case(mapOf("popmsg" to listOf("9|Ignored|Nice shot!|-"))) { latestDialog()?.let { shadowOf(it).message } == "Nice shot!" }
        latestDialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).apply { assertEquals("Dismiss", text) }.performClick()
        assertTrue(pumpUntil { replies.asked.any { it.startsWith("add_resp.php?action=markread&ai=9") } })
        // The account command safe_area opens settings, and logout finishes the screen and starts
        // the login activity.
        case(mapOf("accountid" to "safe_area")) { activity.screen() is SettingFragment }
        case(mapOf("accountid" to "logout")) { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        replies.http.stop(0)
    }

    /** Without location settings on, the status bar asks for the GPS whatever the server says. */
    @Test
    fun noLocationShowsGpsNecessary() {
        // Both providers are off before the screen starts.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER))
            shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(provider, false)
        val activity = mainScreenAsTester()
        assertTrue(pumpUntil { activity.text(R.id.txtUserInfo) == "Your GPS location is necessary to play." })
        assertEquals("Turn on Location Services in Settings.", activity.text(R.id.txtXtraInfo))
    }

    /** The app's server from now on: the stand-in, with [info] over its status bar reply (null: an error); keeps each request. */
    private inner class StatusReplies {
        @Volatile var info: Map<String, Any>? = emptyMap()
        /**
         * Each request as the last path segment, then '?' and the raw query.
         */
        val asked = CopyOnWriteArrayList<String>()
        val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

        init {
            // Handles every path under /v3/, forwarding the request to the game server and
            // returning its body.
            http.createContext("/v3/") { exchange ->
                val request = exchange.requestURI.path.substringAfterLast('/') + "?" + exchange.requestURI.rawQuery
                asked += request
                val fields = info
                var body = URL(server.baseUrl() + request).readText()
                // Only the status bar reply is rewritten: each field is set on the first object of
                // its Info array, replacing any key already there, and lists become JSON arrays.
                if (request.startsWith("json_statusbar.php")) body = fields?.let {
                    val reply = Gson().fromJson(body, JsonObject::class.java)
                    it.forEach { (key, value) -> reply.getAsJsonArray("Info")[0].asJsonObject.add(key, Gson().toJsonTree(value)) }
                    reply.toString()
                } ?: ""
                // An empty body is sent as 500 with length -1, meaning no body; otherwise 200 with
                // length 0, a chunked body.
                exchange.sendResponseHeaders(if (body.isEmpty()) 500 else 200, if (body.isEmpty()) -1 else 0)
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            http.start()
            // Port 0 lets the system pick a free port, which is read back for the address.
            System.setProperty("missilewar.server", "http://127.0.0.1:${http.address.port}/v3/")
        }
    }

    /** J33: each poll's sound gets a new player; the one before is released once it has finished. */
    @Test
    fun nextSoundReleasesTheFinishedPlayer() {
        PhoneSpeaker.install(app)
        val players = CopyOnWriteArrayList<ShadowMediaPlayer>()
        // The listener appends each player as it is created.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        server.setFlightSeconds(600)
        server.launch("102", GameServer.TEST_USER_ID, "1")
        mainScreenAsTester()
        // The first attack's poll creates one player; a second attack on the tester brings a
        // second, and the first must reach END, released.
        assertTrue(pumpUntil { players.size == 1 })
        server.launch("103", GameServer.TEST_USER_ID, "1")
        assertTrue(pumpUntil { players.size == 2 })
        assertTrue(pumpUntil { players[0].state == ShadowMediaPlayer.State.END })
    }

    /** J11: location is off when the main screen first starts, then on: the next start tracks the fix. */
    @Test
    fun locationTurnedOnAfterAFailedCheckIsTrackedOnTheNextStart() {
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // With GPS off, the first start's location check fails.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        mainScreenAsTester()
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A second start after GPS is turned back on must begin tracking, so the fix below reaches
        // App.
        mainScreenAsTester()
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER))
            locations.simulateLocation(Location(provider).apply { latitude = 48.1; longitude = 11.5; time = System.currentTimeMillis() })
        assertTrue(pumpUntil { App.instance.latitude == 48.1 && App.instance.longitude == 11.5 })
    }
}
