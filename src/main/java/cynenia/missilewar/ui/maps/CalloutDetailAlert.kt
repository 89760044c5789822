/*
 * Builds a dialog that describes an attack and lets the user respond by tapping a shield image or
 * a missile image. The init block inflates the layout once, keeps its views and creates the
 * dialog. show attaches the shared onClick to both images, fills in the texts and images, and
 * displays the dialog. A shield tap waits 500 ms and then sends a shield request for this attack;
 * a missile tap waits 500 ms and then reports false. Both paths end in hide.
 */
package cynenia.missilewar.ui.maps

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.emoji.widget.EmojiTextView

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.constants.gone
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.constants.toast
import cynenia.missilewar.modal.AttackList
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.ui.base.BaseActivity

/**
 * completion receives true only after the shield request succeeds and false when the missile is
 * tapped. It is not called when the shield request fails.
 */
class CalloutDetailAlert(val activity: BaseActivity, val attack: AttackList, val completion: (Boolean) -> Unit ) {

    private var sheild: ImageView? = null
    private var missile: ImageView? = null
    private var txtTitle: EmojiTextView? = null
    private var txtDesc: EmojiTextView? = null
    private var alertDialog : AlertDialog? = null

    init {

        val builder = AlertDialog.Builder(activity)
        // The layout is inflated without a parent, and its views are looked up once here for later
        // use by show.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_callout_detail, null)
        sheild = view.findViewById(R.id.imgSheild)
        missile = view.findViewById(R.id.imgMissile)
        txtTitle = view.findViewById(R.id.txtTitle)
        txtDesc = view.findViewById(R.id.txtDesc)
        builder.setView(view)
        alertDialog = builder.create()
    }

    /**
     * One listener serves both images and dispatches on the view id. Any other id, or a null view,
     * does nothing.
     */
    val onClick = View.OnClickListener { view: View? ->

        when (view?.id) {
            R.id.imgSheild -> {
                sheild?.animateAlpha()
                // The shield request is sent 500 ms after the tap, on the main looper.
                Handler(Looper.getMainLooper()).postDelayed({
                    val apiName = SocketRoutes.userShield(attack.attack_ID, null,null)
                    App.instance.socketManager
                            .sendRequest(apiName, object : SocketManager.CallBack<String> {
                                override fun get_class(): Class<*> =
                                    String::class.java

                                override fun onError(error: String) {
                                    // Both callbacks reach the UI through App.instance.activity.
                                    // If that is null, nothing runs and the dialog stays open.
                                    App.instance.activity
                                            ?.runOnUiThread(Runnable {
                                                error.toast()

                                                hide()
                                            })
                                }

                                override fun onSuccess(result: String?) {
                                    App.instance.activity
                                            ?.runOnUiThread(Runnable {
                                                // completion runs before the toast and before
                                                // dismissal.
                                                completion(true)
                                                result?.toast()
                                                hide()
                                            })
                                }
                            })
                },500)
            }
            R.id.imgMissile -> {
                missile?.animateAlpha()
                // The missile path makes no network call. It only reports false and closes after
                // the same 500 ms delay.
                Handler().postDelayed({
                    completion(false)
                    hide()
                }, 500)
            }
        }
    }

       fun show(){
           sheild?.setOnClickListener(onClick)
           missile?.setOnClickListener(onClick)

           txtTitle?.text = attack.attack_description
           txtDesc?.text = attack.subtitle

           // The missile image is looked up from the attack's img_name.
           val image :Int = attack.img_name.getDrawableFromRaw()
           missile?.setImageResource(image)

           // The shield appears only when showshield is exactly the string "1". Any other value
           // hides it, which leaves only the missile choice.
           if (attack.showshield == "1") {

               val shield = "missile_98.png".getDrawableFromRaw()
               sheild?.setImageResource(shield)

           } else {
               sheild?.gone()
           }
           alertDialog?.show()
   }
           fun hide(){
               alertDialog?.dismiss()

           }


}
