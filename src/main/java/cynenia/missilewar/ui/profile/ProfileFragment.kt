/*
 * Shows another player's profile, identified by the target id in the fragment arguments, and turns
 * taps on its boxes and buttons into navigation or server actions. initialize wires the click
 * listeners and calls fetchDetail. fetchDetail redraws any cached response, then requests fresh
 * data through apiService.jsonProfile and hands it to processProfileResult. That method fills the
 * views and stores the first Profile together with values that later handlers read: friendUrl,
 * attVar and bunkUrl. Rewarded Chartboost videos are set up when the view is created, driven by
 * lifecycle calls forwarded by hand, and a completed video is reported to the server before the
 * profile is fetched again.
 */
package cynenia.missilewar.ui.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.chartboost.sdk.Libraries.CBLogging

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.constants.drawableFrom
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.constants.inVisible
import cynenia.missilewar.constants.loadImage
import cynenia.missilewar.constants.setDrawable
import cynenia.missilewar.constants.toast
import cynenia.missilewar.constants.visible
import cynenia.missilewar.databinding.FragmentProfileBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.modal.Profile
import cynenia.missilewar.modal.ProfileModal
import cynenia.missilewar.network.ApiService
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.hq.HQFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.missiledetail.MissileListFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A simple [Fragment] subclass.
 * Use the [ProfileFragment.newInstance] factory method to
 * create an instance of this fragment.
 */


class ProfileFragment : BaseFragment() {


    /**
     * Read from the arguments in onCreate and may be null; it is passed to the profile request and
     * to every map, HQ and missile screen opened from here.
     */
    private var targetId: String? = null
    private var mParam2: String? = null

    /**
     * Set to the host activity in onAttach and cleared in onDetach, so the many mListener?. calls
     * do nothing once the fragment is detached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Chartboost location used by goToStore; nothing in this class reassigns it, so it stays
     * "default".
     */
    private var location = "default"


    /**
     * View binding for fragment_profile; both bind and onCreateView return its root.
     */
    private val binding by fragmentBinding<FragmentProfileBinding>(R.layout.fragment_profile)

    /**
     * Last response that processProfileResult accepted; fetchDetail renders it straight away so
     * the screen is filled while a new request is in flight.
     */
    private var profileModal: ProfileModal? = null
    /**
     * Only element 0 is ever read, here and in the click handlers, so an empty list from the
     * server throws when it is indexed.
     */
    private var profileList: List<Profile>? = null

    private var userTitle: String? = null



    /**
     * Copied from profile.attackButton; goAttack opens the missile list only when it equals "yes".
     */
    private var attVar: String? = null
    /**
     * Copied from profile.bunkerUrl and sent as the extra jsonProfile argument in goAttack's last
     * branch.
     */
    private var bunkUrl: String? = null
    private var profile: Profile? = null

    /**
     * Base URL for the friend toggle. addFriend appends the device id and the target id to it. It
     * is replaced after each toggle response and reset from the profile on every
     * processProfileResult.
     */
    private var friendUrl: String? = null

    private var blockUrl: String? = null

    override fun bind(): View {
        return binding.root
    }

    /**
     * Reads the target id and the second parameter only when arguments are present;
     * setUserVisibleHint and refresh call this again before refetching.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        if (arguments != null) {
            targetId = requireArguments().getString(ARG_TARGET_ID)
            mParam2 = requireArguments().getString(ARG_PARAM2)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Automatic activity callbacks are turned off because onStart through onDestroy below
        // forward each lifecycle step to Chartboost by hand.
        Chartboost.setActivityCallbacks(false)
        // Registers the delegate so that a finished rewarded video reaches
        // didCompleteRewardedVideo.
        Chartboost.setDelegate(delegate)
        Chartboost.setLoggingLevel(CBLogging.Level.ALL)
        Chartboost.onCreate(activity)
        // Pre-caches a "Main Menu" video so that hasRewardedVideo in playAd can be true by the
        // time the button is tapped.
        Chartboost.cacheRewardedVideo("Main Menu")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onProfileFragmentOpen(true) in initialize, so the host knows the profile
        // screen is gone.
        mListener?.onProfileFragmentOpen(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener; any other context makes the attach fail with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context
            mActivity = mListener?.activityInstance
            mListener?.hideNextButtonFromToolbar()

        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
        // Runs after mActivity is taken from the listener because startWithAppId needs it;
        // mActivity!! throws if activityInstance was null.
        Chartboost.startWithAppId(
            mActivity!!,
            getString(R.string.appId),
            getString(R.string.appSignature)
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only acts once the view exists. When the page becomes visible it rereads the arguments,
        // turns the extra info back on and refetches the profile.
        if (isVisibleToUser && view != null) {
            onCreate(arguments)
            mListener?.setStateOfXtraInfo(true)
            fetchDetail()
        }

    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }


    /**
     * Chartboost callbacks. Only completion of a rewarded video is handled: the server is told
     * "resurrect", then the profile is refetched so it shows the new state. Errors from that
     * request are swallowed.
     */
    var delegate: ChartboostDelegate = object : ChartboostDelegate() {

        override fun didCompleteRewardedVideo(location: String, reward: Int) {


            val observable = apiServiceString
                .adWatch("resurrect")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            disposable = observable.subscribe({
                fetchDetail()

            }) { }
        }
    }

    /**
     * Resets the toolbar timer to 1 and registers this fragment as the activity's
     * mActivityToFragListener. It also hides two panels until processProfileResult makes them
     * visible, wires every click handler and starts the first fetch.
     */
    private fun initialize() {

        mListener?.activityInstance?.appToolbar?.timeInterval = 1
        mActivity = mListener?.activityInstance
        mActivity?.mActivityToFragListener = this

        mListener?.onProfileFragmentOpen(true)
        mActivity!!.alertShowing = false
        mListener?.setStateOfXtraInfo(true)
        binding.rlFindAddfr.inVisible()
        binding.rlGrey.inVisible()


        // Flashes the mist background on the find-on-map button, clears it after 500 ms and opens
        // the map. It depends on profileList already being loaded.
        binding.imgAvatar2.setOnClickListener { view ->

            binding.btnFindOnMap.setBackgroundResource(R.drawable.mist)
            Handler().postDelayed({
                if (binding.btnFindOnMap != null) {
                    binding.btnFindOnMap.setBackgroundResource(0)
                }
                val profile = profileList!![0]
                // A findMe value of "findme" opens the map with no target and the flag true. Any
                // other value opens it on targetId with the flag false.
                if (profile.findMe != null && profile.findMe == "findme") {
                    mActivity!!.navigate(
                        this@ProfileFragment,
                        MapViewFragment.newInstance(null, true),
                        true
                    )
                } else {
                    mActivity!!.navigate(
                        this@ProfileFragment,
                        MapViewFragment.newInstance(targetId, false),
                        true

                    )
                }

            }, 500)
        }
        // Most handlers play animateAlpha and delay the action by 500 ms so the fade is visible
        // before the screen changes.
        binding.btnAttackRed.setOnClickListener { view: View? ->
            view?.animateAlpha()
            Handler().postDelayed({ goAttack() }, 500)


        }
        binding.txtBox2.setOnClickListener { view ->
            view?.animateAlpha()
            Handler().postDelayed({
                showRanks()
            }, 500)
        }
        binding.txtBox11.setOnClickListener { view ->
            view?.animateAlpha()
            Handler().postDelayed({ onNow() }, 500)
        }

        binding.txtBox9.setOnClickListener { view ->
            view?.animateAlpha()
            Handler().postDelayed(
                { showZones() }, 500

            )
        }

        binding.llScrollView.setOnClickListener { view ->
            view.animateAlpha()
            Handler().postDelayed({ showAwards() }, 500)
        }

        binding.btnBoxRank.setOnClickListener { view ->

            view.animateAlpha()
            Handler().postDelayed({ showRankThresholds() }, 500)


        }

        binding.txtBox12.setOnClickListener { view ->

            view?.animateAlpha()
            Handler().postDelayed({ showArsenal() }, 500)
        }

        binding.txtBox8.setOnClickListener { view ->
            view?.animateAlpha()
            Handler().postDelayed({ showMyStats() }, 500)

        }

        // Both box1 and box3 go to goToStore, which shows a rewarded video at location rather than
        // opening a store screen.
        binding.txtBox1.setOnClickListener { view ->
            view?.animateAlpha()
            Handler().postDelayed({ goToStore() }, 500)

        }

        binding.txtBox3.setOnClickListener { view ->
            view?.animateAlpha()
            Handler().postDelayed({ goToStore() }, 500)
        }


        // Unlike most other buttons, this one has no alpha animation; the 500 ms delay still
        // applies.
        binding.btnAttacks.setOnClickListener {
            Handler().postDelayed({ attacksHistory() }, 500)
        }





        binding.btnblock.setOnClickListener { view ->
            view?.animateAlpha()
            Handler().postDelayed({ block() }, 500)

        }
        binding.btnFriend.setOnClickListener {
            Handler().postDelayed({ addFriend() }, 500)
        }

        binding.btnPlayAd.setOnClickListener { view ->
            view?.animateAlpha()
            Handler().postDelayed({
                playAd()
            }, 500)
        }

        // The first load runs only after all listeners are wired.
        fetchDetail()

    }

    /**
     * If a "Main Menu" video is cached, it reports "resurrectsoon" without waiting for a result
     * and shows the video; the delegate handles completion. If not, it only asks for a cache, so a
     * later tap can play.
     */
    private fun playAd() {
        if (Chartboost.hasRewardedVideo("Main Menu")) {
            disposable = (
                apiServiceString
                    .adWatch("resurrectsoon")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
            Chartboost.showRewardedVideo("Main Menu")
        } else {
            Chartboost.cacheRewardedVideo("Main Menu")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addFriend() {


        // A label of "Friends" opens the HQ friends list. Otherwise the toggle URL built from
        // friendUrl is requested.
        val profile = profileList!![0]
        if (profile.friend == "Friends") {
            mActivity!!.navigate(
                this@ProfileFragment,
                HQFragment.newInstance("friends"),
                true,
                "friends"
            )
        } else {

            val jsonUrl =
                friendUrl + "&iPhoneID=" + deviceId(mActivity!!) + "&friend_id=" + targetId!!

            mListener?.showProgress()
            val observable = apiServiceString[jsonUrl].subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            disposable = (
                observable.subscribe({ response ->

                    mListener?.hideProgress()
                    // The plain-text reply is the next action. For example, "Remove Friend" sets
                    // button3.png and switches friendUrl to remove_friend, so the next tap undoes
                    // the add. Any reply becomes the button label, but an unknown text leaves
                    // friendUrl unchanged.
                    if (response == "Remove Friend") {
                        setButtonImage("button3.png", binding.btnFriend)
                        friendUrl =
                            ApiService.serverUrl + "friend.php?code=oblong&action=remove_friend"
                    } else if (response == "Add Friend") {
                        setButtonImage("button.png", binding.btnFriend)
                        friendUrl =
                            ApiService.serverUrl + "friend.php?code=oblong&action=add_friend"
                    }
                    binding.btnFriend.text = response
                }) { error ->
                    mListener?.hideProgress()


                    error?.message?.toast()

                }
            )
        }
    }





    /**
     * Confirms with a dialog first. Both buttons reset the toolbar timer and dismiss the dialog.
     */
    private fun block() {
        val builder = AlertDialog.Builder(mActivity!!)
        builder.setTitle("Block/Unblock")
        builder.setMessage("Are you sure you want to block/unblock this player?")
        builder.setPositiveButton("Block/Unblock") { dialog: DialogInterface, which: Int ->
            mListener?.activityInstance?.appToolbar?.timeInterval = 1
            dialog.dismiss()
            mListener?.showProgress()

            val observable =
                apiServiceString.block(targetId!!).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            // On success it navigates to a new ProfileFragment for the same target instead of
            // refetching, so the whole screen is rebuilt with the new block state.
            disposable = (observable.subscribe({ response ->
                mListener?.hideProgress()
                mActivity!!.navigate(
                    this@ProfileFragment,
                    ProfileFragment.newInstance(targetId!!, ""),
                    true
                )
                mActivity!!.appToolbar.timeInterval = 1

            }) { error ->
                mListener?.hideProgress()
                error?.message?.toast()
            }
            )
        }
        builder.setNegativeButton("Cancel") { dialog: DialogInterface, which: Int ->
            mListener?.activityInstance?.appToolbar?.timeInterval = 1
            dialog.dismiss()
        }
        builder.create().show()

    }

    /**
     * This and the show* and onNow methods below differ only in the HQ mode string. That string is
     * passed both as the first newInstance argument and as the navigation tag, together with
     * targetId.
     */
    private fun attacksHistory() {
        mActivity!!.navigate(
            this@ProfileFragment,
            HQFragment.newInstance("whoattackedyou", null, null, null, targetId),
            true,
            "whoattackedyou"
        )
    }

    private fun goToStore() {

        // Only plays a Chartboost rewarded video at location.
        Chartboost.showRewardedVideo(location)
    }

    private fun showMyStats() {
        // Opens HQ in "total_points" mode for this target.
        mActivity!!.navigate(
            this@ProfileFragment,
            HQFragment.newInstance("total_points", null, null, null, targetId),
            true,
            "total_points"
        )
    }

    private fun showArsenal() {
        // Opens HQ in "arsenal" mode for this target.
        mActivity!!.navigate(
            this@ProfileFragment,
            HQFragment.newInstance("arsenal", null, null, null, targetId),
            true,
            "arsenal"
        )
    }

    private fun showRankThresholds() {
        // Opens HQ in "thresholds" mode; the rank button is labelled with profile.rankName.
        mActivity!!.navigate(
            this@ProfileFragment,
            HQFragment.newInstance("thresholds", null, null, null, targetId),
            true,
            "thresholds"
        )
    }

    private fun showAwards() {
        // Opens HQ in "myawards" mode; reached by tapping the medal area.
        mActivity!!.navigate(
            this@ProfileFragment,
            HQFragment.newInstance("myawards", null, null, null, targetId),
            true,
            "myawards"
        )
    }

    private fun showZones() {
        // Opens HQ in "levels" mode for this target.
        mActivity!!.navigate(
            this@ProfileFragment,
            HQFragment.newInstance("levels", null, null, null, targetId),
            true,
            "levels"
        )
    }

    private fun showRanks() {
        // Opens HQ in "ranks" mode for this target.
        mActivity!!.navigate(
            this@ProfileFragment,
            HQFragment.newInstance("ranks", null, null, null, targetId),
            true,
            "ranks"
        )
    }

    private fun onNow() {
        // Opens HQ in "online" mode for this target.
        mActivity!!.navigate(
            this@ProfileFragment,
            HQFragment.newInstance("online", null, null, null, targetId),
            true,
            "online"
        )
    }

    /**
     * Called from initialize, visibility changes, the ad delegate, goAttack and the activity
     * refresh hooks. The location sent is read from App at call time. On failure the error message
     * is toasted and the cached view stays.
     */
    internal fun fetchDetail() {


        val cachedModal = profileModal
        if (cachedModal != null) processProfileResult(cachedModal)
        val lat = App.instance.latitude
        val lon = App.instance.longitude
        mListener?.showProgress()
        val observable = apiService.jsonProfile(targetId, lat, lon)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposable = (observable.subscribe({ profile ->

            mListener?.hideProgress()
            processProfileResult(profile)

        }) { error ->
            mListener?.hideProgress()

            error?.message?.toast()


        })
    }

    /**
     * A null result is ignored. Otherwise the response is cached and the views are filled from
     * profile element 0.
     */
    private fun processProfileResult(result: ProfileModal?) {


        if (result != null) {
            // Stops before caching if the avatar view is missing.
            if (binding.imgAvatar2 == null) return
            profileModal = result
            profileList = result.profile
            val profile = profileList!![0]
            // Image names of length 0 or 1 count as absent and clear the view. For example,
            // rankImg2 "" sets background 0, while "a.png" draws a 60x60 drawable.
            if (profile.rankImg2 != null && profile.rankImg2!!.length > 1) {
                val d = drawableFrom(this@ProfileFragment, profile.rankImg2!!, 60, 60)
                binding.imgAvatar2.background = d
            } else {
                binding.imgAvatar2.setBackgroundResource(0)
            }

            if (profile.rankImg3 != null && profile.rankImg3!!.length > 1) {
                val d = drawableFrom(this@ProfileFragment, profile.rankImg3!!, 60, 60)
                binding.bunkerImage.background = d
            } else {
                binding.bunkerImage.setBackgroundResource(0)
            }



            if (profile.rankHat != null && profile.rankHat!!.length > 1) {
                loadImage(
                    mActivity!!,
                    getDrawableFromRaw(profile.rankHat!!),
                    binding.imgHat
                )
            } else {
                binding.imgHat.setImageResource(0)
            }

            if (profile.rankImg != null && profile.rankImg!!.length > 1) {
                loadImage(
                    mActivity!!,
                    getDrawableFromRaw(profile.rankImg!!),
                    binding.imgRank
                )
            } else {
                binding.imgRank.setImageResource(0)
            }


            binding.txtUserName.text = profile.userName
            binding.txtBox1.text = profile.box1
            binding.txtBox2.text = profile.box2
            binding.txtBox3.text = profile.box3
            binding.txtBox8.text = profile.box8
            binding.txtBox9.text = profile.box9
            binding.txtBox11.text = profile.box11
            binding.txtBox12.text = profile.box12
            binding.btnblock.text = profile.block
            binding.btnblock.text = "\uD83D\uDEAB"
            binding.btnblock.visibility = View.GONE
            binding.btnAttacks.text = "\uD83D\uDCA5  " + resources.getString(R.string.attacks)
            binding.btnBoxRank.text = profile.rankName
            friendUrl = profile.friendUrl
            userTitle = profile.userName
            attVar = profile.attackButton
            bunkUrl = profile.bunkerUrl
            binding.txtBunkerTimeOut.text = profile.bunkerTimeout
            binding.btnFriend.text = profile.friend
            // A null friend colour becomes an empty name for setButtonImage.
            var buttonImage: String? = profile.friendButtonColor
            setButtonImage(buttonImage ?: "", binding.btnFriend)
            binding.btnAttackRed.text = profile.bunker
            buttonImage = profile.attackButtonColor
            setDrawable(
                binding.btnAttackRed, drawableFrom(
                    this@ProfileFragment,
                    buttonImage, 250, 50
                )
            )
            this.profile = profile

            // The image name "button4.png" is the signal to disable the attack button; any other
            // colour enables it.
            if (profile.attackButtonColor == "button4.png") {
                binding.btnAttackRed.isEnabled = false
            } else {
                binding.btnAttackRed.isEnabled = true
            }

            // "nofind" disables the map, avatar and bunker views and dims them to 0.3 alpha. Any
            // other value restores them, so a later profile can re-enable them.
            if (profile.findMe == "nofind") {
                binding.btnFindOnMap.isEnabled = false
                binding.imgAvatar2.isEnabled = false
                binding.bunkerImage.isEnabled = false

                binding.imgAvatar2.alpha = 0.3f
                binding.txtFind.alpha = 0.3f
                binding.bunkerImage.alpha = 0.3f
            } else {
                binding.btnFindOnMap.isEnabled = true
                binding.imgAvatar2.isEnabled = true
                binding.bunkerImage.isEnabled = true
                binding.imgAvatar2.alpha = 1.0f
                binding.txtFind.alpha = 1.0f
                binding.bunkerImage.alpha = 1.0f
            }
            // A playAdButton of "disabled" disables the ad button and swaps its 170x170 image.
            if (profile.playAdButton == "disabled") {
                binding.btnPlayAd.isEnabled = false
                setPlayAdBack("ins_board.png")
            } else {
                binding.btnPlayAd.isEnabled = true
                setPlayAdBack("firstaidkit.png")
            }
            // Reveals the panels that initialize hid, now that they hold data.
            binding.rlFindAddfr.visible()
            binding.rlGrey.visible()

            // Runs after this.profile is set, since showMedals reads it.
            showMedals()
        }
    }

    private fun setPlayAdBack(fileName: String) {
        val d = drawableFrom(this@ProfileFragment, fileName, 170, 170)
        setDrawable(binding.btnPlayAd, d)
    }

    /**
     * Rebuilds the medal grid from scratch on each call. Each cell is a twelfth of the scroll
     * view's width, its height is width/0.6, and each row holds as many cells as fit the screen
     * width minus 40.
     */
    private fun showMedals() {

        if (profile == null) return
        binding.llScrollView.removeAllViews()

        val medalarray: List<String> = profile!!.medalarray
        val components = 12
        // Before layout the width is 0, and the return below skips the grid.
        val width = binding.scrollView.width / components
        val height = (width / 0.6).toInt()
        val display: Display?
        display = mActivity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)

        val widthScreen = size.x
        if (width <= 0) return
        // Medals are laid out in rows that fit the screen width.
        val colCount = (widthScreen - 40) / width
        var medalNo = 0
        while (medalNo < medalarray.size) {
            val row = LinearLayout(mActivity)
            row.layoutParams = LinearLayout.LayoutParams(widthScreen, LinearLayout.LayoutParams.WRAP_CONTENT)
            for (i in 0 until colCount) {
                val image = ImageView(mActivity)
                image.layoutParams = LinearLayout.LayoutParams(width, height)
                loadImage(mActivity!!, getDrawableFromRaw(medalarray[medalNo]), image)
                row.addView(image)
                medalNo++
                if (medalNo == medalarray.size) break
            }
            binding.llScrollView.addView(row)
        }
    }

    /**
     * Picks one of three actions. attVar "yes" opens the missile list for the target. A button
     * labelled "Leave Bunker" asks before leaving. Anything else sends bunkUrl as the action and
     * then refetches.
     */
    private fun goAttack() {

        if (attVar == "yes") {
            mActivity!!.navigate(
                this@ProfileFragment,
                MissileListFragment.newInstance(targetId, ""),
                true
            )
        } else if (binding.btnAttackRed.text == "Leave Bunker") {
            val builder = AlertDialog.Builder(mActivity!!)
            builder.setTitle("Leave Bunker?")
            builder.setMessage("You will be blocked from re-entering for a few minutes.")
            builder.setPositiveButton("Leave") { dialog, which ->
                mListener?.activityInstance?.appToolbar?.timeInterval = 1
                dialog.dismiss()
                mListener?.showProgress()
                // Sends "leave" as the action argument of the profile request; the reply is not
                // used, because fetchDetail reloads the screen.
                val observable = apiService.jsonProfile(
                    targetId,
                    App.instance.latitude,
                    App.instance.longitude,
                    "leave"
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                disposable = (observable.subscribe({ profileModal ->
                    mListener?.hideProgress()
                    fetchDetail()
                }) { error ->
                    mListener?.hideProgress()
                    // A failed leave also refetches, so the screen reflects the server's actual
                    // state.
                    if (error != null) {
                        fetchDetail()
                    }


                })
            }
            builder.setNegativeButton("Cancel") { dialog, which ->
                mListener?.activityInstance?.appToolbar?.timeInterval = 1
                dialog.dismiss()
            }
            val dialog: AlertDialog? = builder.create()
            // The dialog buttons exist only once the dialog is shown, so their text colour is set
            // in the show listener.
            dialog?.setOnShowListener {
                val button = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                button.setTextColor(Color.BLACK)
                val button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                button2.setTextColor(Color.BLACK)
            }
            dialog?.show()

        } else {
            mListener?.showProgress()

            val observable = apiService
                .jsonProfile(targetId, App.instance.latitude, App.instance.longitude, bunkUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // Success and failure both hide progress and refetch; errors are not shown.
            disposable = (observable.subscribe({
                mListener?.hideProgress()
                fetchDetail()
            }) {
                mListener?.hideProgress()
                fetchDetail()
            })
        }
    }

    /**
     * Reloads the profile for the current target.
     */
    override fun refreshProfile() {
        fetchDetail()
    }

    /**
     * Rereads the arguments, reloads, clears the activity's alertShowing flag and resets the
     * toolbar timer.
     */
    override fun refresh(args: Bundle) {
        onCreate(args)
        fetchDetail()
        mActivity!!.alertShowing = false
        mListener?.activityInstance?.appToolbar?.timeInterval = 1

    }


    /**
     * Lifecycle calls are forwarded because automatic callbacks were disabled in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        Chartboost.onStart(activity)
    }

    override fun onResume() {
        super.onResume()
        Chartboost.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        Chartboost.onPause(activity)
    }

    override fun onStop() {
        super.onStop()
        Chartboost.onStop(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        Chartboost.onDestroy(activity)
    }

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    companion object {

        private const val ARG_TARGET_ID = "param1"
        private const val ARG_PARAM2 = "param2"



        /**
         * Stores the target id and the second parameter in the arguments that onCreate reads back;
         * targetId may be null.
         */
        fun newInstance(targetId: String?, param2: String): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putString(ARG_TARGET_ID, targetId)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }


}
