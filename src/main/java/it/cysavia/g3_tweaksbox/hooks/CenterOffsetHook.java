/*
 * After the hooked method runs on a view, computes a horizontal offset that centers the clock text
 * in the window. The offset is written both as an additional instance field, which ArgOverrideHook
 * reads back, and directly into a View field through reflection. It reads appContext,
 * centerContainer and clockView, which ViewInitHook sets.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.appContext;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.centerContainer;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.clockView;

import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Field;

final class CenterOffsetHook extends XC_MethodHook {

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        int android24windowOffset;
        // When the center container is absent or empty, zero is stored so ArgOverrideHook leaves
        // calls unchanged.
        if (!(centerContainer == null || centerContainer.getChildCount() <= 0)) {
            int iconLayoutWidth = XposedHelpers.getIntField(param.thisObject, BKsxszdHEb(new int[]{43, 60, 0, 4, 44, 63, 8, 25, 14}));
            int windowWidth = appContext.getResources().getDisplayMetrics().widthPixels;
            int leftToTheStart = ((View) XposedHelpers.callMethod(param.thisObject, BKsxszdHEb(new int[]{}))).getLeft();
            int clockWidth = (int) clockView.getPaint().measureText(clockView.getText().toString()) + iconLayoutWidth;
            // Half the window minus half the clock, taken from the view's left edge. For example,
            // a width of 1080, a clock width of 120 and a left edge of 15 give 540 - 60 - 15 =
            // 465. With iconLayoutWidth 20, the next line snaps that to 460, and a negative -45
            // snaps toward zero to -40 because Java's remainder keeps the sign.
            int halfWindowSizeFromSBStart = windowWidth / 2 - clockWidth / 2 - leftToTheStart;
            // Snap the offset down to a multiple of the icon layout width.
            android24windowOffset = halfWindowSizeFromSBStart - halfWindowSizeFromSBStart % iconLayoutWidth;
            XposedHelpers.setAdditionalInstanceField(param.thisObject, BKsxszdHEb(new int[]{43, 52, 21, 10, 43, 0, 0, 1, 14, 3, 1, 1, 18, 28}), android24windowOffset);
            Field field = View.class.getDeclaredField(BKsxszdHEb(new int[]{}));
            field.setAccessible(true);
            field.setInt(param.thisObject, android24windowOffset);

        } else {
            XposedHelpers.setAdditionalInstanceField(param.thisObject, BKsxszdHEb(new int[]{43, 52, 21, 10, 43, 0, 0, 1, 14, 3, 1, 1, 18, 28}), 0);
        }
    }
}
