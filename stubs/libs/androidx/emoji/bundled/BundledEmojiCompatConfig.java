// Stand-in for androidx.emoji's BundledEmojiCompatConfig: the config for the emoji font bundled with the app.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
        super(context);
    }
}
