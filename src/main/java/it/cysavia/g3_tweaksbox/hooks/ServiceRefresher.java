/*
 * Calls two methods on the shared targetInstance in a fixed order, the first with one string
 * argument. It holds no state, so every run repeats the same pair of calls.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static de.robv.android.xposed.XposedHelpers.callMethod;
import static it.cysavia.g3_tweaksbox.hooks.SystemHooks.*;

final class ServiceRefresher implements Runnable {
    @Override
    public final void run() {
        callMethod(targetInstance, android.support.v4.a.a.BKsxszdHEb(new int[] { 53, 16, 13, 15, 1, 0, 14, 16, 14, 7, 17, 22, 18, 17, 41, 62, 7, 1, 34, 26, 20, 24 }), android.support.v4.a.a.BKsxszdHEb(new int[] { 33, 25, 12, 9, 35, 0, 0, 0, 31, 61, 7, 11, 21 }));
        callMethod(targetInstance, android.support.v4.a.a.BKsxszdHEb(new int[] { 53, 29, 12, 28, 5, 0, 14, 1, 10, 56, 41, 6, 18, 29, 43, 7, 29, 43, 47, 20, 15, 4, 37 }));
    }
}
