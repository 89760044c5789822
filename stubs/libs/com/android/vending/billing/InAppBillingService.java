// Stand-in for the Play Store's in-app billing service: nothing is ever paid through it.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Answers as a store where nothing is bought: billing is supported, it lists no product details,
 * and every purchase attempt comes back cancelled by the user, with no purchase.
 */
public class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    public static final String DETAILS_LIST = "DETAILS_LIST";
    public static final String BUY_INTENT = "BUY_INTENT";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    /** The products asked for in skusBundle's ITEM_ID_LIST; this store has details for none. */
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle reply = new Bundle();
        reply.putInt(RESPONSE_CODE, RESULT_OK);
        reply.putStringArrayList(DETAILS_LIST, new ArrayList<String>());
        return reply;
    }

    /** No buy screen: the attempt ends at once as cancelled, so the product stays unpaid. */
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle reply = new Bundle();
        reply.putInt(RESPONSE_CODE, RESULT_USER_CANCELED);
        return reply;
    }
}
