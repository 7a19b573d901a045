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
}
