/*
 * Shows incoming attacks in a sky view that turns with the map bearing, and counts their
 * countdowns down once per second. onViewCreated sends a socket request through loadPostpone. The
 * response is handled on the UI thread, filtered into attacksList and passed to SkyView. A Handler
 * runnable then lowers each countdown every second, redraws and posts itself again. Bearing
 * broadcasts and the sky listener run only between onResume and onPause, and onPause and
 * onDestroyView stop the tick.
 */
package cynenia.missilewar.ui.sky

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.myapplication2.SkyView
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.Constants
import cynenia.missilewar.constants.toast
import cynenia.missilewar.constants.vibrate
import cynenia.missilewar.databinding.FragmentSkyBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.modal.Attack
import cynenia.missilewar.modal.AttacksModal
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.ui.base.BaseFragment

class SkyFragment : BaseFragment() {

  private val binding by fragmentBinding<FragmentSkyBinding>(R.layout.fragment_sky)
  override fun bind(): View {
    return binding.root
  }

  private var mListener: OnFragmentInteractionListener? = null
  /**
   * Drives the one-second countdown tick. It stays null until the first tick is scheduled, and
   * each createRandomHandlerTimer call replaces it.
   */
  private var randomMainHandler: Handler? = null
  /**
   * Holds attacks that have both sky coordinates and a countdown other than empty or "0". It stays
   * null until a response arrives, and onResume checks it to decide whether to restart the tick.
   */
  var attacksList: MutableList<Attack>? = null

  /**
   * The host must implement the listener. The fragment is handed to the activity as its fragment
   * listener, which is how refresh, refreshAttacks, missileHit and killedByAttacker can reach it.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is OnFragmentInteractionListener) {
      mListener = context

      mListener?.activityInstance?.mActivityToFragListener = this
      mActivity = mListener?.activityInstance
      mListener?.setStateOfXtraInfo(true)
    } else {
      throw RuntimeException(
        requireContext().toString() + " must implement OnFragmentInteractionListener"
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mActivity = mListener?.activityInstance
    // Keeps the screen on while the sky is shown; onDestroyView clears the flag again.
    mActivity?.window?.addFlags(
      WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    )
    mActivity?.mActivityToFragListener = this
    mListener?.activityInstance?.appToolbar?.timeInterval = 1

    loadPostpone()
  }


  override fun onDestroyView() {
    super.onDestroyView()
    removeRandomHandlerTimer()
    mActivity?.window?.clearFlags(
      WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    )
  }

  override fun onResume() {
    super.onResume()
    // This is paired with the unregister in onPause, so the receiver and sky listener run only
    // while the fragment is resumed. The tick timer that onPause stops starts again once a
    // result has come.
    mRegisterBearingReceiver()
    binding.skyView?.registerListener()
    if (attacksList != null) createRandomHandlerTimer()
  }

  override fun onPause() {
    super.onPause()
    mUnRegisterBearingReceiver()
    binding.skyView?.unRegisterListener()

    removeRandomHandlerTimer()
  }


  fun mRegisterBearingReceiver() {

    LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
      bearingBroadCastReceiver,
      IntentFilter(Constants.KEY_BROADCART_MAP_BEARING_CHANGED)
    )
  }

  /**
   * Broadcast to hear from Map
   */
  val bearingBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
      // A missing extra gives a bearing of 0. The label truncates it to an integer, so 123.9 shows
      // as 123.
      override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
          val bearing = it.getFloatExtra(Constants.KEY_BEARING, 0f)
          binding.skyView?.setBearing(bearing)

          binding.bearingTXT.text = bearing.toInt().toString()
        }

      }
    }


  /**
   * To Stop receiving bearing update from Map to Sky
   */
  fun mUnRegisterBearingReceiver() {
    LocalBroadcastManager.getInstance(requireActivity())
      .unregisterReceiver(bearingBroadCastReceiver)
  }

  private fun createRandomHandlerTimer() {
    // Removing the pending runnable first keeps a single tick chain. Without it, two chains would
    // each post the runnable, and countdowns would drop twice per second.
    removeRandomHandlerTimer()

    // The no-argument Handler binds to the calling thread's looper. Here that is the main thread,
    // since calls come from lifecycle methods and runOnUiThread.
    randomMainHandler = Handler()
    randomMainHandler!!.postDelayed(randomRunnable, 1000)

    mListener?.activityInstance?.appToolbar?.timeInterval = 1
  }

  private fun removeRandomHandlerTimer() {
    randomMainHandler?.removeCallbacks(randomRunnable)
  }

  private val randomRunnable = Runnable { updateAttackList() }
  /**
   * Each tick parses every non-empty countdown as an integer and lowers it by one, stopping at 0,
   * so "3" becomes "2". The list is then redrawn and the runnable posts itself again, until
   * removeRandomHandlerTimer cancels it.
   */
  fun updateAttackList() {
    attacksList?.forEach { attack ->

      var countDown = attack.countdown
      if (countDown.isEmpty()) return@forEach

      val countDownInt = countDown.toInt()

      if (countDownInt > 0) {
        attack.countdown = "${countDownInt - 1}"
      }
    }

    attacksList?.let { binding.skyView?.refresh(it) }
    randomMainHandler!!.postDelayed(randomRunnable, 1000)
  }

  fun loadPostpone() {
    // Asks for the attacks around the app's current latitude and longitude.
    val socketRequest = SocketRoutes.jsonAttacks(
      App.instance.latitude,
      App.instance.longitude,
      "",
      "abm"
    )

    socketManager.sendRequest(
      socketRequest,
      object : SocketManager.CallBack<AttacksModal?> {
        override fun get_class(): Class<*> =
          AttacksModal::class.java

        override fun onSuccess(result: AttacksModal?) {
          // The binding touches views, so the result is handled on the UI thread, and only while
          // the view still exists.
          mActivity!!.runOnUiThread {
            if (result != null && view != null) {

              processPostponeResult(result)

            }
          }
        }

        override fun onError(error: String) {
          // Shows the error text as a toast on the UI thread.
          mActivity!!.runOnUiThread { toast(error) }
        }
      })
  }


  private fun processPostponeResult(result: AttacksModal) {
    // A countdown of "0" or "", or an empty coordinate, drops the attack from the ticking list.
    attacksList = result.attacks.filter {
      it.abmXAxis?.isNotEmpty() == true &&
              it.abmYAxis?.isNotEmpty() == true &&
              it.countdown.isNotEmpty() &&
              it.countdown != "0"
    }.toMutableList()


    // The check uses the full response list, not the filtered one. An empty response stops the
    // tick and clears the drawn attacks.
    if (result.attacks.size > 0) {
      createRandomHandlerTimer()
    } else {
      removeRandomHandlerTimer()
      binding.skyView.refresh(arrayListOf())
    }

    // SkyView gets the full response list. When it reports an interaction, that attack is removed
    // from attacksList by equality, so it stops ticking.
    binding.skyView?.updateAttacks(result.attacks, object : SkyView.InteractionListener {
      override fun onInteract(attack: Attack) {
        if (attack == null) return
        attacksList?.remove(attack)
      }
    })
  }


  override fun refresh(args: Bundle) {
    // Registers this fragment again as the activity's fragment listener.
    mActivity?.mActivityToFragListener = this
    mListener?.activityInstance?.appToolbar?.timeInterval = 1

  }

  /**
   * Fetches the attacks again; the new response replaces attacksList.
   */
  override fun refreshAttacks() {
    loadPostpone()
  }

  /**
   * Vibrates, then plays the hit_flash frame animation on the explosion image.
   */
  override fun missileHit() {
    super.missileHit()

    activity?.let { act ->

      act.vibrate()

      binding.imgMissileHitExplosion.isVisible = true

      val explosionImg = binding.imgMissileHitExplosion

      explosionImg.setBackgroundResource(R.drawable.hit_flash)

      val frameAnimation = explosionImg.background as AnimationDrawable

      frameAnimation.start()

      // Hides the image after a fixed 800 ms, however long the animation runs.
      Handler(Looper.getMainLooper()).postDelayed({
        binding.imgMissileHitExplosion.clearAnimation()
        binding.imgMissileHitExplosion.isVisible = false
      }, 800)

    }
  }

  override fun killedByAttacker() {
    // Clears the drawn attacks by refreshing with an empty list.
    binding.skyView?.refresh(arrayListOf())
  }

  companion object {
    private const val ARG_PAGE_NO = "param1"
    private const val ARG_PARAM2 = "param2"

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    fun newInstance(): SkyFragment {
      val fragment = SkyFragment()
      val args = Bundle()
      fragment.arguments = args
      return fragment
    }
  }

}
