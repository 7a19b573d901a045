/*
 * Runs after the host view's touch-event method and follows each gesture while a preference is on;
 * that preference defaults to false and is reloaded on every event. DOWN saves the start point,
 * creates a VelocityTracker and, inside the top strip, schedules longPressTask. MOVE in the strip
 * adjusts brightness after enough slow moves, and cancels the long press on leaving the slop or
 * the strip. UP or CANCEL releases the tracker and resets the counter. Afterwards a flag bit on
 * the view may force the method to return true. It needs hostView and context from
 * BrightnessSliderCaptureHook.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import android.support.v4.a.a;

final class TouchEventHook extends XC_MethodHook {
    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        BrightnessTouchHook.preferences.reload();
        if (BrightnessTouchHook.preferences.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
            MotionEvent event = (MotionEvent) param.args[0];

            try {
                int action = event.getAction();
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                // This handler is used both to post longPressTask and to cancel it.
                Handler handler = (Handler) XposedHelpers.getObjectField(BrightnessTouchHook.hostView, a.BKsxszdHEb(new int[]{43, 61, 2, 5, 38, 0, 4, 17}));
                int leftBarHeight;

                // Above API 16 the height of the strip is read from a field with another name.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    leftBarHeight = XposedHelpers.getIntField(BrightnessTouchHook.hostView, a.BKsxszdHEb(new int[]{43, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8, 60, 33, 8, 10, 10, 52, 61, 6, 2, 37, 4, 21}));
                } else {
                    leftBarHeight = XposedHelpers.getIntField(BrightnessTouchHook.hostView, a.BKsxszdHEb(new int[]{43, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8, 36, 37, 7, 11, 3, 11, 28, 13, 35, 39, 5, 6, 11, 31}));
                }

                if (action == MotionEvent.ACTION_DOWN) {
                    BrightnessTouchHook.holdCounter = 0;
                    BrightnessTouchHook.downRawX = rawX;
                    BrightnessTouchHook.downRawY = rawY;
                    BrightnessTouchHook.velocityTracker = VelocityTracker.obtain();
                    BrightnessTouchHook.velocityTracker.addMovement(event);
                    // Removing any pending task before posting means at most one long press is
                    // ever waiting.
                    handler.removeCallbacks(BrightnessTouchHook.longPressTask);

                    // The long press is scheduled only when the touch starts above the strip
                    // height.
                    if (rawY < leftBarHeight) {
                        handler.postDelayed(BrightnessTouchHook.longPressTask, 750);
                    }

                } else if (action == MotionEvent.ACTION_MOVE) {
                    BrightnessTouchHook.velocityTracker.addMovement(event);
                    if (rawY < leftBarHeight) {
                        BrightnessTouchHook.velocityTracker.computeCurrentVelocity(1000);
                        // computeCurrentVelocity(1000) gives pixels per second, so only moves
                        // slower than 50 px/s vertically count as slow.
                        if (Math.abs(BrightnessTouchHook.velocityTracker.getYVelocity()) < 50) {
                            // The counter starts at 0: the first 21 slow moves only raise it to
                            // 21, and the 22nd begins adjusting. A long press that fires sets it
                            // to 21 directly.
                            if (BrightnessTouchHook.holdCounter > 20) {
                                BrightnessTouchHook.adjustBrightness(rawX);
                            } else {
                                BrightnessTouchHook.holdCounter++;
                            }
                        }

                        int touchSlop = ViewConfiguration.get(BrightnessTouchHook.context).getScaledTouchSlop();

                        // Moving more than the system touch slop from the start point, on either
                        // axis, cancels the pending long press.
                        if (Math.abs(rawX - BrightnessTouchHook.downRawX) > touchSlop || Math.abs(rawY - BrightnessTouchHook.downRawY) > touchSlop) {
                            handler.removeCallbacks(BrightnessTouchHook.longPressTask);
                        }
                    } else {
                        // Moving out of the strip also cancels it.
                        handler.removeCallbacks(BrightnessTouchHook.longPressTask);
                    }

                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    BrightnessTouchHook.velocityTracker.recycle();
                    // The field is set to null so the next gesture's DOWN creates a new tracker.
                    BrightnessTouchHook.velocityTracker = null;
                    handler.removeCallbacks(BrightnessTouchHook.longPressTask);
                    BrightnessTouchHook.holdCounter = 0;
                }
            } catch (Throwable t) {
                XposedBridge.log(t);
            }

            // The flag is read even if the code above failed, since its errors were caught.
            int flags = XposedHelpers.getIntField(param.thisObject, a.BKsxszdHEb(new int[]{}));
            // When bit 0x10000 is set, the hooked method is made to return true, whatever it
            // returned itself.
            boolean hasFlag = (flags & 0x10000) != 0;

            if (hasFlag) {
                param.setResult(true);
            }
        }
    }
}
