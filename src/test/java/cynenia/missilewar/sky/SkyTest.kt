package cynenia.missilewar.sky

import android.Manifest
import android.view.ViewGroup
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.sky.SkyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

    /** The main screen, as mainScreenAsTester opens it, with an attack heading at the player; its controller pauses and resumes it. */
    private fun underAttack(): ActivityController<MissileActivity> {
        PhoneSensors.install(app)
        server.setFlightSeconds(600)
        server.launch("102", GameServer.TEST_USER_ID, "1")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        server.knowDevice(deviceId(app), GameServer.TEST_USER_ID)
        return Robolectric.buildActivity(MissileActivity::class.java).setup().also { pump() }
    }

    /** Screen down, the camera towards the sky: the sky screen opens. */
    private fun tiltToTheSky(activity: MissileActivity): SkyFragment {
        PhoneSensors.report(app, "magnetic", 0f, 22f, -42f)
        PhoneSensors.report(app, "accelerometer", 0f, 0f, -9.8f)
        assertTrue(pumpUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is SkyFragment })
        return activity.supportFragmentManager.findFragmentById(R.id.container) as SkyFragment
    }

    @Test
    fun skyCountdownRunsAgainWhenThePhoneComesBack() {
        val phone = underAttack()
        val sky = tiltToTheSky(phone.get())
        assertTrue(pumpUntil { sky.attacksList?.size == 1 })
        phone.pause().stop() // the app goes to the background and comes back
        phone.restart().resume()
        val seconds = sky.attacksList!![0].countdown.toInt()
        pump(2500)
        assertTrue(sky.attacksList!![0].countdown.toInt() < seconds)
    }

    @Test
    fun aReplyAfterTheSkyClosedLeavesItAlone() {
        val activity = underAttack().get()
        lateinit var missiles: ViewGroup
        synchronized(server) { // the stand-in answers no request while this holds it
            tiltToTheSky(activity)
            missiles = activity.findViewById(R.id.missileContainerView)!!
            activity.onBackPressed()
            assertTrue(pumpUntil { activity.supportFragmentManager.findFragmentById(R.id.container) !is SkyFragment })
        }
        pump(2000)
        assertEquals(0, missiles.childCount)
    }
}
