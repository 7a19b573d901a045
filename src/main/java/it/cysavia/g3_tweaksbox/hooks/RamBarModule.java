/*
 * Adds a bar view (RamBarLayout, inflated from the module's own layout) and a clickable ImageView
 * to views of Constants.MAIN_PACKAGE, using Xposed hooks. installResourceHooks stores the
 * resources parameter and may hook a layout. installHooks reads flags from preferences and hooks
 * constructors and methods on the class in targetClassName and on related classes. Static helpers
 * then build the views (addIconView, createRamBar) and place or size them (updateIconLayout,
 * attachRamBar, resizeSpacer). All state lives in static fields shared by these helpers, so
 * resParam must be set before any helper runs, and createRamBar must run before attachRamBar does
 * anything.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.XResources;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.android.internal.util.MemInfoReader;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import it.cysavia.g3_tweaksbox.G3_Tweaksbox;
import it.cysavia.g3_tweaksbox.R;
import it.cysavia.g3_tweaksbox.common.Constants;
import it.cysavia.g3_tweaksbox.widget.RamBarLayout;

public final class RamBarModule {
	// Hooking variables
	static XSharedPreferences preferences;
	static ClassLoader classLoader;
	/**
	 * Filled by createRamBar from the inflated layout, together with backgroundText; both stay
	 * null until it runs.
	 */
	static TextView foregroundText;
	static Context context;
	/**
	 * attachRamBar posts ramBarUpdater to this handler, so it must be non-null before that method
	 * runs with a bar present.
	 */
	static Handler handler;
	static TextView backgroundText;
	/**
	 * Icon edge in pixels, 50 dp set by addIconView (150 at density 3.0); updateIconLayout reuses
	 * it, so addIconView must run first or the icon params become 0 x 0.
	 */
	static int iconSize;
	/**
	 * Result of the static call in addIconView; when true, updateIconLayout adds the configured
	 * bar size to the icon's margins.
	 */
	static boolean isCompatible;
	static ActivityManager activityManager;
	/**
	 * Set by installResourceHooks; every helper below reads display metrics or identifiers through
	 * resParam.res, so that method must have run before any of them.
	 */
	static XC_InitPackageResources.InitPackageResourcesParam resParam;
	/**
	 * Built by createRamBar and moved into place by attachRamBar; while it is null, attachRamBar
	 * does nothing.
	 */
	static RamBarLayout ramBar;
	/**
	 * Created by addIconView; updateIconLayout skips all of its work while this is null.
	 */
	static ImageView iconView;
	static MemInfoReader memInfoReader;
	private static String targetClassName;
	/**
	 * Bar height in pixels, 0 until createRamBar sets it to 20 dp (60 at density 3.0);
	 * updateIconLayout adds it to bottom margins either way.
	 */
	static int barHeight;
	/**
	 * A single VisibilityHook instance shared by the three method hooks on the target class.
	 */
	private static XC_MethodHook hook;
	/**
	 * Runnable posted to handler each time attachRamBar places the bar.
	 */
	static final Runnable ramBarUpdater;

	static {
		// The class name is produced once from this code array by BKsxszdHEb; installHooks
		// rebuilds the same 44-entry array for the hide hook and for the ParamHook lookup.
		int[] targetClassCodes = new int[44];
		targetClassCodes[0] = 37;
		targetClassCodes[1] = 26;
		targetClassCodes[2] = 14;
		targetClassCodes[3] = 82;
		targetClassCodes[4] = 35;
		targetClassCodes[5] = 2;
		targetClassCodes[6] = 5;
		targetClassCodes[7] = 17;
		targetClassCodes[8] = 4;
		targetClassCodes[9] = 61;
		targetClassCodes[10] = 12;
		targetClassCodes[11] = 88;
		targetClassCodes[12] = 21;
		targetClassCodes[13] = 13;
		targetClassCodes[14] = 55;
		targetClassCodes[15] = 29;
		targetClassCodes[16] = 11;
		targetClassCodes[17] = 2;
		targetClassCodes[18] = 51;
		targetClassCodes[19] = 28;
		targetClassCodes[20] = 90;
		targetClassCodes[21] = 25;
		targetClassCodes[22] = 39;
		targetClassCodes[23] = 15;
		targetClassCodes[24] = 4;
		targetClassCodes[25] = 13;
		targetClassCodes[26] = 31;
		targetClassCodes[27] = 109;
		targetClassCodes[28] = 58;
		targetClassCodes[30] = 5;
		targetClassCodes[31] = 17;
		targetClassCodes[32] = 42;
		targetClassCodes[33] = 29;
		targetClassCodes[34] = 29;
		targetClassCodes[35] = 63;
		targetClassCodes[36] = 39;
		targetClassCodes[37] = 27;
		targetClassCodes[38] = 6;
		targetClassCodes[39] = 7;
		targetClassCodes[40] = 20;
		targetClassCodes[41] = 5;
		targetClassCodes[42] = 4;
		targetClassCodes[43] = 20;
		targetClassName = android.support.v4.a.a.BKsxszdHEb(targetClassCodes);
		barHeight = 0;
		// Hook and updater objects are created once per class load and reused for every hook and
		// every post.
		hook = new VisibilityHook();
		ramBarUpdater = new MemoryInfoUpdater();
	}

	// Main method, called from main module
	public static void installHooks( XSharedPreferences prefs,
			ClassLoader classLoader ) {
		// Both values go into static fields before any hook is installed, because the hooks and
		// helpers read them later from there.
		preferences = prefs;
		RamBarModule.classLoader = classLoader;

		// The flag is read only here, so it decides whether these hooks exist at all in this
		// process.
		if ( prefs.getBoolean( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), false ) )
		{
			// findClass throws when the class is absent from this class loader, which aborts the
			// rest of installHooks.
			Class<?> targetClass = XposedHelpers.findClass( targetClassName, classLoader );

			// Every constructor gets RamBarConstructorHook; then three methods get the shared
			// hook: one without parameters, one taking a View, and another without parameters.
			XposedBridge.hookAllConstructors( targetClass, new RamBarConstructorHook() );
			int[] hookedMethodCodes = new int[20];
			hookedMethodCodes[0] = 37;
			hookedMethodCodes[1] = 25;
			hookedMethodCodes[2] = 6;
			hookedMethodCodes[3] = 10;
			hookedMethodCodes[4] = 48;
			hookedMethodCodes[5] = 62;
			hookedMethodCodes[6] = 4;
			hookedMethodCodes[8] = 14;
			hookedMethodCodes[9] = 58;
			hookedMethodCodes[10] = 28;
			hookedMethodCodes[11] = 49;
			hookedMethodCodes[12] = 7;
			hookedMethodCodes[13] = 7;
			hookedMethodCodes[14] = 47;
			hookedMethodCodes[15] = 26;
			hookedMethodCodes[16] = 34;
			hookedMethodCodes[17] = 6;
			hookedMethodCodes[18] = 53;
			hookedMethodCodes[19] = 1;
			XposedHelpers.findAndHookMethod( targetClass, android.support.v4.a.a.BKsxszdHEb( hookedMethodCodes ), new Object[] {hook} );
			XposedHelpers.findAndHookMethod( targetClass,
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
					new Object[] {View.class, hook} );
			XposedHelpers.findAndHookMethod( targetClass,
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
					new Object[] {hook} );
		}

		// A second flag gates a hook on a different class in the same loader; its code array
		// shares the first 35 entries with targetClassName's but differs after them.
		if ( prefs.getBoolean( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), false ) ) {
			int[] backgroundClassCodes = new int[43];
			backgroundClassCodes[0] = 37;
			backgroundClassCodes[1] = 26;
			backgroundClassCodes[2] = 14;
			backgroundClassCodes[3] = 82;
			backgroundClassCodes[4] = 35;
			backgroundClassCodes[5] = 2;
			backgroundClassCodes[6] = 5;
			backgroundClassCodes[7] = 17;
			backgroundClassCodes[8] = 4;
			backgroundClassCodes[9] = 61;
			backgroundClassCodes[10] = 12;
			backgroundClassCodes[11] = 88;
			backgroundClassCodes[12] = 21;
			backgroundClassCodes[13] = 13;
			backgroundClassCodes[14] = 55;
			backgroundClassCodes[15] = 29;
			backgroundClassCodes[16] = 11;
			backgroundClassCodes[17] = 2;
			backgroundClassCodes[18] = 51;
			backgroundClassCodes[19] = 28;
			backgroundClassCodes[20] = 90;
			backgroundClassCodes[21] = 25;
			backgroundClassCodes[22] = 39;
			backgroundClassCodes[23] = 15;
			backgroundClassCodes[24] = 4;
			backgroundClassCodes[25] = 13;
			backgroundClassCodes[26] = 31;
			backgroundClassCodes[27] = 109;
			backgroundClassCodes[28] = 58;
			backgroundClassCodes[30] = 5;
			backgroundClassCodes[31] = 17;
			backgroundClassCodes[32] = 42;
			backgroundClassCodes[33] = 29;
			backgroundClassCodes[34] = 29;
			backgroundClassCodes[35] = 46;
			backgroundClassCodes[36] = 37;
			backgroundClassCodes[37] = 1;
			backgroundClassCodes[38] = 10;
			backgroundClassCodes[39] = 29;
			backgroundClassCodes[40] = 43;
			backgroundClassCodes[41] = 24;
			backgroundClassCodes[42] = 24;
			XposedHelpers.findAndHookMethod( android.support.v4.a.a.BKsxszdHEb( backgroundClassCodes ), classLoader,
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ), new Object[] { new WallpaperBackgroundHook() } );
		}

		// Three flags are read into locals so ParamHook can capture them below; only
		// primaryEnabled also decides whether ViewHideHook is installed.
		int[] primaryKeyCodes = new int[19];
		primaryKeyCodes[0] = 46;
		primaryKeyCodes[1] = 28;
		primaryKeyCodes[2] = 7;
		primaryKeyCodes[3] = 14;
		primaryKeyCodes[4] = 29;
		primaryKeyCodes[5] = 30;
		primaryKeyCodes[6] = 4;
		primaryKeyCodes[8] = 14;
		primaryKeyCodes[9] = 58;
		primaryKeyCodes[10] = 28;
		primaryKeyCodes[11] = 58;
		primaryKeyCodes[12] = 4;
		primaryKeyCodes[13] = 1;
		primaryKeyCodes[14] = 48;
		primaryKeyCodes[15] = 29;
		primaryKeyCodes[16] = 1;
		primaryKeyCodes[17] = 1;
		primaryKeyCodes[18] = 53;
		boolean primaryEnabled = preferences.getBoolean( android.support.v4.a.a.BKsxszdHEb( primaryKeyCodes ), false );
		int[] secondaryKeyCodes = new int[27];
		secondaryKeyCodes[0] = 35;
		secondaryKeyCodes[1] = 27;
		secondaryKeyCodes[2] = 2;
		secondaryKeyCodes[3] = 9;
		secondaryKeyCodes[4] = 46;
		secondaryKeyCodes[5] = 9;
		secondaryKeyCodes[6] = 62;
		secondaryKeyCodes[7] = 2;
		secondaryKeyCodes[8] = 4;
		secondaryKeyCodes[9] = 39;
		secondaryKeyCodes[10] = 24;
		secondaryKeyCodes[11] = 58;
		secondaryKeyCodes[12] = 20;
		secondaryKeyCodes[13] = 17;
		secondaryKeyCodes[14] = 39;
		secondaryKeyCodes[15] = 12;
		secondaryKeyCodes[17] = 27;
		secondaryKeyCodes[18] = 25;
		secondaryKeyCodes[19] = 22;
		secondaryKeyCodes[20] = 15;
		secondaryKeyCodes[21] = 14;
		secondaryKeyCodes[22] = 35;
		secondaryKeyCodes[23] = 30;
		secondaryKeyCodes[25] = 15;
		secondaryKeyCodes[26] = 7;
		boolean secondaryEnabled = preferences.getBoolean( android.support.v4.a.a.BKsxszdHEb( secondaryKeyCodes ), false );
		boolean tertiaryEnabled = preferences.getBoolean( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), false );

		// hideClassCodes holds exactly the same codes as targetClassName, so ViewHideHook goes
		// onto that class.
		if ( primaryEnabled ) {
			int[] hideClassCodes = new int[44];
			hideClassCodes[0] = 37;
			hideClassCodes[1] = 26;
			hideClassCodes[2] = 14;
			hideClassCodes[3] = 82;
			hideClassCodes[4] = 35;
			hideClassCodes[5] = 2;
			hideClassCodes[6] = 5;
			hideClassCodes[7] = 17;
			hideClassCodes[8] = 4;
			hideClassCodes[9] = 61;
			hideClassCodes[10] = 12;
			hideClassCodes[11] = 88;
			hideClassCodes[12] = 21;
			hideClassCodes[13] = 13;
			hideClassCodes[14] = 55;
			hideClassCodes[15] = 29;
			hideClassCodes[16] = 11;
			hideClassCodes[17] = 2;
			hideClassCodes[18] = 51;
			hideClassCodes[19] = 28;
			hideClassCodes[20] = 90;
			hideClassCodes[21] = 25;
			hideClassCodes[22] = 39;
			hideClassCodes[23] = 15;
			hideClassCodes[24] = 4;
			hideClassCodes[25] = 13;
			hideClassCodes[26] = 31;
			hideClassCodes[27] = 109;
			hideClassCodes[28] = 58;
			hideClassCodes[30] = 5;
			hideClassCodes[31] = 17;
			hideClassCodes[32] = 42;
			hideClassCodes[33] = 29;
			hideClassCodes[34] = 29;
			hideClassCodes[35] = 63;
			hideClassCodes[36] = 39;
			hideClassCodes[37] = 27;
			hideClassCodes[38] = 6;
			hideClassCodes[39] = 7;
			hideClassCodes[40] = 20;
			hideClassCodes[41] = 5;
			hideClassCodes[42] = 4;
			hideClassCodes[43] = 20;
			XposedHelpers.findAndHookMethod( android.support.v4.a.a.BKsxszdHEb( hideClassCodes ), classLoader,
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ), new Object[] { new ViewHideHook() } );
		}

		// className is rebuilt from the same codes as targetClassName, and unlike the gated hooks
		// above, this hook is always installed.
		int[] classNameCodes = new int[44];
		classNameCodes[0] = 37;
		classNameCodes[1] = 26;
		classNameCodes[2] = 14;
		classNameCodes[3] = 82;
		classNameCodes[4] = 35;
		classNameCodes[5] = 2;
		classNameCodes[6] = 5;
		classNameCodes[7] = 17;
		classNameCodes[8] = 4;
		classNameCodes[9] = 61;
		classNameCodes[10] = 12;
		classNameCodes[11] = 88;
		classNameCodes[12] = 21;
		classNameCodes[13] = 13;
		classNameCodes[14] = 55;
		classNameCodes[15] = 29;
		classNameCodes[16] = 11;
		classNameCodes[17] = 2;
		classNameCodes[18] = 51;
		classNameCodes[19] = 28;
		classNameCodes[20] = 90;
		classNameCodes[21] = 25;
		classNameCodes[22] = 39;
		classNameCodes[23] = 15;
		classNameCodes[24] = 4;
		classNameCodes[25] = 13;
		classNameCodes[26] = 31;
		classNameCodes[27] = 109;
		classNameCodes[28] = 58;
		classNameCodes[30] = 5;
		classNameCodes[31] = 17;
		classNameCodes[32] = 42;
		classNameCodes[33] = 29;
		classNameCodes[34] = 29;
		classNameCodes[35] = 63;
		classNameCodes[36] = 39;
		classNameCodes[37] = 27;
		classNameCodes[38] = 6;
		classNameCodes[39] = 7;
		classNameCodes[40] = 20;
		classNameCodes[41] = 5;
		classNameCodes[42] = 4;
		classNameCodes[43] = 20;
		String className = android.support.v4.a.a.BKsxszdHEb( classNameCodes );
		int[] methodNameCodes = new int[15];
		methodNameCodes[0] = 41;
		methodNameCodes[1] = 27;
		methodNameCodes[2] = 37;
		methodNameCodes[3] = 2;
		methodNameCodes[4] = 44;
		methodNameCodes[5] = 5;
		methodNameCodes[6] = 18;
		methodNameCodes[7] = 11;
		methodNameCodes[8] = 34;
		methodNameCodes[9] = 58;
		methodNameCodes[10] = 14;
		methodNameCodes[11] = 9;
		methodNameCodes[12] = 7;
		methodNameCodes[14] = 33;
		// ParamHook receives the three flag values as they were when installHooks ran.
		XposedHelpers.findAndHookMethod( className, classLoader, android.support.v4.a.a.BKsxszdHEb( methodNameCodes ),
				new Object[] { new ParamHook( primaryEnabled, secondaryEnabled, tertiaryEnabled ) } );

		// Last, a method taking one boolean on the target class gets BooleanHook; this hook is
		// also installed regardless of preferences.
		XposedHelpers.findAndHookMethod( XposedHelpers.findClass( targetClassName, classLoader ),
				android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
				new Object[] { boolean.class, new BooleanHook() } );
	}

	// Add custom icons if needed
	public static void installResourceHooks ( XSharedPreferences prefs, XC_InitPackageResources.InitPackageResourcesParam resParam ) {
		RamBarModule.preferences = prefs;
		// Storing resParam here is what lets the static helpers reach resParam.res later.
		RamBarModule.resParam = resParam;

		// When the flag is set, a layout of Constants.MAIN_PACKAGE is hooked, so
		// ResourceBackgroundRemover, which also holds resParam, is called as that layout inflates.
		if ( prefs.getBoolean( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), false ) ) {
			resParam.res.hookLayout( Constants.MAIN_PACKAGE,
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ), new ResourceBackgroundRemover( resParam ) );
		}
	}

	// Adds the clickable icon to the hooked view group
	static void addIconView( XC_MethodHook.MethodHookParam param, String value ) {
		// param.thisObject must be a ViewGroup; at the end of this method the icon is appended as
		// its last child.
		ViewGroup container = ( ViewGroup ) param.thisObject;
		// 50 dp converted to pixels and truncated: 150 at density 3.0, 75 at density 1.5.
		iconSize = ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 50.0F, resParam.res.getDisplayMetrics() );
		int[] helperClassCodes = new int[22];
		helperClassCodes[0] = 37;
		helperClassCodes[1] = 26;
		helperClassCodes[2] = 14;
		helperClassCodes[3] = 82;
		helperClassCodes[4] = 46;
		helperClassCodes[5] = 11;
		helperClassCodes[6] = 4;
		helperClassCodes[7] = 90;
		helperClassCodes[8] = 24;
		helperClassCodes[9] = 45;
		helperClassCodes[10] = 27;
		helperClassCodes[11] = 17;
		helperClassCodes[12] = 3;
		helperClassCodes[13] = 25;
		helperClassCodes[14] = 49;
		helperClassCodes[16] = 64;
		helperClassCodes[17] = 58;
		helperClassCodes[18] = 50;
		helperClassCodes[19] = 28;
		helperClassCodes[20] = 15;
		helperClassCodes[21] = 24;
		// The result of a static call on a class found in classLoader is stored in isCompatible,
		// where updateIconLayout reads it later.
		isCompatible = ( Boolean ) XposedHelpers.callStaticMethod( XposedHelpers.findClass( android.support.v4.a.a.BKsxszdHEb( helperClassCodes ),
				classLoader ),
				android.support.v4.a.a.BKsxszdHEb( new int[]{} ) );
		// The Context comes from a field of the hooked object; it is used both for the ImageView
		// and for the long-click listener.
		Context viewContext = ( Context ) XposedHelpers.getObjectField( param.thisObject,
				android.support.v4.a.a.BKsxszdHEb( new int[]{} ) );
		iconView = new ImageView( viewContext );
		// A square of iconSize on each side; CENTER scale keeps the drawable at its own size
		// instead of fitting it to the view.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( iconSize, iconSize );
		iconView.setScaleType( ImageView.ScaleType.CENTER );
		iconView.setLayoutParams( params );
		// The drawable id is looked up by name in Constants.MAIN_PACKAGE through resParam.res;
		// getIdentifier returns 0 when nothing matches.
		iconView.setImageResource( resParam.res.getIdentifier( android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
				android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
				Constants.MAIN_PACKAGE ) );
		int[] iconTagCodes = new int[20];
		iconTagCodes[0] = 7;
		iconTagCodes[1] = 26;
		iconTagCodes[2] = 16;
		iconTagCodes[3] = 27;
		iconTagCodes[4] = 29;
		iconTagCodes[5] = 62;
		iconTagCodes[6] = 4;
		iconTagCodes[8] = 14;
		iconTagCodes[9] = 58;
		iconTagCodes[10] = 28;
		iconTagCodes[11] = 58;
		iconTagCodes[12] = 37;
		iconTagCodes[13] = 24;
		iconTagCodes[14] = 33;
		iconTagCodes[15] = 8;
		iconTagCodes[16] = 28;
		iconTagCodes[17] = 46;
		iconTagCodes[18] = 10;
		iconTagCodes[19] = 57;
		iconView.setTag( android.support.v4.a.a.BKsxszdHEb( iconTagCodes ) );
		iconView.setVisibility( View.VISIBLE );
		iconView.setEnabled( true );
		iconView.setClickable( true );
		// The click listener keeps the whole hook param; the long-click listener keeps value and
		// the view Context.
		iconView.setOnClickListener( new ClickListener( param ) );
		iconView.setOnLongClickListener( new LongClickListener( value, viewContext ) );
		container.addView( iconView );
	}

	// Bar size in pixels, read from the preferences in dp
	static float getBarSize( boolean forWidth ) {
		// forWidth picks one of two integer preferences, each defaulting to 48 dp; the result is
		// in pixels, rounded up. For example, 48 dp at density 2.75 gives 132, and 45 dp at 1.5
		// gives 67.5, which becomes 68.
		DisplayMetrics displayMetrics = resParam.res.getDisplayMetrics();
		int sizeDp;
		if ( forWidth ) {
			int[] widthKeyCodes = new int[18];
			widthKeyCodes[0] = 40;
			widthKeyCodes[1] = 20;
			widthKeyCodes[2] = 21;
			widthKeyCodes[3] = 9;
			widthKeyCodes[4] = 35;
			widthKeyCodes[5] = 30;
			widthKeyCodes[6] = 62;
			widthKeyCodes[7] = 11;
			widthKeyCodes[8] = 14;
			widthKeyCodes[9] = 61;
			widthKeyCodes[10] = 15;
			widthKeyCodes[11] = 13;
			widthKeyCodes[12] = 18;
			widthKeyCodes[13] = 43;
			widthKeyCodes[14] = 40;
			widthKeyCodes[15] = 8;
			widthKeyCodes[17] = 11;
			sizeDp = preferences.getInt( android.support.v4.a.a.BKsxszdHEb( widthKeyCodes ), 48 );
		} else {
			sizeDp = preferences.getInt( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), 48 );
		}
		// Math.ceil followed by the int cast moves any fraction upward, so the float returned is
		// always a whole number.
		return ( int ) Math.ceil( TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, sizeDp, displayMetrics ) );
	}

	// Builds the RAM bar and inflates its layout from the module package
	static void createRamBar( XC_MethodHook.MethodHookParam param ) throws Throwable {
		// padding holds left, top, right and bottom in the order setPadding takes them; all four
		// are 4 dp, which is 12 px at density 3.0.
		int[] padding = new int[4];
		padding[0] = padding[2] = ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 4.0F, resParam.res.getDisplayMetrics() );
		padding[1] = padding[3] = ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 4.0F, resParam.res.getDisplayMetrics() );
		// barHeight is kept in a static field because updateIconLayout adds it to the icon's
		// bottom margin; 20 dp is 60 px at density 3.0.
		barHeight = ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 20.0F, resParam.res.getDisplayMetrics() );
		int[] primaryColorKeyCodes = new int[24];
		primaryColorKeyCodes[0] = 52;
		primaryColorKeyCodes[1] = 16;
		primaryColorKeyCodes[3] = 14;
		primaryColorKeyCodes[4] = 44;
		primaryColorKeyCodes[5] = 24;
		primaryColorKeyCodes[6] = 62;
		primaryColorKeyCodes[7] = 17;
		primaryColorKeyCodes[8] = 10;
		primaryColorKeyCodes[9] = 57;
		primaryColorKeyCodes[10] = 10;
		primaryColorKeyCodes[11] = 4;
		primaryColorKeyCodes[12] = 20;
		primaryColorKeyCodes[13] = 43;
		primaryColorKeyCodes[14] = 39;
		primaryColorKeyCodes[15] = 6;
		primaryColorKeyCodes[16] = 2;
		primaryColorKeyCodes[18] = 52;
		primaryColorKeyCodes[19] = 42;
		primaryColorKeyCodes[20] = 22;
		primaryColorKeyCodes[21] = 24;
		primaryColorKeyCodes[22] = 39;
		primaryColorKeyCodes[23] = 8;
		// Both colors default to UiTweaks.defaultSentinel, so a missing key and an unset value
		// look the same; both are skipped below, leaving the bar's colors untouched.
		int primaryColor = preferences.getInt( android.support.v4.a.a.BKsxszdHEb( primaryColorKeyCodes ), UiTweaks.defaultSentinel );
		int[] secondaryColorKeyCodes = new int[26];
		secondaryColorKeyCodes[0] = 52;
		secondaryColorKeyCodes[1] = 16;
		secondaryColorKeyCodes[3] = 14;
		secondaryColorKeyCodes[4] = 44;
		secondaryColorKeyCodes[5] = 24;
		secondaryColorKeyCodes[6] = 62;
		secondaryColorKeyCodes[7] = 17;
		secondaryColorKeyCodes[8] = 10;
		secondaryColorKeyCodes[9] = 57;
		secondaryColorKeyCodes[10] = 10;
		secondaryColorKeyCodes[11] = 4;
		secondaryColorKeyCodes[12] = 20;
		secondaryColorKeyCodes[13] = 43;
		secondaryColorKeyCodes[14] = 39;
		secondaryColorKeyCodes[15] = 6;
		secondaryColorKeyCodes[16] = 2;
		secondaryColorKeyCodes[18] = 52;
		secondaryColorKeyCodes[19] = 42;
		secondaryColorKeyCodes[20] = 22;
		secondaryColorKeyCodes[21] = 5;
		secondaryColorKeyCodes[22] = 55;
		secondaryColorKeyCodes[23] = 31;
		secondaryColorKeyCodes[24] = 4;
		secondaryColorKeyCodes[25] = 7;
		int secondaryColor = preferences.getInt( android.support.v4.a.a.BKsxszdHEb( secondaryColorKeyCodes ), UiTweaks.defaultSentinel );
		// The new bar takes its Context from the hooked ViewGroup, lays out horizontally, and
		// clips neither its children nor its padding area.
		ViewGroup container = ( ViewGroup ) param.thisObject;
		( ramBar = new RamBarLayout( container.getContext() ) ).setOrientation( LinearLayout.HORIZONTAL );
		ramBar.setClipChildren( false );
		ramBar.setClipToPadding( false );
		ramBar.setPadding( padding[0], padding[1], padding[2], padding[3] );
		// -69905 marks an unset color
		if ( primaryColor != UiTweaks.defaultSentinel ) {
			ramBar.setPrimaryColor( primaryColor );
		}
		if ( secondaryColor != UiTweaks.defaultSentinel ) {
			ramBar.setSecondaryColor( secondaryColor );
		}
		// A Context for the module package is needed because R.layout.ram_bar and the R.id values
		// belong to the module, not to the hooked app; createPackageContext throws if that package
		// is not found, and this method passes the exception on.
		Context moduleContext = ( ( View ) param.thisObject ).getContext().createPackageContext( G3_Tweaksbox.PACKAGE_NAME, Context.CONTEXT_IGNORE_SECURITY );
		// The bar is MATCH_PARENT wide and barHeight tall, using LinearLayout params.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, barHeight );
		ramBar.setLayoutParams( params );
		// This is the same code array attachRamBar searches for, which is how a bar that is
		// already attached gets found and removed.
		int[] barTagCodes = new int[13];
		barTagCodes[0] = 52;
		barTagCodes[1] = 16;
		barTagCodes[3] = 14;
		barTagCodes[4] = 44;
		barTagCodes[5] = 24;
		barTagCodes[6] = 62;
		barTagCodes[7] = 17;
		barTagCodes[8] = 10;
		barTagCodes[9] = 57;
		barTagCodes[10] = 10;
		barTagCodes[11] = 4;
		barTagCodes[12] = 20;
		ramBar.setTag( android.support.v4.a.a.BKsxszdHEb( barTagCodes ) );
		// With attachToRoot set to true, the inflated children go inside ramBar, so the two
		// TextViews are then looked up within it.
		LayoutInflater.from( moduleContext ).inflate( R.layout.ram_bar, ramBar, true );
		foregroundText = ( TextView ) ramBar.findViewById( R.id.ram_foregroundText );
		backgroundText = ( TextView ) ramBar.findViewById( R.id.ram_backgroundText );
	}

	// Positions the icon and tints it depending on the target's state
	static void updateIconLayout( Object target, boolean portrait ) {
		// offset stays 0 unless the layout is landscape, position is 1 and isCompatible is true;
		// in portrait without isCompatible, 0 is what barOffset receives.
		int offset = 0;
		if ( iconView != null ) {
			int[] positionKeyCodes = new int[29];
			positionKeyCodes[0] = 39;
			positionKeyCodes[1] = 26;
			positionKeyCodes[2] = 16;
			positionKeyCodes[3] = 27;
			positionKeyCodes[4] = 29;
			positionKeyCodes[5] = 30;
			positionKeyCodes[6] = 4;
			positionKeyCodes[8] = 14;
			positionKeyCodes[9] = 58;
			positionKeyCodes[10] = 28;
			positionKeyCodes[11] = 58;
			positionKeyCodes[12] = 5;
			positionKeyCodes[13] = 24;
			positionKeyCodes[14] = 33;
			positionKeyCodes[15] = 8;
			positionKeyCodes[16] = 28;
			positionKeyCodes[17] = 14;
			positionKeyCodes[18] = 42;
			positionKeyCodes[19] = 25;
			positionKeyCodes[20] = 60;
			positionKeyCodes[21] = 27;
			positionKeyCodes[22] = 45;
			positionKeyCodes[23] = 31;
			positionKeyCodes[24] = 8;
			positionKeyCodes[25] = 23;
			positionKeyCodes[26] = 2;
			positionKeyCodes[27] = 59;
			positionKeyCodes[28] = 6;
			// position is parsed from a string preference; only the value 1 selects the top-right
			// placement, and any other number selects the bottom placement with a 10 px left
			// margin.
			int position = Integer.valueOf( preferences.getString( android.support.v4.a.a.BKsxszdHEb( positionKeyCodes ),
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ) ) );
			// topOffset is a dimension of Constants.MAIN_PACKAGE in pixels, looked up by name
			// through resParam.res.
			int dimenId = resParam.res.getIdentifier( android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
					Constants.MAIN_PACKAGE );
			int topOffset = resParam.res.getDimensionPixelSize( dimenId );
			// New params are made on each call, so margins from an earlier orientation never carry
			// over; all margins here are raw pixels, not dp.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( iconSize, iconSize );
			if ( portrait ) {
				if ( position == 1 ) {
					params.gravity = Gravity.RIGHT;
					params.topMargin = topOffset + 10;
					params.rightMargin = 10;
				} else {
					// Portrait bottom case at density 3.0, with isCompatible true and the default
					// 48 dp: barOffset is 144 and barHeight is 60, so bottomMargin is 144 + 60 + 5
					// = 209.
					int barOffset = isCompatible ? ( int ) getBarSize( false ) : offset;
					params.gravity = Gravity.BOTTOM;
					params.bottomMargin = barOffset + barHeight + 5;
					params.leftMargin = 10;
				}
			} else if ( position == 1 ) {
				// Landscape with position 1: with isCompatible true and 48 dp at density 3.0,
				// offset becomes 144, then 154 after adding 10, and that is the right margin.
				if ( isCompatible ) {
					offset = ( int ) getBarSize( true );
				}
				params.gravity = Gravity.RIGHT;
				params.topMargin = topOffset + 10;
				offset += 10;
				params.rightMargin = offset;
			} else {
				// Landscape bottom placement ignores the bar-size preference: bottomMargin is just
				// barHeight + 5, which is 65 at density 3.0.
				params.gravity = Gravity.BOTTOM;
				params.bottomMargin = barHeight + 5;
				params.leftMargin = 10;
			}
			iconView.setLayoutParams( params );
			// A method is called on a field of target; a result above 6 tints the icon black, and
			// anything else clears the tint. Any Throwable is swallowed, so the previous tint
			// stays while the new layout params remain applied.
			try {
				if ( ( ( Integer ) XposedHelpers.callMethod( XposedHelpers.getObjectField( target,
						android.support.v4.a.a.BKsxszdHEb( new int[]{} ) ),
						android.support.v4.a.a.BKsxszdHEb( new int[]{} ) ) )
						.intValue() > 6 ) {
					iconView.setColorFilter( Color.BLACK );
				} else {
					iconView.clearColorFilter();
				}
			} catch ( Throwable ignored ) {}
		}
	}

	// Moves the RAM bar into the given view, replacing any previous instance
	static void attachRamBar( View view, boolean portrait ) {
		// Does nothing until createRamBar has built ramBar.
		if ( ramBar != null ) {
			XResources res = resParam.res;
			int[] containerIdCodes = new int[18];
			containerIdCodes[0] = 52;
			containerIdCodes[1] = 16;
			containerIdCodes[3] = 14;
			containerIdCodes[4] = 44;
			containerIdCodes[5] = 24;
			containerIdCodes[6] = 18;
			containerIdCodes[7] = 60;
			containerIdCodes[8] = 9;
			containerIdCodes[9] = 51;
			containerIdCodes[10] = 55;
			containerIdCodes[11] = 21;
			containerIdCodes[12] = 20;
			containerIdCodes[13] = 27;
			containerIdCodes[14] = 48;
			containerIdCodes[15] = 12;
			containerIdCodes[16] = 13;
			containerIdCodes[17] = 27;
			// The container is found by an id name in Constants.MAIN_PACKAGE and must exist inside
			// view.
			ViewGroup container = ( ViewGroup ) view.findViewById( res.getIdentifier( android.support.v4.a.a.BKsxszdHEb( containerIdCodes ),
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ), Constants.MAIN_PACKAGE ) );
			int[] barTagCodes = new int[13];
			barTagCodes[0] = 52;
			barTagCodes[1] = 16;
			barTagCodes[3] = 14;
			barTagCodes[4] = 44;
			barTagCodes[5] = 24;
			barTagCodes[6] = 62;
			barTagCodes[7] = 17;
			barTagCodes[8] = 10;
			barTagCodes[9] = 57;
			barTagCodes[10] = 10;
			barTagCodes[11] = 4;
			barTagCodes[12] = 20;
			// Searching by the tag set in createRamBar finds any bar already in the tree,
			// including ramBar itself from an earlier call; it must be removed first because a
			// View that still has a parent cannot be added again.
			LinearLayout oldBar = ( LinearLayout ) view.findViewWithTag( android.support.v4.a.a.BKsxszdHEb( barTagCodes ) );
			if ( oldBar != null ) {
				( ( LinearLayout ) oldBar.getParent() ).removeView( oldBar );
			}
			// Portrait inserts the bar before the container's last child: with three children it
			// goes to index 2. Landscape appends it to the container's first child, which must be
			// a LinearLayout.
			if ( portrait ) {
				container.addView( ramBar, container.getChildCount() - 1 );
				ramBar.setVisibility( View.VISIBLE );
			} else {
				( ( LinearLayout ) container.getChildAt( 0 ) ).addView( ramBar );
				ramBar.setVisibility( View.VISIBLE );
			}
			// ramBarUpdater is posted again after every attach, so it runs on the handler's thread
			// once the bar is in its new place.
			handler.post( ramBarUpdater );
		}
	}

	// Resizes the spacer to the configured bar size when it differs from the default
	static void resizeSpacer( View view, boolean portrait ) {
		XResources res = resParam.res;
		int[] spacerIdCodes = new int[17];
		spacerIdCodes[0] = 52;
		spacerIdCodes[1] = 16;
		spacerIdCodes[3] = 14;
		spacerIdCodes[4] = 44;
		spacerIdCodes[5] = 24;
		spacerIdCodes[6] = 62;
		spacerIdCodes[7] = 13;
		spacerIdCodes[8] = 10;
		spacerIdCodes[9] = 34;
		spacerIdCodes[10] = 1;
		spacerIdCodes[11] = 58;
		spacerIdCodes[12] = 21;
		spacerIdCodes[13] = 4;
		spacerIdCodes[14] = 37;
		spacerIdCodes[15] = 10;
		spacerIdCodes[16] = 11;
		// The Space is found by an id name in Constants.MAIN_PACKAGE; if it is absent, or the size
		// preference still equals the default 48, the spacer keeps its current size.
		Space space = ( Space ) view.findViewById( res.getIdentifier( android.support.v4.a.a.BKsxszdHEb( spacerIdCodes ),
				android.support.v4.a.a.BKsxszdHEb( new int[]{} ), Constants.MAIN_PACKAGE ) );
		if ( space != null && preferences.getInt( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), 48 ) != 48 ) {
			// Portrait sets the height to getBarSize(false) and stretches the width; landscape
			// sets the width to getBarSize(true) and stretches the height. For 60 dp at density
			// 3.0 that is 180 px.
			if ( portrait ) {
				// The existing LayoutParams object is changed and then set again, so
				// setLayoutParams triggers a new layout pass with the new size.
				ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
				layoutParams.height = ( int ) getBarSize( false );
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				space.setLayoutParams( layoutParams );
			} else {
				ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
				layoutParams.width = ( int ) getBarSize( true );
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				space.setLayoutParams( layoutParams );
			}
		}
	}
}
