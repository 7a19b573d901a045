/*
 * Takes over a hooked method that receives one String and returns a query result of its own
 * instead. It reads a target object, a column array and a path segment from the hooked instance's
 * fields, builds a Uri under ContactsContract.Data.CONTENT_URI, and returns what a method call on
 * the target gives back. Setting the result in beforeHookedMethod means the hooked method's own
 * body never runs.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ContactQueryHook extends XC_MethodHook {
    ContactQueryHook() {
    }

    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        String argument = (String) param.args[0];
        Object target = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0]));
        String[] columns = (String[]) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0]));
        String pathSegment = (String) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0]));
        Uri.Builder builder = ContactsContract.Data.CONTENT_URI.buildUpon();
        builder.appendPath(a.BKsxszdHEb(new int[0]));
        builder.appendPath(a.BKsxszdHEb(new int[0]));
        // Starts a new builder from the two-segment Uri, then adds the instance's path segment and
        // one query parameter.
        Uri.Builder appendedBuilder = builder.build().buildUpon();
        appendedBuilder.appendPath(pathSegment);
        appendedBuilder.appendQueryParameter(a.BKsxszdHEb(new int[0]), a.BKsxszdHEb(new int[0]));
        // The hooked method's String goes last of five arguments, with two nulls between it and
        // the columns.
        param.setResult(XposedHelpers.callMethod(target, a.BKsxszdHEb(new int[]{55, 0, 6, 25, 59}), new Object[]{appendedBuilder.build(), columns, null, null, argument}));
    }
}
