package cynenia.missilewar.ui.maps

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.maps.model.Marker

/**
 * Touch handling for an element of a marker's info window: the element shows bgDrawablePressed
 * while pressed and bgDrawableNormal otherwise. A release inside the element confirms the click
 * after a short delay, with the marker last set; moving out of the element or a cancel drops it.
 * Touches are not consumed, so the element's own click listener still runs.
 */
abstract class OnInfoWindowElemTouchListener(
    private val view: View,
    private val bgDrawableNormal: Drawable,
    private val bgDrawablePressed: Drawable
) : View.OnTouchListener {

    private val handler = Handler(Looper.getMainLooper())
    private var marker: Marker? = null
    private var pressed = false

    private val confirmClickRunnable = Runnable {
        if (endPress()) {
            onClickConfirmed(view, marker)
        }
    }

    fun setMarker(marker: Marker) {
        this.marker = marker
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val inside = event.x >= 0 && event.x <= view.width && event.y >= 0 && event.y <= view.height
        if (!inside) {
            endPress()
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startPress()
            MotionEvent.ACTION_UP -> if (pressed) handler.postDelayed(confirmClickRunnable, CONFIRM_DELAY_MILLIS)
            MotionEvent.ACTION_CANCEL -> endPress()
        }
        return false
    }

    private fun startPress() {
        if (!pressed) {
            pressed = true
            handler.removeCallbacks(confirmClickRunnable)
            view.background = bgDrawablePressed
        }
    }

    /**
     * Returns whether the element was pressed.
     */
    private fun endPress(): Boolean {
        if (!pressed) return false
        pressed = false
        handler.removeCallbacks(confirmClickRunnable)
        view.background = bgDrawableNormal
        return true
    }

    abstract fun onClickConfirmed(v: View, marker: Marker?)

    companion object {
        private const val CONFIRM_DELAY_MILLIS = 150L
    }
}
