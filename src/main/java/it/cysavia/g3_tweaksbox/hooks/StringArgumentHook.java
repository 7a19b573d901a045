package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

// ModuleHooks2 hooks it; no file says what it changes, so it changes nothing
final class StringArgumentHook extends XC_MethodHook
{
}
