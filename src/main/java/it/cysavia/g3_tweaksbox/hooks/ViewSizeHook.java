/*
 * After the hooked method runs, this checks a dialog held in a field of the instance. If the
 * dialog is showing, it calls a boolean method on the instance and, when that returns false, calls
 * another instance method.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.Dialog;
import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ViewSizeHook extends XC_MethodHook {

	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {

		final Dialog dialog = (Dialog) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));

		if (dialog != null && dialog.isShowing()) {
			if (!(Boolean) XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[]{}))) {
				XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[]{}));
			}
		}

	}
}
