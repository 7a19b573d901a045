/*
 * Before a hooked key-handling method runs, it reloads MediaKeyHooks.preferences and picks one of
 * two stored package names by whether the method's name matches a fixed name. When that package
 * name is non-empty, it hands the call to MediaKeyHooks to launch that package.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.content.Context;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

// Replaces the key's press or long-press action with the app chosen for it, when one is chosen.
final class ActionHook extends XC_MethodHook {

    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        MediaKeyHooks.preferences.reload();
        boolean longPress = param.method.getName().equals(BKsxszdHEb(new int[]{42, 20, 22, 5, 33, 4, 55, 12, 7, 33, 5, 0, 34, 27, 51, 7, 34, 0, 40, 18, 51, 25, 39, 31, 18, 34, 8, 32, 1, 10, 8}));
        String packageName = MediaKeyHooks.preferences.getString(longPress ? BKsxszdHEb(new int[]{}) : BKsxszdHEb(new int[]{}), "");
        // An empty name, which is also the default when unset, lets the original method run.
        if (packageName.equals("")) {
            return;
        }
        MediaKeyHooks.invokeHandler(param.thisObject);
        MediaKeyHooks.launchApp((Context) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{})), packageName);
        // Setting a result before the call makes Xposed skip the original method.
        param.setResult(null);
    }
}
