/*
 * Lists the server's products and buys them through the IabHelper held by App. onViewCreated sets
 * up an empty adapter and loads the list. A click on an item opens the store's buy screen; the
 * host activity must pass the result to checkIabHelperHandleActivityResult, and the helper then
 * calls onPurchaseFinishedListener here. pendingProduct carries the clicked product across that
 * round trip so the receipt can take its account and user fields. Each server call shows the
 * host's progress and hides it when done, and a finished upload reloads the list.
 */
package cynenia.missilewar.ui.inapppurchaseproduct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.Constants
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.FragmentInAppProductsBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.interfaces.OnPurchaseFinishedListener
import cynenia.missilewar.interfaces.OnRecycleItemClickListener
import cynenia.missilewar.modal.HashmapProductsDetail
import cynenia.missilewar.modal.Product
import cynenia.missilewar.modal.TransactionProductDetail
import cynenia.missilewar.modal.TransactionReceipt
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.utils.MyLogger
import cynenia.missilewar.utils.inapputil.Purchase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The store: lists the server's products, fills in the store's price where the server gives none,
 * and buys a product through the app's IabHelper. A finished purchase is sent to the server as a
 * receipt, and the list is loaded again.
 */
class InAppProductsFragmentActivity : BaseFragment(), OnPurchaseFinishedListener {

    private val binding: FragmentInAppProductsBinding by fragmentBinding(R.layout.fragment_in_app_products)

    private var mListener: OnFragmentInteractionListener? = null
    private var adapter: InAppProductsAdapter? = null
    private var pendingProduct: Product? = null

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        /**
         * The request code the helper waits for in handleActivityResult; results with other codes
         * are not taken by the helper.
         */
        private const val RC_PURCHASE = 10001

        fun newInstance(param1: String, param2: String): InAppProductsFragmentActivity {
            val fragment = InAppProductsFragmentActivity()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun bind(): View {
        return binding.root
    }

    /**
     * The host must implement OnFragmentInteractionListener; attaching to any other context
     * throws, and mActivity is taken from the listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
            mActivity = mListener?.activityInstance
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty; loadProducts fills it once the server replies.
        val productsAdapter = InAppProductsAdapter(ArrayList(), requireActivity(), ArrayList())
        productsAdapter.setOnItemClickListener(object : OnRecycleItemClickListener<Product> {
            override fun OnItemClicked(recycleView: RecyclerView, postion: Int, item: Product, direction: String) {
                purchase(item)
            }
        })
        adapter = productsAdapter
        binding.inAppProductsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.inAppProductsRecycler.adapter = productsAdapter
        loadProducts()
    }

    /**
     * Billing results reach the activity; it passes them here while this screen is shown.
     */
    fun checkIabHelperHandleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // True when the result was for the helper's open purchase, false otherwise.
        return App.instance.getInAppPurchaseHelper().handleActivityResult(requestCode, resultCode, data)
    }

    private fun loadProducts() {
        mListener?.showProductsProgress()
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // adapter and toasts are touched only there.
        disposable = apiService.getProducts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                mListener?.hideProgress()
                val products = result.productsList
                // Shows the server's list at once with no store details; loadStorePrices adds them
                // later for the products that need them.
                adapter?.addAll(products, ArrayList())
                loadStorePrices(products)
            }, { error ->
                mListener?.hideProgress()
                error.message?.toast()
            })
    }

    /**
     * Products whose server price is "" show the store's price instead.
     */
    private fun loadStorePrices(products: ArrayList<Product>) {
        // Only products whose server price is exactly empty are asked about; if there are none,
        // the store is not queried.
        val ids = products.filter { it.product_price == "" }.map { it.product_id }
        if (ids.isEmpty()) return
        App.instance.getInAppPurchaseHelper().querySkuDetails(ids) { result, details: ArrayList<HashmapProductsDetail> ->
            if (result.isSuccess && isAdded) {
                adapter?.addAll(products, details)
            } else {
                MyLogger.debugE(className, result.message)
            }
        }
    }

    private fun purchase(product: Product) {
        // With no activity the click is ignored and no purchase state is kept.
        val activity = mActivity ?: return
        pendingProduct = product
        // This lambda runs for a refused, cancelled or failed purchase; it drops the pending
        // product and shows the helper's message.
        App.instance.getInAppPurchaseHelper().launchPurchaseFlow(activity, product.product_id, RC_PURCHASE, this) { result ->
            pendingProduct = null
            result.message.toast()
        }
    }

    override fun onPurchaseFinishedListener(purchaseData: String, purchase: Purchase) {
        MyLogger.debugD(className, "Purchase finished: $purchaseData")
        // Taken and cleared before the upload, so a later purchase cannot reuse it; when it is
        // null the receipt falls back to empty strings and the amount to 0.0.
        val product = pendingProduct
        pendingProduct = null
        uploadReceipt(product, purchase)
    }

    /**
     * Sends the purchase to the server, which records it against the player's account.
     */
    private fun uploadReceipt(product: Product?, purchase: Purchase) {
        // Order, token, sku, time, state and quantity come from the store's purchase; account and
        // user fields come from the product. The amount is amountMicros divided by a million when
        // set, for example 2,000,000 gives 2; otherwise it is the server price parsed as a number,
        // and 0.0 when that parse fails.
        val detail = TransactionProductDetail(
            status = Constants.PRODUCT_STATUS_ACTIVE,
            user_account = product?.user_account ?: "",
            orderId = purchase.orderId,
            packageName = purchase.packageName,
            purchaseTime = purchase.purchaseTime,
            purchaseState = purchase.purchaseState,
            purchaseToken = purchase.token,
            productId = purchase.sku,
            product_user1 = product?.product_user1 ?: "",
            product_user2 = product?.product_user2 ?: "",
            quantity = purchase.quantity,
            productTransactionAmount = product?.amountMicros?.div(1_000_000)
                ?: product?.product_price?.toDoubleOrNull() ?: 0.0
        )
        // The detail is wrapped in TransactionReceipt and sent as one JSON string.
        val receipt = Gson().toJson(TransactionReceipt(detail))
        mListener?.showProductsProgress()
        disposable = apiService.uploadProducts(receipt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mListener?.hideProgress()
                // Reloading shows the list as it stands after the server recorded the purchase.
                loadProducts()
            }, { error ->
                mListener?.hideProgress()
                error.message?.toast()
            })
    }
}
