/*
 * Installs tweaks in another package, each switched on by a boolean preference. hookResources
 * swaps resource values while the package's resources are being set up, and hookPackage attaches
 * method hooks through the given class loader. Both store their arguments in static fields before
 * doing anything else. The hook classes installed here decide on each call whether the original
 * method runs.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XModuleResources;
import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;
import it.cysavia.g3_tweaksbox.R;
import it.cysavia.g3_tweaksbox.common.Constants;

/*
This class contains the hooks to modify the functionality of other packages
 */
public final class ModuleHooks2
{

    /**
     * Together with the two fields below, this holds the values from the latest call of the
     * matching method, and each call overwrites them.
     */
    private static XC_InitPackageResources.InitPackageResourcesParam initParam;
    private static String modulePath;

    private static ClassLoader classLoader;

    /*
     * This method contains hooks to modify the resources of other packages.
     */
    public static void hookResources(XSharedPreferences prefs, XC_InitPackageResources.InitPackageResourcesParam resParam, String modulePath)
    {
        initParam = resParam;

        ModuleHooks2.modulePath = modulePath;

        // Every preference read here and below defaults to false, so a missing key leaves that
        // resource or method untouched.
        if(prefs.getBoolean(a.BKsxszdHEb(new int[] { 35, 13, 23, 14, 44, 8, 62, 13, 10, 34, 1, 2, 7, 0, 45, 6, 0, 48, 36, 20, 17, 52, 32, 25, 21, 23, 4, 58, 27 }), false))
            resParam.res.setReplacement(Constants.MODULE_HOOKS2_PACKAGE, a.BKsxszdHEb(new int[0]), a.BKsxszdHEb(new int[] { 51, 5, 60, 31, 48, 13, 24, 60, 6, 53, 16, 58, 15, 0, 33, 4, 29, 48, 37, 26, 22, 5, 54 }), Integer.valueOf(7));
        if(prefs.getBoolean(a.BKsxszdHEb(new int[] { 52, 16, 16, 31, 45, 30, 4, 60, 6, 49, 6, 16, 57, 22, 49, 29, 26, 0, 40 }), false))
        {
            String entries[] = resParam.res.getStringArray(resParam.res.getIdentifier(a.BKsxszdHEb(new int[0]), a.BKsxszdHEb(new int[0]), Constants.MODULE_HOOKS2_PACKAGE));
            // The new array is one slot longer so the extra entry can go at the end. With three
            // entries, indexes 0 to 2 are copied and index 3 takes the new value.
            String newEntries[] = new String[1 + entries.length];
            // The array is only replaced when the entry is not already present
            boolean found = false;
            // Each existing entry is lowercased before comparing. A match stops the copy early,
            // and the partly filled array is then dropped because found is true.
            for(int i = 0; i < entries.length; i++)
                if(entries[i].toLowerCase().equals(a.BKsxszdHEb(new int[0])))
                {
                    found = true;
                    break;
                }
                else
                    newEntries[i] = entries[i];

            if(!found)
            {
                newEntries[entries.length] = a.BKsxszdHEb(new int[0]);
                resParam.res.setReplacement(Constants.MODULE_HOOKS2_PACKAGE, a.BKsxszdHEb(new int[0]), a.BKsxszdHEb(new int[0]), newEntries);
            }
        }
        if(prefs.getBoolean(a.BKsxszdHEb(new int[] { 52, 16, 19, 7, 35, 15, 4, 60, 26, 33, 1, 6, 13,
            25, 33, 4, 1, 48, 36, 0, 23, 31, 45, 2, 62, 20, 2, 32, 0, 58, 21, 17, 37, 27, 13, 7 }), false))
        {
            // Creates resources from the module's own APK so fwd can point the target's drawables
            // at drawables shipped in the module.
            XModuleResources res = XModuleResources.createInstance(modulePath, resParam.res);

            resParam.res.setReplacement(Constants.MODULE_HOOKS2_PACKAGE, a.BKsxszdHEb(new int[0]), a.BKsxszdHEb(new int[] { 53, 16, 23, 31, 43, 2, 6, 60, 9, 33, 28, 17, 9, 26, 27, 10,
                    1, 2, 36, 28, 13, 10, 54, 5, 14, 13, 52, 61, 11, 10, 8, 43, 53, 4, 11, 2, 41, 42, 13, 4, 48, 1, 0, 15 }),
                    res.fwd(R.drawable.setting_button_combination_icon_qmemo_normal));

            // A second drawable is forwarded the same way, so both replacements are installed
            // together under one preference.
            resParam.res.setReplacement(Constants.MODULE_HOOKS2_PACKAGE, a.BKsxszdHEb(new int[0]), a.BKsxszdHEb(new int[0]),
                    res.fwd(R.drawable.setting_button_combination_icon_qmemo_pressed));
        }
    }


   /*
    * This helper method contains hooks to modify the behavior of other packages.
    */
    public static void hookPackage(XSharedPreferences prefs, ClassLoader classLoader)
    {
        // This is stored before any hook is added, so it is set even when every preference is off.
        ModuleHooks2.classLoader = classLoader;

        if(prefs.getBoolean(a.BKsxszdHEb(new int[0]), false))
        {
            // No parameter types are given, so the hooked method must take none, and
            // ConditionalBlockHook decides on each call whether it runs.
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 17, 48, 29, 7, 1, 33,
                6, 90, 26, 55, 5, 4, 23, 6, 59, 12, 0, 85, 37, 49, 0, 11, 27, 11, 26, 7, 14, 11, 2, 7, 12 }), classLoader,  a.BKsxszdHEb(new int[] { 53, 1, 2, 25, 54, 34, 14, 23, 2, 50, 1, 6, 7, 0, 45, 6, 0 }), new ConditionalBlockHook());

        }
        // DO_NOTHING replaces the whole body, so the method returns null on every call while this
        // preference is on.
        if(prefs.getBoolean(a.BKsxszdHEb(new int[0]), false))
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 17, 48, 29, 7, 1, 33, 6, 90, 56,
                39, 24, 21, 10, 5, 51, 42, 10, 9, 0, 22, 12, 13, 10, 47, 3, 6, 25 }), classLoader, a.BKsxszdHEb(new int[0]),
                XC_MethodReplacement.DO_NOTHING);
        // The int parameter type must match the target's signature. ArgumentFilterHook casts the
        // first argument to int and lets values 0 and 1 through to the original.
        if(prefs.getBoolean(a.BKsxszdHEb(new int[] { 46, 28, 7, 14, 29, 14, 0, 23, 31, 49, 26, 28, 21, 21,
            50, 12, 28, 48, 40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11 }), false))
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 17, 48, 29, 7, 1, 33, 6, 90, 27, 45,
                27, 4, 17, 24, 53, 30, 0, 85, 36, 43, 30, 11, 29, 21, 20, 21, 14, 17, 9, 19, 21, 2, 55, 13 }), classLoader,
                a.BKsxszdHEb(new int[] { 53, 1, 2, 25, 54, 34, 14, 23, 2, 50, 1, 6, 7, 0, 45, 6, 0 }),
                int.class, new ArgumentFilterHook());
        // Hooks a method taking a single String and hands it to StringArgumentHook.
        if(prefs.getBoolean(a.BKsxszdHEb(new int[] { 53, 29, 12, 28, 29, 9, 25, 23, 14, 58, 12, 0, 2, 43, 47, 12, 28, 1, 35, 25, 10, 5, 36, 3 }), false))
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 17, 48, 29, 7, 1, 33, 6, 90,
                47, 39, 26, 8, 0, 14, 29, 6, 3, 9, 39, 33, 29, 26, 6, 40, 18, 16 }), classLoader, a.BKsxszdHEb(new int[] { 32, 26, 17, 6, 35, 24, 42,
                6, 25, 58, 13, 9, 48, 17, 54, 26, 7, 0, 40 }), String.class, new StringArgumentHook());
        }
}
