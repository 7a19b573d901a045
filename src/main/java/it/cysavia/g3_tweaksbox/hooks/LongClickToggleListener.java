/*
 * On a long click, toggles a view group, reached through two fields of a parent section, between
 * VISIBLE and GONE, and flips UiTweaks.flagHooked. Unless a preference and a static flag of
 * targetClass are both true, it also passes 8 (GONE) or 0 (VISIBLE) to a method on another section
 * field and flips UiTweaks.visibilityHooked.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.view.View;
import android.view.ViewGroup;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class LongClickToggleListener implements View.OnLongClickListener {
    private final XC_MethodHook.MethodHookParam hookParam;
    private final Class targetClass;

    LongClickToggleListener(XC_MethodHook.MethodHookParam hookParam, Class targetClass) {
        this.hookParam = hookParam;
        this.targetClass = targetClass;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        final Object parentSection = XposedHelpers.getObjectField(this.hookParam.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
        ViewGroup target = (ViewGroup) XposedHelpers.getObjectField(XposedHelpers.getObjectField(parentSection, android.support.v4.a.a.BKsxszdHEb(new int[]{43, 35, 12, 7, 55, 1, 4, 48, 7, 61, 12, 0, 20})), android.support.v4.a.a.BKsxszdHEb(new int[0]));
        // The old state decides both new values: a visible target becomes GONE and the mirrored
        // call gets 8, and any other state becomes VISIBLE with 0.
        boolean wasVisible = target.getVisibility() == View.VISIBLE;
        boolean makeVisible = !UiTweaks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{39, 17, 7, 52, 32, 30, 8, 4, 31, 60, 6, 0, 21, 7, 27, 29, 7, 3, 35}), false) || !XposedHelpers.getStaticBooleanField(this.targetClass, android.support.v4.a.a.BKsxszdHEb(new int[0]));
        target.setVisibility(wasVisible ? View.GONE : View.VISIBLE);
        UiTweaks.flagHooked = !UiTweaks.flagHooked;
        if (makeVisible) {
            XposedHelpers.callMethod(XposedHelpers.getObjectField(parentSection, android.support.v4.a.a.BKsxszdHEb(new int[0])), android.support.v4.a.a.BKsxszdHEb(new int[0]), wasVisible ? 8 : 0);
            UiTweaks.visibilityHooked = !UiTweaks.visibilityHooked;
            return true;
        }
        // The long click is reported as consumed on both paths, so no ordinary click follows it.
        return true;
    }
}
