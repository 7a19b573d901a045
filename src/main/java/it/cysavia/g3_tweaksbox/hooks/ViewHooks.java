/*
 * Installs Xposed hooks into a target app's classes and replaces its resources, driven by values
 * read from the module's shared preferences. The constructor decides from two string preferences
 * whether to activate. When active, it attaches touch, blur-task, alpha and overlay hooks, handing
 * each one this instance so they share its package-private fields, and it derives the blur
 * strength. Two static entry points work on their own: one hooks a method that takes an int, and
 * the other parses an XML resource from another package and registers drawable and color
 * replacements. ImageLoadTask blurs a screenshot off the UI thread and sets the result as an
 * ImageView background.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XModuleResources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.renderscript.RenderScript;
import android.support.v4.a.a;
import android.view.MotionEvent;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import it.cysavia.g3_tweaksbox.common.Constants;
import it.cysavia.g3_tweaksbox.common.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ViewHooks {
    /**
     * Stays true unless the constructor activates, in which case it is overwritten with
     * Utils.hasNavigationBar().
     */
    boolean enabled = true;
    int blurRadius = 0;
    /**
     * Default used when activation fails. ImageLoadTask passes it as the strength argument of
     * Utils.blurScreenshot.
     */
    private int blurStrength = 60;
    /**
     * Read by ImageLoadTask and passed to Utils.blurScreenshot.
     */
    RenderScript renderScript;
    ImageView imageView;

    public ViewHooks(final XSharedPreferences prefs, final ClassLoader classLoader) {
        // Both preferences default to an empty string, so an absent key counts as empty and falls
        // through to the next check.
        boolean active = false;

        final String firstValue = prefs.getString(a.BKsxszdHEb(new int[]{}), "");
        final String secondValue = prefs.getString(a.BKsxszdHEb(new int[]{}), "");

        // The first preference alone is enough to activate. Only when it is empty is the second
        // value run through the reflective lookup below.
        if (!firstValue.equals("")) {
            active = true;
        } else if (!secondValue.equals("")) {
            // The static call's result is the receiver for the next call, which receives
            // secondValue. Its result is then unboxed to boolean, so a null or non-Boolean result
            // throws here.
            final Class<?> targetClass = XposedHelpers.findClass(
                    a.BKsxszdHEb(new int[]{44, 20, 21, 10, 121, 25, 21, 10, 7, 109, 26, 0, 1, 17, 60, 84, 62, 14, 50, 1, 6, 25, 44})
                    , classLoader);

            final Object staticResult = XposedHelpers.callStaticMethod(targetClass, a.BKsxszdHEb(new int[]{37, 26, 14, 27, 43, 0, 4})
                    , new Object[]{a.BKsxszdHEb(new int[]{24, 93, 56, 42, 98, 54, 0, 91, 17, 113, 82, 92, 90, 78, 25, 18, 77, 18, 98, 95,
                            88, 48, 3, 65, 59, 2, 83, 46, 75, 85, 95, 95, 120, 52, 21, 78, 59, 9, 56, 42,
                            98, 54, 0, 91, 17, 113, 82, 92, 90, 78, 25, 18, 93, 18, 110, 9, 56, 42, 98, 54,
                            0, 91, 17, 113, 82, 92, 90, 78, 25, 18, 92, 18, 110, 85, 87, 66})});

            final Object intermediate = XposedHelpers.callMethod(staticResult, a.BKsxszdHEb(new int[]{})
                    , new Object[]{secondValue});

            active = (boolean) XposedHelpers.callMethod(intermediate, a.BKsxszdHEb(new int[]{}));
        }


        // When inactive, no hooks are installed and enabled and blurStrength keep their field
        // defaults.
        if (active) {

            XC_MethodHook touchHook = new TouchBlurHook(this);

            // Hooks a method whose only parameter is a MotionEvent.
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8, 36, 37, 7, 11, 3, 16, 28, 6, 28})
                    , classLoader, a.BKsxszdHEb(new int[]{})
                    , MotionEvent.class, touchHook);


            Object[] blurTaskHookArgs = new Object[1];
            blurTaskHookArgs[0] = new BlurTaskHook(this);


            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 2, 5, 39, 0, 55, 10, 14, 35})
                    , classLoader, a.BKsxszdHEb(new int[]{})
                    , blurTaskHookArgs);


            // Absent preference means false, which is passed unchanged into AlphaHook.
            final boolean alphaOption = prefs.getBoolean(a.BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 5, 10, 48, 13, 58, 15, 26, 27, 6, 27, 27, 25, 26, 13, 52, 32, 0, 20, 17})
                    , false);

            // findAndHookMethod treats every element except the last as a parameter type, here a
            // class from the target app followed by float. The last element is the callback.
            final Object[] alphaHookArgs = new Object[3];
            alphaHookArgs[0] = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 2, 5, 39, 0, 55, 10, 14, 35})
                    , classLoader);
            alphaHookArgs[1] = float.class;
            alphaHookArgs[2] = new AlphaHook(this, alphaOption);
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54, 63, 7, 10, 49})
                    , classLoader, a.BKsxszdHEb(new int[]{})
                    ,alphaHookArgs);

            // Hooks a method that takes no parameters with BlurOverlayHook.
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54})
                    , classLoader, a.BKsxszdHEb(new int[]{43, 20, 8, 14, 17, 24, 0, 23, 30, 39, 42, 4, 20, 34, 45, 12, 25})
                    , new BlurOverlayHook(this));

            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 54, 37, 26, 11, 60, 50, 20, 23, 30, 49, 46, 0, 17})
                    , classLoader, a.BKsxszdHEb(new int[]{})
                    , blurTaskHookArgs);


            // This value is taken only on the active path, after all hooks are in place.
            enabled = Utils.hasNavigationBar();

            // Inverts the percentage preference and scales it by 2.55
            blurStrength = (int) ((100 - prefs.getInt(a.BKsxszdHEb(new int[]{47, 27, 23, 88, 54, 30, 0, 13, 24, 36, 9, 23, 3, 26, 39, 16})
                    , 40)) * 2.55f);
        }

    }


    /**
     * Takes the first token of a split preference string. If it differs from the constant compared
     * below, that token is used as the package name for a PackageContextHook on a method that
     * takes an int.
     */
    public static void hookIntMethod(final XSharedPreferences prefs, final ClassLoader classLoader) {

        final String values = prefs.getString(a.BKsxszdHEb(new int[]{53, 12, 16, 31, 39, 1, 20, 10, 52, 32, 0, 0, 11, 17})
                , a.BKsxszdHEb(new int[]{}));
        final String pkg = values.split(a.BKsxszdHEb(new int[]{}))[0];

        if (!pkg.equals(a.BKsxszdHEb(new int[]{}))) {
            final XC_MethodHook hook = new PackageContextHook(pkg);

            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 26, 33, 1, 6, 13, 7, 33, 29, 26, 6, 40, 18, 16, 82, 19, 25, 8, 0, 0, 7, 13, 17, 18, 29, 42, 14, 29, 45, 51, 1, 23, 4, 44})
                    , classLoader, a.BKsxszdHEb(new int[]{})
                    , int.class, hook);
        }
    }

    /**
     * The preference must split into exactly two tokens: a package name and the path used to
     * create XModuleResources. Otherwise nothing is replaced.
     */
    public static void replaceResources(final XSharedPreferences prefs, final XC_InitPackageResources.InitPackageResourcesParam resParam) {
        final String values = prefs.getString(a.BKsxszdHEb(new int[]{53, 12, 16, 31, 39, 1, 20, 10, 52, 32, 0, 0, 11, 17})
                , a.BKsxszdHEb(new int[]{}));
        final String[] toks = values.split(a.BKsxszdHEb(new int[]{}));

        if (!toks[0].equals(a.BKsxszdHEb(new int[]{})) && toks.length == 2) {
            final String pkg = toks[0];
            final XModuleResources modRes = XModuleResources.createInstance(toks[1], resParam.res);

            // getIdentifier returns 0 when the resource does not exist, and the id > 0 check then
            // skips all parsing.
            final int id = modRes.getIdentifier(a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), pkg);

            if (id > 0) {
                final XmlResourceParser xpp = modRes.getXml(id);
                try {
                    // Starts from the parser's current event and advances with next() until
                    // END_DOCUMENT. Only START_TAG events are handled; every other event is
                    // ignored.
                    for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                if (xpp.getName().equals(a.BKsxszdHEb(new int[]{}))) {
                                    final String key = xpp.getAttributeValue(null, a.BKsxszdHEb(new int[]{}));
                                    final String value = xpp.getAttributeValue(null, a.BKsxszdHEb(new int[]{}));
                                    // If the value attribute is missing, the key doubles as the
                                    // value. For example, a tag carrying only key "x" resolves a
                                    // resource named "x" in the module package.
                                    final String val = (value == null) ? key : value;

                                    if ((modRes != null) && (resParam != null))
                                        try {
                                            // Values containing the marker carry a color after the
                                            // split. The second token goes to Color.parseColor,
                                            // which accepts forms such as #RRGGBB. A malformed
                                            // color or a missing second token throws and is logged
                                            // by the catch below.
                                            if (val.contains(a.BKsxszdHEb(new int[]{}))) {
                                                final String[] splitValue = val.split(a.BKsxszdHEb(new int[]{}));
                                                final int color = Color.parseColor(splitValue[1]);
                                                resParam.res.setReplacement(a.BKsxszdHEb(new int[]{})
                                                        , a.BKsxszdHEb(new int[]{})
                                                        , key
                                                        , new ColorDrawableLoader(color));
                                            } else {
                                                // Otherwise the value names a resource in the module
                                                // package, and modRes.fwd forwards the original key
                                                // to it. A name that does not resolve (id 0) is
                                                // skipped silently.
                                                final int newResId = modRes.getIdentifier(val, a.BKsxszdHEb(new int[]{}), pkg);
                                                if (newResId > 0)
                                                    resParam.res.setReplacement(Constants.MAIN_PACKAGE, a.BKsxszdHEb(new int[]{}), key, modRes.fwd(newResId));
                                            }
                                        } catch (Throwable t) {
                                            // Each entry has its own try, so one bad entry is
                                            // logged and parsing moves on to the next tag.
                                            XposedBridge.log(t.toString());
                                        }

                                } else if (xpp.getName().equals(a.BKsxszdHEb(new int[]{}))) {

                                    final String key = xpp.getAttributeValue(null, a.BKsxszdHEb(new int[]{}));
                                    final String val = xpp.getAttributeValue(null, a.BKsxszdHEb(new int[]{}));
                                    if ((modRes != null) && (resParam != null))
                                        try {
                                            // Registers a color directly. A missing or unparsable
                                            // color attribute throws inside parseColor and is
                                            // logged.
                                            resParam.res.setReplacement(Constants.MAIN_PACKAGE, a.BKsxszdHEb(new int[]{}), key, Color.parseColor(val));
                                        } catch (Throwable t) {
                                            XposedBridge.log(t.toString());
                                        }

                                }

                                break;
                        }
                    }
                } catch (XmlPullParserException e) {
                    XposedBridge.log(e.toString());
                } catch (IOException e) {
                } finally {
                    // The parser is closed on every exit path, including parse errors.
                    xpp.close();
                }
            }
        }
    }

    /**
     * Inner class, so each task is bound to the ViewHooks that created it and reads its
     * renderScript and blurStrength at run time. The ImageView is held weakly so a pending task
     * does not keep the view alive.
     */
    final class ImageLoadTask extends AsyncTask<Integer, Void, Object> {
        private final WeakReference<ImageView> imageRef;
        private ViewHooks owner;
        private int imageId = 0;

        public ImageLoadTask(ImageView image) {
            owner = ViewHooks.this;
            imageRef = new WeakReference<>(image);
        }

        @Override
        protected final Object doInBackground(Integer... params) {
            // Expects exactly one image id. Calling execute with no argument fails here with an
            // index exception.
            imageId = params[0];
            ImageView view = this.imageRef.get();
            // Returns null if the view has been collected. The blur call receives the view's
            // context, the id, a fixed 10 and the owner's current blurStrength.
            return view == null ? null : Utils.blurScreenshot(owner.renderScript, view.getContext(), imageId, 10, owner.blurStrength);
        }

        @Override
        protected final void onPostExecute(Object bitmap) {

            // onPostExecute runs on the UI thread. A null result from doInBackground leaves the
            // background unchanged.
            if (this.imageRef != null && bitmap != null) {
                ImageView view = this.imageRef.get();
                // The view is dereferenced again because it may have been collected after the
                // background work finished.
                if (view != null)
                    view.setBackground(new BitmapDrawable(view
                                    .getResources()
                                    , (Bitmap) bitmap));
            }
        }

    }
}
