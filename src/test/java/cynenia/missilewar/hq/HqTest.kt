/*
 * Checks the headquarters screens end to end on a main screen opened as the test user: report
 * lists, paging, search, what each row opens, confirmation dialogs, response sending, settings
 * saved to the test server, instructions and the embedded web page with its sound bridge. Helpers
 * always look through the fragment currently in R.id.container, so after any navigation they see
 * the new screen, and rows are read as the labels the user sees. open() navigates with a fresh tag
 * each time, and most checks follow a click with pump() before reading the screen. Media and file
 * checks install Robolectric listeners to catch each player and file descriptor the app creates.
 */
package cynenia.missilewar.hq

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.attacks.AttackDetailsFragment
import cynenia.missilewar.ui.hq.HQAdapter
import cynenia.missilewar.ui.hq.HQFragment
import cynenia.missilewar.ui.inapppurchaseproduct.InAppProductsFragmentActivity
import cynenia.missilewar.ui.instructions.InstructionsFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.missiledetail.MissileDetailFragment
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import cynenia.missilewar.ui.profile.ProfileFragment
import cynenia.missilewar.ui.setting.SettingFragment
import cynenia.missilewar.ui.webview.WebAppInterface
import cynenia.missilewar.ui.webview.WebViewFragment
import java.io.FileDescriptor
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.server.GameServer

/** HQ reports and their rows, rank screens, settings, instructions and web pages (issue 9). */
class HqTest : AppTest() {
    private lateinit var act: MissileActivity
    /**
     * Re-queried on every access; the !! fails the test if the container holds no fragment.
     */
    private val top: Fragment get() = act.supportFragmentManager.findFragmentById(R.id.container)!!
    /**
     * Looks only inside the current fragment's view, not the whole activity.
     */
    private fun <T : View> v(id: Int): T = top.requireView().findViewById<T>(id)!!
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Clicks and then pumps, 1500 by default, before the caller reads the screen.
     */
    private fun tap(id: Int, ms: Long = 1500) { v<View>(id).performClick(); pump(ms) }
    /**
     * Counts opens so every navigation gets a distinct tag: test0, test1 and so on.
     */
    private var opened = 0
    private fun open(f: Fragment) { act.navigate(to = f, tag = "test${opened++}"); pump() }
    /**
     * The label of each adapter entry, in list order; the !! fails when the adapter has no list
     * yet.
     */
    private fun rows() = (v<RecyclerView>(R.id.recycleViewHQ).adapter as HQAdapter).hqList!!.map { it.numNameRank }
    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Taps a report row as the user does: scrolled into view, then clicked. */
    private fun tapRow(name: String) {
        // The assertion message lists all rows, so a missing label shows what was there instead.
        val list = v<RecyclerView>(R.id.recycleViewHQ)
        val i = rows().indexOf(name)
        assertTrue("row $name in ${rows()}", i >= 0)
        // RecyclerView binds only rows in view, so without scrolling
        // findViewHolderForAdapterPosition can return null for a far row.
        list.scrollToPosition(i)
        pump(100)
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        pump()
    }

    @Before
    fun main() { act = mainScreenAsTester() }

    @Test
    fun hqTabShowsReportsAndNextPage() {
        // Thirteen extra players push the ranks past one page.
        repeat(13) { server.addPlayer("P$it", "x", GameServer.DEFAULT_LAT, GameServer.DEFAULT_LNG) }
        act.findViewById<View>(R.id.imgBtnHQTab)!!.performClick()
        pump()
        assertEquals("Headquarters", text(R.id.txtTopDesc))
        tapRow("Rankings")
        assertEquals("Ranks" to "Points", text(R.id.txtTopDesc) to text(R.id.txtColTitleR))
        // Thirteen entries where the last is More ▶, so the first page holds twelve ranked rows.
        assertEquals(13 to "More ▶", rows().size to rows().last())
        val next = act.findViewById<TextView>(R.id.btnRightToolbar)!!
        assertEquals(View.VISIBLE to "▶", next.visibility to next.text.toString())
        next.performClick()
        pump()
        // The second page starts at rank 13: for P8 the label is "13. P8", up to "17. P12"; with
        // no further page the toolbar arrow hides.
        assertEquals((8..12).map { "${it + 5}. P$it" }, rows())
        assertEquals(View.INVISIBLE, next.visibility)
    }

    @Test
    fun findBoxSearchesOnlyWithText() {
        open(HQFragment.newInstance("find", ""))
        val first = top
        assertEquals(View.VISIBLE, v<View>(R.id.relativeLayoutSearch).visibility)
        // With an empty box the click must not navigate: the same fragment instance stays on top.
        tap(R.id.btn_find)
        assertTrue(top === first)
        v<TextView>(R.id.edt_searchbox).text = "alp"
        tap(R.id.btn_find)
        // The search matched "alp" against Alpha, showing the query in the title and a single
        // numbered row.
        assertEquals("Find: alp" to listOf("1. Alpha"), text(R.id.txtTopDesc) to rows())
    }

    @Test
    fun rowsOpenTheirScreens() {
        // Enough players that the ranks report ends with More ▶, which the last step taps.
        repeat(10) { server.addPlayer("P$it", "x", GameServer.DEFAULT_LAT, GameServer.DEFAULT_LNG) }
        // Puts an attack on the tester so the whoattackedyou report has the row used below.
        server.launch("102", GameServer.TEST_USER_ID, "1")
        // Each entry is the report to open, the row label to tap and the screen class that row
        // must bring up.
        for ((report, row, screen) in listOf(
                Triple("", "News", WebViewFragment::class), Triple("", "Drill", MissileListFragment::class),
                Triple("", "Store", InAppProductsFragmentActivity::class), Triple("", "Settings", SettingFragment::class),
                Triple("", "Rankings", HQFragment::class),
                Triple("thresholds", "Private", HQFragment::class), Triple("arsenal", "Scud", MissileDetailFragment::class),
                Triple("instructions", "Missiles", InstructionsFragment::class),
                Triple("whoattackedyou", "Alpha's Scud ➜ tester", AttackDetailsFragment::class))) {
            open(HQFragment.newInstance(report, ""))
            val from = top
            tapRow(row)
            assertEquals(row, screen, top::class)
            // Only Private keeps the same fragment instance; every other row, Rankings included,
            // replaces it.
            assertEquals(row, row == "Private", top === from)
        }
        open(HQFragment.newInstance("ranks", ""))
        tapRow("More ▶")
        // The row opens another HQFragment whose page value is "1".
        assertEquals("1", (top as HQFragment).page)
    }

    @Test
    fun rowDialogsChangeZoneDropNukeShowAward() {
        open(HQFragment.newInstance("levels", ""))
        tapRow("Battlefield")
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.contains("join Battlefield?"))
        // Confirming the zone change leaves for the map, and reopening the levels report marks the
        // new zone at row 1.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pump()
        assertEquals(MapViewFragment::class, top::class)
        open(HQFragment.newInstance("levels", ""))
        assertEquals("Battlefield (you are here)", rows()[1])

        open(HQFragment.newInstance("", ""))
        tapRow("Drop the Nuke")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pump()
        // Once confirmed the nuke row disappears from the default report.
        assertFalse(rows().contains("Drop the Nuke"))

        // A one-second flight, then a real sleep 100 ms longer, lets the tester's launch land
        // before the awards report is read.
        server.setFlightSeconds(1)
        server.launch(GameServer.TEST_USER_ID, "102", "1")
        Thread.sleep(1100)
        open(HQFragment.newInstance("myawards", ""))
        tapRow("First Hit")
        assertEquals("Hit another player.", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun responseIsSentForTheAttack() {
        // launch returns the attack id, passed as the last newInstance argument so responses go to
        // that attack.
        val attack = server.launch(GameServer.TEST_USER_ID, "102", "1")
        open(HQFragment.newInstance("resp_cat", null, null, null, attack))
        tapRow("Taunts")
        assertEquals("Taunts", text(R.id.txtTopDesc))
        tapRow("Ha! Missed me!")
        assertEquals(MapViewFragment::class, top::class)
        // The sent response is listed as "sender: text" for the same attack.
        open(HQFragment.newInstance("allresponses", null, null, null, attack))
        assertEquals(listOf("tester: Ha! Missed me!"), rows())
        // A failed send opens the attack instead.
        open(HQFragment.newInstance("responses", null, null, "Taunts", attack))
        // The responses report is already loaded, so stopping the server only makes the send fail;
        // the app then shows the attack's details instead of the map.
        server.stop()
        tapRow("Is that all you've got?")
        assertEquals(AttackDetailsFragment::class, top::class)
    }

    @Test
    fun rankRowOpensPlayerProfile() {
        act.findViewById<View>(R.id.imgBtnProfileTab)!!.performClick()
        pump()
        // From the profile tab, txtBox2 opens the ranks report, whose second row is Alpha.
        tap(R.id.txtBox2)
        assertEquals("Ranks", text(R.id.txtTopDesc))
        tapRow("2. Alpha")
        assertEquals(ProfileFragment::class, top::class)
        assertEquals("Alpha", text(R.id.txtUserName))
    }

    @Test
    fun settingsLoadAndSaveEachControl() {
        open(SettingFragment.newInstance("", ""))
        // The friend bunker switch starts off, so its first click turns it on.
        assertFalse(v<CompoundButton>(R.id.switchFriendLeftBunker).isChecked)
        // Each entry is the control to click, the setting key and the value the server must then
        // hold; the final metric click switches back from English to metric.
        for ((id, key, value) in listOf(Triple(R.id.radioMetricMi, "metric", "m"), Triple(R.id.radioEnglishMi, "metric", "e"),
                Triple(R.id.switchFriendLeftBunker, "friend_bunker", "on"), Triple(R.id.switchHideBunkerOnMap, "hide_bunkers", "on"),
                Triple(R.id.switchHideDeadOnMap, "hide_dead", "on"), Triple(R.id.switchOutOfGame, "sounds", "off"),
                Triple(R.id.switchPopupAlert, "alerts", "off"), Triple(R.id.radioStandardMap, "maptype", "s"),
                Triple(R.id.radio_100_ft, "safe_dist", "2"), Triple(R.id.radioMetricMi, "metric", "m"))) {
            v<View>(id).performClick()
            // Each click is waited on separately, so every control's save is seen on the server
            // before the next click.
            assertTrue("$key=$value", pumpUntil { server.savedSetting(GameServer.TEST_USER_ID, key) == value })
        }
        // With metric chosen again, the 200 ft radio shows a metre label.
        assertEquals("60 m", text(R.id.radio_200_ft))
        // A fresh fragment must load the saved values: the chosen radios and the switched-on
        // switches are checked.
        open(SettingFragment.newInstance("", ""))
        for (id in listOf(R.id.radioMetricMi, R.id.radioStandardMap, R.id.switchFriendLeftBunker, R.id.switchHideBunkerOnMap,
                R.id.switchHideDeadOnMap, R.id.radio_100_ft)) assertTrue(v<CompoundButton>(id).isChecked)
        // Sounds and alerts were saved as off, so their switches load unchecked.
        assertFalse(v<CompoundButton>(R.id.switchOutOfGame).isChecked || v<CompoundButton>(R.id.switchPopupAlert).isChecked)
    }

    @Test
    fun instructionShowsQuestionAndAnswer() {
        open(SettingFragment.newInstance("", ""))
        tap(R.id.btnInfo)
        assertEquals(InstructionsFragment::class, top::class)
        assertEquals("Settings", text(R.id.txt_question))
        assertTrue(text(R.id.txt_detail).startsWith("Hide players in bunkers"))
        // Inside instructions the info button leads to the instructions list, titled Instructions.
        tap(R.id.btnInfo)
        assertEquals("Instructions", text(R.id.txtTopDesc))
    }

    @Test
    fun webPageLoadsServerPageWithSoundBridge() {
        open(HQFragment.newInstance("", ""))
        tapRow("News")
        val web = v<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        // The page address is the server base plus the page name and this device's id.
        assertEquals(server.baseUrl() + "webview.php?page=news&iPhoneID=" + deviceId(app), url)
        // Fetches the same address directly to show the server really serves the news page.
        assertTrue(URL(url).readText().contains("<h2>News</h2>"))
        val bridge = shadowOf(web).getJavascriptInterface("Android") as WebAppInterface
        // Every player reports a 1000 duration and no preparation delay, and the listener collects
        // each player created, so single() proves playSound made exactly one.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        bridge.playSound("hit_20.mp3")
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        bridge.stopSound()
        // END is the state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
    }

    @Test
    fun reloadedReportShowsEachRowsOwnIcon() {
        // An attack on the tester, then the report opens with it in row 0.
        server.launch("102", GameServer.TEST_USER_ID, "1")
        open(HQFragment.newInstance("whoattackedyou", ""))
        // A newer attack with another missile takes row 0; the report reloads as after a nuke or a zone change.
        server.launch("103", GameServer.TEST_USER_ID, "2")
        (top as HQFragment).fetchData()
        pump()
        assertEquals("Bravo's Cruise ➜ tester", rows()[0])
        val icon = v<RecyclerView>(R.id.recycleViewHQ).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.img_hq_icon)!!
        // Row 0's bitmap must come from the raw resource that getDrawableFromRaw gives for
        // missile_02.png, not keep the older row's icon.
        assertEquals(getDrawableFromRaw("missile_02.png"), shadowOf((icon.drawable as BitmapDrawable).bitmap).createdFromResId)
    }

    @Test
    fun webSoundReleasesTheFinishedPlayerAndClosesItsFile() {
        open(HQFragment.newInstance("", ""))
        tapRow("News")
        val bridge = shadowOf(v<WebView>(R.id.webView)).getJavascriptInterface("Android") as WebAppInterface
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val files = mutableListOf<FileDescriptor>()
        // Records every file descriptor the player is given, and returns the descriptor and offset
        // joined as the data source key.
        DataSource.setFileDescriptorTransform { fd, offset -> files += fd; "$fd$offset" }
        bridge.playSound("hit_20.mp3")
        // Pumping lets the 1000-long playback finish.
        pump()
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, players.single().state)
        bridge.playSound("boom.mp3")
        // Starting a second sound releases the finished first player.
        assertEquals(ShadowMediaPlayer.State.END, players.first().state)
        // Every descriptor opened for playback must be closed by now.
        assertFalse(files.any { it.valid() })
    }
}
