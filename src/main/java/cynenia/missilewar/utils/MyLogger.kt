package cynenia.missilewar.utils

import android.util.Log

/**
 * The app's log calls: debugD for the debug level, debugE for errors.
 */
object MyLogger {

    fun debugD(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun debugE(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
