/*
 * Runs the login screen. It sends the player name, password and a stored push token to a login
 * call on an IO thread, then handles the string reply on the main thread by showing a toast,
 * vibrating, or moving on to MissileActivity. The register control opens RegisterActivity. The
 * email-password text opens a confirmation dialog, and the reminder request it sends gets a reply
 * that is written back onto that same text view. Each request's subscription is assigned to the
 * inherited disposable field, so a newer request replaces the reference held for an older one.
 */
package cynenia.missilewar.ui.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.hideKeyboard
import cynenia.missilewar.constants.toast
import cynenia.missilewar.constants.vibrate
import cynenia.missilewar.databinding.ActivityLoginBinding
import cynenia.missilewar.databinding.ToolbarBinding
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.base.BaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginActivity : BaseActivity() {

    /**
     * Null until onCreate inflates the toolbar into binding.header.
     */
    var toolbarBinding: ToolbarBinding? =null

    private var password: String = ""

    private val binding by activityBinding<ActivityLoginBinding>(R.layout.activity_login)

    /**
     * One listener serves all three views, matching the clicked view's id against each bound
     * view's id; a view not listed falls through the when and does nothing.
     */
    private val clickListener = View.OnClickListener { view ->

        when(view.id){
            binding.btnLogin.id -> {
                goForLogin()
            }
            binding.btnRegisterHere.id -> {
                startActivity(Intent(this, RegisterActivity::class.java))
                // The same slide-in animation is passed for both the entering and the exiting
                // transition.
                overridePendingTransition(androidx.appcompat.R.anim.abc_slide_in_bottom, androidx.appcompat.R.anim.abc_slide_in_bottom)
            }
            binding.txtEmailMyPass.id -> {
                sendPasswordEmail()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing true attaches the inflated toolbar into the header container.
        toolbarBinding= ToolbarBinding.inflate(LayoutInflater.from(this),binding.header,true)
        toolbarBinding?.apply {
            toolbarTitle.text="Log In"
        }
        initialize()
    }

    private fun initialize() {

        binding.btnRegisterHere.setOnClickListener(clickListener)
        binding.btnLogin.setOnClickListener(clickListener)
        binding.txtEmailMyPass.setOnClickListener(clickListener)
    }


    // on log in button click
    fun goForLogin() {
        hideKeyboard(this)

        val userName = binding.edtPlayerName.text.toString()
        password = binding.edtPassword.text.toString()
        // The stored token is used if present, otherwise an empty string, so login is still sent.
        val pushToken = App.instance.preferenceManager.preference.getString(AppPrefrenceManager.FCM_TOKEN, "") ?: ""

        // The spinner is shown before the request and hidden again in both the success and the
        // error branch.
        binding.progressBar.visibility = View.VISIBLE

        disposable = (apiServiceString.login(userName, password, pushToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                binding.progressBar.visibility = View.GONE
                processLoginResult(result)

            }, { throwable ->
                binding.progressBar.visibility = View.GONE
                // A throwable with no message only hides the spinner and shows no toast.
                throwable.message?.let { toast(it) }
            })
        )
    }

    /**
     * The reply strings "badlogin" and "toosoon" are matched ignoring case and also vibrate. An
     * empty reply shows a toast without vibrating. Any other reply, for example "1234", is taken
     * as the user id, stored, and marked as logged in before MissileActivity starts.
     */
    fun processLoginResult(result: String) {
        if (result.equals("badlogin", ignoreCase = true)) {
            toast("Incorrect name or password")
            vibrate(this)
        } else if (result.equals("toosoon", ignoreCase = true)) {
            toast("You are still under attack!")
            vibrate(this)
        } else if (result.isEmpty()) {
            toast("Incorrect Name and/or Password.")
        } else {
            App.instance.user.apply {
                userId=result
                setLogin()
            }

            startActivity(Intent(this, MissileActivity::class.java))
            // Clears this activity and those below it in the task, so Back does not return to the
            // login screen.
            finishAffinity()
        }
    }

    private fun sendPasswordEmail() {

        val userName = binding.edtPlayerName.text.toString()

        // A name shorter than three characters, for example "ab", is rejected here with a toast
        // and no dialog appears.
        if (userName.length < 3) {
            toast("Enter a player name.")
        } else {
            val alertDialog = AlertDialog.Builder(this).apply {
                setTitle("Password reminder?")
                setMessage("We will send your password to the email address on file.")
                setPositiveButton("Send") { dialog, which ->
                    dialog.dismiss()
                    // The reminder request is only sent after Send is pressed, and the dialog is
                    // dismissed first.
                    disposable = (apiServiceString.sendPasswordOnEmail(userName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            processSendPasstoEmialResult(result)

                        }, { throwable ->
                            throwable.message?.let { toast(it) }
                        }))
                }
                setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            }
            alertDialog.create().apply {
                // Button colours are set on show because getButton returns the buttons only once
                // the dialog exists on screen.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                }
            }.show()
        }

    }

    @SuppressLint("SetTextI18n")
    internal fun processSendPasstoEmialResult(result: String) {
        // The first three reply codes are matched ignoring case, while "no_email" must match
        // exactly. Any other reply falls to the last branch. Success turns the text green, and
        // every other outcome turns it yellow.
        if (result.equals("check_email", ignoreCase = true)) {
            binding.txtEmailMyPass.text="An email was sent."
            toast("Check your email.")
            binding.txtEmailMyPass.setTextColor(Color.argb(255, 0, 255, 0))
        } else if (result.equals("too_many", ignoreCase = true)) {
            binding.txtEmailMyPass.text="Too many requests."
            toast("Too many requests.")
            vibrate(this)
            binding.txtEmailMyPass.setTextColor(Color.argb(255, 255, 255, 0))
        } else if (result.equals("no_user", ignoreCase = true)) {
            binding.txtEmailMyPass.text="No player found. Try again."
            toast("No player found.")
            vibrate(this)
            binding.txtEmailMyPass.setTextColor(Color.argb(255, 255, 255, 0))
        } else if (result == "no_email") {
            toast("No email address found.")
            binding.txtEmailMyPass.setTextColor(Color.argb(255, 255, 255, 0))
        } else {
            toast("Please enter player name")
            binding.txtEmailMyPass.setTextColor(Color.argb(255, 255, 255, 0))
        }
    }

    /**
     * Shows a single-button dialog reporting no internet connection, with its button coloured
     * black once shown.
     */
    fun errorAlert() {
        val alertDialog = AlertDialog.Builder(this).apply {
            setTitle("Error")
            setMessage("No internet connection")
            setPositiveButton("OK") { dialog, which -> dialog.dismiss() }
        }

        alertDialog.create().apply {
            setOnShowListener {
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            }
        }.show()
    }
}
