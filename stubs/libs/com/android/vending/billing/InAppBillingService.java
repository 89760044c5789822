// Stand-in for the Play Store's in-app billing service and its buy screen: nothing is ever paid through it.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Answers as a store where nothing gets paid: billing is supported, it lists the prices of the
 * products in its catalog, and its buy screen answers every purchase unpaid.
 */
public class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_NOT_PAID = 6;

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    public static final String DETAILS_LIST = "DETAILS_LIST";
    public static final String BUY_INTENT = "BUY_INTENT";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    /** The store's catalog: product id to {price as shown, price in micros, currency}. */
    private static final Map<String, Object[]> CATALOG = Map.of(
            "shield_pack", new Object[]{"$0.99", 990_000L, "USD"},
            "scud_pack", new Object[]{"$1.99", 1_990_000L, "USD"},
            "nuke_pack", new Object[]{"$4.99", 4_990_000L, "USD"});

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    /** The details of the products asked for in skusBundle's ITEM_ID_LIST that the catalog holds. */
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList(ITEM_ID_LIST)) {
            Object[] price = CATALOG.get(sku);
            if (price == null) continue;
            try {
                details.add(new JSONObject().put("productId", sku).put("price", price[0])
                        .put("price_amount_micros", price[1]).put("price_currency_code", price[2]).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle reply = new Bundle();
        reply.putInt(RESPONSE_CODE, RESULT_OK);
        reply.putStringArrayList(DETAILS_LIST, details);
        return reply;
    }

    /** The intent of the buy screen, to start for a result. */
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle reply = new Bundle();
        reply.putInt(RESPONSE_CODE, RESULT_OK);
        reply.putParcelable(BUY_INTENT, new Intent().setClassName(packageName, BuyScreen.class.getName()));
        return reply;
    }

    /** The buy screen: it takes no payment, so every purchase ends unpaid, with no purchase data. */
    public static class BuyScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(Activity.RESULT_OK, new Intent().putExtra(RESPONSE_CODE, InAppBillingService.RESULT_NOT_PAID));
            finish();
        }
    }
}
