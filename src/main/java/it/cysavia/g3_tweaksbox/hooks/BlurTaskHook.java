/*
 * Before the hooked method runs, starts a new ImageLoadTask on the owner's image view on the
 * thread-pool executor, passing the blur radius that BlurOverlayHook last stored.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.os.AsyncTask;

import de.robv.android.xposed.XC_MethodHook;

final class BlurTaskHook extends XC_MethodHook {
    private ViewHooks owner;

    BlurTaskHook(ViewHooks owner) {
        this.owner = owner;
    }

    @Override
    protected final void beforeHookedMethod(MethodHookParam param) {
        owner.new ImageLoadTask(owner.imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, owner.blurRadius);
    }
}
