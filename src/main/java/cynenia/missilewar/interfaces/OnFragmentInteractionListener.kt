/*
 * Lets a caller hand UI work to the implementer: adding a Fragment under a tag, showing or hiding
 * progress, toggling toolbar, compass, panel and screen states with Boolean flags, and setting
 * text fields and a colour passed as an Int.
 */
package cynenia.missilewar.interfaces

import androidx.fragment.app.Fragment
import cynenia.missilewar.databinding.ActivityMissileBinding
import cynenia.missilewar.ui.MissileActivity

interface OnFragmentInteractionListener {
    fun addFragment(fragment: Fragment, tag:String)
    /**
     * Both the binding and the activity are vals, so this interface only lets callers read them,
     * not replace them.
     */
    val missileActivityBinding: ActivityMissileBinding
    val activityInstance: MissileActivity
    fun registerActivityToFragmentInteractionListener(fragment: Fragment)
    fun showProgress()
    fun showProductsProgress()
    fun hideProgress()
    fun hideNextButtonFromToolbar()
    fun showNextButtonInToolbar()
    fun setStateOfCompass(state:Boolean)
    fun setStateOfXtraInfo(state:Boolean)
    fun onTopDesc(text:String)
    fun setXtraInfoColor(intColor: Int)
    fun onColLeft(text:String)
    fun onColRight(text:String)
    fun onNavigationStateChange(state:Boolean)
    fun onAttacksFragmentStateChange(state:Boolean)
    fun onMapViewFragmentStateChange(state:Boolean)
    fun onProfileFragmentOpen(state:Boolean)
}
