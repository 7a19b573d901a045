/*
 * Stand-in for the Xposed framework's XC_LoadPackage: what the framework hands a module when an app's package loads.
 */
package de.robv.android.xposed.callbacks;

public abstract class XC_LoadPackage extends XCallback {

    /**
     * The real LoadPackageParam also has processName, appInfo and isFirstApplication.
     */
    public static class LoadPackageParam extends XCallback.Param {
        public String packageName;
        public ClassLoader classLoader;
    }
}
