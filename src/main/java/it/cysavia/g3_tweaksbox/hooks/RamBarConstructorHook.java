/*
 * Once the hooked constructor returns, fills RamBarModule's static state: a context taken from the
 * new instance, a fresh memory-info reader, the activity manager and a Handler. The Handler is
 * bound to the looper of the thread that ran the constructor.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.a.a;

import com.android.internal.util.MemInfoReader;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class RamBarConstructorHook extends XC_MethodHook {

	@Override
	protected final void afterHookedMethod(final MethodHookParam param) throws Throwable {
		RamBarModule.context = (Context) XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[] {  }));
		RamBarModule.memInfoReader = new MemInfoReader();
		// Reads the context assigned above, so the assignment order matters.
		RamBarModule.activityManager = (ActivityManager) RamBarModule.context.getSystemService(Context.ACTIVITY_SERVICE);
		RamBarModule.handler = new Handler();
	}
}
