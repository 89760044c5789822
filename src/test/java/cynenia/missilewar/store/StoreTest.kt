package cynenia.missilewar.store

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.vending.billing.InAppBillingService
import cynenia.missilewar.AppTest
import cynenia.missilewar.R
import cynenia.missilewar.ui.MissileActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J30, the store: HQ's Store row, the products with the store's prices, and a purchase through the billing stand-in. */
class StoreTest : AppTest() {
    private lateinit var main: MissileActivity

    @Test
    fun storeListsPricesRefusesDisabledButtonAndUnpaidPurchase() {
        val list = openStore()
        assertEquals("$1.99", row(list, "5 Scuds")!!.text(R.id.product_price))

        // The nuke is held already: its button is disabled and a tap starts nothing.
        list.scrollToPosition(2)
        pump(300)
        assertEquals("$4.99", row(list, "1 Nuke")!!.text(R.id.product_price))
        row(list, "1 Nuke")!!.findViewById<View>(R.id.purchase_button)!!.performClick()
        pump(300)
        assertNull(shadowOf(app).nextStartedActivity)

        // The store's buy screen answers unpaid: the player is told and no receipt goes to the server.
        list.scrollToPosition(0)
        pump(300)
        val buy = buy(list)
        val screen = Robolectric.buildActivity(InAppBillingService.BuyScreen::class.java, buy).setup().get()
        shadowOf(main).receiveResult(buy, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        pump(500)
        assertEquals("Not paid: nothing was bought.", ShadowToast.getTextOfLatestToast())
        assertTrue(server.receipts().isEmpty())
    }

    @Test
    fun paidPurchaseUploadsItsReceipt() {
        val buy = buy(openStore())
        // Only this test plays a store that pays.
        val purchase = JSONObject().put("orderId", "order-1").put("packageName", app.packageName).put("productId", "shield_pack")
            .put("purchaseTime", 1000L).put("purchaseState", 0).put("purchaseToken", "token-1").toString()
        shadowOf(main).receiveResult(buy, Activity.RESULT_OK, Intent().putExtra(InAppBillingService.RESPONSE_CODE, InAppBillingService.RESULT_OK)
            .putExtra(InAppBillingService.INAPP_PURCHASE_DATA, purchase))
        assertTrue(pumpUntil { server.receipts().isNotEmpty() })
        val receipt = JSONObject(server.receipts().single()).getJSONObject("transaction_receipt")
        assertEquals(listOf("shield_pack", "token-1", "order-1", "101", "active"),
            listOf("productId", "purchaseToken", "orderId", "user_account", "status").map { receipt.getString(it) })
        assertEquals(0.99, receipt.getDouble("product_transaction_amount"), 1e-9)
    }

    /** The HQ tab's Store row tapped: the products list once the store's price of the first one shows. */
    private fun openStore(): RecyclerView {
        main = mainScreenAsTester()
        main.findViewById<View>(R.id.imgBtnHQTab)!!.performClick()
        assertTrue(pumpUntil { (main.findViewById<RecyclerView>(R.id.recycleViewHQ)?.adapter?.itemCount ?: 0) > 1 })
        val hq = main.findViewById<RecyclerView>(R.id.recycleViewHQ)!!
        hq.scrollToPosition(hq.adapter!!.itemCount - 1)
        pump(300)
        row(hq, "Store")!!.performClick()
        var list: RecyclerView? = null
        assertTrue(pumpUntil {
            list = main.findViewById(R.id.in_app_products_recycler)
            list?.let { row(it, "3 Shields")?.text(R.id.product_price) } == "$0.99"
        })
        return list!!
    }

    /** Taps the first product's buy button: the store's buy screen is started. */
    private fun buy(list: RecyclerView): Intent {
        row(list, "3 Shields")!!.findViewById<View>(R.id.purchase_button)!!.performClick()
        val buy = nextStarted()!!
        assertEquals(InAppBillingService.BuyScreen::class.java.name, buy.component?.className)
        return buy
    }

    private fun row(list: RecyclerView, text: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { row -> ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
}
