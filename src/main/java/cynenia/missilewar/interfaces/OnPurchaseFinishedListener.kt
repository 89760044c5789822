/*
 * Delivers a finished purchase as both a raw data string and a Purchase object.
 */
package cynenia.missilewar.interfaces

import cynenia.missilewar.utils.inapputil.Purchase

interface OnPurchaseFinishedListener {
    fun onPurchaseFinishedListener(purchaseData:String, purchase: Purchase)
}
