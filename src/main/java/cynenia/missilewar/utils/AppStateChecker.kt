package cynenia.missilewar.utils

import android.app.ActivityManager
import android.content.Context
import android.os.AsyncTask

/**
 * Answers whether the app is in the background: true unless this app's process is in the
 * foreground.
 */
@Suppress("DEPRECATION")
class AppStateChecker : AsyncTask<Context, Void, Boolean>() {

    override fun doInBackground(vararg params: Context): Boolean {
        val context = params[0]
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses ?: return true
        for (process in processes) {
            if (process.processName == context.packageName) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
        return true
    }
}
