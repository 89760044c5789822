/*
 * Shows a list of Missile rows in a RecyclerView: each row gets name, count, five column texts,
 * optional subtext, up to two images and background colors for the row and its header, all taken
 * from the Missile's fields. The list comes from the second constructor or from updateList, and
 * onBindViewHolder passes each item to the holder's bind. Decoded images are kept in two
 * name-keyed maps so each image name is decoded once per adapter. Clicks on the row or first image
 * go to itemClickListener with the attached RecyclerView and the row position read from view tags.
 * getItemCount and bind rely on the list, maps and resources that only the second constructor
 * sets.
 */
package cynenia.missilewar.ui.missiledetail

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cynenia.missilewar.R
import cynenia.missilewar.constants.decodeSampledBitmapFromResource
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.databinding.ItemviewMissilelistBinding
import cynenia.missilewar.interfaces.OnRecycleItemClickListener
import cynenia.missilewar.modal.Missile

class MissileListAdapter : RecyclerView.Adapter<MissileListAdapter.MViewHolder> {

    var itemClickListener: OnRecycleItemClickListener<Missile>? = null
    /**
     * Keyed by missileImage name; imageArray2 does the same for missileImage2, so the two images
     * never share entries.
     */
    lateinit var imageArray: ArrayMap<String,Bitmap>
    lateinit var imageArray2: ArrayMap<String,Bitmap>
    /**
     * Set when the adapter is attached; both click paths pass it on with !!.
     */
    var recycleView: RecyclerView? = null
    var activity: Activity? = null
    var hqList: List<Missile>? = null
    var resoures: Resources? = null

    constructor()

    constructor(hqList: List<Missile>, activity: Activity) {
        this.activity = activity
        this.hqList = hqList
        imageArray = ArrayMap()
        imageArray2 = ArrayMap()
        resoures = activity.resources
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycleView = recyclerView
        // Turning off the item animator makes the notifyItemRangeChanged call in updateList redraw
        // rows in place without animation.
        recycleView!!.itemAnimator = null
    }

    override fun getItemCount(): Int {
        return hqList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        val binding = DataBindingUtil.inflate<ItemviewMissilelistBinding>(LayoutInflater.from(
            parent.context), R.layout.itemview_missilelist, parent, false)
        return MViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        holder.bind(hqList!![position], position)
        // Click listeners read these tags as Int: the row click reads itemView's tag and the image
        // click reads imgMissile1's. Rebinding resets both to the current position.
        holder.itemView.tag = position
        holder.binding.imgMissile1.tag = position
    }

    fun setOnItemClickListener(listener: OnRecycleItemClickListener<Missile>) {
        itemClickListener = listener
    }

    /**
     * A size change, or no list yet, is reported as a full remove then a full insert, e.g. going
     * from 5 to 7 items removes 0..4 and inserts 0..6; with a null list the removal count is 0.
     * The same size is reported as every row changed.
     */
    fun updateList(missileList: List<Missile>){
        if(hqList == null || hqList!!.size != missileList.size){
            notifyItemRangeRemoved(0,hqList?.size ?: 0)
            hqList = missileList
            notifyItemRangeInserted(0,missileList.size)
        }else{
            hqList = missileList
            notifyItemRangeChanged(0,missileList.size)
        }
    }

    inner class MViewHolder(val binding: ItemviewMissilelistBinding) : RecyclerView.ViewHolder(binding.root){

        fun bind(missile: Missile, position: Int) {
            binding.txtLabel1.text= missile.missileName
            binding.txtLabel2.text= missile.missileCount
            binding.txtColumn1.text= missile.column1
            binding.txtColumn2.text= missile.column2
            binding.txtColumn3.text= missile.column3
            binding.txtColumn4.text= missile.column4
            binding.txtColumn5.text= missile.column5
            if(missile.subText !=null && missile.subText!!.isNotEmpty()) {
                // The subtext moves to a new line, and every literal backslash-n pair in the text
                // is stripped, so a stored A\nB shows as AB.
                val sub = "\n" + missile.subText!!.replace("\\n", "")
                binding.txtSub.text = sub
            } else {
                binding.txtSub.text = ""
            }

            // Decoded bitmaps are cached per image name
            if ((missile.missileImage?.length ?: 0) > 1) {
                var bitmap = imageArray[missile.missileImage]
                if (bitmap != null) {
                    binding.imgMissile1.setImageBitmap(bitmap)
                } else {
                    // On a cache miss the named resource is decoded with a 100 by 100 target size,
                    // stored, then shown.
                    val drawable = getDrawableFromRaw(missile.missileImage)
                    bitmap = decodeSampledBitmapFromResource(resoures!!, drawable, 100, 100)
                    imageArray[missile.missileImage!!] = bitmap
                    binding.imgMissile1.setImageBitmap(bitmap)
                }
                binding.imgMissile1.visibility = View.VISIBLE
            } else {
                // Clearing the image keeps a recycled view from showing the previous row's bitmap.
                // The first image is also hidden, but the second (below) is only cleared.
                binding.imgMissile1.setImageResource(0)
                binding.imgMissile1.visibility = View.GONE
            }
            if ((missile.missileImage2?.length ?: 0) > 1) {
                var bitmap = imageArray2[missile.missileImage2]
                if (bitmap != null) {
                    binding.imgMissile2.setImageBitmap(bitmap)
                } else {
                    val drawable = getDrawableFromRaw(missile.missileImage2)
                    bitmap = decodeSampledBitmapFromResource(resoures!!, drawable, 100, 100)
                    imageArray2[missile.missileImage2!!] = bitmap
                    binding.imgMissile2.setImageBitmap(bitmap)
                }
            } else {
                binding.imgMissile2.setImageResource(0)
            }

            val adapter = this@MissileListAdapter
            // The listener is set again on each bind so it captures this row's missile. It reports
            // "image" only when a listener is set and missileID is non-empty.
            binding.imgMissile1.setOnClickListener {
                if (adapter.itemClickListener != null
                    && missile.missileID != null
                    && missile.missileID!!.length >= 1) {
                    adapter.itemClickListener!!.OnItemClicked(adapter.recycleView!!,it.tag as Int,missile,"image")
                }
            }
            // Briefly highlight the row, then restore its color and report the click
            itemView.setOnClickListener {
                // The cast holds because setItemBack, run at the end of bind, always gives the row
                // a solid color. The saved color is restored after 500 ms, and only then is "item"
                // reported.
                val backColor = (itemView.background as ColorDrawable).color
                itemView.setBackgroundColor(Color.parseColor("#adffffff"))
                val handler = Handler()
                val runnable = Runnable {
                    itemView.setBackgroundColor(backColor)
                    if (adapter.itemClickListener != null
                        && missile.missileID != null
                        && missile.missileID!!.length >= 1) {
                        adapter.itemClickListener!!.OnItemClicked(adapter.recycleView!!,it.tag as Int,missile,"item")
                    }
                }
                handler.postDelayed(runnable, 500)
            }

            setItemBack(missile)
            setItemHeaderColorBack(missile)
        }

        fun setItemBack(missile: Missile) {
            // A missing channel defaults to 255. rowAlpha is scaled and truncated, e.g. 0.5 gives
            // 127.
            val R: Int = if (missile.rowColorR == null) 255 else missile.rowColorR!!.toInt()
            val G: Int = if (missile.rowColorG == null) 255 else missile.rowColorG!!.toInt()
            val B: Int = if (missile.rowColorB == null) 255 else missile.rowColorB!!.toInt()
            val A: Int = (255 * missile.rowAlpha).toInt()
            val color = Color.argb(A, R, G, B)
            itemView.setBackgroundColor(color)
        }

        fun setItemHeaderColorBack(missile: Missile) {
            val R = if (missile.hdrColorR == null) 255 else missile.hdrColorR!!.toInt()
            val G = if (missile.hdrColorG == null) 255 else missile.hdrColorG!!.toInt()
            val B = if (missile.hdrColorB == null) 255 else missile.hdrColorB!!.toInt()
            // A null header alpha means opaque. Otherwise the value is scaled and truncated, e.g.
            // 0.4 gives 102.
            val A = if (missile.hdrAlpha == null) 255 else (255.0 * missile.hdrAlpha!!.toDouble()).toInt()
            val color = Color.argb(A, R, G, B)
            binding.rlLables.setBackgroundColor(color)
        }

    }
}
