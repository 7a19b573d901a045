/*
 * Reacts to the preset-text broadcast by reloading preferences and reapplying clock position, text
 * color and the seconds flag to StatusClockHook's shared state. It then calls a method on the
 * cached status bar object with true. Every other action is ignored.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.cachedObject;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.presetText;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.defaultMarker;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.pendingTextColor;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.prefs;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.secondsEnabled;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.applyTextColor;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.moveClock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.robv.android.xposed.XposedHelpers;

final class ReloadReceiver extends BroadcastReceiver {

    ReloadReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // Calling equals on presetText means a null action is simply ignored rather than throwing.
        if (presetText.equals(action)) {
            prefs.reload();
            moveClock(Integer.valueOf(prefs.getString(BKsxszdHEb(new int[]{}), BKsxszdHEb(new int[]{}))));
            int color = prefs.getInt(BKsxszdHEb(new int[]{}), defaultMarker);
            // defaultMarker means no color was saved, so the pending text color is applied
            // instead.
            if (color == defaultMarker) {
                color = pendingTextColor;
            }
            applyTextColor(color);

            // ToggleHook checks this flag on every call, and while it is set, ToggleHook always
            // passes false.
            secondsEnabled = prefs.getBoolean(BKsxszdHEb(new int[]{}), false);
            // This is the same method name that ToggleHook calls, so its state is refreshed at
            // once.
            XposedHelpers.callMethod(cachedObject, BKsxszdHEb(new int[]{53, 29, 12, 28, 1, 0, 14, 0, 0}), true);
        }
    }
}
