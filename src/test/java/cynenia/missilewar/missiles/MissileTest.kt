package cynenia.missilewar.missiles

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.instructions.InstructionsFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.maps.MapViewFragment.NavigationTrackingState.NAVIGATION_CURRENT_LOCATION
import cynenia.missilewar.ui.missiledetail.MissileDetailFragment
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** J19–J20: choosing a weapon, launching it from the list or from its detail. A tall screen shows every row. */
@Config(qualifiers = "h1000dp")
class MissileTest : AppTest() {
    private lateinit var activity: MissileActivity
    private val screen get() = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun rows(): List<View> = activity.findViewById<RecyclerView>(R.id.recycleMissileList)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The attack's marker on the map, once the map is on screen. */
    private fun onMap(label: String) = screen is MapViewFragment &&
            views(activity.findViewById<MapView>(R.id.map)!!).any { it is TextView && it.text.toString() == label }

    @Test
    fun missileListAndDirectLaunch() {
        activity = mainScreenAsTester()
        activity.findViewById<View>(R.id.imgBtnAirDropTab)!!.performClick()
        assertTrue(pumpUntil { rows().size == 2 })
        assertEquals("Target: Drill (0 m)", activity.window.decorView.text(R.id.txtTopDesc1))
        assertEquals(listOf("Scud 5 Ready 50 m/s", "Cruise 10 Ready 30 m/s"),
                rows().map { "${it.text(R.id.txtLabel1)} ${it.text(R.id.txtLabel2)} ${it.text(R.id.txtColumn1)} ${it.text(R.id.txtColumn2)}" })

        // A tap on a row launches that missile at once, and the map shows the attack.
        rows()[1].performClick()
        assertTrue(pumpUntil { onMap("tester's Cruise ➜ Drill") })

        // Back on the list, every row shows the server's new count, the last one too.
        activity.findViewById<View>(R.id.imgBtnAirDropTab)!!.performClick()
        assertTrue(pumpUntil { rows().size == 2 && rows()[1].text(R.id.txtLabel2) == "9" })
    }

    @Test
    fun missileDetailAndLaunch() {
        activity = mainScreenAsTester()
        activity.navigate(to = MissileListFragment.newInstance("102"))
        assertTrue(pumpUntil { rows().isNotEmpty() })
        rows()[0].findViewById<View>(R.id.imgMissile1)!!.performClick()
        assertTrue(pumpUntil { screen is MissileDetailFragment && activity.findViewById<View>(R.id.rl_main)!!.isShown })
        val detail = activity.window.decorView
        assertEquals(listOf("Scud", "Speed 50 m/s", "You have 5", "Target: Alpha (200 m)", "Launch at Alpha"),
                listOf(R.id.txtMissileName, R.id.txtBox1, R.id.txtBox7, R.id.txtBox8, R.id.btnAction).map { detail.text(it) })

        detail.findViewById<View>(R.id.btnInfo)!!.performClick()
        assertTrue(pumpUntil { screen is InstructionsFragment })
        activity.onBackPressed()
        assertTrue(pumpUntil { screen is MissileDetailFragment && activity.findViewById<View>(R.id.rl_main)!!.isShown })

        activity.findViewById<View>(R.id.btnAction)!!.performClick()
        assertTrue(pumpUntil { onMap("tester's Scud ➜ Alpha") })
    }

    @Test
    fun detailActionButton() {
        activity = mainScreenAsTester()
        // target -> the action button: no target hides it, a target that cannot be hit disables it.
        for ((target, button) in listOf(null to "gone", "101" to "disabled Launch at tester", "102" to "enabled Launch at Alpha")) {
            val detail = MissileDetailFragment.newInstance("1", target)
            activity.navigate(to = detail)
            assertTrue(pumpUntil { screen === detail && activity.findViewById<View>(R.id.rl_main)!!.isShown })
            val action = activity.findViewById<TextView>(R.id.btnAction)!!
            assertEquals(button, if (!action.isShown) "gone" else "${if (action.isEnabled) "enabled" else "disabled"} ${action.text}")
            activity.onBackPressed()
        }
    }

    @Test
    fun launchReplies() {
        activity = mainScreenAsTester()
        // The list's target -> what the map shows after attack_sent's reply: "" (no target) moves the map to the
        // player's location; an attack id or "multiple" loads the attacks first, and the map shows the new one.
        for ((list, marker) in listOf(MissileListFragment.newInstance("101") to null,
                MissileListFragment.newInstance("103") to "tester's Scud ➜ Bravo",
                MissileListFragment.newInstance("multiple", "37.43", "-122.09") to "tester's Scud ➜ Target spot")) {
            activity.navigate(to = list)
            assertTrue(pumpUntil { screen === list && rows().isNotEmpty() })
            rows()[0].performClick()
            assertTrue(pumpUntil { if (marker == null) (screen as? MapViewFragment)?.navigationBtnState == NAVIGATION_CURRENT_LOCATION else onMap(marker) })
        }
    }
}
