/*
 * Reads the module's preferences once and, for each tweak switched on, installs system-wide
 * resource replacements or Xposed method hooks. applyPreferences is the single entry point: it
 * stores the preferences in a static field, then walks a fixed series of boolean switches in
 * order, and each switch calls XResources.setSystemWideReplacement or one of the private hook
 * installers. Several installers read further int settings through the stored prefs field, so
 * applyPreferences must run before any of them. Int settings left at the unsetValue marker are
 * skipped, so only values the user actually chose replace the defaults.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.content.Intent;
import android.content.res.XResources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.EdgeEffect;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Holds only static state; every hook installed here lives for the rest of the process.
 */
public final class SystemUiHooks {

	static int unsetValue = -69905; // Marks an int preference that was never set
    /**
     * Set by applyPreferences and read later by hookCustomViewValues and hookEdgeEffect, which
     * take no parameters of their own.
     */
    static XSharedPreferences prefs;
    /**
     * One shared replacement instance, reused for both hooks installed by hookBooleanMethods.
     */
    private static XC_MethodReplacement passthroughReplacement = new PassthroughReplacement();
	
	/**
	 * Blocks run top to bottom. Only hookSuperclassMethods is wrapped in a try, so an exception
	 * thrown in any other block, such as a class or method that is not found, leaves
	 * applyPreferences and skips every block after it.
	 */
	public static void applyPreferences(XSharedPreferences prefs) {
        // Must come first, because the installers called further down read settings through this
        // static field.
        SystemUiHooks.prefs = prefs;

		// Each setSystemWideReplacement call takes a package, a resource type and a resource name,
		// followed by the replacement value, and applies in every app.
		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {
            XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                    BKsxszdHEb(new int[]{}),
                    BKsxszdHEb(new int[]{37, 26, 13, 13, 43, 11, 62, 22, 5, 36, 4, 16, 1, 32, 49, 27, 0, 28, 9, 27, 48, 8, 48, 9, 4, 13}), false);
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {
            XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                    BKsxszdHEb(new int[]{}),
                    BKsxszdHEb(new int[]{}), false);
            // returnConstant replaces the method body, so the original never runs and every caller
            // gets false.
            XposedHelpers.findAndHookMethod(ViewConfiguration.class, BKsxszdHEb(new int[]{}),
                    XC_MethodReplacement.returnConstant(false));
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{39, 25, 15, 25, 45, 24, 0, 23, 2, 59, 6, 22, 57, 17, 42, 8, 12, 3, 35, 17}), false)) {
            XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                    BKsxszdHEb(new int[]{}),
                    BKsxszdHEb(new int[]{}), true);
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 2, 57, 13, 58, 21, 3, 45, 29, 13, 7, 35, 7}), false)) {
            XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                    BKsxszdHEb(new int[]{}),
                    BKsxszdHEb(new int[]{}), false);
		}

		// This switch defaults to true, so the three colors below are checked even when the key
		// was never stored.
		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), true)) {
			int barBackground = prefs.getInt(BKsxszdHEb(new int[]{}), unsetValue);
            int workflowBar = prefs.getInt(BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 6, 43, 30, 49, 31, 52, 16, 16, 24, 39, 8, 62, 0, 4, 56, 7, 23}), unsetValue);
            int navigationToolbar = prefs.getInt(BKsxszdHEb(new int[]{}), unsetValue);

            // Each color is applied on its own, so setting only one of the three changes only that
            // one's resources.
            if (barBackground != unsetValue) {
                // The same barBackground value goes to two resources, and each gets its own
                // ColorDrawableLoader instance.
                XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 22, 35, 54, 0, 0, 52, 24, 2, 7}), new ColorDrawableLoader(barBackground));
                XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 22, 35, 54, 2, 0, 49, 42, 13, 4, 48, 1, 0, 15}), new ColorDrawableLoader(barBackground));
            }
			
			if (workflowBar != unsetValue) {
                XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 22, 35, 54, 0, 0, 52, 24, 2, 7, 29, 28, 19, 6, 24, 39, 13, 1}),
                        new ColorDrawableLoader(workflowBar));
                XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 22, 35, 54, 2, 0, 49, 42, 19, 25, 39, 31, 18, 6, 15}),
                        new ColorDrawableLoader(workflowBar));
            }

            // Unlike the two colors above, this one replaces a single resource.
            if (navigationToolbar != unsetValue) {
                XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 0, 33, 4, 30, 3, 39, 1, 6, 52, 43, 15, 14, 13, 52, 54, 15}),
                        new ColorDrawableLoader(navigationToolbar));
            }
        }

		if (prefs.getBoolean(BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 3, 49, 9, 1, 22, 28, 43, 7, 11, 48, 48, 26, 15, 30, 47, 9, 62, 7, 4, 35, 6}), false)) {
            // The replacement value here is the plain integer 30 instead of a boolean or a loader.
            XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 2, 58, 28, 0, 20, 26, 37, 5}),
                    BKsxszdHEb(new int[]{}),
                    BKsxszdHEb(new int[]{37, 26, 13, 13, 43, 11, 62, 16, 10, 50, 13, 58, 11, 17, 32, 0, 15, 48, 48, 26, 15, 30, 47, 9, 62, 10, 5, 48, 13, 29}), 30);
        }

		// Both switches must be on. The first defaults to true and the second to false, so the
		// second alone decides when neither is stored.
		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), true) && prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {

            // 48 is both the default and the "no change" value: a stored 56 becomes
            // DimensionReplacement(56, dip), while a stored 48 installs nothing.
            int firstDimenDp = prefs.getInt(BKsxszdHEb(new int[]{}), 48);
            int secondDimenDp = prefs.getInt(BKsxszdHEb(new int[]{40, 20, 21, 9, 35, 30, 62, 11, 14, 61, 15, 13, 18, 43, 40, 8, 0, 11}), 48);

            if (firstDimenDp != 48) {
                XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        new XResources.DimensionReplacement(firstDimenDp, TypedValue.COMPLEX_UNIT_DIP));
            }

            if (secondDimenDp != 48) {
                XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        new XResources.DimensionReplacement(secondDimenDp, TypedValue.COMPLEX_UNIT_DIP));
            }
        }

		if (prefs.getBoolean(BKsxszdHEb(new int[]{35, 13, 19, 10, 44, 8, 62, 21, 4, 56, 29, 8, 3, 43, 52, 8, 0, 10, 42}), false)) {
			// The same int array is used in hookCustomViewValues and hookConstructorAndMethod, so
			// all of them look up the same class.
			final Class<?> CustomViewClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 29, 61, 13, 18, 85, 34, 43, 5, 27, 2, 35, 37, 2, 5, 39, 0, 36, 27}), null);
            // findAndHookMethod matches the exact parameter list (int, int). A class without such
            // a method makes XposedHelpers throw, which ends applyPreferences here.
            XposedHelpers.findAndHookMethod(CustomViewClass, BKsxszdHEb(new int[]{41, 27, 48, 3, 45, 27, 55, 12, 7, 33, 5, 0, 37, 28, 37, 7, 9, 10, 34}),
                    int.class, int.class, new StringSetBlockHook());
		}
		
		if (prefs.getBoolean(BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 9, 33, 28, 17, 9, 26, 27, 6, 24, 10, 52, 19, 15, 4, 53}), false)) {
            hookReturnFalse();
		}
		
		if (prefs.getBoolean(BKsxszdHEb(new int[]{43, 0, 23, 14, 29, 13, 5, 9, 30, 39, 28, 58, 16, 27, 40, 28, 3, 10, 25, 6, 12, 30, 44, 8, 18}), false)) {
			final Class<?> CustomViewClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 29, 61, 13, 18, 85, 34, 43, 5, 27, 2, 35, 37, 2, 5, 39, 0, 36, 27}), null);
            // DO_NOTHING replaces the method so its body never runs.
            XposedHelpers.findAndHookMethod(CustomViewClass, BKsxszdHEb(new int[]{}), int.class, int.class, XC_MethodReplacement.DO_NOTHING);
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {
            hookBooleanParameter();
		}
		
		if (prefs.getBoolean(BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 13, 33, 4, 9, 21, 23, 54, 12, 11, 1, 25, 30, 6, 18, 32, 3, 0, 17, 15, 11, 1, 11, 10, 21, 42, 13, 29, 12, 39, 5, 6}), false)) {
            hookReturnFalseSecondary();
		}
		
		// This switch defaults to true. Both installers still read their own int settings and may
		// install nothing if those are unset.
		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), true)) {
            hookCustomViewValues();
			hookEdgeEffect();
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 27, 59, 31, 0, 20, 25, 33, 7, 27, 48, 47, 19, 15, 4, 33, 7, 4, 7}), false)) {
			// Reflection in hookSuperclassMethods can throw checked exceptions, so they are caught
			// and logged with toString here, and the remaining blocks still run.
			try {
                hookSuperclassMethods();
			} catch (Throwable e) {
				XposedBridge.log(e.toString());
			}
		}
		
		if (prefs.getBoolean(BKsxszdHEb(new int[]{42, 28, 13, 0, 29, 30, 8, 13, 12, 49, 26, 58, 7, 26, 32, 54, 0, 0, 50, 28, 5, 2, 33, 13, 21, 10, 4, 58, 55, 19, 9, 24, 49, 4, 11}), false)) {
            hookConstructorAndMethod();
		}
		
		if (prefs.getBoolean(BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 13, 8, 17, 27, 56, 9, 11, 3, 43, 32, 0, 15, 3, 41, 18}), false)) {
            hookBooleanMethods();
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 0, 4, 57, 24, 9, 3, 0, 33, 54, 15, 12, 50, 28, 12, 5, 29, 8, 8, 2, 7, 59, 15, 58, 11, 27, 32}), false)) {
            hookAdapterViews();
		}
	}
	
	/**
	 * Installs two hooks, each taking one boolean parameter and both using the shared
	 * passthroughReplacement.
	 */
	private static void hookBooleanMethods() {
        XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 46, 2, 0, 36, 20, 15, 42, 33, 24, 8, 12, 5, 39}),
                null, BKsxszdHEb(new int[]{}),
                boolean.class, passthroughReplacement);

        XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 46, 2, 0, 36, 20, 15, 42, 33, 24, 8, 12, 5, 39}),
                null, BKsxszdHEb(new int[]{}),
                boolean.class, passthroughReplacement);
	}
	
	/**
	 * Forces the looked-up method to return false on every call, without running the original.
	 */
	private static void hookReturnFalse() {
		  final Class<?> CompatibilityClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{}), null);
          XposedHelpers.findAndHookMethod(CompatibilityClass, BKsxszdHEb(new int[]{}),
                  XC_MethodReplacement.returnConstant(false));
	}
	
	/**
	 * The class lookup runs before any setting is checked, so a missing class throws even when all
	 * four values are unset.
	 */
	private static void hookCustomViewValues() {
		final Class<?> CustomViewClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 29, 61, 13, 18, 85, 34, 43, 5, 27, 2, 35, 37, 2, 5, 39, 0, 36, 27}), null);
		int aboveHeight = prefs.getInt(BKsxszdHEb(new int[]{}), unsetValue);
        int progressColor = prefs.getInt(BKsxszdHEb(new int[]{48, 26, 15, 30, 47, 9, 62, 19, 10, 58, 13, 9, 57, 7, 40, 0, 10, 10, 52, 42, 0, 4, 46, 3, 19}), unsetValue);
		int iconColor = prefs.getInt(BKsxszdHEb(new int[]{48, 26, 15, 30, 47, 9, 62, 19, 10, 58, 13, 9, 57, 29, 39, 6, 0, 48, 37, 26, 15, 4, 48}), unsetValue);
		int textColor = prefs.getInt(BKsxszdHEb(new int[]{48, 26, 15, 30, 47, 9, 62, 19, 10, 58, 13, 9, 57, 16, 33, 26, 13, 29, 47, 5, 23, 2, 45, 2, 62, 0, 4, 56, 7, 23}), unsetValue);
		// Nothing is installed unless at least one of the four values was stored.
		if (aboveHeight != unsetValue || progressColor != unsetValue || iconColor != unsetValue || textColor != unsetValue) {
			if (aboveHeight != unsetValue) {
                XResources.setSystemWideReplacement(BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        BKsxszdHEb(new int[]{}),
                        new ResourceDimensionReplacement(aboveHeight));
			}
			// iconColor is used twice: once in this hook on every constructor and once in the
			// ColorApplyHook below.
			if (iconColor != unsetValue) {
                XposedBridge.hookAllConstructors(CustomViewClass, new ConstructorValueHook(iconColor));
			}
            // This hook is installed whenever any of the four values is set, even if only
            // aboveHeight is. The ColorApplyHook then receives unsetValue for each color the user
            // left unset.
            XposedHelpers.findAndHookMethod(CustomViewClass, BKsxszdHEb(new int[]{}),
                    new ColorApplyHook(progressColor, textColor, iconColor));
		}
	}

	/**
	 * Installs two hooks: every constructor of one class gets an ArrayPatchHook, and a method of
	 * the shared class looked up in applyPreferences gets a HideChildViewHook.
	 */
	private static void hookConstructorAndMethod() {
        final Class<?> FragmentClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{}), null);
		XposedBridge.hookAllConstructors(FragmentClass, new ArrayPatchHook());
		
		final Class<?> ChildClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 29, 61, 13, 18, 85, 34, 43, 5, 27, 2, 35, 37, 2, 5, 39, 0, 36, 27}), null);

        XposedHelpers.findAndHookMethod(ChildClass, BKsxszdHEb(new int[]{}),
                new HideChildViewHook());
	}
	
	/**
	 * Finds a class with a null class loader and replaces one of its no-argument methods with a
	 * constant false.
	 */
	private static void hookReturnFalseSecondary() {
		final Class<?> AppClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 2, 58, 24, 16, 18, 25, 33, 29, 6, 0, 34, 6, 6, 25, 52, 5, 2, 6, 82, 29, 6, 21, 19, 0, 9, 12, 26, 7, 41, 17, 48, 14, 48, 26, 8, 0, 14}), null);

        XposedHelpers.findAndHookMethod(AppClass, BKsxszdHEb(new int[]{41, 27, 38, 29, 35, 0, 20, 2, 31, 49, 46, 16, 10, 24, 55, 10, 28, 10, 35, 27, 46, 4, 38, 9}),
                XC_MethodReplacement.returnConstant(false));
	}

	/**
	 * Hooks a method taking one boolean on the looked-up class with an ArrayValueHook.
	 */
	private static void hookBooleanParameter() {
		final Class<?> ViewRootImplClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{}), null);
        XposedHelpers.findAndHookMethod(ViewRootImplClass, BKsxszdHEb(new int[]{}), boolean.class,
                new ArrayValueHook());
	}
	
	private static void hookEdgeEffect() {

		// The two values are passed to TintFilterHook in reverse order of reading: arrowColor
		// first, then color.
		int color = prefs.getInt(BKsxszdHEb(new int[]{42, 28, 16, 31, 29, 24, 9, 6, 6, 49, 55, 0, 2, 19, 33}), unsetValue);
        int arrowColor = prefs.getInt(BKsxszdHEb(new int[]{}), unsetValue);

		// Every EdgeEffect constructor is hooked if either value is set, and the unset one reaches
		// the hook as unsetValue.
		if (color != unsetValue || arrowColor != unsetValue) {
            XposedBridge.hookAllConstructors(EdgeEffect.class, new TintFilterHook(arrowColor, color));
		}
		
	}
	
	/**
	 * Declared to throw so that reflection failures reach the try in applyPreferences instead of
	 * being handled here.
	 */
	private static void hookSuperclassMethods() throws Throwable {
		final Class<?> WorkflowClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 57, 6, 0, 40, 16, 52, 2, 44, 8, 14, 20, 38, 53, 6, 4, 1, 17, 54, 44, 22}), null);
        XposedHelpers.findAndHookMethod(WorkflowClass, BKsxszdHEb(new int[]{53, 29, 12, 28, 16, 9, 18, 23, 10, 38, 28, 36, 5, 0, 45, 6, 0, 43, 47, 20, 15, 4, 37}),
                new SkipResultHook());
		
		// getSuperclass returns only the direct parent, and getDeclaredMethod finds only methods
		// declared on that class itself, not inherited ones.
		Class<?> SettingsClassSuper = WorkflowClass.getSuperclass();
		Method readPersistedData = SettingsClassSuper.getDeclaredMethod(BKsxszdHEb(new int[]{53, 16, 13, 15, 1, 0, 14, 16, 14, 7, 17, 22, 18, 17, 41, 62, 7, 1, 34, 26, 20, 24}), String.class);
		// setAccessible allows the reflective handle to reach a method that may be private or
		// protected before it is hooked.
		readPersistedData.setAccessible(true);
        XposedBridge.hookMethod(readPersistedData, new SkipMethodHook());
		
		// Looked up with no parameter types, so only a no-argument overload with this name
		// matches.
		Method setupCheckboxes = SettingsClassSuper.getDeclaredMethod(BKsxszdHEb(new int[]{53, 29, 12, 28, 5, 0, 14, 1, 10, 56, 41, 6, 18, 29, 43, 7, 29, 43, 47, 20, 15, 4, 37}));
		setupCheckboxes.setAccessible(true);
        XposedBridge.hookMethod(setupCheckboxes, new LockedWarningToastHook());
	}
	
	/**
	 * Each hook names the full parameter list, so both methods must match these types exactly or
	 * XposedHelpers throws.
	 */
	private static void hookAdapterViews() {

        	XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{}),
                    null, BKsxszdHEb(new int[]{}),
                    AdapterView.class, View.class, int.class, long.class,
                    new CheckBoxStateHook());

        	XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{}),
                null,
                BKsxszdHEb(new int[]{}),
                Bundle.class, Intent.class, CharSequence.class, Intent[].class, List.class, boolean.class,
                new HideViewsHook());
	}

	// Same color with the alpha channel forced to fully opaque
	static int opaqueColor(int color) {
		// Only the alpha is replaced, for example 0x80FF0000 becomes 0xFFFF0000, and the red,
		// green and blue parts are kept.
		return Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
	}
}
