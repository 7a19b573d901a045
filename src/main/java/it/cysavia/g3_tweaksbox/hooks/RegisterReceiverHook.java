/*
 * After the hooked method returns, registers WidgetHooks.configReceiver on panelView's context for
 * the preference action, the resource-package action and screen-off. It then applies the current
 * visibility.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Intent;
import android.content.IntentFilter;

import de.robv.android.xposed.XC_MethodHook;

final class RegisterReceiverHook extends XC_MethodHook
{
    protected final void afterHookedMethod(final MethodHookParam param) throws Throwable {

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WidgetHooks.prefKey);
        intentFilter.addAction(WidgetHooks.resourcePackage);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        
        WidgetHooks.panelView.getContext().registerReceiver(WidgetHooks.configReceiver, intentFilter);

        WidgetHooks.updateVisibility();

        // 100 is the default here; updateTextSize runs only when the stored value differs from it.
        if (WidgetHooks.prefs.getInt(android.support.v4.a.a.BKsxszdHEb(new int[]{}), 100) != 100) {
            WidgetHooks.updateTextSize();
        }
    }
}
