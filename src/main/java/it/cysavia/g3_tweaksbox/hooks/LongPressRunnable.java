/*
 * Runs when a touch in the top strip is still pending after the 750 ms delay set by
 * TouchEventHook. It calls a method on the captured slider with 0, then applies the brightness for
 * the x position where the touch began.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import android.support.v4.a.a;

final class LongPressRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            XposedHelpers.callMethod(BrightnessTouchHook.brightnessSlider, a.BKsxszdHEb(new int[]{}), new Object[]{0});
            BrightnessTouchHook.adjustBrightness(BrightnessTouchHook.downRawX);
            // Past the hold threshold, so following moves adjust brightness at once
            BrightnessTouchHook.holdCounter = 21;
        } catch (Throwable t) {
            // Errors are logged only; holdCounter is then left as it was.
            XposedBridge.log(t);
        }
    }
}
