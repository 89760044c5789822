/*
 * Binds in-app purchase products into a RecyclerView. Each row shows the name, the description, a
 * price, up to three images and a purchase button. When a product carries no price string of its
 * own, its currency, price and micros are copied from the priceMap entry with the same product id,
 * and that price is shown. The two product images are sampled at 100x100 and the button image is
 * decoded in full, each cached by position in its own SparseArray. A purchase click is forwarded
 * with "inapp" only when the product's button state is enabled.
 */
package cynenia.missilewar.ui.inapppurchaseproduct

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cynenia.missilewar.R
import cynenia.missilewar.constants.Constants
import cynenia.missilewar.constants.decodeBitmapFromResource
import cynenia.missilewar.constants.decodeSampledBitmapFromResource
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.databinding.ItemInAppProductsBinding
import cynenia.missilewar.interfaces.OnRecycleItemClickListener
import cynenia.missilewar.modal.HashmapProductsDetail
import cynenia.missilewar.modal.Product

class InAppProductsAdapter(): RecyclerView.Adapter<InAppProductsAdapter.InAppProductHolder>(){

    /**
     * Captured on attach and dereferenced with !! when a purchase click is reported.
     */
    var recyclerView: RecyclerView? = null
    var activity: Activity? = null
    var productList: ArrayList<Product>? = null
    var itemClickListener: OnRecycleItemClickListener<Product>? = null
    // Decoded images cached by adapter position
    var imageArray: SparseArray<Bitmap>? = null
    /**
     * Caches, by position, the second product image and the button image, in the same way as
     * imageArray.
     */
    var image2Array: SparseArray<Bitmap>? = null
    var buttonImageArray: SparseArray<Bitmap>? = null
    var resoures: Resources? = null
    /**
     * Holds the store price details that are matched to products by id in bind.
     */
    var priceMap: ArrayList<HashmapProductsDetail>? = null

    constructor(hqList: ArrayList<Product>, activity: Activity, priceMap: ArrayList<HashmapProductsDetail>) : this() {

        this.activity = activity
        this.productList = hqList
        imageArray = SparseArray()
        image2Array = SparseArray()
        buttonImageArray = SparseArray()
        resoures = activity.resources
        this.priceMap  = priceMap
    }

    /**
     * Empties the same list objects that were passed in, so any caller holding those lists sees
     * them emptied as well.
     */
    fun clear() {
        productList!!.clear()
        priceMap!!.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces both list references, keeping the ones passed in, and then redraws all rows.
     */
    fun addAll(list: ArrayList<Product>, priceMap: ArrayList<HashmapProductsDetail>) {
        this.productList = list
        this.priceMap = priceMap
        notifyDataSetChanged()
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InAppProductHolder {
        val binding: ItemInAppProductsBinding
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_in_app_products, parent, false
        )
        return InAppProductHolder(binding)
    }

    override fun getItemCount(): Int {
        return productList!!.size
    }

    override fun onBindViewHolder(holder: InAppProductHolder, position: Int) {
        holder.bind(productList!![position],position)
        holder.itemView.tag = position
    }

    fun setOnItemClickListener(listener: OnRecycleItemClickListener<Product>){
        itemClickListener =  listener
    }

    inner class InAppProductHolder(val binding: ItemInAppProductsBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(product: Product,  position: Int) {
            binding.productName.text = product.product_name
            binding.productDescription.text = product.product_description

            // Only an empty product_price triggers the lookup. Because product_price itself is
            // never set, the lookup runs again on every bind of this row.
            if(product.product_price =="")
            {
                // Take the price details from the store data for this product id
                for(i in 0 until priceMap!!.size){
                    // Every matching entry overwrites the previous one, so the last match wins.
                    // With no match, the product keeps whatever productPrice it already had.
                    if(product.product_id == priceMap!![i].productId){
                        product.currencyCode = priceMap!![i].currencyCode
                        product.productPrice = priceMap!![i].productPrice
                        product.amountMicros = priceMap!![i].priceMicros
                    }
                }
                val priceStr = product.productPrice

                binding.productPrice.text = priceStr


            }else{
                binding.productPrice.text = product.product_price
            }

            // The position is stored on the button and read back as the reported position when it
            // is clicked.
            binding.purchaseButton.tag = position
            binding.purchaseButton.setOnClickListener {
                // Clicks on a product whose button is not in the enabled state are ignored
                // silently.
                if (itemClickListener != null && product.button == Constants.PURCHASE_BUTTON_ENABLED) {
                    itemClickListener!!.OnItemClicked(recyclerView!!, it.tag as Int, product, "inapp")
                }
            }
            // The first image needs only a non-null name longer than one character; otherwise it
            // is cleared and hidden so that a recycled row shows nothing stale.
            if (product.product_image != null && product.product_image!!.length > 1) {
                var bitmap = imageArray!!.get(position)
                if (bitmap == null) {
                    val drawableResourceId = product.product_image!!.getDrawableFromRaw()
                    bitmap = decodeSampledBitmapFromResource(resoures!!, drawableResourceId, 100, 100)
                    imageArray!!.put(position, bitmap)
                    binding.productImage.setImageBitmap(bitmap)
                } else {
                    binding.productImage.setImageBitmap(bitmap)
                }
                binding.productImage.visibility = View.VISIBLE
            } else {
                binding.productImage.setImageResource(0)
                binding.productImage.visibility = View.GONE
            }

            if (product.product_image2!= null && product.product_image2!!.isNotEmpty() && product.product_image2!!.length > 1) {
                var bitmap2 = image2Array!!.get(position)
                if (bitmap2 == null) {
                    val drawableResourceId2 = product.product_image2!!.getDrawableFromRaw()
                    bitmap2 = decodeSampledBitmapFromResource(resoures!!, drawableResourceId2, 100, 100)
                    image2Array!!.put(position, bitmap2)
                    binding.productImage2.setImageBitmap(bitmap2)
                } else {
                    binding.productImage2.setImageBitmap(bitmap2)
                }
                binding.productImage2.visibility = View.VISIBLE
            } else {
                binding.productImage2.setImageResource(0)
                binding.productImage2.visibility = View.GONE
            }
            // Unlike the product images, the button image uses decodeBitmapFromResource without
            // the 100x100 sampling.
            if (product.button_img!= null && product.button_img!!.isNotEmpty() && product.button_img!!.length > 1) {
                var bitmap2 = buttonImageArray!!.get(position)
                if (bitmap2 == null) {
                    val drawableResourceId2 = product.button_img!!.getDrawableFromRaw()
                    bitmap2 = decodeBitmapFromResource(resoures!!, drawableResourceId2)
                    buttonImageArray!!.put(position, bitmap2)
                    binding.buttonImage.setImageBitmap(bitmap2)
                } else {
                    binding.buttonImage.setImageBitmap(bitmap2)
                }
                binding.buttonImage.visibility = View.VISIBLE
            } else {
                binding.buttonImage.setImageResource(0)
                binding.buttonImage.visibility = View.GONE
            }
        }
    }
}
