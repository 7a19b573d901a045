/*
 * Intercepts text formatting only for the shared clock view and replaces the result with the
 * hooked object's calendar time. The time is rendered through a pattern picked by the stored mode,
 * either a preset from formatForMode or the custom string, and HTML markup in the pattern is
 * allowed. Mode 1, and mode 6 with an empty custom string, let the original method run.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.clockView;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.formatForMode;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.prefs;

import android.text.Html;
import android.text.format.DateFormat;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.util.Calendar;
import java.util.Date;

final class DateTextHook extends XC_MethodHook {

    DateTextHook() {
    }

    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        if (clockView == param.thisObject) {
            String customString = prefs.getString(BKsxszdHEb(new int[]{}), "");
            // The mode is stored as a string, so it is parsed here before being compared.
            int mode = Integer.valueOf(prefs.getString(BKsxszdHEb(new int[]{}), BKsxszdHEb(new int[]{})));

            // Mode 1 keeps the stock text; mode 6 uses the custom format when one is set.
            if (mode != 1 && (mode != 6 || !customString.equals(""))) {
                String dateFormat = mode == 6 ? customString : formatForMode(mode);
                Calendar calendar = (Calendar) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{}));
                Date date = calendar.getTime();
                // setResult skips the original method. Html.fromHtml turns the markup into spans
                // before DateFormat fills in the date fields.
                param.setResult(DateFormat.format(Html.fromHtml(dateFormat), date));
            }
        }
    }
}
