/*
 * Replaces the hooked method entirely. It flips a global 0/1 setting through the Context held by
 * the hooked object, broadcasts the new state as a boolean extra, and returns null.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XposedHelpers;

final class ToggleSettingReplacement extends XC_MethodReplacement {
    protected final Object replaceHookedMethod(MethodHookParam param) throws Throwable {
        Context context = (Context) XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
        ContentResolver resolver = context.getContentResolver();
        // Flip the global setting between 0 and 1
        int value = Settings.Global.getInt(resolver, android.support.v4.a.a.BKsxszdHEb(new int[0]), 0) ^ 1;
        Settings.Global.putInt(resolver, android.support.v4.a.a.BKsxszdHEb(new int[0]), value);
        Intent intent = new Intent(android.support.v4.a.a.BKsxszdHEb(new int[] {39, 27, 7, 25, 45, 5, 5, 90, 2, 58, 28, 0, 8, 0, 119, 8, 13, 27, 47, 26, 13, 82, 3, 37, 51, 51, 39, 21, 38, 32, 57, 57, 11, 45, 43}));
        // This flag lets a newer broadcast replace one still queued, so rapid toggles deliver only
        // the latest state.
        intent.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
        // The extra is true exactly when the setting has just been turned on.
        intent.putExtra(android.support.v4.a.a.BKsxszdHEb(new int[0]), value == 1);
        context.sendBroadcast(intent);
        return null;
    }
}
