/*
 * Delegate that calls DataBindingUtil.setContentView only on the first read and caches the
 * binding, so the activity's content view is set lazily at first access.
 */
package cynenia.missilewar.utils

import android.app.Activity

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityBindingProperty<T : ViewDataBinding>(
    @param:LayoutRes @field:LayoutRes private val resId: Int
) : ReadOnlyProperty<Activity, T> {
    /**
     * Each property gets its own delegate, so this cache belongs to one activity.
     */
    private var binding: T? = null
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        var result = binding
        if (result == null) {
            result = createBinding(thisRef)
            binding = result
        }
        return result
    }

    private fun createBinding(activity: Activity): T {
        return DataBindingUtil.setContentView(activity, resId)
    }

}
