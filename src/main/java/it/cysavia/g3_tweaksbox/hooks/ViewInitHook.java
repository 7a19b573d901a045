package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.appContext;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.cachedObject;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.clockView;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.clockViewId;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.dateTemplate;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.defaultMarker;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.defaultValue;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.initClockView;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.leftContainer;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.prefs;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.rightContainer;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.setClockPosition;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.setDateMode;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.statusBarFrame;
import static it.cysavia.g3_tweaksbox.hooks.ClockTweaks.timeChangedReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ViewInitHook extends XC_MethodHook {

    ViewInitHook() {
        super();
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        prefs.reload();

        cachedObject = param.thisObject;
        appContext = (Context) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{}));
        statusBarFrame = (FrameLayout) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{}));
        leftContainer = (LinearLayout) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{}));
        rightContainer = (LinearLayout) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{43, 38, 23, 10, 54, 25, 18, 33, 10, 38, 43, 10, 8, 0, 33, 7, 26, 28}));

        clockView = (TextView) statusBarFrame.findViewById(clockViewId);
        initClockView();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(dateTemplate);
        clockView.getContext().registerReceiver(timeChangedReceiver, filter);

        if (Integer.valueOf(prefs.getString(BKsxszdHEb(new int[]{}), BKsxszdHEb(new int[]{}))).intValue() == 2) {
            setDateMode(2);
        } else if (Integer.valueOf(prefs.getString(BKsxszdHEb(new int[]{}), BKsxszdHEb(new int[]{}))).intValue() == 3) {
            setDateMode(3);
        }

        int position = prefs.getInt(BKsxszdHEb(new int[]{}), defaultMarker);
        if (position == defaultMarker) {
            position = defaultValue;
        }
        setClockPosition(position);
    }
}
