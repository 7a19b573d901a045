/*
 * Wraps one product-details JSON string: the raw text is kept for toString and only productId is
 * extracted, while type, price, title and description are read and their values dropped.
 */
package it.cysavia.g3_tweaksbox.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private String json;
    String productId;

    /**
     * An invalid JSON text makes the JSONObject constructor throw JSONException, so no half-built
     * instance escapes; a missing productId does not throw, since optString is used.
     */
    public SkuDetails(String str) throws JSONException {
        this.json = str;
        JSONObject jSONObject = new JSONObject(this.json);
        this.productId = jSONObject.optString("productId");
        jSONObject.optString("type");
        jSONObject.optString("price");
        jSONObject.optString("title");
        jSONObject.optString("description");
    }

    @Override
    public final String toString() {
        String str = "SkuDetails:";
        String valueOf = String.valueOf(this.json);
        // Appends the raw JSON after the label; the second branch, taken only when that text is
        // empty, returns the label alone as a new String.
        return valueOf.length() != 0 ? str.concat(valueOf) : new String(str);
    }
}
