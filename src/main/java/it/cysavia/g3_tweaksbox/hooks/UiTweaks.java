/*
 * Recolors and rearranges parts of another app's UI from user settings, running as an Xposed
 * module. initResources stores the resource parameter and registers drawable replacements and a
 * layout hook in Constants.MAIN_PACKAGE. initHooks stores the class loader and installs method
 * hooks in the target app. The static helpers take a hooked call's MethodHookParam and work on
 * fields of its thisObject: backgrounds, text colours, dividers, progress tints and icon
 * visibility. All state is static and shared across every hook in the process: prefs, resParam,
 * classLoader, cached resource ids, captured original colours, and flags that record an applied
 * tweak so it can be undone. Any helper that touches resParam needs initResources to have run
 * first.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.XResources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.a.a;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import it.cysavia.g3_tweaksbox.common.Constants;

/**
 * Holder for static state and static methods only, so every hook object in the process reads and
 * writes the same fields.
 */
public final class UiTweaks {
    /**
     * Assigned by both initResources and initHooks, so whichever of them runs last decides which
     * preferences object the helpers read.
     */
    static XSharedPreferences prefs;
    /**
     * Assigned only in initResources. Every helper that resolves an identifier or drawable
     * dereferences it, so those helpers need initResources to have run first.
     */
    static XC_InitPackageResources.InitPackageResourcesParam resParam;
    /**
     * Assigned only in initHooks and used by the findClass lookups inside the helpers.
     */
    static ClassLoader classLoader;

    /**
     * Cached drawable id; 0 means not looked up yet. getIdentifier also returns 0 when a name is
     * missing, so a failed lookup is simply tried again on the next call.
     */
    static int backgroundResId = 0;
    /**
     * Same cache rule as backgroundResId. It is filled only on the path that applies a custom
     * colour, so restoring through setBackgroundById does nothing until a colour has been applied
     * at least once.
     */
    static int iconResId = 0;
    /**
     * Cached id used by applyDividerBackground to restore the stock background; 0 means not
     * resolved.
     */
    static int dividerResId = 0;
    /**
     * Cached id used by applyTintBackground to restore the stock background; 0 means not resolved.
     */
    static int tintResId = 0;
    /**
     * Cached id used by applySwitchBackground; it stays 0 until a switch colour has been applied
     * once.
     */
    static int switchResId = 0;
    /**
     * Cached id used by applyProgressBackground when the custom colour is off; 0 makes
     * setBackgroundById a no-op.
     */
    static int progressResId = 0;
    /**
     * Set once applyDividerColor has pushed a custom colour. After that, turning the option off
     * makes applyDividerColor write 0 to both dividers instead of leaving them alone.
     */
    static boolean dividerHooked = false;

    /**
     * Holds the sentinel until applyValueColor first reads the view's current value. While it
     * still holds the sentinel, there is nothing to restore.
     */
    static int originalValue = -69905;
    /**
     * Holds the sentinel until applyTextColor captures the first view's current text colour. That
     * single captured colour is later restored on both views.
     */
    static int originalTextColor = -69905;
    // Marks a color preference that has not been set
    static final int defaultSentinel = -69905;
    /**
     * Set true the first time tintToggleProgress applies a tint, and never set back to false here.
     * From then on every disabled call clears the filter again.
     */
    static boolean progressTinted = false;
    /**
     * Set true the first time tintProgressBar applies a tint, and never set back to false here.
     * After that, each disabled call re-applies the neutral filter.
     */
    static boolean progressReset = false;
    static int originalStyleColor = -1;
    /**
     * Cached id used by applyTextBackground; 0 means not yet resolved.
     */
    static int textResId = 0;
    /**
     * Cached id used by applyRowPressedColor to restore the row background; it stays 0, and
     * restoring does nothing, until a pressed colour has been applied.
     */
    static int rowResId = 0;
    /**
     * Broadcast action that registerActionReceiver puts in its IntentFilter. It is assigned once
     * in the static initializer.
     */
    public static final String actionName;
    /**
     * Records that setVisibilityField has written its field. Later disabled calls then write again
     * through the other field access.
     */
    static boolean visibilityHooked = false;
    /**
     * Records that setFlagField has written its field, with the same restore role as
     * visibilityHooked.
     */
    static boolean flagHooked = false;
    static float originalScaledValue = 0.0f;
    /**
     * Last colour handled by applyCachedBackground. Its starting value differs from the sentinel,
     * so a first call whose colour is unset still takes the restore path.
     */
    static int lastColor = 333;
    /**
     * Changed only through setEnabledFlag in this class.
     */
    static boolean enabledFlag = false;
    /**
     * Starts true and is cleared only through deactivateReceiver in this class.
     */
    static boolean receiverActive = true;
    /**
     * A single receiver instance created at class initialisation. registerActionReceiver registers
     * this same object each time it runs.
     */
    static final BroadcastReceiver receiver;

    static {
        // Computed once when the class loads, before any hook can call registerActionReceiver.
        actionName = a.BKsxszdHEb(new int[]{37, 26, 14, 82, 47, 3, 9, 2, 6, 57, 9, 1, 7, 19, 119, 10, 1, 3, 41, 0, 17, 14, 38, 31, 21, 2, 31, 33, 27, 7, 7, 6, 119, 42, 6, 14, 40, 18, 6, 56, 54, 13, 21, 22, 24, 22, 9, 23, 37, 27, 40, 6, 28});
        a.BKsxszdHEb(new int[]{});
        visibilityHooked = false;
        flagHooked = false;
        originalScaledValue = 0.0f;
        lastColor = 333;
        enabledFlag = false;
        receiverActive = true;
        // Created here rather than lazily, so the final field is set before any static method can
        // use it.
        receiver = new OneShotReceiver();
    }

    /**
     * Sets the shared flag to true; nothing shown here turns it back off.
     */
    static void setEnabledFlag() {
        UiTweaks.enabledFlag = true;
    }

    /**
     * Turns off the shared flag that starts as true; it is never turned back on here.
     */
    static void deactivateReceiver() {
        UiTweaks.receiverActive = false;
    }

    /**
     * Runs at resource-initialisation time and stores both arguments for later helpers. It then
     * checks three independent preference conditions, each of which may register a replacement or
     * a layout hook in the main package. The three blocks do not depend on each other, so any
     * combination of them can be installed.
     */
    public static void initResources(XSharedPreferences prefs, XC_InitPackageResources.InitPackageResourcesParam resParam) {
        UiTweaks.prefs = prefs;
        UiTweaks.resParam = resParam;
        // The master toggle defaults to true, so a missing preference still installs
        // ParsedColorDrawableLoader as the replacement.
        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{}), true)) {
            UiTweaks.resParam.res.setReplacement(Constants.MAIN_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), new ParsedColorDrawableLoader());
        }
        // The layout hook is installed when the toggle is on with its colour set, or when another
        // colour key is set whatever the toggle says. Any one set colour is enough.
        if ((prefs.getBoolean(a.BKsxszdHEb(new int[]{}), true) && !UiTweaks.isPrefUnset(a.BKsxszdHEb(new int[]{}))) || !UiTweaks.isPrefUnset(a.BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 6, 43, 30, 49, 31, 52, 16, 16, 24, 39, 8, 62, 0, 4, 56, 7, 23})) || !UiTweaks.isPrefUnset(a.BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 6, 43, 30, 49, 31, 52, 16, 16, 24, 39, 8, 62, 0, 4, 56, 7, 23}))) {
            UiTweaks.resParam.res.hookLayout(Constants.MAIN_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{53, 1, 2, 31, 55, 31, 62, 1, 10, 38, 55, 11, 9, 0, 45, 15, 7, 12, 39, 1, 10, 4, 44, 51, 19, 12, 28}), new BackgroundColorHook());
        }
        // Both booleans must hold: the first defaults to true and the second to false. The custom
        // loader is therefore opt-in.
        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{}), true) && prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
            // XSharedPreferences reads a file snapshot, so it is reloaded here to see the latest
            // stored colour before the colour check below.
            UiTweaks.prefs.reload();
            // The replacement is registered only when a real colour is stored; a missing key
            // returns the sentinel and skips it.
            if (!UiTweaks.isUnset(UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 19, 40, 6, 25, 11, 47, 3, 10, 15, 39, 30, 62, 0, 4, 56, 7, 23}), UiTweaks.defaultSentinel))) {
                UiTweaks.resParam.res.setReplacement(Constants.MAIN_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), new CustomColorDrawableLoader());
            }
        }
    }

    /**
     * Runs at package-load time and installs every method hook in the target app. When the master
     * boolean is false, it returns before any hook is installed, leaving the app untouched apart
     * from anything initResources did.
     */
    public static void initHooks(XSharedPreferences prefs, ClassLoader classLoader) {
        UiTweaks.prefs = prefs;
        UiTweaks.classLoader = classLoader;
        if (!prefs.getBoolean(a.BKsxszdHEb(new int[]{}), true)) {
            return;
        }
        // findMethodExact with no parameter types matches only the no-argument overload; a missing
        // method throws here and stops the remaining hooks from being installed.
        XposedBridge.hookMethod(XposedHelpers.findMethodExact(XposedHelpers.findClass(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54}), UiTweaks.classLoader), a.BKsxszdHEb(new int[]{43, 20, 8, 14, 7, 20, 17, 2, 5, 48, 13, 1, 48, 29, 55, 0, 12, 3, 35})), new TweakApplyHook());
        // Hooks the overload that takes a single String parameter.
        XposedHelpers.findAndHookMethod(XposedHelpers.findClass(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 24, 47, 17, 4, 14, 54, 79, 46, 19, 14, 38, 9, 17, 9, 6, 16, 12, 22, 27, 16, 28, 6, 28}), UiTweaks.classLoader), a.BKsxszdHEb(new int[]{}), new Object[]{String.class, new AfterValueHook()});
        // ImageSwitchHook is installed only while this colour is set, so setting the colour later
        // has no effect until hooks are installed again.
        if (!UiTweaks.isUnset(UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{47, 22, 12, 5, 29, 24, 4, 27, 31, 11, 10, 16, 18, 0, 43, 7, 13, 0, 42, 26, 17}), UiTweaks.defaultSentinel))) {
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 26, 33, 1, 6, 13, 7, 33, 29, 26, 6, 40, 18, 16, 82, 19, 25, 8, 0, 0, 7, 13, 17, 18, 29, 42, 14, 29, 45, 51, 1, 23, 4, 44}), UiTweaks.classLoader, a.BKsxszdHEb(new int[]{}), new Object[]{Integer.TYPE, new ImageSwitchHook()});
        }
        // The hook array holds only the callback, so the matched method takes no parameters.
        XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54}), UiTweaks.classLoader, a.BKsxszdHEb(new int[]{43, 20, 8, 14, 17, 24, 0, 23, 30, 39, 42, 4, 20, 34, 45, 12, 25}), new Object[]{new PreferenceGatedHook()});
        // Both colours are read once here and handed to the TextOverlayHook constructor as plain
        // ints. The hook therefore keeps the values present at install time.
        int invalid = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{37, 20, 17, 25, 43, 9, 19, 60, 27, 38, 13, 22, 21, 17, 32, 54, 13, 0, 42, 26, 17, 52, 35, 15, 21, 10, 29, 49}), UiTweaks.defaultSentinel);
        int invalid2 = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{37, 20, 17, 25, 43, 9, 19, 60, 27, 38, 13, 22, 21, 17, 32, 54, 13, 0, 42, 26, 17, 52, 55, 2, 0, 0, 31, 61, 30, 0}), UiTweaks.defaultSentinel);
        // One set colour is enough to install the overlay; for example, invalid set and invalid2
        // unset still installs it.
        if (!UiTweaks.isUnset(invalid) || !UiTweaks.isUnset(invalid2)) {
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8, 36, 37, 7, 11, 3, 16, 28, 6, 28}), UiTweaks.classLoader, a.BKsxszdHEb(new int[]{}), new Object[]{Canvas.class, new TextOverlayHook(invalid, invalid2)});
        }
        // Hooks a method taking a primitive boolean; Boolean.TYPE selects that signature rather
        // than one taking the boxed Boolean class.
        XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 57, 41, 25, 22, 6, 39, 63, 13, 10, 15, 49, 26}), UiTweaks.classLoader, a.BKsxszdHEb(new int[]{}), new Object[]{Boolean.TYPE, new PreferenceGateHook()});
        // Same primitive-boolean signature on a second class, with PrefSkipHook as the callback.
        XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 45, 52, 28, 4, 3, 54, 2, 4, 16, 24, 7, 4, 12, 2, 17, 54}), UiTweaks.classLoader, a.BKsxszdHEb(new int[]{}), new Object[]{Boolean.TYPE, new PrefSkipHook()});
    }

    /**
     * Adds a TextRestoreWatcher to the TextView held by the hooked object. Each call adds another
     * watcher without removing earlier ones, so repeated calls stack them.
     */
    static void attachTextWatcher(final XC_MethodHook.MethodHookParam param) {
        final TextView textView = (TextView) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43, 54, 2, 25, 48, 5, 4, 17, 39, 53, 10, 0, 10}));
        textView.addTextChangedListener(new TextRestoreWatcher(textView));
    }

    /**
     * Looks up the class through the stored loader and passes it to the listener. When the image
     * field is null, no listener is attached and nothing else happens.
     */
    static void attachLongClickListener(final XC_MethodHook.MethodHookParam param) {
        final Class<?> clazz = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 32, 54, 16, 17, 10, 54, 3, 19, 37, 14, 53, 28, 16, 20, 17}), UiTweaks.classLoader);
        final ImageView imageView = (ImageView) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
        if (imageView != null) {
            imageView.setOnLongClickListener(new LongClickToggleListener(param, clazz));
        }
    }

    /**
     * Registers the shared receiver on the hooked object's Context for actionName only. Each call
     * registers the same instance again with a new filter.
     */
    static void registerActionReceiver(final XC_MethodHook.MethodHookParam param) {
        final Context context = (Context) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
        final IntentFilter filter = new IntentFilter();
        filter.addAction(UiTweaks.actionName);
        context.registerReceiver(UiTweaks.receiver, filter);
    }

    /**
     * Reads a string preference with an empty default and attaches LaunchAppClickListener only
     * when that value passes both string checks and the target view is non-null.
     */
    static void attachClickListener(final XC_MethodHook.MethodHookParam param) {
        final String value = UiTweaks.prefs.getString(a.BKsxszdHEb(new int[]{}), "");
        if (!value.equals("") && !value.equals(a.BKsxszdHEb(new int[]{}))) {
            final View view = (View) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43, 49, 2, 31, 39, 56, 8, 14, 14, 2, 1, 0, 17}));
            final Context context = (Context) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
            if (view != null) {
                view.setOnClickListener(new LaunchAppClickListener(param, context, value));
            }
        }
    }

    /**
     * Applies a solid colour background when the first boolean is on, the second is off and the
     * colour key is set. In every other case it restores the cached stock drawable, which does
     * nothing while backgroundResId is still 0.
     */
    static void applyBackgroundColor(final XC_MethodHook.MethodHookParam param) {
        final Object view = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8, 36, 37, 7, 11, 3}));
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)
                && !UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)
                && !UiTweaks.isPrefUnset(a.BKsxszdHEb(new int[]{}))) {
            if (UiTweaks.backgroundResId == 0) {
                // The id is resolved before the colour is applied, so a later restore has
                // something to reset to.
                UiTweaks.backgroundResId = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{47, 27, 7, 2, 29, 2, 14, 23, 2, 11, 4, 12, 21, 0, 27, 29, 7, 27, 42, 16, 60, 9, 37}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
            }
            // The default of 0 would be fully transparent, but isPrefUnset above guarantees a
            // stored value exists on this path.
            final int color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), 0);
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{new ColorDrawable(color)});
        } else {
            setBackgroundById(view, UiTweaks.backgroundResId);
        }
    }

    /**
     * Walks three nested fields to reach the divider view. A boolean preference chooses which of
     * two colour keys supplies the colour, and the colour is applied only when its toggle is on
     * and the colour is set. Otherwise the stock divider drawable is restored through
     * setBackgroundById.
     */
    static void applyDividerBackground(final XC_MethodHook.MethodHookParam param) {
        final Object view = XposedHelpers.getObjectField(XposedHelpers.getObjectField(XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{})), a.BKsxszdHEb(new int[]{})), a.BKsxszdHEb(new int[]{}));
        final int color;
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{53, 20, 14, 14, 33, 3, 13, 12, 25, 59, 14, 21, 7, 26, 33, 5, 49, 12, 46, 16, 0, 0}), false)) {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
        } else {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{53, 1, 2, 31, 55, 31, 3, 2, 25, 11, 10, 23, 15, 19, 48, 1, 0, 10, 53, 6, 60, 27, 35, 2, 4, 15}), UiTweaks.defaultSentinel);
        }
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && !UiTweaks.isUnset(color)) {
            if (UiTweaks.dividerResId == 0) {
                UiTweaks.dividerResId = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{47, 27, 7, 2, 29, 2, 14, 23, 2, 11, 10, 23, 15, 19, 44, 29, 0, 10, 53, 6, 60, 27, 35, 2, 4, 15, 52, 54, 15}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
            }
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{new ColorDrawable(color)});
        } else {
            setBackgroundById(view, UiTweaks.dividerResId);
        }
    }

    /**
     * Same pattern as applyDividerBackground, for a view two fields below a container. The stock
     * drawable is cached in iconResId the first time a colour is applied.
     */
    static void applyIconBackground(final XC_MethodHook.MethodHookParam param) {
        final Object container = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
        final Object view = XposedHelpers.getObjectField(XposedHelpers.getObjectField(container, a.BKsxszdHEb(new int[]{43, 35, 12, 7, 55, 1, 4, 48, 7, 61, 12, 0, 20})), a.BKsxszdHEb(new int[]{}));
        final int color;
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{53, 20, 14, 14, 33, 3, 13, 12, 25, 59, 14, 21, 7, 26, 33, 5, 49, 12, 46, 16, 0, 0}), false)) {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
        } else {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{53, 1, 2, 31, 55, 31, 3, 2, 25, 11, 30, 10, 10, 1, 41, 12, 29, 3, 47, 17, 6, 25, 29, 28, 0, 13, 14, 56}), UiTweaks.defaultSentinel);
        }
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && !UiTweaks.isUnset(color)) {
            if (UiTweaks.iconResId == 0) {
                UiTweaks.iconResId = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
            }
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{new ColorDrawable(color)});
        } else {
            setBackgroundById(view, UiTweaks.iconResId);
        }
    }

    /**
     * Same colour pattern for a third view, with one difference. If reading the first field name
     * throws, a second field name is tried; if that also fails, the throwable propagates to the
     * caller.
     */
    static void applyTintBackground(final XC_MethodHook.MethodHookParam param) {
        final Object container = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
        Object inner;
        try {
            inner = XposedHelpers.getObjectField(container, a.BKsxszdHEb(new int[]{}));
        } catch (final Throwable t) {
            inner = XposedHelpers.getObjectField(container, a.BKsxszdHEb(new int[]{}));
        }
        final Object view = XposedHelpers.getObjectField(inner, a.BKsxszdHEb(new int[]{43, 55, 2, 24, 39, 32, 0, 26, 4, 33, 28}));
        final int color;
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{53, 20, 14, 14, 33, 3, 13, 12, 25, 59, 14, 21, 7, 26, 33, 5, 49, 12, 46, 16, 0, 0}), false)) {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
        } else {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
        }
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && !UiTweaks.isUnset(color)) {
            if (UiTweaks.tintResId == 0) {
                UiTweaks.tintResId = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
            }
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{new ColorDrawable(color)});
        } else {
            setBackgroundById(view, UiTweaks.tintResId);
        }
    }

    /**
     * Resolves a view id first and does nothing when it is 0. The target view is obtained by
     * calling a method on a field object with that id, and then the shared colour-or-restore
     * pattern is applied to it.
     */
    static void applyProgressBackground(final XC_MethodHook.MethodHookParam param) {
        final int identifier = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{53, 16, 23, 31, 43, 2, 6, 60, 7, 53, 17, 10, 19, 0, 27, 7, 1, 29, 43, 20, 15}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
        if (identifier != 0) {
            final Object view = XposedHelpers.callMethod(XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{})), a.BKsxszdHEb(new int[]{}), new Object[]{identifier});
            final int color;
            if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{53, 20, 14, 14, 33, 3, 13, 12, 25, 59, 14, 21, 7, 26, 33, 5, 49, 12, 46, 16, 0, 0}), false)) {
                color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
            } else {
                color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 21, 43, 48, 0, 26, 3, 35, 42, 1, 10, 33, 7, 6, 17, 4, 33, 6, 1}), UiTweaks.defaultSentinel);
            }
            if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && !UiTweaks.isUnset(color)) {
                if (UiTweaks.progressResId == 0) {
                    UiTweaks.progressResId = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{47, 27, 7, 2, 29, 2, 14, 23, 2, 11, 4, 12, 21, 0, 27, 29, 7, 27, 42, 16, 60, 9, 37}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
                }
                XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{new ColorDrawable(color)});
            } else {
                setBackgroundById(view, UiTweaks.progressResId);
            }
        }
    }

    /**
     * Same pattern as the other background helpers, except the applied colour is forced opaque.
     * For example, a stored 0x80FF0000 is drawn as 0xFFFF0000.
     */
    static void applyTextBackground(final XC_MethodHook.MethodHookParam param) {
        final Object view = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8, 36, 37, 7, 11, 3, 14, 16, 2, 15, 39, 30}));
        final int color;
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{53, 20, 14, 14, 33, 3, 13, 12, 25, 59, 14, 21, 7, 26, 33, 5, 49, 12, 46, 16, 0, 0}), false)) {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
        } else {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
        }
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && !UiTweaks.isUnset(color)) {
            if (UiTweaks.textResId == 0) {
                UiTweaks.textResId = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{47, 27, 7, 2, 29, 2, 14, 23, 2, 11, 27, 0, 18, 0, 45, 7, 9, 28, 25, 23, 4}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
            }
            // Same color, fully opaque
            final int argb = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{new ColorDrawable(argb)});
        } else {
            setBackgroundById(view, UiTweaks.textResId);
        }
    }

    /**
     * Does nothing when the view is null or the outer toggle is off; in that case even the restore
     * is skipped. With the toggle on, an unset colour restores switchResId, which is a no-op while
     * that id is still 0.
     */
    static void applySwitchBackground(final XC_MethodHook.MethodHookParam param) {
        final Object view = XposedHelpers.getObjectField(XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{})), a.BKsxszdHEb(new int[]{}));
        if (view != null) {
            if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{55, 0, 10, 8, 41, 31, 4, 23, 31, 61, 6, 2, 21, 43, 48, 30, 11, 14, 45, 6, 60, 14, 44, 13, 3, 15, 14}), false)) {
                final int color;
                if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{55, 0, 10, 8, 41, 31, 4, 23, 31, 61, 6, 2, 21, 7, 37, 4, 11, 12, 41, 25, 12, 25, 45, 10, 17, 2, 5, 49, 4, 58, 5, 28, 33, 10, 5}), false)) {
                    color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
                } else {
                    color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{55, 0, 10, 8, 41, 31, 4, 23, 31, 61, 6, 2, 21, 43, 38, 8, 13, 4, 33, 7, 12, 30, 44, 8}), UiTweaks.defaultSentinel);
                }
                if (!UiTweaks.isUnset(color)) {
                    if (UiTweaks.switchResId == 0) {
                        UiTweaks.switchResId = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
                    }
                    XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{new ColorDrawable(color)});
                } else {
                    setBackgroundById(view, UiTweaks.switchResId);
                }
            }
        }
    }

    /**
     * Combines up to three background changes driven by a normal colour and a pressed colour. When
     * the pressed colour is set, a nested view gets a tinted pressed-state drawable, and a second
     * view gets one too unless a boolean blocks it. Finally, unless another boolean is on, a state
     * list built from whichever colours are set, falling back to stock drawables, is applied.
     */
    static void applyPressedStates(final XC_MethodHook.MethodHookParam param) {
        final int color;
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{53, 20, 14, 14, 33, 3, 13, 12, 25, 59, 14, 21, 7, 26, 33, 5, 49, 12, 46, 16, 0, 0}), false)) {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
        } else {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{54, 20, 13, 14, 46, 51, 18, 6, 31, 32, 1, 11, 1, 22, 49, 29, 26, 0, 40, 42, 1, 10, 33, 7, 6, 17, 4, 33, 6, 1, 5, 27, 40, 6, 28}), UiTweaks.defaultSentinel);
        }
        final int pressedColor = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{47, 22, 12, 5, 29, 24, 4, 27, 31, 11, 10, 16, 18, 0, 43, 7, 13, 0, 42, 26, 17}), UiTweaks.defaultSentinel);
        if (!UiTweaks.isUnset(pressedColor)) {
            final Object container = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
            // b is false here, so the state list is set through one method only. Its fallback name
            // is used only when applyBackground's own toggle is off or the colour is the sentinel.
            applyBackground(XposedHelpers.getObjectField(XposedHelpers.getObjectField(container, a.BKsxszdHEb(new int[]{43, 35, 12, 7, 55, 1, 4, 48, 7, 61, 12, 0, 20})), a.BKsxszdHEb(new int[]{})),
                    pressedColor,
                    a.BKsxszdHEb(new int[]{}),
                    a.BKsxszdHEb(new int[]{}), false,
                    a.BKsxszdHEb(new int[]{}));
            if (!UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
                final Object view = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
                final String normalName = a.BKsxszdHEb(new int[]{47, 27, 7, 2, 29, 2, 14, 23, 2, 11, 27, 0, 18, 0, 45, 7, 9, 28, 25, 27, 12, 25, 47, 13, 13});
                final String pressedName = a.BKsxszdHEb(new int[]{47, 27, 7, 2, 29, 2, 14, 23, 2, 11, 27, 0, 18, 0, 45, 7, 9, 28, 25, 5, 17, 14, 49, 31, 4, 7});
                // Passing true makes applyBackground set the state list and then a transparent
                // drawable through a second method.
                applyBackground(view, pressedColor, normalName, pressedName, true, a.BKsxszdHEb(new int[]{47, 27, 7, 2, 29, 2, 14, 23, 2, 11, 27, 0, 18, 0, 45, 7, 9, 28}));
            }
        }
        // Runs when the boolean is off and at least one colour is set. For example, pressed unset
        // and normal set gives the stock pressed drawable plus a ColorDrawable for every other
        // state.
        if (!UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 8, 56, 13, 4, 20, 21, 40, 5, 49, 31, 39, 27, 6, 7, 29, 14, 20, 23, 31, 59, 6, 58, 18, 28, 33, 4, 11}), false) && (!UiTweaks.isUnset(pressedColor) || !UiTweaks.isUnset(color))) {
            final Object view = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
            // Both stock drawables are loaded before the checks below, so both names must resolve
            // even when only one of them ends up used.
            final Drawable pressedDrawable = UiTweaks.resParam.res.getDrawable(UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE));
            final XResources res = UiTweaks.resParam.res;
            final Drawable normalDrawable = res.getDrawable(res.getIdentifier(a.BKsxszdHEb(new int[]{47, 27, 7, 2, 29, 2, 14, 23, 2, 11, 10, 17, 8, 43, 39, 5, 11, 14, 52, 42, 13, 4, 48, 1, 0, 15}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE));
            final StateListDrawable stateListDrawable = new StateListDrawable();
            if (UiTweaks.isUnset(pressedColor)) {
                // The pressed entry must be added before the empty state set, because
                // StateListDrawable uses the first matching entry and int[0] matches every state.
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            } else {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
            }
            if (UiTweaks.isUnset(color)) {
                stateListDrawable.addState(new int[0], normalDrawable);
            } else {
                stateListDrawable.addState(new int[0], new ColorDrawable(color));
            }
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{stateListDrawable});
        }
    }

    /**
     * Writes a drawable straight into a field of the view instead of calling a setter. There are
     * three outcomes: transparent when a boolean is on, the stock drawable when the colour is
     * unset, or the colour itself.
     */
    static void applyCachedBackground(final XC_MethodHook.MethodHookParam param) {
        final Object view = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8, 36, 37, 7, 11, 3}));
        final int color;
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{53, 20, 14, 14, 33, 3, 13, 12, 25, 59, 14, 21, 7, 26, 33, 5, 49, 12, 46, 16, 0, 0}), false)) {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
        } else {
            color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{36, 26, 23, 31, 45, 1, 62, 1, 10, 38, 55, 7, 7, 23, 47, 14, 28, 0, 51, 27, 7, 52, 33, 3, 13, 12, 25}), UiTweaks.defaultSentinel);
        }
        // Only touch the drawable when the color changed since the last call
        if (color != UiTweaks.lastColor) {
            // This boolean wins over any colour. Because only the colour is compared with
            // lastColor, flipping this boolean alone does not cause a rewrite until the colour
            // also changes.
            if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
                XposedHelpers.setObjectField(view, a.BKsxszdHEb(new int[]{43, 54, 2, 25, 48, 5, 4, 17, 39, 53, 10, 0, 10, 54, 37, 10, 5, 8, 52, 26, 22, 5, 38}), new ColorDrawable(Color.TRANSPARENT));
            } else if (UiTweaks.isUnset(color)) {
                final int identifier = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{53, 1, 2, 31, 55, 31, 62, 1, 10, 38, 55, 6, 7, 6, 54, 0, 11, 29, 25, 25, 2, 9, 39, 0, 62, 1, 12}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
                XposedHelpers.setObjectField(view, a.BKsxszdHEb(new int[]{43, 54, 2, 25, 48, 5, 4, 17, 39, 53, 10, 0, 10, 54, 37, 10, 5, 8, 52, 26, 22, 5, 38}), UiTweaks.resParam.res.getDrawable(identifier));
            } else {
                XposedHelpers.setObjectField(view, a.BKsxszdHEb(new int[]{43, 54, 2, 25, 48, 5, 4, 17, 39, 53, 10, 0, 10, 54, 37, 10, 5, 8, 52, 26, 22, 5, 38}), new ColorDrawable(color));
            }
            // Updated after every branch, including the transparent one, so an identical colour on
            // the next call skips all work.
            UiTweaks.lastColor = color;
        }
    }

    /**
     * Expects the bar's drawable to be a LayerDrawable with a layer whose id is
     * android.R.id.progress. When enabled, that layer is tinted with SRC_ATOP, which keeps the
     * layer's own alpha but replaces its colour. When disabled after an earlier tint, the filter
     * is replaced instead.
     */
    static void tintProgressBar(final XC_MethodHook.MethodHookParam param) {
        final Object container = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
        final Object inner = XposedHelpers.getObjectField(container, a.BKsxszdHEb(new int[]{43, 35, 12, 7, 55, 1, 4, 48, 7, 61, 12, 0, 20}));
        final Object bar = XposedHelpers.getObjectField(inner, a.BKsxszdHEb(new int[]{43, 38, 6, 14, 41, 46, 0, 17}));
        final LayerDrawable layers = (LayerDrawable) XposedHelpers.callMethod(bar, a.BKsxszdHEb(new int[]{}));
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && !UiTweaks.isPrefUnset(a.BKsxszdHEb(new int[]{48, 26, 15, 30, 47, 9, 62, 16, 7, 61, 12, 0, 20, 43, 39, 6, 2, 0, 52}))) {
            // Recorded before tinting, so the reset branch below can run on later calls.
            UiTweaks.progressReset = true;
            final int color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{48, 26, 15, 30, 47, 9, 62, 16, 7, 61, 12, 0, 20, 43, 39, 6, 2, 0, 52}), UiTweaks.defaultSentinel);
            final Drawable progress = layers.findDrawableByLayerId(android.R.id.progress);
            progress.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            layers.setDrawableByLayerId(android.R.id.progress, progress);
            // The modified LayerDrawable is passed back to the bar so the new filter is picked up.
            XposedHelpers.callMethod(bar, a.BKsxszdHEb(new int[]{}), new Object[]{layers});
            return;
        }
        if (UiTweaks.progressReset) {
            final Drawable progress = layers.findDrawableByLayerId(android.R.id.progress);
            // With SRC_ATOP, a fully transparent source leaves destination pixels unchanged, so
            // this undoes the earlier tint visually.
            progress.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
            layers.setDrawableByLayerId(android.R.id.progress, progress);
            XposedHelpers.callMethod(bar, a.BKsxszdHEb(new int[]{}), new Object[]{layers});
        }
    }

    /**
     * Skipped entirely when both the boolean preference and a static boolean of the looked-up
     * class are true. Otherwise it tints the progress layer and swaps the toggle's check drawable
     * for a tinted one, or undoes both once a tint has been applied before.
     */
    static void tintToggleProgress(final XC_MethodHook.MethodHookParam param) {
        final Class<?> clazz = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 32, 54, 16, 17, 10, 54, 3, 19, 37, 14, 53, 28, 16, 20, 17}), UiTweaks.classLoader);
        if (!(UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{39, 17, 7, 52, 32, 30, 8, 4, 31, 60, 6, 0, 21, 7, 27, 29, 7, 3, 35}), false)
                && XposedHelpers.getStaticBooleanField(clazz, a.BKsxszdHEb(new int[]{})))) {
            final Object container = XposedHelpers.getObjectField(XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{})), a.BKsxszdHEb(new int[]{}));
            final Object bar = XposedHelpers.getObjectField(container, a.BKsxszdHEb(new int[]{43, 38, 6, 14, 41, 46, 0, 17}));
            final Object toggle = XposedHelpers.getObjectField(container, a.BKsxszdHEb(new int[]{}));
            final LayerDrawable layers = (LayerDrawable) XposedHelpers.callMethod(bar, a.BKsxszdHEb(new int[]{}));
            if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && !UiTweaks.isPrefUnset(a.BKsxszdHEb(new int[]{}))) {
                UiTweaks.progressTinted = true;
                final int color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
                final Drawable progress = layers.findDrawableByLayerId(android.R.id.progress);
                progress.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                layers.setDrawableByLayerId(android.R.id.progress, progress);
                XposedHelpers.callMethod(bar, a.BKsxszdHEb(new int[]{}), new Object[]{layers});
                // -1 is not the sentinel, so makeCheckDrawable takes its tinted branch and
                // recolours the checked bitmap with color.
                XposedHelpers.callMethod(toggle, a.BKsxszdHEb(new int[]{}), new Object[]{makeCheckDrawable(-1, color)});
            } else if (UiTweaks.progressTinted) {
                final Drawable progress = layers.findDrawableByLayerId(android.R.id.progress);
                progress.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
                layers.setDrawableByLayerId(android.R.id.progress, progress);
                XposedHelpers.callMethod(bar, a.BKsxszdHEb(new int[]{}), new Object[]{layers});
                // Passing the sentinel for both arguments makes makeCheckDrawable return the
                // untinted stock bitmaps.
                XposedHelpers.callMethod(toggle, a.BKsxszdHEb(new int[]{}), new Object[]{makeCheckDrawable(UiTweaks.defaultSentinel, UiTweaks.defaultSentinel)});
            }
        }
    }

    /**
     * Builds a two-state drawable from two stock bitmaps; both resources must be BitmapDrawables,
     * or the casts fail. Only checkedColor is used for tinting, while normalColor matters only in
     * the both-sentinel test.
     */
    private static StateListDrawable makeCheckDrawable(final int normalColor, final int checkedColor) {
        final XResources res = UiTweaks.resParam.res;
        final String checkedName = a.BKsxszdHEb(new int[]{47, 22, 60, 9, 48, 5, 6, 11, 31, 58, 13, 22, 21, 43, 37, 28, 26, 0, 25, 22, 11, 14, 33, 7, 62, 12, 5});
        final Bitmap checkedBitmap = ((BitmapDrawable) res.getDrawable(res.getIdentifier(checkedName, a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE))).getBitmap();
        final String uncheckedName = a.BKsxszdHEb(new int[]{47, 22, 60, 9, 48, 5, 6, 11, 31, 58, 13, 22, 21, 43, 37, 28, 26, 0, 25, 22, 11, 14, 33, 7, 62, 12, 13, 50});
        final Bitmap uncheckedBitmap = ((BitmapDrawable) res.getDrawable(res.getIdentifier(uncheckedName, a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE))).getBitmap();
        final StateListDrawable stateListDrawable = new StateListDrawable();
        // A negative state id means the state must be absent, so this entry covers the unchecked
        // case and is added first.
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, new BitmapDrawable(UiTweaks.resParam.res, uncheckedBitmap));
        if (normalColor == UiTweaks.defaultSentinel && checkedColor == UiTweaks.defaultSentinel) {
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, new BitmapDrawable(UiTweaks.resParam.res, checkedBitmap));
        } else {
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, new BitmapDrawable(UiTweaks.resParam.res, tintBitmap(checkedBitmap, checkedColor)));
        }
        return stateListDrawable;
    }

    /**
     * Applies a state list that shows the stored colour only while pressed and is transparent
     * otherwise. When the toggle is off or the colour is unset, the stock row drawable is
     * restored, which does nothing while rowResId is 0.
     */
    static void applyRowPressedColor(final XC_MethodHook.MethodHookParam param) {
        final Object view = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43, 49, 2, 31, 39, 56, 8, 14, 14, 2, 1, 0, 17}));
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && !UiTweaks.isPrefUnset(a.BKsxszdHEb(new int[]{37, 25, 12, 8, 41, 51, 17, 17, 14, 39, 27, 0, 2, 43, 39, 6, 2, 0, 52}))) {
            if (UiTweaks.rowResId == 0) {
                UiTweaks.rowResId = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{47, 27, 7, 2, 29, 2, 14, 23, 2, 11, 12, 4, 18, 17, 48, 0, 3, 10, 25, 23, 4}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
            }
            final int color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{37, 25, 12, 8, 41, 51, 17, 17, 14, 39, 27, 0, 2, 43, 39, 6, 2, 0, 52}), 0);
            final String methodName = a.BKsxszdHEb(new int[]{});
            final StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
            stateListDrawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
            XposedHelpers.callMethod(view, methodName, new Object[]{stateListDrawable});
            return;
        }
        setBackgroundById(view, UiTweaks.rowResId);
    }

    /**
     * Replaces a value on the view with the stored colour while the option is on, and restores the
     * captured value when it is turned off. If the option was never on, nothing is captured and
     * the disabled path does nothing.
     */
    static void applyValueColor(final XC_MethodHook.MethodHookParam param) {
        final Object view = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && !UiTweaks.isPrefUnset(a.BKsxszdHEb(new int[]{}))) {
            // Remember the original value once so it can be restored later
            if (UiTweaks.originalValue == UiTweaks.defaultSentinel) {
                UiTweaks.originalValue = (Integer) XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{33, 16, 23, 40, 55, 30, 19, 6, 5, 32, 60, 0, 30, 0, 7, 6, 2, 0, 52}));
            }
            final int color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel);
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{color});
        } else if (UiTweaks.originalValue != UiTweaks.defaultSentinel) {
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{UiTweaks.originalValue});
        }
    }

    /**
     * Colours two TextViews with one stored colour, capturing the first view's colour once as the
     * restore value. A 0 identifier skips everything. On restore, both views get that captured
     * colour, even if the second started out different.
     */
    static void applyTextColor(final XC_MethodHook.MethodHookParam param) {
        final int identifier = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 0, 45, 29, 2, 10}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
        if (identifier != 0) {
            final TextView view = (TextView) XposedHelpers.callMethod(XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{})), a.BKsxszdHEb(new int[]{}), new Object[]{identifier});
            final TextView otherView = (TextView) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
            final int color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 0, 45, 29, 2, 10, 25, 22, 12, 7, 45, 30}), UiTweaks.defaultSentinel);
            if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && !UiTweaks.isUnset(color)) {
                if (UiTweaks.originalTextColor == UiTweaks.defaultSentinel) {
                    UiTweaks.originalTextColor = view.getCurrentTextColor();
                }
                view.setTextColor(color);
                otherView.setTextColor(color);
            } else if (UiTweaks.originalTextColor != UiTweaks.defaultSentinel) {
                view.setTextColor(UiTweaks.originalTextColor);
                otherView.setTextColor(UiTweaks.originalTextColor);
            }
        }
    }

    /**
     * Sets both divider objects to the pressed colour key while the toggle is on and that key is
     * set. After at least one such call, a disabled call sets them to 0, a fully transparent
     * colour int, rather than to any earlier colour.
     */
    static void applyDividerColor(final XC_MethodHook.MethodHookParam param) {
        final Object container = XposedHelpers.getObjectField(XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{})), a.BKsxszdHEb(new int[]{}));
        if (container != null) {
            final Object first = XposedHelpers.getObjectField(container, a.BKsxszdHEb(new int[]{43, 57, 6, 13, 54, 58, 8, 16, 2, 54, 4, 0, 39, 6, 54, 6, 25, 57, 47, 16, 20}));
            final Object second = XposedHelpers.getObjectField(container, a.BKsxszdHEb(new int[]{}));
            if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{55, 0, 10, 8, 41, 31, 4, 23, 31, 61, 6, 2, 21, 43, 48, 30, 11, 14, 45, 6, 60, 14, 44, 13, 3, 15, 14}), false)
                    && !UiTweaks.isPrefUnset(a.BKsxszdHEb(new int[]{47, 22, 12, 5, 29, 24, 4, 27, 31, 11, 10, 16, 18, 0, 43, 7, 13, 0, 42, 26, 17}))) {
                // Only flips the flag; the colour is written below on every enabled call.
                if (!UiTweaks.dividerHooked) {
                    UiTweaks.dividerHooked = true;
                }
                final int color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{47, 22, 12, 5, 29, 24, 4, 27, 31, 11, 10, 16, 18, 0, 43, 7, 13, 0, 42, 26, 17}), UiTweaks.defaultSentinel);
                XposedHelpers.callMethod(first, a.BKsxszdHEb(new int[]{53, 16, 23, 40, 45, 0, 14, 17, 45, 61, 4, 17, 3, 6}), new Object[]{color});
                XposedHelpers.callMethod(second, a.BKsxszdHEb(new int[]{53, 16, 23, 40, 45, 0, 14, 17, 45, 61, 4, 17, 3, 6}), new Object[]{color});
                return;
            }
            if (UiTweaks.dividerHooked) {
                XposedHelpers.callMethod(first, a.BKsxszdHEb(new int[]{53, 16, 23, 40, 45, 0, 14, 17, 45, 61, 4, 17, 3, 6}), new Object[]{0});
                XposedHelpers.callMethod(second, a.BKsxszdHEb(new int[]{53, 16, 23, 40, 45, 0, 14, 17, 45, 61, 4, 17, 3, 6}), new Object[]{0});
            }
        }
    }

    /**
     * When either boolean is on, writes true into a named field of the inner object and records
     * flagHooked. When both are off, a field is written only if flagHooked was set earlier.
     */
    static void setFlagField(final XC_MethodHook.MethodHookParam param) {
        final Object container = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
        final Object target = XposedHelpers.getObjectField(container, a.BKsxszdHEb(new int[]{43, 35, 12, 7, 55, 1, 4, 48, 7, 61, 12, 0, 20}));
        if (!UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)
                && !UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{50, 26, 12, 12, 46, 9, 62, 16, 7, 61, 12, 0, 20, 7, 27, 5, 1, 1, 33, 42, 16, 14, 54, 24, 8, 13, 12, 39}), false)) {
            if (UiTweaks.flagHooked) {
                XposedHelpers.setBooleanField(target, a.BKsxszdHEb(new int[]{}), true);
            }
            return;
        }
        XposedHelpers.setBooleanField(target, a.BKsxszdHEb(new int[]{43, 35, 10, 24, 43, 14, 8, 15, 2, 32, 17, 42, 0, 18, 20, 12, 0, 11, 47, 27, 4}), true);
        UiTweaks.flagHooked = true;
    }

    /**
     * Same structure as setFlagField, for a different object and its own pair of booleans. The
     * visibilityHooked flag decides whether the disabled path writes.
     */
    static void setVisibilityField(final XC_MethodHook.MethodHookParam param) {
        final Object target = XposedHelpers.getObjectField(XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{})), a.BKsxszdHEb(new int[]{}));
        if (!UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 14, 19, 10, 12, 32, 0, 11, 3, 7, 55, 26, 2, 6, 34, 16, 17}), false)
                && !UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{50, 26, 12, 12, 46, 9, 62, 16, 7, 61, 12, 0, 20, 7, 27, 5, 1, 1, 33, 42, 16, 14, 54, 24, 8, 13, 12, 39}), false)) {
            if (UiTweaks.visibilityHooked) {
                XposedHelpers.setBooleanField(target, a.BKsxszdHEb(new int[]{}), true);
            }
            return;
        }
        XposedHelpers.setBooleanField(target, a.BKsxszdHEb(new int[]{43, 35, 10, 24, 43, 14, 8, 15, 2, 32, 17, 42, 0, 18, 20, 12, 0, 11, 47, 27, 4}), true);
        UiTweaks.visibilityHooked = true;
    }

    /**
     * The view is visible only when the preference is off and hidden is false; any other
     * combination, for example preference off with hidden true, gives GONE.
     */
    static void updateVisibility(final XC_MethodHook.MethodHookParam param, final boolean hidden) {
        final View view = (View) XposedHelpers.getObjectField(XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{})), a.BKsxszdHEb(new int[]{}));
        if (!UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 29, 20, 10, 8, 63, 27, 0, 18, 0, 45, 7, 9, 28}), false) && !hidden) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps a stock view for an added icon. The view found by id is hidden (8, GONE) when showIcon
     * is true and shown (0, VISIBLE) otherwise. A tagged ImageView is created once and then only
     * has its visibility updated, and it is visible only when showIcon and the source's enabled
     * state are both true.
     */
    static void updateExtraIcon(final XC_MethodHook.MethodHookParam param) {
        final boolean showIcon = UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{52, 16, 14, 4, 52, 9, 62, 13, 4, 32, 1, 3, 15, 23, 37, 29, 7, 0, 40, 42, 1, 10, 48}), false);
        final int identifier = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{53, 16, 23, 31, 43, 2, 6, 60, 7, 53, 17, 10, 19, 0, 27, 7, 1, 29, 43, 20, 15}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
        final Object container = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
        XposedHelpers.callMethod(XposedHelpers.callMethod(container, a.BKsxszdHEb(new int[]{}), new Object[]{identifier}), a.BKsxszdHEb(new int[]{}), new Object[]{showIcon ? 8 : 0});
        final Object source = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8, 48, 37, 29, 15}));
        final boolean enabled;
        // A null source counts as disabled, which keeps the icon hidden whatever showIcon says.
        if (source != null) {
            enabled = (Boolean) XposedHelpers.callMethod(source, a.BKsxszdHEb(new int[]{46, 20, 16, 40, 46, 9, 0, 17, 10, 54, 4, 0, 47, 0, 33, 4, 29}));
        } else {
            enabled = false;
        }
        final Context context = (Context) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
        final int layoutId = UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
        final LinearLayout layout = (LinearLayout) XposedHelpers.callMethod(container, a.BKsxszdHEb(new int[]{}), new Object[]{layoutId});
        final ImageView view = (ImageView) layout.findViewWithTag(a.BKsxszdHEb(new int[]{7, 26, 16, 27, 29, 47, 13, 6, 10, 38, 42, 16, 18, 0, 43, 7}));
        // The tag lookup makes creation idempotent: once the icon exists, later calls take the
        // else branch. With showIcon false and no icon, nothing is created.
        if (view == null && showIcon) {
            final ImageView icon = new ImageView(context);
            final XResources res = UiTweaks.resParam.res;
            final int size = res.getDimensionPixelOffset(res.getIdentifier(a.BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 4, 37, 7, 11, 3, 25, 29, 6, 10, 38, 9, 19, 60, 3, 49, 1, 2, 14, 0}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE));
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            icon.setScaleType(ImageView.ScaleType.CENTER);
            icon.setLayoutParams(params);
            icon.setImageResource(UiTweaks.resParam.res.getIdentifier(a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE));
            icon.setTag(a.BKsxszdHEb(new int[]{7, 26, 16, 27, 29, 47, 13, 6, 10, 38, 42, 16, 18, 0, 43, 7}));
            icon.setVisibility(!(enabled & showIcon) ? View.GONE : View.VISIBLE);
            icon.setEnabled(true);
            icon.setClickable(true);
            // The icon reuses a click listener taken from a field of the hooked object, so clicks
            // go to that object's handler.
            icon.setOnClickListener((View.OnClickListener) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{})));
            // Inserts before the last two children; for example, with five children the icon goes
            // to index 3.
            layout.addView(icon, layout.getChildCount() - 2);
        } else if (view != null) {
            view.setVisibility(!(enabled & showIcon) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds a pressed/normal state list from two named bitmaps. The pressed bitmap is tinted when
     * the toggle is on and color is not the sentinel. When tinting is off and fallbackName is
     * given, a resource id is applied instead and the method returns early. Both bitmaps are
     * loaded first, so both names must resolve to BitmapDrawables on every path.
     */
    static void applyBackground(final Object view, final int color, final String normalName, final String pressedName, final boolean b, final String fallbackName) {
        final Bitmap pressedBitmap = ((BitmapDrawable) UiTweaks.resParam.res.getDrawable(UiTweaks.resParam.res.getIdentifier(pressedName, a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE))).getBitmap();
        final Bitmap normalBitmap = ((BitmapDrawable) UiTweaks.resParam.res.getDrawable(UiTweaks.resParam.res.getIdentifier(normalName, a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE))).getBitmap();
        final StateListDrawable stateListDrawable = new StateListDrawable();
        // Only the pressed bitmap is recoloured; the normal state always uses the original bitmap.
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false) && color != UiTweaks.defaultSentinel) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(UiTweaks.resParam.res, tintBitmap(pressedBitmap, color)));
            stateListDrawable.addState(new int[0], new BitmapDrawable(UiTweaks.resParam.res, normalBitmap));
        } else {
            if (fallbackName != null) {
                final int identifier = UiTweaks.resParam.res.getIdentifier(fallbackName, a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
                XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{identifier});
                return;
            }
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(UiTweaks.resParam.res, pressedBitmap));
            stateListDrawable.addState(new int[0], new BitmapDrawable(UiTweaks.resParam.res, normalBitmap));
        }
        // b selects two setter calls, the state list and then a transparent drawable, instead of
        // one.
        if (b) {
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{stateListDrawable});
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{new ColorDrawable(Color.TRANSPARENT)});
        } else {
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{stateListDrawable});
        }
    }

    /**
     * A null view or an unresolved id of 0 turns this into a no-op, which is how the restore paths
     * behave before an id has been cached.
     */
    private static void setBackgroundById(final Object view, final int resId) {
        if (view != null && resId != 0) {
            XposedHelpers.callMethod(view, a.BKsxszdHEb(new int[]{}), new Object[]{resId});
        }
    }

    /**
     * Recolors the pixels of the bitmap that are close to the stock accent color,
     * shifting their hue, saturation and value towards the given color.
     */
    public static Bitmap tintBitmap(final Bitmap bitmap, final int color) {
        // Works on a copy of the pixels and returns a new bitmap with the same size and config,
        // leaving the input bitmap unmodified.
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        final Bitmap tinted = Bitmap.createBitmap(width, height, bitmap.getConfig());
        final int alpha = Color.alpha(color);
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        // Each channel window spans 180 either side of the reference colour's channel, clamped to
        // 0..255. For example, a channel of 200 gives 20..255, and one of 50 gives 0..230.
        final int minRed = (int) Math.max(Color.red(-14820392) - 180.0f, 0.0f);
        final int maxRed = (int) Math.min(Color.red(-14820392) + 180.0f, 255.0f);
        final int minGreen = (int) Math.max(Color.green(-14820392) - 180.0f, 0.0f);
        final int maxGreen = (int) Math.min(Color.green(-14820392) + 180.0f, 255.0f);
        final int minBlue = (int) Math.max(Color.blue(-14820392) - 180.0f, 0.0f);
        final int maxBlue = (int) Math.min(Color.blue(-14820392) + 180.0f, 255.0f);
        final float[] accentHsv = new float[3];
        // The accent's HSV is taken from these fixed RGB values, independently of the reference
        // colour used for the windows.
        Color.RGBToHSV(29, 219, 216, accentHsv);
        final float[] targetHsv = new float[3];
        Color.RGBToHSV(red, green, blue, targetHsv);
        // Subtracting these shifts from a pixel moves it by the target-minus-accent difference.
        // With an accent hue of 180 and a target hue of 30 the shift is 150, so a pixel at hue 175
        // becomes (175 - 150 + 360) % 360 = 25.
        final float hueShift = accentHsv[0] - targetHsv[0];
        final float saturationShift = accentHsv[1] - targetHsv[1];
        final float valueShift = accentHsv[2] - targetHsv[2];
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                final int index = i * width + j;
                final int pixel = pixels[index];
                Color.alpha(pixel);
                final int pixelRed = Color.red(pixel);
                final int pixelGreen = Color.green(pixel);
                final int pixelBlue = Color.blue(pixel);
                final float[] pixelHsv = new float[3];
                Color.RGBToHSV(pixelRed, pixelGreen, pixelBlue, pixelHsv);
                // An exact match with the reference colour is replaced outright by the target
                // colour. Both recolouring branches use the target's alpha rather than the pixel's
                // own.
                if (pixelRed == Color.red(-14820392) && pixelGreen == Color.green(-14820392) && pixelBlue == Color.blue(-14820392)) {
                    pixels[index] = Color.argb(alpha, red, green, blue);
                } else if (pixelRed >= minRed && pixelRed <= maxRed && pixelGreen >= minGreen && pixelGreen <= maxGreen && pixelBlue >= minBlue && pixelBlue <= maxBlue) {
                    pixels[index] = Color.HSVToColor(alpha, new float[] { (pixelHsv[0] - hueShift + 360f) % 360f, pixelHsv[1] - saturationShift, pixelHsv[2] - valueShift });
                }
            }
        }
        // Writes the edited array into the new bitmap using the same stride as the read.
        tinted.setPixels(pixels, 0, width, 0, 0, width, height);
        return tinted;
    }

    /**
     * A missing key returns the sentinel default, so it counts as unset; a stored value equal to
     * the sentinel counts as unset too.
     */
    static boolean isPrefUnset(final String key) {
        return UiTweaks.prefs.getInt(key, UiTweaks.defaultSentinel) == UiTweaks.defaultSentinel;
    }

    /**
     * Plain comparison with the sentinel, used for colours that were already read with the
     * sentinel as the default.
     */
    static boolean isUnset(final int color) {
        return color == UiTweaks.defaultSentinel;
    }

}
