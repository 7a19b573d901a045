package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.view.KeyEvent;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

// Gives each new instance the tasks that a long press of volume up or down runs: skip to the next or previous track.
final class ScheduleHook extends XC_MethodHook {

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        XposedHelpers.setAdditionalInstanceField(param.thisObject, BKsxszdHEb(new int[]{}), skipTask(KeyEvent.KEYCODE_MEDIA_NEXT));
        XposedHelpers.setAdditionalInstanceField(param.thisObject, BKsxszdHEb(new int[]{}), skipTask(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
    }

    private static Runnable skipTask(final int mediaKeyCode) {
        return new Runnable() {
            @Override
            public void run() {
                MediaKeyHooks.longPressHandled = true;
                MediaKeyHooks.sendMediaKey(mediaKeyCode);
            }
        };
    }
}
