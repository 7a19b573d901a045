/*
 * Before the hooked method runs, reads a string set from SystemUiHooks' preferences and an int
 * field of the hooked object. It skips the original method when the set lacks one required entry,
 * or lacks another entry while the field exceeds 5.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.util.Set;

final class StringSetBlockHook extends XC_MethodHook {
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {

        SystemUiHooks.prefs.reload();

        Set<String> strings = SystemUiHooks.prefs.getStringSet(android.support.v4.a.a.BKsxszdHEb(new int[] {46, 28, 7, 14, 29, 14, 0, 23, 31, 49, 26, 28, 10, 27, 51, 54, 10, 6, 39, 25, 12, 12}), null);
        int fieldValue = XposedHelpers.getIntField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[] {43, 55, 2, 31, 54, 9, 19, 26, 39, 49, 30, 0, 10}));
        // Both flags start true and are cleared only when a matching entry is seen. A null set
        // skips the whole check, so the method always runs.
        boolean firstMissing = true;
        boolean secondMissing = true;
        if (strings != null)
        {
            for (String str : strings)
            {
                if (str.equals(android.support.v4.a.a.BKsxszdHEb(new int[0])))
                {
                    firstMissing = false;
                }
                if (str.equals(android.support.v4.a.a.BKsxszdHEb(new int[0])))
                {
                    secondMissing = false;
                }
            }
            // Skip the original method when either value is absent from the set
            if ((fieldValue > 5 && firstMissing) || secondMissing)
            {
                // For example, a field value of 7 with only the second entry present skips the
                // call, while a value of 3 with that entry present lets it run.
                param.setResult(null);
            }
        }
    }
}
