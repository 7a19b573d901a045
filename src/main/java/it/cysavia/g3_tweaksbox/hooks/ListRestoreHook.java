/*
 * When a TweakConfig preference is enabled, replaces the hooked method's body. It first clears
 * three fields on the instance, then either stops there, when a second preference is set, or
 * rebuilds them from TweakConfig.indexListTargetPackageNames. Each package gets an icon from
 * TweakConfig.createAppIconDrawable, and packages with no icon are dropped. Three parallel lists
 * (icons, package names and empty strings) are passed through methods of the instance and stored
 * back into the fields. Both paths inside the branch end with setResult(null), so the original
 * method does not run then.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

final class ListRestoreHook extends XC_MethodHook {
    ListRestoreHook() {
    }

    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        // With this preference unset the hook does nothing, and the original method runs
        // unchanged.
        if (TweakConfig.preferences.getBoolean(a.BKsxszdHEb(new int[0]), false)) {
            // The fields are nulled first so that the early-return path below leaves them empty
            // rather than holding earlier lists.
            XposedHelpers.setObjectField(param.thisObject, a.BKsxszdHEb(new int[0]), null);
            Object obj = param.thisObject;
            int[] firstFieldCodes = new int[19];
            firstFieldCodes[0] = 43;
            firstFieldCodes[1] = 33;
            firstFieldCodes[2] = 2;
            firstFieldCodes[3] = 25;
            firstFieldCodes[4] = 37;
            firstFieldCodes[5] = 9;
            firstFieldCodes[6] = 21;
            firstFieldCodes[7] = 39;
            firstFieldCodes[8] = 14;
            firstFieldCodes[9] = 39;
            firstFieldCodes[10] = 11;
            firstFieldCodes[11] = 23;
            firstFieldCodes[12] = 15;
            firstFieldCodes[13] = 4;
            firstFieldCodes[14] = 48;
            firstFieldCodes[16] = 1;
            firstFieldCodes[17] = 1;
            firstFieldCodes[18] = 53;
            XposedHelpers.setObjectField(obj, a.BKsxszdHEb(firstFieldCodes), null);
            obj = param.thisObject;
            int[] secondFieldCodes = new int[22];
            secondFieldCodes[0] = 43;
            secondFieldCodes[1] = 49;
            secondFieldCodes[2] = 10;
            secondFieldCodes[3] = 25;
            secondFieldCodes[4] = 39;
            secondFieldCodes[5] = 15;
            secondFieldCodes[6] = 21;
            secondFieldCodes[7] = 10;
            secondFieldCodes[8] = 4;
            secondFieldCodes[9] = 58;
            secondFieldCodes[10] = 44;
            secondFieldCodes[12] = 21;
            secondFieldCodes[13] = 23;
            secondFieldCodes[14] = 54;
            secondFieldCodes[16] = 30;
            secondFieldCodes[17] = 27;
            secondFieldCodes[18] = 47;
            secondFieldCodes[19] = 26;
            secondFieldCodes[20] = 13;
            secondFieldCodes[21] = 24;
            XposedHelpers.setObjectField(obj, a.BKsxszdHEb(secondFieldCodes), null);
            // when this preference is set the lists stay cleared
            String prefKey = a.BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 25, 61, 6, 2, 22, 21, 32});
            if (TweakConfig.preferences.getBoolean(prefKey, false)) {
                // A null result skips the original method, so the three fields keep the nulls just
                // written.
                param.setResult(null);
                return;
            }
            TweakConfig.loadTargetPackages();
            Context context = (Context) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0]));
            ArrayList icons = new ArrayList();
            ArrayList packageNames = new ArrayList();
            ArrayList blanks = new ArrayList();
            // keys without a value are left out and not counted
            TweakConfig.indexActionBarId = TweakConfig.indexListTargetPackageNames.length;
            // The three lists grow together, so position i in each refers to the same package.
            for (int i = 0; i < TweakConfig.indexListTargetPackageNames.length; i++) {
                Object icon = TweakConfig.createAppIconDrawable(context, TweakConfig.indexListTargetPackageNames[i]);
                if (icon == null) {
                    TweakConfig.indexActionBarId--;
                } else {
                    icons.add(icon);
                    packageNames.add(TweakConfig.indexListTargetPackageNames[i]);
                    // An empty string is added for each kept package so the third list keeps the
                    // same length as the other two.
                    blanks.add("");
                }
            }
            obj = param.thisObject;
            int[] convertCodes = new int[27];
            convertCodes[0] = 41;
            convertCodes[1] = 5;
            convertCodes[2] = 23;
            convertCodes[3] = 2;
            convertCodes[4] = 47;
            convertCodes[5] = 5;
            convertCodes[6] = 27;
            convertCodes[7] = 6;
            convertCodes[8] = 63;
            convertCodes[9] = 53;
            convertCodes[10] = 26;
            convertCodes[11] = 2;
            convertCodes[12] = 3;
            convertCodes[15] = 27;
            convertCodes[16] = 15;
            convertCodes[17] = 24;
            convertCodes[18] = 39;
            convertCodes[19] = 23;
            convertCodes[20] = 15;
            convertCodes[21] = 14;
            convertCodes[22] = 11;
            convertCodes[23] = 24;
            convertCodes[24] = 4;
            convertCodes[25] = 14;
            convertCodes[26] = 24;
            // The explicit Object[] is the varargs array itself, so the called method receives the
            // whole list as its single argument.
            icons = (ArrayList) XposedHelpers.callMethod(obj, a.BKsxszdHEb(convertCodes), new Object[]{icons});
            ArrayList convertedPackageNames = (ArrayList) XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[0]), new Object[]{packageNames});
            ArrayList convertedBlanks = (ArrayList) XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[0]), new Object[]{blanks});
            // The converted icon list replaces the local one. The name and blank lists then go
            // into the two fields cleared at the start, since the same code arrays are rebuilt for
            // them.
            XposedHelpers.setObjectField(param.thisObject, a.BKsxszdHEb(new int[0]), icons);
            obj = param.thisObject;
            firstFieldCodes = new int[19];
            firstFieldCodes[0] = 43;
            firstFieldCodes[1] = 33;
            firstFieldCodes[2] = 2;
            firstFieldCodes[3] = 25;
            firstFieldCodes[4] = 37;
            firstFieldCodes[5] = 9;
            firstFieldCodes[6] = 21;
            firstFieldCodes[7] = 39;
            firstFieldCodes[8] = 14;
            firstFieldCodes[9] = 39;
            firstFieldCodes[10] = 11;
            firstFieldCodes[11] = 23;
            firstFieldCodes[12] = 15;
            firstFieldCodes[13] = 4;
            firstFieldCodes[14] = 48;
            firstFieldCodes[16] = 1;
            firstFieldCodes[17] = 1;
            firstFieldCodes[18] = 53;
            XposedHelpers.setObjectField(obj, a.BKsxszdHEb(firstFieldCodes), convertedPackageNames);
            obj = param.thisObject;
            secondFieldCodes = new int[22];
            secondFieldCodes[0] = 43;
            secondFieldCodes[1] = 49;
            secondFieldCodes[2] = 10;
            secondFieldCodes[3] = 25;
            secondFieldCodes[4] = 39;
            secondFieldCodes[5] = 15;
            secondFieldCodes[6] = 21;
            secondFieldCodes[7] = 10;
            secondFieldCodes[8] = 4;
            secondFieldCodes[9] = 58;
            secondFieldCodes[10] = 44;
            secondFieldCodes[12] = 21;
            secondFieldCodes[13] = 23;
            secondFieldCodes[14] = 54;
            secondFieldCodes[16] = 30;
            secondFieldCodes[17] = 27;
            secondFieldCodes[18] = 47;
            secondFieldCodes[19] = 26;
            secondFieldCodes[20] = 13;
            secondFieldCodes[21] = 24;
            XposedHelpers.setObjectField(obj, a.BKsxszdHEb(secondFieldCodes), convertedBlanks);
            // The fields are already filled at this point, and the null result keeps the original
            // method from running.
            param.setResult(null);
            return;
        }
    }
}
