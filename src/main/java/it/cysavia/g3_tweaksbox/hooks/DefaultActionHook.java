/*
 * Runs before the hooked method and fetches the Intent from the Activity passed as its first
 * argument. If that Intent has no data URI, or one shorter than three characters, it sets a fixed
 * action on it and hands it back to the activity through a second reflective call.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static de.robv.android.xposed.XposedHelpers.callMethod;

import android.content.Intent;
import android.net.Uri;

import de.robv.android.xposed.XC_MethodHook;

final class DefaultActionHook extends XC_MethodHook {

	@Override
	protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {

		// Get the current intent
		final Object activity = param.args[0];
		// callMethod resolves the method by name on the object's runtime class. The result is cast
		// to Intent.
		final Intent intent = (Intent) callMethod(activity, BKsxszdHEb(new int[] {}));

		// If the intent carries no usable data, force its action
		Uri intentUri = null;
		// Any Throwable from getData is swallowed, including the one a null intent would raise.
		// intentUri then stays null and takes the branch below.
		try {
			intentUri = intent.getData();
		} catch (Throwable t) {
			// We do nothing
		}
		// Example: a URI whose string is "ab" (length 2) is overwritten. A string of length 3 or
		// more leaves the intent untouched.
		if (intentUri == null || intentUri.toString().length() < 3) {

			// Force the intent action
			int[] actionCodes = new int[33];
			actionCodes[0] = 39;
			actionCodes[1] = 27;
			actionCodes[2] = 7;
			actionCodes[3] = 25;
			actionCodes[4] = 45;
			actionCodes[5] = 5;
			actionCodes[6] = 5;
			actionCodes[7] = 90;
			actionCodes[8] = 2;
			actionCodes[9] = 58;
			actionCodes[10] = 28;
			actionCodes[12] = 8;
			actionCodes[14] = 119;
			actionCodes[15] = 8;
			actionCodes[16] = 13;
			actionCodes[17] = 27;
			actionCodes[18] = 47;
			actionCodes[19] = 26;
			actionCodes[20] = 13;
			actionCodes[21] = 82;
			actionCodes[22] = 1;
			actionCodes[23] = 45;
			actionCodes[24] = 45;
			actionCodes[25] = 47;
			actionCodes[26] = 52;
			actionCodes[27] = 22;
			actionCodes[28] = 61;
			actionCodes[29] = 49;
			actionCodes[30] = 50;
			actionCodes[31] = 59;
			actionCodes[32] = 10;
			// The action is changed on the same Intent object that was read, and the next call
			// passes that object back to the activity.
			intent.setAction(BKsxszdHEb(actionCodes));

			// Call the method
			callMethod(activity, BKsxszdHEb(new int[] {}), intent);
		}
	}
}
