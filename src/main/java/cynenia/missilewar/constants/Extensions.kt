package cynenia.missilewar.constants

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import cynenia.missilewar.app.App
import cynenia.missilewar.preference.AppPrefrenceManager
import java.util.Locale
import java.util.UUID

/**
 * Helpers shared by the screens. Most come in two forms, a plain function and an extension, as the
 * callers use both.
 */

private const val VIBRATE_MILLIS = 500L
private const val PRESS_ANIMATION_MILLIS = 500L

/**
 * Shows a short toast through the application context, so it works from fragments, views and
 * callbacks alike. It must run on the main thread.
 */
fun toast(message: String) {
    Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
}

@JvmName("toastExt")
fun String.toast(): Unit = toast(this)

fun vibrate(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(VIBRATE_MILLIS)
    }
}

@JvmName("vibrateExt")
fun Context.vibrate(): Unit = vibrate(this)

fun hideKeyboard(activity: Activity) {
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val view = activity.currentFocus ?: View(activity)
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The id sent to the server as iPhoneID. It is the device's ANDROID_ID; where the device gives
 * none, a random id is made once and kept in the preferences under DEVICE_ID.
 */
@SuppressLint("HardwareIds")
fun deviceId(context: Context): String {
    val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    if (!androidId.isNullOrEmpty()) return androidId
    val preference = App.instance.preferenceManager.preference
    preference.getString(AppPrefrenceManager.DEVICE_ID, null)?.let { return it }
    val generated = UUID.randomUUID().toString().replace("-", "")
    preference.edit().putString(AppPrefrenceManager.DEVICE_ID, generated).apply()
    return generated
}

@JvmName("deviceIdExt")
fun Context.deviceId(): String = deviceId(this)

fun deviceModel(): String = Build.MODEL.orEmpty()

/**
 * Turns a server file name such as "shield.png" or "missile_98.png" into the id of the bundled
 * image: the name without folder and extension, in lower case, looked up as a raw resource and
 * then as a drawable. Returns 0 when there is no such image.
 */
fun getDrawableFromRaw(name: String?): Int {
    val rawId = resourceId(name, "raw")
    return if (rawId > 0) rawId else resourceId(name, "drawable")
}

@JvmName("getDrawableFromRawExt")
fun String?.getDrawableFromRaw(): Int = getDrawableFromRaw(this)

/**
 * Looks the name up among the drawables only (for example an animation list); 0 when not found.
 */
fun getFromDrawable(name: String): Int = resourceId(name, "drawable")

private fun resourceId(fileName: String?, type: String): Int {
    if (fileName.isNullOrBlank()) return 0
    val name = fileName.trim().substringAfterLast('/').substringBeforeLast('.').lowercase(Locale.ROOT)
    if (name.isEmpty()) return 0
    val app = App.instance
    return app.resources.getIdentifier(name, type, app.packageName)
}

/**
 * Shows the image resId in target; 0 clears it. Nothing happens once the activity is finishing.
 */
fun loadImage(activity: Activity, resId: Int, target: ImageView) {
    if (activity.isFinishing) return
    if (resId <= 0) {
        target.setImageDrawable(null)
        return
    }
    target.setImageDrawable(ContextCompat.getDrawable(activity, resId))
}

@JvmName("loadImageExt")
fun Activity.loadImage(resId: Int, target: ImageView): Unit = loadImage(this, resId, target)

/**
 * Press feedback: the view fades in from alpha back to fully opaque. The view's own alpha is left
 * as it was.
 */
fun animateAlpha(view: View, alpha: Float = 0.3f) {
    val animation = AlphaAnimation(alpha, 1.0f)
    animation.duration = PRESS_ANIMATION_MILLIS
    view.startAnimation(animation)
}

fun View.animateAlpha(): Unit = animateAlpha(this)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}

/**
 * True for a whole or decimal number, such as a user id sent back by the server.
 */
fun isNumber(s: String): Boolean = s.trim().matches(Regex("-?\\d+(\\.\\d+)?"))

/**
 * The bundled image fileName (see getDrawableFromRaw) scaled to width by height dp, or null when
 * there is no such image.
 */
fun drawableFrom(fragment: Fragment, fileName: String?, width: Int, height: Int): Drawable? {
    val resId = getDrawableFromRaw(fileName)
    if (resId <= 0) return null
    val resources = fragment.resources
    val density = resources.displayMetrics.density
    val widthPx = (width * density).toInt().coerceAtLeast(1)
    val heightPx = (height * density).toInt().coerceAtLeast(1)
    // An image that does not decode as a bitmap (an XML drawable) is loaded as it is.
    val bitmap = decodeSampledBitmap(resources, resId, widthPx, heightPx)
        ?: return ResourcesCompat.getDrawable(resources, resId, fragment.activity?.theme)
    return BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, widthPx, heightPx, true))
}

/**
 * Sets drawable as the view's background; a null drawable (no such image) keeps the current one.
 */
@JvmName("setDrawableExt")
fun View.setDrawable(drawable: Drawable?) {
    drawable?.let { background = it }
}

fun setDrawable(view: View, drawable: Drawable?): Unit = view.setDrawable(drawable)

/**
 * Decodes resId at the smallest power-of-two reduction that still covers reqWidth by reqHeight. A
 * missing image gives an empty 1 by 1 bitmap.
 */
fun decodeSampledBitmapFromResource(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap =
    decodeSampledBitmap(res, resId, reqWidth, reqHeight) ?: emptyBitmap()

fun decodeBitmapFromResource(res: Resources, resId: Int): Bitmap {
    if (resId <= 0) return emptyBitmap()
    return BitmapFactory.decodeResource(res, resId) ?: emptyBitmap()
}

private fun decodeSampledBitmap(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap? {
    if (resId <= 0) return null
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeResource(res, resId, options)
    if (options.outWidth <= 0 || options.outHeight <= 0) return null

    var sampleSize = 1
    while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
        sampleSize *= 2
    }
    options.inSampleSize = sampleSize
    options.inJustDecodeBounds = false
    return BitmapFactory.decodeResource(res, resId, options)
}

private fun emptyBitmap(): Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
