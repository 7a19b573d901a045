/*
 * Before the hooked method runs, removes one extra from the Intent passed as its second argument,
 * but only when that Intent's action matches a fixed string.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Intent;
import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;

final class IntentExtraStripHook extends XC_MethodHook {
    IntentExtraStripHook() {
    }

    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        Intent intent = (Intent) param.args[1];
        String action = intent.getAction();
        // Checking for null first lets Intents without an action pass through unchanged.
        if (action != null && action.equals(a.BKsxszdHEb(new int[0]))) {
            intent.removeExtra(a.BKsxszdHEb(new int[0]));
        }
    }
}
