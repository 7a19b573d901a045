/*
 * Stand-in for the Xposed framework's XC_InitPackageResources: what the framework hands a module when an app's resources load.
 */
package de.robv.android.xposed.callbacks;

import android.content.res.XResources;

public abstract class XC_InitPackageResources extends XCallback {

    public static class InitPackageResourcesParam extends XCallback.Param {
        public String packageName;
        public XResources res;
    }
}
