package it.cysavia.g3_tweaksbox.common;

public final class Constants {
    public static final String stringConstant1;
    public static final String stringConstant10;
    public static final String stringConstant11;
    public static final String stringConstant12;
    public static final String stringConstant13;
    public static final String stringConstant14;
    public static final String stringConstant2;
    public static final String stringConstant3;
    public static final String stringConstant4;
    public static final String stringConstant5;
    public static final String stringConstant6;
    public static final String stringConstant7;
    public static final String stringConstant8;
    public static final String stringConstant9;

    static {
        stringConstant1 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant2 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant3 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant4 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant5 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant6 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant7 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant8 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant9 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        int[] encoded = new int[14];
        encoded[0] = 37;
        encoded[1] = 26;
        encoded[2] = 14;
        encoded[3] = 82;
        encoded[4] = 46;
        encoded[5] = 11;
        encoded[6] = 4;
        encoded[7] = 90;
        encoded[8] = 8;
        encoded[9] = 53;
        encoded[10] = 5;
        encoded[12] = 20;
        encoded[13] = 21;
        stringConstant10 = android.support.v4.a.a.BKsxszdHEb(encoded);
        stringConstant11 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant12 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant13 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        stringConstant14 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    }

    public static final String MAIN_PACKAGE = stringConstant1;
    public static final String HOOK_ENTRY_PACKAGE = stringConstant2;
    public static final String SECOND_HOOK_ENTRY_PACKAGE = stringConstant3;
    public static final String RETURN_TRUE_PACKAGE = stringConstant4;
    public static final String HOOK_INSTALLER2_PACKAGE = stringConstant5;
    public static final String TWEAKS_HOOK_PACKAGE = stringConstant6;
    public static final String HOOK_INSTALLER_PACKAGE = stringConstant7;
    public static final String MODULE_HOOKS2_PACKAGE = stringConstant8;
    public static final String HOOK_INSTALLER3_PACKAGE = stringConstant9;
    public static final String TWEAK_HOOKS_PACKAGE = stringConstant10;
    public static final String APP_HOOKS_PACKAGE = stringConstant11;
    public static final String MODULE_HOOKS_PACKAGE = stringConstant12;
    public static final String REPLACEMENT_HOOKS_PACKAGE = stringConstant13;
    public static final String RESOURCE_REPLACEMENT_PACKAGE = stringConstant14;
    public static final String TARGET_PACKAGE = MAIN_PACKAGE, targetPackage = MAIN_PACKAGE, PACKAGE_NAME = MAIN_PACKAGE, packageName = MAIN_PACKAGE;
    public static final String PACK_STATUS = MAIN_PACKAGE, RESOURCE_PACKAGE = MAIN_PACKAGE, RESOURCE_PACKAGE_NAME = MAIN_PACKAGE;
    public static final String targetPackageName = TWEAK_HOOKS_PACKAGE, intConstant6 = TWEAKS_HOOK_PACKAGE;
}
