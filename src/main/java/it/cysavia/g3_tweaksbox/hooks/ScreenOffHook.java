/*
 * Takes over the hooked method through reflection on classes loaded by HookInstaller4.classLoader.
 * It gets a value from one static method and passes it to a second static method. Only when a
 * boolean method on the hooked object returns true and that second value is non-null does it go
 * on. It then calls an int method with 3, a boolean method with false, and a method on the second
 * value with -1. Finally it sends an Intent through an object held in a field of the hooked object
 * and returns true as the result.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Intent;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Method;

final class ScreenOffHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        // Each int array goes to BKsxszdHEb to get a class or member name, and the arrays are
        // filled out of index order, so an edited entry must keep its index, while unassigned
        // indices stay 0.
        int[] encoded = new int[25];
        encoded[16] = 13;
        encoded[17] = 10;
        encoded[18] = 11;
        encoded[19] = 20;
        encoded[0] = 39;
        encoded[1] = 27;
        encoded[2] = 7;
        encoded[4] = 45;
        encoded[5] = 5;
        encoded[6] = 5;
        encoded[7] = 90;
        encoded[8] = 4;
        encoded[9] = 39;
        encoded[10] = 83;
        encoded[11] = 54;
        encoded[12] = 3;
        encoded[21] = 10;
        encoded[23] = 9;
        encoded[24] = 19;
        encoded[13] = 6;
        encoded[14] = 50;
        encoded[3] = 25;
        encoded[20] = 13;
        encoded[22] = 37;
        // Any exception from a lookup or reflective call inside this block ends the hook without
        // setting a result, so the original method then runs.
        try {
            Object firstResult = XposedHelpers.callStaticMethod(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(encoded), HookInstaller4.classLoader), android.support.v4.a.a.BKsxszdHEb(new int[0]));
            encoded = new int[32];
            encoded[17] = 11;
            encoded[18] = 41;
            encoded[19] = 2;
            encoded[20] = 46;
            encoded[21] = 10;
            encoded[22] = 44;
            encoded[23] = 13;
            encoded[26] = 25;
            encoded[27] = 99;
            encoded[28] = 59;
            encoded[29] = 17;
            encoded[0] = 39;
            encoded[1] = 27;
            encoded[2] = 7;
            encoded[3] = 25;
            encoded[4] = 45;
            encoded[5] = 5;
            encoded[6] = 5;
            encoded[7] = 90;
            encoded[8] = 29;
            encoded[9] = 61;
            encoded[10] = 13;
            encoded[11] = 18;
            encoded[12] = 85;
            encoded[13] = 61;
            encoded[14] = 19;
            encoded[24] = 6;
            encoded[30] = 19;
            encoded[31] = 22;
            encoded[25] = 6;
            // The first static result is passed in as the only argument, so the first call must
            // succeed before this one.
            Object secondResult = XposedHelpers.callStaticMethod(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(encoded), HookInstaller4.classLoader), android.support.v4.a.a.BKsxszdHEb(new int[0]), new Object[]{firstResult});

            encoded = new int[42];
            encoded[16] = 26;
            encoded[17] = 6;
            encoded[18] = 40;
            encoded[19] = 18;
            encoded[20] = 16;
            encoded[21] = 82;
            encoded[22] = 19;
            encoded[23] = 25;
            encoded[24] = 8;
            encoded[27] = 7;
            encoded[28] = 13;
            encoded[29] = 17;
            encoded[0] = 37;
            encoded[1] = 26;
            encoded[2] = 14;
            encoded[3] = 82;
            encoded[4] = 46;
            encoded[5] = 11;
            encoded[6] = 4;
            encoded[7] = 90;
            encoded[8] = 26;
            encoded[9] = 33;
            encoded[10] = 1;
            encoded[11] = 6;
            encoded[12] = 13;
            encoded[13] = 7;
            encoded[14] = 33;
            encoded[15] = 29;
            encoded[30] = 18;
            encoded[31] = 29;
            encoded[32] = 42;
            encoded[33] = 14;
            encoded[34] = 29;
            encoded[35] = 39;
            encoded[36] = 39;
            encoded[37] = 27;
            encoded[38] = 7;
            encoded[39] = 7;
            encoded[40] = 39;
            encoded[41] = 30;
            Class targetClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(encoded), HookInstaller4.classLoader);
            // A false from the boolean method or a null second value returns without setResult,
            // which leaves the original method to run and sends no intent.
            if(!((Boolean)XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]))).booleanValue() || secondResult == null) {
                return;
            }

            // findMethodExact selects by parameter type, one method taking a primitive int and one
            // taking a primitive boolean, so a method declared with boxed Integer or Boolean would
            // not match.
            Method intMethod = XposedHelpers.findMethodExact(targetClass, android.support.v4.a.a.BKsxszdHEb(new int[0]), new Class[]{Integer.TYPE});
            Method booleanMethod = XposedHelpers.findMethodExact(targetClass, android.support.v4.a.a.BKsxszdHEb(new int[0]), new Class[]{Boolean.TYPE});
            // Method.invoke runs on the hooked object, which must be an instance of targetClass,
            // otherwise the IllegalArgumentException is caught below.
            intMethod.invoke(param.thisObject, new Object[]{Integer.valueOf(3)});
            booleanMethod.invoke(param.thisObject, new Object[]{Boolean.valueOf(false)});
            // The -1 is boxed to an Integer, and callMethod picks a method on the second value
            // that accepts it.
            XposedHelpers.callMethod(secondResult, android.support.v4.a.a.BKsxszdHEb(new int[0]), new Object[]{-1});
        }
        catch(Exception e) {
            return;
        }

        // Exceptions from here on are not caught inside this method.
        encoded = new int[37];
        encoded[0] = 37;
        encoded[1] = 26;
        encoded[2] = 14;
        encoded[3] = 82;
        encoded[4] = 35;
        encoded[5] = 2;
        encoded[6] = 5;
        encoded[7] = 17;
        encoded[8] = 4;
        encoded[9] = 61;
        encoded[10] = 12;
        encoded[11] = 88;
        encoded[12] = 21;
        encoded[13] = 17;
        encoded[14] = 48;
        encoded[15] = 29;
        encoded[16] = 7;
        encoded[17] = 1;
        encoded[18] = 33;
        encoded[19] = 6;
        encoded[20] = 90;
        encoded[21] = 25;
        encoded[22] = 45;
        encoded[23] = 24;
        encoded[25] = 23;
        encoded[26] = 2;
        encoded[27] = 59;
        encoded[28] = 6;
        encoded[29] = 88;
        encoded[30] = 37;
        encoded[31] = 60;
        encoded[32] = 5;
        encoded[33] = 39;
        encoded[34] = 41;
        encoded[35] = 42;
        encoded[36] = 2;
        String action = android.support.v4.a.a.BKsxszdHEb(encoded);
        // The action string comes from BKsxszdHEb, and the Intent carries no extras or target
        // component.
        Intent intent = new Intent(action);
        Object fieldValue = XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
        // The static field is read from a class found by name and passed as the second argument
        // next to the intent.
        Object staticFieldValue = XposedHelpers.getStaticObjectField(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[0]), HookInstaller4.classLoader), android.support.v4.a.a.BKsxszdHEb(new int[0]));

        encoded = new int[19];
        encoded[16] = 29;
        encoded[17] = 10;
        encoded[18] = 52;
        encoded[0] = 53;
        encoded[1] = 16;
        encoded[2] = 13;
        encoded[3] = 15;
        encoded[5] = 30;
        encoded[6] = 14;
        encoded[7] = 2;
        encoded[8] = 15;
        encoded[9] = 55;
        encoded[10] = 9;
        encoded[11] = 22;
        encoded[12] = 18;
        encoded[13] = 53;
        encoded[14] = 55;
        encoded[15] = 60;
        // Send the intent instead of running the original method.
        XposedHelpers.callMethod(fieldValue, android.support.v4.a.a.BKsxszdHEb(encoded), new Object[]{intent, staticFieldValue});
        // true goes back to the caller as the hooked method's return value.
        param.setResult(true);
    }
}
