/*
 * A smaller callback set: two calls take no arguments, and refresh carries its data in a Bundle.
 */
package cynenia.missilewar.interfaces

import android.os.Bundle

interface FragmentToFragmentInteractionListener {
    fun refreshAttacks()
    fun refresh(bundle: Bundle)
    fun goNext()
}
