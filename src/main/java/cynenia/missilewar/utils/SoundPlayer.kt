/*
 * Plays asset sounds through one MediaPlayer from a queue list. The head of the queue is loaded
 * and played, then removed when playback completes. playSound replaces the player and the queue
 * with a single file, and releasePlayer frees the player.
 */
package cynenia.missilewar.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.util.Log

import cynenia.missilewar.app.App

class SoundPlayer {
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Never changes, so the head of soundList is always the entry that plays.
     */
    private var playingIndex: Int = 0
    private var soundList: MutableList<String> = mutableListOf()
    private var isPlaying: Boolean = false

    fun playSound(fileName : String, context: Context? = App.instance) {
        // The previous player is released at once, or when it finishes if it is still playing.
        mediaPlayer?.let { if (it.isPlaying) it.setOnCompletionListener(MediaPlayer::release) else it.release() }
        mediaPlayer = MediaPlayer()
        soundList.clear()
        soundList.add(fileName)
        loadOnMediaPlayer(context)
    }

    fun loadOnMediaPlayer(context: Context?) {
        var filename = ""
        try {

            filename = soundList[playingIndex]
            // A null context throws here. It is caught below like any other loading failure.
            val afd: AssetFileDescriptor = loadFileAssetWithFilename(filename, context!!)
            MyLogger.debugE("Playing filename ", filename + " Index: " + playingIndex + " afd " +afd)
            mediaPlayer?.reset()
                mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()
                mediaPlayer?.prepare()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Sound Play Exception", e.message.toString())
        }

        mediaPlayer?.setOnCompletionListener {
            isPlaying = false

            // Drops the finished sound. If more entries remain, the next head is loaded into the
            // same player.
            if(soundList.size>playingIndex)
                soundList.removeAt(playingIndex)

            if (playingIndex < soundList.size) {
                loadOnMediaPlayer(context)
            }

        }
        mediaPlayer?.start()
        isPlaying = true
    }

    fun loadFileAssetWithFilename(fileName: String, context: Context): AssetFileDescriptor {
        return context.assets.openFd(getFileName(fileName))
    }

    fun clearList(){
        soundList.clear()
    }

    fun getFileName(fileName : String) : String {
        // Maps an aif name to its mp3 asset, so "boom.aif" becomes "boom.mp3". Every occurrence of
        // aif in the name is replaced.
        if(fileName.contains(".aif")) return fileName.replace("aif", "mp3")
        return fileName
    }

    fun releasePlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Later calls on the player become no-ops until playSound creates a new one.
        mediaPlayer = null
    }
}
