// Stand-in for androidx.emoji's EmojiButton: an AppCompat Button that leaves emoji to the platform font.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class EmojiButton extends AppCompatButton {
    public EmojiButton(Context context) {
        super(context);
    }

    public EmojiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
