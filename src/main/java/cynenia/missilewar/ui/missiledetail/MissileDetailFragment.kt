/*
 * Shows the details of one missile, fetched over a socket, and lets the user send an attack on a
 * target from it. newInstance packs the missile id, target id and touched coordinates into
 * arguments, and onCreate copies them into fields. Each time the view is created or reported
 * visible, initialize wires the buttons and requests the details; processMissileResult then fills
 * the views on the UI thread and reveals the main layout. A debounced action button calls
 * goForAttack, and its socket reply decides whether to go straight to the map or first load
 * attacks through apiService and then navigate.
 */
package cynenia.missilewar.ui.missiledetail

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.constants.loadImage
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.FragmentMissileDetailBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.modal.MissileModal
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.instructions.InstructionsFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Random
import kotlin.text.replace

class MissileDetailFragment : BaseFragment() {
    /**
     * Layout binding from the base class delegate; bind() hands its root to the base fragment as
     * the content view.
     */
    private val binding: FragmentMissileDetailBinding by fragmentBinding(R.layout.fragment_missile_detail)
    private val random = Random()
    private var missileId: String? = null
    private var targetId: String? = null
    private var touchedLat: String? = null
    private var touchedLong: String? = null
    private lateinit var fragmentMissileDetailBinding: FragmentMissileDetailBinding
    /**
     * Time of the last action button tap, on the SystemClock.elapsedRealtime clock, used for the
     * 800 ms debounce.
     */
    private var mLastClickTime: Long = 0
    private var mListener: OnFragmentInteractionListener? = null


    /**
     * Besides the normal lifecycle call, onViewCreated and setUserVisibleHint call this too,
     * passing arguments as the saved state, so the four fields are re-read from arguments every
     * time the screen loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentMissileDetailBinding = binding
        if (this.arguments != null) {
            this.missileId = arguments?.getString(ARG_MISSILE_ID)
            this.targetId = arguments?.getString(ARG_TARGET_ID)
            this.touchedLat = arguments?.getString(ARG_TOUCHED_LAT)
            this.touchedLong = arguments?.getString(ARG_TOUCHED_LONG)
        }
    }


    /**
     * Reloads the missile only when a view already exists; before that, onViewCreated does the
     * first load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            onCreate(this.arguments)
            initialize()
        }
    }

    override fun bind(): View = binding.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreate(this.arguments)
        initialize()
    }

    /**
     * The host must implement the listener; its activity instance becomes mActivity, which later
     * calls use for navigation and runOnUiThread.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
            mListener!!.hideNextButtonFromToolbar()
            mActivity = mListener!!.activityInstance
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
    }


    /**
     * Clearing the listener makes the mListener?. calls in pending callbacks do nothing after
     * detach.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    private fun initialize() {
        mListener?.activityInstance?.appToolbar?.timeInterval = 1
        mListener?.activityInstance?.alertShowing = false

        // Hidden until processMissileResult finishes, so half-filled views are never shown.
        binding.rlMain.visibility = View.GONE


        binding.btnInfo.setOnClickListener {
            it.animateAlpha()
            mActivity!!.navigate(this@MissileDetailFragment, InstructionsFragment.newInstance("one_quest", "11"), true)

        }


        // Ignore repeated taps within 800 ms
        binding.btnAction.setOnClickListener {
            // mLastClickTime is updated even for ignored taps. For example, taps at 1000 ms and
            // then 1500 ms give a gap of 500, which is not over 800, so the second tap is dropped.
            // Steady taps every 500 ms therefore keep being dropped.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 800) {
                if (missileId != null && missileId!!.isNotEmpty()) {
                    goForAttack()
                }
            }
            mLastClickTime = SystemClock.elapsedRealtime()
        }
        loadMissileDetails()
    }

    private fun loadMissileDetails() {
        val latitude: Double = App.instance.latitude
        val longitude: Double = App.instance.longitude
        mListener?.showProgress()
        // missileId!! throws if the fragment was created without a missile id, so newInstance
        // callers must supply one.
        val json: String = SocketRoutes.jsonMissile(missileId!!, targetId, latitude, longitude, touchedLat, touchedLong)


        socketManager.sendRequest(json, object : SocketManager.CallBack<MissileModal> {

            // View work is posted with runOnUiThread; a null result only hides the progress
            // indicator and leaves the layout hidden.
            override fun onSuccess(result: MissileModal?) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    if (result == null) return@runOnUiThread
                    processMissileResult(result)
                }
            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    error.toast()
                }
            }

            // Passes MissileModal's class to the socket manager alongside the generic callback
            // type.
            override fun get_class(): Class<*> {
                return MissileModal::class.java
            }
        })


    }

    /**
     * Only the first entry of the missiles list is shown.
     */
    private fun processMissileResult(result: MissileModal?) {
        result?.missiles?.run {
            if (isNotEmpty()) {
                val missile = this[0]
                binding.txtMissileName.text = missile.missileNameDetail
                // Removes each literal backslash-n pair and adds one real newline in front, so
                // "A\\nB" becomes a newline followed by "AB".
                binding.txtMissileDesc.text = "\n" + missile.missileDescription.replace("\\n", "")
                binding.txtSelfBlast.text = missile.selfBlastNotice
                // Image names of length 0 or 1 are skipped; the first image fills two views and
                // the second image fills a third.
                if (missile.missileImage != null && missile.missileImage.length > 1) {
                    val resId: Int = missile.missileImage.getDrawableFromRaw()
                    mActivity!!.loadImage(resId, binding.imgMissile)
                    mActivity!!.loadImage(resId, binding.imgMissile2)
                }
                if (missile.missileImage2 != null && missile.missileImage2.length > 1) {
                    val resId: Int = missile.missileImage2.getDrawableFromRaw()
                    mActivity!!.loadImage(resId, binding.imgMissile3)
                }

                binding.txtBox1.text = missile.box1
                binding.txtBox2.text = missile.box2
                binding.txtBox3.text = missile.box3
                binding.txtBox7.text = missile.box7
                binding.txtBox8.text = missile.box8
                binding.txtBox9.text = missile.box9
                binding.txtBox12.text = ""
                // "hidden" removes the button and "disabled" shows it greyed out. Any other value,
                // null included, shows it enabled. When shown, its label is the target name.
                if (missile.attackbutton != null && missile.attackbutton == "hidden") {
                    binding.btnAction.visibility = View.GONE
                } else {
                    binding.btnAction.visibility = View.VISIBLE
                    binding.btnAction.text = missile.targetName
                    if (missile.attackbutton != null && missile.attackbutton == "disabled") {
                        binding.btnAction.isEnabled = false
                    } else {
                        binding.btnAction.isEnabled = true
                    }
                }
                // When missilebox is "hidden", both the grey panel and the info button are
                // removed.
                if (missile.missilebox != null && missile.missilebox == "hidden") {
                    binding.rlGrey.visibility = View.GONE
                    binding.btnInfo.visibility = View.GONE
                } else {
                    binding.rlGrey.visibility = View.VISIBLE
                    binding.btnInfo.visibility = View.VISIBLE
                }

            }
        }
        // Reached even when the missiles list is null or empty, so the layout then appears with
        // whatever text it already holds.
        binding.rlMain.visibility = View.VISIBLE
    }

    private fun goForAttack() {
        mActivity?.appToolbar?.timeInterval = 1
        val str_deviceid = mActivity!!.deviceId()
        // Build a scrambled token from two random slices of the device id
        val firstStart = Math.abs(random.nextInt() % (str_deviceid.length / 2))
        val secondStart = Math.abs(random.nextInt() % str_deviceid.length + 1)
        // For example, with a 16-character id and firstStart = 3, this takes characters 3..7. With
        // secondStart = 12, the next line takes characters 12..15.
        val firstPart = str_deviceid.substring(firstStart, str_deviceid.length / 2)
        val secondPart = str_deviceid.substring(secondStart, str_deviceid.length)
        val devise_id_rand = firstPart + secondPart
        // Current time in epoch milliseconds, sent as a decimal string.
        val time = Date().time.toString()
        // The session value is a fixed literal prefix followed by the sliced id.
        val session = "DEVICE_KEY_PREFIX$devise_id_rand"
        mListener?.showProgress()
        // missileId!! relies on the button handler having checked it is non-empty.
        val request = SocketRoutes.attackSent(targetId, missileId!!, "attack", touchedLat, touchedLong, time, session)
        socketManager.sendRequest(request, object : SocketManager.CallBack<String> {

            override fun onSuccess(result: String?) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    if (result != null) {
                        processAttackSentResult(result)
                    }
                }
            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    error.toast()
                }
            }

            override fun get_class(): Class<*> {
                return String::class.java
            }
        })

    }


    private fun processAttackSentResult(result: String?) {
        // A null reply stops here.
        var data = result ?: return
        // Captured before data can be replaced by an attack ID below.
        val isMulti = data == "multiple"
        // An empty reply labels the button "No Target" and opens the map with true as its second
        // argument.
        if (data.isEmpty() || data == "") {
            binding.btnAction.text = "No Target"
            mActivity!!.navigate(this@MissileDetailFragment, MapViewFragment.newInstance(null, true), true)
        } else {
            mListener?.showProgress()
            // Loads attacks with argument 1 on the IO scheduler and handles the result on the main
            // thread. The subscription is kept in disposable.
            disposable = (apiService.jsonAttacks(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        mListener?.hideProgress()
                        it?.run {

                            if (this.attacks != null && this.attacks.size > 0)
                                data = this.attacks[0].attackID

                            if (isMulti) {
                                mListener?.activityInstance?.navigate(this@MissileDetailFragment, MapViewFragment.newInstance(null, false), true)
                            } else {
                                mListener?.activityInstance?.navigate(this@MissileDetailFragment, MapViewFragment.newInstance(null, false), true)
                            }
                        }
                    }, {
                        // On failure, progress is hidden and the throwable's message is toasted
                        // when it has one.
                        mListener?.hideProgress()
                        it?.message?.toast()
                    }))
        }

    }

    /**
     * Exposes the same Random instance that goForAttack draws from.
     */
    fun getRandom(): Random {
        return random
    }


    /**
     * returns a random number
     */
    fun rand(from: Int, to: Int): Int {
        // The result runs from from to to minus 1, so rand(3, 7) returns 3, 4, 5 or 6. to must
        // exceed from, or nextInt throws IllegalArgumentException.
        return random.nextInt(to - from) + from
    }

    companion object {

        /**
         * Bundle keys shared by newInstance and onCreate.
         */
        private val ARG_MISSILE_ID = "param1"
        private val ARG_TARGET_ID = "param2"
        private val ARG_TOUCHED_LAT = "param3"
        private val ARG_TOUCHED_LONG = "param4"

        /**
         * All values are stored as nullable strings; the touched coordinates default to null when
         * the caller omits them.
         */
        fun newInstance(missileId: String?, targetID: String?, touchedLat: String? = null, touchedLong: String? = null): MissileDetailFragment {
            val fragment = MissileDetailFragment()
            val args = Bundle()
            args.putString(ARG_MISSILE_ID, missileId)
            args.putString(ARG_TARGET_ID, targetID)
            args.putString(ARG_TOUCHED_LAT, touchedLat)
            args.putString(ARG_TOUCHED_LONG, touchedLong)
            fragment.arguments = args
            return fragment
        }
    }


}
