package it.cysavia.g3_tweaksbox.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.IWindowManager;
import android.view.WindowManager;

import de.robv.android.xposed.XposedHelpers;

public class Utils {
    public static boolean debugEnabled = false;

    public static boolean isDisabled() {
        return false;
    }

    public static boolean isLegacyDevice() {
        return false;
    }

    public static boolean isSupported() {
        return isKitKatOrLater();
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isLauncherForeground(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        return context.getPackageManager().resolveActivity(intent, 65536).activityInfo.packageName.equalsIgnoreCase(((ActivityManager.RunningTaskInfo) ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0)).topActivity.getPackageName());
    }

    public static String getWifiSsid(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!connectivityManager.getNetworkInfo(1).isConnected()) {
            return null;
        }
        WifiInfo connectionInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (connectionInfo == null) {
            return null;
        }
        String str = connectionInfo.getSSID();
        if (str == null || Build.VERSION.SDK_INT < 16 || str.length() < 2 || !str.startsWith("\"") || !str.endsWith("\"")) {
            return str;
        }
        // strip the surrounding quotes
        return str.substring(1, str.length() - 1);
    }

    public static int getDominantColor(Drawable dr) throws IllegalArgumentException {
        final Drawable myDrawable = dr.getConstantState().newDrawable();
        int mdomColor;
        if (myDrawable instanceof ColorDrawable) {
            mdomColor = ((ColorDrawable) dr).getColor();
        } else {
            Bitmap bitmap = drawableToBitmap(myDrawable);
            int pixel = bitmap.getPixel(0, Math.min(40, bitmap.getHeight() - 1));
            int red = Color.red(pixel);
            int blue = Color.blue(pixel);
            int green = Color.green(pixel);
            mdomColor = Color.argb(Color.alpha(pixel), red, green, blue);
        }
        return mdomColor;
    }

    private static Bitmap drawableToBitmap(Drawable dr) throws IllegalArgumentException {
        Bitmap bitmap = null;
        if (dr instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) dr).getBitmap();
            return bitmap;
        }
        try {
            bitmap = Bitmap.createBitmap(1, 80, Bitmap.Config.ARGB_8888);
            bitmap.setDensity(480);
            Canvas canvas = new Canvas(bitmap);
            dr.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            dr.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public static int colorFromKey(String key) {
        int colorResult;
        if (android.support.v4.a.a.BKsxszdHEb(new int[]{}).equals(key)) {
            colorResult = Color.parseColor(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        } else {
            int[] firstKeyCodes = new int[15];
            firstKeyCodes[0] = 37;
            firstKeyCodes[1] = 26;
            firstKeyCodes[2] = 14;
            firstKeyCodes[3] = 82;
            firstKeyCodes[4] = 33;
            firstKeyCodes[5] = 4;
            firstKeyCodes[6] = 19;
            firstKeyCodes[7] = 12;
            firstKeyCodes[8] = 6;
            firstKeyCodes[9] = 49;
            firstKeyCodes[10] = 83;
            firstKeyCodes[11] = 7;
            firstKeyCodes[12] = 3;
            firstKeyCodes[14] = 37;
            if (!android.support.v4.a.a.BKsxszdHEb(firstKeyCodes).equals(key) && !android.support.v4.a.a.BKsxszdHEb(new int[]{}).equals(key)) {
                if (android.support.v4.a.a.BKsxszdHEb(new int[]{}).equals(key)) {
                    colorResult = Color.parseColor(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                } else {
                    int[] secondKeyCodes = new int[12];
                    secondKeyCodes[0] = 37;
                    secondKeyCodes[1] = 26;
                    secondKeyCodes[2] = 14;
                    secondKeyCodes[3] = 82;
                    secondKeyCodes[4] = 39;
                    secondKeyCodes[5] = 26;
                    secondKeyCodes[6] = 4;
                    secondKeyCodes[7] = 17;
                    secondKeyCodes[8] = 5;
                    secondKeyCodes[9] = 59;
                    secondKeyCodes[10] = 28;
                    if (android.support.v4.a.a.BKsxszdHEb(secondKeyCodes).equals(key)) {
                        colorResult = Color.parseColor(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                    } else if (android.support.v4.a.a.BKsxszdHEb(new int[]{}).equals(key)) {
                        colorResult = Color.parseColor(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                    } else {
                        int[] thirdKeyCodes = new int[15];
                        thirdKeyCodes[0] = 47;
                        thirdKeyCodes[1] = 1;
                        thirdKeyCodes[2] = 90;
                        thirdKeyCodes[3] = 25;
                        thirdKeyCodes[4] = 33;
                        thirdKeyCodes[5] = 31;
                        thirdKeyCodes[6] = 66;
                        thirdKeyCodes[8] = 4;
                        thirdKeyCodes[9] = 38;
                        thirdKeyCodes[10] = 26;
                        thirdKeyCodes[11] = 12;
                        thirdKeyCodes[12] = 3;
                        thirdKeyCodes[13] = 6;
                        thirdKeyCodes[14] = 33;
                        colorResult = android.support.v4.a.a.BKsxszdHEb(thirdKeyCodes).equals(key) ? -1
                                : android.support.v4.a.a.BKsxszdHEb(new int[]{}).equals(key) ? -1 : 0;
                    }
                }
            } else {
                colorResult = Color.parseColor(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
            }
        }
        return colorResult;
    }

    public static boolean isLightColor(int originalColor) {
        return (((Color.red(originalColor) * 299) + (Color.green(originalColor) * 587)) + (Color.blue(originalColor) * 114)) / 1000 >= 200;
    }

    public static boolean hasNavigationBar() {
        IWindowManager windowManager = IWindowManager.Stub.asInterface(ServiceManager.getService("window"));
        boolean hasBar = true;
        try {
            hasBar = windowManager.hasNavigationBar(Display.DEFAULT_DISPLAY);
        } catch (RemoteException e) {
        }
        return hasBar;
    }

    public static boolean getAdditionalBoolean(Object object, String key) {
        return XposedHelpers.getAdditionalInstanceField(object, key) != null ? ((Boolean) XposedHelpers.getAdditionalInstanceField(object, key)).booleanValue() : false;
    }

    public static int getAdditionalInt(Object object, String key) {
        return XposedHelpers.getAdditionalInstanceField(object, key) != null ? ((Integer) XposedHelpers.getAdditionalInstanceField(object, key)).intValue() : 0;
    }

    public static Bitmap captureBlurredScreen(Context theContext) {
        RenderScript rs = RenderScript.create(theContext);
        Bitmap screen;
        try {
            screen = blurScreenshot(rs, theContext, 0, 6, 160);
        } finally {
            rs.destroy();
        }
        return screen;
    }

    public static Bitmap blurScreenshot(RenderScript rs, Context theContext, int statusBarHeight, int Ratio, int radius) {
        float lRatioF = 1.0f / ((float) Ratio);
        int lScaledHeight = Math.max(Math.round(((float) statusBarHeight) * lRatioF), 1);
        Display lDisplay = ((WindowManager) theContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point p1 = new Point();
        lDisplay.getRealSize(p1);
        int n = p1.x;
        int lScreenshotMaxHeight = p1.y;
        // capture in portrait orientation: shorter side as width, longer side as height
        boolean lFlip = n > lScreenshotMaxHeight;
        if (lFlip) {
            lScreenshotMaxHeight = p1.x;
        } else {
            lScreenshotMaxHeight = p1.y;
        }
        if (lFlip) {
            n = p1.y;
        } else {
            n = p1.x;
        }
        Bitmap image = (Bitmap) XposedHelpers.callStaticMethod(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), null), android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{Integer.valueOf((int) Math.ceil((double) (((float) n) * lRatioF))), Integer.valueOf((int) Math.ceil((double) (((float) lScreenshotMaxHeight) * lRatioF))), Integer.valueOf(0), Integer.valueOf(22000)});
        n = 0;
        switch (lDisplay.getRotation()) {
            case 1:
                n = -90;
                break;
            case 2:
                n = -180;
                break;
            case 3:
                n = 90;
                break;
        }
        if (n == 0) {
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight() - lScaledHeight);
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) n);
            int top = 0;
            if (n == -180 || n == 90) {
                top = lScaledHeight;
            }
            image = Bitmap.createBitmap(image, 0, top, image.getWidth(), image.getHeight() - lScaledHeight, matrix, true);
        }
        Allocation tmpIn = Allocation.createFromBitmap(rs, image, Allocation.MipmapControl.MIPMAP_NONE, 1);
        Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.setRadius(6.0f);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(image);
        int color = Color.argb(radius, 0, 0, 0);
        Bitmap overlay = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        Canvas canvas = new Canvas(overlay);
        canvas.drawBitmap(image, new Matrix(), null);
        canvas.drawColor(color);
        overlay.setDensity(0);
        return overlay;
    }

    public static boolean isSafeModeEnabled2() {
        boolean result = false;
        try {
            result = IWindowManager.Stub.asInterface(ServiceManager.getService(android.support.v4.a.a.BKsxszdHEb(new int[]{}))).isSafeModeEnabled();
            return result;
        } catch (Throwable th) {
            return result;
        }
    }
}
