/*
 * Shows an attack whose missile is still in flight, and keeps the screen updated until the
 * countdown ends. loadData sends the attack id and the device's position over the socket, and
 * processDetailResult fills the views from the first detail of the reply, stores it, and starts
 * three Handler runnables. videoTimerRunnable moves on to AttackDetailsFragment when the countdown
 * runs out, randomTimerRunnable shows the seconds left, and updateDistTimerRunnable recalculates
 * the distance and compass angle every second. Button taps act after a 500 ms delay. The bunker
 * button either opens the missile list or sends bunkURL, whose reply setBunkerValues applies.
 * onPause removes the runnables and onResume fetches the details again.
 */
package cynenia.missilewar.ui.attacks

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.constants.loadImage
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.FragmentMissileEnrouteBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.modal.AttackDetail
import cynenia.missilewar.modal.AttackDetailModal
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.missiledetail.MissileDetailFragment
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import cynenia.missilewar.ui.profile.ProfileFragment

/**
 * The hosting context must implement OnFragmentInteractionListener (onAttach throws otherwise);
 * navigation, progress display and toolbar state all go through that listener's activityInstance.
 */
class AttackDetailEnRouteFragment : BaseFragment() {
    var rotate: Float = 0f
    var distanceM: Float = 0f
    /**
     * Holds the last computed distance in whatever unit is being shown: feet or miles in imperial
     * mode, metres or kilometres in metric mode.
     */
    var distanceFeet: Float = 0f
    /**
     * Compass bearing in degrees, 0 up to 360, from getHeadingForDirectionFromCoordinate.
     */
    var bearing2: Float = 0f
    /**
     * Set to 1 when the device is within half the blast radius in the typed imperial case, which
     * reverses the compass direction; otherwise 0.
     */
    var hemi: Int = 0
    private var attackId: String? = null
    private var targetId: String? = null
    private var XAttack_Desc: String? = null
    /**
     * Null until the first successful reply; only element 0 is ever read. Being non-null is what
     * makes onResume fetch again and lets the navigation helpers act.
     */
    private var attackDetailsList: List<AttackDetail>? = null
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * The attack button opens the missile list only when this is "yes"; any other value goes to
     * the bunker path.
     */
    private var attVar: String? = null
    private var Dist: String? = null
    /**
     * Socket route for leaving or entering the bunker, replaced by each detail or bunker reply;
     * hitBunkerUrl does nothing while it is null.
     */
    private var bunkURL: String? = null
    private var showShield: String? = null
    /**
     * Milliseconds left on the countdown. It is set from each reply and lowered by 1000 on each
     * randomTimer tick.
     */
    var countdownMillis: Int = 0
    /**
     * Each Handler uses the looper of the thread that builds the fragment. Each one carries only
     * its own runnable, so removeCallbacks on it clears that loop.
     */
    val videoTimer = Handler()
    val randomTimer = Handler()
    val updateDistTimer = Handler()

    private val binding: FragmentMissileEnrouteBinding by fragmentBinding(R.layout.fragment_missile_enroute)

    override fun bind(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            attackId = requireArguments().getString(ARG_ATTACK_ID)
            targetId = requireArguments().getString(ARG_TARGET_ID)
            showShield = requireArguments().getString(ARG_SHOWSHIELD)
            XAttack_Desc = requireArguments().getString(ARG_XAttack_Desc)
        }

    }

    /**
     * Becoming visible re-reads the arguments, blanks the views and fetches again. Becoming hidden
     * stops the timers through onPause.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the view exists there is nothing to show or pause; onViewCreated loads it.
        if (view == null) return
        if (isVisibleToUser) {
            onCreate(arguments)
            clearValues()
            loadData()
        } else {
            // Calls onPause directly so the three runnables stop, even though the fragment itself
            // is not paused.
            onPause()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the keep-screen-on flag added in onViewCreated, so it lasts only while this view
        // exists.
        mActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the display awake while the countdown and distance are live.
        mActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mListener?.hideNextButtonFromToolbar()
        mListener?.activityInstance?.mActivityToFragListener = this
        // Blanks every field so nothing stale shows before the first reply arrives.
        clearValues()

        // Each button acts 500 ms after the tap, through a new one-off Handler. These handlers are
        // not among the three that onPause clears.
        binding.txtAttackBtn.setOnClickListener {
            Handler().postDelayed({

                handleAttackBtnClick()
            }, 500)
        }

        binding.txtTargetBtn.setOnClickListener {
            Handler().postDelayed({
                goToProfile()
            }, 500)
        }
        binding.imgAvatar2AndFindbtn.setOnClickListener {
            // The mist background marks the press during the delay and is removed just before the
            // map opens.
            binding.llFind.setBackgroundResource(R.drawable.mist)
            Handler().postDelayed({
                binding.llFind.setBackgroundResource(0)
                findOnMap()
            }, 500)
        }
        binding.btnMissile.setOnClickListener {
            Handler().postDelayed({
                goToMissile()
            }, 500)
        }


        binding.btnUseSheild.setOnClickListener {
            Handler().postDelayed({
                useShield()
            }, 500)
        }
        loadData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {

            mListener = context
            // mActivity is taken from the listener, not from the context, so both refer to the
            // listener's activityInstance.
            mActivity = mListener?.activityInstance
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, every mListener?. call in late socket callbacks or timers does nothing.
        mListener = null
    }

    /**
     * Removes all three pending runnables. Nothing restarts them until processDetailResult runs
     * again with a positive countdown: onResume fetches again once a reply has been shown.
     */
    override fun onPause() {
        super.onPause()
        videoTimer.removeCallbacks(videoTimerRunnable)
        updateDistTimer.removeCallbacks(updateDistTimerRunnable)
        randomTimer.removeCallbacks(randomTimerRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The first load comes from onViewCreated, so a fetch here happens only once a reply has
        // already been shown.
        if (attackDetailsList != null) loadData()
    }

    /**
     * Resets texts to empty, images to no resource and button backgrounds to none. It also makes
     * the find avatar and label fully transparent until a reply restores their alpha.
     */
    private fun clearValues() {
        binding.txtBox1?.text = ""
        binding.txtBox2?.text = ""
        binding.txtBox3?.text = ""
        binding.txtBox4?.text = ""
        binding.txtBox5?.text = ""
        binding.txtBox6?.text = ""
        binding.imgAvatar2AndFindbtn?.setImageResource(0)
        binding.imgMissile?.setImageResource(0)
        binding.imgMissile2?.setImageResource(0)
        binding.txtBunkerTimeOut?.text = ""

        binding.txtTargetBtn?.text = ""
        binding.btnMissile?.text = ""
        binding.imgAvatar2AndFindbtn?.alpha = 0f
        binding.txtFind?.alpha = 0f
        binding.btnUseSheild?.text = ""
        binding.btnUseSheild?.setBackgroundResource(0)
        binding.txtAttackBtn?.text = ""
        binding.txtAttackBtn?.setBackgroundResource(0)

    }

    /**
     * attackId!! throws if the fragment was created without that argument. The position is
     * whatever App.instance holds at call time. A successful reply goes to processDetailResult and
     * an error is shown as a toast.
     */
    private fun loadData() {
        val lat = App.instance.latitude
        val lng = App.instance.longitude
        val message = SocketRoutes.jsonAttackDetail(attackId!!, lat, lng)
        socketManager.sendRequest(message, object : SocketManager.CallBack<AttackDetailModal> {
            override fun onSuccess(result: AttackDetailModal?) {

                // Socket callbacks may arrive off the main thread, so view updates are posted to
                // the UI thread, and made only while the view still exists.
                mActivity?.runOnUiThread {
                    if (view != null) processDetailResult(result)
                }

            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    toast(error)
                }
            }

            // Names the reply type, matching the callback's type parameter.
            override fun get_class(): Class<*> = AttackDetailModal::class.java
        })

    }

    /**
     * A null result changes nothing. details!! throws when the reply has no list, and an empty
     * list throws on index 0. The method fills the views, then the buttons, then sets the
     * countdown and timers.
     */
    private fun processDetailResult(result: AttackDetailModal?) {

        if (result != null) {
            attackDetailsList = result.details!!
            val detail = attackDetailsList!![0]
            // There is no return after this navigation, so the rest of the method still fills the
            // views.
            if (detail.attackID.toInt() < 1) {
                //invalid
                mListener?.activityInstance?.navigate(this@AttackDetailEnRouteFragment, MapViewFragment.newInstance(null, false))
            }

            if (detail.bg_A != null && detail.bg_B != null && detail.bg_G != null && detail.bg_R != null) {
                // bg_A is a fraction that is scaled to 0..255, while the other three are used as
                // 0..255 integers. For example, "0.5" gives 127 because 127.5 is truncated.
                val a = (255 * detail.bg_A.toFloat()).toInt()

                val b = detail.bg_B.toInt()
                val r = detail.bg_R.toInt()
                val g = detail.bg_G.toInt()
                val color = Color.argb(a, r, g, b)

                binding.llCountdown?.setBackgroundColor(color)
            }
            Dist = "yup"
            if (binding.txtBox1 != null) {
                binding.txtBox1.text = detail.box1
            }
            if (binding.txtBox2 != null) {
                binding.txtBox2.text = detail.box2
            }
            if (binding.txtBox3 != null) {
                binding.txtBox3.text = detail.otherRank
            }
            if (binding.txtBox4 != null) {
                binding.txtBox4.text = detail.otherValue
            }
            if (binding.txtBox5 != null) {
                binding.txtBox5.text = detail.missileAccuracy
            }
            if (binding.txtBox6 != null) {
                binding.txtBox6.text = detail.missileDamage
            }
            // Resource names are turned into ids by getDrawableFromRaw. This call assumes the
            // fragment is still attached, since requireActivity throws otherwise.
            requireActivity().loadImage(getDrawableFromRaw(detail.background), binding.imgBackground)
            if (binding.imgAvatar2AndFindbtn != null) {
                binding.imgAvatar2AndFindbtn.setImageResource(getDrawableFromRaw(detail.rankIcon))
            }
            // Whether imgMissile shows anything depends on the length of missileImg, but the
            // picture comes from imgName. A null or one-character missileImg clears the image.
            if ((detail.missileImg?.length ?: 0) > 1) {
                if (binding.imgMissile != null) {
                    binding.imgMissile.setImageResource(getDrawableFromRaw(detail.imgName))
                }
            } else {
                if (binding.imgMissile != null) {
                    binding.imgMissile.setImageResource(0)
                }
            }
            if ((detail.missileImg2?.length ?: 0) > 1) {
                if (binding.imgMissile2 != null) {
                    binding.imgMissile2.setImageResource(getDrawableFromRaw(detail.imgName2))
                }
            } else {
                if (binding.imgMissile2 != null) {
                    binding.imgMissile2.setImageResource(0)
                }
            }
            attVar = detail.attackButton

            if (binding.txtBunkerTimeOut != null) binding.txtBunkerTimeOut.text = detail.bunkerTimeout
            bunkURL = detail.bunkerUrl
            if (binding.txtTargetBtn != null) {
                binding.txtTargetBtn.text = detail.otherGuy
            }
            if (binding.btnMissile != null) {
                binding.btnMissile.text = detail.missileName
            }
            // Only the exact string "nofind" dims the find controls to 30% and makes the avatar
            // unclickable; setBunkerValues compares it ignoring case.
            if (detail.findMe != null && detail.findMe == "nofind") {
                if (binding.imgAvatar2AndFindbtn != null) {
                    binding.imgAvatar2AndFindbtn.setClickable(false)
                }
                if (binding.imgAvatar2AndFindbtn != null) {
                    binding.imgAvatar2AndFindbtn.alpha = .3f
                }
                if (binding.txtFind != null) {
                    binding.txtFind.alpha = .3f
                }
            } else {
                if (binding.imgAvatar2AndFindbtn != null) {
                    binding.imgAvatar2AndFindbtn.setClickable(true)
                }
                if (binding.imgAvatar2AndFindbtn != null) {
                    binding.imgAvatar2AndFindbtn.alpha = 1f
                }
                if (binding.txtFind != null) {
                    binding.txtFind.alpha = 1f
                }
            }
            if (binding.txtAttackBtn != null) {
                binding.txtAttackBtn.text = detail.bunker
            }
            setButtonImage(detail.attackButtonColor, binding.txtAttackBtn)

            val countdown = detail.countdown
            if (countdown != null) {
                // countdown is in seconds and becomes milliseconds; for example, "30" gives 30000.
                // An empty string gives 0, which stops the timers. Null keeps the previous
                // countdownMillis. A non-numeric string throws NumberFormatException.
                countdownMillis = if (countdown.isEmpty()) {
                    0
                } else {
                    countdown.toInt() * 1000
                }
            }
            // Pending runnables are removed before posting, so repeated replies never stack
            // duplicate loops. The navigation fires after the whole countdown, and the other two
            // start one second in.
            if (countdownMillis > 0) {
                videoTimer.removeCallbacks(videoTimerRunnable)
                randomTimer.removeCallbacks(randomTimerRunnable)
                updateDistTimer.removeCallbacks(updateDistTimerRunnable)
                videoTimer.postDelayed(videoTimerRunnable, countdownMillis.toLong())
                randomTimer.postDelayed(randomTimerRunnable, 1000)
                updateDistTimer.postDelayed(updateDistTimerRunnable, 1000)
            } else {
                // A zero countdown stops all three runnables, so the seconds and distance stop
                // updating.
                videoTimer.removeCallbacks(videoTimerRunnable)
                randomTimer.removeCallbacks(randomTimerRunnable)
                updateDistTimer.removeCallbacks(updateDistTimerRunnable)
            }
            if (binding.btnUseSheild != null) {
                binding.btnUseSheild.text = detail.shield
            }
            setButtonImage(detail.shieldButtonColor, binding.btnUseSheild)
            if (binding.txtAttackBtn != null) {
                binding.txtAttackBtn.text = detail.bunker
            }
            setButtonImage(detail.attackButtonColor, binding.txtAttackBtn)
            if (detail.shieldButton != null) {
                // Only "no" hides the shield button. Other values leave its visibility as it was
                // and never make it visible again.
                if (detail.shieldButton == "no") {
                    if (binding.btnUseSheild != null) {
                        binding.btnUseSheild.visibility = View.GONE
                    }
                }
            }
            // "button4.png" disables the shield button, and anything else, including null, enables
            // it. For the attack button below, a null colour leaves its enabled state unchanged.
            if (detail.shieldButtonColor != null && detail.shieldButtonColor == "button4.png") {
                if (binding.btnUseSheild != null) {
                    binding.btnUseSheild.setEnabled(false)
                }
            } else {
                if (binding.btnUseSheild != null) {
                    binding.btnUseSheild.setEnabled(true)
                }
            }
            if (detail.attackButtonColor != null) {
                if (detail.attackButtonColor == "button4.png") {
                    if (binding.txtAttackBtn != null) {
                        binding.txtAttackBtn.setEnabled(false)
                    }
                } else {
                    if (binding.txtAttackBtn != null) {
                        binding.txtAttackBtn.setEnabled(true)
                    }
                }
            }
        }
    }

    private fun handleAttackBtnClick() {
        // attVar is set only by processDetailResult, so attackDetailsList is present whenever this
        // branch runs.
        if (attVar == "yes") {
            val detail: AttackDetail = attackDetailsList!![0]
            mListener?.activityInstance?.navigate(this, MissileListFragment.newInstance(detail.otherGuyID, null, null), true,
                    detail.otherGuyID)
        } else {
            // The choice rests on the label shown, which comes from the reply's bunker field. Only
            // "Leave Bunker" asks for confirmation first.
            if (binding.txtAttackBtn.text == "Leave Bunker") {
                val activity = mListener!!.activityInstance
                val builder = AlertDialog.Builder(activity)

                builder.setTitle("Leave Bunker?")
                builder.setMessage("You will be blocked from re-entering for a few minutes.")

                builder.setPositiveButton("Leave") { dialog, _ ->
                    hitBunkerUrl()
                    dialog.dismiss()

                }

                builder.setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }

                val dialog: AlertDialog = builder.create()
                // Dialog buttons exist only after the dialog is shown, so their colour is set in
                // the show listener.
                dialog.setOnShowListener {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                }
                dialog.show()
            } else {
                hitBunkerUrl()
            }
        }
    }

    private fun hitBunkerUrl() {
        if (bunkURL != null) {
            // Progress stays visible until either callback hides it.
            mListener?.showProgress()
            val message = SocketRoutes.jsonAttackDetail(attackId!!, bunkURL!!)
            socketManager.sendRequest(message, object : SocketManager.CallBack<AttackDetailModal> {
                override fun onSuccess(result: AttackDetailModal?) {
                    mActivity?.runOnUiThread {
                        mListener?.hideProgress()
                        if (result != null) {
                            setBunkerValues(result)
                        }
                        // Both toolbar fields are set on every success, even when the reply is
                        // null.
                        mListener?.activityInstance?.appToolbar?.dothis = "refreshmap"
                        mListener?.activityInstance?.appToolbar?.timeInterval = 1
                    }
                }

                override fun onError(error: String) {
                    mActivity?.runOnUiThread {
                        mListener?.hideProgress()
                        toast(error)
                    }
                }

                override fun get_class(): Class<*> = AttackDetailModal::class.java
            })
        }
    }

    /**
     * Only the bunker-related views change. The attack button enable rule matches
     * processDetailResult, except that a null colour enables it here.
     */
    private fun setBunkerValues(result: AttackDetailModal?) {
        if (result == null) return

        val detail: AttackDetail = result.details!![0]

        binding.txtBunkerTimeOut.text = detail.bunkerTimeout
        bunkURL = detail.bunkerUrl
        // rankImg2 replaces the avatar only when it is non-empty; otherwise the current image
        // stays.
        if (detail.rankImg2 != null &&
                detail.rankImg2?.length!! >= 1) {
            binding.imgAvatar2AndFindbtn.setImageResource(getDrawableFromRaw(detail.rankImg2))
        }
        binding.txtAttackBtn.text = detail.bunker
        setButtonImage(detail.attackButtonColor, binding.txtAttackBtn)
        if (detail.attackButtonColor == "button4.png") {
            binding.txtAttackBtn.setEnabled(false)
        } else {
            binding.txtAttackBtn.setEnabled(true)
        }
        // This check ignores case, unlike the exact "nofind" match in processDetailResult.
        if ("nofind".equals(detail.findMe, ignoreCase = true)) {
            binding.imgAvatar2AndFindbtn.setClickable(false)
            binding.imgAvatar2AndFindbtn.alpha = .3f
            binding.txtFind.alpha = .3f
        } else {
            binding.imgAvatar2AndFindbtn.setClickable(true)
            binding.imgAvatar2AndFindbtn.alpha = 1f
            binding.txtFind.alpha = 1f
        }
    }

    private fun goToProfile() {
        // Does nothing before the first reply.
        if (attackDetailsList != null) {
            val detail: AttackDetail = attackDetailsList!![0]

            mListener?.activityInstance?.navigate(this, ProfileFragment.newInstance(detail.otherGuyID, ""), true,
                    detail.otherGuyID)
        }
    }

    private fun findOnMap() {
        val detail: AttackDetail = attackDetailsList?.get(0) ?: return

        // The second argument is true only when findMe is exactly "findme"; "nofind" and anything
        // else give false.
        mListener?.activityInstance?.navigate(this, MapViewFragment.newInstance(detail.otherGuyID, detail.findMe == "findme"), true)
    }

    private fun goToMissile() {
        if (attackDetailsList != null) {
            val detail: AttackDetail = attackDetailsList!![0]
            mListener?.activityInstance?.navigate(this, MissileDetailFragment.newInstance(detail.missileID, null))
        }
    }

    /**
     * Sends attackId, targetId and showShield. The reply is a plain string that becomes the button
     * text, and only "Shielded" switches its image to button2.png. The button is enabled again
     * after every success.
     */
    private fun useShield() {
        mListener?.activityInstance?.showProgress()
        val message = SocketRoutes.userShield(attackId!!, targetId, showShield)
        socketManager.sendRequest(message, object : SocketManager.CallBack<String> {
            override fun onSuccess(result: String?) {
                mActivity?.runOnUiThread {
                    mListener?.activityInstance?.hideProgress()
                    binding.btnUseSheild.isEnabled = true
                    binding.btnUseSheild.text = (result)
                    if (result == "Shielded") {
                        setButtonImage("button2.png", binding.btnUseSheild)
                    }
                }

            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    mListener?.activityInstance?.hideProgress()
                    toast(error)
                }
            }

            override fun get_class(): Class<*> = String::class.java
        })
    }

    /**
     * Fires once, countdownMillis ms after processDetailResult posts it, and replaces this screen
     * with AttackDetailsFragment, tagged with attackId followed by targetId.
     */
    private val videoTimerRunnable = Runnable {
        mListener?.activityInstance?.navigate(this@AttackDetailEnRouteFragment, AttackDetailsFragment.newInstance(attackId, targetId), tag = "$attackId$targetId")
    }

    /**
     * Ticks once a second and always reposts itself, so only onPause or a later
     * processDetailResult stops it. countdownMillis drops by 1000 per tick and stops at 0; for
     * example, 30000 shows "29", then "28", and so on.
     */
    private val randomTimerRunnable: Runnable = Runnable {
        if (countdownMillis > 0) {
            countdownMillis -= 1000
            binding.txtSeconds.text = String.format("%d", countdownMillis / 1000)
        }
        randomTimer.postDelayed(randomTimerRunnable, 1000)
    }

    /**
     * Posted only after a reply, so element 0 exists. When userName is "You", it shows the
     * server's enrouteDist and hides the compass. Otherwise it measures from the device to
     * missileLat/missileLong, with METRIC 0 for feet/miles and 1 for metres/km; any other value
     * leaves the text unchanged. It always reposts itself.
     */
    private val updateDistTimerRunnable: Runnable = Runnable {
        val detail = attackDetailsList!![0]

        if (detail.userName == "You") {
            binding.txtDistance.text = detail.enrouteDist
            binding.imgCompass2.visibility = View.GONE
        } else {
            val dlat = App.instance.latitude
            val dlong = App.instance.longitude
            val dlat2 = detail.missileLat.toDouble()
            val dlong2 = detail.missileLong.toDouble()
            val locationA = Location("Point A")

            locationA.latitude = dlat
            locationA.longitude = dlong
            val locationB = Location("Point B")
            locationB.latitude = dlat2
            locationB.longitude = dlong2
            // distanceTo returns metres, and blastRadius is treated as feet. That is why metres
            // are multiplied by 3.28084 here and blastRadius by 0.3048 in the metric branch.
            val distanceInUnit = locationA.distanceTo(locationB)

            when (App.instance?.preferenceManager?.preference?.getInt(AppPrefrenceManager.METRIC, 0)) {
                0 -> {

                    // When get > 0 the value is the distance beyond the blast edge; for example,
                    // 1000 m is 3280.84 ft, and minus a 1000 ft radius that shows "2281 ft".
                    // Otherwise it is how far inside the radius the device is, and a value of zero
                    // or less shows "Clear!".
                    if (detail.get > 0) {
                        distanceFeet = (distanceInUnit * 3.28084f) - detail.blastRadius.toFloat()
                    } else if (detail.type != null) {
                        // Within half the radius the plain distance is shown instead, and hemi
                        // becomes 1. For example, 3000 ft against a 10000 ft radius is under 5000,
                        // so it shows "3000 ft".
                        if ((distanceInUnit * 3.28084f) < detail.blastRadius.toFloat() / 2) {
                            distanceFeet = distanceInUnit * 3.28084f
                            hemi = 1
                        } else {
                            distanceFeet = detail.blastRadius.toFloat() - (distanceInUnit * 3.28084f)
                            hemi = 0
                        }
                    } else {
                        distanceFeet = detail.blastRadius.toFloat() - (distanceInUnit * 3.28084f)
                        hemi = 0
                    }
                    if (distanceFeet > 0) {
                        // Over a mile the value switches to miles with one decimal; for example,
                        // 7920 ft shows "1.5 mi".
                        if (distanceFeet > 5280) {
                            distanceFeet /= 5280
                            Dist = String.format("%.1f", distanceFeet)
                            binding.txtDistance.text = (String.format("%s mi", Dist))
                        } else {
                            Dist = String.format("%.0f", distanceFeet)
                            binding.txtDistance.text = (String.format("%s ft", Dist))
                        }
                    } else if (detail.get > 0) {
                        binding.txtDistance.text = "Here!"

                    } else {
                        binding.txtDistance.text = "Clear!"

                    }
                }
                1 -> {
                    if (detail.get > 0) {
                        // Metres minus the radius in metres. The Double product makes this
                        // expression Double, hence toFloat.
                        distanceFeet = (distanceInUnit - detail.blastRadius.toFloat()*0.3048).toFloat()
                    } else {
                        distanceFeet = (detail.blastRadius.toFloat()*0.3048f) - distanceInUnit
                    }
                    if (distanceFeet > 0) {
                        // Over 1000 m it shows kilometres with one decimal; for example, 2500 m
                        // shows "2.5 km".
                        if (distanceFeet > 1000) {
                            distanceFeet /= 1000
                            Dist = String.format("%.1f", distanceFeet)
                            binding.txtDistance.text = (String.format("%s km", Dist))
                        } else {
                            Dist = String.format("%.0f", distanceFeet)
                            binding.txtDistance.text = (String.format("%s m", Dist))
                        }
                    } else if (detail.get > 0) {
                        binding.txtDistance.text = "Here!"

                    } else {
                        binding.txtDistance.text = "Clear!"

                    }
                }
            }

            if (mListener!!.activityInstance.appToolbar.showcompass == "hidden") {
                binding.imgCompass2.visibility = View.GONE
            } else {
                // When get is 1 or hemi is 1 the arrow points from the device toward the missile;
                // otherwise it points from the missile toward the device, which is away from it.
                if (detail.get == 1 || hemi == 1) {

                    bearing2 = getHeadingForDirectionFromCoordinate(locationA, locationB)
                } else {
                    bearing2 = getHeadingForDirectionFromCoordinate(locationB, locationA)
                }
                binding.imgCompass2.rotation = 0F
                // The bearing is made relative to the toolbar heading and wrapped into 0..360. For
                // example, a bearing of 30 with a heading of 350 gives -320, which becomes 40.
                if ((bearing2 - mListener!!.activityInstance.appToolbar.heading) < 0) {
                    rotate = 360F + (bearing2 - mListener!!.activityInstance.appToolbar.heading)
                } else {
                    rotate = bearing2 - mListener!!.activityInstance.appToolbar.heading
                }

                binding.imgCompass2.rotation = rotate

            }
        }

        updateDistTimer.postDelayed(updateDistTimerRunnable, 1000)
    }

    /**
     * Marks the map for refresh and moves to AttackDetailsFragment straight away. Unlike
     * videoTimerRunnable, it passes no tag.
     */
    override fun attackEnded() {
        mListener?.activityInstance?.appToolbar?.dothis = "refreshmap"
        mListener?.activityInstance?.navigate(this@AttackDetailEnRouteFragment, AttackDetailsFragment.newInstance(attackId, targetId))

    }



    /**
     * Haversine great-circle distance on a 6371 km sphere. Two points one degree of latitude apart
     * on the same meridian give about 111.19 km.
     */
    fun getDistanceFromLatLonInKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val R = 6371 // Radius of the earth in km

        val dlat = degreesToRadians(lat2 - lat1)

        val dLon = degreesToRadians(lon2 - lon1)
        val a = Math.sin(dlat / 2) * Math.sin(dlat / 2) +
                Math.cos(degreesToRadians(lat1)) * Math.cos(degreesToRadians(lat2)) *
                Math.sin(dLon / 2) * Math.sin(dLon / 2)
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        return R * c

    }

    fun degreesToRadians(deg: Double): Double {
        return deg * Math.PI / 180
    }

    fun radiansToDegrees(deg: Double): Double {
        return deg * 180 / Math.PI
    }

    /**
     * Initial great-circle bearing from fromLoc to toLoc, with 0 meaning north and angles
     * increasing clockwise. atan2 returns -180..180 degrees, which is mapped into 0..360.
     */
    fun getHeadingForDirectionFromCoordinate(fromLoc: Location, toLoc: Location): Float {
        val fLat = degreesToRadians(fromLoc.latitude)
        val fLng = degreesToRadians(fromLoc.longitude)
        val tLat = degreesToRadians(toLoc.latitude)
        val tLng = degreesToRadians(toLoc.longitude)
        val degree = radiansToDegrees(Math.atan2(Math.sin(tLng - fLng) * Math.cos(tLat),
                Math.cos(fLat) * Math.sin(tLat) - Math.sin(fLat) * Math.cos(tLat) * Math.cos(tLng - fLng)))
        // Negative angles are shifted by 360; for example, due west comes out of atan2 as -90 and
        // is returned as 270.
        return if (degree >= 0) {
            degree.toFloat()
        } else {
            (360 + degree).toFloat()
        }
    }
    companion object {
        private val ARG_ATTACK_ID = "param1"
        private val ARG_TARGET_ID = "param2"
        private val ARG_XAttack_Desc = "param3"
        private val ARG_SHOWSHIELD = "param4"

        /**
         * attackId must be non-null because loadData and useShield dereference it with !!; the
         * other three arguments may be null.
         */
        fun newInstance(attackId: String, targetId: String?, xAttackDesc: String? = null, showShield: String? = null): AttackDetailEnRouteFragment {
            val fragment = AttackDetailEnRouteFragment()
            val args = Bundle()
            args.putString(ARG_ATTACK_ID, attackId)
            args.putString(ARG_TARGET_ID, targetId)
            args.putString(ARG_XAttack_Desc, xAttackDesc)
            args.putString(ARG_SHOWSHIELD, showShield)
            fragment.arguments = args
            return fragment
        }


    }
}
