package cynenia.missilewar.utils

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text shrinks, from the size it was given down to a floor of 8sp, until each of
 * its lines fits the width.
 */
class AutoFitTextView : AppCompatTextView {

    private var maxTextSize = textSize

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) fitTextToWidth(maxTextSize)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Called from the super constructor too, before maxTextSize is set; fitting skips then.
        fitTextToWidth(maxTextSize)
    }
}

private const val MIN_TEXT_SIZE_SP = 8f

/**
 * Sets the largest text size, at most maxTextSize (px), at which the widest line of the shown
 * text fits the view's inner width. Does nothing before the view has a width.
 */
internal fun TextView.fitTextToWidth(maxTextSize: Float) {
    val available = width - compoundPaddingLeft - compoundPaddingRight
    if (available <= 0 || maxTextSize <= 0f) return

    val shown = transformationMethod?.getTransformation(text, this) ?: text
    val lines = shown.toString().split('\n')
    val minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics)
    val measurePaint = TextPaint(paint)
    var size = maxTextSize
    measurePaint.textSize = size
    while (size > minTextSize && lines.maxOf { measurePaint.measureText(it) } > available) {
        size -= 1f
        measurePaint.textSize = size
    }
    if (size != textSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
