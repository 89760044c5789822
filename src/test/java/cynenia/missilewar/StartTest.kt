package cynenia.missilewar

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.SplashActivity
import cynenia.missilewar.ui.auth.LoginActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer

/** The start: splash, location granted, main screen, and the login screen for a device the server does not know. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: GameServer

    @Before
    fun startServer() {
        server = GameServer.start(0)
        System.setProperty("missilewar.server", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("missilewar.server")
    }

    /** Runs the main looper while real time passes (replies come on io threads) until an activity is started. */
    private fun nextStarted(): Intent? {
        val app = RuntimeEnvironment.getApplication()
        repeat(250) {
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return null
    }

    @Test
    fun splashGoesToMainScreenThenLogin() {
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        // The permission queue, answered as the system dialog does: location granted, notifications denied.
        val app = RuntimeEnvironment.getApplication()
        for (permission in listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS)) {
            val ask = shadowOf(app).nextStartedActivity
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask?.action)
            assertEquals(permission, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.single())
            val granted = permission != Manifest.permission.POST_NOTIFICATIONS
            if (granted) shadowOf(app).grantPermissions(permission)
            shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission))
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
        }

        val home = nextStarted()
        assertEquals(MissileActivity::class.java.name, home?.component?.className)
        Robolectric.buildActivity(MissileActivity::class.java, home).setup()

        val login = nextStarted()
        assertNotNull("no activity started after the session check", login)
        assertEquals(LoginActivity::class.java.name, login!!.component?.className)
    }
}
