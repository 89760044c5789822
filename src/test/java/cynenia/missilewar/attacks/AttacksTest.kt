/*
 * Tests the Attacks tab, its row buttons, the attack detail and en-route screens and the missile
 * dialog against the GameServer, which each test fills with launches before it opens the tab. The
 * helpers are used in order: launch seeds the server, attacksTab opens the main screen and taps
 * the tab, listShown waits for a clickable list with the expected row count, row reads a row's
 * binding, and tapTo and back move between screens while checking which fragment fills the
 * container. Every wait pumps the main looper against real time, because the app's replies arrive
 * from io threads.
 */
package cynenia.missilewar.attacks

import android.Manifest
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.databinding.ItemviewAttacksBinding
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.attacks.AttackDetailEnRouteFragment
import cynenia.missilewar.ui.attacks.AttackDetailsFragment
import cynenia.missilewar.ui.attacks.AttacksAdapter
import cynenia.missilewar.ui.attacks.AttacksFragment
import cynenia.missilewar.ui.hq.HQFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.missiledetail.MissileDetailAlertDialogFragment
import cynenia.missilewar.ui.missiledetail.MissileDetailFragment
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import cynenia.missilewar.ui.profile.ProfileFragment
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.GameServer
import stubs.server.GameServer.TEST_USER_ID as ME

/** The Attacks tab (J15), its row actions (J16), the attack detail (J17), the en-route screen (J18) and the missile dialog (J21). */
class AttacksTest : AppTest() {
    private lateinit var activity: MissileActivity
    /**
     * This is read afresh on each call, so after any navigation it gives whatever fragment now
     * fills the container, or null before one is added.
     */
    private val top: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** Launches as the stand-in's world does: a flight of [seconds]; 1 s lands it before the screen opens. */
    private fun launch(attacker: String, target: String, missile: String = "1", seconds: Int = 60) {
        server.setFlightSeconds(seconds)
        server.launch(attacker, target, missile)
        // Sleeping 1100 ms of real time lets a 1 s flight end before the list loads. Any other
        // length returns at once, and the attack is still en route.
        if (seconds == 1) Thread.sleep(1100)
    }

    /** The main screen, then the Attacks tab once its list shows [rows] rows. */
    private fun attacksTab(rows: Int): AttacksFragment {
        activity = mainScreenAsTester()
        // The app's position is set to the GameServer's default point before the tab loads, so
        // every run starts from the same place.
        App.instance.latitude = GameServer.DEFAULT_LAT
        App.instance.longitude = GameServer.DEFAULT_LNG
        activity.findViewById<View>(R.id.imgBtnAttacksTab)!!.performClick()
        return listShown(rows)
    }

    private fun listShown(rows: Int): AttacksFragment {
        // The list counts as shown only when item clicks are enabled and the adapter holds exactly
        // the given number of rows. A wrong count fails after pumpUntil's 10 s. The extra 200 ms
        // lets the RecyclerView lay the rows out.
        assertTrue(pumpUntil { (top as? AttacksFragment)?.let { it.isItemClickEnabled() && it.attacksAdapter?.itemCount == rows } == true })
        pump(200)
        return top as AttacksFragment
    }

    /**
     * findViewHolderForAdapterPosition gives only rows that are laid out, so i must be a row on
     * screen. The cast fails on null or on any other holder type.
     */
    private fun row(list: AttacksFragment, i: Int): ItemviewAttacksBinding = (list.requireView()
            .findViewById<RecyclerView>(R.id.recycleViewAttacks)!!.findViewHolderForAdapterPosition(i) as AttacksAdapter.MViewHolder).binding

    /**
     * Gives null when there is no top fragment, it has no view, or the id is not found.
     */
    private fun text(id: Int): String? = top?.view?.findViewById<TextView>(id)?.text?.toString()

    /** Taps [view], waits out its press delay for a [screen] on top and returns it. */
    private fun tapTo(view: View, screen: Class<*>): Fragment {
        view.performClick()
        // The failure message names both the expected screen and the one on top, so a wrong
        // navigation shows where it went.
        assertTrue("${screen.simpleName} expected, ${top?.javaClass?.simpleName} shown", pumpUntil { screen.isInstance(top) })
        pump(300)
        return top!!
    }

    private fun back(to: Fragment) {
        activity.onBackPressed()
        // This is an identity check: back must return to the same fragment instance, not to a new
        // one of the same class.
        assertTrue(pumpUntil { top === to })
    }

    /** What [block] made the stand-in log of its requests. */
    private fun requests(block: () -> Unit): String {
        val log = ByteArrayOutputStream()
        val out = System.out
        // The finally block turns verbose off and restores System.out even when an assertion
        // inside block fails, so output is never left captured for later tests.
        System.setOut(PrintStream(log, true))
        server.verbose(true)
        try { block() } finally { server.verbose(false); System.setOut(out) }
        return log.toString()
    }

    @Test
    fun attacksListShowsEachRowAsItsFieldsSay() {
        // There are two rows: a 1 s launch by the player that has already landed, and a 60 s
        // incoming one from 102. The test expects the incoming one in row 0.
        launch(ME, "102", seconds = 1)
        launch("102", ME)
        val list = attacksTab(2)

        val incoming = row(list, 0)
        assertEquals("Alpha ➜ You", incoming.txtName.text.toString())
        val countdown = { row(list, 0).txtSubtitleDetail.text.toString() }
        val first = countdown()
        assertTrue(first, first.endsWith(" s to impact"))
        pump(2500)
        // The leading number of the subtitle must drop over 2.5 s of pumping, for example from "57
        // s to impact" to "55 s to impact".
        assertTrue(countdown(), countdown().substringBefore(' ').toInt() < first.substringBefore(' ').toInt())
        assertEquals(View.VISIBLE, incoming.shieldLayout.visibility)
        assertEquals("3", incoming.txtSheildCount.text.toString())
        assertEquals(View.VISIBLE, incoming.btnMissileSelect.visibility)
        assertEquals(View.GONE, incoming.btnComment.visibility)
        // The background must be a ColorDrawable of exactly this ARGB value. Any other drawable
        // type fails the cast.
        assertEquals(Color.argb(229, 255, 220, 220), (incoming.root.background as ColorDrawable).color)

        val old = row(list, 1)
        assertEquals("You ➜ Alpha", old.txtName.text.toString())
        assertFalse(old.txtSubtitleDetail.text.endsWith("impact"))
        assertEquals(View.GONE, old.shieldLayout.visibility)
        assertEquals(View.VISIBLE, old.btnComment.visibility)
        assertEquals("60%", old.txtPlayerHealth.text.toString())
    }

    @Test
    fun rowTapOpensTheScreenForItsStatus() {
        launch(ME, "drill", seconds = 1)
        launch(ME, "drill")
        // After each back the list is waited for again and re-read, because the rows' holders may
        // change.
        var list = attacksTab(2)
        for ((i, screen) in listOf(0 to AttackDetailEnRouteFragment::class.java, 1 to AttackDetailsFragment::class.java)) {
            tapTo(row(list, i).root, screen)
            back(list)
            list = listShown(2)
        }

        // "old" pages on in the map's list; the stand-in sends no such row, so a real row is given that status.
        activity.findViewById<View>(R.id.imgBtnMapTab)!!.performClick()
        assertTrue(pumpUntil { top is MapViewFragment })
        // The lambda looks the sheet up on every call, because a tap on an "old" row is expected
        // to replace it with a new instance.
        val sheet = { top!!.childFragmentManager.findFragmentById(R.id.attack_bottom_sheet_conatiner) as AttacksFragment }
        val first = sheet()
        assertTrue(pumpUntil { first.attacksAdapter?.itemCount == 2 && first.isItemClickEnabled() })
        first.attacksList = first.attacksList!!.map { it.copy(attackStatus = "old") }
        pump(200)
        row(first, 0).root.performClick()
        assertTrue(pumpUntil { sheet() !== first })
        // The replacing sheet is expected to open at page "0".
        assertEquals("0", sheet().pageNo)
    }

    @Test
    fun nextButtonOnTheTabShowsTheSecondPage() {
        // Eleven incoming attacks against a page of ten: the tab shows ten rows and the next
        // arrow, and page "1" then holds the one left over.
        repeat(11) { launch("102", ME) }
        attacksTab(10)
        val next = activity.findViewById<TextView>(R.id.btnRightToolbar)!!
        assertTrue(pumpUntil { next.isShown && next.text == "▶" })
        next.performClick()
        assertTrue(pumpUntil { (top as? AttacksFragment)?.pageNo == "1" })
        listShown(1)
    }

    @Test
    fun rowButtonsOpenTheirScreensAndTheShieldGreysTheRow() {
        launch(ME, "102", seconds = 1)
        launch("102", ME)
        var list = attacksTab(2)
        for ((i, button, screen) in listOf(
                Triple(0, { b: ItemviewAttacksBinding -> b.btnMissileSelect }, MissileListFragment::class.java),
                Triple(0, { b: ItemviewAttacksBinding -> b.playerLayout }, ProfileFragment::class.java),
                Triple(1, { b: ItemviewAttacksBinding -> b.btnComment }, HQFragment::class.java))) {
            tapTo(button(row(list, i)), screen)
            back(list)
            list = listShown(2)
        }
        assertEquals("Target: Alpha (200 m)", tapTo(row(list, 0).btnMissileSelect, MissileListFragment::class.java)
                .requireView().findViewById<TextView>(R.id.txtTopDesc1)!!.text.toString())
        back(list)
        list = listShown(2)

        // Tapping the shield must disable the row's shield button. The status bar text must then
        // contain a count of 2, where the row had shown 3.
        row(list, 0).shieldLayout.performClick()
        pump(600)
        assertFalse(row(list, 0).btnShield.isEnabled)
        assertTrue(pumpUntil { activity.findViewById<TextView>(R.id.txtUserInfo)!!.text.contains("\uD83D\uDEE1 2") })
    }

    @Test
    fun attackImageOpensTheMissileDialogWhichCloses() {
        launch(ME, "102", missile = "2")
        val list = attacksTab(1)
        row(list, 0).imgThumnail2.performClick()
        pump(300)
        // The dialog is found by its tag in the list's child fragment manager. The missile name
        // fills in only after its reply, hence the wait.
        val dialog = list.childFragmentManager.findFragmentByTag("MissileDetailAlertDialogFragment") as MissileDetailAlertDialogFragment
        assertTrue(pumpUntil { dialog.view?.findViewById<TextView>(R.id.txtMissileName)?.text?.toString() == "Cruise" })
        assertEquals("Target: Alpha (200 m)", dialog.requireView().findViewById<TextView>(R.id.txtBox8)!!.text.toString())
        dialog.requireView().findViewById<View>(R.id.btnClose)!!.performClick()
        pump(300)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun attackDetailShowsTheAttackAndItsButtonsOpenTheirScreens() {
        launch(ME, "102", seconds = 1)
        val detail = tapTo(row(attacksTab(1), 0).root, AttackDetailsFragment::class.java)
        assertTrue(pumpUntil { text(R.id.txtAttackSumm1) == "tester's Scud hit Alpha." })
        assertEquals("Alpha", text(R.id.txtTargetBtn))
        assertEquals("❤ 60%", text(R.id.txtOtherHealth))
        assertEquals("Attack", text(R.id.txtAttackBtn))
        assertTrue(text(R.id.txtAllResponses)!!.isNotEmpty())
        // Each triple gives a view, the screen it should open and, for the HQ screens, the header
        // text that tells the two HQ uses apart.
        for ((id, screen, title) in listOf(Triple(R.id.txtAttackBtn, MissileListFragment::class.java, null),
                Triple(R.id.txtTargetBtn, ProfileFragment::class.java, null),
                Triple(R.id.txtMissile, MissileDetailFragment::class.java, null),
                Triple(R.id.txtAdd, HQFragment::class.java, "Respond to attack 1"),
                Triple(R.id.txtAllResponses, HQFragment::class.java, "All responses"),
                Triple(R.id.imgAvatar2AndFindbtn, MapViewFragment::class.java, null))) {
            tapTo(detail.requireView().findViewById<View>(id)!!, screen)
            if (title != null) assertTrue(pumpUntil { text(R.id.txtTopDesc) == title })
            // The map screen is not backed out of, so it must stay last in the list.
            if (screen != MapViewFragment::class.java) back(detail)
        }
    }

    @Test
    fun bunkerButtonEntersAtOnceAndLeavesAfterConfirm() {
        launch(ME, "drill", seconds = 1)
        // This makes a landed drill and one flying for 120 s. Row 0 is the flying one, row 1 the
        // landed one.
        launch(ME, "drill", seconds = 120)
        val list = attacksTab(2)

        // En route, an own drill: no shield, the server's distance, and "Enter Bunker" goes straight to the server.
        tapTo(row(list, 0).root, AttackDetailEnRouteFragment::class.java)
        assertTrue(pumpUntil { text(R.id.txtAttackBtn) == "Enter Bunker" })
        assertEquals(View.GONE, top!!.requireView().findViewById<View>(R.id.btnUseSheild)!!.visibility)
        assertTrue(pumpUntil { text(R.id.txtDistance)?.endsWith(" m to go") == true })
        top!!.requireView().findViewById<View>(R.id.txtAttackBtn)!!.performClick()
        assertTrue(pumpUntil { text(R.id.txtAttackBtn) == "Leave Bunker" })
        assertEquals("In bunker", text(R.id.txtBunkerTimeOut))
        back(list)

        // After the drill: "Leave Bunker" asks first; Cancel keeps the player in, Leave lets them out and blocks re-entry.
        val detail = tapTo(listShown(2).let { row(it, 1).root }, AttackDetailsFragment::class.java)
        assertTrue(pumpUntil { text(R.id.txtAttackBtn) == "Leave Bunker" })
        val button = detail.requireView().findViewById<TextView>(R.id.txtAttackBtn)!!
        // Cancel comes first, so the second tap must still find "Leave Bunker" and show the same
        // dialog. The positive answer then lets the player out.
        for (answer in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            button.performClick()
            pump(700)
            val confirm = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("Leave Bunker?", shadowOf(confirm).title)
            confirm.getButton(answer).performClick()
            pump(1000)
        }
        // After leaving, re-entry is blocked: the button reads "Enter Bunker" again but stays
        // disabled.
        assertTrue(pumpUntil { button.text == "Enter Bunker" && !button.isEnabled })
        assertTrue(text(R.id.txtBunkerTimeOut)!!.startsWith("Bunker re-entry in"))
    }

    @Test
    fun enRouteScreenCountsDownUsesTheShieldAndOpensTheDetailAtImpact() {
        // A 20 s flight is long enough to check the countdown and the shield, and short enough for
        // the 30 s wait at the end to reach impact.
        launch("102", ME, seconds = 20)
        val list = attacksTab(1)
        tapTo(row(list, 0).root, AttackDetailEnRouteFragment::class.java)
        assertTrue(pumpUntil { text(R.id.btnUseSheild) == "Use Shield (3)" })
        assertEquals("Alpha", text(R.id.txtTargetBtn))
        assertEquals("Scud", text(R.id.btnMissile))
        assertTrue(pumpUntil { text(R.id.txtSeconds)!!.isNotEmpty() })
        val seconds = text(R.id.txtSeconds)!!.toInt()
        pump(1100)
        assertTrue(text(R.id.txtSeconds)!!.toInt() < seconds)
        assertEquals("Here!", text(R.id.txtDistance))

        val shield = top!!.requireView().findViewById<View>(R.id.btnUseSheild)!!
        val sent = requests {
            shield.performClick()
            assertTrue(pumpUntil { text(R.id.btnUseSheild) == "Shielded" })
        }
        // The captured server log must show a shield.php request with showshield=3 somewhere in
        // its query.
        assertTrue(sent, Regex("shield\\.php\\?\\S*showshield=3").containsMatchIn(sent))
        assertEquals(R.drawable.btn_2_selector, shadowOf(shield.background).createdFromResId)

        val enRoute = top
        // The 30 s wait covers the rest of the flight. At impact the en-route screen must give way
        // to a new detail fragment.
        assertTrue(pumpUntil(30000) { top is AttackDetailsFragment })
        assertNotSame(enRoute, top)
    }

    @Test
    fun everyCountingRowCountsDownWithAStillRowBetween() {
        launch("102", ME)
        launch(ME, "102", seconds = 1)
        launch("102", ME)
        val list = attacksTab(3)
        // Row 2 is the later counting row, with the landed, still row in between. It must keep
        // counting down.
        val seconds = { row(list, 2).txtSubtitleDetail.text.toString().substringBefore(' ').toInt() }
        val first = seconds()
        pump(2500)
        assertTrue(seconds() < first)
    }

    @Test
    fun nextButtonHidesWhenTheListComesBackEmpty() {
        // Eleven landed attacks fill the first page, so the next arrow shows.
        server.setFlightSeconds(1)
        repeat(11) { server.launch("102", ME, "1") }
        Thread.sleep(1100)
        attacksTab(10)
        val next = activity.findViewById<TextView>(R.id.btnRightToolbar)!!
        assertTrue(pumpUntil { next.isShown })
        server.knowDevice(deviceId(app), "103") // the phone now plays Bravo, whom none of these attacks involves
        launch("102", "104") // an attack on Charlie: the status bar asks for a refresh
        // The refresh brings back no rows for Bravo, so the arrow must hide.
        assertTrue(pumpUntil { (top as AttacksFragment).attacksAdapter?.itemCount == 0 })
        pump(300)
        assertFalse(next.isShown)
    }

    @Test
    fun enRouteFindTurnsBackOnWhenTheBunkerReplyAllowsIt() {
        // A 120 s attack on the player by 102, with both phones put in the bunker by calling the
        // server's attack-detail URL directly.
        launch("102", ME, seconds = 120)
        server.knowDevice("alpha-phone", "102")
        server.knowDevice(deviceId(app), ME)
        val bunker = { phone: String, action: String -> URL(server.baseUrl() + "json_attack_detail.php?attack_id=1&action=$action&iPhoneID=$phone").readText() }
        bunker("alpha-phone", "enter")
        bunker(deviceId(app), "enter")
        tapTo(row(attacksTab(1), 0).root, AttackDetailEnRouteFragment::class.java)
        assertTrue(pumpUntil { text(R.id.txtAttackBtn) == "Leave Bunker" })
        val find = top!!.requireView().findViewById<View>(R.id.imgAvatar2AndFindbtn)!!
        // While both are in the bunker, the find button is not clickable.
        assertFalse(find.isClickable)

        // Alpha leaves on the server first, so the player's own leave reply is the one that allows
        // find again.
        bunker("alpha-phone", "leave")
        top!!.requireView().findViewById<View>(R.id.txtAttackBtn)!!.performClick()
        pump(700)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(pumpUntil { text(R.id.txtAttackBtn) == "Attack" })
        assertTrue(find.isClickable)
    }

    @Test
    fun enRouteFindTappedBeforeTheReplyWaitsForIt() {
        launch("102", ME)
        val list = attacksTab(1)
        synchronized(server) { // the stand-in answers no request while this holds it
            tapTo(row(list, 0).root, AttackDetailEnRouteFragment::class.java)
            top!!.requireView().findViewById<View>(R.id.imgAvatar2AndFindbtn)!!.performClick()
            // The find tap comes before any reply. After the server is released, the screen must
            // stay en route and still fill in the target.
            pump(700)
        }
        assertTrue(pumpUntil { text(R.id.txtTargetBtn) == "Alpha" })
        assertTrue(top is AttackDetailEnRouteFragment)
    }

    @Test
    fun enRouteReplyAfterLeavingTheScreenIsDropped() {
        launch("102", ME)
        val list = attacksTab(1)
        synchronized(server) { // the stand-in answers no request while this holds it
            tapTo(row(list, 0).root, AttackDetailEnRouteFragment::class.java)
            back(list)
        }
        // The reply arrives only after the screen is gone. 2.5 s later the list must still be the
        // same fragment on top.
        pump(2500)
        assertTrue(top === list)
    }

    @Test
    fun enRouteCountdownRunsAgainWhenThePhoneComesBack() {
        launch("102", ME)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        server.knowDevice(deviceId(app), ME)
        // The controller is kept so the activity can be paused, stopped, restarted and resumed, as
        // when the phone goes to the background.
        val phone = Robolectric.buildActivity(MissileActivity::class.java).setup() // as mainScreenAsTester, with its controller
        activity = phone.get()
        pump()
        activity.findViewById<View>(R.id.imgBtnAttacksTab)!!.performClick()
        tapTo(row(listShown(1), 0).root, AttackDetailEnRouteFragment::class.java)
        assertTrue(pumpUntil { text(R.id.txtSeconds)!!.isNotEmpty() })
        phone.pause().stop() // the app goes to the background and comes back
        phone.restart().resume()
        pump(1100)
        // The countdown is read after the return and must still fall 2.1 s later.
        val seconds = text(R.id.txtSeconds)!!.toInt()
        pump(2100)
        assertTrue(text(R.id.txtSeconds)!!.toInt() < seconds)
    }
}
