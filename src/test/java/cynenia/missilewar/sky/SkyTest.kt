package cynenia.missilewar.sky

import android.view.ViewGroup
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.ui.sky.SkyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import stubs.device.PhoneSensors
import stubs.device.PhoneSpeaker
import stubs.server.GameServer

/** J29: an attack heading at the player, the phone tilted to the sky, a tap on the missile. */
class SkyTest : AppTest() {

    @Test
    fun tiltOpensSkyAndTapShootsTheIncomingMissileDown() {
        PhoneSensors.install(app)
        PhoneSpeaker.install(app)
        ShadowView.setUseRealViewAnimations(true) // else the missile's approach animation leaps the clock to its end
        server.setFlightSeconds(600)
        server.launch("102", GameServer.TEST_USER_ID, "1")
        val activity = mainScreenAsTester()

        // Screen down, the camera towards the sky: the roll passes 90 degrees.
        PhoneSensors.report(app, "magnetic", 0f, 22f, -42f)
        PhoneSensors.report(app, "accelerometer", 0f, 0f, -9.8f)
        assertTrue(pumpUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is SkyFragment })
        val missiles = activity.findViewById<ViewGroup>(R.id.missileContainerView)!!
        assertTrue(pumpUntil { missiles.childCount == 1 })

        missiles.getChildAt(0).performClick()
        assertTrue(pumpUntil { ShadowToast.getTextOfLatestToast() == "Missile destroyed" })
        assertTrue(pumpUntil { missiles.childCount == 0 })
        assertEquals(listOf("incomingsounds/missile_05.mp3", "explosionsounds/hit_20.mp3"), PhoneSpeaker.heard.takeLast(2))
    }
}
