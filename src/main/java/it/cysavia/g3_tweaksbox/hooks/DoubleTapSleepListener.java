/*
 * Puts the device to sleep on a double tap, using the PowerManager it looks up through the Context
 * given at construction.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapSleepListener extends GestureDetector.SimpleOnGestureListener {
    private final Context context;

    DoubleTapSleepListener(Context context) {
        this.context = context;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent ev) {
        PowerManager powerManager = ((PowerManager)this.context.getSystemService("power"));
        if(powerManager != null) {
            // Passing the event's own timestamp keeps the sleep time in the uptime time base that
            // MotionEvent times use.
            powerManager.goToSleep(ev.getEventTime());
        }

        // Returning true marks the double tap as consumed.
        return true;
    }
}
