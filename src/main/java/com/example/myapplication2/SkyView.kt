/*
 * A RelativeLayout that shows a wide sky picture in a horizontal scroll view and moves it with the
 * gyroscope, with tappable incoming-missile views on a second scroll layer. Construction inflates
 * the binding, looks up the gyroscope, places two copies of the scaled sky side by side and
 * installs listeners that wrap each scroll view at its ends. Once registerListener is called, each
 * sensor event smooths the rotation rate and scrolls both layers by the same amount, so missiles
 * stay aligned with the sky. updateAttacks keeps a map from attack ID to SkyMissileMdl, and places
 * and scale-animates a view for each new attack with coordinates. It removes a view once its
 * countdown is empty or not positive. Tapping a missile plays a sound and a shot animation, then
 * calls the abm service; a reply containing "des" shows a blast and notifies the
 * InteractionListener.
 */
package com.example.myapplication2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.Constants
import cynenia.missilewar.constants.getFromDrawable
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.MissileDefuseViewBinding
import cynenia.missilewar.databinding.SkyviewBinding
import cynenia.missilewar.modal.Attack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

class SkyView : RelativeLayout, SensorEventListener {
    /**
     * Holds the in-flight abm requests from defuseMissile; cleared in onDetachedFromWindow.
     */
    private val disposables = CompositeDisposable()
    private val mContext: Context
    private var mSensorManager: SensorManager? = null
    private var mSensor: Sensor? = null
    /**
     * Previous filter output, fed back into smooth on every sensor event; it stores the unclamped
     * value.
     */
    private var smoothedValue = 0F
    /**
     * Twice one scaled sky width; onSensorChanged keeps scrollX plus the step within plus or minus
     * this value.
     */
    private var mMaxScroll = 0
    /**
     * Width of one scaled sky copy, written as a side effect of resizeBitmap and used for centring
     * and the wrap jump points.
     */
    private var mImageWidth = 0
    private var bearing: Float = 0F
    private var lastFocusablePoint = 0
    /**
     * Stored by updateAttacks; until then refresh does nothing and taps never start defuseMissile.
     */
    private var interactionListener: InteractionListener? = null
    var attrs: AttributeSet? = null
    var binding: SkyviewBinding? = null

    /**
     * Keyed by attackID, created lazily on the first updateAttacks call; entries are dropped only
     * when an empty attack list arrives.
     */
    private var skyMissileMdlMap: HashMap<String, SkyMissileMdl>? = null

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        mContext = context
        // mContext must be assigned before this call because setUpInfiniteScroll builds its
        // ImageViews from it.
        initilize()
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int, defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.attrs = attrs
        mContext = context
        initilize()
    }

    private fun initilize() {
        binding = SkyviewBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.custom_component_attributes,
                0, 0
            )
            typedArray.recycle()
        }
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Null when the device has no gyroscope, which makes deviceSupported false so registering
        // does nothing.
        mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

        setUpInfiniteScroll()
        setScrollChangeListerners()
    }

    private fun setUpInfiniteScroll() {
        // The sky is scaled to the full display height; two identical copies give content twice
        // one image wide, which the wrap listener relies on.
        val bitmap = resizeBitmap(deviceHeight, R.drawable.sky3)
        val firstImageView = ImageView(mContext)
        firstImageView.layoutParams = LinearLayout.LayoutParams(bitmap.width, bitmap.height)
        firstImageView.setImageBitmap(bitmap)

        val secondImageView = ImageView(mContext)
        secondImageView.layoutParams = LinearLayout.LayoutParams(bitmap.width, bitmap.height)
        secondImageView.setImageBitmap(bitmap)

        binding?.skyScrollChild?.addView(secondImageView)
        binding?.skyScrollChild?.addView(firstImageView)

        mMaxScroll = bitmap.width * 2
        this.center()


    }

    /**
     * Keeps the aspect ratio: width equals original width times deviceHeight divided by original
     * height, multiplied before dividing so integer division loses less. A 2000x500 image on a
     * 1000 px tall display becomes 4000x1000.
     */
    private fun resizeBitmap(targetH: Int, drawable: Int): Bitmap {
        val bitmap = BitmapFactory.decodeResource(mContext.resources, drawable)
        mImageWidth = bitmap.width * deviceHeight / bitmap.height
        return Bitmap.createScaledBitmap(bitmap, mImageWidth, targetH, true)
    }

    private fun resizeBitmap(targetH: Int, bitmap: Bitmap): Bitmap {
        mImageWidth = bitmap.width * deviceHeight / bitmap.height
        return Bitmap.createScaledBitmap(bitmap, mImageWidth, targetH, true)
    }

    /**
     * Posted so it runs after layout. With a 4000 px image the view starts at scrollX 1000; if no
     * width is known yet it uses half the scroll view width, or 50 when the binding is null.
     */
    private fun center(): SkyView {
        this.post {
            if (mImageWidth > 0) {
                binding?.skyHorizontalScrollView?.scrollX = mImageWidth / 4
            } else {
                val scrollWidth = binding?.skyHorizontalScrollView?.width ?: 100
                binding?.skyHorizontalScrollView?.scrollX = scrollWidth / 2
            }
        }
        return this
    }


    private fun setScrollChangeListerners() {
        binding?.skyHorizontalScrollView?.viewTreeObserver?.addOnScrollChangedListener {
            // At either end the view jumps by exactly one image width, so the same pixels stay on
            // screen. With a 4000 px image and a 1080 px screen, the right end 6920 becomes 2920
            // and the left end 0 becomes 4000.
            if (!binding?.skyHorizontalScrollView?.canScrollHorizontally(1)!!) {
                binding?.skyHorizontalScrollView?.scrollX =
                    (mImageWidth - screenWidth)
            } else if (!binding?.skyHorizontalScrollView?.canScrollHorizontally(-1)!!) {
                binding?.skyHorizontalScrollView?.scrollX =
                    mImageWidth
            }
        }

        binding?.missileHorizontalScrollView?.viewTreeObserver?.addOnScrollChangedListener {

            // The missile layer wraps too: hitting the left end jumps to the container's right
            // edge, and hitting the right end jumps to 0.
            if (!(binding?.missileHorizontalScrollView?.canScrollHorizontally(-1)!!)) {
                binding?.missileHorizontalScrollView?.scrollX =
                    binding?.missileContainerView?.right ?: 0
            } else if (!binding?.missileHorizontalScrollView?.canScrollHorizontally(1)!!) {
                binding?.missileHorizontalScrollView?.scrollX = 0
            }
        }

        // Consuming touch events on the scroll view itself means finger drags do not scroll it; it
        // moves only through scrollBy in onSensorChanged.
        binding?.missileHorizontalScrollView?.setOnTouchListener { v, event -> true }
    }

    // Low-pass filter on the sensor value, truncated to whole pixels
    private fun smooth(input: Float, output: Float): Float {
        // Example: from 0 with input 100 the output is 20, then 36 on the next identical input,
        // because each step covers a fifth of the remaining gap.
        return (output + .2f * (input - output)).toInt().toFloat()
    }


    fun deviceSupported(): Boolean {
        return mSensorManager != null && mSensor != null
    }


    /**
     * values[1] is the gyroscope rate around the device y axis in rad/s, times 50. At 1 rad/s from
     * rest the first step is 10, so both layers scroll 10 px left. event!! throws if the framework
     * passes null.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        var value = smooth(event!!.values[1] * 50, smoothedValue)
        smoothedValue = value

        val scrollX = binding?.skyHorizontalScrollView?.scrollX ?: 0

        // Caps the step so scrollX plus the step never passes mMaxScroll; the next check does the
        // same for the negative bound.
        if ((scrollX + value) >= mMaxScroll) {
            value = (mMaxScroll - scrollX).toFloat()
        }

        if ((scrollX + value) <= -mMaxScroll) {
            value = (-mMaxScroll - scrollX).toFloat()
        }
        binding?.skyHorizontalScrollView?.scrollBy(-value.toInt(), 0)
        // The missile layer gets the same step as the sky so missiles keep their place over it.
        binding?.missileHorizontalScrollView?.scrollBy(-value.toInt(), 0)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }


    /**
     * Read from the WindowManager on each access; createMissileView reads it several times per
     * missile.
     */
    private val screenWidth: Int
        get() {
            val dm = DisplayMetrics()
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            return dm.widthPixels
        }

    /**
     * Full display height rather than this view's height; the sky bitmap is scaled to it.
     */
    private val deviceHeight: Int get() {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }


    /**
     * SENSOR_DELAY_GAME updates; each call should be paired with unRegisterListener so the sensor
     * stops when the screen is not shown.
     */
    fun registerListener() {
        if (deviceSupported())
            mSensorManager?.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun unRegisterListener() {
        if (deviceSupported())
            mSensorManager?.unregisterListener(this)
    }


    /**
     * Reapplies a new attack list with the listener from the last updateAttacks call.
     */
    fun refresh(attacks: List<Attack>) {
        interactionListener?.let { updateAttacks(attacks, it) }
    }

    fun updateAttacks(
        attacks: List<Attack>,
        interactionListener: InteractionListener,
    ) {
        this.interactionListener = interactionListener

        if (skyMissileMdlMap == null)
            skyMissileMdlMap = HashMap()


        // Only an empty list clears views; a non-empty list leaves views of attacks missing from
        // it in place.
        if (attacks.isEmpty()) {
            skyMissileMdlMap?.forEach {
                clearAnimAndRemoveView(it.value.view)
            }
            skyMissileMdlMap?.clear()

        }

        for (i in attacks.indices) {
            val attack = attacks[i]
            var oldMdl = skyMissileMdlMap?.get(attack.attackID)
            if (oldMdl == null) {
                // Attacks without both coordinates get no view and no map entry.
                if (attack.abmXAxis == null || attack.abmYAxis == null)
                    continue
                val hori = attack.abmXAxis?.toInt()
                val ver = attack.abmYAxis?.toInt()
                if (hori == null || ver == null)
                    continue
                // Inflated without attaching; createMissileView adds it to the container at index
                // 0.
                val view = MissileDefuseViewBinding.inflate(
                    LayoutInflater.from(context), binding?.missileContainerView, false
                )
                val mdl = SkyMissileMdl(hori, ver, view, attack)
                // The tag carries the Attack so arrangeMissileWithDuration can find and sort
                // missile children by duration.
                mdl.view.root.tag = attack
                skyMissileMdlMap?.put(attack.attackID, mdl)
                createMissileView(mdl)
                arrangeMissileWithDuration()
            } else {
                if (attack.abmXAxis == null || attack.abmYAxis == null)
                    continue
                val hori = attack.abmXAxis?.toInt()
                val ver = attack.abmYAxis?.toInt()
                if (hori == null || ver == null)
                    continue
                // Inside apply, bearing means the model's field, not SkyView's. An empty or
                // non-positive countdown removes the view after 100 ms but keeps the map entry.
                // createMissileView adds only views that have no parent, so a view already on
                // screen keeps its place.
                oldMdl.apply {
                    this.attack = attack
                    verticalAngle = ver
                    bearing = hori
                    this.view.root.tag = attack
                    if (this.attack.countdown.isEmpty()) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            clearAnimAndRemoveView(oldMdl.view)
                        }, 100)
                    } else if (this.attack.countdown.toInt() <= 0) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            clearAnimAndRemoveView(oldMdl.view)
                        }, 100)
                    } else {
                        createMissileView(oldMdl)
                    }


                }

            }
        }


    }

    private fun clearAnimAndRemoveView(view: MissileDefuseViewBinding) {
        view.apply {
            imgMissile.clearAnimation()
            root.clearAnimation()
            binding?.missileContainerView?.removeView(root)

        }

    }

    private fun setDescVisibilty(desc: String, descTxt: TextView) {
        if (desc.isEmpty()) {
            descTxt.visibility = GONE
        } else {
            descTxt.text = desc
            descTxt.visibility = VISIBLE
        }
    }

    /**
     * Runs only for a view not yet in the container; it adds the view, sizes it to 200x200 px,
     * sets the description, the click action, the frame animation, the position and the grow
     * animation.
     */
    private fun createMissileView(skyMissileMdl: SkyMissileMdl) {

        val leftMargin: Int

        // The model's bearing becomes pixels at 15.9 per unit, so a bearing of 100 gives 1590.
        val bearing: Double =
            skyMissileMdl.bearing.toFloat().toDouble() * 15.9
        if (skyMissileMdl.view.let { it.root.parent } == null) {
            binding?.missileContainerView?.addView(skyMissileMdl.view.root, 0)
            val attackDesc = skyMissileMdl.attack.attackDescription
            val descTxt: TextView = skyMissileMdl.view.txtAttackDesc
            setDescVisibilty(attackDesc, descTxt)
            val layoutParams = skyMissileMdl.view.root.layoutParams as LayoutParams
            layoutParams.width = 200
            layoutParams.height = 200
            skyMissileMdl.view.root.setOnClickListener {
                App.instance.soundPlayer.clearList()
                App.instance.playSound(Constants.MISSILE_DESTROY_INIT_SOUND)
                showPewGif(skyMissileMdl)
                if (interactionListener != null)
                    // The 500 ms delay lets the shot animation play before the request is sent.
                    Handler(Looper.getMainLooper()).postDelayed({

                        defuseMissile(skyMissileMdl)
                    }, 500)

            }

            val imgID = getAnimDrawable(skyMissileMdl.attack.imgName2)
                ?: R.drawable.missile_incoming_01
            val image: ImageView = findViewById<ImageView>(R.id.imgMissile)!!


            if (imgID != null) {
                (image.setImageResource(imgID))
                // The resource must be an animation-list, otherwise this cast throws
                // ClassCastException.
                val animation = image.drawable as AnimationDrawable
                animation.start()
            }


            // With a 1080 px screen and an 8000 px container: 318 falls in the first case and
            // gives 1398. 7000 falls in the last-screen case and gives -80. 1590 gives bearingX
            // 2385, outside 6920 to 8000, so 2385.
            leftMargin = when {
                bearing in 0.0..screenWidth.toDouble() -> {//half display
                    (screenWidth + bearing).toInt()
                }
                (binding?.missileContainerView?.width ?: 0) - screenWidth <= bearing && bearing <= binding?.missileContainerView?.width!! -> {//second screen
                    (binding?.missileContainerView!!.width - screenWidth - bearing).toInt()
                }
                else -> {
                    val bearingX =
                        (bearing + (bearing / 2)).toInt()
                    if (binding?.missileContainerView!!.width - screenWidth <= bearingX && bearingX <= binding?.missileContainerView!!.width) {
                        binding?.missileContainerView!!.width - screenWidth - bearingX
                    } else
                        bearingX

                }
            }
            layoutParams.leftMargin = leftMargin
            // verticalAngle is read as a percentage of container height: 25 on an 800 px container
            // gives a 200 px top margin.
            layoutParams.topMargin =
                (binding?.missileContainerView!!.height * skyMissileMdl.verticalAngle / 100)
            skyMissileMdl.view.root.layoutParams = layoutParams
            animateView(skyMissileMdl.view, getAttackDuration(skyMissileMdl))
        }

    }

    /**
     * abmTime seconds plus one second, in milliseconds: an abmTime of 3 gives 4000 ms.
     */
    private fun getAttackDuration(skyMissileMdl: SkyMissileMdl): Long {
        return (skyMissileMdl.attack.abmTime * 1000).toLong() + 1000
    }

    private fun getAttackDuration(attack: Attack): Long {
        return ((attack.abmTime) * 1000).toLong() + 1000
    }

    /**
     * Collects children tagged with an Attack, sorts them longest duration first and brings each
     * to the front in that order, so the shortest-duration missile ends up on top. With 5000 and
     * 3000 ms, the 3000 ms view is drawn last.
     */
    private fun arrangeMissileWithDuration() {
        val list = ArrayList<View>()
        val missiles = binding?.missileContainerView!!
        repeat(missiles.childCount) {
            val child = binding?.missileContainerView!!.getChildAt(it)
            if (child != null)
                if (child.tag is Attack)
                    list.add(child)
        }

        list.sortWith { view, view2 ->
            getAttackDuration(view2.tag as Attack).toInt() - getAttackDuration(view.tag as Attack)
                .toInt()
        }

        list.forEach {
            it.bringToFront()
        }

    }

    /**
     * Shows the shot frames over the missile for 400 ms, then hides them.
     */
    private fun showPewGif(mdl: SkyMissileMdl) {
        mdl.view.imgPew1.visibility = VISIBLE
        mdl.view.imgPew1.setImageResource(R.drawable.pew_01)
        val animation = mdl.view.imgPew1.drawable as AnimationDrawable
        animation.start()
        Handler(Looper.getMainLooper()).postDelayed({
            mdl.view.imgPew1.clearAnimation()
            mdl.view.imgPew1.visibility = GONE
        }, 400)

    }

    /**
     * Hides the missile, plays the explosion and removes the view after 900 ms; the map entry
     * stays.
     */
    private fun showBlastGif(mdl: SkyMissileMdl) {
        mdl.view.imgMissile.visibility = GONE
        mdl.view.imgExplosion.visibility = VISIBLE
        mdl.view.imgExplosion.setImageResource(R.drawable.destoryed_01)
        val animation = mdl.view.imgExplosion.drawable as AnimationDrawable
        animation.start()
        Handler(Looper.getMainLooper()).postDelayed({
            mdl.view.apply {
                imgExplosion.clearAnimation()
                root.clearAnimation()
                binding?.missileContainerView?.removeView(root)
            }
        }, 900)

    }

    /**
     * Returns models whose bearing lies strictly within 10 of the given value: a model at 50
     * matches 41 to 59.
     */
    private fun getSkyMissile(bearing: Int): ArrayList<SkyMissileMdl> {
        val attacks = ArrayList<SkyMissileMdl>()
        skyMissileMdlMap?.values?.forEach { mdl ->
            if ((mdl.bearing - 10 < bearing && bearing < mdl.bearing + 10)) {
                attacks.add(mdl)
            }
        }
        return attacks

    }

    fun setBearing(bearing: Float) {
        this.bearing = bearing
        val attacks = getSkyMissile(bearing.toInt())

    }


    fun animateView(view: MissileDefuseViewBinding, duration: Long) {
        // The pivot is relative to self, so the view grows from 0.3x to 18x around its centre.
        // An acceleration factor of 4 puts most of the growth near the end. fillAfter holds the
        // final size.
        val animation = ScaleAnimation(
            0.3f,
            18.0f,
            0.3f,
            18.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        val interpolator = AccelerateInterpolator(4.0f)
        animation.interpolator = interpolator
        animation.duration = duration


        animation.fillAfter = true
        animation.isFillEnabled = true


        view.root.startAnimation(animation)
    }

    /**
     * Appends _anim before a .png, .jpg or .jpeg extension, or at the end otherwise: rocket.png
     * becomes rocket_anim.png and rocket becomes rocket_anim. A resource ID of 0 or less yields
     * null.
     */
    fun getAnimDrawable(missileImgName: String): Int? {

        val imgName: String = when {
            missileImgName.contains(".png") -> {
                missileImgName.replace(".png", "_anim.png")
            }
            missileImgName.contains(".jpg") -> {
                missileImgName.replace(".jpg", "_anim.jpg")
            }
            missileImgName.contains(".jpeg") -> {
                missileImgName.replace(".jpeg", "_anim.jpeg")
            }
            else -> {
                "${missileImgName}_anim"
            }
        }
        val resId: Int = getFromDrawable(imgName)
        return if (resId > 0) resId else null
    }

    /**
     * Mutable state for one on-screen missile: bearing in units that createMissileView scales by
     * 15.9, and verticalAngle as a percentage of height.
     */
    class SkyMissileMdl(
        var bearing: Int,
        var verticalAngle: Int,
        var view: MissileDefuseViewBinding,
        var attack: Attack,
    )

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. Only a
     * reply containing "des", in any case, triggers the blast, sounds and listener; other replies
     * do nothing, and errors show their message as a toast.
     */
    private fun defuseMissile(mdl: SkyMissileMdl) {

        disposables.add(
            App.instance.apiService.abm(mdl.attack.attackID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (it?.lowercase()?.contains("des", true) == true) {
                        toast(it)
                        showBlastGif(mdl)
                        App.instance.soundPlayer.clearList()
                        App.instance.soundPlayer.releasePlayer()
                        App.instance.playSound(Constants.MISSILE_DESTROYED_SOUND)
                        interactionListener?.onInteract(mdl.attack)

                    }
                }, {
                    it?.message?.let { it1 -> toast(it1) }


                }))

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing on detach drops every pending server call, so no result is delivered to a
        // detached view.
        disposables.clear()
    }


    /**
     * onInteract is called only after the server reply confirms the missile was destroyed.
     */
    interface InteractionListener {
        fun onInteract(attack: Attack)
    }
}
