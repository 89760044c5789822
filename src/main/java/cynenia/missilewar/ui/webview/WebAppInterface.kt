package cynenia.missilewar.ui.webview

import android.content.Context
import android.media.MediaPlayer
import android.webkit.JavascriptInterface

import java.io.IOException

class WebAppInterface    /** Instantiate the interface and set the context  */
    (private val context: Context) {
    private var mediaPlayer: MediaPlayer? = null

    /** Play a sound file found in one of the asset sound folders  */
    @JavascriptInterface
    fun playSound(fileName: String?) {
        // A null or empty name plays nothing.
        if (!fileName.isNullOrEmpty()) {
            val assetManager = context.assets
            // Folders are tried in this order and the first one holding the name wins, e.g.
            // "boom.mp3" is tried as "incomingsounds/boom.mp3" first.
            val assetFolders = listOf("incomingsounds", "othersounds", "explosionsounds", "misssounds")

            try {
                // Stop the current media player if it is still playing, and release it either way
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.release()
                mediaPlayer = null

                for (folder in assetFolders) {
                    val path = "$folder/$fileName"

                    try {
                        // Throws IOException when the asset is absent here; the inner catch moves
                        // on to the next folder.
                        val assetFileDescriptor = assetManager.openFd(path)
                        val player = MediaPlayer()
                        mediaPlayer = player
                        player.apply {
                            // Offset and length select this asset's bytes within the descriptor's
                            // file.
                            setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
                            assetFileDescriptor.close()
                            prepare()
                            start()
                        }
                        break // Break the loop once sound file is found and played
                    } catch (e: IOException) {
                        // Sound file not available in this asset folder, continue to the next folder
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace() // Print the exception details
            }
        }
    }

    // Does nothing when no player exists.
    @JavascriptInterface
    fun stopSound() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }


}
