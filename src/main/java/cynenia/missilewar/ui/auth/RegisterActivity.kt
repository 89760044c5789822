/*
 * Registers a new player account. On create it attaches a toolbar, loads the terms and conditions
 * from the API and wires the register button. A click runs goForRegister, which checks the name,
 * then the password, then the terms checkbox, in that order; the first failure shows a toast and
 * stops, sometimes after cleaning the field. Only when every check passes is the register request
 * sent, and processRegisterResult turns its string reply into either a "name taken" message or a
 * stored login that opens MissileActivity. Both network calls store their subscription in the
 * inherited disposable field.
 */
package cynenia.missilewar.ui.auth

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.hideKeyboard
import cynenia.missilewar.constants.vibrate
import cynenia.missilewar.constants.toast as showToast
import cynenia.missilewar.databinding.ActivityRegisterBinding
import cynenia.missilewar.databinding.ToolbarBinding
import cynenia.missilewar.modal.TermsAndCondition
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RegisterActivity : BaseActivity() {
    private val binding by activityBinding<ActivityRegisterBinding>(R.layout.activity_register)
    var toolbarBinding: ToolbarBinding? = null
    /**
     * Holds "e" or "m" from the unit radio buttons; if neither is checked it keeps its previous
     * value, initially empty, which processRegisterResult maps to mode 0 like "e".
     */
    var metric = ""
    /**
     * Kept as a field so the cleaned password written back to the field is the one checked and
     * sent.
     */
    private var password = ""
    /**
     * Dispatches by view id; the register button is the only view given this listener.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            binding.btnRegister.id -> goForRegister()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is inflated straight into regHeader before initialize, because setToolBar
        // and the title line read toolbarBinding.
        toolbarBinding = ToolbarBinding.inflate(LayoutInflater.from(this),binding.regHeader, true)
        initialize()
    }

    private fun initialize() {
        loadTermsAndConditions()
        setToolBar(toolbarBinding)
        toolbarBinding?.toolbarTitle?.text = "Register"
        binding.btnRegister.setOnClickListener(clickListener)
        binding.txtNotAllowedEmojis.text = resources.getString(R.string.not_allow_emojis)
    }

    private fun loadTermsAndConditions() {
        binding.progressBar.visibility = View.VISIBLE
        // Fetched on the io scheduler and observed on the main thread, so both callbacks can touch
        // views directly.
        val input = App.instance.apiService.getTermsAndConditions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable = input.subscribe({ s: TermsAndCondition ->
            binding.progressBar.visibility = View.GONE
            showTerms(s)
        }) { e: Throwable ->
            binding.progressBar.visibility = View.GONE
            // An error whose message is null hides the progress bar but shows nothing.
            e.message?.let { toast(it) }
        }
    }

    private fun showTerms(result: TermsAndCondition?) {
        // Only the first term's answer is shown; a null result or empty list leaves the laid-out
        // text unchanged.
        if (result != null && result.terms.size > 0) {
            val term = result.terms[0]
            binding.txtTermsAndConditions.text = term.answer
        }
    }

    private fun goForRegister() {
        hideKeyboard(this)
        var playername = binding.edtPlayerName.text.toString()
        password = binding.edtPassword.text.toString()
        val email = binding.edtEmail.text.toString()

        // The name check comes first: if any listed character is present, no other check runs and
        // the else branch strips them instead.
        if (
                !playername.contains("'") &&
                !playername.contains("\"") &&
                !playername.contains("<") &&
                !playername.contains("\\") &&
                !playername.contains("♥") &&
                !playername.contains("\uD83D\uDE80") &&
                !playername.contains("\uD83D\uDC9C") &&
                !playername.contains("\uD83D\uDEE1") &&
                !playername.contains("\uD83C\uDF96") &&
                !playername.contains("☠") &&
                !playername.contains("\uD83D\uDCFA") &&
                !playername.contains("\uD83D\uDCB0") &&
                !playername.contains("\uD83D\uDCA3") &&
                !playername.contains("⚠") &&
                !playername.contains("\uD83D\uDEAB") &&
                !playername.contains("\uD83C\uDF0E") &&
                !playername.contains(">")
                ) {
            // Length counts UTF-16 units, so a character made of a surrogate pair counts as 2;
            // "abc" (3) fails the 4 minimum.
            if (playername.length > 12) {
                showToast("Name is too long (12 char max)")
            } else if (playername.length < 4) {
                showToast("Name is too short (4 char min)")
            } else if (password.contains("'") || password.contains("\"") || password.contains(" ")) {
                password = password.replace("'", "").replace("\"", "").replace(" ", "")
                binding.edtPassword.setText(password)
                showToast("Forbidden characters removed from Password")
                vibrate(this)
            } else if (password.length > 18) {
                showToast("Password is too long (18 char max)")
                vibrate(this)
            } else if (password.length < 4) {
                showToast("Password is too short (4 char min)")
                vibrate(this)
            } else if (!binding.checkboxTermsAndConditions.isChecked) {
                showToast("You must agree to the Terms and Conditions of Use to register.")
                vibrate(this)
            } else {
                // When no token is stored this is empty, as the log-in sends it.
                val refreshedToken = App.instance.preferenceManager.preference.getString(AppPrefrenceManager.FCM_TOKEN, "")
                if (binding.radioEnglish.isChecked) metric = "e" else if (binding.radioMetric.isChecked) metric = "m"
                binding.progressBar.visibility = View.VISIBLE
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // Besides the form values, the fixed platform "Android" and the device
                // manufacturer and model are sent.
                val input = apiServiceString
                        .register(password, playername, refreshedToken.toString(), metric, email, "Android", manufacturer, model)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                disposable = input.subscribe({ s: String ->
                    Log.e("Result register", "" + s)
                    binding.progressBar.visibility = View.GONE
                    processRegisterResult(s)
                }) { e: Throwable ->
                    Log.e("Error register", "" + e.message)
                    binding.progressBar.visibility = View.GONE
                    e.message?.let { showToast(it) }
                }
            }
        } else {
            // Only this branch trims, so "  ab'cd " becomes "abcd"; the cleaned name is shown and
            // the user must press register again.
            playername = playername.replace("\"", "").replace("'", "").replace("<", "").replace(">", "").replace("\\", "").replace("♥", "").replace("\uD83D\uDE80", "")
                    .replace("\uD83D\uDC9C", "")
                    .replace("\uD83D\uDEE1", "")
                    .replace("\uD83C\uDF96", "")
                    .replace("☠", "")
                    .replace("\uD83D\uDCFA", "")
                    .replace("\uD83D\uDCB0", "")
                    .replace("\uD83D\uDCA3", "")
                    .replace("⚠", "")
                    .replace("\uD83D\uDEAB", "")
                    .replace("\uD83C\uDF0E", "")
                    .trim()
            binding.edtPlayerName.setText(playername)
            showToast("Forbidden characters removed from Name")
            vibrate(this)
        }
    }

    private fun processRegisterResult(result: String) {
        // Matching ignores case, so "EXIST" is also treated as a taken name.
        if (result.equals("exist", ignoreCase = true)) {
            showToast("That name is taken. Try another.")
            vibrate(this)
        } else {
            // "e" maps to 0, "m" to 1, and any other value falls back to 0.
            val mode = if (metric == "e") 0 else if (metric == "m") 1 else 0
            App.instance.preferenceManager.inEditMode.putInt(AppPrefrenceManager.METRIC, mode).apply()
            // Any other reply, including an empty string, is stored as the user id.
            App.instance.user.userId = result
            App.instance.user.setLogin()
            startActivity(Intent(this, MissileActivity::class.java))
            // finishAffinity also closes the activities below this one in the task, so back does
            // not return to registration.
            finishAffinity()
        }
    }
}
