// Stand-in for the phone's speaker: Robolectric's media player takes any source as a one-second sound, and the sound assets loaded to play are kept by their path.
package stubs.device

import android.content.Context
import dalvik.system.CloseGuard
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

object PhoneSpeaker {
    /** The sound assets loaded to play since [install], oldest first. */
    val heard = ArrayList<String>()

    /** Takes the app's .mp3 assets by their offset in its package, so a player's file descriptor tells which one it plays. */
    fun install(context: Context) {
        CloseGuard.setReporter { _, _ -> } // as on a phone without strict mode: sound files left open here are not reported
        val byOffset = HashMap<Long, String>()
        fun walk(dir: String) {
            for (name in context.assets.list(dir).orEmpty()) {
                val path = if (dir.isEmpty()) name else "$dir/$name"
                if (name.endsWith(".mp3")) byOffset[context.assets.openFd(path).startOffset] = path else if ('.' !in name) walk(path)
            }
        }
        walk("")
        heard.clear()
        DataSource.setFileDescriptorTransform { fd, offset -> byOffset[offset] ?: "$fd$offset" }
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            heard += byOffset.values.firstOrNull { DataSource.toDataSource(it) == source } ?: "$source"
            ShadowMediaPlayer.MediaInfo(1000, 0)
        }
    }
}
