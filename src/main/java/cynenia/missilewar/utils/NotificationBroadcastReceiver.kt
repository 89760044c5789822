/*
 * Shows a non-cancelable alert dialog with a fixed title and message over the app's current
 * activity whenever a broadcast arrives. The intent's contents are not read.
 */
package cynenia.missilewar.utils

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import cynenia.missilewar.app.App

class NotificationBroadcastReceiver() : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val activity = App.instance.activity
        // A dialog needs an activity window, so the broadcast is ignored when no activity is set.
        if (activity!=null) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            builder.setTitle("Error").setMessage("test")
                .setCancelable(false)
                .setPositiveButton(
                    "Ok",
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.cancel()
                        }
                    })

            //Creating dialog box
            val alert: AlertDialog = builder.create()
            alert.show()
        }
    }
}
