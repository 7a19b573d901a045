/*
 * Stand-in for the Xposed framework's XC_LayoutInflated: a callback run after a hooked layout is inflated.
 */
package de.robv.android.xposed.callbacks;

import android.content.res.XResources;
import android.view.View;

public abstract class XC_LayoutInflated extends XCallback {

    public XC_LayoutInflated() {
    }

    public XC_LayoutInflated(int priority) {
        super(priority);
    }

    public abstract void handleLayoutInflated(LayoutInflatedParam liparam) throws Throwable;

    /**
     * The real param also has resNames and variant.
     */
    public static class LayoutInflatedParam extends XCallback.Param {
        public View view;
        public XResources res;
    }
}
