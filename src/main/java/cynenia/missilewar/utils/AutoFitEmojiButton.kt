package cynenia.missilewar.utils

import android.content.Context
import android.util.AttributeSet
import androidx.emoji.widget.EmojiButton

/**
 * An emoji button whose label shrinks to fit its width, like AutoFitTextView.
 */
class AutoFitEmojiButton : EmojiButton {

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
