/*
 * Switches fragments in one container view: navigate either replaces the shown fragment, tagging
 * it by class name plus a suffix, or returns to an earlier back-stack entry with that tag; pop and
 * popToPrevious unwind the stack.
 */
package cynenia.missilewar.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class NavigationDelegate(private val fragmentManager: FragmentManager,private val containerId: Int)  {

    var customStack=ArrayList<Fragment>()

    /**
     * Example: to is a HomeFragment and tag is null, so the tag becomes "HomeFragmentnull",
     * because Kotlin string concatenation writes null as text.
     */
    fun navigate(from: Fragment? = null, to: Fragment, addToBackStack: Boolean = true, tag: String? = null) {
        val current = fragmentManager.findFragmentById(containerId)
        if (current == to) {
            return
        } else {
            val transaction:FragmentTransaction = fragmentManager.beginTransaction()
            val TAG = to.javaClass.simpleName+tag
            val frag = fragmentManager.findFragmentByTag(TAG)
            // A fragment already registered under that tag gets the new arguments, and the stack
            // pops back to the entry of that name, which stays because the flag is 0; the
            // transaction then commits with no operations.
            frag?.let {
                frag.arguments = to.arguments
                fragmentManager.popBackStackImmediate(TAG, 0)

            } ?: run {
                transaction.replace(containerId, to, TAG)
                 if (addToBackStack) {
                     transaction.addToBackStack(TAG)
                 }

            }

            transaction.commitAllowingStateLoss()
        }
    }

    fun initBackStackListener(){
        fragmentManager.addOnBackStackChangedListener {
        }
    }

    private var completionListener:NavigationCompletedListener?=null
    fun setCompletionListener(listener: NavigationCompletedListener){
        completionListener=listener
    }

    val currentFragment:Fragment? get() {
        return fragmentManager.findFragmentById(containerId)
    }

    interface NavigationCompletedListener{
        fun onFragmentNavigationCompeleted(frag:Fragment)
    }
    fun pop(){
        fragmentManager.popBackStack()
    }

    fun popToPrevious(){
        if(fragmentManager.backStackEntryCount > 1){
            // With 3 entries this pops back to the entry at index 1 and leaves it on top; with 1
            // or 0 entries nothing happens.
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 2).name,0)
        }
    }


    val lastFragment:Fragment get() {
        // Takes the last fragment the manager holds; if it holds none, get throws
        // IndexOutOfBoundsException.
        return fragmentManager.fragments.get(fragmentManager.fragments.size - 1)
    }
}
