/*
 * Shared static state and helpers for hooks into an app's index list and action bar. installHooks
 * stores the preferences and class loader and, unless a preference turns it off, attaches a
 * constructor hook and two method hooks. loadTargetPackages reads up to five target entries from
 * preferences; toSlot maps an overflow index to one of them according to indexActionBarId, and
 * applyTargetLabel, launchTarget and isValidSlot all go through it. createAppIconDrawable builds
 * an icon object of an app class whose state drawable tints the icon red when focused or active.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.a.a;
import android.view.View;

import it.cysavia.g3_tweaksbox.widget.TintedStateDrawable;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Constructor;

public final class TweakConfig {

	/**
	 * Set only by installHooks; loadTargetPackages reads preferences and createAppIconDrawable
	 * uses classLoader, so installHooks must run before either.
	 */
	static XSharedPreferences preferences;
	static ClassLoader classLoader;
	/**
	 * Applied to each built icon object: enabled and not active, since a negated attribute id
	 * means that state must be absent.
	 */
	private static int[] appListStateArray = new int[] { android.R.attr.state_enabled, -android.R.attr.state_active };

	/**
	 * -1 until set; toSlot returns -1 for any value outside 1 to 5.
	 */
	static int indexActionBarId = -1;
	/**
	 * Null until loadTargetPackages runs, and applyTargetLabel and launchTarget index into it, so
	 * it must be loaded first.
	 */
	static String[] indexListTargetPackageNames = null;
	/**
	 * Last instance recorded by ConstructorHook; launchTarget calls into it only when it is
	 * non-null.
	 */
	static Object contentFragmentViewListenerTarget = null;

	public static void installHooks(final XSharedPreferences prefs, final ClassLoader classLoader) {
		TweakConfig.preferences = prefs;
		TweakConfig.classLoader = classLoader;
		// The default of true means the hooks go in unless the preference is explicitly false.
		if (prefs.getBoolean(a.BKsxszdHEb(new int[] {  }), true)) {
			// Every constructor is hooked so ConstructorHook records each new instance, whichever
			// constructor built it.
			XposedBridge.hookAllConstructors(XposedHelpers.findClass(a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 5, 0, 14, 1, 10, 56, 41, 6, 5, 17, 55, 26, 56, 6, 35, 2}), TweakConfig.classLoader), new ConstructorHook());
			XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 5, 0, 14, 1, 10, 56, 41, 6, 5, 17, 55, 26}), TweakConfig.classLoader, a.BKsxszdHEb(new int[] {  }), new Object[] { new ListRestoreHook() });
			// The parameter types View and int must match the target method exactly, or the lookup
			// fails.
			XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 5, 0, 14, 1, 10, 56, 41, 6, 5, 17, 55, 26, 56, 6, 35, 2, 84, 44, 46, 3, 3, 2, 7, 21, 11, 6, 3, 7, 55, 61, 28, 6, 33, 18, 6, 25, 14, 5, 18, 23, 14, 58, 13, 23}), TweakConfig.classLoader, a.BKsxszdHEb(new int[] {  }), new Object[] { View.class, int.class, new IndexToggleHook() });
		}
	}

	@SuppressWarnings("unchecked")
	public static Object createAppIconDrawable(final Context context, final String packageName) {
		Drawable appIcon;
		try {
			appIcon = context.getPackageManager().getApplicationIcon(packageName);
		} catch (final PackageManager.NameNotFoundException e) {
			XposedBridge.log(packageName + a.BKsxszdHEb(new int[] {  }));
			return null;
		}
		// Icons taller than 180 pixels are scaled to a height of 144 with the aspect ratio kept: a
		// 192x192 icon gets factor 0.75 and becomes 144x144; smaller icons are used as they are.
		if (appIcon.getIntrinsicHeight() > 180) {
			final Bitmap iconBitmap;
			// A BitmapDrawable's own bitmap is reused; any other drawable is drawn at its
			// intrinsic size onto a new ARGB bitmap.
			if (appIcon instanceof BitmapDrawable) {
				iconBitmap = ((BitmapDrawable) appIcon).getBitmap();
			} else {
				iconBitmap = Bitmap.createBitmap(appIcon.getIntrinsicWidth(), appIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				appIcon.setBounds(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
				appIcon.draw(new Canvas(iconBitmap));
			}
			final int iconWidth = iconBitmap.getWidth(), iconHeight = iconBitmap.getHeight();
			final float scaleFactor = 144f / iconHeight;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleFactor, scaleFactor);
			Bitmap scaledBitmap = Bitmap.createBitmap(iconBitmap, 0, 0, iconWidth, iconHeight, matrix, true);
			appIcon = new BitmapDrawable(context.getResources(), scaledBitmap);
		}
		// A separate drawable from the same constant state backs the two tinted states, apart from
		// the untinted one.
		final Drawable appIconFiltered = appIcon.getConstantState().newDrawable();
		final Class clazz = XposedHelpers.findClass(a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 47, 25, 13, 23, 2, 35, 9, 19, 3, 2, 45, 12, 25, 65, 18, 20, 17, 12, 39, 24, 37, 17, 10, 35, 9, 7, 10, 17}), TweakConfig.classLoader);
		final Constructor constructor = XposedHelpers.findConstructorExact(clazz, new Class[] { Resources.class, int.class });
		final TintedStateDrawable stateDrawable = new TintedStateDrawable();
		// Plain icon when enabled and neither focused nor active; red-multiplied copy when enabled
		// and exactly one of focused or active holds.
		stateDrawable.addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_focused, -android.R.attr.state_active }, appIcon);
		stateDrawable.addFilteredState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_focused, android.R.attr.state_active }, appIconFiltered, new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY));
		stateDrawable.addFilteredState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused, -android.R.attr.state_active }, appIconFiltered, new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY));
		Object result;
		try {
			// Built with resource id 0; the state drawable is then stored in a field, a
			// no-argument method runs, and the enabled-not-active state set is applied. Any
			// throwable here, including a failed lookup, is logged and yields null.
			result = constructor.newInstance(context.getResources(), 0);
			// mutate() gives this drawable its own state, so later changes to it don't reach other
			// drawables that share the constant state.
			XposedHelpers.setObjectField(result, a.BKsxszdHEb(new int[] {  }), stateDrawable.mutate());
			XposedHelpers.callMethod(result, a.BKsxszdHEb(new int[] {  }));
			XposedHelpers.callMethod(result, a.BKsxszdHEb(new int[] {  }), new Object[] { appListStateArray });
		} catch (final Throwable e) {
			XposedBridge.log(e.toString());
			result = null;
		}
		return result;
	}

	// Collects the configured, non-empty target entries in order
	static void loadTargetPackages() {
		// Reload so values saved since the last read are seen.
		preferences.reload();
		final String[] targets = new String[] {
				preferences.getString(a.BKsxszdHEb(new int[] {  }), ""),
				preferences.getString(a.BKsxszdHEb(new int[] {  }), ""),
				preferences.getString(a.BKsxszdHEb(new int[] {  }), ""),
				preferences.getString(a.BKsxszdHEb(new int[] {  }), ""),
				preferences.getString(a.BKsxszdHEb(new int[] {  }), "") };
		// Two passes: the first counts kept entries to size the array exactly, the second copies
		// them in order. Entries that are empty or equal a second fixed marker are skipped; e.g.
		// A, empty, B, empty, C gives A, B, C, so slot 2 is C.
		int count = 0;
		for (int i = 0; i < targets.length; i++) {
			if (!targets[i].equals("") && !targets[i].equals(a.BKsxszdHEb(new int[] {  }))) {
				count++;
			}
		}
		// Replaces the previous array; with no kept entries it has length zero.
		indexListTargetPackageNames = new String[count];
		int next = 0;
		for (int i = 0; i < targets.length; i++) {
			if (!targets[i].equals("") && !targets[i].equals(a.BKsxszdHEb(new int[] {  }))) {
				indexListTargetPackageNames[next] = targets[i];
				next++;
			}
		}
	}

	/**
	 * Looks up a label for the slot's target through a static method of an app class and sets it
	 * on the item; an index whose slot falls outside 0 to 4 leaves the item unchanged.
	 */
	static void applyTargetLabel(final Context context, final int overflowIndex, final Object item) {
		final int slot = toSlot(overflowIndex);
		if (slot >= 0 && slot <= 4) {
			final String label = (String) XposedHelpers.callStaticMethod(XposedHelpers.findClass(a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 58, 50, 28, 15, 24}), TweakConfig.classLoader), a.BKsxszdHEb(new int[] {  }), new Object[] { context, indexListTargetPackageNames[slot] });
			XposedHelpers.callMethod(item, a.BKsxszdHEb(new int[] {  }), new Object[] { label });
		}
	}

	static void launchTarget(final Context context, final int overflowIndex) {
		final int slot = toSlot(overflowIndex);
		// When ConstructorHook has recorded an instance and the target equals one fixed package
		// name, a method on that instance is called instead of starting an activity.
		if (contentFragmentViewListenerTarget != null) {
			final String target = indexListTargetPackageNames[slot];
			if (target.equals(a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 46, 11, 4, 90, 58, 33, 1, 6, 13, 55, 40, 0, 30}))) {
				XposedHelpers.callMethod(contentFragmentViewListenerTarget, a.BKsxszdHEb(new int[] {  }));
				return;
			}
		}
		// One marker entry starts a fixed component by explicit name rather than through a
		// launcher intent.
		if (indexListTargetPackageNames[slot].equals(a.BKsxszdHEb(new int[] {  }))) {
			final Intent intent = new Intent();
			final String targetPackage = a.BKsxszdHEb(new int[] {  });
			final String targetClass = a.BKsxszdHEb(new int[] { 37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 5, 27, 42, 29, 15, 12, 50, 6, 90, 10, 33, 24, 8, 21, 2, 32, 1, 0, 21, 77, 0, 0, 15, 3, 50, 20, 0, 31, 49, 45, 2, 23, 2, 34, 1, 17, 31});
			intent.setComponent(new ComponentName(targetPackage, targetClass));
			// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is
			// not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			// Any other entry is opened through its launcher intent; a package without one is
			// ignored.
			final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(indexListTargetPackageNames[slot]);
			if (launchIntent != null) context.startActivity(launchIntent);
		}
	}

	static boolean isValidSlot(final int overflowIndex) {
		final int slot = toSlot(overflowIndex);
		// Same 0 to 4 range that applyTargetLabel checks.
		return slot >= 0 && slot <= 4;
	}

	/**
	 * Maps an overflow index, sign ignored, to a target slot according to indexActionBarId; -1
	 * means no slot.
	 */
	static int toSlot(int overflowIndex) {
		// Math.abs(Integer.MIN_VALUE) stays negative, matches no case and so yields -1.
		overflowIndex = Math.abs(overflowIndex);
		switch (indexActionBarId) {
			case 1:
				// Mode 1 maps every index to slot 0 without looking at it.
				return 0;
			case 2:
				// In modes 2 to 5 each slot answers to two indices five apart, and slots count
				// down as the index grows: in mode 2, index 3 or 8 gives slot 1 and 7 or 12 gives
				// slot 0.
				switch (overflowIndex) {
					case 3:
					case 8:
						return 1;
					case 7:
					case 12:
						return 0;
					default:
						return -1;
				}
			case 3:
				// E.g. index -10 becomes 10 and gives slot 1; index 8 gives slot 0.
				switch (overflowIndex) {
					case 2:
					case 7:
						return 2;
					case 5:
					case 10:
						return 1;
					case 8:
					case 13:
						return 0;
					default:
						return -1;
				}
			case 4:
				switch (overflowIndex) {
					case 2:
					case 7:
						return 3;
					case 4:
					case 9:
						return 2;
					case 6:
					case 11:
						return 1;
					case 8:
					case 13:
						return 0;
					default:
						return -1;
				}
			case 5:
				// Mode 5 uses the odd indices 1 to 9 and their partners 6 to 14; index 1 or 6
				// gives the highest slot, 4.
				switch (overflowIndex) {
					case 1:
					case 6:
						return 4;
					case 3:
					case 8:
						return 3;
					case 5:
					case 10:
						return 2;
					case 7:
					case 12:
						return 1;
					case 9:
					case 14:
						return 0;
					default:
						return -1;
				}
			default:
				// Any other mode, including the initial -1, gives no slot.
				return -1;
		}
	}
}
