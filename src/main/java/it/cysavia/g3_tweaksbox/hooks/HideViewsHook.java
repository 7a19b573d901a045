/*
 * After the hooked method returns, hides a text view field and a button field of the hooked object
 * with GONE, which also frees their layout space, and unchecks a checkbox field.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class HideViewsHook extends XC_MethodHook {
    HideViewsHook() {
    }

    /**
     * Each field is cast directly, so a null or differently typed field throws out of the hook.
     */
    @Override // de.robv.android.xposed.XC_MethodHook
    protected final void afterHookedMethod(XC_MethodHook.MethodHookParam param) throws Throwable {
        ((TextView) XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]))).setVisibility(View.GONE);
        ((CheckBox) XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]))).setChecked(false);
        ((Button) XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]))).setVisibility(View.GONE);
    }
}
