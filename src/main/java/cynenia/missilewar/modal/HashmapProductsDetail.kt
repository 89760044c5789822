/*
 * Mutable record tying a product id to its price string, priceMicros and currency code.
 */
package cynenia.missilewar.modal

data class HashmapProductsDetail(
    var productId: String,
    var productPrice: String,
    var priceMicros: Double,
    var currencyCode: String
)
