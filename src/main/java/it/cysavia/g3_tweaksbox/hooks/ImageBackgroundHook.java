/*
 * Overrides a hooked ImageView method before it runs so it applies a configured background color.
 * When the primary sub-option is enabled and a non-zero additional int is stored on the view, that
 * int is passed to a method on the view and the original call is skipped. Otherwise, a preference
 * flag gates the color logic, a second flag chooses which of two stored colors to use, and the
 * result becomes the view's background.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XCallback;

import it.cysavia.g3_tweaksbox.common.Utils;

final class ImageBackgroundHook extends XC_MethodHook {
    
    ImageBackgroundHook() {
        // Xposed runs before-callbacks in descending priority, so this one runs after any
        // higher-priority hooks on the same method.
        super(XCallback.PRIORITY_LOWEST);
    }
    
    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        LauncherHook.prefs.reload();
        
        if (LauncherHook.isPrimarySubOptionEnabled()) {
            int intEnabled = Utils.getAdditionalInt(param.thisObject, BKsxszdHEb(new int[]{}));
            // A stored value of 0 counts as absent and falls through to the color logic below.
            if (intEnabled != 0) {
                XposedHelpers.callMethod(param.thisObject, BKsxszdHEb(new int[]{}),
                        intEnabled);
                param.setResult(null);
                return;
            }
        }
        
        if (!LauncherHook.prefs.getBoolean(BKsxszdHEb(new int[]{}), false))
            return;
        
        ImageView view = (ImageView) param.thisObject;
        int newColor;
        if (LauncherHook.prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {
            newColor = LauncherHook.prefs.getInt(BKsxszdHEb(new int[]{}), LauncherHook.defaultColor);
        } else {
            newColor = LauncherHook.prefs.getInt(BKsxszdHEb(new int[]{40, 20, 21, 2, 37, 13, 21, 10, 4,
                            58, 10, 4, 20, 43, 39, 6, 2, 0, 52}), LauncherHook.defaultColor);
        }
        
        // A color that counts as default is left to the original method, except 0, which is
        // applied so that fully transparent still takes effect.
        if (LauncherHook.checkDefaultColor(newColor) && newColor != 0) {
            return;
        }
        
        view.setBackgroundColor(newColor);
        // The background is already set, so the original method is skipped.
        param.setResult(null);
    }
    
}
