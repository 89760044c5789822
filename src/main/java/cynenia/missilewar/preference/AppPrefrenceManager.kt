/*
 * Gives lazy access to the app's private SharedPreferences file and holds the key names and option
 * values stored in it. Both accessors open the file through App.instance on first use and cache
 * it, so an instance can be created before it is read. Callers read through preference and write
 * through inEditMode.
 */
package cynenia.missilewar.preference

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import cynenia.missilewar.app.App

class AppPrefrenceManager {
    private var mode:Int = Context.MODE_PRIVATE

    /**
     * This stays null until either accessor first runs; after that, both accessors reuse it.
     */
    private var sharedPreferences: SharedPreferences? = null

    companion object {
        private const val PREF_NAME = "cynenia.missilewar.preference"
        const val DEVICE_ID = "cynenia.missilewar.preference.device_id"
        const val IS_LOGIN = "cynenia.missilewar.preference.is_login"
        val USER_ID = "cynenia.missilewar.preference.user_id"
        val PASSWORD = "cynenia.missilewar.preference.password"
        val PASSWORD_SECRET = "cynenia.missilewar.preference.password_secret"
        val FCM_TOKEN = "cynenia.missilewar.preference.fcm_token"
        val METRIC = "cynenia.missilewar.preference.metric"
        val SOUNDS = "cynenia.missilewar.preference.sounds"
        val ALERT = "cynenia.missilewar.preference.alert"
        val BADGE = "cynenia.missilewar.preference.badge"
        val MAP_TYPE = "cynenia.missilewar.preference.maptype"
        val SAFE_DIST = "cynenia.missilewar.preference.safeDist"
        val LAST_NOTIFICATION = "cynenia.missilewar.preference.lastnotification"

        //Options
        val VAL_OFF = "off"
        val VAL_ON = ""
        val VAL_METRIC_KM = "m"
        val VAL_ENGLISH_MI = "e"
        val VAL_MAP_SATELLITE = ""
        val VAL_MAP_STANDARD = ""

        val LATITUDE = "cynenia.missilewar.preference.latitude"
        /**
         * The stored key is spelled "longtitude". Changing the string would orphan values already
         * saved under it.
         */
        val LONGITUDE = "cynenia.missilewar.preference.longtitude"
    }

    val preference: SharedPreferences
        get() {
            if (sharedPreferences == null) {
                sharedPreferences = App.instance.getSharedPreferences(PREF_NAME, mode)
            }
            return sharedPreferences!!
        }


    /**
     * Each read returns a new Editor. Its changes persist only once the caller applies or commits
     * them, which the suppressed lint check leaves to the caller.
     */
    @get:SuppressLint("CommitPrefEdits")
    val inEditMode: SharedPreferences.Editor
        get() {
        if (sharedPreferences == null) {
            sharedPreferences = App.instance.getSharedPreferences(PREF_NAME, mode)
        }
        return sharedPreferences!!.edit()
    }
}
