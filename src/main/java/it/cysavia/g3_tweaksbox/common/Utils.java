/*
 * Static helpers for Android system queries and graphics: version checks, home-screen and Wi-Fi
 * queries, colour sampling and brightness tests, typed reads of Xposed additional fields, and a
 * blurred, darkened screenshot made with RenderScript. Most methods stand alone; getDominantColor
 * depends on drawableToBitmap, and captureBlurredScreen creates and destroys the RenderScript
 * context that blurScreenshot works with. The only shared state is the mutable debugEnabled flag.
 */
package it.cysavia.g3_tweaksbox.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.IWindowManager;
import android.view.Surface;
import android.view.WindowManager;

import de.robv.android.xposed.XposedHelpers;

public class Utils {
    /**
     * Defaults to false; no method in this class reads or writes it.
     */
    public static boolean debugEnabled = false;

    public static boolean isDisabled() {
        return false;
    }

    public static boolean isLegacyDevice() {
        return false;
    }

    /**
     * True only on API level 19 (KitKat) or higher, because it simply delegates to
     * isKitKatOrLater.
     */
    public static boolean isSupported() {
        return isKitKatOrLater();
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Resolves the package of the default HOME activity and compares it, ignoring case, with the
     * package of the top activity in the most recent running task; a match means the launcher is
     * in front.
     */
    public static boolean isLauncherForeground(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName.equalsIgnoreCase(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getPackageName());
    }

    /**
     * Returns null when Wi-Fi is not connected or the manager has no connection info; otherwise it
     * returns the SSID, with the surrounding quotes removed where they are present.
     */
    public static String getWifiSsid(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            return null;
        }
        WifiInfo connectionInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (connectionInfo == null) {
            return null;
        }
        String ssid = connectionInfo.getSSID();
        // Quotes are stripped only on API 16 and up, and only when the name both starts and ends
        // with a quote: a value of "MyWifi" in quotes becomes MyWifi, while an unquoted name is
        // returned as is. The length check stops a lone quote character, which both starts and
        // ends with a quote, from reaching substring(1, 0), which would throw.
        if (ssid == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || ssid.length() < 2 || !ssid.startsWith("\"") || !ssid.endsWith("\"")) {
            return ssid;
        }
        // strip the surrounding quotes
        return ssid.substring(1, ssid.length() - 1);
    }

    /**
     * Works on a new drawable made from the constant state, so the later setBounds and draw leave
     * the caller's drawable untouched. For other drawables it samples one pixel at x 0 and row
     * min(40, height - 1): that is row 40 of the 80-row strip from drawableToBitmap, or row 9 of a
     * 10-row bitmap.
     */
    public static int getDominantColor(Drawable dr) throws IllegalArgumentException {
        final Drawable myDrawable = dr.getConstantState().newDrawable();
        int dominantColor;
        if (myDrawable instanceof ColorDrawable) {
            dominantColor = ((ColorDrawable) dr).getColor();
        } else {
            Bitmap bitmap = drawableToBitmap(myDrawable);
            int pixel = bitmap.getPixel(0, Math.min(40, bitmap.getHeight() - 1));
            int red = Color.red(pixel);
            int blue = Color.blue(pixel);
            int green = Color.green(pixel);
            // Rebuilding the colour from its four channels gives back the sampled pixel value,
            // alpha included.
            dominantColor = Color.argb(Color.alpha(pixel), red, green, blue);
        }
        return dominantColor;
    }

    /**
     * A BitmapDrawable hands back its own backing bitmap; any other drawable is stretched over a 1
     * by 80 ARGB_8888 bitmap, so only a thin vertical strip of it is sampled. The catch passes
     * IllegalArgumentException on unchanged.
     */
    private static Bitmap drawableToBitmap(Drawable dr) throws IllegalArgumentException {
        Bitmap bitmap = null;
        if (dr instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) dr).getBitmap();
            return bitmap;
        }
        try {
            bitmap = Bitmap.createBitmap(1, 80, Bitmap.Config.ARGB_8888);
            bitmap.setDensity(DisplayMetrics.DENSITY_XXHIGH);
            Canvas canvas = new Canvas(bitmap);
            dr.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            dr.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * Maps a key to a colour by testing it against a series of strings, and the first match wins.
     * Each matched key parses a fixed colour string, except the last group, which gives -1, an
     * opaque white. A key that matches nothing gives 0, fully transparent. Because each comparison
     * calls equals on the fixed string, a null key does not throw and falls through to 0.
     */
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
            // Both keys in this test share the colour parsed in the final else branch below.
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

    /**
     * Computes a weighted brightness from 0 to 255 with integer division and treats 200 or more as
     * light; alpha is ignored. For example, white scores 255 and is light, yellow (255, 255, 0)
     * scores 225 and is light, and pure green (0, 255, 0) scores 149 and is not.
     */
    public static boolean isLightColor(int originalColor) {
        return (((Color.red(originalColor) * 299) + (Color.green(originalColor) * 587)) + (Color.blue(originalColor) * 114)) / 1000 >= 200;
    }

    /**
     * Asks the window manager service, over binder, about the default display; if the remote call
     * fails the answer defaults to true.
     */
    public static boolean hasNavigationBar() {
        IWindowManager windowManager = IWindowManager.Stub.asInterface(ServiceManager.getService("window"));
        boolean hasBar = true;
        try {
            hasBar = windowManager.hasNavigationBar(Display.DEFAULT_DISPLAY);
        } catch (RemoteException e) {
        }
        return hasBar;
    }

    /**
     * Returns false when nothing is stored under the key; a stored value that is not a Boolean
     * causes a ClassCastException. getAdditionalInt works the same way, returning 0 and expecting
     * an Integer.
     */
    public static boolean getAdditionalBoolean(Object object, String key) {
        return XposedHelpers.getAdditionalInstanceField(object, key) != null ? ((Boolean) XposedHelpers.getAdditionalInstanceField(object, key)).booleanValue() : false;
    }

    public static int getAdditionalInt(Object object, String key) {
        return XposedHelpers.getAdditionalInstanceField(object, key) != null ? ((Integer) XposedHelpers.getAdditionalInstanceField(object, key)).intValue() : 0;
    }

    /**
     * Uses no status-bar trim, one sixth scale and an overlay alpha of 160. The finally block
     * releases the RenderScript context even if blurring throws; the result is still usable
     * afterwards because the blur was already copied back into an ordinary bitmap.
     */
    public static Bitmap captureBlurredScreen(Context context) {
        RenderScript rs = RenderScript.create(context);
        Bitmap screen;
        try {
            screen = blurScreenshot(rs, context, 0, 6, 160);
        } finally {
            rs.destroy();
        }
        return screen;
    }

    /**
     * Takes a screenshot at reduced size through a method found by reflection, trims a band of
     * rows, rotates to match the display, blurs it with radius 6 and draws a black overlay of the
     * given alpha onto a new bitmap. A ratio of 6 on a 1440 by 2560 screen requests ceil(240) =
     * 240 by ceil(426.67) = 427 pixels.
     */
    public static Bitmap blurScreenshot(RenderScript rs, Context context, int statusBarHeight, int ratio, int overlayAlpha) {
        float lRatioF = 1.0f / ratio;
        // Never below 1, so at least one row is trimmed even when statusBarHeight is 0; a height
        // of 75 at ratio 6 gives round(12.5) = 13.
        int lScaledHeight = Math.max(Math.round(statusBarHeight * lRatioF), 1);
        Display lDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realSize = new Point();
        lDisplay.getRealSize(realSize);
        int lScreenshotMaxWidth = realSize.x;
        int lScreenshotMaxHeight = realSize.y;
        // capture in portrait orientation: shorter side as width, longer side as height
        boolean lFlip = lScreenshotMaxWidth > lScreenshotMaxHeight;
        // A landscape size of 2560 by 1440 becomes a width of 1440 and a height of 2560, whatever
        // the current rotation.
        if (lFlip) {
            lScreenshotMaxHeight = realSize.x;
        } else {
            lScreenshotMaxHeight = realSize.y;
        }
        if (lFlip) {
            lScreenshotMaxWidth = realSize.y;
        } else {
            lScreenshotMaxWidth = realSize.x;
        }
        Bitmap image = (Bitmap) XposedHelpers.callStaticMethod(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), null), android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{Integer.valueOf((int) Math.ceil(lScreenshotMaxWidth * lRatioF)), Integer.valueOf((int) Math.ceil(lScreenshotMaxHeight * lRatioF)), Integer.valueOf(0), Integer.valueOf(22000)});
        int rotation = 0;
        // Turns the image by the opposite of the display rotation: 90 becomes -90, 180 becomes
        // -180 and 270 becomes +90, which is the same as -270.
        switch (lDisplay.getRotation()) {
            case Surface.ROTATION_90:
                rotation = -90;
                break;
            case Surface.ROTATION_180:
                rotation = -180;
                break;
            case Surface.ROTATION_270:
                rotation = 90;
                break;
        }
        if (rotation == 0) {
            // With no rotation, the trimmed rows are the bottom ones; for -180 and +90 the crop
            // starts at lScaledHeight, so the top rows are dropped before rotating.
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight() - lScaledHeight);
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            int top = 0;
            if (rotation == -180 || rotation == 90) {
                top = lScaledHeight;
            }
            image = Bitmap.createBitmap(image, 0, top, image.getWidth(), image.getHeight() - lScaledHeight, matrix, true);
        }
        // The blur runs from one allocation into a second one of the same type, and the result is
        // copied back into image, so image holds the blurred pixels.
        Allocation tmpIn = Allocation.createFromBitmap(rs, image, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.setRadius(6.0f);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(image);
        // Black at alpha 160 out of 255 darkens the blurred image by about 63 percent.
        // DENSITY_NONE stops the result from being rescaled for screen density when it is drawn.
        int color = Color.argb(overlayAlpha, 0, 0, 0);
        Bitmap overlay = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        Canvas canvas = new Canvas(overlay);
        canvas.drawBitmap(image, new Matrix(), null);
        canvas.drawColor(color);
        overlay.setDensity(Bitmap.DENSITY_NONE);
        return overlay;
    }

    /**
     * Any Throwable, such as a missing service or a failed binder call, is turned into false.
     */
    public static boolean isSafeModeEnabled() {
        boolean result = false;
        try {
            result = IWindowManager.Stub.asInterface(ServiceManager.getService(android.support.v4.a.a.BKsxszdHEb(new int[]{}))).isSafeModeEnabled();
            return result;
        } catch (Throwable th) {
            return result;
        }
    }
}
