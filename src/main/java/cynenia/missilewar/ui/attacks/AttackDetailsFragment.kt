/*
 * Shows one attack's details. The fragment reads the attack id from its arguments, blanks every
 * field, asks the server through socketManager for the attack's details at the app's current
 * latitude and longitude, and fills the views from the first entry of the reply. Socket callbacks
 * are moved onto the UI thread through mActivity, which onAttach takes from the host, so replies
 * are applied only after attach. The stored detail list, attVar and bunkURL then drive the
 * buttons: the target, missile and find buttons navigate elsewhere, while the attack button either
 * opens the missile list or sends the bunker request, whose reply refreshes only the bunker views.
 * The whole screen is cleared and reloaded each time the fragment becomes visible again.
 */
package cynenia.missilewar.ui.attacks

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.fragment.app.Fragment

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.constants.gone
import cynenia.missilewar.constants.toast
import cynenia.missilewar.constants.visible
import cynenia.missilewar.databinding.FragmentAttackDetailsBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.modal.AttackDetail
import cynenia.missilewar.modal.AttackDetailModal
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.hq.HQFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.missiledetail.MissileDetailFragment
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import cynenia.missilewar.ui.profile.ProfileFragment

/**
 * The view binding is built lazily for R.layout.fragment_attack_details through the
 * fragmentBinding delegate, and bind hands its root to the base class as this fragment's view.
 */
class AttackDetailsFragment : BaseFragment() {

    private val fragmentAttackDetailsBinding by fragmentBinding<FragmentAttackDetailsBinding>(R.layout.fragment_attack_details)
    /**
     * Only attackId is read by the requests below. Both loadData and hitBunkerUrl assert it is
     * non-null, so the fragment has to be created with an attack id.
     */
    private var attackId: String? = null
    private var targetId: String? = null
    private var XAttack_Desc: String? = null
    private var attackerId: String? = null
    /**
     * Replaced on every full detail reply, and only element 0 is ever read. It stays null until
     * the first load succeeds, so showProfile and findOnMap do nothing before then, and
     * goToMissile passes a null missile id.
     */
    private var attackDetailsList: List<AttackDetail>? = null
    /**
     * Copied from the reply's attackButton field and reset to an empty string by clearValues. Only
     * an exact, case-sensitive "yes" makes the attack button open the missile list.
     */
    private var attVar: String? = null
    /**
     * Bunker route taken from the latest reply. hitBunkerUrl sends it back to the server together
     * with attackId.
     */
    private var bunkURL: String? = null
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Reads the four strings stored by newInstance. A missing key leaves its field null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            attackId = requireArguments().getString(ARG_ATTACKID)
            targetId = requireArguments().getString(ARG_TARGET_ID)
            XAttack_Desc = requireArguments().getString(ARG_XAttack_Desc)
            attackerId = requireArguments().getString(ARG_ATTACKER_ID)
        }
    }

    /**
     * Runs on every visibility change. The view is null before it is created, so the first load
     * comes from initialize instead. On later showings this re-reads the arguments, blanks the
     * screen and requests fresh details.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            onCreate(arguments)
            clearValues()
            loadData()
        }
    }

    /**
     * If the host is not an OnFragmentInteractionListener, mListener and mActivity stay unset.
     * Navigation calls then do nothing and socket replies are never applied. Otherwise the
     * toolbar's next button is hidden and this fragment is registered as the activity's
     * mActivityToFragListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
            mListener!!.hideNextButtonFromToolbar()
            mListener!!.activityInstance?.mActivityToFragListener = this
            mActivity = mListener!!.activityInstance
        }
    }

    override fun bind(): View {
        return fragmentAttackDetailsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Every click defers its action by 500 ms through a Handler, and the response links first run
     * an alpha animation. All three add/response views open the same response-category screen. The
     * method ends with the first clear and load.
     */
    private fun initialize() {
        fragmentAttackDetailsBinding.txtAttackBtn.setOnClickListener {
            Handler().postDelayed({ handleAttackBtnClick() }, 500L)
        }

        fragmentAttackDetailsBinding.txtAdd.setOnClickListener(View.OnClickListener {
            animateAlpha(it)
            Handler().postDelayed({ handleAddResponseClick() }, 500L)
        })
        fragmentAttackDetailsBinding.txtAttackResponse1.setOnClickListener(View.OnClickListener {
            animateAlpha(it)
            Handler().postDelayed({ handleAddResponseClick() }, 500L)
        })
        fragmentAttackDetailsBinding.txtAttackResponse2.setOnClickListener(View.OnClickListener {
            animateAlpha(it)
            Handler().postDelayed({ handleAddResponseClick() }, 500L)
        })
        fragmentAttackDetailsBinding.txtAllResponses.setOnClickListener(View.OnClickListener {
            animateAlpha(it)
            Handler().postDelayed({ handleAllResponseClick() }, 500L)
        })
        fragmentAttackDetailsBinding.txtTargetBtn.setOnClickListener(View.OnClickListener {
            Handler().postDelayed({ showProfile() }, 500L)
        })
        fragmentAttackDetailsBinding.imgAvatar2AndFindbtn.setOnClickListener {
            // The mist background stays visible during the 500 ms delay and is removed just before
            // navigating to the map.
            fragmentAttackDetailsBinding.llFind.setBackgroundResource(R.drawable.mist)
            Handler().postDelayed({
                fragmentAttackDetailsBinding.llFind.setBackgroundResource(0)
                findOnMap()
            }, 500L)
        }
        fragmentAttackDetailsBinding.txtMissile.setOnClickListener { Handler().postDelayed({ goToMissile() }, 500L) }
        clearValues()
        loadData()
    }

    /**
     * Driven by the reply's commentBox value in processDetailResult.
     */
    fun hideCommentBox() {
        fragmentAttackDetailsBinding.llComments.gone()
    }

    fun showCommentBox() {
        fragmentAttackDetailsBinding.llComments.visible()
    }

    /**
     * Opens the missile screen for the first detail's missileID. This runs even before any data
     * has loaded, in which case a null id is passed.
     */
    private fun goToMissile() {
        val attackDetail = attackDetailsList?.get(0)
        val missileDetailFragment = MissileDetailFragment
            .newInstance(attackDetail?.missileID, null)
        mListener?.activityInstance?.navigate(this, missileDetailFragment)
    }

    private fun findOnMap() {
        if (attackDetailsList != null) {
            val attackDetail = attackDetailsList!![0]
            var findMe: Boolean
            // Only the exact lowercase "findme" passes true to the map. Null or any other value
            // gives false.
            findMe = if (attackDetail.findMe != null) {
                attackDetail.findMe.equals("findme")
            } else false
            val mapViewFragment: Fragment = MapViewFragment.newInstance(attackDetail.otherGuyID, findMe)
            mListener?.activityInstance?.navigate(this, mapViewFragment, true)
        }
    }

    private fun showProfile() {
        if (attackDetailsList != null) {
            val attackDetail = attackDetailsList!![0]

            // The target's otherGuyID is passed both to the profile screen and as the navigation
            // tag.
            val profileFragment = ProfileFragment.newInstance(attackDetail.otherGuyID, "")
            mListener?.activityInstance?.navigate(this, profileFragment, true, attackDetail.otherGuyID)
        }
    }

    private fun handleAllResponseClick() {
        // The tag is a fixed prefix followed by the attack id. For example, attack "42" gives
        // "allresponses42".
        val hqFrag = HQFragment.newInstance("allresponses", null, null, null, attackId)
        if (mListener?.activityInstance != null) {
            mListener!!.activityInstance!!.navigate(this, hqFrag, addToBackStack = true, tag = "allresponses$attackId")
        }
    }

    private fun handleAddResponseClick() {
        // Same navigation as handleAllResponseClick, but with the "resp_cat" mode and tag prefix.
        val hqFrag = HQFragment.newInstance("resp_cat", null, null, null, attackId)
        if (mListener?.activityInstance != null) {
            mListener!!.activityInstance!!.navigate(this, hqFrag, addToBackStack = true, tag = "resp_cat$attackId")
        }
    }

    /**
     * There are three outcomes. If attVar is exactly "yes", the missile list for the current
     * target opens; this needs attackDetailsList to be loaded. If the label reads "Leave Bunker",
     * the user is asked to confirm first. Any other label sends the bunker request directly, and
     * that request does nothing while bunkURL is empty.
     */
    private fun handleAttackBtnClick() {
        if (attVar != null && attVar!!.equals("yes", ignoreCase = false)) {
            val attackDetail = attackDetailsList!![0]
            val mlrFrag: Fragment = MissileListFragment.newInstance(attackDetail.otherGuyID, null, null)
            // The target id is passed as the back stack key
            mListener?.activityInstance?.navigate(this, mlrFrag, true, attackDetail.otherGuyID)
        } else if (fragmentAttackDetailsBinding.txtAttackBtn.text == "Leave Bunker") {
            // The label compared above comes from the reply's bunker field. Leave sends the bunker
            // request and Cancel only closes the dialog.
            val builder = AlertDialog.Builder(mListener!!.activityInstance)
            builder.setTitle("Leave Bunker?")
            builder.setMessage("You will be blocked from re-entering for a few minutes.")
            builder.setPositiveButton("Leave") { dialog, which ->
                hitBunkerUrl()
                dialog.dismiss()
            }
            builder.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
            val alertDialog = builder.create()
            // Button colours are set in the show listener, because AlertDialog returns its buttons
            // only after the dialog has been shown.
            alertDialog.setOnShowListener {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
            }
            alertDialog.show()
        } else {
            hitBunkerUrl()
        }
    }

    private fun hitBunkerUrl() {
        // Does nothing until a bunker URL has been received: clearValues sets bunkURL to "".
        if (!bunkURL.isNullOrEmpty()) {
            // Progress is shown through the listener here, while loadData uses the activity
            // directly. Both callbacks hide it again, but only when mActivity is set.
            mListener?.showProgress()
            val json = SocketRoutes.jsonAttackDetail(attackId!!, bunkURL!!)
            socketManager.sendRequest(json, object : SocketManager.CallBack<AttackDetailModal> {
                override fun onSuccess(response: AttackDetailModal?) {
                    if (mActivity != null) {
                        mActivity!!.runOnUiThread {
                            mListener?.hideProgress()
                            if (response != null) {
                                setBunkerValues(response)
                            }
                            // Runs after every successful reply, even a null one, and sets these
                            // two toolbar fields to "refreshmap" and 1.
                            mListener?.activityInstance?.appToolbar?.dothis = "refreshmap"
                            mListener?.activityInstance?.appToolbar?.timeInterval = 1
                        }
                    }
                }

                override fun onError(error: String) {
                    if (mActivity != null) {
                        mActivity!!.runOnUiThread {
                            mListener?.hideProgress()
                            error.toast()
                        }
                    }
                }

                override fun get_class(): Class<*> {
                    return AttackDetailModal::class.java
                }
            })
        }
    }

    /**
     * Updates only the bunker-related views, attVar and bunkURL from a bunker reply.
     * attackDetailsList and the other fields keep the values from the last full load, so the
     * missile-list branch of the attack button still uses the earlier target. Rank image names of
     * length 1 are accepted here, whereas processDetailResult requires more than one character.
     */
    private fun setBunkerValues(response: AttackDetailModal?) {
        if (response != null) {
            // Takes the first detail. An empty details list throws here.
            val attackDetail = response.details[0]
            fragmentAttackDetailsBinding.txtBunkerTimeOut.text = attackDetail.bunkerTimeout
            bunkURL = attackDetail.bunkerUrl
            if (attackDetail.rankImg2 != null && attackDetail.rankImg2.length >= 1) fragmentAttackDetailsBinding.imgAvatar2AndFindbtn.setImageResource(
                    attackDetail.rankImg2.getDrawableFromRaw()
            )
            if (attackDetail.rankImg3 != null && attackDetail.rankImg3.length >= 1) fragmentAttackDetailsBinding.bunkerImage.setImageResource(
                    attackDetail.rankImg3.getDrawableFromRaw()
            )
            fragmentAttackDetailsBinding.txtAttackBtn.text = attackDetail.bunker
            attVar = attackDetail.attackButton
            setButtonImage(attackDetail.attackButtonColor, fragmentAttackDetailsBinding.txtAttackBtn)
            // The colour name "button4.png" disables the attack button and also blanks the target
            // value text.
            if (attackDetail.attackButtonColor == "button4.png") {
                fragmentAttackDetailsBinding.txtAttackBtn.isEnabled = false
                fragmentAttackDetailsBinding.txtOtherValue.text = ""
            } else {
                fragmentAttackDetailsBinding.txtAttackBtn.isEnabled = true
            }
            // Case-insensitive, and a null findMe counts as not "nofind". processDetailResult
            // toggles the same isClickable flags but matches "nofind" exactly.
            if (attackDetail.findMe.equals("nofind", ignoreCase = true)) {
                fragmentAttackDetailsBinding.imgAvatar2AndFindbtn.isClickable = false
                fragmentAttackDetailsBinding.bunkerImage.isClickable = false
                fragmentAttackDetailsBinding.imgAvatar2AndFindbtn.alpha = 0.3f
                fragmentAttackDetailsBinding.bunkerImage.alpha = 0.3f
                fragmentAttackDetailsBinding.txtFind.alpha = 0.3f
            } else {
                fragmentAttackDetailsBinding.imgAvatar2AndFindbtn.isClickable = true
                fragmentAttackDetailsBinding.bunkerImage.isClickable = true
                fragmentAttackDetailsBinding.imgAvatar2AndFindbtn.alpha = 1.0f
                fragmentAttackDetailsBinding.bunkerImage.alpha = 1.0f
                fragmentAttackDetailsBinding.txtFind.alpha = 1.0f
            }
        }
    }

    /**
     * The location is read once, when the request is built. The success path hands even a null
     * reply to processDetailResult, which then leaves the screen blank.
     */
    private fun loadData() {
        val latitude = App.instance.latitude
        val longitude = App.instance.longitude
        if (mListener != null) {
            mListener!!.activityInstance?.showProgress()
        }
        val json = SocketRoutes.jsonAttackDetail(attackId!!, latitude, longitude)
        socketManager.sendRequest(json, object : SocketManager.CallBack<AttackDetailModal> {
            override fun onSuccess(response: AttackDetailModal?) {
                if (mActivity != null) {
                    mActivity!!.runOnUiThread {
                        if (mListener != null) {
                            mListener!!.activityInstance?.hideProgress()
                        }
                        processDetailResult(response)
                    }
                }
            }

            override fun onError(error: String) {
                if (mActivity != null) {
                    mActivity!!.runOnUiThread {
                        if (mListener != null) {
                            mListener!!.activityInstance?.hideProgress()
                        }
                        error.toast()
                    }
                }
            }

            override fun get_class(): Class<*> {
                return AttackDetailModal::class.java
            }
        })
    }

    /**
     * Replaces attackDetailsList with the reply and binds element 0 to the views. parseInt throws
     * if attackID is not numeric.
     */
    private fun processDetailResult(response: AttackDetailModal?) {
        if (response != null) {
            attackDetailsList = response.details
            val attackDetail = attackDetailsList!![0]
            // For example, an attackID of "0" navigates to the map with no target, yet the views
            // below are still filled from the same detail.
            if (Integer.parseInt(attackDetail.attackID) < 1) {
                // No valid attack: fall back to the map
                if (mListener?.activityInstance != null) {
                    mListener!!.activityInstance!!.navigate(this, MapViewFragment.newInstance(null, false), true)
                }
            }
            fragmentAttackDetailsBinding.txtAttackDesc?.text = attackDetail.attackDescription
            fragmentAttackDetailsBinding.txtAttackDist?.text = attackDetail.attackImpactDistance
            fragmentAttackDetailsBinding.txtAttackSumm1.text = attackDetail.attackSummary1
            fragmentAttackDetailsBinding.txtAttackResponse1?.text = attackDetail.resp1
            fragmentAttackDetailsBinding.txtAttackResponse2?.text = attackDetail.resp2
            fragmentAttackDetailsBinding.txtAttackResponseHeader?.text = attackDetail.respHeader
            // The background and attack icon are set without a length check, unlike the missile
            // and rank images below.
            fragmentAttackDetailsBinding.rlMain.setBackgroundResource(
                attackDetail.background.getDrawableFromRaw()
            )
            fragmentAttackDetailsBinding.imgAttackIcon?.setImageResource(
                attackDetail.imgName.getDrawableFromRaw()
            )
            // A missile image name must be longer than one character. Otherwise the image is
            // cleared.
            if (attackDetail.missileImg != null && attackDetail.missileImg.length > 1) {
                fragmentAttackDetailsBinding.imgMissile?.setImageResource(
                    attackDetail.missileImg.getDrawableFromRaw()
                )
            } else {
                fragmentAttackDetailsBinding.imgMissile?.setImageResource(0)
            }
            if (attackDetail.missileImg2 != null && attackDetail.missileImg2.length > 1) {
                fragmentAttackDetailsBinding.imgMissile2?.setImageResource(
                    attackDetail.missileImg2.getDrawableFromRaw()
                )
            } else {
                fragmentAttackDetailsBinding.imgMissile2?.setImageResource(0)
            }
            fragmentAttackDetailsBinding.imgAvatar2AndFindbtn?.setImageResource(
                attackDetail.rankIcon.getDrawableFromRaw()
            )
            // Unlike the missile images, bunkerImage keeps its current image when rankImg3 is null
            // or only one character long.
            if (attackDetail.rankImg3 != null && attackDetail.rankImg3.length > 1) {
                fragmentAttackDetailsBinding.bunkerImage?.setImageResource(
                    attackDetail.rankImg3.getDrawableFromRaw()
                )
            }
            fragmentAttackDetailsBinding.txtOtherHealth?.text = attackDetail.otherRank
            fragmentAttackDetailsBinding.txtOtherValue?.text = attackDetail.otherValue
            // attVar and bunkURL are set here together with attackDetailsList, so the attack
            // button's branches match this reply.
            attVar = attackDetail.attackButton
            fragmentAttackDetailsBinding.txtBunkerTimeOut?.text = attackDetail.bunkerTimeout
            bunkURL = attackDetail.bunkerUrl
            fragmentAttackDetailsBinding.txtTargetBtn?.text = attackDetail.otherGuy
            fragmentAttackDetailsBinding.txtMissile?.text = attackDetail.missileName
            // This is an exact, case-sensitive match, so "NoFind" leaves the find button enabled
            // here but not in setBunkerValues.
            if (attackDetail.findMe != null && attackDetail.findMe == "nofind") {
                fragmentAttackDetailsBinding.imgAvatar2AndFindbtn?.isClickable = false
                fragmentAttackDetailsBinding.bunkerImage?.isClickable = false
                fragmentAttackDetailsBinding.imgAvatar2AndFindbtn?.alpha = 0.3f
                fragmentAttackDetailsBinding.bunkerImage?.alpha = 0.3f
                fragmentAttackDetailsBinding.txtFind?.alpha = 0.3f
            } else {
                fragmentAttackDetailsBinding.imgAvatar2AndFindbtn?.isClickable = true
                fragmentAttackDetailsBinding.bunkerImage?.isClickable = true
                fragmentAttackDetailsBinding.imgAvatar2AndFindbtn?.alpha = 1.0f
                fragmentAttackDetailsBinding.bunkerImage?.alpha = 1.0f
                fragmentAttackDetailsBinding.txtFind?.alpha = 1.0f
            }
            fragmentAttackDetailsBinding.txtAttackBtn.text = attackDetail.bunker
            setButtonImage(attackDetail.attackButtonColor, fragmentAttackDetailsBinding.txtAttackBtn)
            // This only hides the add views. Nothing here shows them again, and clearValues leaves
            // their visibility alone, so they stay hidden even if a later reply has a different
            // addButton value.
            if (attackDetail.addButton == "no") {
                fragmentAttackDetailsBinding.txtAdd?.visibility = View.GONE
                fragmentAttackDetailsBinding.imgAdd?.visibility = View.GONE
            }
            // The button is re-enabled for any other colour name, including null.
            if (attackDetail.attackButtonColor == "button4.png") {
                fragmentAttackDetailsBinding.txtAttackBtn?.isEnabled = false
            } else {
                fragmentAttackDetailsBinding.txtAttackBtn?.isEnabled = true
            }
            // Matched case-insensitively. Any value other than hide or show leaves the comment box
            // as it was.
            if (attackDetail.commentBox != null) {
                if (attackDetail.commentBox.lowercase() == "hide") {
                    hideCommentBox()
                } else if (attackDetail.commentBox.lowercase() == "show") {
                    showCommentBox()
                }
            }
        }
    }

    /**
     * Blanks all texts and images and resets attVar and bunkURL to empty strings, so the attack
     * button does nothing until new data arrives. It leaves attackDetailsList, the main
     * background, the add views, the comment box and the button's enabled state unchanged. It must
     * run after the view exists, because it writes to the binding.
     */
    fun clearValues() {
        fragmentAttackDetailsBinding.txtAttackDesc?.text = ""
        fragmentAttackDetailsBinding.txtAttackDist?.text = ""
        fragmentAttackDetailsBinding.txtAttackSumm1?.text = ""
        fragmentAttackDetailsBinding.txtAttackResponse1?.text = ""
        fragmentAttackDetailsBinding.txtAttackResponse2?.text = ""
        fragmentAttackDetailsBinding.txtAttackResponseHeader?.text = ""
        fragmentAttackDetailsBinding.imgAttackIcon?.setImageResource(0)
        fragmentAttackDetailsBinding.imgMissile?.setImageResource(0)
        fragmentAttackDetailsBinding.imgMissile2?.setImageResource(0)
        fragmentAttackDetailsBinding.imgAvatar2AndFindbtn?.setImageResource(0)
        fragmentAttackDetailsBinding.bunkerImage?.setImageResource(0)
        fragmentAttackDetailsBinding.txtOtherHealth?.text = ""
        fragmentAttackDetailsBinding.txtOtherValue?.text = ""
        attVar = ""
        fragmentAttackDetailsBinding.txtBunkerTimeOut?.text = ""
        bunkURL = ""
        fragmentAttackDetailsBinding.txtTargetBtn?.text = ""
        fragmentAttackDetailsBinding.txtMissile?.text = ""
        fragmentAttackDetailsBinding.txtAttackBtn?.text = ""
        fragmentAttackDetailsBinding.txtAttackBtn?.setBackgroundResource(0)
    }

    companion object {
        /**
         * These argument keys are shared by newInstance and onCreate, so the same constant has to
         * be used on both sides.
         */
        private const val ARG_ATTACKID = "param1"
        private const val ARG_TARGET_ID = "param2"
        private const val ARG_ATTACKER_ID = "param3"
        private const val ARG_XAttack_Desc = "param4"

        /**
         * The optional ids default to null and are stored in the bundle as null strings, which
         * onCreate reads back as null.
         */
        fun newInstance(attackId: String?, targetId: String?,
                        attackerID: String? = null, Attack_Desc: String? = null): AttackDetailsFragment {
            val fragment = AttackDetailsFragment()
            val args = Bundle()
            args.putString(ARG_ATTACKID, attackId)
            args.putString(ARG_TARGET_ID, targetId)
            args.putString(ARG_ATTACKER_ID, attackerID)
            args.putString(ARG_XAttack_Desc, Attack_Desc)
            fragment.arguments = args
            return fragment
        }
    }
}
