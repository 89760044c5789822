/*
 * Shows one page of attacks in a RecyclerView and keeps their countdowns ticking. On resume, a
 * one-second handler loop starts and a socket request is sent for the page at the app's stored
 * latitude and longitude. Its reply is handled on the UI thread: it fills attacksList and a
 * parallel rank list of countdown strings, sets the toolbar's next button, and hands the list to
 * the adapter. The loop decrements rank in place and redraws the rows that changed, while
 * attackIds_ records shields the user has raised. Row callbacks open detail, missile, profile or
 * comment screens through the hosting activity, and goNext moves to the next page.
 */
package cynenia.missilewar.ui.attacks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.FragmentAttacksBinding
import cynenia.missilewar.interfaces.FragmentToFragmentInteractionListener
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.modal.Attack
import cynenia.missilewar.modal.AttacksModal
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.hq.HQFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.missiledetail.MissileDetailAlertDialogFragment
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import cynenia.missilewar.ui.profile.ProfileFragment
import cynenia.missilewar.ui.viewelements.AppToolbar
import cynenia.missilewar.utils.MyLogger

/**
 * The host activity must implement OnFragmentInteractionListener. Most navigation and toolbar
 * changes go through mListener, so once onDetach clears it those calls do nothing, while
 * initialize and fetchActivity throw.
 */
@Suppress("DEPRECATION")
class AttacksFragment : BaseFragment(), AttacksAdapter.InteractionListener, FragmentToFragmentInteractionListener {

    private var mParam2: String? = null
    /**
     * Last page received, null until the first reply; the click handlers read their position
     * arguments as indexes into this list.
     */
    var attacksList: List<Attack>? = null
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Created anew on each resume; the runnable reposts itself here every second until onPause
     * removes it.
     */
    var randomMainHandler: Handler? = null
    private val binding by fragmentBinding<FragmentAttacksBinding>(R.layout.fragment_attacks)
    var pageNo: String? = null
    /**
     * Countdown strings, one per attack in attacksList order; replaced on each reply and
     * decremented in place by randomRunnable.
     */
    var rank: MutableList<String>? = null
    /**
     * IDs of attacks the user has shielded; null until initialize first runs, then kept by later
     * initialize calls, so recorded shields survive a view rebuild.
     */
    var attackIds_: MutableList<String>? = null

    /**
     * Scratch value holding the last countdown parsed, either from a reply or from the latest
     * decrement in randomRunnable.
     */
    var cellText: Int = 0
    var attacksAdapter: AttacksAdapter? = null
    /**
     * Turned off when a row opens another screen and back on when the next reply is processed;
     * exposed through isItemClickEnabled.
     */
    var isItemClickEnable = true

    // Ticks once a second, counting down every positive entry in rank
    private val randomRunnable = Runnable {
        if (this.rank != null) {
            var changesDone = false

            var startPos = ArrayList<Int>()

            var c = 0
            while (c < this.rank!!.size) {
                if (!this.rank!![c].isEmpty()) {
                    // Non-empty entries must be integers, or toInt throws NumberFormatException;
                    // zero and negative values are left unchanged.
                    if (this.rank!![c].toInt() > 0) {

                        this.cellText = this.rank!![c].toInt() - 1
                        this.rank!![c] = String.format("%d", this.cellText)
                        startPos.add(c)
                        changesDone = true

                        // A countdown reached zero: ask the toolbar to refresh the map
                        if (cellText == 0) {
                            Log.d("Atacks Reloaded", "Attack Reloaded")
                            var toolbar: AppToolbar? = mListener?.activityInstance?.appToolbar
                            toolbar?.dothis="refreshmap"
                        }


                    }
                }
                c++
            }

            // The redraw starts at the first changed index and runs through the last one, so
            // every row that changed this tick is redrawn.
            if (changesDone) {
                if (attacksAdapter!=null) {
                    // For rank ["3", "", "1", "0"], one tick gives ["2", "", "0", "0"] and
                    // startPos [0, 2], so this calls notifyItemRangeChanged(0, 3), and index 2
                    // reaching zero sets the toolbar flag.
                    attacksAdapter?.notifyItemRangeChanged(
                        startPos.get(0),
                        startPos.last() - startPos.get(0) + 1
                    )
                }
            }


        }

        // Reposted even when rank is null, so the loop runs from resume until onPause removes it.
        this.randomMainHandler!!.postDelayed(getRandomRunnable(), 1000)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setArgsData()
    }
    /**
     * Reads the page number and second parameter stored by newInstance; without arguments both
     * fields keep their values.
     */
    fun setArgsData() {
        if (arguments != null) {
            pageNo = requireArguments().getString(ARG_PAGE_NO)
            mParam2 = requireArguments().getString(ARG_PARAM2)


        }
    }

    override fun bind(): View {
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the Attacks tab (no parent map) the toolbar's next button comes to this list.
        if (parentFragment == null) mListener?.registerActivityToFragmentInteractionListener(this)

        initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the next button that processPostponeResult may have shown for this page.
        mListener?.hideNextButtonFromToolbar()

    }


    /**
     * Either reattaches the adapter kept from an earlier call, when attackIds_ already exists, or
     * creates an empty adapter wired to this fragment; data arrives later through loadPostpone.
     * Called from onViewCreated and refresh, and the !! below needs an attached listener.
     */
    fun initialize() {
        mListener?.setStateOfXtraInfo(true)
        mListener?.activityInstance?.appToolbar?.timeInterval = 1
        mListener?.activityInstance?.alertShowing = false
        mActivity = mListener?.activityInstance

        binding.recycleViewAttacks.layoutManager =
            LinearLayoutManager(mListener!!.activityInstance)
        val animator = binding.recycleViewAttacks.itemAnimator as SimpleItemAnimator
        // With change animations off, the per-second range redraws rebind rows in place without a
        // crossfade.
        animator.supportsChangeAnimations = false

        if (attackIds_ != null) {
            binding.recycleViewAttacks.adapter = attacksAdapter

        } else {
            attackIds_ = ArrayList()
            attacksAdapter = AttacksAdapter(ArrayList<Attack>())
            binding.recycleViewAttacks.adapter = attacksAdapter
            attacksAdapter!!.setInteractionListener(this)
        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement OnFragmentInteractionListener fails with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            this.mListener = context
            mActivity = context.activityInstance
            mListener?.setStateOfXtraInfo(true)
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
    }

	override fun onDetach() {
		super.onDetach()
		this.mListener = null

	}
	/**
	 * Starts the countdown loop before requesting data, so ticks do nothing while rank is still
	 * null.
	 */
	override fun onResume() {
		super.onResume()
		createRandomHandlerTimer()

		mListener?.onAttacksFragmentStateChange(true)

		loadPostpone()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the view exists there is nothing to show or pause; onViewCreated loads it.
        if (view == null) return
        // Becoming visible replays onCreate, initialize and onResume through refresh; becoming
        // hidden stops the loop and reports the inactive state through onPause.
        if (isVisibleToUser) {
             var bundle = requireArguments()
            refresh(bundle)
        }else{
            this.onPause()
        }
    }

	override fun onPause() {
		super.onPause()

		// Removes the same runnable instance that createRandomHandlerTimer and the runnable itself
		// post, which stops the loop.
		this.randomMainHandler?.removeCallbacks(getRandomRunnable())

		mListener?.onAttacksFragmentStateChange(false)

	}

	private fun getRandomRunnable(): Runnable {
		return randomRunnable
	}


	/**
	 * Cancels any pending tick on the old handler before replacing it, so repeated resumes leave a
	 * single loop running; Handler() binds to the calling thread's Looper.
	 */
	private fun createRandomHandlerTimer() {

		if (this.randomMainHandler != null) {
			this.randomMainHandler!!.removeCallbacks(this.randomRunnable)
		}

		this.randomMainHandler = Handler()
		this.randomMainHandler!!.postDelayed(this.randomRunnable, 1000)
	}


    /**
     * A non-null result is processed on the UI thread, a null one is ignored, and an error shows
     * as a toast. Until the reply lands, the loop keeps counting down the previous rank values.
     */
    fun loadPostpone() {
        val jsonAttacks =
            SocketRoutes.jsonAttacks(App.instance.latitude, App.instance.longitude,pageNo)
        socketManager.sendRequest(jsonAttacks, object : SocketManager.CallBack<AttacksModal> {
            override fun get_class(): Class<*> {
                return AttacksModal::class.java
            }

            override fun onSuccess(result: AttacksModal?) {

                MyLogger.debugD("Attacks", "Socket Attacks reult $result")

                mActivity?.runOnUiThread {

                    if (result != null) {
                        processPostponeResult(result)

                    }

                }


            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread { toast(error) }

            }
        })

    }


    private fun processPostponeResult(result: AttacksModal) {

        // Re-enables the row clicks that onRecycleItemSelected turned off.
        isItemClickEnable=true
        attacksList = result.attacks
        // A fresh list, so countdowns from the previous page are dropped; it stays empty when the
        // reply has no attacks.
        rank = ArrayList()
        if (attacksList != null) {
            for (attack in attacksList!!) {
                rank!!.add(attack.countdown)
            }
        }


        if (result.attacks != null) {
            if (result.attacks!!.size > 0) {
                // The first attack's next field decides paging: "0" hides the next button and any
                // other value shows it. An empty list also hides it, and a null list leaves it as
                // it was.
                if (result.attacks!![0].next.equals("0")) {
                    mListener?.hideNextButtonFromToolbar()
                } else {
                    mListener?.showNextButtonInToolbar()
                }
            } else {
                mListener?.hideNextButtonFromToolbar()
            }

        }


        // Leaves cellText at the last non-blank countdown; for example, ["5", "", "2"] ends with
        // cellText 2.
        for (index in 0 until rank!!.size) {
            val countdown = rank!![index]
            if (!countdown.isBlank()) {
                cellText = countdown.toInt()
            }
        }

        // When the reply carries no attack list, the adapter keeps showing the previous rows.
        attacksList?.let {
            attacksAdapter?.notify(it)
        }

    }
    /**
     * Opens the en-route detail for attacksList[i]; i must be a valid index into a loaded list.
     */
    fun goToAttackEnRouteDetails(i:Int){
        val attack=attacksList!![i]

        (mListener?.activityInstance)?.navigate(this,AttackDetailEnRouteFragment.newInstance(attack.attackID,attack.targetID), true,attack.attackID+attack.targetID)
    }

	companion object {
		private val ARG_PAGE_NO = "param1"
		private val ARG_PARAM2 = "param2"

		/**
		 * pageNo may be null and goes unchanged into the socket request; goNext builds further
		 * pages from an attack's next value.
		 */
		fun newInstance(pageNo: String?, param2: String): AttacksFragment {
			val fragment = AttacksFragment()
			val args = Bundle()
			args.putString(ARG_PAGE_NO, pageNo)
			args.putString(ARG_PARAM2, param2)
			fragment.setArguments(args)
			return fragment
		}
	}

    fun goAttackDetail(i:Int){
        val attack=attacksList!![i]
        (mListener?.activityInstance)?.navigate(this,AttackDetailsFragment.newInstance(attack.attackID,attack.targetID), true,attack.attackID+attack.targetID)

    }
    /**
     * Opens the attack detail for row i after a 4000 ms delay, using a new Handler on the calling
     * thread.
     */
    fun goToVideo(i:Int){
        val attack=attacksList!![i]
        val attackId=attack.attackID

        Handler().postDelayed(Runnable {
            goAttackDetail(i)
        }, 4000)
    }


    override fun refreshAttacks() {
        loadPostpone()
    }

    /**
     * Replays creation, setup and resume on an existing instance. args reaches onCreate as its
     * saved state, while setArgsData still reads the fragment's own arguments.
     */
    override fun refresh(args: Bundle) {
        onCreate(args)
        initialize()

        onResume()
    }

    override fun goNext() {
        // Requires a non-empty attacksList, since the first attack's next page is opened: in the
        // parent map fragment's sheet, or on the Attacks tab.
        val attack = attacksList!![0]
        val frag = parentFragment as? MapViewFragment

        if (frag != null) frag.loadNextAttacks(attack)
        else mActivity?.navigate(this, newInstance(attack.next, ""), true, attack.next)

    }

    /**
     * Both getters throw until their lists exist: rank after the first processed reply, attackIds_
     * after initialize.
     */
    override fun getRanks(): MutableList<String> {
        return rank!!
    }

    override fun getAttackIds(): MutableList<String> {
        return attackIds_!!
    }


    /**
     * Only rows with a status and a non-empty ID react, and clicks then stay disabled until the
     * next reply. "en route" opens the en-route detail, "old" pages on through goNext, which reads
     * the first attack rather than this one, and any other status opens the plain detail screen.
     */
    override fun onRecycleItemSelected(position: Int) {
        val attack=attacksList?.get(position)
        if (attack != null) {
            val attackId=attack.attackID
            if (attack.attackStatus!=null&&attackId.isNotEmpty()) {
                isItemClickEnable = false
                if(attack.attackStatus.equals("en route")) {
                    (mListener?.activityInstance)?.navigate(
                        this,
                        AttackDetailEnRouteFragment.newInstance(attackId, attack.attackTarget,attack.textlabel,attack.showShield),
                        true,
                        attackId
                    )
                }else if(attack.attackStatus.equals("old")) {
                    goNext()

                }else{
                    (mListener?.activityInstance)?.navigate(
                        this,
                        AttackDetailsFragment.newInstance(attackId, attack.attackTarget,attack.attackAttacker,attack.textlabel),
                        true,
                        attackId
                    )
                }
            }
        }
    }

    /**
     * The shield is recorded in attackIds_ and its row redrawn right after the request is sent,
     * without waiting for the server.
     */
    override fun onUserShield(attack: Attack,position:Int) {
        val attackId = attack.attackID
        val apiName =
            SocketRoutes.userShield(attackId, attack.attackTarget, attack.showShield)
        // The server reply is ignored; an error takes back the shield recorded below.
        socketManager.sendRequest(apiName, object : SocketManager.CallBack<String> {

            override fun get_class(): Class<*> {
                return String::class.java
            }

            override fun onSuccess(result: String?) {
            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    attackIds_?.remove(attackId)
                    attacksAdapter?.notifyItemChanged(position)
                    toast(error)
                }
            }
        })
        attackIds_?.add(attackId)
        attacksAdapter?.notifyItemChanged(position)
    }
    override fun onMissileSelectClick(attack: Attack,position:Int){

        (mListener?.activityInstance)?.navigate(this,MissileListFragment.newInstance(attack.p_ID,null,null), true,attack.p_ID)

    }
    override fun onPlayerClicked(attack: Attack,position:Int){

        (mListener?.activityInstance)?.navigate(this,ProfileFragment.newInstance(attack.p_ID,"") , true, attack.p_ID)

    }
    /**
     * Shown through childFragmentManager, so the dialog belongs to this fragment.
     */
    override fun onAttackImageClicked(attack: Attack,position:Int){
         MissileDetailAlertDialogFragment(attack).show(childFragmentManager, "MissileDetailAlertDialogFragment")

    }

    /**
     * Opens the HQ screen on "resp_cat" for this attack.
     */
    override fun onCommentClicked(attack: Attack,position:Int){

        (mListener?.activityInstance)?.navigate(this, HQFragment.newInstance("resp_cat", attackId = attack.attackID), true,"resp_cat"+attack.attackID)
    }
    /**
     * Throws once onDetach has cleared mListener.
     */
    override fun fetchActivity(): Activity {
        return mListener!!.activityInstance
    }

    override fun isItemClickEnabled(): Boolean {
        return isItemClickEnable
    }
}
