/*
 * After the hooked method runs, creates a full-size ImageView once as the bottom child of a
 * ViewGroup taken from the hooked object, creates a RenderScript context once, and stores a blur
 * radius. All three are kept on the shared ViewHooks owner, which BlurTaskHook and TouchBlurHook
 * read later to start an ImageLoadTask on that view.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.Color;
import android.renderscript.RenderScript;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class BlurOverlayHook extends XC_MethodHook {
    private ViewHooks owner;

    BlurOverlayHook(ViewHooks owner) {
        this.owner = owner;
    }

    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        // Only the first call builds the view; later calls reuse it, so each owner gets a single
        // overlay.
        if (owner.imageView == null) {
            ViewGroup parent = (ViewGroup) XposedHelpers.getObjectField(param.thisObject,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{43, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8, 36, 37, 7, 11, 3}));
            // full-size image view placed behind the existing children
            owner.imageView = new ImageView(parent.getContext());
            owner.imageView.setTag(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            owner.imageView.setLayoutParams(lp);
            owner.imageView.setScaleType(ImageView.ScaleType.CENTER);
            parent.addView(owner.imageView, 0);
            // Alpha 0 in every channel clears the parent's background color.
            parent.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00));
        }
        if (owner.renderScript == null) {
            owner.renderScript = RenderScript.create(owner.imageView.getContext());
        }
        // The radius is read again from an int field on every call while the owner is enabled;
        // when it is disabled, the radius is 0.
        owner.blurRadius = owner.enabled ? XposedHelpers.getIntField(param.thisObject,
                android.support.v4.a.a.BKsxszdHEb(new int[]{43, 59, 2, 29, 43, 11, 0, 23, 2, 59, 6, 39, 7, 6, 12, 12, 7, 8, 46, 1})) : 0;
    }
}
