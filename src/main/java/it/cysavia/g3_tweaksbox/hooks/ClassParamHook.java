package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

// TweakHooks hooks it; no file says what it changes, so it changes nothing
final class ClassParamHook extends XC_MethodHook {
}
