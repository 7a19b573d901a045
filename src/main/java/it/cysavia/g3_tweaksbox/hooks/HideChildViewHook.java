package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;
import android.view.View;
import android.view.ViewGroup;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class HideChildViewHook extends XC_MethodHook {
	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		ViewGroup container = (ViewGroup) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
		for (int i = 0; i < container.getChildCount(); i++) {
			if (XposedHelpers.getIntField(container.getChildAt(i).getTag(), a.BKsxszdHEb(new int[]{})) == 5) {
				container.getChildAt(i).setVisibility(View.GONE);
				// The break stops at the first match, so any later child with the same value stays
				// visible.
				break;
			}
		}
	}
}
