/*
 * After the status bar's view setup runs, stores that object, its context and three of its layouts
 * in StatusClockHook's shared statics. The other hooks and the reload receiver read these statics
 * later. It then finds the clock view, builds the center container, registers the receiver for
 * preset-text broadcasts, and applies the saved position and color.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.appContext;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.cachedObject;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.clockView;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.clockViewId;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.presetText;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.defaultMarker;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.pendingTextColor;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.createCenterContainer;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.leftContainer;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.prefs;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.rightContainer;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.applyTextColor;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.moveClock;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.statusBarFrame;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.timeChangedReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ViewInitHook extends XC_MethodHook {

    ViewInitHook() {
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        // Reloading first makes the position and color read below match the latest saved settings.
        prefs.reload();

        cachedObject = param.thisObject;
        appContext = (Context) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{}));
        statusBarFrame = (FrameLayout) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{}));
        leftContainer = (LinearLayout) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{}));
        rightContainer = (LinearLayout) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{43, 38, 23, 10, 54, 25, 18, 33, 10, 38, 43, 10, 8, 0, 33, 7, 26, 28}));

        // The clock is looked up inside the status bar frame, so the frame field must be read
        // before this line.
        clockView = (TextView) statusBarFrame.findViewById(clockViewId);
        createCenterContainer();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(presetText);
        // The receiver is registered with the clock view's context, so the clock must be found
        // first.
        clockView.getContext().registerReceiver(timeChangedReceiver, filter);

        // At startup only modes 2 and 3 move the clock, and any other value leaves it in place.
        // ReloadReceiver, by contrast, passes every mode to moveClock.
        if (Integer.valueOf(prefs.getString(BKsxszdHEb(new int[]{}), BKsxszdHEb(new int[]{}))).intValue() == 2) {
            moveClock(2);
        } else if (Integer.valueOf(prefs.getString(BKsxszdHEb(new int[]{}), BKsxszdHEb(new int[]{}))).intValue() == 3) {
            moveClock(3);
        }

        // As in ReloadReceiver, defaultMarker means no saved color, so pendingTextColor is used.
        int textColor = prefs.getInt(BKsxszdHEb(new int[]{}), defaultMarker);
        if (textColor == defaultMarker) {
            textColor = pendingTextColor;
        }
        applyTextColor(textColor);
    }
}
