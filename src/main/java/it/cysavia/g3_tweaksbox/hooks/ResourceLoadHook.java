package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.G3_Tweaksbox;
import it.cysavia.g3_tweaksbox.R;

final class ResourceLoadHook extends XC_MethodHook {
	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		HookEntry.context = (Context) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));

		if (HookEntry.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
			// The no-argument Handler binds to the Looper of the thread running this hook, so that
			// thread must have one.
			HookEntry.handler = new Handler();
			// The package context makes the R ids below resolve against the module's own resources
			// rather than the host's.
			Resources resources = HookEntry.context.createPackageContext(G3_Tweaksbox.PACKAGE_NAME, Context.CONTEXT_IGNORE_SECURITY).getResources();
			HookEntry.screenshotIcon = resources.getDrawable(R.drawable.screenshot_icon);
			HookEntry.torchIcon = resources.getDrawable(R.drawable.torch_off_icon);
			HookEntry.screenshotLabel = resources.getString(R.string.advanced_menu_screenshot);
			HookEntry.torchLabel = resources.getString(R.string.advanced_menu_flashlight);
		}
	}
}
