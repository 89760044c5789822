/*
 * Base for fragments that build their own view through bind() and receive activity events through
 * ActivityToFragmentInteractionListener, whose callbacks all default to no-ops so subclasses
 * override only those they need. The API and socket services come lazily from the app singleton,
 * and one disposable is disposed in onDestroy. The button helpers map four known image names to
 * selector drawables and load any other name through drawableFrom at a 200 by 50 size.
 */
package cynenia.missilewar.ui.base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.emoji.widget.EmojiButton
import androidx.fragment.app.Fragment
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.drawableFrom
import cynenia.missilewar.constants.setDrawable
import cynenia.missilewar.interfaces.ActivityToFragmentInteractionListener
import cynenia.missilewar.network.ApiService
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.utils.AutoFitTextView
import cynenia.missilewar.utils.FragmentBindingProperty
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment(), ActivityToFragmentInteractionListener {

    var disposable: Disposable? = null
    val className: String by lazy { javaClass.simpleName }
    val apiService: ApiService by lazy { App.instance.apiService }
    val socketManager: SocketManager by lazy { App.instance.socketManager }
    val apiServiceString: ApiService by lazy { App.instance.apiServiceString }

    /**
     * Not assigned in this class, so it stays null until set from outside.
     */
    var mActivity: MissileActivity? = null

    /**
     * Called from onCreateView each time the view is created; it must return the root view, for
     * example from a fragmentBinding delegate.
     */
    abstract fun bind(): View

    fun <T : ViewDataBinding> fragmentBinding(
        @LayoutRes
        resId: Int
    ): FragmentBindingProperty<T> {
        return FragmentBindingProperty(resId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater, container and saved state are not passed on, so bind() has to create and
        // return the view by itself.
        return bind()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposed after super.onDestroy; only the subscription stored last is disposed.
        disposable?.dispose()
    }

    /**
     * Empty defaults for the listener callbacks; a fragment that ignores an event simply leaves
     * its override out.
     */
    override fun goNext() {}

    override fun refresh(args: Bundle) {}

    override fun refreshAttacks() {}

    override fun refreshMap() {}

    override fun refreshProfile() {}

    override fun missileHit() {}

    override fun killedByAttacker() {}

    override fun attackEnded() {}
    fun animateWithImage(btn: EmojiButton, selectedImageName: String, width: Int, height: Int) {
        val drawable: Drawable? = drawableFrom(
            this@BaseFragment,
            selectedImageName,
            width,
            height
        )

        val backgroundImage = btn.background
    }
    fun setButtonImage(btnName: String, btn: EmojiButton) {
        // Names must match exactly: "button3.png" gives btn_3_selector, while "Button3.png" falls
        // through to the else branch and is loaded by name.
        when (btnName) {
            "button.png" -> btn.setBackgroundResource(R.drawable.btn_1_selector)
            "button2.png" -> btn.setBackgroundResource(R.drawable.btn_2_selector)
            "button3.png" -> btn.setBackgroundResource(R.drawable.btn_3_selector)
            "button4.png" -> btn.setBackgroundResource(R.drawable.btn_4_selector)
            else -> {
                // Any other name is loaded as a drawable 200 wide and 50 high; the result may be
                // null and is passed to setDrawable as it is.
                val drawable: Drawable? = drawableFrom(
                    this@BaseFragment,
                    btnName,
                    200, 50
                )
                btn.setDrawable(drawable)
            }
        }
    }

    fun setButtonImage(btnName: String, btn: AutoFitTextView) {
        // Same mapping as the EmojiButton overload; a change to the names or the size must be made
        // in both.
        when (btnName) {
            "button.png" -> btn.setBackgroundResource(R.drawable.btn_1_selector
            )
            "button2.png" -> btn.setBackgroundResource(R.drawable.btn_2_selector)
            "button3.png" -> btn.setBackgroundResource(R.drawable.btn_3_selector)
            "button4.png" -> btn.setBackgroundResource(R.drawable.btn_4_selector)
            else -> {
                val drawable = drawableFrom(this@BaseFragment, btnName, 200, 50)
                btn.setDrawable(drawable)
            }
        }
    }
}
