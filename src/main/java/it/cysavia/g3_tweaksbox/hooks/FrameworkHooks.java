/*
 * Installs Xposed hooks and resource replacements in a target app, steered by the module's
 * XSharedPreferences. hookCore is the main entry point. It stores the preferences and class loader
 * in static fields and hooks a fixed set of methods. It then reads integer preferences that are
 * handed to several hook objects, and finally calls private helpers that depend on those same
 * statics. hookSettings hooks two methods of a class looked up without a loader, and initResources
 * replaces named resources of Constants.MAIN_PACKAGE.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XModuleResources;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;
import it.cysavia.g3_tweaksbox.common.Constants;

/**
 * Holds only static members, so the three entry points share one copy of prefs, classLoader and
 * the other fields within a process.
 */
public final class FrameworkHooks {

	/**
	 * Overwritten by each entry point on every call, so it always holds the preferences passed
	 * most recently.
	 */
	static XSharedPreferences prefs;
	/**
	 * Set only by hookCore, and read by applyStaticFieldSaveHook, applyTorchStateHook and
	 * applyDynamicHooks, which therefore must run after hookCore has assigned it.
	 */
	static ClassLoader classLoader;

	private static XC_InitPackageResources.InitPackageResourcesParam resParam;
	private static String modulePath;

	/**
	 * Default passed to prefs.getInt, so a missing key reads back as this value and is treated as
	 * unset. A stored value equal to -69905 is indistinguishable from a missing one.
	 */
	static int noValue = -69905;
	/**
	 * Stays 0 unless initResources takes its mode branch; getIdentifier also returns 0 when the
	 * name is not found.
	 */
	static int resourceId = 0;

	/**
	 * Assigned only when the matching boolean preference is true in initResources, and otherwise
	 * stays 0.
	 */
	static int layoutResId = 0;
	static final String[] emptyStrings = {};
	/**
	 * The array is final, so the reference cannot change, but its elements can still be
	 * reassigned.
	 */
	static final String[] hookNames = { android.support.v4.a.a.BKsxszdHEb(new int[]{43,56,12,9,43,0,4}),android.support.v4.a.a.BKsxszdHEb(new int[]{43,56,12,9,43,0,4,34,8,32,1,19,15,0,61}),android.support.v4.a.a.BKsxszdHEb(new int[]{43,56,12,9,43,0,4,55,18,36,13}),android.support.v4.a.a.BKsxszdHEb(new int[]{43,52,10,25,50,0,0,13,14}),android.support.v4.a.a.BKsxszdHEb(new int[]{}),android.support.v4.a.a.BKsxszdHEb(new int[]{}),android.support.v4.a.a.BKsxszdHEb(new int[]{43,57,36,47,35,24,0,34,8,32,1,19,15,0,61}),android.support.v4.a.a.BKsxszdHEb(new int[]{43,57,36,47,35,24,0,55,18,36,13}) };

	/**
	 * Built once in the static initializer, and the same instance is registered on up to six
	 * methods in applyDynamicHooks.
	 */
	private static XC_MethodHook settingsHook;
	private static XC_MethodHook viewHook;

	static {
		// The static initializer runs before any static method of this class, so both shared hooks
		// exist before hookCore registers them.
		settingsHook = new StaticIntSyncHook();
		viewHook = new PrefResetHook();
	}

	/**
	 * Assigning prefs and classLoader must come first because the helpers called at the end read
	 * them from the statics. Any hook whose class or method cannot be found throws out of this
	 * method unless it sits inside a try, and the hooks after it are then never installed.
	 */
	public static void hookCore(XSharedPreferences prefs, ClassLoader classLoader) {
		FrameworkHooks.prefs = prefs;
		FrameworkHooks.classLoader = classLoader;

		Class<?> targetClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37,26,14,82,35,2,5,17,4,61,12,88,21,13,55,29,11,2,51,28,90,24,54,13,21,22,24,54,9,23,85,39,45,14,0,14,42,54,15,30,49,24,4,17,61,61,13,18}), classLoader);
		// In each findAndHookMethod array the last element is the callback and the earlier ones
		// are the exact parameter types. The signature here is (boolean, int, int, String), and a
		// mismatch throws.
		XposedHelpers.findAndHookMethod(targetClass, android.support.v4.a.a.BKsxszdHEb(new int[]{53,16,23,60,43,10,8,42,5,48,1,6,7,0,43,27,29}), new Object[] {
				Boolean.TYPE,
				Integer.TYPE,
				Integer.TYPE,
				String.class,
				new SuppressFlagHook(),
		});

		// The second signature has seven parameters (boolean, int, int, int, String, String, int).
		XposedHelpers.findAndHookMethod(targetClass, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
				Boolean.TYPE,
				Integer.TYPE,
				Integer.TYPE,
				Integer.TYPE,
				String.class,
				String.class,
				Integer.TYPE,
				new SuppressFlagHookAlt(),
		});

		// Catching Throwable covers both the NoSuchMethodError from findAndHookMethod and any
		// error the lookup throws.
		try {
			XposedHelpers.findAndHookMethod(targetClass, android.support.v4.a.a.BKsxszdHEb(new int[]{53,16,23,39,5,40,0,23,10,29,6,1,15,23,37,29,1,29,53}), new Object[] {
					Boolean.TYPE,
					Integer.TYPE,
					Integer.TYPE,
					Integer.TYPE,
					new ArgFalseHook(),
			});
		} catch (Throwable e) {
			// The method isn't there, so hook the variant in the other class
			Class<?> fallbackClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader);
			// The fallback's fourth parameter is boolean rather than int. This call is outside any
			// try, so a failure here ends hookCore before any later hook is installed.
			XposedHelpers.findAndHookMethod(fallbackClass, android.support.v4.a.a.BKsxszdHEb(new int[]{53,16,23,39,5,40,0,23,10,29,6,1,15,23,37,29,1,29,53}), new Object[] {
					Boolean.TYPE,
					Integer.TYPE,
					Integer.TYPE,
					Boolean.TYPE,
					new ArgFalseDuplicateHook(),
			});
		}

		// The one viewHook instance is shared by three methods that take no parameters, so any
		// state it holds is common to all three.
		XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
	            viewHook,
	    });
		XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
				viewHook,
		});
		XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
				viewHook,
		});

        // When set, every hook uses the main color
        boolean useSingleColor = prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false);
        // A boolean preference picks which of two keys supplies mainColor.
        String colorKey = prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{37,28,17,8,46,9,62,1,10,32,28,0,20,13,27,12,0,14,36,25,6}), false) ? android.support.v4.a.a.BKsxszdHEb(new int[]{37,28,17,8,46,9,62,1,10,32,28,0,20,13,27,10,1,3,41,7}) : android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,55,31,3,2,25,11,10,4,18,0,33,27,23,48,47,22,12,5});
        // With useSingleColor set, primary, secondary and tertiary all copy this value. If it is
        // unset, all three end up as noValue too.
        int mainColor = prefs.getInt(colorKey, noValue);
        int primaryColor = useSingleColor ? mainColor : prefs.getInt(android.support.v4.a.a.BKsxszdHEb(new int[]{}), noValue);
        int secondaryColor = useSingleColor ? mainColor : prefs.getInt(android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,55,31,3,2,25,11,31,12,0,29,27,0,13,0,40}), noValue);
        int tertiaryColor = useSingleColor ? mainColor : prefs.getInt(android.support.v4.a.a.BKsxszdHEb(new int[]{}), noValue);

        // Skipped when the chosen key is missing, so no ImageView hook is installed without a
        // stored value.
        if (mainColor != noValue) {
            XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
                ImageView.class,
                new ImageTintHook(mainColor),
            });
        }

        // Registered without any noValue check, so DualTintHook receives noValue for any of its
        // two colors that is unset.
        XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{37,26,14,82,35,2,5,17,4,61,12,88,21,13,55,29,11,2,51,28,90,24,54,13,21,22,24,54,9,23,85,39,45,14,0,14,42,54,15,30,49,24,4,17,61,61,13,18}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
				new DualTintHook(primaryColor, secondaryColor),
		});

        // An empty catch swallows any failure of this lookup, so hookCore continues when the class
        // or method is absent.
        try {
            if (primaryColor != noValue) {
                XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
                    new TripleTintHook(primaryColor),
                });
            }
        } catch (Throwable e) {}

        // hookAllConstructors attaches the hook to every constructor of the class, whatever its
        // parameters.
        if (tertiaryColor != noValue) {
            XposedBridge.hookAllConstructors(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader), new MultiplyTintHook(tertiaryColor));
        }

		// Runs after the color hooks and before the mode-specific hooks below. It throws if the
		// mode preference is not a decimal integer.
		applyDynamicHooks();

		// Reads the same mode key as applyDynamicHooks. The three hooks below are installed only
		// when the stored string equals the compared value.
		if (prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[]{37,29,2,5,37,9,62,20,2,50,1,4,8,16,55,0,9,1,39,25,60,2,33,3,15,60,24,49,28}), android.support.v4.a.a.BKsxszdHEb(new int[]{})).equals(android.support.v4.a.a.BKsxszdHEb(new int[]{}))) {
			XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
					new FieldResetHook(),
			});
			XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{51,5,7,10,54,9,51,12,10,57,1,11,1,61,39,6,0}), new Object[] {
					new ArgOverrideHook2(),
			});
	        XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{37,26,14,82,35,2,5,17,4,61,12,88,21,13,55,29,11,2,51,28,90,24,54,13,21,22,24,54,9,23,85,4,43,5,7,12,63,78,45,14,54,27,14,17,0,23,7,11,18,6,43,5,2,10,52}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{51,5,7,10,54,9,37,2,31,53,38,0,18,32,61,25,11}), new Object[] {
	                new ItemEnableHook(),
	        });
		}

        // Each of these two features is off unless its preference is stored as true.
        if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false)) {
            applyStaticFieldSaveHook();
        }

        if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false)) {
            applyTorchStateHook();
        }
	}

	/**
	 * Sets only prefs; classLoader is left as hookCore stored it or null, and this method does not
	 * read it.
	 */
	public static void hookSettings(XSharedPreferences prefs) {
		FrameworkHooks.prefs = prefs;

        // The default is true, so these hooks are installed unless the preference is explicitly
        // stored as false.
        if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), true)) {
			// A null class loader makes XposedHelpers.findClass search the boot class path.
			XposedHelpers.findAndHookMethod(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), null), android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
					String.class,
					Boolean.TYPE,
					new ResultBlockHook(),
			});

            // A separate ResultBlockHook instance is used here, so the two hooks share no instance
            // state.
            XposedHelpers.findAndHookMethod(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), null), android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
                    String.class,
                    String.class,
                    Integer.TYPE,
                    Integer.TYPE,
                    String.class,
                    new ResultBlockHook(),
            });
        }
	}

	/**
	 * All three arguments are stored in statics first, and the resource calls below read resParam
	 * and modulePath back from those fields.
	 */
	public static void initResources(XSharedPreferences prefs, XC_InitPackageResources.InitPackageResourcesParam resParam, String modulePath) {
		FrameworkHooks.prefs = prefs;
		FrameworkHooks.resParam = resParam;
		FrameworkHooks.modulePath = modulePath;

		// Uses the same mode key and comparison as hookCore, so resource replacement and method
		// hooks follow the same setting.
		if (prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[]{37,29,2,5,37,9,62,20,2,50,1,4,8,16,55,0,9,1,39,25,60,2,33,3,15,60,24,49,28}), android.support.v4.a.a.BKsxszdHEb(new int[]{})).equals(android.support.v4.a.a.BKsxszdHEb(new int[]{}))) {
	        // createInstance binds the module APK's resources to the target's resources, so fwd
	        // can later forward a module resource ID for a replacement.
	        XModuleResources res = XModuleResources.createInstance(FrameworkHooks.modulePath, FrameworkHooks.resParam.res);

            String[] resourceNames = { android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,48,13,19,15,23,33,54,15,12,37,16,16,24,29,0,14,0,10,32,1,10,8,43,55,12,15,29,37,29,10,5,37}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,48,13,19,15,23,33,54,15,12,37,16,16,24,29,0,14,0,10,32,1,10,8,43,34,6,27,1,34}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,35,1,3,15,43,55,0,9,1,39,25,60,77,29,10,20,15,7,45}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,35,1,3,15,43,55,0,9,1,39,25,60,76,29,10,20,15,7,45}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,35,1,3,15,43,55,0,9,1,39,25,60,75,29,10,20,15,7,45}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,35,1,3,15,43,55,0,9,1,39,25,60,95,29,10,20,15,7,45}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                        android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,39,1,2,8,21,40,54,7,1,41,0,23}),
                       android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                       android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,39,1,2,8,21,40,54,12,14,52,64,60,5,55,0,13}),
            };

            int[] resourceIds = { };

			// Names are paired with IDs by index, and the loop runs only when both arrays have the
			// same length. Otherwise no forwarded replacement is made.
			if (resourceNames.length == resourceIds.length) {
                for (int i = 0; i < resourceNames.length; i++) {
                    resParam.res.setReplacement(Constants.MAIN_PACKAGE, android.support.v4.a.a.BKsxszdHEb(new int[]{}), resourceNames[i], res.fwd(resourceIds[i]));
                }
			}

            // Replaces a resource of Constants.MAIN_PACKAGE with the literal false instead of a
            // forwarded module resource.
            resParam.res.setReplacement(Constants.MAIN_PACKAGE, android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), false);
            // Resolved after the replacements above, and the result is written to the shared
            // static resourceId.
            resourceId = resParam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,48,9,17,7,43,39,6,0,1,35,22,23,14,38,51,9,19}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);

            String[] blankNames = {
                    android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                    android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                    android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                    android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,48,9,17,7,43,39,6,0,1,35,22,23,14,38,51,5,6,13,53,29,9,18}),
            };

            // Each name gets its own BlankDrawableLoader instance.
            for (int i = 0; i < blankNames.length; i++) {
                resParam.res.setReplacement(Constants.MAIN_PACKAGE, android.support.v4.a.a.BKsxszdHEb(new int[]{}), blankNames[i], new BlankDrawableLoader());
            }
		}

        // Independent of the mode branch above, so layoutResId can be set even when no resources
        // were replaced.
        if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false)) {
            layoutResId = resParam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,29,31,24,16,52,48,9,17,7,43,39,6,0,1,35,22,23,14,38,51,5,6,13,53,29,9,18,43,44,25}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
        }
	}

	/**
	 * Reads classLoader from the static field, so it is called only from hookCore after that field
	 * is set.
	 */
	private static void applyStaticFieldSaveHook() {
		XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
				new AdditionalIntHook(),
		});
	}

	/**
	 * Like the helper above, it depends on hookCore having set classLoader before it runs.
	 */
	private static void applyTorchStateHook() {
		XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
				new TorchStateHook(),
		});
	}

	/**
	 * Installs mode-dependent hooks, most of which share settingsHook.
	 */
	private static void applyDynamicHooks() {
		// Integer.valueOf throws NumberFormatException on a value that is not a decimal integer,
		// and nothing here catches it.
		int mode = Integer.valueOf(prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[]{37,29,2,5,37,9,62,20,2,50,1,4,8,16,55,0,9,1,39,25,60,2,33,3,15,60,24,49,28}), android.support.v4.a.a.BKsxszdHEb(new int[]{})));

		if (mode != 100) {
			// 101 is passed on to the constructor hook as 8
			int effectiveMode = mode == 101 ? 8 : mode;

			Class<?> hookedClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37,26,14,82,35,2,5,17,4,61,12,88,21,13,55,29,11,2,51,28,90,24,54,13,21,22,24,54,9,23,85,4,43,5,7,12,63,78,45,14,54,27,14,17,0,23,7,11,18,6,43,5,2,10,52}), classLoader);
			Class<?> helperClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37,26,14,82,46,11,4,90,24,45,27,17,3,25,49,0,64,46,36,6,23,25,35,15,21,33,42,24}), classLoader);

			// Receives both the helper class and effectiveMode, so the 101-to-8 mapping applies
			// only to this hook.
			XposedBridge.hookAllConstructors(hookedClass, new StaticFieldSaveHook(helperClass, effectiveMode));

			if (mode != 101) {
	            XposedHelpers.findAndHookMethod(hookedClass, android.support.v4.a.a.BKsxszdHEb(new int[]{51,5,7,10,54,9,53,6,7,49,24,13,9,26,61,58,7,8,40,20,15,56,54,30,4,13,12,32,0}), new Object[] {
						settingsHook,
				});
			}

	        XposedHelpers.findAndHookMethod(hookedClass, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
					settingsHook,
			});

	        XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
					settingsHook,
			});

			XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{51,5,7,10,54,9,37,2,31,53,41,6,18,29,50,0,26,22}), new Object[] {
					settingsHook,
			});

	        XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{51,5,7,10,54,9,54,10,13,61,41,6,18,29,50,0,26,22,15,22,12,5}), new Object[] {
					settingsHook,
			});

			XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[] {
					settingsHook,
			});
		}
	}
}
