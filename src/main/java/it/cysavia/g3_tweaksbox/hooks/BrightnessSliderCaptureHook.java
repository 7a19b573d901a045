/*
 * Runs after the hooked method of the host view returns and copies that view, objects and values
 * read from it into BrightnessTouchHook's static fields, where TouchEventHook, LongPressRunnable
 * and adjustBrightness read them later. It reads the screen width and a resource integer through
 * resParam, so initResources must already have stored it.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import android.support.v4.a.a;

final class BrightnessSliderCaptureHook extends XC_MethodHook {

    /**
     * The class handed in by initHooks, whose static int field supplies the upper brightness
     * bound.
     */
    private final Class<?> targetClass;

    BrightnessSliderCaptureHook(Class<?> clazz) {
        this.targetClass = clazz;
    }

    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        BrightnessTouchHook.hostView = param.thisObject;
        BrightnessTouchHook.brightnessSlider = XposedHelpers.getObjectField(BrightnessTouchHook.hostView, a.BKsxszdHEb(new int[]{}));
        BrightnessTouchHook.screenWidth = BrightnessTouchHook.resParam.res.getDisplayMetrics().widthPixels;
        BrightnessTouchHook.context = (Context) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
        BrightnessTouchHook.minBrightness = BrightnessTouchHook.resParam.res.getInteger(BrightnessTouchHook.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{37, 26, 13, 13, 43, 11, 62, 16, 8, 38, 13, 0, 8, 54, 54, 0, 9, 7, 50, 27, 6, 24, 49, 40, 8, 14}), a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{})));
        // Replaces the default of 255 held in maxBrightness.
        BrightnessTouchHook.maxBrightness = XposedHelpers.getStaticIntField(targetClass, a.BKsxszdHEb(new int[]{}));
    }
}
