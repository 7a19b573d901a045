/*
 * Handles the confirm button of a single-choice dialog: it dismisses the dialog, reads which row
 * is checked, and for rows 0, 2 and 3 calls a static method on the class given at construction,
 * passing HookEntry.context, a string and false.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.a.a;

import de.robv.android.xposed.XposedHelpers;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
	private final Class targetClass;

	ChoiceClickListener(final Class clazz) {
		this.targetClass = clazz;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		final AlertDialog alertDialog = (AlertDialog) dialog;
		// When no row is checked, getCheckedItemPosition returns -1, which matches no branch, so
		// nothing happens.
		int checked = alertDialog.getListView().getCheckedItemPosition();

		if (checked == 0) {
			XposedHelpers.callStaticMethod(targetClass, a.BKsxszdHEb(new int[]{}),
					HookEntry.context, a.BKsxszdHEb(new int[]{}), false);
		} else if (checked == 1) {
			try {
				Runtime.getRuntime().exec(new String[]{});
			} catch (final Exception e) {}
		} else if (checked == 2) {
			XposedHelpers.callStaticMethod(targetClass, a.BKsxszdHEb(new int[]{}),
					HookEntry.context, a.BKsxszdHEb(new int[]{52, 16, 0, 4, 52, 9, 19, 26}), false);
		} else if (checked == 3) {
			XposedHelpers.callStaticMethod(targetClass, a.BKsxszdHEb(new int[]{}),
					HookEntry.context, a.BKsxszdHEb(new int[]{34, 26, 20, 5, 46, 3, 0, 7}), false);
		}
	}
}
