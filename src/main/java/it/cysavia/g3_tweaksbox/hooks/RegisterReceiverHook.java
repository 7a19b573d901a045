package it.cysavia.g3_tweaksbox.hooks;

import android.content.Intent;
import android.content.IntentFilter;

import de.robv.android.xposed.XC_MethodHook;

final class RegisterReceiverHook extends XC_MethodHook
{
    protected final void afterHookedMethod(final MethodHookParam methodHookParam) throws Throwable {

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ModuleHooks3.prefKey);
        intentFilter.addAction(ModuleHooks3.resourcePackage);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        
        ModuleHooks3.panelView.getContext().registerReceiver(ModuleHooks3.configReceiver, intentFilter);

        ModuleHooks3.updateVisibility();

        if (ModuleHooks3.prefs.getInt(android.support.v4.a.a.BKsxszdHEb(new int[]{}), 100) != 100) {
            ModuleHooks3.updateTextSize();
        }
    }
}
