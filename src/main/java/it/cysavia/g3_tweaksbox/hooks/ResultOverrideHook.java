/*
 * When the hooked method returns true, two integer resources are looked up by name in
 * Constants.MAIN_PACKAGE through OverrideHooks.resParam.res. They are passed as two int arguments
 * to a method on the same object, and true is set as the result again. A false result leaves
 * everything unchanged.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static de.robv.android.xposed.XposedHelpers.callMethod;

import de.robv.android.xposed.XC_MethodHook;

import it.cysavia.g3_tweaksbox.common.Constants;

final class ResultOverrideHook extends XC_MethodHook {

	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {

		// If the original result is true, override it
		if ((Boolean) param.getResult()) {

			// Read the first integer resource
			int[] firstNameCodes = new int[28];
			// The two name arrays are identical except for their last entry. Slot 16 stays zero in
			// both.
			firstNameCodes[0] = 42;
			firstNameCodes[1] = 18;
			firstNameCodes[2] = 60;
			firstNameCodes[3] = 6;
			firstNameCodes[4] = 39;
			firstNameCodes[5] = 2;
			firstNameCodes[6] = 20;
			firstNameCodes[7] = 60;
			firstNameCodes[8] = 7;
			firstNameCodes[9] = 53;
			firstNameCodes[10] = 26;
			firstNameCodes[11] = 2;
			firstNameCodes[12] = 3;
			firstNameCodes[13] = 29;
			firstNameCodes[14] = 39;
			firstNameCodes[15] = 6;
			firstNameCodes[17] = 48;
			firstNameCodes[18] = 37;
			firstNameCodes[19] = 16;
			firstNameCodes[20] = 15;
			firstNameCodes[21] = 7;
			firstNameCodes[22] = 33;
			firstNameCodes[23] = 3;
			firstNameCodes[24] = 20;
			firstNameCodes[25] = 13;
			firstNameCodes[26] = 31;
			firstNameCodes[27] = 12;
			// If no resource has that name, getIdentifier returns 0, and getInteger then throws
			// Resources.NotFoundException out of this hook.
			int resWidth = OverrideHooks.resParam.res.getInteger(OverrideHooks.resParam.res.getIdentifier(BKsxszdHEb(firstNameCodes), BKsxszdHEb(new int[] {}), Constants.MAIN_PACKAGE));

			// Read the second integer resource
			int[] secondNameCodes = new int[28];
			secondNameCodes[0] = 42;
			secondNameCodes[1] = 18;
			secondNameCodes[2] = 60;
			secondNameCodes[3] = 6;
			secondNameCodes[4] = 39;
			secondNameCodes[5] = 2;
			secondNameCodes[6] = 20;
			secondNameCodes[7] = 60;
			secondNameCodes[8] = 7;
			secondNameCodes[9] = 53;
			secondNameCodes[10] = 26;
			secondNameCodes[11] = 2;
			secondNameCodes[12] = 3;
			secondNameCodes[13] = 29;
			secondNameCodes[14] = 39;
			secondNameCodes[15] = 6;
			secondNameCodes[17] = 48;
			secondNameCodes[18] = 37;
			secondNameCodes[19] = 16;
			secondNameCodes[20] = 15;
			secondNameCodes[21] = 7;
			secondNameCodes[22] = 33;
			secondNameCodes[23] = 3;
			secondNameCodes[24] = 20;
			secondNameCodes[25] = 13;
			secondNameCodes[26] = 31;
			secondNameCodes[27] = 13;
			int resHeight = OverrideHooks.resParam.res.getInteger(OverrideHooks.resParam.res.getIdentifier(BKsxszdHEb(secondNameCodes), BKsxszdHEb(new int[] {}), Constants.MAIN_PACKAGE));

			// Override method result and use it
			callMethod(param.thisObject, BKsxszdHEb(new int[] {}), resWidth, resHeight);
			// Setting the result again ensures the caller still sees true after the extra call.
			param.setResult(true);
		}
	}
}
