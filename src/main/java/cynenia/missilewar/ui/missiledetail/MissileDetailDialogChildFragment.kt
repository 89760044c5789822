/*
 * Shows one missile's details inside a dialog page and can send an attack request for it. The
 * factory stores a missile id, a target id and optional touched coordinates in the arguments, and
 * onCreate copies them into fields. onViewCreated, and later each visible hint once a view exists,
 * runs initialize, which wires the buttons and asks the socket for the missile. The reply fills
 * the layout through processMissileResult. goForAttack sends an attack over the socket, and a
 * non-empty reply leads to a REST fetch of attacks and a move to the map.
 */
package cynenia.missilewar.ui.missiledetail

import android.content.Context
import android.os.Bundle
import android.view.View
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.constants.loadImage
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.FragmentMissileDetailDialogBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.modal.MissileModal
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.instructions.InstructionsFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.viewelements.AppToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Random
import kotlin.math.abs

class MissileDetailDialogChildFragment : BaseFragment() {
    private val binding: FragmentMissileDetailDialogBinding by fragmentBinding(R.layout.fragment_missile_detail_dialog)
    /**
     * Set in onAttach and cleared in onDetach, so every callback reaches the host through safe
     * calls and does nothing once the fragment is detached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Invoked by the close button when a parent has set it; when it is null, tapping close does
     * nothing.
     */
    var onClose: (() -> Unit)? = null
    private var fragmentMissileDetailBinding: FragmentMissileDetailDialogBinding? = null
    private var missileId: String? = null
    private var targetId: String? = null
    private var touchedLat: String? = null
    private var touchedLong: String? = null
    private var mLastClickTime = 0L
    /**
     * Shared by goForAttack for the device-id slices and by rand.
     */
    val random = Random()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentMissileDetailBinding = binding

        // The missile id has to be present before loadMissileDetails runs, because that method
        // dereferences it with !!.
        if (arguments != null) {
            missileId = requireArguments().getString(ARG_MISSILE_ID)
            targetId = requireArguments().getString(ARG_TARGET_ID)
            touchedLat = requireArguments().getString(ARG_TOUCHED_LAT)
            touchedLong = requireArguments().getString(ARG_TOUCHED_LONG)
        }
    }

    /**
     * Each time the page becomes visible once its view exists, the arguments are read again and the
     * details are fetched from the socket again; before that, onViewCreated fetches them.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            onCreate(arguments)
            initialize()
        }
    }

    override fun bind(): View = binding.root

    /**
     * The arguments bundle is passed in as the saved state, so this call only reads the four
     * argument strings into the fields again before the first fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreate(arguments)
        initialize()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attach fail at once. The !! also
        // throws when the listener returns no activity instance.
        if (context is OnFragmentInteractionListener) {
            mListener = context
            mListener?.hideNextButtonFromToolbar()
            mActivity = mListener?.activityInstance!!
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    private fun initialize() {
        // The toolbar time interval is set to 1 and the activity's alert flag is cleared each time
        // the details are loaded.
        val appToolbar: AppToolbar? = mListener?.activityInstance?.appToolbar

        appToolbar?.timeInterval = 1
        mListener?.activityInstance?.alertShowing = false
        binding.apply {
            // The whole panel stays hidden until processMissileResult has filled it, so a
            // half-filled layout is never shown.
            rlMain.visibility = View.GONE
            btnInfo.setOnClickListener {
                animateAlpha(it)
                mActivity!!.navigate(this@MissileDetailDialogChildFragment, InstructionsFragment.newInstance("one_quest", "11"), true)
            }
            btnClose.setOnClickListener {
                onClose?.invoke()
            }
        }
        loadMissileDetails()
    }

    /**
     * The request carries the app's current position and the fragment's ids and touched
     * coordinates. Both callbacks post back to the UI thread through mActivity; if that is null,
     * the progress indicator is not hidden and no toast appears.
     */
    private fun loadMissileDetails() {
        val latitude = App.instance.latitude
        val longitude = App.instance.longitude
        mListener?.showProgress()
        socketManager.sendRequest(
            message = SocketRoutes.jsonMissile(missileId!!, targetId, latitude, longitude, touchedLat, touchedLong),
            callBack = object : SocketManager.CallBack<MissileModal> {
                override fun get_class(): Class<*> =
                    MissileModal::class.java

                override fun onSuccess(result: MissileModal?) {
                    mActivity?.runOnUiThread {
                        mListener?.hideProgress()
                        // A null result only hides the progress indicator, and the panel stays
                        // hidden.
                        result?.let { processMissileResult(it) }
                    }
                }

                override fun onError(error: String) {
                    mActivity?.runOnUiThread {
                        mListener?.hideProgress()
                        error.toast()
                    }
                }
            }
        )
    }

    private fun processMissileResult(result: MissileModal) {
        result.missiles?.let {
            // Only the first missile in the list is shown. An empty or null list still leads to
            // the panel being made visible with whatever text the views already hold.
            if (it.size > 0) {
                val missile = it[0]
                binding.apply {
                    txtMissileName.text = missile.missileNameDetail
                    // Literal backslash-n sequences from the server text are removed, and one real
                    // newline is put in front of the description.
                    txtMissileDesc.text = "\n${missile.missileDescription.replace("\\n", "")}"
                    txtSelfBlast.text = missile.selfBlastNotice
                    // An image is loaded only when its name has at least two characters; the name
                    // is mapped to a raw drawable id first.
                    if (missile.missileImage != null && missile.missileImage.length > 1) {
                        val drawableFromRaw: Int = missile.missileImage.getDrawableFromRaw()
                        mActivity!!.loadImage(drawableFromRaw, imgMissile)
                    }
                    if (missile.missileImage2 != null && missile.missileImage2.length > 1) {
                        val drawableFromRaw2: Int = missile.missileImage2.getDrawableFromRaw()
                        mActivity!!.loadImage(drawableFromRaw2, imgMissile3)
                    }
                    txtBox1.text = missile.box1
                    txtBox2.text = missile.box2
                    txtBox3.text = missile.box3
                    txtBox7.text = missile.box7
                    txtBox8.text = missile.box8
                    txtBox9.text = missile.box9
                    txtBox12.text = ""

                    // A missilebox value of exactly "hidden" hides the grey panel and the info
                    // button; any other value, including null, shows both.
                    if (missile.missilebox == "hidden") {
                        rlGrey.visibility = View.GONE
                        btnInfo.visibility = View.GONE
                    } else {
                        rlGrey.visibility = View.VISIBLE
                        btnInfo.visibility = View.VISIBLE
                    }
                }
            }
        }
        binding.rlMain.visibility = View.VISIBLE
    }

    /**
     * Sends the attack over the socket together with the touched coordinates, the current time in
     * milliseconds and a code made from two random slices of the device id.
     */
    private fun goForAttack() {
        val appToolbar: AppToolbar? = mActivity?.appToolbar
        appToolbar?.timeInterval = 1

        // Request code built from two random slices of the device id
        val id: String = mActivity!!.deviceId()
        // Example with a 16-character id: a draw of 13 gives 13 % 8 = 5, so firstPart is
        // characters 5 to 7. A draw of -20 gives -20 % 16 + 1 = -3, and abs makes it 3, so
        // secondPart is characters 3 to 15.
        val firstStart = abs(random.nextInt() % (id.length / 2))
        // The +1 is applied after the remainder, so abs always yields a start from 0 to id.length,
        // and substring accepts every value in that range.
        val secondStart = abs(random.nextInt() % id.length + 1)

        val firstPart = id.substring(firstStart, id.length / 2)
        val secondPart = id.substring(secondStart, id.length)
        val builder = java.lang.StringBuilder()
        val deviceIDCode = builder.append(firstPart).append(secondPart).toString()
        val timeStamp: String = System.currentTimeMillis().toString()
        mListener?.showProgress()
        socketManager.sendRequest(
            message = SocketRoutes.attackSent(targetId, missileId!!, "attack", touchedLat, touchedLong, timeStamp, "YOUR_ATTACK_KEY$deviceIDCode"),
            callBack = object : SocketManager.CallBack<String> {
                override fun get_class(): Class<*> =
                    String::class.java

                override fun onSuccess(result: String?) {
                    mActivity?.runOnUiThread {
                        mListener?.hideProgress()
                        result?.let { processAttackSentResult(it) }
                    }
                }

                override fun onError(error: String) {
                    mActivity?.runOnUiThread {
                        mListener?.hideProgress()
                        error.toast()
                    }
                }
            }
        )
    }

    /**
     * Returns a value from from up to to - 1, for example from 3 to 6 for rand(3, 7).
     * Random.nextInt throws IllegalArgumentException unless to is greater than from.
     */
    fun rand(from: Int, to: Int): Int {
        return random.nextInt(to - from) + from
    }

    /**
     * An empty reply goes straight back to the map with true as the second argument. Any other
     * reply loads the first page of attacks and then opens the map with false.
     */
    private fun processAttackSentResult(result: String) {
        var attackId: String? = result
        val isMultiple = result == "multiple"

        if (result.isEmpty() || result == "") {
            mActivity!!.navigate(this, MapViewFragment.newInstance(null, true), true)
        } else {
            mListener?.showProgress()
            // The subscription is kept in the inherited disposable field, and the results are
            // observed on the main thread, so the views can be touched directly in both handlers.
            disposable = (
                apiService.jsonAttacks(1).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        mListener?.hideProgress()
                        response?.let { responseModal ->
                            if (responseModal.attacks != null && responseModal.attacks.size > 0) {
                                // attackId takes the first attack's id when the list has entries;
                                // otherwise it keeps the raw socket reply.
                                attackId = responseModal.attacks[0].attackID
                            }
                            if (isMultiple) {
                                mListener?.activityInstance?.navigate(this, MapViewFragment.newInstance(null, false), true)
                            } else {
                                mListener?.activityInstance?.navigate(this, MapViewFragment.newInstance(null, false), true)
                            }
                        }
                    }, { error ->
                        mListener?.hideProgress()
                        // An error without a message only hides the progress indicator and shows
                        // no toast.
                        error?.message?.let {
                            it.toast()
                        }
                    })
            )
        }
    }

    companion object {
        private const val ARG_MISSILE_ID = "param1"
        private const val ARG_TARGET_ID = "param2"
        private const val ARG_TOUCHED_LAT = "param3"
        private const val ARG_TOUCHED_LONG = "param4"

        /**
         * Every value may be null, and the touched coordinates default to null, so they are stored
         * as null strings in the bundle.
         */
        fun newInstance(missileId: String?, targetID: String?, touchedLat: String? = null, touchedLong: String? = null) =
            MissileDetailDialogChildFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MISSILE_ID, missileId)
                    putString(ARG_TARGET_ID, targetID)
                    putString(ARG_TOUCHED_LAT, touchedLat)
                    putString(ARG_TOUCHED_LONG, touchedLong)
                }
            }
    }
}
