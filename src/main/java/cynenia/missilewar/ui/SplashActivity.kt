/*
 * Splash screen that initialises Firebase, waits one second, then opens MissileActivity or asks
 * for location permission and opens it once the answer grants it. The delayed work and the token
 * upload subscription are kept in fields so onDestroy can cancel both. A separate path fetches the
 * Firebase messaging token, posts it to the server through App's API service on a background
 * thread and stores it in preferences.
 */
package cynenia.missilewar.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import com.chartboost.sdk.Chartboost
import com.example.avtar.basketdad.PermissionManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.databinding.ActivitySplashBinding
import cynenia.missilewar.network.ApiService
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.auth.LoginActivity
import cynenia.missilewar.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SplashActivity : BaseActivity() {

    private val binding: ActivitySplashBinding by activityBinding(R.layout.activity_splash)
    var dispose: Disposable? = null;
    val TAG = SplashActivity::class.java.name;
    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        FirebaseApp.initializeApp(this)
        postSomeDelay()
    }

    fun getToken(){
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                        return@OnCompleteListener
                    }
                    // Get new FCM registration token
                    val token = task.result
                    sendToServer(token)
                })
    }


    private fun sendToServer(token:String?){
        // token!! throws NullPointerException for a null token before any request is built; the
        // request runs on the io scheduler, and its result or error is only logged on the main
        // thread.
        dispose = App.instance.apiServiceString.sendTokenToServer(ApiService.PUSH_YES, token!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                    Log.d(javaClass.simpleName, "Result : $result")

                }) { error -> Log.d(javaClass.simpleName, "Error: " + error.message) }
         // The token is saved at once, without waiting for the server call to succeed.
         App.instance.preferenceManager.inEditMode.putString(AppPrefrenceManager.FCM_TOKEN,token).apply()
    }

    private fun postSomeDelay() {
        // After 1000 ms, unless the splash is destroyed first, a logged-in user or one already
        // holding coarse location goes to MissileActivity; otherwise permission is requested and
        // the answer arrives in onRequestPermissionsResult.
        handler.postDelayed({
            if(App.instance.user.isLogin){
                moveToHome()
            }else{
                if(PermissionManager.isPermissionGranted(this,PermissionManager.ACCESS_COARSE_LOCATION)){
                    moveToHome()
                }else{
                    PermissionManager.enablePermissions(this)
                }

            }
        }, 1000)
    }

    fun moveToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        // Passing 0, 0 turns off the transition animation, and finish removes the splash so Back
        // does not return to it.
        overridePendingTransition(0, 0)
        finish()
    }

    fun moveToHome() {
        startActivity(Intent(this, MissileActivity::class.java))
        overridePendingTransition(0, 0)
        finish()
    }


    private fun setupSdkWithCustomSettings() {
        val sp = PreferenceManager.getDefaultSharedPreferences(baseContext)
        // Each of the three Chartboost flags is read from default shared preferences and is true
        // when its key was never stored.
        Chartboost.setShouldPrefetchVideoContent(sp.getBoolean(getString(R.string.key_enable_video_prefetch), true))
        Chartboost.setShouldRequestInterstitialsInFirstSession(sp.getBoolean(getString(R.string.key_request_interstitial_in_first_session), true))
        Chartboost.setAutoCacheAds(sp.getBoolean(getString(R.string.key_enable_autocache), true))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestCode is not checked; the splash stays open unless processPermissionResult reports
        // the grant.
        if(PermissionManager.processPermissionResult(this,grantResults)){
            moveToHome()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        dispose?.dispose()
        // A null token removes every pending callback, so the one-second navigation cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)

    }
}
