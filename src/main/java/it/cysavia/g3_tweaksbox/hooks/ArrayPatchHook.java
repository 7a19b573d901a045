/*
 * After the hooked method returns, changes one slot of an int array field on the hooked object and
 * writes the array back to that field.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ArrayPatchHook extends XC_MethodHook {
	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		int[] values = (int[]) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43,38,23,25,39,13,12,53,4,56,29,8,3,53,40,0,15,28}));
		// Index 5 is the sixth slot, so the array needs at least six elements.
		values[5] = 2;
		XposedHelpers.setObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43,38,23,25,39,13,12,53,4,56,29,8,3,53,40,0,15,28}), values);
	}
}
