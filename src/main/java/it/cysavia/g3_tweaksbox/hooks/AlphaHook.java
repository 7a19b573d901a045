/*
 * Hooks a method whose second argument is an alpha value. Before it runs, the hook clears a
 * boolean field on the hooked object and, when dimming is on, copies the alpha onto the owner's
 * image view. After it runs, the hook calls a method on a nested object whenever a boolean check
 * on a view field returns false.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class AlphaHook extends XC_MethodHook {
    /**
     * Fixed in the constructor; when false, the owner's image view alpha is never touched.
     */
    private final boolean dimOnPress;
    private ViewHooks owner;

    AlphaHook(ViewHooks owner, boolean dimOnPress) {
        this.owner = owner;
        this.dimOnPress = dimOnPress;
    }

    @Override
    protected final void beforeHookedMethod(MethodHookParam param) {
        XposedHelpers.setBooleanField(param.thisObject,
                android.support.v4.a.a.BKsxszdHEb(new int[]{43, 38, 11, 4, 55, 0, 5, 37, 10, 48, 13}), false);
        float alpha = (float) param.args[1];
        // Alphas above 1 are ignored, and the applied value never drops below 0.8: 0.3 becomes
        // 0.8, while 0.9 stays 0.9.
        if (dimOnPress && alpha <= 1f) {
            owner.imageView.setAlpha(Math.max(alpha, 0.8f));
        }
    }

    @Override
    protected final void afterHookedMethod(MethodHookParam param) {
        if (!((boolean) XposedHelpers.callMethod(
                XposedHelpers.getObjectField(param.thisObject,
                        android.support.v4.a.a.BKsxszdHEb(new int[]{43, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8, 36, 37, 7, 11, 3})),
                android.support.v4.a.a.BKsxszdHEb(new int[]{47, 6, 37, 30, 46, 0, 24, 38, 19, 36, 9, 11, 2, 17, 32})))) {
            XposedHelpers.callMethod(
                    XposedHelpers.getObjectField(
                            XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{})),
                            android.support.v4.a.a.BKsxszdHEb(new int[]{})),
                    android.support.v4.a.a.BKsxszdHEb(new int[]{}), 0);
        }
    }
}
