package cynenia.missilewar

import android.Manifest
import android.content.Intent
import android.os.Looper
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.utils.LocationTracker
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView
import stubs.server.GameServer

/** Base of the app's tests: the game-server stand-in on a free loopback port, and the phone's main looper run in step with real time. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var server: GameServer
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // The app's location tracker is a process-wide singleton: each test starts with a new one, as a new process would.
        LocationTracker::class.java.getDeclaredField("locationTracker").apply { isAccessible = true }.set(null, null)
        server = GameServer.start(0)
        System.setProperty("missilewar.server", server.baseUrl())
    }

    @After
    fun stopServer() {
        ShadowView.setUseRealViewAnimations(false)
        server.stop()
        System.clearProperty("missilewar.server")
    }

    /** Runs the main looper for [millis] of its clock while real time passes, so replies from io threads arrive. */
    protected fun pump(millis: Long = 1500) {
        repeat((millis / 50).toInt()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Pumps until [done] holds, for at most [millis]; returns whether it did. */
    protected fun pumpUntil(millis: Long = 10000, done: () -> Boolean): Boolean {
        repeat((millis / 50).toInt()) {
            if (done()) return true
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return done()
    }

    /** The next activity the app started, waiting for it while the looper runs. */
    protected fun nextStarted(millis: Long = 10000): Intent? {
        var intent: Intent? = null
        pumpUntil(millis) { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent
    }

    /** The main screen for the stand-in's test player on this device, location granted, after its first replies. */
    protected fun mainScreenAsTester(): MissileActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        server.knowDevice(deviceId(app), GameServer.TEST_USER_ID)
        val activity = Robolectric.buildActivity(MissileActivity::class.java).setup().get()
        pump()
        return activity
    }
}
