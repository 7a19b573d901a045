/*
 * Click handler tied to one hooked object: on each click it sets a named boolean field on that
 * object to true, then invokes a named no-argument method on it.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ClickListener implements View.OnClickListener {

	private final XC_MethodHook.MethodHookParam hookParam;

	ClickListener(final XC_MethodHook.MethodHookParam param) {
		this.hookParam = param;
	}

	@Override
	public final void onClick(final View v) {
		// The field is set first, so the invoked method already sees it true.
		XposedHelpers.setBooleanField(this.hookParam.thisObject, a.BKsxszdHEb(new int[] {  }), true);
		XposedHelpers.callMethod(this.hookParam.thisObject, a.BKsxszdHEb(new int[] {  }));
	}
}
