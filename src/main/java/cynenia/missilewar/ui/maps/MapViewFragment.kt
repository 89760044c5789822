/*
 * Shows a Google map of game users and missile attacks, lets the player open profiles, attack
 * details or a missile launch from the map, and hosts an attack list in a bottom sheet below it.
 * After a session check, the map loads asynchronously. Each reload runs fetchAttacks, whose socket
 * reply stores the attacks and then calls getUsers; that reply clears the map, draws the user
 * markers and only then draws the attack markers and circles. The drawing steps fill shared hash
 * maps keyed by marker or marker id, which the info window adapter, click handlers and touch
 * listeners read to tell user markers from attack markers. A three-state navigation toggle decides
 * whether a local bearing broadcast rotates and recenters the camera, and sliding the bottom sheet
 * resizes the map view.
 */
package cynenia.missilewar.ui.maps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvotec.avtar.missilewars.MapGetUsers
import com.jalvotec.avtar.missilewars.MapUsers
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.Constants
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.constants.inVisible
import cynenia.missilewar.constants.isNumber
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.CustomInfoWindowBinding
import cynenia.missilewar.databinding.FragmentMapBinding
import cynenia.missilewar.interfaces.FragmentToFragmentInteractionListener
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.modal.Attack
import cynenia.missilewar.modal.AttackList
import cynenia.missilewar.modal.MapAttacks
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.attacks.AttackDetailEnRouteFragment
import cynenia.missilewar.ui.attacks.AttacksFragment
import cynenia.missilewar.ui.auth.LoginActivity
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.maps.MapViewFragment.NavigationTrackingState.NAVIGATION_CURRENT_LOCATION
import cynenia.missilewar.ui.maps.MapViewFragment.NavigationTrackingState.NAVIGATION_OFF
import cynenia.missilewar.ui.maps.MapViewFragment.NavigationTrackingState.NAVIGATION_ON
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import cynenia.missilewar.ui.profile.ProfileFragment
import cynenia.missilewar.utils.MyLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.Locale

/**
 * Serves as the map's ready, marker-click and info-window-click callback. The host activity must
 * implement OnFragmentInteractionListener, which onAttach enforces, and this fragment is also set
 * as the activity's mActivityToFragListener, through which the refresh methods below are reached.
 */
class MapViewFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener {

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    var mListener: OnFragmentInteractionListener? = null
    /**
     * Touch listeners for the badge and shield images inside the shared info window; they are
     * created in onViewCreated and told the current marker each time the adapter renders a window.
     */
    private var badgeInfoButtonListener: CustomInfoWindowTouchListener? = null
    private var shieldInfoButtonListener: CustomInfoWindowTouchListener? = null
    private var lastTouchTime: Long = -1

    /**
     * One info window view, inflated in onViewCreated and reused for every marker, so render must
     * set every image, visibility and text it uses or the previous marker's values stay visible.
     */
    private var infoWindow: CustomInfoWindowBinding? = null

    private var map: GoogleMap? = null
    private lateinit var lastLocation: Location
    private var targetId: String? = null
    /**
     * Latest users reply; processUserResult fills usershashMap from it, keyed by ID, so a repeated
     * ID keeps only the last user.
     */
    private var usersList: List<MapUsers>? = null
    /**
     * Latest attacks reply, kept between the two socket calls so getUsers can draw the attacks
     * after the users, or draw them even when the users request fails.
     */
    private var attacksList: List<AttackList>? = null
    /**
     * Attacks keyed by attack_ID; cleared at the start of each fetchAttacks and refilled by
     * processAttacksResult, so a repeated ID keeps the last attack.
     */
    val attackhashMap = hashMapOf<String, AttackList>()
    val usershashMap = hashMapOf<String, MapUsers>()
    /**
     * Attack marker to its img_name, which render shows as the badge; moveToMarker also scans
     * these keys to find an attack at a position.
     */
    val markershashMap = hashMapOf<Marker, String?>()
    /**
     * Attack marker id to its showshield value, with null stored as "0"; render shows the shield
     * image only for "1".
     */
    val shieldhashMap = hashMapOf<String, String?>()
    /**
     * User marker id to the user's rank_insignia; an entry here makes render hide the shield and
     * show the insignia as the badge.
     */
    val userCallouthashMap = hashMapOf<String, String?>()
    /**
     * Attack marker to its attack, read by handleInfoWindowClick and the touch listener to choose
     * between the en-route screen, a callout alert or a shield request.
     */
    val markerWithAttackListHashMap = hashMapOf<Marker, AttackList>()


    /**
     * Fill and stroke for the circle being drawn; every branch of the color switch in setUpMap
     * sets both before they are read.
     */
    private var circleColor: Int? = null
    private var strokeColor: Int? = null
    /**
     * When true, the next viewWillAppear centers on the player's location and switches navigation
     * to current-location mode, then clears this flag and the argument.
     */
    var moveToMyLocation: Boolean = false
    /**
     * Map view height measured on the first bottom-sheet slide; 0 means not measured yet.
     */
    private var mapViewOriginalHeight = 0
    private var bottomSheetPeekHeight = 0

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private var mapToAttacksListener: FragmentToFragmentInteractionListener? = null

    /**
     * Set by the shield image's click listener during render. While true, handleInfoWindowClick
     * does nothing and returns false; the touch listener's delayed action sets it back to false
     * after it runs.
     */
    var isShieldORMissileTapFromInfoWindow = false

    /**
     * Recenters the camera on each bearing broadcast; a missing extra gives bearing 0. It is
     * registered only while navigation is on and is briefly unregistered around the zoom button
     * animations.
     */
    private val bearingBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let { updateCamera(it.getFloatExtra(Constants.KEY_BEARING, 0f)) }
        }

    }


    /**
     * Converts dp to pixels by display density, rounding half up; for example 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    fun getPixelsFromDp(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt() // 0.5f for correct rounding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("onCreate", "true")

        // Reads the target user and the move-to-my-location flag from the arguments set by
        // newInstance.
        arguments?.let {
            setArgsData(it)
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    /**
     * Overwrites targetId and moveToMyLocation from the bundle; a missing key gives null and
     * false.
     */
    fun setArgsData(bundle: Bundle) {
        this.targetId = bundle.getString(ARG_TARGET_ID)
        this.moveToMyLocation = bundle.getBoolean(ARG_MOVE_TO_MY_LOCATION)
    }

    override fun bind(): View {
        return binding.root
    }


    /**
     * Clears the keep-screen-on flag set in onViewCreated and resets the activity toolbar that
     * other screens share.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mListener?.missileActivityBinding?.apply {
            btnLeftToolbar.inVisible()
        }
        mListener?.hideNextButtonFromToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("onViewCreated", "true")
        // Inflated before the touch listeners below are built, since they wrap its badge and
        // shield views.
        this.infoWindow = CustomInfoWindowBinding.inflate(LayoutInflater.from(requireContext()))

        // Keeps the screen on while the map is shown; onDestroyView clears the flag.
        mActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        viewWillAppear()

        // Checks the session on an IO thread, sending the Android release string, and handles the
        // reply on the main thread.
        val parameters =
            apiServiceString.checkLogin(Build.VERSION.RELEASE)
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
        disposable = parameters.subscribe({
            it?.let {
                // A reply of "none", or any reply that is not a number, sends the user to
                // LoginActivity with no transition animation and closes this activity; a numeric
                // reply is stored as the user id.
                if (it == "none") {
                    val intent = Intent(mActivity, LoginActivity::class.java)
                    mActivity?.startActivity(intent)
                    mActivity?.overridePendingTransition(0, 0)
                    mActivity?.finish()
                } else {
                    if (isNumber(it)) {

                        Log.e("getMapAsync ", "true")

                        App.instance.user.userId = it
                        // The first time, the MapView gets onCreate and onResume forwarded and the
                        // map loads asynchronously, with onMapReady doing the first fetch; when a
                        // map already exists, only the data is fetched again.
                        if (map == null) {

                            binding.map.onCreate(savedInstanceState)
                            binding.map.getMapAsync(this)
                            binding.map.onResume()

                        } else {
                            fetchAttacks()
                        }
                    } else {
                        val intent = Intent(mActivity, LoginActivity::class.java)
                        mActivity?.startActivity(intent)
                        mActivity?.overridePendingTransition(0, 0)
                        mActivity?.finish()
                    }
                }
            }
        }, ::onViewCreatedError)

        // The badge gets a red gradient while pressed and a transparent background otherwise; the
        // shield uses the transparent drawable for both states, so it shows no pressed look.
        val start = ColorDrawable(Color.TRANSPARENT)
        val end = ContextCompat.getDrawable(mActivity!!, R.drawable.bg_gradient_red_btn)
        badgeInfoButtonListener = CustomInfoWindowTouchListener(infoWindow!!.badge, start, end!!)
        shieldInfoButtonListener =
            CustomInfoWindowTouchListener(infoWindow!!.shield, start, start)
        infoWindow?.badge?.setOnTouchListener(badgeInfoButtonListener)
        infoWindow?.shield?.setOnTouchListener(shieldInfoButtonListener)

        // In navigation mode each bearing broadcast moves the camera at once, which would
        // interrupt the zoom animation. The receiver is therefore removed during the zoom and
        // added back after 500 ms if navigation is still on; updateCamera keeps the current zoom,
        // so the new level stays.
        binding.btnZoomPlus.setOnClickListener {
            if (navigationBtnState == NAVIGATION_ON)
                mUnRegisterBearingReceiver()
            map?.animateCamera(CameraUpdateFactory.zoomIn())
            Handler().postDelayed(Runnable { if (navigationBtnState == NAVIGATION_ON) mRegisterBearingReceiver() }, 500)
        }

        binding.btnZoomMinus.setOnClickListener {
            if (navigationBtnState == NAVIGATION_ON)
                mUnRegisterBearingReceiver()
            map?.animateCamera(CameraUpdateFactory.zoomOut())
            Handler().postDelayed(Runnable { if (navigationBtnState == NAVIGATION_ON) mRegisterBearingReceiver() }, 500)
        }

        // Applies the current navigation state to the toolbar button and the bearing receiver
        // before the bottom sheet is set up.
        processNavigationState()

        setupAttackBottomSheet()

    }

    /**
     * Prepares the screen each time it is shown: it resets the activity toolbar state, starts a
     * data reload, sets the map type, and then centers either on the player or on the target user.
     */
    fun viewWillAppear() {

        Log.e("viewWillAppear", "true")


        mListener?.activityInstance?.appToolbar?.timeInterval = 1
        mListener?.activityInstance?.alertShowing = false
        mListener?.setStateOfXtraInfo(true)

        // Both branches reload; "refreshmap" also clears the request so it is handled once. With
        // no request set, no reload starts here.
        mListener?.activityInstance?.appToolbar?.dothis?.let {
            when (it) {
                "refreshmap" -> {
                    fetchAttacks()
                    mListener?.activityInstance?.appToolbar?.dothis = null
                }
                else -> {
                    fetchAttacks()
                }
            }

        }

        setMapType()

        showRefreshButtonInToolbar()
        showNavigationButtonInToolbar()
        mListener?.onMapViewFragmentStateChange(true)
        mActivity?.mActivityToFragListener = this
        // Runs onCreate again, so targetId and moveToMyLocation are read back from the arguments,
        // replacing their in-memory values, and a new location client is fetched.
        onCreate(arguments)

        if (moveToMyLocation) {
            moveToMarker(App.instance.locationLatLng)
            moveToMyLocation = false
            // Clearing the argument stops the onCreate call above from turning the flag back on at
            // the next viewWillAppear.
            arguments?.putBoolean(ARG_MOVE_TO_MY_LOCATION, false)
            navigationBtnState = NAVIGATION_CURRENT_LOCATION
            showNavigationButtonInToolbar()

        } else {
            // A non-empty target turns navigation off so tracking does not pull the camera away
            // from it. The search only finds users drawn by an earlier load, since the reload
            // started above replies asynchronously.
            targetId?.let {
                if (!it.equals("")) {
                    navigationBtnState = NAVIGATION_OFF
                    processNavigationState()
                }
                findUserAndMoveToUser(it)
            }
        }
        mActivity?.mActivityToFragListener = this
    }

    /**
     * Argument keys, and a factory that stores the target user id and the move-to-my-location
     * flag.
     */
    companion object {
        private val ARG_TARGET_ID = "param1"
        val ARG_MOVE_TO_MY_LOCATION = "param2"

        fun newInstance(targetId: String?, moveToMyLoc: Boolean): MapViewFragment {
            Log.e("newInstance", "true")
            val fragment = MapViewFragment()
            val args = Bundle()
            args.putString(ARG_TARGET_ID, targetId)
            args.putBoolean(ARG_MOVE_TO_MY_LOCATION, moveToMyLoc)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Throws RuntimeException unless the host implements OnFragmentInteractionListener; otherwise
     * it registers this fragment with the host and takes the host's activity as mActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e("onAttach", "true")

        if (context is OnFragmentInteractionListener) {
            mListener = context
            mListener?.registerActivityToFragmentInteractionListener(this)
            mListener?.hideNextButtonFromToolbar()
            mActivity = mListener!!.activityInstance
        } else {
            throw RuntimeException("${requireContext()} must implement OnFragmentInteractionListener")
        }

    }

    override fun onDetach() {
        super.onDetach()

        mListener = null
    }


    /**
     * Applies the navigation state again, which re-registers the bearing receiver that onPause
     * removed when navigation is on.
     */
    override fun onResume() {
        super.onResume()
        Log.e("onResume", "true")

        mListener?.onMapViewFragmentStateChange(true)
        processNavigationState()
    }

    override fun onPause() {
        super.onPause()
        // Stops bearing updates while paused; in LocalBroadcastManager, unregistering a receiver
        // that is not registered has no effect.
        mListener!!.missileActivityBinding.customTabView.changeMapImageListener(false)
        mUnRegisterBearingReceiver()
    }

    /**
     * A stored preference of 1 selects the normal map; any other value, including the default 0,
     * selects satellite. Nothing changes until the map exists.
     */
    fun setMapType() {

        Log.e("setMapType", "true")

        var mapType = App.instance.preferenceManager.preference.getInt(
            AppPrefrenceManager.MAP_TYPE,
            0
        )

        mapType = when (mapType) {
            1 -> GoogleMap.MAP_TYPE_NORMAL
            else -> GoogleMap.MAP_TYPE_SATELLITE
        }

        if (map == null || mapType != map?.mapType) {
            map?.mapType = mapType
        }
    }

    /**
     * Runs once the map has loaded: it sets up controls and listeners, draws the data and centers
     * on the player. Enabling the my-location layer requires location permission to have been
     * granted beforehand.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        Log.e("onMapReady", "true")
        map = googleMap
        this.map?.uiSettings?.isZoomControlsEnabled = true
        map?.setOnMarkerClickListener(this)
        map?.isMyLocationEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = false
        map?.uiSettings?.isMapToolbarEnabled = false
        map?.uiSettings?.isCompassEnabled = false
        setMapType()
        // A long press anywhere opens the launch confirmation for that point.
        map?.setOnMapLongClickListener {
            launchAttack(it)
        }

        fetchAttacks()
        map?.setPadding(0, 0, 0, 0)

        // Centers on the player at the first location update, only once per app session, which the
        // shared isLocationUpdatedOnMap flag tracks; if a location is already known, it centers at
        // once.
        App.instance.locationUpdatedObserver?.subscribe({ isUpdate ->
            if (isUpdate && !App.instance.isLocationUpdatedOnMap) {
                moveToMarker(App.instance.locationLatLng)
                App.instance.isLocationUpdatedOnMap = true
            }
        }, ::onMapReadyError)
        if (App.instance.isLastLocationKnown) {
            moveToMarker(App.instance.locationLatLng)
        }
    }

    /**
     * User marker id to the user, filled by setUserOnMap; it marks a marker as a user marker and
     * supplies the positions for findUserAndMoveToUser.
     */
    private val mMarkerDetailsHashMap = HashMap<String, MapUsers>()

    private val DEFAULT_RADIUS_METERS = 200.toDouble()

    var TAG = MapViewFragment.toString()

    private val binding by fragmentBinding<FragmentMapBinding>(R.layout.fragment_map)

    var test: String = "native"

    /**
     * Second step of each reload: clears the user state, requests the users for targetId, and on
     * reply clears the map and draws the users and then the attacks. On failure it still draws the
     * stored attacks, without clearing the map.
     */
    private fun getUsers() {
        mMarkerDetailsHashMap.clear()
        usershashMap.clear()
        usersList = null
        mListener?.showProgress()
        val apiName = SocketRoutes.mapUsers(targetId)
        socketManager.sendRequest(apiName, object : SocketManager.CallBack<MapGetUsers> {
            override fun onSuccess(result: MapGetUsers?) {
                MyLogger.debugD("MapViewFragment", "Result: $result")
                mActivity?.runOnUiThread {
                    // Clearing here, before both kinds of marker are drawn, keeps the user markers
                    // and attack markers of one reload on the map together.
                    map?.clear()
                    mListener?.hideProgress()
                    // Nothing is drawn until the map exists, and in that case usershashMap stays
                    // empty.
                    if (map != null) {
                        result?.let {
                            processUserResult(it)
                        }
                        processAttacksResult(attacksList)
                    }
                }
            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    toast(error)
                    processAttacksResult(attacksList)
                }
            }

            override fun get_class(): Class<*> {
                return MapGetUsers::class.java
            }
        })
    }

    /**
     * Keys the users by ID before drawing, so each ID gives one marker; a null Map list draws
     * nothing.
     */
    private fun processUserResult(result: MapGetUsers) {
        usersList = result.Map
        usersList?.let {
            for (user in it) {
                usershashMap.put(user.ID, user)
            }
            setUserOnMap(usershashMap)
        }
    }


    private fun setUserOnMap(usershashMap: HashMap<String, MapUsers>?) {

        if (usershashMap != null) {
            for (entry in usershashMap.entries) {
                val user = entry.value
                val latLng = LatLng(
                    user.user_latitude.toDouble(),
                    user.user_longitude.toDouble()
                )

                val bitmap = BitmapFactory.decodeResource(resources, getDrawableFromRaw(user.rank_icon))
                val icon = BitmapDescriptorFactory.fromBitmap(bitmap)
                val markerOptions = MarkerOptions()
                    .position(latLng)
                    .icon(icon)
                    .title(user.user_name)
                    .snippet(user.rank_name)

                val marker = map!!.addMarker(markerOptions)
                userCallouthashMap.put(marker!!.id, user.rank_insignia)
                val adapter =
                    CustomInfoWindowAdapter()
                // Sets the info window adapter for the map; drawAttackCircles sets it again for
                // the attack markers.
                map!!.setInfoWindowAdapter(adapter)
                mMarkerDetailsHashMap.put(marker.id, user)

            }
        } else {
            Log.e("user hashmap size ", "null")
        }
    }

    /**
     * Draws one attack: a 60 by 60 pixel icon at the missile position, its entries in the marker
     * maps, and a blast circle whose colors come from the attack's circle code.
     */
    fun setUpMap(attackList: AttackList) {
        val latLng = LatLng(attackList.missile_lat.toDouble(), attackList.missile_long.toDouble())
        val rawImage = getDrawableFromRaw(attackList.bullseye)
        val imgBitmap = BitmapFactory.decodeResource(resources, rawImage)
        val resizebitMap = Bitmap.createScaledBitmap(
            imgBitmap, 60, 60, false
        )

        val icon = BitmapDescriptorFactory.fromBitmap(resizebitMap)
        val markerOptions = MarkerOptions()
            .position(latLng)
            .icon(icon)
            .title(attackList.attack_description)
            .snippet(attackList.subtitle)
        val marker = map!!.addMarker(markerOptions)
        // Anchoring at 0.5, 0.5 puts the icon's center, not its bottom middle, on the coordinate,
        // so it sits in the middle of the circle.
        marker!!.setAnchor(.5f, .5f)
        markershashMap.put(marker, attackList.img_name)

        // The countdown is added to the current time in milliseconds to get the impact time; for
        // example, a countdown of "90000" gives an impact 90 seconds from now. With no countdown,
        // impactInterval keeps the value the AttackList already holds; a countdown that is not a
        // whole number makes toLong throw.
        if (attackList.countdown == null || attackList.countdown.isEmpty()) {

        } else {
            attackList.impactInterval = Date().time + attackList.countdown.toLong()
        }
        markerWithAttackListHashMap.put(marker, attackList)

        if (attackList.showshield == null) {
            shieldhashMap.put(marker.id, "0")
        } else {
            shieldhashMap.put(marker.id, attackList.showshield)
        }

        // Any circle code not listed falls back to green. The black-and-white border code draws an
        // unfilled circle with a black line on the normal map and a white line on satellite.
        when (attackList.circle) {
            Constants.RED_COLOR -> {
                circleColor = Constants.redCircleColor
                strokeColor = Constants.redStrokeColor
            }
            Constants.YELLOW_COLOR -> {
                circleColor = Constants.yellowCircleColor
                strokeColor = Constants.yellowStrokeColor
            }
            Constants.BLUE_COLOR -> {
                circleColor = Constants.blueCircleColor
                strokeColor = Constants.blueStrokeColor
            }
            Constants.MAGENTA_COLOR -> {
                circleColor = Constants.magentaCircleColor
                strokeColor = Constants.magentaStrokeColor
            }
            Constants.BLACK_COLOR -> {
                circleColor = Constants.blackCircleColor
                strokeColor = Constants.blackStrokeColor
            }
            Constants.REDBORDER_COLOR -> {
                circleColor = Constants.redBorderCircleColor
                strokeColor = Constants.redBorderStrokeColor
            }
            Constants.BLACKBORDER_COLOR -> {
                circleColor = Constants.blackBorderCircleColor
                strokeColor = Constants.blackBorderStrokeColor
            }
            Constants.WHITEBORDER_COLOR -> {
                circleColor = Constants.whiteBorderCircleColor
                strokeColor = Constants.whiteBorderStrokeColor
            }
            Constants.BWBORDER_COLOR -> {
                var mapType = App.instance.preferenceManager.preference.getInt(
                    AppPrefrenceManager.MAP_TYPE,
                    0
                )

                if (mapType == 1) {
                    circleColor = Color.TRANSPARENT
                    strokeColor = Color.BLACK
                } else {
                    circleColor = Color.TRANSPARENT
                    strokeColor = Color.WHITE
                }
            }
            Constants.CYAN_COLOR -> {
                circleColor = Constants.cyanCircleColor
                strokeColor = Constants.cyanStrokeColor
            }
            Constants.WHITE_COLOR -> {
                circleColor = Constants.whiteCircleColor
                strokeColor = Constants.whiteStrokeColor
            }
            Constants.ORANGE_COLOR -> {
                circleColor = Constants.orangeCircleColor
                strokeColor = Constants.orangeStrokeColor
            }
            Constants.CLEAR -> {
                circleColor = Constants.defaultCircleColor
                strokeColor = Constants.defaultStrokeColor
            }
            Constants.GOLD_COLOR -> {
                circleColor = Constants.goldCircleColor
                strokeColor = Constants.goldStrokeColor
            }
            else -> {
                circleColor = Constants.greenCircleColor
                strokeColor = Constants.greenStrokeColor
            }
        }

        // The radius is in meters and the outline is 2 pixels wide.
        val circle = CircleOptions().center(latLng)
            .radius(attackList.missile_blast_meters)
            .strokeWidth(2.toFloat())
            .strokeColor(strokeColor!!)
            .fillColor(circleColor!!)

        map!!.addCircle(circle)


    }

    /**
     * First step of each reload: clears the attack maps and requests the map attacks; success and
     * failure both go on to getUsers, which does the drawing.
     */
    fun fetchAttacks() {
        attackhashMap.clear()
        markerWithAttackListHashMap.clear()
        mListener?.showProgress()
        val apiName =
            SocketRoutes.mapAttacks(1)
        socketManager.sendRequest(apiName, object : SocketManager.CallBack<MapAttacks> {
            override fun onSuccess(result: MapAttacks?) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    // A null reply leaves attacksList null, and then no attacks are drawn.
                    attacksList = result?.Attacks
                    MyLogger.debugD(TAG, "Map Attacks: $attacksList")
                    getUsers()
                }
            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    toast(error)
                    getUsers()
                }
            }

            override fun get_class(): Class<*> {
                return MapAttacks::class.java
            }
        })
    }

    /**
     * Indexes the attacks by ID and draws them; a null list draws nothing.
     */
    private fun processAttacksResult(result: List<AttackList>?) {
        result?.let {
            for (attack in attacksList!!) {
                attackhashMap.put(attack.attack_ID, attack)
            }
            drawAttackCircles(attackhashMap)
        }
    }


    /**
     * Sets the adapter and the info window click listener, then draws each attack that has both a
     * latitude and a longitude; attacks missing either are skipped.
     */
    private fun drawAttackCircles(attackhashMap: HashMap<String, AttackList>?) {
        if (attackhashMap != null) {
            val adapter =
                CustomInfoWindowAdapter()
            map?.setInfoWindowAdapter(adapter)
            map?.setOnInfoWindowClickListener(this)

            for (entry in attackhashMap.entries) {
                val attack = entry.value

                if (attack.missile_lat == null || attack.missile_lat.isEmpty() ||
                    attack.missile_long == null || attack.missile_long.isEmpty()
                ) {

                } else {
                    setUpMap(attack)
                }
            }
        } else {
            Log.e(TAG, " Hashmap is null")
        }
    }

    /**
     * Returning false keeps the map's default marker behavior, which opens the info window and
     * centers the marker.
     */
    override fun onMarkerClick(marker: Marker) = false


    override fun onInfoWindowClick(marker: Marker) {
        handleInfoWindowClick(marker)
    }

    /**
     * Opens the screen for a tapped info window and returns true only when it navigated to a
     * user's profile. For an attack it opens the en-route screen; when showshield is "1", it opens
     * a callout alert instead, whose true result reloads the map and whose false result opens the
     * en-route screen. Both attack cases return false.
     */
    fun handleInfoWindowClick(marker: Marker?): Boolean {
        if (isShieldORMissileTapFromInfoWindow) {
            return false
        }
        if (marker != null) {
            val userInfo: MapUsers? = mMarkerDetailsHashMap[marker.id]
            if (userInfo != null) {
                moveToMyLocation = false
                targetId = null
                mListener?.activityInstance
                    ?.navigate(
                        this, ProfileFragment.newInstance(userInfo.ID, ""), true, userInfo.ID
                    )
                return true
            }

            val attack = markerWithAttackListHashMap[marker]

            attack?.let {
                if (attack.showshield == null || attack.showshield != "1") {
                    openEnRoute(attack)
                } else {
                    val alert = CalloutDetailAlert(mActivity!!, attack) {
                        if (it) {
                            fetchAttacks()
                        } else {
                            openEnRoute(attack)
                        }
                    }
                    alert.show()
                }
            }
        }
        return false
    }

    /**
     * Does nothing unless the fragment is still added and not detached, so a late call after
     * leaving the screen does not navigate.
     */
    private fun openEnRoute(attack: AttackList?) {
        attack?.let {
            // The en-route screen opens while the impact is still ahead, as in the touch listener below.
            val toOpenEnRoute = (it.impactInterval - Date().time) > 0
            val id = it.attack_ID

            if (toOpenEnRoute) {

                if (isAdded && !isDetached)
                    mActivity!!.navigate(
                        this, AttackDetailEnRouteFragment.newInstance(
                            id,
                            null
                        ), true
                    )
            }
        }
    }

    /**
     * Supplies the shared infoWindow view for every marker, rendered for that marker, and points
     * both touch listeners at the marker so their taps act on it.
     */
    inner class CustomInfoWindowAdapter : GoogleMap.InfoWindowAdapter {

        private val mWindow: View = layoutInflater
            .inflate(R.layout.custom_info_window, null)


        private val mContents: View =
            layoutInflater.inflate(R.layout.custom_info_contents, null)

        override fun getInfoWindow(marker: Marker): View {
            render(marker, infoWindow!!.root)
            shieldInfoButtonListener?.setMarker(marker)
            badgeInfoButtonListener?.setMarker(marker)
            return infoWindow!!.root
        }

        override fun getInfoContents(marker: Marker): View {
            render(marker, infoWindow!!.root)
            shieldInfoButtonListener?.setMarker(marker)
            badgeInfoButtonListener?.setMarker(marker)
            return infoWindow!!.root
        }

        var url: String? = null
        var shieldValue: String? = null
        var userIcon: String? = null
        var marker: Marker? = null

        var shieldImageView: ImageView? = null
        var badgeImageView: ImageView? = null
        var parentLayout: LinearLayout? = null

        /**
         * Fills the shared view from the marker maps: an attack's img_name as the badge, the
         * shield shown only when its value is "1", and for a user marker the rank insignia as the
         * badge with the shield hidden. Title and snippet are drawn in black, or cleared when
         * missing.
         */
        private fun render(marker: Marker, myContentsView: View) {
            this.marker = marker

            Log.e("Marker is ", marker.tag.toString() + "")
            shieldImageView = myContentsView.findViewById<ImageView>(R.id.shield)
            badgeImageView = myContentsView.findViewById<ImageView>(R.id.badge)
            parentLayout = myContentsView.findViewById<LinearLayout>(R.id.parentLayout)

            if (marker.id != null && markershashMap.size > 0) {
                if (markershashMap[marker] != null) {
                    url = markershashMap[marker]
                    Log.e(TAG, "Image is $url")


                    var icon = 0
                    url?.let {
                        icon =
                            getDrawableFromRaw(it)
                        badgeImageView?.setImageResource(icon)
                    } ?: kotlin.run {
                        badgeImageView?.setImageResource(0)
                    }

                    badgeImageView?.setOnClickListener {

                    }
                }
            }

            if (marker.id != null && shieldhashMap.size > 0) {
                if (shieldhashMap[marker.id] != null) {
                    shieldValue = shieldhashMap[marker.id]
                    Log.e(TAG, "Shield is $shieldValue")

                    if (shieldValue == "1") {
                        shieldImageView?.visibility = View.VISIBLE
                        val icon =
                            getDrawableFromRaw("shield.png")
                        shieldImageView?.setImageResource(icon)

                    } else {
                        shieldImageView?.visibility = View.GONE
                        shieldImageView?.setImageResource(0)
                    }

                    // Marks the tap as a shield tap, so the next info-window click is ignored
                    // until the touch listener's delayed action clears the flag.
                    shieldImageView?.setOnClickListener {
                        isShieldORMissileTapFromInfoWindow = true
                        toast("Loading shield.....")
                    }

                }
            }

            // Runs after the attack checks, so for a user marker the insignia and the hidden
            // shield take effect last.
            if (marker.id != null && userCallouthashMap.size > 0) {
                if (userCallouthashMap[marker.id] != null) {
                    userIcon = userCallouthashMap[marker.id]
                    Log.e(TAG, "User Icon is $userIcon")
                    if (userIcon != null) {
                        shieldImageView?.visibility = View.GONE
                        userIcon?.let {
                            val icon = getDrawableFromRaw(it)
                            badgeImageView?.setImageResource(icon)
                        }
                    } else {
                        shieldImageView?.visibility = View.GONE
                        badgeImageView?.setImageResource(0)
                    }

                }
            }


            val title = marker.title
            val titleUi = myContentsView.findViewById<TextView>(R.id.title)!!
            if (title != null) {
                // Spannable string allows us to edit the formatting of the text.
                val titleText = SpannableString(title)
                titleText.setSpan(
                    ForegroundColorSpan(Color.BLACK), 0, titleText.length, 0
                )
                titleUi.text = titleText
            } else {
                titleUi.text = ""
            }
            val snippet = marker.snippet
            val snippetUi = myContentsView.findViewById<TextView>(R.id.snippet)!!
            // A snippet longer than Constants.ZERO is shown; otherwise the text is cleared so the
            // previous marker's snippet does not remain.
            if (snippet != null && snippet.length > Constants.ZERO) {
                val snippetText = SpannableString(snippet)
                snippetText.setSpan(
                    ForegroundColorSpan(Color.BLACK), 0, snippetText.length, 0
                )
                snippetUi.text = snippetText
            } else {
                snippetUi.text = ""
            }
        }


    }

    /**
     * Navigation button modes: off, centered once on the player, and following the player with the
     * heading.
     */
    enum class NavigationTrackingState() {
        NAVIGATION_OFF,
        NAVIGATION_CURRENT_LOCATION,
        NAVIGATION_ON
    }

    /**
     * Starts off; the toolbar button cycles it, and processNavigationState applies it.
     */
    var navigationBtnState = NAVIGATION_OFF

    //set navigation mode on Button and Manage Location Tracking state
    fun showNavigationButtonInToolbar() {
        val btnLeftToolbar = mListener?.missileActivityBinding?.btnLeftToolbar

        processNavigationState()

        btnLeftToolbar?.setOnClickListener { v: View ->
            v.animateAlpha()
            // Each tap moves from off to current location, from current location to on, and from
            // on to off.
            navigationBtnState = when (navigationBtnState) {
                NAVIGATION_CURRENT_LOCATION -> NAVIGATION_ON
                NAVIGATION_ON -> NAVIGATION_OFF
                else -> NAVIGATION_CURRENT_LOCATION
            }
            processNavigationState()
        }

        btnLeftToolbar?.inVisible()
    }

    /**
     * Applies navigationBtnState. On registers the bearing receiver once, turns on tracking and
     * marks the button; current location centers on the player without bearing updates; off
     * removes the receiver and the tracking. Each case tells the host whether navigation is on.
     */
    private fun processNavigationState() {

        val btnLeftToolbar = mListener?.missileActivityBinding?.btnLeftToolbar

        if (navigationBtnState == NAVIGATION_ON) {
            // Unregistering first keeps the receiver registered once; otherwise
            // LocalBroadcastManager would add a second entry and deliver each broadcast twice.
            mUnRegisterBearingReceiver()
            mRegisterBearingReceiver()
            btnLeftToolbar?.setBackgroundResource(R.drawable.bg_location_track)
            btnLeftToolbar?.setImageResource(R.drawable.ic_mylocation_selected)
            mActivity?.appToolbar?.locationTracker?.let { locationTracker ->
                if (!locationTracker.isTrackingMode) {
                    locationTracker.enableTrackingMode()
                }
            }
            mListener!!.onNavigationStateChange(true)
        } else if (navigationBtnState == NAVIGATION_CURRENT_LOCATION) {
            btnLeftToolbar?.setImageResource(R.drawable.ic_mylocation_selected)
            btnLeftToolbar?.setBackgroundResource(Constants.ZERO)
            mUnRegisterBearingReceiver()
            moveToMarker(App.instance.locationLatLng)
            mListener!!.onNavigationStateChange(false)
        } else {
            mUnRegisterBearingReceiver()
            mActivity?.appToolbar?.locationTracker?.let { locationTracker ->
                if (locationTracker.isTrackingMode) {
                    locationTracker.disableTrackingMode()
                }
            }
            btnLeftToolbar?.setImageResource(R.drawable.ic_navigation_map)
            btnLeftToolbar?.setBackgroundResource(Constants.ZERO)
            mListener!!.onNavigationStateChange(false)
        }

    }

    /**
     * Animates to the point at zoom 18.7 and opens the info window of the first attack marker
     * found exactly at that point; user markers are not searched. Nothing happens before the map
     * exists.
     */
    private fun moveToMarker(latLng: LatLng) {

        Log.e("LatLng", "${latLng.latitude}>>${latLng.latitude}")
        val map = this.map
        if (map != null) {
            val zoom = CameraUpdateFactory.newLatLngZoom(latLng, 18.7f)
            map.animateCamera(zoom)
            for ((marker, _) in markershashMap) {
                if (marker.position.latitude == latLng.latitude &&
                    marker.position.longitude == latLng.longitude
                ) {
                    marker.showInfoWindow()
                    break
                }
            }
        }
    }

    /**
     * Moves to the first drawn user whose ID equals targetId; with no match, including a null
     * target, the camera stays where it is.
     */
    private fun findUserAndMoveToUser(targetId: String?) {

        for (entry in mMarkerDetailsHashMap.entries) {
            val user = entry.value

            if (user.ID == targetId) {
                val latLng = LatLng(
                    user.user_latitude.toDouble(),
                    user.user_longitude.toDouble()
                )

                moveToMarker(latLng)
                break
            }
        }
    }

    /**
     * Clears the right toolbar button's text and gives it the refresh icon as background.
     */
    private fun showRefreshButtonInToolbar() {

        mListener?.missileActivityBinding?.apply {
            btnRightToolbar?.text = ""
            btnRightToolbar?.setBackgroundResource(
                R.drawable.ic_refresh
            )

            btnRightToolbar.inVisible()
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the view exists there is nothing to show or pause; onViewCreated loads it.
        if (view == null) return
        // When the fragment is shown again, it resumes and applies the arguments again through
        // refresh; when hidden, it hides both toolbar buttons and pauses, which removes the
        // bearing receiver.
        if (isVisibleToUser) {
            onResume()
            val args = requireArguments()
            refresh(args)

        } else {
            // fragment no longer visible
            mListener?.missileActivityBinding?.apply {
                btnRightToolbar.inVisible()
                btnLeftToolbar.inVisible()
            }
            onPause()
        }
    }

    /**
     * Reloads the map, clears the pending toolbar request and asks the attack list in the bottom
     * sheet to refresh.
     */
    override fun refreshMap() {
        fetchAttacks()
        mListener?.activityInstance?.appToolbar?.dothis = null
        mapToAttacksListener?.refreshAttacks()
    }

    /**
     * Reloads the map and passes goNext on to the attack list in the bottom sheet.
     */
    override fun goNext() {
        fetchAttacks()
        mapToAttacksListener?.goNext()
    }

    override fun attackEnded() {
        fetchAttacks()
    }

    /**
     * Stores the bundle's values and runs the full appear sequence again.
     */
    override fun refresh(args: Bundle) {
        setArgsData(args)
        viewWillAppear()
    }

    /**
     * Moves the camera at once, without animation, to the player's location with the given
     * bearing, keeping the current zoom; the new position resets tilt to 0. Called for each
     * bearing broadcast.
     */
    fun updateCamera(bearing: Float) {
        val map = this.map
        if (map != null) {
            val oldPos: CameraPosition = map.cameraPosition

            val pos = CameraPosition.Builder()
                .target(App.instance.locationLatLng)
                .bearing(bearing)
                .zoom(oldPos.zoom)
                .build()
            map.moveCamera(CameraUpdateFactory.newCameraPosition(pos))
        }

    }

    /**
     * Both helpers need mActivity to be set, which onAttach does.
     */
    private fun mRegisterBearingReceiver() {
        LocalBroadcastManager.getInstance(mActivity!!)
            .registerReceiver(bearingBroadCastReceiver, IntentFilter(Constants.KEY_BROADCART_MAP_BEARING_CHANGED));
    }

    private fun mUnRegisterBearingReceiver() {
        LocalBroadcastManager.getInstance(mActivity!!)
            .unregisterReceiver(bearingBroadCastReceiver)
    }

    /**
     * Shows a no-connection dialog whose OK button, in black, only dismisses it.
     */
    fun errorAlert() {
        val clickButton = { dialog: DialogInterface, _: Int -> dialog.dismiss() }

        val alert = AlertDialog.Builder(requireActivity())
        alert.setTitle("Error")
        alert.setMessage("No internet connection")
        alert.setPositiveButton("OK", clickButton)
        val alertDialog = alert.create()

        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(Color.BLACK)
        }

        alertDialog.show()
    }

    /**
     * Sets up the bottom sheet with a half-expanded state and a peek height, links its slide to
     * the map height, and places the first page of the attack list in it. The attack list fragment
     * becomes mapToAttacksListener, so refreshMap and goNext reach it.
     */
    private fun setupAttackBottomSheet() {
        bottomSheetPeekHeight = resources.getDimensionPixelSize(R.dimen.margin_20)
        bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(binding.attackBottomSheet)

        bottomSheetBehavior.isFitToContents = false  // Set this to false to support the half-expand state
        bottomSheetBehavior.halfExpandedRatio = 0.5f  // 50% of the screen height for half-expand state
        bottomSheetBehavior.peekHeight = bottomSheetPeekHeight
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED  // Initial state


        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                adjustMapViewHeight(slideOffset, bottomSheet)
            }
        })
        // AttacksFragment as the first fragment in the container
        val attackFragment = AttacksFragment.newInstance(null, "")
        mapToAttacksListener = attackFragment
        val transaction = childFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, but the change is then not kept in that saved state.
        transaction.replace(
            binding.attackBottomSheetConatiner.id,
            attackFragment,
            "AttacksFragment"
        ).commitAllowingStateLoss()
    }

    /**
     * Shrinks the map as the sheet rises: the new height is the first measured height, minus the
     * sheet height times the offset, plus the peek height. For example, a 1600 px map, an 1800 px
     * sheet, offset 0.5 and a 40 px peek give 1600 - 900 + 40 = 740 px; at offset 0 the map is
     * 1640 px.
     */
    private fun adjustMapViewHeight(slideOffset: Float, bottomSheet: View) {
        val mapView = binding.map

        // Calculate the original height of the MapView if it's not already set
        if (mapViewOriginalHeight == 0) {
            mapViewOriginalHeight = mapView.height
        }

        // Calculate the remaining height based on the slide offset
        val heightDifference =
            (bottomSheet.height * slideOffset).toInt()
        // Update MapView height, adjusted by the peek height
        val layoutParams = mapView.layoutParams
        layoutParams.height = mapViewOriginalHeight - heightDifference + bottomSheetPeekHeight
        mapView.layoutParams = layoutParams
        mapView.requestLayout()
    }


    /**
     * Replaces the attack list with the page named by attack.next and adds it to the back stack
     * under that name, so back returns to the previous page; mapToAttacksListener moves to the new
     * page.
     */
    fun loadNextAttacks(attack: Attack) {
        // AttacksFragment for the next page in the container
        val attackFragment = AttacksFragment.newInstance(attack.next.toString(), "")
        mapToAttacksListener = attackFragment
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            binding.attackBottomSheetConatiner.id,
            attackFragment,
            attack.next
        ).addToBackStack(attack.next)
            .commitAllowingStateLoss()
    }

    /**
     * Handles a confirmed tap on the badge or shield inside an info window, for the marker the
     * adapter last set.
     */
    inner class CustomInfoWindowTouchListener(
        view: View,
        bgDrawableNormal: Drawable,
        bgDrawablePressed: Drawable
    ) : OnInfoWindowElemTouchListener(view, bgDrawableNormal, bgDrawablePressed) {



        /**
         * Waits 1100 ms on the main thread, then runs handleInfoWindowClick. If that did not open
         * a profile, it clears the centering flags and, for an attack, opens the en-route screen
         * while the impact is still ahead. After impact, a badge tap opens the detail screen and a
         * shield tap sends a shield request. The shield-tap flag is cleared last in every case.
         */
        override fun onClickConfirmed(v: View, marker: Marker?) {

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (!handleInfoWindowClick(marker)) {
                    moveToMyLocation = false
                    targetId = null
                    marker?.let {
                        val attack: AttackList? = markerWithAttackListHashMap[it]
                        attack?.let {


                            // The impact is still ahead when impactInterval is later than the
                            // current time in milliseconds; for example, an impact at now plus
                            // 5000 gives 5000 > 0.
                            val openEnroute = (it.impactInterval - Date().time) > 0
                            val id = it.attack_ID

                            if (openEnroute) {
                                mActivity!!.navigate(
                                    this@MapViewFragment, AttackDetailEnRouteFragment.newInstance(
                                        id,
                                        null
                                    ), true
                                )
                            } else {
                                //attack view detail
                                if (v.id == infoWindow!!.badge.id) {
                                    mActivity!!.navigate(
                                        this@MapViewFragment,
                                        AttackDetailEnRouteFragment.newInstance(
                                            id,
                                            null
                                        ),
                                        true
                                    )
                                } else if (v.id == infoWindow!!.shield.id) {
                                    mListener?.activityInstance?.showProgress()
                                    // Shows progress and sends the shield request;
                                    // UserShieldCallBack receives the reply.
                                    val apiName = SocketRoutes.userShield(id, null, null)
                                    socketManager
                                        .sendRequest(apiName, UserShieldCallBack(this@MapViewFragment))

                                }
                            }
                        }
                    }
                }
                isShieldORMissileTapFromInfoWindow = false
            }, 1100)


        }
    }


    /**
     * Asks the player to confirm a long-press target and, on Launch, opens the missile list for
     * that point with the coordinates passed as text.
     */
    private fun launchAttack(latLng: LatLng) {
        val alertDialog = AlertDialog.Builder(mActivity!!).create()
        alertDialog.setTitle("Target Selected")
        alertDialog.setMessage("Send a missile to this spot.")

        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "Launch"
        ) { dialog, _ ->
            dialog.dismiss()
            // "%f" gives six decimal places with a point as the separator; for example,
            // 12.345678901 becomes "12.345679".
            val lat = String.format(Locale.US, "%f", latLng.latitude)
            val lng = String.format(Locale.US, "%f", latLng.longitude)
            moveToMyLocation = false
            targetId = null
            mListener?.activityInstance
                ?.navigate(
                    this, MissileListFragment.newInstance(
                        "multiple",
                        lat,
                        lng
                    ), true
                )
        }
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "Cancel"
        ) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(Color.BLACK)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.BLACK)
        }
        alertDialog.show()
    }

    /**
     * On a failed session check it logs the failure and toasts the message, or the throwable's
     * text when there is no message; the user stays on the map.
     */
    fun onViewCreatedError(t: Throwable) {
        MyLogger.debugE("MapViewFragment", "Session check failed: ${t.message}")
        toast(t.message ?: t.toString())
    }

    /**
     * A failure from the location observer is only logged.
     */
    fun onMapReadyError(t: Throwable) {
        MyLogger.debugE("MapViewFragment", "Location update failed: ${t.message}")
    }

}
