/*
 * Bottom tab bar that inflates six image buttons from BottomTabviewBinding into a vertical
 * LinearLayout and forwards each button's click to an OnTabClickListener. The host must set the
 * listener and call setUiElements before clicks have any effect. After that, a click calls
 * animateAlpha on the pressed button with 0.6f and then the matching callback. The map button's
 * icon is swapped separately to show tracking state.
 */
package cynenia.missilewar.ui.viewelements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cynenia.missilewar.R
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.databinding.BottomTabviewBinding

class CustomTabView : LinearLayout {

    /**
     * Inflated and attached to this view before any constructor body runs, so the buttons exist as
     * soon as the object does.
     */
    var binding: BottomTabviewBinding? =
        BottomTabviewBinding
            .inflate(LayoutInflater.from(context),
                     this, true)
    /**
     * Null until setOnTabClickListener is called. While null, clickListener ignores every click,
     * including the alpha animation.
     */
    private var tabClickListener: OnTabClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
                                                                                   attrs,
                                                                                   defStyleAttr) {
        // Both super-delegating constructors set vertical orientation. The one- and two-argument
        // constructors reach it through this one.
        setOrientation(LinearLayout.VERTICAL)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes) {
        setOrientation(LinearLayout.VERTICAL)

    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        this.tabClickListener = listener
    }

    /**
     * Stores no listener. It only updates the map tab icon through changeMapImageListener.
     */
    fun setOnTrackingListener(trackingMode: Boolean) {
        changeMapImageListener(trackingMode)
    }

    /**
     * A value of true shows menu2_map_t and false shows menu2_map. Nothing happens if binding is
     * null.
     */
    fun changeMapImageListener(isTracking: Boolean) {
        if (isTracking)
        {
            binding?.imgBtnMapTab?.setImageResource(R.drawable.menu2_map_t)

        }
        else
        {
            binding?.imgBtnMapTab?.setImageResource(R.drawable.menu2_map)

        }

    }

    /**
     * Implemented by the host, with one method per button wired in setUiElements.
     */
    interface OnTabClickListener {
        fun onAirDropsTab()
        fun onOnlineTab()
        fun onMapTab()
        fun onAttacksTab()
        fun onProfileTab()
        fun onHQTab()
    }

    /**
     * Must be called after construction, because until then no button has a click listener. All
     * six buttons share clickListener, which tells them apart by view id.
     */
    fun setUiElements() {
        binding?.imgBtnAirDropTab?.setOnClickListener(clickListener)
        binding?.imgBtnOnlineTab?.setOnClickListener(clickListener)
        binding?.imgBtnMapTab?.setOnClickListener(clickListener)
        binding?.imgBtnAttacksTab?.setOnClickListener(clickListener)
        binding?.imgBtnProfileTab?.setOnClickListener(clickListener)
        binding?.imgBtnHQTab?.setOnClickListener(clickListener)
    }

    private val clickListener = View.OnClickListener { view ->
        tabClickListener?.let {
            // If binding is null, every branch value is null and never equals the Int view.id, so
            // the click is dropped.
            when (view.id) {
                binding?.imgBtnAirDropTab?.id -> {
                    binding?.imgBtnAirDropTab?.let { it1 -> animateAlpha(it1, 0.6f) }
                    it.onAirDropsTab()
                }
                binding?.imgBtnOnlineTab?.id -> {
                    binding?.imgBtnOnlineTab?.let { it1 -> animateAlpha(it1, 0.6f) }
                    it.onOnlineTab()
                }
                binding?.imgBtnMapTab?.id -> {
                    binding?.imgBtnMapTab?.let { it1 -> animateAlpha(it1, 0.6f) }
                    it.onMapTab()
                }
                binding?.imgBtnAttacksTab?.id -> {
                    binding?.imgBtnAttacksTab?.let { it1 -> animateAlpha(it1, 0.6f) }
                    it.onAttacksTab()
                }
                binding?.imgBtnProfileTab?.id -> {
                    binding?.imgBtnProfileTab?.let { it1 -> animateAlpha(it1, 0.6f) }
                    it.onProfileTab()
                }
                binding?.imgBtnHQTab?.id -> {
                    binding?.imgBtnHQTab?.let { it1 -> animateAlpha(it1, 0.6f) }
                    it.onHQTab()
                }
            }
        }
    }
}
