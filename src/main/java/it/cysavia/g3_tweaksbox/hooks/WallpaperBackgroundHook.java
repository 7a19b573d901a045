/*
 * After the hooked Activity method runs, captures a blurred image of the screen through Utils and
 * sets it as the background of a FrameLayout held in a field of that activity.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.common.Utils;

final class WallpaperBackgroundHook extends XC_MethodHook {
    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        Activity activity = (Activity) param.thisObject;
        FrameLayout frame = (FrameLayout) XposedHelpers.getObjectField(param.thisObject,
                android.support.v4.a.a.BKsxszdHEb(new int[]{43, 39, 6, 8, 39, 2, 21, 16, 59, 53, 6, 0, 10}));
        // The capture uses the activity's base context, and the bitmap is wrapped with the
        // activity's resources so the drawable takes the screen density.
        Bitmap bitmap = Utils.captureBlurredScreen(activity.getBaseContext());
        Drawable backgroundDrawable = new BitmapDrawable(activity.getResources(), bitmap);
        frame.setBackground(backgroundDrawable);
    }
}
