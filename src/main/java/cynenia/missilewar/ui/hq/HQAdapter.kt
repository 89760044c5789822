/*
 * Binds a list of Rank rows into a RecyclerView, one view holder per row. Each row shows the name,
 * the score, an optional subtitle, up to two icons and a background color built from the rank's
 * row color fields. Icons are decoded from drawables named by the rank, sampled at 100x100 and
 * cached by position in two SparseArrays; notifyAdapter swaps the list and empties both caches
 * before redrawing. A click flashes the row for 500 ms, then restores its color and passes the
 * rank, its position and "hq" to the listener, along with the RecyclerView captured when the
 * adapter was attached.
 */
package cynenia.missilewar.ui.hq

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cynenia.missilewar.R
import cynenia.missilewar.constants.decodeSampledBitmapFromResource
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.constants.gone
import cynenia.missilewar.constants.visible
import cynenia.missilewar.databinding.ItemviewHqBinding
import cynenia.missilewar.interfaces.OnRecycleItemClickListener
import cynenia.missilewar.modal.Rank

class HQAdapter(): RecyclerView.Adapter<HQAdapter.MViewHolder>(){

    /**
     * Set only in onAttachedToRecyclerView and dereferenced with !! in the click callback, so a
     * click can be reported only while the adapter is attached.
     */
    var recycleView: RecyclerView? = null
    var activity: Activity? = null
    var hqList: List<Rank>? = null
    var itemClickListener: OnRecycleItemClickListener<Rank>? = null
    // Decoded icons cached by adapter position
    var imageArray: SparseArray<Bitmap>? = null
    /**
     * Caches the second icon by position, just as imageArray does for the first.
     */
    var imageArray2: SparseArray<Bitmap>? = null
    /**
     * Taken from the activity and used for every bitmap decode.
     */
    var resoures: Resources? = null

    /**
     * The no-argument constructor leaves the list, caches and resources null, and every bind
     * dereferences them with !!, so this constructor is the one that readies the adapter.
     */
    constructor(hqList: List<Rank>,activity: Activity) : this() {

        this.activity = activity
        this.hqList = hqList
        imageArray = SparseArray()
        imageArray2 = SparseArray()
        resoures = activity.resources
    }

    /**
     * Replaces the list reference instead of copying its items, and redraws every row.
     */
    fun notifyAdapter(list: List<Rank>){
        hqList = list
        // The icons cached by position belong to the previous list.
        imageArray!!.clear()
        imageArray2!!.clear()
        notifyDataSetChanged()
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycleView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        val binding: ItemviewHqBinding
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.itemview_hq, parent, false
        )
        return MViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return hqList!!.size
    }

    override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        holder.bind(hqList!![position],position)
        // The tag is read by the click listener at click time to report which position was tapped.
        holder.itemView.tag = position
    }

    fun setOnItemClickListener(listener: OnRecycleItemClickListener<Rank>){
        itemClickListener =  listener
    }

    inner class MViewHolder(val binding: ItemviewHqBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(rank: Rank, position: Int) {
            binding.txtHqlist.text = rank.numNameRank
            binding.txtDetail.text = rank.score
            if (rank.subtitle != null && rank.subtitle!!.isNotEmpty())
            {
                binding.txtLine.text = rank.subtitle
                binding.txtLine.visible()
            }
            else binding.txtLine.gone()

            // An icon name must have at least two characters; otherwise the image is cleared and
            // hidden, so a recycled holder never keeps the previous row's icon.
            if (rank.rankIcon!= null && rank.rankIcon!!.isNotEmpty() && rank.rankIcon!!.length > 1) {
                // Each position decodes its icon once per list; later binds at that position reuse
                // the cached bitmap.
                var bitmap = imageArray!!.get(position)
                if (bitmap == null) {
                    val drawableResourceId = rank.rankIcon!!.getDrawableFromRaw()
                    bitmap = decodeSampledBitmapFromResource(resoures!!, drawableResourceId, 100, 100)
                    imageArray!!.put(position, bitmap)
                    binding.imgHqIcon.setImageBitmap(bitmap)
                } else {
                    binding.imgHqIcon.setImageBitmap(bitmap)
                }
                binding.imgHqIcon.visibility = View.VISIBLE
            } else {
                binding.imgHqIcon.setImageResource(0)
                binding.imgHqIcon.visibility = View.GONE
            }

            if (rank.rankIcon2!= null && rank.rankIcon2!!.isNotEmpty() && rank.rankIcon2!!.length > 1) {
                var bitmap2 = imageArray2!!.get(position)
                if (bitmap2 == null) {
                    val drawableResourceId2 = rank.rankIcon2!!.getDrawableFromRaw()
                    bitmap2 = decodeSampledBitmapFromResource(resoures!!, drawableResourceId2, 100, 100)
                    imageArray2!!.put(position, bitmap2)
                    binding.imgHqIcon2.setImageBitmap(bitmap2)
                } else {
                    binding.imgHqIcon2.setImageBitmap(bitmap2)
                }
            } else {
                // Unlike the first icon, the second is only cleared here and its visibility is
                // left as it was.
                binding.imgHqIcon2.setImageResource(0)
            }

            // Briefly highlight the row, then restore its color and report the click
            itemView.setOnClickListener {view->
                val viewNeedingFadeColor = (itemView.background as ColorDrawable).color
                itemView.setBackgroundColor(Color.parseColor("#adffffff"))
                // The click is reported only after the delay, once the original color is back, so
                // the listener never sees the highlight color still on the row.
                Handler().postDelayed(
                    {
                        itemView.setBackgroundColor(viewNeedingFadeColor)
                        if (itemClickListener != null) {
                            itemClickListener!!.OnItemClicked(recycleView!!, view.tag as Int, rank,"hq")
                        }
                    },
                    500
                )
            }
            // Applied on every bind so that a recycled holder takes this rank's color and not the
            // previous row's.
            setItemBackground(rank)
        }

        /**
         * Each color field is used only when present and non-empty; a non-numeric string throws
         * from toFloat or toInt. Alpha is a fraction scaled to 0..255, so a rowAlpha of "0.5"
         * gives 127 (127.5 truncated). With no fields at all, the row is white at alpha 1, which
         * is almost transparent.
         */
        fun setItemBackground(rank: Rank) {
            var a = 1
            var r = 255
            var g = 255
            var b = 255
            if (rank.rowAlpha?.isNotEmpty() == true) a = (255 * rank.rowAlpha!!.toFloat()).toInt()
            if (rank.rowColorR?.isNotEmpty() == true) r = rank.rowColorR!!.toInt()
            if (rank.rowColorG?.isNotEmpty() == true) g = rank.rowColorG!!.toInt()
            if (rank.rowColorB?.isNotEmpty() == true) b = rank.rowColorB!!.toInt()
            itemView.setBackgroundColor(Color.argb(a,r,g,b))
        }
    }
}
