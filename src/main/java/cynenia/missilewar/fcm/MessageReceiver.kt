/*
 * Handles Firebase push traffic: new tokens are uploaded and saved, and data messages that carry a
 * JSON payload become a notification, a stored receive time and an optional sound.
 * onMessageReceived drives that path: it makes sure the notification channel exists, parses the
 * payload with Gson and asks AppStateChecker whether to post a notification, then records the time
 * and plays the sound. The notification id is mutable state shared across messages, so successive
 * notifications get different ids.
 */
package cynenia.missilewar.fcm

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.network.ApiService
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.utils.AppStateChecker
import cynenia.missilewar.utils.AssetsHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.Random

class MessageReceiver : FirebaseMessagingService() {
    override fun onDestroy() {
        super.onDestroy()
        dispose?.dispose()
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Log.e("newToken", "" + newToken)
        sendToServer(newToken)
    }

    /**
     * Holds the token upload subscription so that onDestroy can dispose it.
     */
    var dispose : Disposable?=null
    private val REQUEST_CODE = 1
    /**
     * Starts at 6578 for the first posted notification. After each post it is replaced with a
     * random value, so the next notify call does not reuse the same id and overwrite the
     * notification already shown.
     */
    private var NOTIFICATION_ID = 6578

    private fun sendToServer(token: String) {
        dispose=App.instance.apiServiceString.sendTokenToServer(ApiService.PUSH_YES,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    Log.d(javaClass.simpleName, "Result : $success")
                }, { error ->
                    Log.d(javaClass.simpleName, "Error: " +error.message)
                })
        // Saved at once, whatever the upload result.
        App.instance.preferenceManager.inEditMode.putString(AppPrefrenceManager.FCM_TOKEN,token)
                .apply()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Runs on every message; on API 26 and above, creating a channel with an id that already
        // exists does not add a duplicate.
        createNotificationChannel()
        var payloadData=remoteMessage.data["payload"]
        // Messages without a payload entry are skipped entirely: no notification, no time update
        // and no sound.
        payloadData?.let{
            val notificationData = Gson().fromJson(payloadData, NotificationData::class.java)
            // The checker's result is read with get() before any notification decision is made; a
            // notification is posted only when it returns false.
            val isAppInBackground=AppStateChecker().execute(App.instance.applicationContext).get()
            if (!isAppInBackground) {
                showNotifications(notificationData)
            }
            // The receive time and the sound happen whether or not a notification was posted.
            updateNotificationReceivedTime()
            playSound(notificationData)
        }
    }

    private fun showNotifications(notificationData : NotificationData) {
        val context: Context = this
        val mainActivityIntent = Intent(context, MissileActivity::class.java)
        // Tapping the notification clears the existing task and opens MissileActivity as the root
        // of a new one.
        mainActivityIntent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val nIntent = PendingIntent.getActivity(context, 0,
                mainActivityIntent, PendingIntent.FLAG_IMMUTABLE)
        // Build notification
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, context.getString(R.string.channel_id))
                .setContentTitle(notificationData.aps.title)
                .setContentText(notificationData.aps.message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notificationData.aps.message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(nIntent)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher))
        builder.setColor(getResources().getColor(R.color.dark_grey))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Get an instance of the Notification manager
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // Without the notification permission the method returns before notify, so no notification
        // is shown and the id is not changed.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build())
        NOTIFICATION_ID = Random().nextInt()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel_name: CharSequence = getString(R.string.channel_name)
            val channel_description = getString(R.string.channel_description)
            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(getString(R.string.channel_id), channel_name, importance)
            channel.description = channel_description
            val notificationManager: NotificationManager = getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun updateNotificationReceivedTime() {
        val time = Date().time
        // Stores the current epoch time in milliseconds under LAST_NOTIFICATION.
        App.instance.preferenceManager.inEditMode.putLong(AppPrefrenceManager.LAST_NOTIFICATION,time).apply()
    }


    private fun playSound(notificationData: NotificationData) {
        // A payload with no sound name plays nothing.
        notificationData.aps.sound?.let {
            // Nothing plays when no asset matches the sound name.
            val filename=AssetsHelper.searchFile(it,"")
            if (filename != null) App.instance.soundPlayer.playSound(filename,applicationContext)
        }
    }
}
