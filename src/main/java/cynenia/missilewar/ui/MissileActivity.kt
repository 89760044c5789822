/*
 * Runs the main game screen: a fragment container driven by NavigationDelegate, a bottom tab bar
 * whose clicks push or pop fragments, and a toolbar that copies colour, text, badges and pop-up
 * messages from AppToolbar. Once resumed, a one-second Handler loop reads AppToolbar fields and
 * forwards refresh, hit and attack-end signals to the fragment that last registered as
 * ActivityToFragmentInteractionListener. onResume starts that loop, the accelerometer listener,
 * the vertical-tilt receiver and the location tracker, and onPause stops each of them.
 * Accelerometer samples feed a filtered acceleration value kept in the companion object. A tilt
 * broadcast past 90 opens SkyFragment. Tabs are wired only once coarse location permission is
 * granted.
 */
package cynenia.missilewar.ui

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.avtar.basketdad.PermissionManager
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.Constants
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.ActivityMissileBinding
import cynenia.missilewar.databinding.BottomTabviewBinding
import cynenia.missilewar.databinding.LayoutImageBinding
import cynenia.missilewar.interfaces.ActivityToFragmentInteractionListener
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.ui.attacks.AttacksFragment
import cynenia.missilewar.ui.auth.LoginActivity
import cynenia.missilewar.ui.base.BaseActivity
import cynenia.missilewar.ui.hq.HQFragment
import cynenia.missilewar.ui.inapppurchaseproduct.InAppProductsFragmentActivity
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import cynenia.missilewar.ui.profile.ProfileFragment
import cynenia.missilewar.ui.setting.SettingFragment
import cynenia.missilewar.ui.sky.SkyFragment
import cynenia.missilewar.ui.viewelements.AppToolbar
import cynenia.missilewar.ui.viewelements.CustomTabView
import cynenia.missilewar.utils.LocationTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Acts as tab listener, fragment callback target, navigation completion listener and accelerometer
 * listener at once, so each role's callbacks land on this single instance.
 */
class MissileActivity : BaseActivity(),
        CustomTabView.OnTabClickListener,
        OnFragmentInteractionListener,
        NavigationDelegate.NavigationCompletedListener,
        SensorEventListener {

    /**
     * Default accelerometer from onCreate; it is null on devices without one and is passed as-is
     * to registerListener in onResume.
     */
    private var accelerometer: Sensor? = null
    /**
     * Built in onCreate; most methods dereference it with !!, so none of them may run before
     * onCreate.
     */
    private var navigationDelegate: NavigationDelegate? = null

    /**
     * Receives every signal forwarded from the toolbar loop; replaced by
     * onFragmentNavigationCompeleted or registerActivityToFragmentInteractionListener, and
     * null-checked before each call.
     */
    var mActivityToFragListener: ActivityToFragmentInteractionListener? = null
    private var fragmentContainer: ViewGroup? = null
    /**
     * These three flags are written only by fragment callbacks below.
     */
    var isMapFragmentOpen: Boolean = false
    var isAttackFragmentOpen: Boolean = false
    var isProfileFragmentOpen: Boolean = false

    /**
     * Created during construction on the main thread, so its posts run there; it drives the
     * one-second toolbar loop.
     */
    var changeTitleHandler = Handler()
    /**
     * Stops a second warning.png dialog from opening; it is set when such a dialog is shown and
     * reset only in onResume.
     */
    var alertShowing: Boolean = false
    /**
     * Fields of the pop message handled last, split on "|": index 0 is a numeric id, 1 a heading,
     * 2 the message, 3 an image name.
     */
    var popItems: List<String>? = null
    var prevPopItem: String? = null
    /**
     * Highest AppToolbar.refreshTime seen so far; only a strictly larger value triggers an attacks
     * and map refresh.
     */
    var savedRefreshTime = 0
    var touchedLat: Double = 0.0
    var touchedLong: Double = 0.0
    lateinit var appToolbar: AppToolbar
    var customTabView: BottomTabviewBinding? = null

    /**
     * Back-stack names passed to popBackStackImmediate(name, 0), which removes entries above the
     * newest entry with that name and keeps that entry; if no entry has the name, nothing is
     * popped.
     */
    val AIRDROP_TAG = "MissileListFragment-AirDropsTab"
    val ONLINE_TAG = "HQFragment-OnlineTab"
    val MAP_TAG = "MapViewFragment"
    val ATTACKS_TAG = "AttacksFragment"
    val PROFILE_TAG = "ProfileFragment"
    val HQ_TAG = "HQFragment"

    private var sensorMan: SensorManager? = null

    /**
     * Magnitude of the latest and previous accelerometer vectors; onCreate seeds both with
     * GRAVITY_EARTH so a device at rest gives a first delta near zero.
     */
    private var mAccelCurrent: Float = 0.toFloat()
    private var mAccelLast: Float = 0.toFloat()
    private var mGravity: FloatArray? = null

    /**
     * Latch that lets one tilt past 90 open SkyFragment only once; it re-arms when the tilt falls
     * back.
     */
    private var verdicalTiltForAR_isOn: Boolean = false


    private val binding by activityBinding<ActivityMissileBinding>(R.layout.activity_missile)
    /**
     * Armed by the first back press on the last back-stack entry and cleared two seconds later by
     * a posted callback.
     */
    var doubleBackToExitPressedOnce: Boolean = false
    /**
     * Posted with a 1000 ms delay; changeToolBarColourAndText posts it again at its end, so the
     * loop runs until onPause removes it.
     */
    private val changeTitleRunable = Runnable { changeToolBarColourAndText() }


    /**
     * Exposes the binding and this instance through properties that BaseActivity declares.
     */
    override val missileActivityBinding: ActivityMissileBinding
        get() = binding


    override val activityInstance: MissileActivity
        get() = this


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Publishes this activity on the App singleton before any view or listener setup.
        App.instance.activity = this
        binding.lifecycleOwner = this
        appToolbar = binding.appToolbar
        // customTabView must be set before handleBadgeCountOfBottomTabs runs on the next steps,
        // because that method casts its badge background.
        customTabView = binding.customTabView.binding

        //bind sensor
        sensorMan = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorMan!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        // Resets the shared filtered acceleration and seeds both magnitudes with gravity, so the
        // filter starts from rest.
        mAccel = 0f
        mAccelCurrent = SensorManager.GRAVITY_EARTH
        mAccelLast = SensorManager.GRAVITY_EARTH


        // Draws initial badges in red; onResume redraws them in the toolbar colour.
        handleBadgeCountOfBottomTabs(Color.RED)


        binding.imgToolbarTitle!!.setImageResource(R.drawable.logo)

        fragmentContainer = binding.container
        // The delegate owns transactions on the container; the completion listener routes each
        // finished navigation to onFragmentNavigationCompeleted.
        navigationDelegate = NavigationDelegate(supportFragmentManager, fragmentContainer!!.id)
        navigationDelegate!!.initBackStackListener()
        navigationDelegate!!.setCompletionListener(this)

        hideNextButtonFromToolbar()

        // The right toolbar button forwards goNext to whichever fragment is the current listener;
        // nothing happens when none is registered.
        binding.btnRightToolbar!!.setOnClickListener {
            animateAlpha(binding.btnRightToolbar)
            mActivityToFragListener?.goNext()
        }
        LocationTracker.getInstance(this).start()

        //Here we only enable permissions, permission result will come in onRequestPermissionsResult method.
        if (PermissionManager.isPermissionGranted(this, PermissionManager.ACCESS_COARSE_LOCATION))
            // When permission is missing, tabs stay unwired until onRequestPermissionsResult calls
            // initialize.
            initialize()
        else
            PermissionManager.enablePermissions(this)

    }

    /**
     * Only fragments that implement the interface replace the listener; any other fragment leaves
     * the previous listener in place.
     */
    override fun onFragmentNavigationCompeleted(frag: Fragment) {
        //check if we get an object of fragment which is
        //ActivityToFragmentInteractionListener so we can interact with it
        if (frag is ActivityToFragmentInteractionListener) {
            this.mActivityToFragListener = frag
            return
        }
    }


    /**
     * Redraws the toolbar from AppToolbar right away, then schedules the first loop tick one
     * second later.
     */
    override fun onResume() {
        super.onResume()
        // Clears the warning latch so a warning.png message can show again after the screen
        // returns.
        alertShowing = false
        sensorMan!!.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        mRegisterVerticalTiltReceiver()
        // The colour returned here is reused for the attacks badge and the title background, so it
        // must be computed first.
        val backRounda = handleToolBarColor()
        handleBadgeCountOfBottomTabs(backRounda)
        binding.txtTitleToolbr!!.text = appToolbar.titleBarText
        binding.txtUserInfo!!.text = appToolbar.userBarText
        binding.txtXtraInfo!!.text = appToolbar.xtraBarText
        hanldeToolbarTitle(backRounda)

        binding.txtTitleToolbr!!.text = appToolbar.titleBarText

        changeTitleHandler.postDelayed(changeTitleRunable, 1000)

        // Restarts the toolbar's location tracker if onPause stopped it.
        val locationTracker = appToolbar.locationTracker
        if (locationTracker != null && !locationTracker.isOn)
            locationTracker.start()

        appToolbar.startTitleBarInfoTimer()
    }


    override fun onPause() {
        super.onPause()
        // Without this the runnable would keep posting itself while the activity is paused.
        changeTitleHandler.removeCallbacks(changeTitleRunable)
        sensorMan!!.unregisterListener(this)
        mUnRegisterVerticalTiltReceiver()
        val locationTracker = appToolbar.locationTracker
        if (locationTracker != null && locationTracker.isOn)
            locationTracker.stop()
        appToolbar.stopTitleBarInfo()

    }

    /**
     * Wires the tab bar, builds its views and opens the map tab as the first screen.
     */
    private fun initialize() {
        binding.customTabView.setOnTabClickListener(this)
        binding.customTabView.setUiElements()
        onMapTab()

    }

    /**
     * Passes the tracking mode to the tab view when the current fragment is a MapViewFragment;
     * does nothing when no fragment is current.
     */
    private fun changeMapImage(trackingMode: Boolean) {
        navigationDelegate!!.currentFragment?.let {
            if (navigationDelegate!!.currentFragment is MapViewFragment) {
                binding.customTabView.setOnTrackingListener(trackingMode)
            } else {
                navigationDelegate!!.currentFragment?.tag?.let {
                    if (it.contains(MAP_TAG)) {
                        val fragMap = navigationDelegate!!.currentFragment as MapViewFragment?
                        if (fragMap!!.navigationBtnState == MapViewFragment.NavigationTrackingState.NAVIGATION_CURRENT_LOCATION) {
                            fragMap.navigationBtnState = MapViewFragment.NavigationTrackingState.NAVIGATION_ON
                            fragMap.showNavigationButtonInToolbar()
                        } else {
                            val bundle = fragMap.arguments
                            bundle?.putBoolean(MapViewFragment.ARG_MOVE_TO_MY_LOCATION, true)
                            fragMap.viewWillAppear()
                        }
                    }
                }

            }
        }
    }

    /**
     * Navigation state changes only update the map tab's tracking image.
     */
    override fun onNavigationStateChange(state: Boolean) {
        changeMapImage(state)
    }

    /**
     * Thin wrapper; by default the new fragment is added to the back stack with no tag.
     */
    fun navigate(from: Fragment? = null, to: Fragment, addToBackStack: Boolean = true, tag: String? = null) {
        navigationDelegate!!.navigate(from, to, addToBackStack, tag)
    }


    /**
     * Each tab handler clears the tracking image, pushes a new fragment, then pops back to its
     * named entry, dropping anything stacked above it.
     */
    override fun onAirDropsTab() {
        changeMapImage(false)
        navigate(to = MissileListFragment.newInstance("drill"), tag = "AirDropsTab")
        supportFragmentManager.popBackStackImmediate(AIRDROP_TAG, 0)
    }

    override fun onOnlineTab() {
        changeMapImage(false)
        navigate(to = HQFragment.newInstance("online", ""), tag = "OnlineTab")
        supportFragmentManager.popBackStackImmediate(ONLINE_TAG, 0)
    }

    /**
     * If the current fragment's tag contains MAP_TAG, the existing map is reused and no navigation
     * happens. A map in NAVIGATION_CURRENT_LOCATION switches to NAVIGATION_ON and shows its
     * toolbar button. Otherwise it is flagged to move to the user's location and refreshed; when
     * its arguments are null, only viewWillAppear runs.
     */
    override fun onMapTab() {
        navigationDelegate!!.currentFragment?.let {
            navigationDelegate!!.currentFragment!!.tag?.let {
                if (it.contains(MAP_TAG)) {
                    val fragMap = navigationDelegate!!.currentFragment as MapViewFragment?
                    if (fragMap!!.navigationBtnState == MapViewFragment.NavigationTrackingState.NAVIGATION_CURRENT_LOCATION) {
                        fragMap.navigationBtnState = MapViewFragment.NavigationTrackingState.NAVIGATION_ON
                        fragMap.showNavigationButtonInToolbar()
                    } else {
                        val bundle = fragMap.arguments
                        bundle?.putBoolean(MapViewFragment.ARG_MOVE_TO_MY_LOCATION, true)
                        fragMap.viewWillAppear()
                    }
                    return
                }
            }
        }

        navigate(to = MapViewFragment.newInstance("", false), addToBackStack = true)
        supportFragmentManager.popBackStackImmediate(MAP_TAG, 0)
    }

    /**
     * A current AttacksFragment gets loadPostpone, but there is no early return, so a new
     * AttacksFragment is still pushed afterwards.
     */
    override fun onAttacksTab() {
        changeMapImage(false)
        navigationDelegate!!.currentFragment?.let {
            navigationDelegate!!.currentFragment?.tag?.let {
                if (it.contains(ATTACKS_TAG)) {
                    val currentFragment = navigationDelegate!!.currentFragment as AttacksFragment?

                    currentFragment?.loadPostpone()
                }
            }
        }
        navigate(to = AttacksFragment.newInstance(null, ""), addToBackStack = true)
        supportFragmentManager.popBackStackImmediate(ATTACKS_TAG, 0)

    }

    override fun onProfileTab() {
        changeMapImage(false)
        navigate(to = ProfileFragment.newInstance(null, ""), addToBackStack = true)
        supportFragmentManager.popBackStackImmediate(PROFILE_TAG, 0)
    }

    override fun onHQTab() {
        changeMapImage(false)
        navigate(to = HQFragment.newInstance("", ""), addToBackStack = true)
        supportFragmentManager.popBackStackImmediate(HQ_TAG, 0)

    }


    /**
     * Tabs are wired only when PermissionManager reports that the grant succeeded.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (PermissionManager.processPermissionResult(this, grantResults))
            initialize()
    }


    /**
     * Double-press exit applies only when one back-stack entry is left. A second press within 2000
     * ms finishes the activity. With more entries, the default pop runs.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            if (doubleBackToExitPressedOnce) {
                finish()
                return
            }

            this.doubleBackToExitPressedOnce = true
            toast("Please click BACK again to exit")

            Handler().postDelayed({
                doubleBackToExitPressedOnce = false
            }, 2000)
        } else
            super.onBackPressed()
    }

    override fun showProgress() {
    }

    override fun showProductsProgress() {
        binding.progressBar!!.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar!!.visibility = View.GONE
    }

    override fun addFragment(fragment: Fragment, tag: String) {
        // NA
    }

    /**
     * The cast is unchecked at compile time, so a fragment that does not implement
     * ActivityToFragmentInteractionListener throws ClassCastException here.
     */
    override fun registerActivityToFragmentInteractionListener(fragment: Fragment) {
        this.mActivityToFragListener = fragment as ActivityToFragmentInteractionListener
    }

    override fun onMapViewFragmentStateChange(visible: Boolean) {
        this.isMapFragmentOpen = visible
    }

    override fun onAttacksFragmentStateChange(visible: Boolean) {
        this.isAttackFragmentOpen = visible
    }

    override fun onProfileFragmentOpen(state: Boolean) {
        this.isProfileFragmentOpen = state
    }

    /**
     * Removes the button's background so only the white arrow glyph shows.
     */
    override fun showNextButtonInToolbar() {
        binding.btnRightToolbar!!.setBackgroundResource(0)
        binding.btnRightToolbar!!.visibility = View.VISIBLE
        binding.btnRightToolbar!!.text = "▶"
        binding.btnRightToolbar!!.setTextColor(Color.WHITE)
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space, so the toolbar does not shift
     * when it reappears.
     */
    override fun hideNextButtonFromToolbar() {
        if (binding.btnRightToolbar != null) binding.btnRightToolbar!!.visibility = View.INVISIBLE
    }

    override fun onTopDesc(text: String) {
        binding.txtXtraInfo!!.text = text
    }

    override fun onColLeft(text: String) {
        // NA
    }

    override fun onColRight(text: String) {
        // NA
    }

    override fun setStateOfCompass(state: Boolean) {
        if (binding.imgCompass != null) {
            if (state) binding.imgCompass.visibility = View.VISIBLE
            else
                binding.imgCompass.visibility = View.GONE
        }
    }

    override fun setStateOfXtraInfo(state: Boolean) {
        if (binding.xtraInfoLayout != null) {
            if (state) binding.xtraInfoLayout.visibility = View.VISIBLE
            else
                binding.xtraInfoLayout.visibility = View.GONE
        }
    }

    /**
     * setXtraInfoText replaces this colour on the next loop tick.
     */
    override fun setXtraInfoColor(color: Int) {
        binding.xtraInfoLayout.setBackgroundColor(color)
    }

    //#region MissileActiviity logic here

    fun changeToolBarColourAndText() {
        val backgound = handleToolBarColor()
        title = appToolbar.titleBarText
        handleBadgeCountOfBottomTabs(backgound)
        handleGoToLoginAndSettings()
        binding.txtUserInfo!!.text = appToolbar.userBarText
        binding.txtXtraInfo!!.text = appToolbar.xtraBarText
        handleProfileRefreash()
        hanldeToolbarTitle(backgound)
        handleMapRefreash()
        handleCompassDireaction()
        // Runs after txtXtraInfo gets its new text at 407, so the styling applies to the current
        // text.
        setXtraInfoText()
        handlePopMsg()
        handleMissileHit()
        changeTitleHandler.postDelayed(changeTitleRunable, 1000)
    }


    /**
     * A sound containing "hit_" but not "_v" (case-insensitive) signals a hit. For example,
     * "hit_3" calls missileHit. "attacker_hit" has no "hit_", so it takes the second branch and
     * calls missileHit and then killedByAttacker. playsounds is not cleared here.
     */
    private fun handleMissileHit() {
        val playSound = appToolbar.playsounds
        if (playSound != null) {

            if (playSound.contains("hit_", true) && !playSound.contains("_v", true)) {
                if (mActivityToFragListener != null) {
                    mActivityToFragListener!!.missileHit()
                }
            } else if (playSound.contains("attacker_hit", true)) {
                if (mActivityToFragListener != null) {
                    mActivityToFragListener!!.missileHit()
                }
                if (mActivityToFragListener != null) {
                    mActivityToFragListener!!.killedByAttacker()
                }
            }

        }
    }

    /**
     * Builds an opaque colour from AppToolbar's components, each expected to lie in 0..255; for
     * example, red 200, green 0 and blue 0 gives 0xFFC80000.
     */
    private fun handleToolBarColor(): Int {
        val R = appToolbar.titleBarBackRed
        val B = appToolbar.titleBarBackBlue
        val G = appToolbar.titleBarBackGreen
        val backRounda = Color.argb(255, R, G, B)
        appToolbar.setBackgroundColor(backRounda)
        return backRounda
    }

    /**
     * Three cases. An empty title shows the logo over a transparent background. A non-empty title
     * hides the logo and shows the text on the toolbar colour. A null title shows the logo with
     * null text.
     */
    private fun hanldeToolbarTitle(backRounda: Int) {

        if (appToolbar.titleBarText != null && appToolbar.titleBarText!!.length == 0) {
            binding.imgToolbarTitle!!.setImageResource(R.drawable.logo)
            binding.txtTitleToolbr!!.text = ""
            binding.txtTitleToolbr!!.setBackgroundColor(Color.TRANSPARENT)
            binding.txtTitleToolbr!!.text = appToolbar.titleBarText
            title = appToolbar.titleBarText
            return
        }

        if (appToolbar.titleBarText != null) {
            binding.txtTitleToolbr!!.setBackgroundColor(backRounda);
            binding.imgToolbarTitle!!.setImageResource(0)
        } else {
            binding.imgToolbarTitle!!.setImageResource(R.drawable.logo)
            binding.txtTitleToolbr!!.text = ""
            binding.txtTitleToolbr!!.setBackgroundColor(Color.TRANSPARENT)
        }
        binding.txtTitleToolbr!!.text = appToolbar.titleBarText
        title = appToolbar.titleBarText
    }

    /**
     * Matches case-sensitively and clears dothis, so each "refreshprofile" request reaches the
     * listener once.
     */
    private fun handleProfileRefreash() {
        if (appToolbar.dothis != null && appToolbar.dothis!!.equals("refreshprofile", ignoreCase = false)) {
            if (mActivityToFragListener != null) mActivityToFragListener!!.refreshProfile()
            appToolbar.dothis = null
        }
    }

    /**
     * With savedRefreshTime 0 and refreshTime 5, attacks and map refresh and 5 is saved. Later
     * ticks at 5 refresh the map only while dothis is "refreshmap", which this method does not
     * clear.
     */
    private fun handleMapRefreash() {
        val refreshTime = appToolbar.refreshTime
        if (appToolbar.refreshTime > savedRefreshTime) {
            savedRefreshTime = appToolbar.refreshTime
            if (mActivityToFragListener != null) mActivityToFragListener!!.refreshAttacks()
            if (mActivityToFragListener != null) mActivityToFragListener!!.refreshMap()
        } else if (appToolbar.dothis != null && appToolbar.dothis!!.equals("refreshmap", ignoreCase = false)) {
            if (mActivityToFragListener != null) mActivityToFragListener!!.refreshMap()
        }
    }

    /**
     * Badge numbers are parsed with parseInt, so a non-numeric string throws
     * NumberFormatException, which this method does not catch. Only the attacks badge is tinted
     * with the toolbar colour, and its background must be a GradientDrawable.
     */
    private fun handleBadgeCountOfBottomTabs(backRounda: Int) {


        if (appToolbar.tabBadgeNumber != null) {

            if (Integer.parseInt(appToolbar.tabBadgeNumber!!) > 0) {
                customTabView?.txtAttacksBadge?.visibility = View.VISIBLE
                customTabView?.txtAttacksBadge?.setText(appToolbar.tabBadgeNumber)
                val backgroundShape = customTabView?.txtAttacksBadge?.background as GradientDrawable
                backgroundShape.setColor(backRounda)
                customTabView?.txtAttacksBadge?.background = backgroundShape
            } else
                customTabView?.txtAttacksBadge?.visibility = View.GONE
        } else
            customTabView?.txtAttacksBadge?.visibility = View.GONE


        if (appToolbar.HQBadgeNumber != null) {
            if (Integer.parseInt(appToolbar.HQBadgeNumber!!) > 0) {
                customTabView?.txtHQBadge?.visibility = View.VISIBLE
                customTabView?.txtHQBadge?.text = appToolbar.HQBadgeNumber
            } else {
                customTabView?.txtHQBadge?.visibility = View.GONE
            }
        } else
            customTabView?.txtHQBadge?.visibility = View.GONE
    }

    /**
     * Checked in priority order: login replaces this activity and stops further checks, then
     * settings, then attack end. Neither goBackToLogin nor goToSettings is reset here.
     */
    private fun handleGoToLoginAndSettings() {
        if (appToolbar.goBackToLogin == 1) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        if (appToolbar.goToSettings == 1) {
            navigate(to = SettingFragment.newInstance("", ""))
            return
        }

        // && binds tighter than ||, so this reads as endAttack == 1, or dothis equal to
        // "endattack".
        if (appToolbar.endAttack == 1 || appToolbar.dothis != null && appToolbar.dothis!!.equals("endattack", ignoreCase = false)) {
            if (mActivityToFragListener != null) mActivityToFragListener!!.attackEnded()
        }
    }

    /**
     * A thin space (U+2009) in the extra-info text marks it as highlighted: the whole text is
     * bolded over a dark background. Otherwise the default typeface and another fixed background
     * are restored.
     */
    private fun setXtraInfoText() {
        if (binding.txtXtraInfo!!.text != null && binding.txtXtraInfo!!.text.contains("\u2009")) {
            val spanStr = SpannableStringBuilder(binding.txtXtraInfo!!.text)
            spanStr.setSpan(StyleSpan(Typeface.BOLD), 0, spanStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.txtXtraInfo!!.text = spanStr
            val backRounda = Color.argb(255, 9, 0, 0)
            binding.xtraInfoLayout.setBackgroundColor(backRounda)
        } else {
            binding.txtXtraInfo!!.setTypeface(Typeface.DEFAULT)
            val backRounda = Color.argb(255, 100, 82, 59)
            binding.xtraInfoLayout.setBackgroundColor(backRounda)
        }
    }

    /**
     * "hidden" is matched case-sensitively. Rotation resets to 0 on each tick and takes
     * AppToolbar.rotate only when it is positive, so 45 turns the compass 45 degrees while -30
     * leaves it at 0.
     */
    private fun handleCompassDireaction() {
        if (appToolbar.showcompass != null && appToolbar.showcompass!!.equals("hidden", ignoreCase = false)) {
            binding.imgCompass!!.visibility = View.GONE
        } else {
            binding.imgCompass!!.rotation = 0f
            if (appToolbar.rotate > 0f) {
                binding.imgCompass!!.rotation = appToolbar.rotate.toFloat()
            }
            binding.imgCompass!!.visibility = View.VISIBLE
        }
    }

    /**
     * Each entry is "id|heading|message|image". For "12|x|Incoming", id 12 opens a "Missile Wars"
     * dialog with Reply and Dismiss. "0|Alert|Base hit|warning.png" opens an "Alert" dialog with
     * the image and sets the warning latch. A non-numeric id throws NumberFormatException, which
     * is swallowed and the entry skipped. Entries whose id is not positive need four fields.
     */
    private fun handlePopMsg() {
        if (appToolbar.popMsg != null && appToolbar.popMsg!!.size > 0) {
            for (popMsgString in appToolbar.popMsg!!) {
                popItems = popMsgString.split("|")
                try {
                    if (Integer.parseInt(popItems!![0]) > 0) {
                        showAlertDialog("Missile Wars", popItems!![2], Integer.parseInt(popItems!![0]), "Reply", "Dismiss", null)
                    } else {
                        if (popItems!![3] == "warning.png" && alertShowing)
                            continue
                        showAlertDialog(
                                popItems!![1]
                                , popItems!![2]
                                , Integer.parseInt(popItems!![0])
                                , null, "Yes, sir!"
                                ,
                                if (popItems!![3].length > 1) {
                                    if (popItems!![3] == "warning.png")
                                        alertShowing = true
                                    popItems!![3]
                                } else
                                    null
                        )
                    }
                } catch (e: NumberFormatException) {

                }


            }// end of foreach
            // Clearing the list keeps the same messages from opening again on the next tick.
            appToolbar.popMsg = null

            // Keeps the message text of the last entry processed.
            if (popItems != null) {
                if (popItems!!.size >= 3)
                    prevPopItem = popItems!![2]

            }
        }
    }

    /**
     * Each button is added only when its title is non-null: positive reports index 1, negative
     * index 0, both with the given tag. An image name adds a view capped at 120 by 120.
     */
    private fun showAlertDialog(Heading: String, message: String, tag: Int, positiveButtonTitle: String?, negativeButtonTitle: String?, imageString: String?) {

        val dialog = AlertDialog.Builder(this).apply {
            setTitle(Heading)
            setMessage(message)
            positiveButtonTitle?.let {
                setPositiveButton(it) { dialog, _ ->
                    handleAlertDialogButtonclick(tag, 1)
                    dialog.dismiss()
                }
            }
            negativeButtonTitle?.let {
                setNegativeButton(it) { dialog, _ ->
                    handleAlertDialogButtonclick(tag, 0)
                    dialog.dismiss()
                }
            }
            imageString?.let {
                var mBinding = LayoutImageBinding.inflate(LayoutInflater.from(this@MissileActivity))
                mBinding.dialogImageview.apply {
                    maxWidth = 120
                    maxHeight = 120
                    setImageResource(getDrawableFromRaw(imageString))
                }
                setView(mBinding.root)
            }
        }.create()
        // Button colours are set in the show listener because AlertDialog buttons exist only once
        // the dialog is shown.
        dialog.setOnShowListener {
            dialog.apply {
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * A positive tag is sent as "markread" (12 becomes "12"), the toolbar interval is set to 1,
     * and Reply opens the matching HQ response screen. A tag of 0 or less acts only on index 1,
     * opening a MissileListFragment with the touched coordinates.
     */
    private fun handleAlertDialogButtonclick(tag: Int, buttonIndex: Int) {
        if (tag > 0) {
            if (isMapFragmentOpen) {
                val stringTag = String.format("%d", tag)
                disposable = (apiServiceString.addResp("markread", stringTag)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe())

            } else {
                val stringTag = String.format("%d", tag)
                disposable = (apiServiceString.addResp("markread", stringTag)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe())
            }

            binding.appToolbar.timeInterval = 1
            if (buttonIndex == 1) {
                var stringTag = String.format("%d", tag)
                navigate(to = HQFragment.newInstance("resp_cat", null, null, null, stringTag))
            }
        } else if (buttonIndex != 0) {
            val lat = String.format("%f", this.touchedLat)
            val long = String.format("%f", this.touchedLong)
            navigate(to = MissileListFragment.newInstance("multiple", lat, long))
        }
    }


    /**
     * An open InAppProductsFragmentActivity gets the result first; super runs only when that
     * fragment does not handle it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (navigationDelegate!!.currentFragment is InAppProductsFragmentActivity) {
            if (!(navigationDelegate!!.currentFragment as InAppProductsFragmentActivity).checkIabHelperHandleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }


    /**
     * Filters the change in acceleration magnitude. At rest (about 9.81), delta is near 0 and
     * mAccel decays by 10% per sample. A jump to 12.81 gives delta 3, so mAccel becomes 3 plus 0.9
     * times its old value. The values are cloned so mGravity keeps its own copy.
     */
    override fun onSensorChanged(event: SensorEvent) {

        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {

            mGravity = event.values.clone()

            val x = mGravity!![0]
            val y = mGravity!![1]
            val z = mGravity!![2]

            mAccelLast = mAccelCurrent
            mAccelCurrent = Math.sqrt((x * x + y * y + z * z).toDouble()).toFloat()
            val delta = mAccelCurrent - mAccelLast
            mAccel = mAccel * 0.9f + delta // perform low-cut filter
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    /**
     * Register receiver to track vertical tilt events.
     */
    fun mRegisterVerticalTiltReceiver() {
        // Paired with mUnRegisterVerticalTiltReceiver in onPause, so tilt events are handled only
        // while the activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(verticalTitlBroadCastReceiver, IntentFilter(Constants.KEY_VERTICAL_TILT_CHANGED))
    }

    /**
     * Only the Z value decides; Y is read but unused. Z at -95 opens SkyFragment once from the
     * last fragment, a further -95 is ignored, and Z at 30 re-arms the latch. Navigation runs on
     * the UI thread.
     */
    val verticalTitlBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                intent.let {
                    val mVerticalTiltY = it.getFloatExtra(Constants.KEY_VERTICAL_TILT_Y, 0f)
                    val mVerticalTiltZ = it.getFloatExtra(Constants.KEY_VERTICAL_TILT_Z, 0f)
                    runOnUiThread {

                        if (Math.abs(mVerticalTiltZ) > 90) {

                            if (!verdicalTiltForAR_isOn) {
                                verdicalTiltForAR_isOn = true
                                navigate(from = navigationDelegate!!.lastFragment, to = SkyFragment.newInstance(), addToBackStack = true)
                            }

                        } else {
                            if (verdicalTiltForAR_isOn) {
                                verdicalTiltForAR_isOn = false
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregister previously registered vertical tilt receiver.
     */
    fun mUnRegisterVerticalTiltReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(verticalTitlBroadCastReceiver)
    }

    //#endregion

    companion object {
        /**
         * Shared by every instance and readable without one; onCreate resets it to 0 and
         * onSensorChanged updates it.
         */
        var mAccel = 0.0f // acceleration apart from gravity


    }
}
