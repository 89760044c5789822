package cynenia.missilewar.map

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.MapView
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.Constants
import cynenia.missilewar.modal.AttackList
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.attacks.AttackDetailEnRouteFragment
import cynenia.missilewar.ui.attacks.AttacksFragment
import cynenia.missilewar.ui.auth.LoginActivity
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.maps.MapViewFragment.NavigationTrackingState.NAVIGATION_CURRENT_LOCATION
import cynenia.missilewar.ui.maps.MapViewFragment.NavigationTrackingState.NAVIGATION_ON
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import cynenia.missilewar.ui.profile.ProfileFragment
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.GameServer

/** J12–J14: players and attacks on the map, its attacks sheet, targeting a spot, marker taps. */
class MapTest : AppTest() {
    private lateinit var activity: MissileActivity
    private val map get() = activity.findViewById<MapView>(R.id.map)!!
    /** The stand-in map's readout: camera, map type and one line per circle. */
    private val readout get() = (map.getChildAt(0) as TextView).text.toString()
    private val screen get() = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun onMap(text: String) = views(map).firstOrNull { it is TextView && it.text.toString() == text }

    private fun openMap(vararg labels: String) {
        activity = mainScreenAsTester()
        assertTrue(pumpUntil { labels.all { onMap(it) != null } })
    }

    /** Taps a marker's label, then its info window. */
    private fun tapInfoWindow(marker: String) {
        onMap(marker)!!.performClick()
        (map.getChildAt(2) as ViewGroup).performClick()
    }

    /** A finger down and up on [view], once the info window holding it is laid out. */
    private fun touch(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
    }

    @Test
    fun mapShowsPlayersAndAttacks() {
        server.setFlightSeconds(600)
        server.launch("102", "101", "1")
        App.instance.preferenceManager.preference.edit().putInt(AppPrefrenceManager.MAP_TYPE, 1).apply()
        openMap("tester", "Alpha", "Bravo", "Charlie", "Alpha's Scud ➜ tester")
        assertTrue(readout, readout.startsWith("Map (normal)"))
        // The attack aimed at this player: a red blast circle of the missile's radius.
        assertTrue(readout, readout.contains(String.format("Circle 100 m at lat/lng: (%s,%s) stroke 2 #%08X fill #%08X",
                GameServer.DEFAULT_LAT, GameServer.DEFAULT_LNG, Constants.redStrokeColor, Constants.redCircleColor)))

        activity.findViewById<View>(R.id.btnZoomPlus)!!.performClick()
        assertTrue(readout, readout.contains("zoom 3.0"))

        // A launch elsewhere raises the server's refresh time: the next status poll reloads the map.
        server.launch("103", "102", "2")
        assertTrue(pumpUntil { onMap("Bravo's Cruise ➜ Alpha") != null })

        // The Map tab again: current location, then navigation (tracking) mode.
        val fragment = screen as MapViewFragment
        activity.findViewById<View>(R.id.imgBtnMapTab)!!.performClick()
        assertEquals(NAVIGATION_CURRENT_LOCATION, fragment.navigationBtnState)
        activity.findViewById<View>(R.id.imgBtnMapTab)!!.performClick()
        assertEquals(NAVIGATION_ON, fragment.navigationBtnState)
    }

    @Test
    fun attacksSheetAndNextPage() {
        server.setFlightSeconds(600)
        repeat(11) { server.launch("102", "101", "1") }
        openMap("tester")
        val sheet = (screen as MapViewFragment).childFragmentManager
        assertTrue(pumpUntil { activity.findViewById<TextView>(R.id.btnRightToolbar)!!.let { it.isShown && it.text == "▶" } })
        assertTrue(views(activity.findViewById(R.id.attack_bottom_sheet)!!).any { it is TextView && it.text == "Alpha ➜ You" })

        activity.findViewById<View>(R.id.btnRightToolbar)!!.performClick()
        pump()
        assertEquals("1", (sheet.findFragmentById(R.id.attack_bottom_sheet_conatiner) as AttacksFragment).arguments?.getString("param1"))
    }

    @Test
    fun circleColours() {
        openMap("tester")
        val fragment = screen as MapViewFragment
        val colours = with(Constants) {
            mapOf("red" to (redCircleColor to redStrokeColor), "yellow" to (yellowCircleColor to yellowStrokeColor),
                    "blue" to (blueCircleColor to blueStrokeColor), "magenta" to (magentaCircleColor to magentaStrokeColor),
                    "black" to (blackCircleColor to blackStrokeColor), "redborder" to (redBorderCircleColor to redBorderStrokeColor),
                    "blackborder" to (blackBorderCircleColor to blackBorderStrokeColor),
                    "whiteborder" to (whiteBorderCircleColor to whiteBorderStrokeColor),
                    "bwborder" to (0 to android.graphics.Color.WHITE), // on the satellite map: a white ring
                    "cyan" to (cyanCircleColor to cyanStrokeColor), "white" to (whiteCircleColor to whiteStrokeColor),
                    "orange" to (orangeCircleColor to orangeStrokeColor), "clear" to (defaultCircleColor to defaultStrokeColor),
                    "gold" to (goldCircleColor to goldStrokeColor), "anything" to (greenCircleColor to greenStrokeColor))
        }
        for ((name, colour) in colours) {
            fragment.setUpMap(AttackList("102", "101", name, 50.0, name, "1.0", "2.0", "", name,
                    "missile_01.png", "", "bullseye_red.png", "Scud", "0"))
            assertEquals(name, String.format("stroke 2 #%08X fill #%08X", colour.second, colour.first),
                    readout.lines().last().substringAfter("2.0) "))
        }
    }

    @Test
    fun targetASpot() {
        openMap("tester")
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY) // the touched point still goes out with a decimal point
        try {
            map.getChildAt(0).performLongClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Send a missile to this spot.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            pump()
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals("multiple", (screen as MissileListFragment).requireArguments().getString("param1"))
        val header = activity.findViewById<TextView>(R.id.txtTopDesc1)!!.text.toString()
        assertTrue(header, header.startsWith("Target: Target spot"))
    }

    @Test
    fun markerTapsInFlight() {
        server.setFlightSeconds(600)
        server.launch("101", "103", "2")
        openMap("Alpha", "tester's Cruise ➜ Bravo")

        // A player: the info window opens the profile.
        tapInfoWindow("Alpha")
        pump()
        assertTrue(screen is ProfileFragment)
        activity.onBackPressed()
        assertTrue(pumpUntil { onMap("tester's Cruise ➜ Bravo") != null })
        pump()

        // An attack still flying: its info window's badge opens the en-route screen.
        onMap("tester's Cruise ➜ Bravo")!!.performClick()
        touch(map.findViewById(R.id.badge)!!)
        assertTrue(pumpUntil { screen is AttackDetailEnRouteFragment })
    }

    @Test
    fun flyingAttackWindowOpensEnRoute() {
        server.setFlightSeconds(600)
        val attackId = server.launch("101", "103", "2")
        openMap("tester's Cruise ➜ Bravo")
        tapInfoWindow("tester's Cruise ➜ Bravo")
        pump()
        assertEquals(attackId, (screen as AttackDetailEnRouteFragment).requireArguments().getString("param1"))
    }

    @Test
    fun calloutShieldAnswersAfterSignIn() {
        server.setFlightSeconds(600)
        server.launch("102", "101", "1")
        // As the app does it: the log-in screen finishes once the main screen has opened.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        openMap("Alpha's Scud ➜ tester")
        login.get().finishAffinity()
        login.pause().stop().destroy()

        tapInfoWindow("Alpha's Scud ➜ tester")
        val callout = ShadowDialog.getLatestDialog()
        assertEquals("Alpha's Scud ➜ tester", callout.findViewById<TextView>(R.id.txtTitle)!!.text)
        callout.findViewById<View>(R.id.imgSheild)!!.performClick()
        assertTrue(pumpUntil { ShadowToast.getTextOfLatestToast() == "Shielded" })
        assertFalse(callout.isShowing)
        // The map is loaded again: the shielded attack no longer offers the callout.
        pump()
        tapInfoWindow("Alpha's Scud ➜ tester")
        assertTrue(ShadowDialog.getLatestDialog() === callout)
    }

    @Test
    fun markerTapsAfterImpact() {
        openMap("tester")
        server.setFlightSeconds(4)
        server.launch("102", "101", "1")
        assertTrue(pumpUntil(3000) { onMap("Alpha's Scud ➜ tester") != null }) // the status poll reloads the map
        // The impact time passes while the phone's looper stands still, so the map is not reloaded meanwhile.
        Thread.sleep(4000)

        // The callout's missile opens no en-route screen once the impact has passed; the info window's shield asks the server.
        tapInfoWindow("Alpha's Scud ➜ tester")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.imgMissile)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(screen is MapViewFragment)
        touch(map.findViewById(R.id.shield)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        assertTrue(pumpUntil { ShadowToast.getTextOfLatestToast() == "Too late" })
    }
}
