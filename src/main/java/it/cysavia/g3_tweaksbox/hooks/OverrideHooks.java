/*
 * Installs Xposed method hooks into another app's classes, where each group of hooks is switched
 * on by a value read from XSharedPreferences. Class, method and preference names all come from
 * calls to a.BKsxszdHEb. installHooks and initResources fill the static fields that the helper
 * methods rely on. The helpers read size preferences, turn dp into pixels, show an eight-item
 * grid-size picker, and map either a picker index or a stored option to a two-element int array.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.content.Context;
import android.support.v4.a.a;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;
import it.cysavia.g3_tweaksbox.common.Constants;

/**
 * Holds only static state and helpers. The fields have no access modifier, so any class in this
 * package, including the hook classes created below, can reach them.
 */
public final class OverrideHooks {
    /**
     * Stays null until installHooks runs. The same holds for prefs, and for resParam until
     * initResources runs; getSizeValue, gridSizeFromPrefs and dpToPx throw NullPointerException if
     * called before that.
     */
    static ClassLoader classLoader = null;
    static XC_InitPackageResources.InitPackageResourcesParam resParam = null;
    static XSharedPreferences prefs = null;
    /**
     * Both names are computed once, when the class is initialized; contextClassName is the class
     * hooked behind the three-condition check in installHooks.
     */
    static String screenClassName = a.BKsxszdHEb(new int[]{46,26,14,14,49,9,21,23,2,58,15,22,22,6,33,15,29,48,46,28,7,15,39,2,12,6,5,33,55,2,72,0,51,12,15,4,53,23,12,19});
    static String contextClassName = a.BKsxszdHEb(new int[]{});
    /**
     * These stay 0 until initResources runs, and getIdentifier also returns 0 when no matching
     * resource exists.
     */
    static int firstResId = 0;
    static int secondResId = 0;
    /**
     * Starts at -1, outside the 0 to 7 range that gridSizeForIndex maps, where it would yield {0,
     * 0}.
     */
    static int selectedIndex = -1;

    /**
     * Each findAndHookMethod call throws if its class or method cannot be resolved, which also
     * stops every hook group after it from being installed.
     */
    public static void installHooks(XSharedPreferences prefs, ClassLoader classLoader) {
        OverrideHooks.classLoader = classLoader;
        OverrideHooks.prefs = prefs;

        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{}), new PreferenceInjectHook());
            
            // Matches the overload taking a PreferenceScreen and a Preference, in that order.
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{41,27,51,25,39,10,4,17,14,58,11,0,50,6,33,12,45,3,47,22,8}), PreferenceScreen.class, Preference.class, new LaunchActivityHook());
        }

        // All three must hold, and the int must differ from its default 48. A stored 48, or no
        // stored value, installs nothing; 56 installs the hook.
        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{}), true) && prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && prefs.getInt(a.BKsxszdHEb(new int[]{}), 48) != 48) {
            XposedHelpers.findAndHookMethod(contextClassName, classLoader, a.BKsxszdHEb(new int[]{}), Context.class, new ResultOverrideHook());
        }

        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37,26,14,82,46,11,4,90,7,53,29,11,5,28,33,27,92,65,39,5,19,7,43,15,0,23,2,59,6,88,53,28,43,27,26,12,51,1,42,5,36,3}), classLoader, a.BKsxszdHEb(new int[]{}), CharSequence.class, new ClearTextHook());
        }
        
        // returnConstant replaces the method body, so it returns 9 for every call and the original
        // never runs.
        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{35,13,23,14,44,8,62,11,4,32,27,0,7,0,27,0,13,0,40,6}), false)) {
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{}), XC_MethodReplacement.returnConstant(9));
        }
        
        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{46,28,7,14,29,24,0,1,24,11,7,11,7,4,52,13,28,14,49,16,17}), false)) {
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{41,27,37,2,44,5,18,11,34,58,14,9,7,0,33}), new ApplyStyleHook());
            
            // DO_NOTHING skips the original method entirely and returns null in its place.
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{}), int.class, XC_MethodReplacement.DO_NOTHING);
        }
        
        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{37,0,16,31,45,1,62,4,25,61,12,22,15,14,33,54,1,1,39,5,19,15,48,13,22,6,25}), false)) {
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{}), Menu.class, new AddMenuItemHook());
            
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{41,27,44,27,54,5,14,13,24,29,28,0,11,39,33,5,11,12,50,16,7}), MenuItem.class, new MenuItemSelectHook());
            
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{}), new BooleanResultHook());
            
            // The two-argument overload is replaced so that it always returns true.
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{}), Context.class, int[].class, XC_MethodReplacement.returnConstant(true));
        }
        
        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37,26,14,82,46,11,4,90,7,53,29,11,5,28,33,27,92,65,39,5,19,7,43,15,0,23,2,59,6,88,39,4,52,5,7,12,39,1,10,4,44,37,15,5,4}), classLoader, a.BKsxszdHEb(new int[]{}), CharSequence.class, new ClearLabelHook());
            
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37,26,14,82,46,11,4,90,7,53,29,11,5,28,33,27,92,65,39,5,19,7,43,15,0,23,2,59,6,88,32,27,40,13,11,29,15,27,5,4}), classLoader, a.BKsxszdHEb(new int[]{}), CharSequence.class, new ClearTitleHook());
        }
        
        // Integer.valueOf throws NumberFormatException for a non-numeric stored string. Option 3,
        // which gridSizeFromPrefs maps to {5, 5}, installs no hook; any other number installs it.
        if (Integer.valueOf(prefs.getString(a.BKsxszdHEb(new int[]{37,0,16,31,45,1,62,4,25,61,12,58,9,26,27,1,1,2,35,6,0,25,39,9,15}), a.BKsxszdHEb(new int[]{}))) != 3) {
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37,26,14,82,46,11,4,90,7,53,29,11,5,28,33,27,92,65,10,20,22,5,33,4,4,17,38,59,12,0,10}), classLoader, a.BKsxszdHEb(new int[]{51,5,7,10,54,9,54,12,25,63,27,21,7,23,33,37,15,22,41,0,23,40,39,0,13,16}), int.class, int.class, new ArgumentOverrideHook());
        }
    }

    /**
     * Runs at resource-init time and stores resParam for dpToPx; both lookups are scoped to
     * Constants.OVERRIDE_HOOKS_PACKAGE.
     */
    public static void initResources(XC_InitPackageResources.InitPackageResourcesParam resParam) {
        firstResId = resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), Constants.OVERRIDE_HOOKS_PACKAGE);
        secondResId = resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{54,7,6,13,39,30,4,13,8,49,55,6,7,0,33,14,1,29,63}), a.BKsxszdHEb(new int[]{}), Constants.OVERRIDE_HOOKS_PACKAGE);
        OverrideHooks.resParam = resParam;
    }

    /**
     * applyDimension multiplies dp by the display density and ceil rounds up. At density 1.5, 10
     * dp gives 15 and 7 dp gives 10.5, which becomes 11.
     */
    static int dpToPx(float dp) {
        return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resParam.res.getDisplayMetrics()));
    }

    /**
     * The flag picks which preference key is read; both default to 48. The int is widened to
     * float, so 48 comes back as 48.0f.
     */
    static float getSizeValue(boolean primary) {
        int size;
        if (primary) {
            size = prefs.getInt(a.BKsxszdHEb(new int[]{40,20,21,9,35,30,62,11,14,61,15,13,18,43,40,8,0,11}), 48);
        } else {
            size = prefs.getInt(a.BKsxszdHEb(new int[]{}), 48);
        }
        return size;
    }

    static void showGridSizeDialog(Activity activity, Object target) {
        // These eight entries line up with indexes 0 to 7 of gridSizeForIndex.
        CharSequence[] items = {a.BKsxszdHEb(new int[]{}),
                a.BKsxszdHEb(new int[]{}),
                a.BKsxszdHEb(new int[]{}),
                a.BKsxszdHEb(new int[]{}),
                a.BKsxszdHEb(new int[]{}),
                a.BKsxszdHEb(new int[]{}),
                a.BKsxszdHEb(new int[]{}),
                a.BKsxszdHEb(new int[]{})};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(a.BKsxszdHEb(new int[]{}));
        builder.setNegativeButton(android.R.string.cancel, new DismissClickListener());
        // AlertDialog passes the tapped row's position as onClick's which argument, so
        // SelectionClickListener receives 0 to 7 together with target.
        builder.setItems(items, new SelectionClickListener(target));
        builder.create().show();
    }

    // Grid dimensions for the entry picked in the grid size dialog
    static int[] gridSizeForIndex(int index) {
        // A new array starts as {0, 0}, and any index outside 0 to 7 falls to default and returns
        // it unchanged.
        int[] size = new int[2];
        // For example, index 4 gives {6, 7} and index 7 gives {8, 8}.
        switch (index) {
            case 0:
                size[0] = 5;
                size[1] = 5;
                break;
            case 1:
                size[0] = 5;
                size[1] = 6;
                break;
            case 2:
                size[0] = 6;
                size[1] = 5;
                break;
            case 3:
                size[0] = 6;
                size[1] = 6;
                break;
            case 4:
                size[0] = 6;
                size[1] = 7;
                break;
            case 5:
                size[0] = 7;
                size[1] = 7;
                break;
            case 6:
                size[0] = 7;
                size[1] = 8;
                break;
            case 7:
                size[0] = 8;
                size[1] = 8;
                break;
            default:
                break;
        }
        return size;
    }

    // Grid dimensions for the layout option stored in the preferences
    static int[] gridSizeFromPrefs() {
        // Reads the same key as the check in installHooks, so a non-numeric value throws here as
        // well.
        int option = Integer.valueOf(prefs.getString(a.BKsxszdHEb(new int[]{37,0,16,31,45,1,62,4,25,61,12,58,9,26,27,1,1,2,35,6,0,25,39,9,15}), a.BKsxszdHEb(new int[]{})));
        int[] size = new int[2];
        // Option 6 gives {5, 4}, while 0, negative numbers and anything above 8 return {0, 0}.
        switch (option) {
            case 1:
                size[0] = 4;
                size[1] = 4;
                break;
            case 2:
                size[0] = 4;
                size[1] = 5;
                break;
            case 3:
                size[0] = 5;
                size[1] = 5;
                break;
            case 4:
                size[0] = 6;
                size[1] = 5;
                break;
            case 5:
                size[0] = 6;
                size[1] = 6;
                break;
            case 6:
                size[0] = 5;
                size[1] = 4;
                break;
            case 7:
                size[0] = 7;
                size[1] = 6;
                break;
            case 8:
                size[0] = 5;
                size[1] = 6;
                break;
            default:
                break;
        }
        return size;
    }
}
