/*
 * Drives a fresh install through the splash screen: after its delay the splash asks for one
 * permission at a time, and the test answers each request as the system dialog would before
 * reading the next. With location granted, the splash starts the main screen, which the test
 * builds from that same intent. The GameServer has not been told this device, so the main screen
 * then starts the login screen.
 */
package cynenia.missilewar

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.SplashActivity
import cynenia.missilewar.ui.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The start: splash, location granted, main screen, and the login screen for a device the server does not know. */
class StartTest : AppTest() {

    @Test
    fun splashGoesToMainScreenThenLogin() {
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash gets 1100 ms of its clock before the first permission request is read.
        pump(1100)

        // The permission queue, answered as the system dialog does: location granted, notifications denied.
        for (permission in listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS)) {
            val ask = shadowOf(app).nextStartedActivity
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask?.action)
            // Each request must name exactly one permission, in the order listed, so single()
            // fails if the splash ever asks for two at once.
            assertEquals(permission, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.single())
            val granted = permission != Manifest.permission.POST_NOTIFICATIONS
            // Granting in the shadow application, as well as reporting it in the result, keeps
            // later permission checks in line with the dialog's answer.
            if (granted) shadowOf(app).grantPermissions(permission)
            shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission))
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
        }

        val home = nextStarted()
        assertEquals(MissileActivity::class.java.name, home?.component?.className)
        // The main screen is built from the intent the splash started, so it receives whatever the
        // splash put in it.
        Robolectric.buildActivity(MissileActivity::class.java, home).setup()

        assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
    }
}
