/*
 * Runs after the hooked method of a PreferenceFragment and appends a new category and one item to
 * the fragment's preference screen. This happens only when a boolean field of the fragment is true
 * and both layout ids in OverrideHooks are nonzero. The item's key is
 * OverrideHooks.screenClassName, which LaunchActivityHook compares against to decide whether to
 * start its activity. The summary, the category title and the category key come from int arrays
 * decoded by BKsxszdHEb; unassigned slots in those arrays stay zero.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static de.robv.android.xposed.XposedHelpers.getBooleanField;

import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import de.robv.android.xposed.XC_MethodHook;

final class PreferenceInjectHook extends XC_MethodHook {

	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		// The field is read by name through reflection. If the object has no such field,
		// getBooleanField throws instead of returning false.
		final boolean flag = getBooleanField(param.thisObject, BKsxszdHEb(new int[] { 36, 28, 16, 2, 44, 5, 21, 51, 25, 49, 14, 0, 20, 26, 39, 12, 29 }));
		// Android never hands out 0 as a resource id, so both layout ids must be set before they
		// are applied to the new entries.
		if (flag && OverrideHooks.firstResId != 0 && OverrideHooks.secondResId != 0) {

			// Get the preference item
			final PreferenceFragment fragment = (PreferenceFragment) param.thisObject;
			// Created with the fragment's activity as its context, so the fragment must be
			// attached to an activity when this runs.
			final Preference item = new Preference(fragment.getActivity());
			item.setTitle(BKsxszdHEb(new int[] {}));
			int[] summaryCodes = new int[57];
			// Slots 7 and 53 keep the default zero.
			summaryCodes[0] = 2;
			summaryCodes[1] = 26;
			summaryCodes[2] = 80;
			summaryCodes[3] = 5;
			summaryCodes[4] = 45;
			summaryCodes[5] = 24;
			summaryCodes[6] = 65;
			summaryCodes[8] = 3;
			summaryCodes[9] = 53;
			summaryCodes[10] = 6;
			summaryCodes[11] = 2;
			summaryCodes[12] = 3;
			summaryCodes[13] = 71;
			summaryCodes[14] = 55;
			summaryCodes[15] = 12;
			summaryCodes[16] = 26;
			summaryCodes[17] = 27;
			summaryCodes[18] = 47;
			summaryCodes[19] = 27;
			summaryCodes[20] = 4;
			summaryCodes[21] = 24;
			summaryCodes[22] = 111;
			summaryCodes[23] = 25;
			summaryCodes[24] = 15;
			summaryCodes[25] = 15;
			summaryCodes[26] = 14;
			summaryCodes[27] = 39;
			summaryCodes[28] = 27;
			summaryCodes[29] = 82;
			summaryCodes[30] = 31;
			summaryCodes[31] = 27;
			summaryCodes[32] = 49;
			summaryCodes[33] = 86;
			summaryCodes[34] = 5;
			summaryCodes[35] = 1;
			summaryCodes[36] = 41;
			summaryCodes[37] = 2;
			summaryCodes[38] = 80;
			summaryCodes[39] = 28;
			summaryCodes[40] = 42;
			summaryCodes[41] = 13;
			summaryCodes[42] = 21;
			summaryCodes[43] = 80;
			summaryCodes[44] = 18;
			summaryCodes[45] = 59;
			summaryCodes[46] = 29;
			summaryCodes[47] = 82;
			summaryCodes[48] = 7;
			summaryCodes[49] = 6;
			summaryCodes[50] = 33;
			summaryCodes[51] = 86;
			summaryCodes[52] = 10;
			summaryCodes[54] = 47;
			summaryCodes[55] = 27;
			summaryCodes[56] = 4;
			item.setSummary(BKsxszdHEb(summaryCodes));
			// This key links the item to LaunchActivityHook, which matches on the same value.
			item.setKey(OverrideHooks.screenClassName);
			item.setEnabled(true);
			// firstResId is the item's row layout. Further down, secondResId does the same for the
			// category.
			item.setLayoutResource(OverrideHooks.firstResId);

			// Get the preference category
			final PreferenceCategory category = new PreferenceCategory(fragment.getActivity());
			int[] categoryTitleCodes = new int[12];
			// Slot 6 stays zero.
			categoryTitleCodes[0] = 1;
			categoryTitleCodes[1] = 83;
			categoryTitleCodes[2] = 80;
			categoryTitleCodes[3] = 63;
			categoryTitleCodes[4] = 53;
			categoryTitleCodes[5] = 9;
			categoryTitleCodes[7] = 8;
			categoryTitleCodes[8] = 24;
			categoryTitleCodes[9] = 22;
			categoryTitleCodes[10] = 7;
			categoryTitleCodes[11] = 29;
			category.setTitle(BKsxszdHEb(categoryTitleCodes));
			int[] categoryKeyCodes = new int[20];
			// Slot 17 stays zero.
			categoryKeyCodes[0] = 33;
			categoryKeyCodes[1] = 83;
			categoryKeyCodes[2] = 23;
			categoryKeyCodes[3] = 28;
			categoryKeyCodes[4] = 39;
			categoryKeyCodes[5] = 13;
			categoryKeyCodes[6] = 10;
			categoryKeyCodes[7] = 16;
			categoryKeyCodes[8] = 9;
			categoryKeyCodes[9] = 59;
			categoryKeyCodes[10] = 16;
			categoryKeyCodes[11] = 58;
			categoryKeyCodes[12] = 5;
			categoryKeyCodes[13] = 21;
			categoryKeyCodes[14] = 48;
			categoryKeyCodes[15] = 12;
			categoryKeyCodes[16] = 9;
			categoryKeyCodes[18] = 52;
			categoryKeyCodes[19] = 12;
			category.setKey(BKsxszdHEb(categoryKeyCodes));
			category.setLayoutResource(OverrideHooks.secondResId);

			// Add the preference items
			final PreferenceScreen screen = fragment.getPreferenceScreen();
			// The item is added to the screen itself, not to the category, so it sits next to the
			// category as a sibling. Each time this hook passes its checks, another pair is
			// appended after the entries already present.
			screen.addPreference(category);
			screen.addPreference(item);
		}
	}
}
