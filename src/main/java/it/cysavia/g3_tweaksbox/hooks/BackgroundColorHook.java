/*
 * Paints the root view of every layout this callback is attached to with a solid color, which
 * Color.parseColor reads from the string BKsxszdHEb returns.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.Color;

import de.robv.android.xposed.callbacks.XC_LayoutInflated;

final class BackgroundColorHook extends XC_LayoutInflated {
    @Override
    public final void handleLayoutInflated(LayoutInflatedParam param) throws Throwable {
        param.view.setBackgroundColor(Color.parseColor(android.support.v4.a.a.BKsxszdHEb(new int[0])));
    }
}
