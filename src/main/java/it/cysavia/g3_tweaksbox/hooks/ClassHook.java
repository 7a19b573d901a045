/*
 * Runs before a hooked method. When HookEntry.context is set, it builds a four-row single-choice
 * dialog whose confirm button hands the checked row to a ChoiceClickListener for the same target
 * class, shows it, and sets a null result so the hooked method's own body is skipped. With no
 * context it only writes a log line and the hooked method runs normally.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.a.a;
import android.view.WindowManager;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

final class ClassHook extends XC_MethodHook {
	private final Class targetClass;

	ClassHook(final Class clazz) {
		this.targetClass = clazz;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {

		// The order of these rows must match positions 0 to 3, which ChoiceClickListener branches
		// on.
		final String items[] = new String[] {
				a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{14, 26, 23, 88, 0, 3, 14, 23}),
				a.BKsxszdHEb(new int[]{20, 16, 0, 4, 52, 9, 19, 26}), a.BKsxszdHEb(new int[]{2, 26, 20, 5, 46, 3, 0, 7}) };

		final Context context = HookEntry.context;

		if (context == null) {
			XposedBridge.log(a.BKsxszdHEb(new int[]{}));
		} else {
			final AlertDialog dialog = new AlertDialog.Builder(context)
					.setSingleChoiceItems(items, 0, null)
					.setTitle(a.BKsxszdHEb(new int[]{}))
					.setNegativeButton(a.BKsxszdHEb(new int[]{5, 20, 13, 8, 39, 0}), new DismissClickListener())
					.setPositiveButton(a.BKsxszdHEb(new int[]{}), new ChoiceClickListener(targetClass))
					.create();
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
			dialog.show();
			param.setResult(null);
		}
	}
}
