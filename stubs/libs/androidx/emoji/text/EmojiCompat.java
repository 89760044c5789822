// Stand-in for androidx.emoji's EmojiCompat: holds the app's emoji config; the stand-in views leave emoji drawing to the platform font.
package androidx.emoji.text;

import android.content.Context;

public class EmojiCompat {
    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        synchronized (EmojiCompat.class) {
            if (instance == null) instance = new EmojiCompat(config);
            return instance;
        }
    }

    /** Where the emoji glyphs come from. */
    public abstract static class Config {
        final Context context;

        protected Config(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
