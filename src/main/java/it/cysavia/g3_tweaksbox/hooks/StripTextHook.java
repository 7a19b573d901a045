/*
 * After the hooked method returns, reloads preferences and, when a boolean flag is set, walks the
 * indexed children of an object held in a field of the hooked instance, removing a fixed substring
 * from each child TextView's text.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class StripTextHook extends XC_MethodHook
{
    protected final void afterHookedMethod(final MethodHookParam param) throws Throwable
    {
        // Reloading on every call lets a changed flag take effect without restarting the hooked
        // process.
        WidgetHooks.prefs.reload();
            if (WidgetHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 14, 0, 23, 31, 49, 26, 28, 57, 4, 33, 27, 13, 10, 40, 1}), false)) {
                final Object container = XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{43, 57, 2, 9, 39, 0, 55, 10, 14, 35, 27}));
                // When the field is null, no text is changed.
                if (container != null) {
                    // The count is read once, so children added during the loop are not visited.
                    for (int i = 0, count = (Integer) XposedHelpers.callMethod(container, android.support.v4.a.a.BKsxszdHEb(new int[]{})); i < count; ++i) {
                        // A child that is not a TextView throws ClassCastException and stops the
                        // loop.
                        final TextView textView = (android.widget.TextView) XposedHelpers.callMethod(container, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] { i });
                        // replace removes every occurrence, and converting to String drops any
                        // styling spans on the text.
                        textView.setText(textView.getText().toString().replace(android.support.v4.a.a.BKsxszdHEb(new int[]{}), ""));
                    }
                }
            }
    }
}
