/*
 * Wraps InAppBillingService in steps that must come in order. startSetup stores the service only
 * when billing is supported; until then querySkuDetails and launchPurchaseFlow fail at once with
 * BILLING_UNAVAILABLE. An open purchase is held as one pending request code with its listener and
 * failure callback. handleActivityResult matches the activity's result against that code, clears
 * it, and calls exactly one of the two callbacks. Every outcome reaches callers as an IabResult
 * carrying a message to show.
 */
package cynenia.missilewar.utils.inapputil

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.android.vending.billing.InAppBillingService
import cynenia.missilewar.interfaces.OnPurchaseFinishedListener
import cynenia.missilewar.modal.HashmapProductsDetail
import org.json.JSONException
import org.json.JSONObject

/**
 * Talks to the store's in-app billing service: setup, the store's prices for product ids, and the
 * purchase flow, whose result comes back through the activity's onActivityResult.
 */
class IabHelper(context: Context) {

    /**
     * The outcome of a billing step: a store response code and a message for the user.
     */
    class IabResult(val response: Int, val message: String) {
        val isSuccess: Boolean
            get() = response == InAppBillingService.RESULT_OK
    }

    private val appContext: Context = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Null until startSetup succeeds; the other calls check it first.
     */
    private var service: InAppBillingService? = null

    /**
     * Holds the one open purchase; a second launchPurchaseFlow before the first's result replaces
     * the first's callbacks.
     */
    private var purchaseRequestCode = NO_REQUEST
    private var purchaseListener: OnPurchaseFinishedListener? = null
    private var purchaseFailure: ((IabResult) -> Unit)? = null

    /**
     * Runs on the calling thread and calls the listener before returning, whether setup succeeds
     * or not.
     */
    fun startSetup(listener: (IabResult) -> Unit) {
        val billing = InAppBillingService()
        val response = billing.isBillingSupported(API_VERSION, appContext.packageName, ITEM_TYPE_INAPP)
        if (response == InAppBillingService.RESULT_OK) {
            service = billing
            listener(IabResult(response, "Setup successful."))
        } else {
            listener(IabResult(response, "In-app billing is not available."))
        }
    }

    /**
     * Asks the store for the prices of skus, off the main thread; the listener gets them on the
     * main thread.
     */
    fun querySkuDetails(skus: List<String>, listener: (IabResult, ArrayList<HashmapProductsDetail>) -> Unit) {
        val billing = service
        if (billing == null) {
            // This early failure calls the listener at once on the caller's thread, not through
            // mainHandler.
            listener(IabResult(BILLING_UNAVAILABLE, "In-app billing is not set up."), ArrayList())
            return
        }
        Thread {
            val request = Bundle()
            request.putStringArrayList(InAppBillingService.ITEM_ID_LIST, ArrayList(skus))
            val reply = billing.getSkuDetails(API_VERSION, appContext.packageName, ITEM_TYPE_INAPP, request)
            val response = reply.getInt(InAppBillingService.RESPONSE_CODE)
            val details = ArrayList<HashmapProductsDetail>()
            var result = IabResult(response, "Product details fetched.")
            if (response == InAppBillingService.RESULT_OK) {
                try {
                    // A missing list yields no details and a success result. optString gives ""
                    // and optLong 0 for a missing field, so such a detail is still added.
                    reply.getStringArrayList(InAppBillingService.DETAILS_LIST)?.forEach { json ->
                        val detail = JSONObject(json)
                        details.add(
                            HashmapProductsDetail(
                                detail.optString("productId"),
                                detail.optString("price"),
                                detail.optLong("price_amount_micros").toDouble(),
                                detail.optString("price_currency_code")
                            )
                        )
                    }
                } catch (e: JSONException) {
                    // Details parsed before the bad entry stay in the list handed to the listener.
                    result = IabResult(BAD_RESPONSE, "Unreadable product details.")
                }
            } else {
                result = IabResult(response, "The store could not list the products.")
            }
            // Posted so the listener runs on the main thread, where it can touch views.
            mainHandler.post { listener(result, details) }
        }.start()
    }

    /**
     * Opens the store's buy screen for sku. A finished purchase goes to listener (from
     * handleActivityResult); a cancelled or failed one goes to onFailure.
     */
    fun launchPurchaseFlow(
        activity: Activity,
        sku: String,
        requestCode: Int,
        listener: OnPurchaseFinishedListener,
        onFailure: (IabResult) -> Unit
    ) {
        val billing = service
        if (billing == null) {
            onFailure(IabResult(BILLING_UNAVAILABLE, "In-app billing is not set up."))
            return
        }
        val reply = billing.getBuyIntent(API_VERSION, appContext.packageName, sku, ITEM_TYPE_INAPP, "")
        val response = reply.getInt(InAppBillingService.RESPONSE_CODE)
        if (response != InAppBillingService.RESULT_OK) {
            onFailure(IabResult(response, failureMessage(response)))
            return
        }
        @Suppress("DEPRECATION")
        val buyIntent: Intent? = reply.getParcelable(InAppBillingService.BUY_INTENT)
        if (buyIntent == null) {
            onFailure(IabResult(BAD_RESPONSE, "The store gave no buy screen."))
            return
        }
        // Stored only once a buy screen exists, so an early failure leaves any earlier pending
        // purchase as it was.
        purchaseRequestCode = requestCode
        purchaseListener = listener
        purchaseFailure = onFailure
        activity.startActivityForResult(buyIntent, requestCode)
    }

    /**
     * Takes the result of the buy screen opened by launchPurchaseFlow. Returns false when the result
     * is not for a purchase of this helper.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // NO_REQUEST marks no open purchase, so a result with request code -1 is refused then too.
        if (purchaseRequestCode == NO_REQUEST || requestCode != purchaseRequestCode) return false
        val listener = purchaseListener
        val onFailure = purchaseFailure
        // Cleared before any callback runs, so a repeated result is refused and a callback may
        // start a new purchase.
        clearPendingPurchase()

        @Suppress("DEPRECATION")
        val response = data?.extras?.get(InAppBillingService.RESPONSE_CODE) as? Number
        // An absent response code counts as OK: resultCode RESULT_OK with purchase data and no
        // code gives a finished purchase.
        val responseCode = response?.toInt() ?: InAppBillingService.RESULT_OK
        val purchaseData = data?.getStringExtra(InAppBillingService.INAPP_PURCHASE_DATA)

        // RESULT_OK alone is not enough; without purchase data the last branch reports
        // BAD_RESPONSE.
        if (resultCode == Activity.RESULT_OK && responseCode == InAppBillingService.RESULT_OK && purchaseData != null) {
            val purchase = try {
                Purchase(purchaseData)
            } catch (e: JSONException) {
                onFailure?.invoke(IabResult(BAD_RESPONSE, "Unreadable purchase."))
                return true
            }
            listener?.onPurchaseFinishedListener(purchaseData, purchase)
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel from the buy screen is reported with the user-cancelled code, whatever the
            // reply said.
            onFailure?.invoke(IabResult(InAppBillingService.RESULT_USER_CANCELED, failureMessage(InAppBillingService.RESULT_USER_CANCELED)))
        } else {
            // An OK response that still failed, such as one with no purchase data, becomes
            // BAD_RESPONSE so the failure is not reported with the OK code.
            val code = if (responseCode == InAppBillingService.RESULT_OK) BAD_RESPONSE else responseCode
            onFailure?.invoke(IabResult(code, failureMessage(code)))
        }
        // True whenever the request code matched, even after a failure.
        return true
    }

    private fun clearPendingPurchase() {
        purchaseRequestCode = NO_REQUEST
        purchaseListener = null
        purchaseFailure = null
    }

    /**
     * Only cancelled and not-paid have their own text; every other code, the helper's included,
     * gets the plain failure message.
     */
    private fun failureMessage(response: Int): String = when (response) {
        InAppBillingService.RESULT_USER_CANCELED -> "Purchase cancelled."
        InAppBillingService.RESULT_NOT_PAID -> "Not paid: nothing was bought."
        else -> "Purchase failed."
    }

    companion object {
        private const val API_VERSION = 3
        private const val ITEM_TYPE_INAPP = "inapp"
        private const val NO_REQUEST = -1

        // Helper-side codes, apart from the store's own response codes.
        private const val BILLING_UNAVAILABLE = -1000
        private const val BAD_RESPONSE = -1001
    }
}
