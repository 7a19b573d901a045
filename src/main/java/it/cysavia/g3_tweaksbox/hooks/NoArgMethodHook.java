/*
 * Defines a hook callback with no overrides; attached to a method, it leaves the call unchanged.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class NoArgMethodHook extends XC_MethodHook {
}
