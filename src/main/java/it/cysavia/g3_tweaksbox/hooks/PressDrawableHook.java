/*
 * After the hooked method binds a holder object, replaces the backgrounds of up to two of its
 * views with a drawable that shows a resource looked up by name while pressed and is transparent
 * otherwise. It also clears icon backgrounds so only the new highlight shows.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class PressDrawableHook extends XC_MethodHook {
    @Override
    protected final void afterHookedMethod(MethodHookParam param) {
        Object holder = param.args[0];
        View container = (View) XposedHelpers.getObjectField(holder, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        View button1 = (View) XposedHelpers.getObjectField(holder, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        View button2 = (View) XposedHelpers.getObjectField(holder, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        // Resources come from the container when it exists, otherwise from button2.
        Resources resources = (container != null ? container : button2).getResources();
        int resourceId = resources.getIdentifier(
                android.support.v4.a.a.BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 22, 35, 54, 0, 0,
                        52, 24, 2, 7, 29, 28, 19, 6, 24, 39, 13, 1}),
                android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        final StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{ android.R.attr.state_pressed }, resources.getDrawable(resourceId));
        // A negated state id matches any state set that lacks pressed, so the transparent layer
        // applies whenever the view is not pressed.
        drawable.addState(new int[]{ -android.R.attr.state_pressed }, new ColorDrawable(Color.TRANSPARENT));
        // Leaving the pressed state fades out over 200 ms.
        drawable.setExitFadeDuration(200);
        if (container != null) {
            container.setBackground(drawable);
            ImageView icon = (ImageView) container.findViewById(android.R.id.icon);
            if (icon != null) {
                icon.setBackground(null);
            } else {
                // button1's background is cleared only when the container has no icon view.
                button1.setBackground(null);
            }
        }
        if (button2 != null) {
            // A Drawable holds one callback view, so button2 gets its own instance built from the
            // same constant state.
            button2.setBackground(drawable.getConstantState().newDrawable());
            ImageView icon = (ImageView) button2.findViewById(android.R.id.icon);
            if (icon != null) {
                icon.setBackground(null);
            }
        }
    }
}
