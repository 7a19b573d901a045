/*
 * Waits for one broadcast whose action equals UiTweaks.actionName, then calls
 * LauncherHook.markReady and unregisters itself, so later broadcasts reach nothing.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OneShotReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if(UiTweaks.actionName.equals(intent.getAction())) {
            LauncherHook.markReady();
            context.unregisterReceiver(this);
        }
    }
}
