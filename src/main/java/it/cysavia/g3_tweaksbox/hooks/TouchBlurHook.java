/*
 * Before the hooked touch handler runs, starts a new ImageLoadTask on the owner's image view with
 * the stored blur radius. This happens only on ACTION_DOWN, and only while a float read from the
 * hooked object is zero or below; moves, ups and other actions never start a task.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.os.AsyncTask;
import android.view.MotionEvent;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class TouchBlurHook extends XC_MethodHook {
    private ViewHooks owner;

    TouchBlurHook(ViewHooks owner) {
        this.owner = owner;
    }

    @Override
    protected final void beforeHookedMethod(MethodHookParam param) {
        MotionEvent event = (MotionEvent) param.args[0];
        Float value = (Float) XposedHelpers.callMethod(param.thisObject,
                android.support.v4.a.a.BKsxszdHEb(new int[]{33, 16, 23, 46, 58, 28, 0, 13, 15, 49, 12, 45, 3, 29, 35, 1, 26}));
        if (value <= 0f && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            owner.new ImageLoadTask(owner.imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, owner.blurRadius);
        }
    }
}
