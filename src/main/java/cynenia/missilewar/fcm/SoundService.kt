/*
 * Plays one asset sound for each enqueued work item, given its name in the filename extra.
 * onHandleWork resolves the name through AssetsHelper, opens the asset, prepares a new MediaPlayer
 * synchronously and starts it. getFileName maps .aif names to .mp3 before the asset is opened.
 */
package cynenia.missilewar.fcm

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.media.MediaPlayer
import android.util.Log

import androidx.core.app.JobIntentService

import cynenia.missilewar.utils.AssetsHelper

import java.io.IOException

class SoundService : JobIntentService() {

    private var mediaPlayer: MediaPlayer?=null

    override fun onHandleWork(intent: Intent) {
        Log.d("On start","On start")
        try {
            // A new player is created for each work item, so each sound gets its own instance.
            mediaPlayer = MediaPlayer()
            val filename=intent.getStringExtra("filename")
            val filePath="${AssetsHelper.searchFile("$filename","")}"
            val afd: AssetFileDescriptor = loadFileAssetWithFilename(filePath, applicationContext)
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            mediaPlayer?.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            // A player that could not be prepared is released and not started.
            mediaPlayer?.release()
            mediaPlayer = null
        }
        // The player releases itself after playback. The field is left alone: the next work item
        // may already hold it.
        mediaPlayer?.setOnCompletionListener { mplayer ->
            mplayer.release()
        }
        mediaPlayer?.start()
    }

    @Throws(IOException::class)
    fun loadFileAssetWithFilename(fileName: String, context: Context): AssetFileDescriptor {
        val assetManager: AssetManager = context.assets
        // openFd throws IOException when the asset is missing or stored compressed, and
        // onHandleWork catches it.
        return assetManager.openFd(getFileName(fileName))
    }

    fun getFileName(fileName: String): String {
        var fileName = fileName
        // Every occurrence of aif is replaced, so siren.aif becomes siren.mp3; names without .aif
        // pass through unchanged.
        if (fileName.contains(".aif")) fileName = fileName.replace("aif", "mp3")
        return fileName
    }
}
