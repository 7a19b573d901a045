/*
 * Before a hooked draw method runs, the hook reloads the launcher preferences and reads an int
 * field and an object field from the instance being drawn. When the int field is 2, one of two
 * preference flags applies: the first if the object field is null, the second if it is not. When
 * the matching flag is set, the canvas passed as the first argument is cleared to transparent and
 * the original draw is skipped.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.graphics.Canvas;
import android.graphics.Color;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class CanvasDrawHook extends XC_MethodHook {
    
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        LauncherHook.prefs.reload();
        int whichProps = XposedHelpers.getIntField(param.thisObject,
                BKsxszdHEb(new int[]{}));
        Object drawTarget = XposedHelpers.getObjectField(param.thisObject,
        		BKsxszdHEb(new int[]{}));
        
        // The two branches test opposite null states of drawTarget, so at most one can match per
        // call; when neither matches, the original method draws normally.
        if (LauncherHook.prefs.getBoolean(BKsxszdHEb(new int[]{}), false) && whichProps == 2
        		&& drawTarget == null) {
            ((Canvas) param.args[0]).drawColor(Color.TRANSPARENT);
            // Setting a result in the before-callback stops the original method, so the canvas
            // keeps only the transparent fill.
            param.setResult(null);
        } else if (LauncherHook.prefs.getBoolean(BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 2, 0, 21, 2, 51, 9, 17, 15, 27, 42, 11, 15, 29,
                        25, 18, 17, 10, 38, 5, 4, 13, 31}), false) && whichProps == 2
                        && drawTarget != null) {
        	((Canvas) param.args[0]).drawColor(Color.TRANSPARENT);
            param.setResult(null);
        }
    }
    
}
