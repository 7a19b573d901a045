/*
 * Handles clicks in a choice list. When the chosen index differs from OverrideHooks.selectedIndex,
 * it looks up that entry's size pair. If both values are set, it applies them to target through a
 * reflective call, and it records the new index.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static de.robv.android.xposed.XposedHelpers.callMethod;

import android.content.DialogInterface;

final class SelectionClickListener implements DialogInterface.OnClickListener {
	
	private final Object target;
	
	SelectionClickListener(final Object target) {
		this.target = target;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (OverrideHooks.selectedIndex != which) {
			final int[] override = OverrideHooks.gridSizeForIndex(which);
			if (override[0] != -1 && override[1] != -1) {
				callMethod(target, BKsxszdHEb(new int[] {}), override[0], override[1]);
			}
			// The index is recorded even when the pair was unset, so clicking the same entry again
			// does nothing.
			OverrideHooks.selectedIndex = which;
		}
	}
}
