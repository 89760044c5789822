package cynenia.missilewar.ui.maps

import cynenia.missilewar.constants.toast
import cynenia.missilewar.network.SocketManager

/**
 * The reply to a shield used from a map info window: the server's answer is shown, and the map is
 * loaded again so the attack shows its new state.
 */
class UserShieldCallBack(private val fragment: MapViewFragment) : SocketManager.CallBack<String> {

    override fun onSuccess(result: String?) {
        fragment.mListener?.hideProgress()
        result?.let { toast(it) }
        if (fragment.isAdded) {
            fragment.fetchAttacks()
        }
    }

    override fun onError(error: String) {
        fragment.mListener?.hideProgress()
        toast(error)
    }

    override fun get_class(): Class<*> = String::class.java
}
