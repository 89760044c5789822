/*
 * Fragment delegate that inflates the data binding on the first read and reuses it for every later
 * read of the same property.
 */
package cynenia.missilewar.utils

import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingProperty<T : ViewDataBinding>(
    @param:LayoutRes @field:LayoutRes private val resId: Int
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        var result = binding
        if (result == null) {
            result = createBinding(thisRef)
            binding = result
        }
        return result
    }

    private fun createBinding(fragment: Fragment): T {
        // Attaches to the parent of the fragment's view when that view exists; before the view is
        // created the parent is null.
        return DataBindingUtil.inflate(fragment.layoutInflater, resId, fragment.view?.parent as ViewGroup?, true)
    }

}
