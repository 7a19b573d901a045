/*
 * Both before and after the hooked method, copies an int kept as an Xposed additional instance
 * field into a static int field of a class found through FrameworkHooks.classLoader. The value
 * comes from the hooked instance itself when the class check passes, and otherwise from an object
 * held in one of its fields. A stored value of -1 leaves the static field unchanged.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class StaticIntSyncHook extends XC_MethodHook {
    StaticIntSyncHook() {
    }

    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        // Both classes are resolved on every call instead of being cached, and findClass throws if
        // the loader cannot find a name.
        Class holderClass = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 46, 36, 6, 23, 25, 35, 15, 21, 33, 42, 24}), FrameworkHooks.classLoader);
        Class checkClass = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 43, 5, 7, 12, 63, 78, 45, 14, 54, 27, 14, 17, 0, 23, 7, 11, 18, 6, 43, 5, 2, 10, 52}), FrameworkHooks.classLoader);
        Object obj;
        // isAssignableFrom is called on the instance's class, so the test passes when checkClass
        // is that same class or a subtype of it.
        if (param.thisObject.getClass().isAssignableFrom(checkClass)) {
            obj = param.thisObject;
        } else {
            obj = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0]));
        }
        // The cast unboxes straight to int; if no additional field was ever set,
        // getAdditionalInstanceField returns null and unboxing throws NullPointerException.
        int value = (Integer) XposedHelpers.getAdditionalInstanceField(obj, a.BKsxszdHEb(new int[]{43, 51, 2, 0, 39, 35, 17, 6, 25, 53, 28, 10, 20}));
        // -1 means no value was stored
        if (value != -1) {
            XposedHelpers.setStaticIntField(holderClass, a.BKsxszdHEb(new int[0]), value);
        }
    }

    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        int value;
        Class holderClass = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 46, 36, 6, 23, 25, 35, 15, 21, 33, 42, 24}), FrameworkHooks.classLoader);
        Class checkClass = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 43, 5, 7, 12, 63, 78, 45, 14, 54, 27, 14, 17, 0, 23, 7, 11, 18, 6, 43, 5, 2, 10, 52}), FrameworkHooks.classLoader);
        if (param.thisObject.getClass().isAssignableFrom(checkClass)) {
            // The after-path repeats the same choice of source object, so the static field is
            // written again once the original method has finished.
            value = (Integer) XposedHelpers.getAdditionalInstanceField(param.thisObject, a.BKsxszdHEb(new int[0]));
        } else {
            value = (Integer) XposedHelpers.getAdditionalInstanceField(XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0])), a.BKsxszdHEb(new int[0]));
        }
        if (value != -1) {
            XposedHelpers.setStaticIntField(holderClass, a.BKsxszdHEb(new int[0]), value);
        }
    }
}
