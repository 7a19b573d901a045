/*
 * Stand-in for the hidden-string class that the published build carries (android.support.v4.a.a).
 * It decodes nothing: a string is a token made of its codes joined with dots, the same for the
 * same codes and different for different ones. The key derivation of the licence check refuses.
 */
package android.support.v4.a;

public final class a {

    private a() {
    }

    public static String BKsxszdHEb(int[] codes) {
        StringBuilder token = new StringBuilder();
        for (int code : codes) {
            if (token.length() > 0) {
                token.append('.');
            }
            token.append(code);
        }
        return token.toString();
    }

    public static String BKsxszdHEb(String secret, String seed, boolean strict) {
        throw new UnsupportedOperationException("no licence key can be derived here");
    }
}
