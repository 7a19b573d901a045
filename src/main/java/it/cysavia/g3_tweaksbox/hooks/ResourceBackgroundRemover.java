package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.callbacks.XC_InitPackageResources;
import de.robv.android.xposed.callbacks.XC_LayoutInflated;

import it.cysavia.g3_tweaksbox.common.Constants;

final class ResourceBackgroundRemover extends XC_LayoutInflated {
    /**
     * Resources captured when the package's resources were initialized, used to turn a resource
     * name into an id each time a layout is inflated.
     */
    private final XC_InitPackageResources.InitPackageResourcesParam resParam;

    ResourceBackgroundRemover(XC_InitPackageResources.InitPackageResourcesParam resParam) {
        this.resParam = resParam;
    }

    /**
     * Looks up one view of the inflated layout by a resource name and type, both from BKsxszdHEb,
     * in Constants.MAIN_PACKAGE, and clears its background.
     */
    @Override
    public final void handleLayoutInflated(LayoutInflatedParam param) throws Throwable {
        // Indices never assigned, here 2, keep Java's default of 0.
        int[] encoded = new int[18];
        encoded[0] = 52;
        encoded[1] = 16;
        encoded[3] = 14;
        encoded[4] = 44;
        encoded[5] = 24;
        encoded[6] = 18;
        encoded[7] = 60;
        encoded[8] = 9;
        encoded[9] = 51;
        encoded[10] = 55;
        encoded[11] = 21;
        encoded[12] = 20;
        encoded[13] = 27;
        encoded[14] = 48;
        encoded[15] = 12;
        encoded[16] = 13;
        encoded[17] = 27;
        // An unknown name makes getIdentifier return 0, and if no view then matches, findViewById
        // returns null and setBackground throws a NullPointerException.
        param.view.findViewById(this.resParam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(encoded), android.support.v4.a.a.BKsxszdHEb(new int[0]), Constants.MAIN_PACKAGE)).setBackground(null);
    }
}
