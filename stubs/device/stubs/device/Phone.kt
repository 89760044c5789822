// Stand-in for the phone: starts the game-server stand-in, launches the app's launcher activity under Robolectric and takes commands from standard input.
package stubs.device

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.google.firebase.messaging.RemoteMessage
import cynenia.missilewar.fcm.MessageReceiver
import java.net.URL
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap
import java.util.logging.Level
import java.util.logging.Logger
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import stubs.server.GameServer

object Phone {
    /** OkHttp logs each request's body through java.util.logging; kept off the screen. */
    private val okHttpLog = Logger.getLogger("okhttp3.OkHttpClient")

    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        okHttpLog.level = Level.WARNING
        val server = GameServer.start(0)
        // The app's one server setting (ApiService.serverUrl, SocketRoutes.buildRequestUrl).
        System.setProperty("missilewar.server", server.baseUrl())
        println("game server: ${server.baseUrl()}")
        val result = JUnitCore().run(PhoneSession::class.java)
        result.failures.forEach { println("phone stopped: ${it.trace}") }
        server.stop()
        System.exit(0)
    }
}

/** The phone's session: one Robolectric run that reads commands until `quit` or the end of input. */
@RunWith(RobolectricTestRunner::class)
class PhoneSession {
    private class Screen(val controller: ActivityController<Activity>, val requestCode: Int) {
        var resumed = true
        var shown = false
        val activity: Activity get() = controller.get()
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Screen>()
    /** The pending permission request: the activity and the system request it started. */
    private var ask: Pair<Activity, Intent>? = null
    private val notificationsSeen: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private var toastsSeen = 0
    /** What each sensor keeps reporting, set by the `sensor` command. */
    private val readings = HashMap<String, FloatArray>()
    private var soundsHeard = 0
    /** The address each WebView last reported as loaded. */
    private val pagesLoaded = IdentityHashMap<WebView, String>()

    @Test
    fun run() {
        PhoneSensors.install(app)
        PhoneSpeaker.install(app)
        ShadowView.setUseRealViewAnimations(true) // a view animation runs on the clock, not by leaping the clock to its end
        attempt { launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!); pump() }
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val word = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "").trim()
            if (word == "quit") break
            if (word == "help") { println(HELP); continue }
            attempt { if (command(word, rest)) pump() }
            show()
        }
    }

    /** Runs one command; false when it did its own pumping. */
    private fun command(word: String, rest: String): Boolean {
        when (word) {
            "tap" -> touch(find(rest))
            "longtap" -> find(rest).performLongClick()
            "scroll" -> find(rest.substringBefore(' ')).let { it.scrollBy(0, rest.substringAfter(' ', "").toIntOrNull() ?: it.height) }
            "type" -> {
                val view = find(rest.substringBefore(' ')) as? TextView ?: refuse("not a text field")
                view.requestFocus()
                view.text = rest.substringAfter(' ', "")
            }
            "back" -> repeat(rest.toIntOrNull() ?: 1) { // n presses, 0.2 s apart
                dialogs().lastOrNull()?.onBackPressed() ?: top().onBackPressed()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
            "wait" -> { pump(rest.toLong()); return false }
            "grant", "deny" -> answer(word == "grant")
            "location" -> location(rest.split(Regex("\\s+")).map { it.toDouble() })
            "push" -> push(rest)
            "token" -> deliver { it.onNewToken(rest) }
            "sensor" -> readings[rest.substringBefore(' ').takeIf { it in PhoneSensors.sensors } ?: refuse("sensors: ${PhoneSensors.sensors.keys}")] =
                    rest.split(Regex("\\s+")).drop(1).map { it.toFloat() }.toFloatArray()
            "launch" -> launchFromOtherPhone(rest.split(Regex("\\s+")))
            else -> refuse("unknown command '$word' (help lists them)")
        }
        return true
    }

    // ---- activities -------------------------------------------------------------------------

    private fun top(): Activity = stack.lastOrNull()?.activity ?: refuse("no activity is open")

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent, requestCode: Int = -1) {
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) { ask = top() to intent; return }
        val component = intent.component
        if (component == null || component.packageName != app.packageName) {
            println("-- intent not for this app: ${intent.action} ${intent.data ?: ""}")
            return
        }
        stack.lastOrNull()?.let {
            if (!it.shown) show() // a screen that comes and goes within one step is printed too
            if (it.resumed) { it.controller.pause().stop(); it.resumed = false }
        }
        val cls = Class.forName(component.className) as Class<Activity>
        println("-- start ${cls.simpleName}")
        stack += Screen(Robolectric.buildActivity(cls, intent).setup(), requestCode)
    }

    /** Starts what the app asked to start, destroys what finished (its result to the screen below, if started for one) and resumes the new top. */
    private fun settle() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            launch(intent, stack.lastOrNull()?.let { shadowOf(it.activity).nextStartedActivityForResult?.requestCode } ?: -1)
        }
        for (screen in stack.filter { it.activity.isFinishing }) {
            val below = stack.getOrNull(stack.indexOf(screen) - 1)
            if (screen.requestCode >= 0 && below != null)
                shadowOf(below.activity).receiveResult(screen.activity.intent, shadowOf(screen.activity).resultCode, shadowOf(screen.activity).resultIntent)
            if (screen.resumed) screen.controller.pause().stop()
            screen.controller.destroy()
            stack.remove(screen)
            if (ask?.first == screen.activity) ask = null
            println("-- finish ${screen.activity.javaClass.simpleName}")
        }
        stack.lastOrNull()?.let { if (!it.resumed) { it.controller.restart().resume(); it.resumed = true } }
    }

    /**
     * Runs the main looper on the fake clock while real time passes, so replies from the io
     * threads arrive: for `fakeMs` of fake time, or else ~1.5 s (longer while a request is out)
     * until nothing is scheduled any more.
     */
    private fun pump(fakeMs: Long = -1) {
        val looper = shadowOf(Looper.getMainLooper())
        var steps = 0
        var quiet = 0
        while (if (fakeMs >= 0) steps * 50L < fakeMs else steps < 500 && (steps < 75 || networkBusy()) && quiet < 10) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(50))
            for ((sensor, values) in readings) PhoneSensors.report(app, sensor, *values)
            finishPageLoads()
            settle()
            steps++
            quiet = if (looper.nextScheduledTaskTime == Duration.ZERO && !networkBusy()) quiet + 1 else 0
        }
    }

    /** An OkHttp call or a Retrofit call on an Rx io thread is running (idle pool threads wait). */
    private fun networkBusy() = Thread.getAllStackTraces().keys.any {
        it.name.startsWith("OkHttp http") || it.name.startsWith("RxCachedThreadScheduler") && it.state == Thread.State.RUNNABLE
    }

    /** A new load of a WebView on the screen (shown or waiting for it) is reported finished to its client, as a phone's WebView does. */
    private fun finishPageLoads() {
        for (web in roots().flatMap { visibleViews(it) }.filterIsInstance<ViewGroup>().flatMap { it.children }.filterIsInstance<WebView>()) {
            val url = shadowOf(web).lastLoadedUrl ?: continue
            if (pagesLoaded.put(web, url) != url) shadowOf(web).webViewClient?.onPageFinished(web, url)
        }
    }

    // ---- views ------------------------------------------------------------------------------

    /** A finger down and up on the middle of the view (a touch goes on to the clickable row around a text); the view's own touch handling decides. */
    private fun touch(view: View) {
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val from = IntArray(2).also { target.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            target.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] - from[0] + view.width / 2f, at[1] - from[1] + view.height / 2f, 0))
    }

    /** The showing dialogs of the top activity. */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter {
        var context = it.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        it.isShowing && context == stack.lastOrNull()?.activity
    }

    private fun roots(): List<View> =
        stack.takeLast(1).map { it.activity.window.decorView } + dialogs().map { it.window!!.decorView }

    private fun visibleViews(root: View): List<View> {
        if (root.visibility != View.VISIBLE) return emptyList()
        val views = mutableListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views += visibleViews(root.getChildAt(i))
        return views
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** A visible view by id name, else by its exact text (any case, clickable ones first); dialogs are searched first. */
    private fun find(name: String): View {
        val views = roots().reversed().flatMap { visibleViews(it) }
        val texts = views.filter { it is TextView && it.text.toString().equals(name, ignoreCase = true) }
        return views.firstOrNull { idName(it) == name } ?: texts.firstOrNull { it.isClickable } ?: texts.firstOrNull()
            ?: refuse("no visible view '$name'")
    }

    private fun show() {
        stack.lastOrNull()?.let { it.shown = true; println("== ${it.activity.javaClass.simpleName}"); printTree(it.activity.findViewById<View>(android.R.id.content)!!, 1) }
            ?: println("== no activity is open")
        dialogs().forEach { println("== dialog ${it.javaClass.simpleName}"); printTree(it.window!!.decorView, 1) }
        if (ShadowToast.shownToastCount() > toastsSeen) println("toast: ${ShadowToast.getTextOfLatestToast()}")
        toastsSeen = ShadowToast.shownToastCount()
        PhoneSpeaker.heard.drop(soundsHeard).forEach { println("sound: $it") }
        soundsHeard = PhoneSpeaker.heard.size
        val manager = app.getSystemService(NotificationManager::class.java)
        for (n in shadowOf(manager).allNotifications.filter { notificationsSeen.add(it) })
            println("notification: ${n.extras.getCharSequence(Notification.EXTRA_TITLE)} / ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        asked()?.let { println("permission asked: ${it.joinToString()} (grant or deny)") }
    }

    /** One line per visible view; a container without an id only indents its children. */
    private fun printTree(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = idName(view)
        var inner = depth
        if (id != null || view !is ViewGroup) {
            val line = StringBuilder("  ".repeat(depth)).append(id ?: "-").append(' ').append(view.javaClass.simpleName)
            if (view is TextView) {
                line.append(" \"").append(view.text.toString().replace('\n', ' ').take(100)).append('"')
                if (view is EditText && view.text.isEmpty() && view.hint != null) line.append(" hint=\"").append(view.hint).append('"')
            }
            if (view is CompoundButton && view.isChecked) line.append(" [checked]")
            if (view is WebView) line.append(" url=\"").append(shadowOf(view).lastLoadedUrl).append('"')
            if (!view.isEnabled) line.append(" [disabled]")
            println(line)
            inner++
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), inner)
    }

    // ---- the phone's other parts ------------------------------------------------------------

    private fun asked(): Array<String>? = ask?.second?.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)

    /** Answers the pending permission request as the system dialog would: its result goes back to the activity. */
    private fun answer(grant: Boolean) {
        val (activity, request) = ask ?: refuse("no permission request is pending")
        val permissions = asked()!!
        ask = null
        if (grant) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result }))
    }

    /** Another player's phone: logs in as that player on its own device id and launches a missile (type 1) at the target id. */
    private fun launchFromOtherPhone(args: List<String>) {
        if (args.size < 3) refuse("launch wants <player> <password> <target id>")
        fun ask(query: String) = URL(System.getProperty("missilewar.server") + query + "&iPhoneID=phone-" + args[0]).readText()
        ask("new_user.php?action=login&username=${args[0]}&password=${args[1]}")
        println("attack: " + ask("attack_sent.php?missileID=1&targetID=${args[2]}").ifEmpty { "refused" })
    }

    /** A fix from both the GPS and the network provider. */
    private fun location(latLng: List<Double>) {
        val manager = app.getSystemService(LocationManager::class.java)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            val fix = Location(provider)
            fix.latitude = latLng[0]
            fix.longitude = latLng[1]
            fix.accuracy = 5f
            fix.time = System.currentTimeMillis()
            fix.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            shadowOf(manager).simulateLocation(fix)
        }
    }

    /** `key=value ...`; a word without '=' belongs to the value before it. Handed over off the main thread, as FCM does. */
    private fun push(args: String) {
        val data = Bundle()
        var key: String? = null
        for (word in args.split(' ').filter { it.isNotEmpty() }) {
            if ('=' in word) {
                key = word.substringBefore('=')
                data.putString(key, word.substringAfter('='))
            } else {
                data.putString(key ?: refuse("push wants key=value"), data.getString(key) + " " + word)
            }
        }
        deliver { it.onMessageReceived(RemoteMessage(data)) }
    }

    /** Hands a push or a new token to the app's MessageReceiver off the main thread, as FCM does. */
    private fun deliver(call: (MessageReceiver) -> Unit) {
        val service = Robolectric.buildService(MessageReceiver::class.java).create()
        var failure: Throwable? = null
        val delivery = Thread({ try { call(service.get()) } catch (e: Throwable) { failure = e } }, "firebase-messaging")
        delivery.start()
        while (delivery.isAlive || networkBusy()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        service.destroy()
        failure?.let { throw it }
    }

    /** A command the phone cannot carry out (not an error of the app). */
    private class Refusal(message: String) : Exception(message)

    private fun refuse(message: String): Nothing = throw Refusal(message)

    private fun attempt(block: () -> Unit) {
        try {
            block()
        } catch (e: Refusal) {
            println(e.message)
        } catch (e: Throwable) {
            println("error: $e")
            e.stackTrace.take(6).forEach { println("    at $it") }
            e.cause?.let { println("  caused by: $it") }
        }
    }

    private companion object {
        const val HELP = """commands:
  tap <id name or text>          touch a visible view (dialogs first; buttons of an AlertDialog: button1/button2/button3)
  longtap <id name or text>      long-click it
  scroll <id name> [dy]          scroll a list or view down by dy pixels (a screenful by default; negative is up)
  type <id name> <text...>       set a text field's text
  back [n]                       the back key, n times in quick succession (a showing dialog first)
  wait <ms>                      let that much phone time pass
  grant | deny                   answer the pending permission request
  location <lat> <lng>           set a location fix (GPS and network)
  push key=value ...             deliver a push to the app's MessageReceiver (e.g. push payload={"aps":{...}})
  token <token>                  hand the app's MessageReceiver a new push token
  sensor <accelerometer|magnetic|gyroscope> <x> <y> <z>
                                 the sensor keeps reporting these values (e.g. flat, facing north: accelerometer 0 0 9.8,
                                 magnetic 0 22 -42; screen down, camera to the sky: accelerometer 0 0 -9.8)
  launch <player> <password> <target id>
                                 another player's phone launches a missile at the target (e.g. launch Alpha alpha1 101)
  help | quit"""
    }
}
