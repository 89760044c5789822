/*
 * Opens the main screen as the test player, moves to the own or another player's profile, and
 * waits until the profile reply has filled in the attack button before checking anything. Taps on
 * the profile's boxes are checked against the screen that follows: an HQFragment with a report
 * name, the map, or the missile list. The bunker and friend buttons are tapped several times in a
 * row, and each new label is awaited before the next tap. The ad tests first have a missile land
 * on the test player so that the ad button is enabled.
 */
package cynenia.missilewar.profile

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.chartboost.sdk.Chartboost
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.hq.HQFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import cynenia.missilewar.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** J24 profile and J31 rewarded ad, from the Profile tab or another player's profile, against the server stand-in. */
class ProfileTest : AppTest() {
    private lateinit var activity: MissileActivity

    /**
     * The fragment now in the main container, or null while none is there.
     */
    private fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)
    private fun view(id: Int) = activity.findViewById<View>(id)!!
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * Throws through view's !! when the id is not in the current activity's layout.
     */
    private fun tap(id: Int) = view(id).performClick()

    /** The Profile tab (own) or the profile of [id] as markers, rows and reports open it. */
    private fun openProfile(id: String? = null) {
        // Builds a new main screen each time, so a later openProfile call replaces activity and
        // its back stack.
        activity = mainScreenAsTester()
        if (id == null) tap(R.id.imgBtnProfileTab) else activity.navigate(to = ProfileFragment.newInstance(id, ""))
        // An empty btnAttackRed text means the profile reply has not been shown yet, so the tests
        // only read other fields after this wait.
        assertTrue(pumpUntil { screen() is ProfileFragment && text(R.id.btnAttackRed).isNotEmpty() })
    }

    @Test
    fun ownProfileShowsTheReply() {
        openProfile()
        assertEquals("tester", text(R.id.txtUserName))
        assertEquals("Private", text(R.id.btnBoxRank))
        assertEquals("\u2764 100%", text(R.id.txtBox1))
        assertEquals("Friends", text(R.id.btnFriend))
        assertEquals("Enter Bunker", text(R.id.btnAttackRed))
        assertFalse(view(R.id.btnPlayAd).isEnabled)
    }

    @Test
    fun buttonsLeadWhereTheCodeSays() {
        openProfile()
        // Each key is a tapped view id; its value is the paramReport that the HQFragment opened by
        // that tap must carry.
        val reports = mapOf(R.id.txtBox2 to "ranks", R.id.txtBox11 to "online", R.id.txtBox9 to "levels",
                R.id.ll_scrollView to "myawards", R.id.btnBoxRank to "thresholds", R.id.txtBox12 to "arsenal",
                R.id.txtBox8 to "total_points", R.id.btnAttacks to "whoattackedyou", R.id.btnFriend to "friends")
        for ((button, report) in reports) {
            tap(button)
            assertTrue(report, pumpUntil(3000) { screen() is HQFragment })
            assertEquals(report, screen()!!.requireArguments().getString("paramReport"))
            // Pops the HQFragment synchronously, and then the loop waits again for the profile to
            // be filled in before the next tap.
            activity.supportFragmentManager.popBackStackImmediate()
            assertTrue(report, pumpUntil { screen() is ProfileFragment && text(R.id.btnAttackRed).isNotEmpty() })
        }
        // Find: the own profile opens the map at one's own location, another player's centres on them.
        for (id in listOf(null, "102")) {
            // The null pass reuses the own profile already open; "102" then opens that player's
            // profile on a fresh main screen.
            if (id != null) openProfile(id)
            tap(R.id.imgAvatar2)
            assertTrue(pumpUntil(3000) { screen() is MapViewFragment })
            // For the own profile, param1 must be null; for another player, it must be that
            // player's id.
            assertEquals(id, screen()!!.requireArguments().getString("param1"))
        }
    }

    @Test
    fun attackAndBunkerBranches() {
        openProfile("102")
        assertEquals("Attack", text(R.id.btnAttackRed))
        tap(R.id.btnAttackRed)
        assertTrue(pumpUntil(3000) { screen() is MissileListFragment })

        openProfile()
        tap(R.id.btnAttackRed)
        assertTrue(pumpUntil { text(R.id.btnAttackRed) == "Leave Bunker" })
        assertEquals("In bunker", text(R.id.txtBunkerTimeOut))
        tap(R.id.btnAttackRed)
        // Gives the confirmation dialog time to appear before the latest dialog is read.
        pump(700)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(pumpUntil { text(R.id.btnAttackRed) == "Enter Bunker" })
        assertFalse(view(R.id.btnAttackRed).isEnabled)
        assertTrue(text(R.id.txtBunkerTimeOut).startsWith("Bunker re-entry in"))
    }

    @Test
    fun friendAddAndRemoveThroughTheReplysUrl() {
        openProfile("102")
        // Each tap is awaited until the label changes, so three taps end on the opposite label:
        // Add, then Remove, then Add again leaves "Remove Friend".
        for (label in listOf("Add Friend", "Remove Friend", "Add Friend")) {
            assertEquals(label, text(R.id.btnFriend))
            tap(R.id.btnFriend)
            assertTrue(label, pumpUntil { text(R.id.btnFriend) != label })
        }
        assertEquals("Remove Friend", text(R.id.btnFriend))
        // A fresh main screen loads the profile again, so the label here comes from the server's
        // stored state.
        openProfile("102")
        assertEquals("Remove Friend", text(R.id.btnFriend))
    }

    /** A nuke from Alpha lands on the test player within a second. */
    private fun killTester() {
        // A one-second flight plus 1200 ms of real sleep lets the impact time pass before the
        // profile is loaded.
        server.setFlightSeconds(1)
        assertTrue(server.launch("102", "101", "9").isNotEmpty())
        Thread.sleep(1200)
    }

    @Test
    fun rewardedAdResurrects() {
        killTester()
        openProfile()
        assertEquals("\u2764 0%", text(R.id.txtBox1))
        assertTrue(view(R.id.btnPlayAd).isEnabled)
        // Stops automatic caching so that only the taps below cache videos; the finally block
        // turns it back on for other tests.
        Chartboost.setAutoCacheAds(false)
        try {
            tap(R.id.btnPlayAd)
            assertTrue(pumpUntil { text(R.id.txtBox1) == "\u2764 100%" })
            assertFalse(view(R.id.btnPlayAd).isEnabled)

            // The cached video was used up: the next tap only caches one for the tap after.
            killTester()
            (screen() as ProfileFragment).refreshProfile()
            assertTrue(pumpUntil { view(R.id.btnPlayAd).isEnabled })
            tap(R.id.btnPlayAd)
            // After 1.5 s the health is still 0, so this tap only cached a video for "Main Menu"
            // and gave no reward.
            pump(1500)
            assertEquals("\u2764 0%", text(R.id.txtBox1))
            assertTrue(Chartboost.hasRewardedVideo("Main Menu"))

            // The shield box shows a video at "default"; its completion is rewarded the same way.
            tap(R.id.txtBox3)
            assertTrue(pumpUntil { text(R.id.txtBox1) == "\u2764 100%" })
        } finally {
            Chartboost.setAutoCacheAds(true)
        }
    }
}
