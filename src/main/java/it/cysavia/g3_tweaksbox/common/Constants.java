/*
 * Holds a set of named public string constants for the rest of the module, each computed once,
 * when the class is first initialised, by passing an int array to the static helper BKsxszdHEb and
 * keeping the String it returns.
 */
package it.cysavia.g3_tweaksbox.common;

public final class Constants {
    public static final String MAIN_PACKAGE;
    public static final String TWEAK_HOOKS_PACKAGE;
    public static final String APP_HOOKS_PACKAGE;
    public static final String MODULE_HOOKS_PACKAGE;
    public static final String REPLACEMENT_HOOKS_PACKAGE;
    public static final String RESOURCE_REPLACEMENT_PACKAGE;
    public static final String HOOK_ENTRY_PACKAGE;
    public static final String SECOND_HOOK_ENTRY_PACKAGE;
    public static final String RETURN_TRUE_PACKAGE;
    public static final String OVERRIDE_HOOKS_PACKAGE;
    public static final String TWEAKS_HOOK_PACKAGE;
    public static final String HOOK_INSTALLER_PACKAGE;
    public static final String MODULE_HOOKS2_PACKAGE;
    public static final String HOOK_INSTALLER3_PACKAGE;

    static {
        // These run in the order written, which differs from the declaration order; that is
        // harmless because no assignment reads another constant. Because the values come from a
        // method call rather than a literal, they are not compile-time constants, so other classes
        // read them at run time instead of copying them in when compiled. Any exception thrown by
        // the helper here would fail class initialisation, and every later use of Constants would
        // then fail too.
        MAIN_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        HOOK_ENTRY_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        SECOND_HOOK_ENTRY_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        RETURN_TRUE_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        OVERRIDE_HOOKS_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        TWEAKS_HOOK_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        HOOK_INSTALLER_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        MODULE_HOOKS2_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        HOOK_INSTALLER3_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        TWEAK_HOOKS_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 8, 53, 5, 0, 20, 21});
        APP_HOOKS_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        MODULE_HOOKS_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        REPLACEMENT_HOOKS_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        RESOURCE_REPLACEMENT_PACKAGE = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    }
}
