/*
 * Replaces the hooked method entirely. It reads two values and a list from fields of the hooked
 * object, writes the two values into fields named by BKsxszdHEb, and calls a no-argument method on
 * every list element. It then sets a null result so the original body is skipped.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.util.Iterator;
import java.util.List;

final class ListResetHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        Object firstValue = XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
        Object secondValue = XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
        List items = (List)XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
        // All three reads finish before any write, so the values copied are the ones held when the
        // hook started.
        XposedHelpers.setObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]), firstValue);
        XposedHelpers.setObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]), secondValue);
        // A null list field throws a NullPointerException here, before the result is set.
        Iterator iterator = items.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                // Setting a result, even null, is what keeps Xposed from running the original
                // method, so it comes only after every element has been called.
                param.setResult(null);
                return;
            }

            // Each element is called by reflection with no arguments, and one without that method
            // throws, which ends the loop before the result is set.
            XposedHelpers.callMethod(iterator.next(), android.support.v4.a.a.BKsxszdHEb(new int[0]));
        }
    }
}
