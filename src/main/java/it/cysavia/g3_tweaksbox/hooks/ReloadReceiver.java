package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.cachedObject;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.dateTemplate;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.defaultMarker;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.defaultValue;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.prefs;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.secondsEnabled;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.setClockPosition;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.setDateMode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.robv.android.xposed.XposedHelpers;

final class ReloadReceiver extends BroadcastReceiver {

    ReloadReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if (dateTemplate.equals(action)) {
            prefs.reload();
            setDateMode(Integer.valueOf(prefs.getString(BKsxszdHEb(new int[]{}), BKsxszdHEb(new int[]{}))));
            int position = prefs.getInt(BKsxszdHEb(new int[]{}), defaultMarker);
            if (position == defaultMarker) {
                position = defaultValue;
            }
            setClockPosition(position);

            secondsEnabled = prefs.getBoolean(BKsxszdHEb(new int[]{}), false);
            XposedHelpers.callMethod(cachedObject, BKsxszdHEb(new int[]{53, 29, 12, 28, 1, 0, 14, 0, 0}), true);
        }
    }
}
