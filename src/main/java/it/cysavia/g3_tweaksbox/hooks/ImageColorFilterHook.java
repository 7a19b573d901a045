/*
 * After a hooked ImageView method runs, and only when a preference flag is set, the hook reads the
 * view's context, a drawable field and a boolean list-item field. It may replace that drawable
 * field with the result of LauncherHook.loadDrawable. It then tints the previously held drawable
 * with one stored color, and tints the view with another only while LauncherHook.ready is false. A
 * color that checkDefaultColor treats as default clears the filter instead of applying one.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ImageColorFilterHook extends XC_MethodHook {
    
    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        LauncherHook.prefs.reload();
        
        if (!LauncherHook.prefs.getBoolean(BKsxszdHEb(new int[]{}), false))
            return;
        
        Context context = (Context) XposedHelpers.getObjectField(param.thisObject,
                BKsxszdHEb(new int[]{}));
        ImageView imageView = (ImageView) param.thisObject;
        // This reference is captured before the field is replaced below, so the color filter later
        // acts on the old drawable object, not on newDrawable.
        Drawable drawable = (Drawable) XposedHelpers.getObjectField(param.thisObject,
                BKsxszdHEb(new int[]{}));
        boolean isListItem = XposedHelpers.getBooleanField(param.thisObject,
                BKsxszdHEb(new int[]{43, 60, 16, 39, 35, 2, 5, 16, 8, 53, 24, 0}));
        int newValue;
        // checkEnabled(context) selects which of two stored colors is used for the view's own
        // filter.
        if (LauncherHook.checkEnabled(context)) {
            newValue = LauncherHook.prefs.getInt(BKsxszdHEb(new int[]{40, 20, 21, 2, 37, 13, 21, 10, 4,
                            58, 10, 4, 20, 43, 38, 28, 26, 27, 41, 27,
                            60, 8, 45, 0, 14, 17, 52, 60, 7, 8, 3, 7, 39,
                            27, 11, 10, 40}), LauncherHook.defaultColor);
        } else {
            newValue = LauncherHook.prefs.getInt(BKsxszdHEb(new int[]{40, 20, 21, 2, 37, 13, 21, 10, 4,
                            58, 10, 4, 20, 43, 38, 28, 26, 27, 41, 27,
                            60, 8, 45, 0, 14, 17}), LauncherHook.defaultColor);
        }
        int oldValue = LauncherHook.prefs.getInt(BKsxszdHEb(new int[]{}), LauncherHook.defaultColor);
        
        Drawable newDrawable = LauncherHook.loadDrawable(context, isListItem);
        // A null result from loadDrawable leaves the field unchanged.
        if (newDrawable != null) {
            XposedHelpers.setObjectField(param.thisObject, BKsxszdHEb(new int[]{}),
                    newDrawable);
        }
        
        // SRC_ATOP keeps the drawable's alpha and paints oldValue over its visible pixels. A
        // default color removes any earlier tint instead.
        if (drawable != null && LauncherHook.checkDefaultColor(oldValue)) {
            drawable.clearColorFilter();
        } else if (drawable != null) {
            drawable.setColorFilter(oldValue, PorterDuff.Mode.SRC_ATOP);
        }
        
        // Once LauncherHook.ready is true, the view's own filter is left unchanged.
        if (!LauncherHook.ready) {
            if (LauncherHook.checkDefaultColor(newValue)) {
                imageView.clearColorFilter();
            } else {
                imageView.setColorFilter(newValue);
            }
        }
        
    }
    
}
