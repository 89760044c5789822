/*
 * Gives every screen shared setup: each activity registers itself as App.instance.activity in
 * onCreate and clears that reference in onDestroy. It also provides the API services, fetched
 * lazily from the app singleton, a data-binding delegate factory, toolbar back navigation and
 * toasts. One disposable slot is disposed when the activity is destroyed.
 */
package cynenia.missilewar.ui.base

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.databinding.ToolbarBinding
import cynenia.missilewar.network.ApiService
import cynenia.missilewar.utils.ActivityBindingProperty
import io.reactivex.disposables.Disposable

open class BaseActivity : AppCompatActivity() {

    /**
     * Holds one subscription; onDestroy disposes only the one held at that moment.
     */
    var disposable: Disposable? = null
    val className: String by lazy { javaClass.simpleName }
    val apiService: ApiService by lazy { App.instance.apiService }
    val apiServiceString: ApiService by lazy { App.instance.apiServiceString }

    fun <T : ViewDataBinding> activityBinding(
            @LayoutRes
            resId: Int
    ): ActivityBindingProperty<T> {
        return ActivityBindingProperty(resId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the reference already points here while the superclass
        // creates the activity.
        App.instance.activity = this

        super.onCreate(savedInstanceState)
        // Clears the label, so the action bar shows no title unless a subclass sets one.
        title = ""

        checkDevice()
    }

    // Emulator detection; the result is currently not acted upon
    private fun checkDevice() {
        val isEmulator = Build.DEVICE.startsWith("generic")
    }

    fun setToolBar(toolbarBinding: ToolbarBinding?) {
        // With a null binding, null is passed as the action bar and the safe calls below skip the
        // icon and listener.
        setSupportActionBar(toolbarBinding?.toolbar)
        toolbarBinding?.toolbar?.apply {
            this.setNavigationIcon(R.drawable.ic_back)
        }
        toolbarBinding?.toolbar?.apply {
            this.setNavigationOnClickListener {
                finish()
            }
        }
    }

    fun toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        // Uses the application context, so the toast keeps no reference to this activity.
        Toast.makeText(App.instance, message, duration).show()
    }

    override fun onDestroy() {
        // The identity check stops an older activity being destroyed from wiping the registration
        // of a newer one that already set itself.
        if (App.instance.activity === this) App.instance.activity = null

        super.onDestroy()

        disposable?.dispose()
    }

}
