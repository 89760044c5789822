/*
 * Reports each new Firebase messaging token to the server through the app's API and keeps a copy
 * in preferences. The upload runs on an IO thread and its result is logged on the main thread. The
 * subscription is kept so that it can be disposed when the service is destroyed.
 */
package cynenia.missilewar.fcm

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService

import cynenia.missilewar.app.App
import cynenia.missilewar.network.ApiService
import cynenia.missilewar.preference.AppPrefrenceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class InstanceIdService : FirebaseMessagingService() {

    var dispose :Disposable?=null

    override fun onNewToken(token: String) {
        Log.d("","Refreshed token: " + token)
        sendToServer(token)
    }

    private fun sendToServer(token: String) {
        dispose=App.instance.apiServiceString.sendTokenToServer(ApiService.PUSH_YES,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    Log.d(javaClass.simpleName, "Result : $success")
                }, { error ->
                    Log.d(javaClass.simpleName, "Error: " +error.message)
                })
        // Stored right away, whether or not the upload succeeds.
        App.instance.preferenceManager.inEditMode.putString(AppPrefrenceManager.FCM_TOKEN,token)
                .apply()
    }


    override fun onDestroy() {
        super.onDestroy()
        dispose?.dispose()
    }
}
