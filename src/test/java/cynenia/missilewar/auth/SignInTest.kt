/*
 * Runs the sign-in screens against the GameServer: the main screen's session check, log in with
 * its refusals, the password reminder dialog, and registration with its input checks. Tests type
 * into views and tap, then read the outcome from the next started activity, the latest toast, the
 * app's stored user or its preferences. Two tests reach past the GameServer: one points the app at
 * a local HttpServer whose reply fails while being decoded, and one adds a java.util.logging
 * handler to catch OkHttp's log lines. The Activity extensions make a missing view fail at its
 * lookup.
 */
package cynenia.missilewar.auth

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sun.net.httpserver.HttpServer
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.auth.LoginActivity
import cynenia.missilewar.ui.auth.RegisterActivity
import io.reactivex.plugins.RxJavaPlugins
import java.net.InetSocketAddress
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.server.GameServer

/** Session check, log in, password reminder and register, against the server stand-in. */
class SignInTest : AppTest() {

    /**
     * Runs the activity through its full setup and returns it.
     */
    private inline fun <reified T : Activity> open(): T = Robolectric.buildActivity(T::class.java).setup().get()

    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    private fun Activity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** Taps [id] and pumps until a toast other than the last one shows; returns its text. */
    private fun Activity.tapForToast(id: Int): String {
        // Counting toasts, instead of reading the latest one, keeps an older toast with the same
        // text from passing as the answer.
        val before = ShadowToast.shownToastCount()
        view<View>(id).performClick()
        pumpUntil { ShadowToast.shownToastCount() > before }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun sessionCheckKeepsAKnownDeviceOnTheMapAndSendsANewOneToLogin() {
        mainScreenAsTester()
        assertEquals(GameServer.TEST_USER_ID, App.instance.user.userId)
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // Once the server forgets the device, a new main screen must start login and finish
        // itself.
        server.forgetDevice(deviceId(app))
        val main = Robolectric.buildActivity(MissileActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun logInStoresTheUserAndOpensTheMainScreen() {
        val login = open<LoginActivity>()
        login.type(R.id.edtPlayerName, GameServer.TEST_NAME)
        login.type(R.id.edtPassword, GameServer.TEST_PASSWORD)
        login.view<View>(R.id.btnLogin).performClick()
        assertEquals(MissileActivity::class.java.name, nextStarted()?.component?.className)
        assertEquals(GameServer.TEST_USER_ID, App.instance.user.userId)
        // The user must be marked logged in, and the login screen must finish once the main screen
        // starts.
        assertTrue(App.instance.user.isLogin && login.isFinishing)
    }

    @Test
    fun logInRefusals() {
        val login = open<LoginActivity>()
        // An attack on the test player makes even the correct password refused. The loop checks
        // the wrong password first, then the under-attack refusal, then empty fields.
        server.launch("102", GameServer.TEST_USER_ID, "1")
        for ((name, password, toast) in listOf(
                Triple(GameServer.TEST_NAME, "wrong", "Incorrect name or password"),
                Triple(GameServer.TEST_NAME, GameServer.TEST_PASSWORD, "You are still under attack!"),
                Triple("", "", "Incorrect Name and/or Password."))) {
            login.type(R.id.edtPlayerName, name)
            login.type(R.id.edtPassword, password)
            assertEquals(toast, login.tapForToast(R.id.btnLogin))
        }
        // No refusal starts an activity or stores a user id, which stays empty.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals("", App.instance.user.userId)
    }

    /** Types [name], taps the reminder link and sends from the confirm dialog; returns the toast. */
    private fun LoginActivity.remind(name: String): String {
        type(R.id.edtPlayerName, name)
        // The link opens a confirm dialog, and only its positive button sends.
        view<View>(R.id.txtEmailMyPass).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val before = ShadowToast.shownToastCount()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        pumpUntil { ShadowToast.shownToastCount() > before }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun passwordReminderSendsTheEmail() {
        val login = open<LoginActivity>()
        assertEquals("Check your email.", login.remind(GameServer.TEST_NAME))
        // After a send, the link's own text changes.
        assertEquals("An email was sent.", login.view<TextView>(R.id.txtEmailMyPass).text.toString())
    }

    @Test
    fun passwordReminderRefusals() {
        val login = open<LoginActivity>()
        login.type(R.id.edtPlayerName, "ab")
        // A two-letter name is refused by toast, and no dialog opens.
        assertEquals("Enter a player name.", login.tapForToast(R.id.txtEmailMyPass))
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals("No email address found.", login.remind("Bravo"))
        assertEquals("No player found.", login.remind("Nobody"))
        // Three sends for Alpha are allowed. The fourth is refused, and the link text shows the
        // same refusal.
        repeat(3) { login.remind("Alpha") }
        assertEquals("Too many requests.", login.remind("Alpha"))
        assertEquals("Too many requests.", login.view<TextView>(R.id.txtEmailMyPass).text.toString())
    }

    private fun openRegister(): RegisterActivity {
        val register = open<RegisterActivity>()
        // Register tests wait until the terms text has been filled before they type or tap.
        pumpUntil { register.view<TextView>(R.id.txtTermsAndConditions).text.isNotEmpty() }
        return register
    }

    @Test
    fun registerShowsTheTermsAndOpensTheMainScreen() {
        val register = openRegister()
        assertTrue(register.view<TextView>(R.id.txtTermsAndConditions).text.contains("v20180309"))
        register.type(R.id.edtPlayerName, "Newbie")
        register.type(R.id.edtPassword, "pass1234")
        // Choosing metric is expected to store 1 under METRIC. The final check uses -1 as the
        // default when the key is missing.
        register.view<View>(R.id.radioMetric).performClick()
        register.view<View>(R.id.checkboxTermsAndConditions).performClick()
        register.view<View>(R.id.btnRegister).performClick()
        assertEquals(MissileActivity::class.java.name, nextStarted()?.component?.className)
        val userId = App.instance.user.userId
        // The new id must be all digits and differ from the test player's id.
        assertTrue(userId, userId.matches(Regex("\\d+")) && userId != GameServer.TEST_USER_ID)
        assertEquals(1, App.instance.preferenceManager.preference.getInt(AppPrefrenceManager.METRIC, -1))
    }

    @Test
    fun registerRefusals() {
        val register = openRegister()
        val name = register.view<EditText>(R.id.edtPlayerName)
        val password = register.view<EditText>(R.id.edtPassword)
        // Forbidden characters are removed from the field as well as reported: the angle brackets
        // and the escaped character go, leaving "Neo".
        name.setText("Ne<o>\uD83D\uDE80")
        assertEquals("Forbidden characters removed from Name", register.tapForToast(R.id.btnRegister))
        assertEquals("Neo", name.text.toString())
        name.setText("Newbie")
        password.setText("pa\"ss'wo rd")
        assertEquals("Forbidden characters removed from Password", register.tapForToast(R.id.btnRegister))
        assertEquals("password", password.text.toString())
        // Each pair sets both fields and expects one toast. "Neo" with "x" must report the name,
        // so the name is checked before the password. Worked limits: "Thirteen_char" has 13
        // characters, over 12; "Neo" has 3, under 4; nineteen x's are over 18; "abc" is under 4.
        // The terms box is still unticked, so valid input reaches the terms refusal last.
        for ((input, toast) in listOf(
                listOf("Thirteen_char", "x") to "Name is too long (12 char max)",
                listOf("Neo", "x") to "Name is too short (4 char min)",
                listOf("Newbie", "pass\"word") to "Forbidden characters removed from Password",
                listOf("Newbie", "x".repeat(19)) to "Password is too long (18 char max)",
                listOf("Newbie", "abc") to "Password is too short (4 char min)",
                listOf("Newbie", "pass1234") to "You must agree to the Terms and Conditions of Use to register.")) {
            name.setText(input[0])
            password.setText(input[1])
            // input.toString() labels whichever pair fails.
            assertEquals(input.toString(), toast, register.tapForToast(R.id.btnRegister))
        }

        register.view<View>(R.id.checkboxTermsAndConditions).performClick()
        // With the terms ticked, the test player's name in capitals must be refused as taken, so a
        // name that differs only in case counts as the same.
        name.setText(GameServer.TEST_NAME.uppercase())
        password.setText("pass1234")
        assertEquals("That name is taken. Try another.", register.tapForToast(R.id.btnRegister))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** A reply cut short inside its gzip header fails with an EOFException that has no message: the spinner goes, no toast, no crash. */
    @Test
    fun registerFailuresWithoutAMessage() {
        // Port 0 takes a free port, and the context path matches the /v3/ base URL set below.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/v3/") { exchange ->
            exchange.responseHeaders.set("Content-Encoding", "gzip")
            // The declared length equals the two bytes written, so the HTTP body is complete and
            // the failure comes only when it is decoded.
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write(byteArrayOf(0x1f, 0x8b.toByte())) }
        }
        http.start()
        System.setProperty("missilewar.server", "http://127.0.0.1:${http.address.port}/v3/")
        val crashes = ArrayList<Throwable>()
        // Errors that reach RxJava's global handler are collected here and must stay none. reset
        // in finally restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler { crashes += it }
        try {
            val register = open<RegisterActivity>()
            val spinner = register.view<View>(R.id.progressBar)
            // The first wait covers whatever the screen loads when it opens, which meets the same
            // broken reply.
            assertTrue(pumpUntil { spinner.visibility == View.GONE })
            register.type(R.id.edtPlayerName, "Newbie")
            register.type(R.id.edtPassword, "pass1234")
            register.view<View>(R.id.checkboxTermsAndConditions).performClick()
            register.view<View>(R.id.btnRegister).performClick()
            assertTrue(pumpUntil { spinner.visibility == View.GONE })
            assertEquals(listOf<Throwable>(), crashes)
            // No toast shows, since the failure has no message to show.
            assertEquals(0, ShadowToast.shownToastCount())
        } finally {
            RxJavaPlugins.reset()
            http.stop(0)
        }
    }

    @Test
    fun logInLeavesThePasswordOutOfTheLog() {
        val logged = mutableListOf<String>()
        val logger = Logger.getLogger(OkHttpClient::class.java.name) // where OkHttp logs off Android
        logger.addHandler(object : Handler() {
            // publish may be called from OkHttp's threads, so the list is locked on both write and
            // read.
            override fun publish(record: LogRecord) { synchronized(logged) { logged += record.message } }
            override fun flush() {}
            override fun close() {}
        })
        val login = open<LoginActivity>()
        login.type(R.id.edtPlayerName, GameServer.TEST_NAME)
        login.type(R.id.edtPassword, GameServer.TEST_PASSWORD)
        login.view<View>(R.id.btnLogin).performClick()
        assertEquals(MissileActivity::class.java.name, nextStarted()?.component?.className)
        // Both the Android log and the java.util.logging lines are searched for the password sent
        // as a form field.
        val messages = ShadowLog.getLogs().map { it.msg } + synchronized(logged) { logged.toList() }
        assertEquals(listOf<String>(), messages.filter { it.contains("password=" + GameServer.TEST_PASSWORD) })
    }
}
