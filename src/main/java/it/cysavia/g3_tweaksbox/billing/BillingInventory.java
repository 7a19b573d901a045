/*
 * Keeps two in-memory maps keyed by string, SKU details and purchases, and answers lookups on
 * them: one purchase by its key, or every order id recorded for a product id.
 */
package it.cysavia.g3_tweaksbox.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingInventory {
    Map<String, SkuDetails> skuDetails = new HashMap<>();
    Map<String, Payload> purchases = new HashMap<>();

    BillingInventory() {
    }

    public final Payload getPurchase(String sku) {
        return purchases.get(sku);
    }

    /**
     * Walks every stored purchase rather than using a key, because the map is keyed by SKU and not
     * by product id; with no match the result is an empty list, never null.
     */
    final List<String> getOrderIdsForProduct(String str) {
        List<String> arrayList = new ArrayList<>();
        for (Payload payload : purchases.values()) {
            if (payload.productId.equals(str)) {
                arrayList.add(payload.orderId);
            }
        }
        return arrayList;
    }
}
