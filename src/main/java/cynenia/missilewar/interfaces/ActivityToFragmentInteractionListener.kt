/*
 * Declares callbacks an implementer must provide: seven take no arguments, and refresh receives
 * its data in a Bundle.
 */
package cynenia.missilewar.interfaces

import android.os.Bundle

interface ActivityToFragmentInteractionListener {
    fun refreshAttacks()
    fun refreshProfile()
    fun refreshMap()
    fun refresh(bundle: Bundle)
    fun goNext()
    fun missileHit()
    fun killedByAttacker()
    fun attackEnded()
}
