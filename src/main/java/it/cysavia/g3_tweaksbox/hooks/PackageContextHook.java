/*
 * Runs before a method that shows the image at a given index in an ImageView and, when
 * targetPackage exists, takes that image from the other package. Image ids come from an int array
 * returned by a method of a list object held in a field. Each id's entry name is looked up in the
 * other package, with the app's own resource used when the lookup gives 0. A handled switch
 * updates two index fields, calls a follow-up method with the old and new index, and sets a null
 * result so the original method is skipped. A missing package, or an index out of range or already
 * current, lets the original run.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.common.Constants;

/**
 * Handle tweaked APK from external package
 */
final class PackageContextHook extends XC_MethodHook {
    
    private final String targetPackage;
    
    PackageContextHook(String pkg) {
        targetPackage = pkg;
    }
    
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        // This Context is used both to reach targetPackage and for the app's own resources.
        Context context = (Context)XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        Context pkgContext = null;
        try {
            pkgContext = context.createPackageContext(targetPackage, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return; // Package not found, use standard APK
        }
        Resources resourcesInMyPackage = context.getResources();
        Resources resourcesInOtherPackage = pkgContext.getResources();
        Object list = XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        int newIndex = (Integer)param.args[0];
        // Read before anything changes, this value later becomes the stored previous index.
        int currentIndex = (Integer)XposedHelpers.getObjectField(param.thisObject,
                android.support.v4.a.a.BKsxszdHEb(new int[]{43, 54, 22, 25, 17, 24, 0, 23, 30, 39}));
        ImageView imgView = (ImageView)XposedHelpers.getObjectField(param.thisObject,
                android.support.v4.a.a.BKsxszdHEb(new int[]{43, 60, 0, 4, 44}));
        // If called very early during construction of the activity, list might be null
        if (list == null) {
            // A null result skips the original method entirely for this call.
            param.setResult(null);
            return;
        }
        // Only act on a valid index that is not the slide already being displayed
        if (newIndex < ((int[])XposedHelpers.callMethod(list, android.support.v4.a.a.BKsxszdHEb(new int[]{}))).length && currentIndex != newIndex) {
            int resId = ((int[])XposedHelpers.callMethod(list, android.support.v4.a.a.BKsxszdHEb(new int[]{})))[newIndex];
            // getIdentifier returns 0 when targetPackage has no resource with the same entry name
            // and type, and the later tempResId > 0 checks turn that into a fallback to resId.
            int tempResId = resourcesInOtherPackage.getIdentifier(resourcesInMyPackage.getResourceEntryName(resId),
                    android.support.v4.a.a.BKsxszdHEb(new int[]{}), targetPackage);
            // The boolean this method of the hooked object returns for newIndex chooses between
            // decoding a bitmap and setting a drawable directly.
            boolean unloadPrevImageFromViewSpecial = (Boolean)XposedHelpers.callMethod(param.thisObject,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{}), newIndex);
            if (!unloadPrevImageFromViewSpecial) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                Bitmap tempImg = null;
                if (tempResId > 0) {
                    tempImg = android.graphics.BitmapFactory.decodeResource(resourcesInOtherPackage, tempResId, options);
                } else {
                    tempImg = android.graphics.BitmapFactory.decodeResource(context.getResources(), resId, options);
                }
                imgView.setImageBitmap(tempImg);
                // For any list result other than 30, the hooked object gets a flag of true and a
                // drawable found by name under Constants.MAIN_PACKAGE in the app's own resources.
                if ((Integer)XposedHelpers.callMethod(list, android.support.v4.a.a.BKsxszdHEb(new int[]{})) != 30) {
                    int tempResId2 = context.getResources().getIdentifier(
                            android.support.v4.a.a.BKsxszdHEb(new int[]{55, 0, 10, 8, 41, 31, 4, 23, 31, 61, 6, 2, 57, 22, 49, 29, 26, 0, 40, 42, 1, 12}),
                            android.support.v4.a.a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
                    XposedHelpers.callMethod(param.thisObject,
                            android.support.v4.a.a.BKsxszdHEb(new int[]{53, 16, 23, 40, 46, 5, 2, 8, 10, 54, 4, 0}), true);
                    XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                            context.getResources().getDrawable(tempResId2));
                }
            } else {
                // Same step as on the bitmap path, but with the flag false.
                if ((Integer)XposedHelpers.callMethod(list, android.support.v4.a.a.BKsxszdHEb(new int[]{})) != 30) {
                    int tempResId2 = context.getResources().getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                            android.support.v4.a.a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
                    XposedHelpers.callMethod(param.thisObject,
                            android.support.v4.a.a.BKsxszdHEb(new int[]{53, 16, 23, 40, 46, 5, 2, 8, 10, 54, 4, 0}), false);
                    XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                            context.getResources().getDrawable(tempResId2));
                }
                // The outgoing bitmap is recycled to free its pixels; a recycled bitmap cannot be
                // drawn again, so the view is given its new image right after.
                Drawable drawable = imgView.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    bitmap.recycle();
                }
                if (tempResId > 0) {
                    imgView.setImageDrawable(resourcesInOtherPackage.getDrawable(tempResId));
                } else {
                    imgView.setImageResource(resId);
                }
                // Animation starts only when this method returns true for newIndex and the new
                // drawable is an AnimationDrawable.
                if ((Boolean)XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), newIndex)) {
                    Drawable imgAnim = imgView.getDrawable();
                    if (imgAnim instanceof AnimationDrawable) {
                        AnimationDrawable animation = (AnimationDrawable) imgAnim;
                        animation.start();
                    }
                }
            }
            // The old index is stored in a second field before the field read earlier is
            // overwritten; switching from 2 to 5 leaves this field at 2 and the current one at 5.
            XposedHelpers.setObjectField(param.thisObject,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{43, 58, 15, 15, 17, 24, 0, 23, 30, 39}), currentIndex);
            XposedHelpers.setObjectField(param.thisObject,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{43, 54, 22, 25, 17, 24, 0, 23, 30, 39}), newIndex);
            // The follow-up call receives the old and new index, 2 and 5 in that example.
            XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), currentIndex, newIndex);
            param.setResult(null);
        }
    }
    
}
