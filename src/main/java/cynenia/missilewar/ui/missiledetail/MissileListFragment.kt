/*
 * Shows a list of missiles for a chosen target and lets the user either open a missile's detail
 * page or launch an attack with it. The target id and optional touched coordinates arrive as
 * fragment arguments, are copied into fields by onCreate, and are sent with the app's current
 * location over the socket to fetch the list, whose first entry also fills the header texts.
 * Tapping a row's image opens the detail fragment; tapping elsewhere, after a debounce, sends an
 * attack request carrying a token built from the device id. The attack reply decides the route:
 * straight to the map when empty, otherwise to the map after loading attacks from the API service.
 */
package cynenia.missilewar.ui.missiledetail

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.FragmentMissileListBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.interfaces.OnRecycleItemClickListener
import cynenia.missilewar.modal.Missile
import cynenia.missilewar.modal.MissileModal
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.ui.MissileActivity
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.security.SecureRandom
import java.util.Date
import java.util.Random

/**
 * Bundle keys shared by newInstance and onCreate; each value round-trips only because both use the
 * same key.
 */
private const val ARG_TARGET_ID = "param1"
private const val ARG_TOUCHED_LAT = "param2"
private const val ARG_TOUCHED_LONG = "param3"

class MissileListFragment : BaseFragment(), OnRecycleItemClickListener<Missile> {
  var missileListAdapter: MissileListAdapter? = null
  private var mLastClickTime: Long = 0

  private var targetId: String? = null
  var touchedLat: String? = null
  var touchedLong: String? = null
  private var mListener: OnFragmentInteractionListener? = null

  companion object {
    /**
     * Kept in the companion object, so the last fetched list outlives any single fragment and
     * seeds the adapter of the next instance before its own fetch returns.
     */
    private var missileList = listOf<Missile>()
    /**
     * The touched coordinates default to null, and the fetch and attack requests then pass null
     * for them.
     */
    fun newInstance(targetID: String?, touchedLat: String? = null, touchedLong: String? = null) =
      MissileListFragment().apply {
        arguments = Bundle().apply {
          putString(ARG_TARGET_ID, targetID)
          putString(ARG_TOUCHED_LAT, touchedLat)
          putString(ARG_TOUCHED_LONG, touchedLong)
        }
      }
  }

  /**
   * Each time the page becomes visible once its view exists, arguments are re-read and a fresh
   * fetch is started. This is in addition to the fetch from onViewCreated.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser && view != null) {
      // onCreate is reused here to re-read the argument bundle into the fields, so the fetch that
      // follows uses the current arguments.
      onCreate(arguments)
      initialize()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Fields are read only when a bundle exists; without one they keep their previous values,
    // which are null on a fresh instance.
    arguments?.let {
      targetId = requireArguments().getString(ARG_TARGET_ID)
      touchedLat = requireArguments().getString(ARG_TOUCHED_LAT)
      touchedLong = requireArguments().getString(ARG_TOUCHED_LONG)
    }
  }

  override fun bind(): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreate(arguments)
        // The adapter starts with the shared companion list, empty on first launch, until the
        // fetch started by initialize replaces it; mActivity is set earlier, in onAttach.
        missileListAdapter = MissileListAdapter(missileList, mActivity!!)
        binding.recycleMissileList?.layoutManager = LinearLayoutManager(mActivity!!)
        binding.recycleMissileList?.adapter = missileListAdapter
        initialize()
    }

    private val binding: FragmentMissileListBinding by fragmentBinding(R.layout.fragment_missile_list)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener makes attach fail at once; the activity is
        // also cast to MissileActivity, which the toolbar and navigation calls below rely on.
        if (context is OnFragmentInteractionListener) {
            mListener = context
            mListener?.hideNextButtonFromToolbar()
            mActivity = activity as MissileActivity
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // With the listener cleared, late socket or Rx callbacks skip their progress and
        // navigation calls.
        mListener = null
    }

    private fun initialize() {
        mActivity!!.alertShowing = false
        // The toolbar interval is set to 1 before every fetch; goForAttack sets it again before
        // sending.
        mActivity!!.appToolbar.timeInterval = 1
        fetchFromApi()
    }

    private fun fetchFromApi() {
        val latitude = App.instance.latitude
        val longitude = App.instance.longitude
        mListener?.showProgress()
        val missileUrl = SocketRoutes.jsonMissile(
          null,
          targetId,
          latitude,
          longitude,
          touchedLat,
          touchedLong
        )
        socketManager.sendRequest(missileUrl, object : SocketManager.CallBack<MissileModal> {
            override fun get_class() = MissileModal::class.java

            override fun onSuccess(result: MissileModal?) {
                // Socket callbacks may arrive off the main thread, so UI work is posted to the
                // activity's UI thread; with a null activity nothing runs, not even hideProgress.
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    result?.let {
                        processMissileResult(it)
                    }
                }
            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    toast(error)
                }
            }
        })
    }

    private fun processMissileResult(result: MissileModal) {
        // A response without a missile list throws here.
        missileList = result.missiles!!
        // The header texts come from the first missile; an empty list clears them.
        val first = missileList.firstOrNull()
        binding.txtTopDesc1?.text = first?.topDesc1
        binding.txtTopDesc2?.text = first?.topDesc2
        binding.txtTopDesc3?.text = first?.topDesc3
        binding.txtTopDesc4?.text = first?.topDesc4
        binding.txtTopDesc5?.text = first?.topDesc5
        missileListAdapter?.updateList(missileList)
        missileListAdapter?.setOnItemClickListener(this)
    }

    override fun OnItemClicked(recycleView: RecyclerView, postion: Int, item: Missile, tag: String) {
        // The tag tells which part of the row was tapped: "image" opens the detail page, and any
        // other tag starts an attack.
        if (tag == "image") {
            mActivity!!.navigate(
                this,
                MissileDetailFragment.newInstance(
                    item.missileID,
                    targetId,
                    touchedLat,
                    touchedLong
                ), true
            )
        } else {
            // Taps within 800 ms of the previous non-image tap are ignored; since mLastClickTime
            // is updated on every such tap, taps at 0, 500 and 1000 ms fire only once, at 0.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 800 && item.missileID != null) {
                if (item.missileID!!.isNotEmpty()) {
                    goForAttack(item.missileID!!)
                }
            }
            mLastClickTime = SystemClock.elapsedRealtime()
        }
    }

    private fun goForAttack(missileId: String) {
        mActivity?.appToolbar?.timeInterval = 1

        // Token built from two random slices of the device id
        val deviceId = mActivity!!.deviceId()
        // The device id needs at least two characters, because length / 2 is the divisor; for 16
        // characters start1 is 0..7 and the first slice runs from it to index 8.
        val start1: Int = Math.abs(random.nextInt() % (deviceId.length / 2))
        val end1 = deviceId.length
        val end: Int = end1 / 2
        // For 16 characters the remainder lies in -15..15, so start2 is 0..16 and the second slice
        // may be empty; a remainder of -5 gives start2 4 and characters 4..15.
        val start2: Int = Math.abs(random.nextInt() % deviceId.length + 1)
        val firstPart = deviceId.substring(start1, end)
        val secondPart = deviceId.substring(start2, end1)
        var deviceIdCode = firstPart + secondPart
        // Epoch time in milliseconds as a decimal string, sent with the attack request.
        val timeStamp = Date().time.toString()
        mListener?.showProgress()
        // The session value is a fixed prefix followed by the two slices.
        val session = "ATTACK_TOKEN_PREFIX_PLACEHOLDER" + deviceIdCode
        val sentAttackUrl = SocketRoutes.attackSent(
            targetId, missileId, "attack", touchedLat, touchedLong, timeStamp, session
        )
        socketManager.sendRequest(sentAttackUrl, object : SocketManager.CallBack<String> {
            override fun get_class() = String::class.java
            override fun onSuccess(result: String?) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    result?.let {
                        processAttackSentResult(it)
                    }
                }
            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    toast(error)
                }
            }
        })
    }


    val random: Random = SecureRandom()

    fun rand(from: Int, to: Int): Int {
        // Returns a value from from inclusive up to to exclusive; to must be greater than from, or
        // nextInt throws.
        return random.nextInt(to - from) + from
    }

    private fun processAttackSentResult(result: String?) {
        if (result == null) return
        var attackId = result
        // Checked before attackId can be replaced by a fetched attack's id below.
        val isMultipleAttackSent = attackId == "multiple"
        // An empty reply sends the user straight to the map with true, without loading attacks.
        if (attackId.isEmpty() || attackId == "") {
            mActivity!!.navigate(
                this,
                MapViewFragment.newInstance(
                    null,
                    true
                ), true
            )
        } else {
            mListener?.showProgress()
            // Loads attacks with argument 1 on the IO scheduler and handles the reply on the main
            // thread; the subscription is stored in disposable.
            disposable = apiService.jsonAttacks(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ attacksModal ->
                    mListener?.hideProgress()
                    if (attacksModal != null) {
                        val attacks = attacksModal.attacks
                        // The first attack's id, if any, overwrites attackId, but the navigation
                        // that follows passes only null and false to the map fragment.
                        if (attacks != null && attacks.size > 0) {
                            attackId = attacks.get(0).attackID
                        }

                        if (isMultipleAttackSent) {
                            mListener?.activityInstance?.navigate(
                                this, MapViewFragment.newInstance(null, false), true
                            )
                        } else {
                            mListener?.activityInstance?.navigate(
                                this, MapViewFragment.newInstance(null, false), true
                            )
                        }
                    }
                }, { error ->
                    mListener?.hideProgress()
                    // An error with no message only hides the progress indicator and shows no
                    // toast.
                    error?.message?.let {
                        toast(it)
                    }
                })
        }
    }
}
