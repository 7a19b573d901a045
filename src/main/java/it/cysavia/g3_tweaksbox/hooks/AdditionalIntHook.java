/*
 * Before the hooked method runs, reads an int from a field of an object held by the hooked
 * instance and attaches it to the instance as an Xposed additional field. After the method
 * returns, it sets an int field on the instance to zero. The stored value sits beside the object
 * rather than in its own fields, and can be read back through getAdditionalInstanceField.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class AdditionalIntHook extends XC_MethodHook {
    AdditionalIntHook() {
    }

    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        // The value is read before the original body runs, so it reflects the state before any
        // change that method makes.
        int value = XposedHelpers.getIntField(XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0])), a.BKsxszdHEb(new int[0]));
        Object obj = param.thisObject;
        int[] codes = new int[19];
        codes[0] = 43;
        codes[1] = 39;
        codes[2] = 6;
        codes[3] = 10;
        codes[4] = 46;
        codes[5] = 40;
        codes[7] = 23;
        codes[8] = 10;
        codes[10] = 17;
        codes[11] = 21;
        codes[12] = 3;
        codes[13] = 61;
        codes[14] = 39;
        codes[15] = 6;
        codes[17] = 38;
        codes[18] = 34;
        // Additional instance fields hold Objects, so the int is boxed here and readers must cast
        // it back to Integer.
        XposedHelpers.setAdditionalInstanceField(obj, a.BKsxszdHEb(codes), Integer.valueOf(value));
    }

    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        Object obj = param.thisObject;
        int[] codes = new int[17];
        codes[0] = 43;
        codes[1] = 57;
        codes[2] = 36;
        codes[3] = 47;
        codes[4] = 35;
        codes[5] = 24;
        codes[7] = 55;
        codes[8] = 18;
        codes[9] = 36;
        codes[10] = 13;
        codes[11] = 44;
        codes[12] = 5;
        codes[13] = 27;
        codes[14] = 42;
        codes[15] = 32;
        codes[16] = 10;
        // This runs after the original body, so the zero overwrites whatever the method left in
        // that field.
        XposedHelpers.setIntField(obj, a.BKsxszdHEb(codes), 0);
    }
}
