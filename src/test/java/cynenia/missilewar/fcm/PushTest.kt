/*
 * Drives the app's MessageReceiver through Robolectric's service controller the way Firebase
 * would, by handing it a start intent, then waits on the test game server and the stored
 * preferences for the effects. A new-token intent must end with the token both saved locally and
 * uploaded for the test user. A push payload is always recorded as the last notification time, but
 * is posted as a notification only while the process looks foreground and the post permission is
 * granted. A payload naming a missing sound file must still let the service stop itself.
 */
package cynenia.missilewar.fcm

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.MissileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer

/** What Firebase hands the app's MessageReceiver: a new push token, and pushes. */
class PushTest : AppTest() {

    /**
     * A getter rather than a stored value, so each read goes through App.instance again.
     */
    private val preference get() = App.instance.preferenceManager.preference

    /** Starts the manifest's messaging service with [intent], as Firebase does. */
    private fun deliver(intent: Intent) {
        // create() runs the service's onCreate and startCommand(0, 1) runs onStartCommand with
        // flags 0 and start id 1, which is where the intent is handled.
        Robolectric.buildService(MessageReceiver::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun newTokenIsStoredAndUploaded() {
        // Ties this device's id to the test user first, so the upload can be looked up under
        // TEST_USER_ID.
        server.knowDevice(deviceId(app), GameServer.TEST_USER_ID)
        deliver(Intent().putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, "token-1"))
        // Waits on the server copy first; the local preference is then checked once the upload has
        // gone through.
        assertTrue(pumpUntil { server.pushToken(GameServer.TEST_USER_ID) == "token-1" })
        assertEquals("token-1", preference.getString(AppPrefrenceManager.FCM_TOKEN, null))
    }

    @Test
    fun pushPostsTheNotificationOnlyInTheForegroundWithPermissionAndRecordsIt() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val activities = shadowOf(app.getSystemService(ActivityManager::class.java)!!)
        // Reads the stored time before delivering, 0 when nothing is stored yet, and waits until
        // it has strictly grown, so every call proves its own push was recorded before returning
        // the new value.
        fun push(title: String): Long {
            val before = preference.getLong(AppPrefrenceManager.LAST_NOTIFICATION, 0)
            deliver(Intent().putExtra("payload", """{"aps":{"title":"$title","message":"Alpha launched a Scud"}}"""))
            assertTrue(pumpUntil { preference.getLong(AppPrefrenceManager.LAST_NOTIFICATION, 0) > before })
            return preference.getLong(AppPrefrenceManager.LAST_NOTIFICATION, 0)
        }

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val start = System.currentTimeMillis()
        // The recorded value must be wall-clock milliseconds taken during this push, so it is at
        // least the time read just before.
        assertTrue(push("Incoming!") >= start)
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.channel_id)))
        // single() also fails if more than one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Incoming!", posted.extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals("Alpha launched a Scud", posted.extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals(MissileActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)

        // In the background, or without the permission, the push is recorded but not shown.
        val background = ActivityManager.RunningAppProcessInfo()
        background.processName = app.packageName
        // A cached importance makes the process look backgrounded for the next push.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        activities.setProcesses(listOf(background))
        push("Background")
        // A fresh entry replaces the cached one, so the next push differs from the first one only
        // in the denied permission.
        activities.setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply { processName = app.packageName }))
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push("No permission")
        // Both later pushes were recorded by push(), yet the count stays at the first
        // notification.
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun pushNamingNoSoundAssetIsHandledToTheEnd() {
        val service = Robolectric.buildService(MessageReceiver::class.java,
                Intent().putExtra("payload", """{"aps":{"title":"Hi","message":"Hello","sound":"nosuch.aif"}}""")).create().startCommand(0, 1).get()
        // Handling the missing asset must run to completion: the test passes only once the service
        // has called stopSelf.
        assertTrue(pumpUntil { shadowOf(service).isStoppedBySelf })
    }
}
