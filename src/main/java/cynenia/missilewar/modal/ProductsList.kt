/*
 * Gson wrapper mapping the JSON "Products" array onto a mutable list of products.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class ProductsList(@field:SerializedName("Products")
                        var productsList: ArrayList<Product>)
