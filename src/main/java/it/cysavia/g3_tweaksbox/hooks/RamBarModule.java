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
	static TextView foregroundText;
	static Context context;
	static Handler handler;
	static TextView backgroundText;
	static int iconSize;
	static boolean isCompatible;
	static ActivityManager activityManager;
	static XC_InitPackageResources.InitPackageResourcesParam resParam;
	static RamBarLayout ramBar;
	static ImageView iconView;
	static MemInfoReader memInfoReader;
	private static String targetClassName;
	static int barMargin;
	private static XC_MethodHook hook;
	static final Runnable ramBarUpdater;

	static {
		int[] is = new int[44];
		is[0] = 37;
		is[1] = 26;
		is[2] = 14;
		is[3] = 82;
		is[4] = 35;
		is[5] = 2;
		is[6] = 5;
		is[7] = 17;
		is[8] = 4;
		is[9] = 61;
		is[10] = 12;
		is[11] = 88;
		is[12] = 21;
		is[13] = 13;
		is[14] = 55;
		is[15] = 29;
		is[16] = 11;
		is[17] = 2;
		is[18] = 51;
		is[19] = 28;
		is[20] = 90;
		is[21] = 25;
		is[22] = 39;
		is[23] = 15;
		is[24] = 4;
		is[25] = 13;
		is[26] = 31;
		is[27] = 109;
		is[28] = 58;
		is[30] = 5;
		is[31] = 17;
		is[32] = 42;
		is[33] = 29;
		is[34] = 29;
		is[35] = 63;
		is[36] = 39;
		is[37] = 27;
		is[38] = 6;
		is[39] = 7;
		is[40] = 20;
		is[41] = 5;
		is[42] = 4;
		is[43] = 20;
		targetClassName = android.support.v4.a.a.BKsxszdHEb(is);
		barMargin = 0;
		hook = new VisibilityHook();
		ramBarUpdater = new MemoryInfoUpdater();
	}

	// Main method, called from main module
	public static void installHooks( XSharedPreferences prefs,
			ClassLoader classLoader ) {
		preferences = prefs;
		RamBarModule.classLoader = classLoader;

		if ( prefs.getBoolean( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), false ) )
		{
			Class<?> targetClass = XposedHelpers.findClass( targetClassName, classLoader );

			XposedBridge.hookAllConstructors( targetClass, new ConstructorHook2() );
			int[] is = new int[20];
			is[0] = 37;
			is[1] = 25;
			is[2] = 6;
			is[3] = 10;
			is[4] = 48;
			is[5] = 62;
			is[6] = 4;
			is[8] = 14;
			is[9] = 58;
			is[10] = 28;
			is[11] = 49;
			is[12] = 7;
			is[13] = 7;
			is[14] = 47;
			is[15] = 26;
			is[16] = 34;
			is[17] = 6;
			is[18] = 53;
			is[19] = 1;
			XposedHelpers.findAndHookMethod( targetClass, android.support.v4.a.a.BKsxszdHEb( is ), new Object[] {hook} );
			XposedHelpers.findAndHookMethod( targetClass,
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
					new Object[] {View.class, hook} );
			XposedHelpers.findAndHookMethod( targetClass,
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
					new Object[] {hook} );
		}

		if ( prefs.getBoolean( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), false ) ) {
			int[] is = new int[43];
			is[0] = 37;
			is[1] = 26;
			is[2] = 14;
			is[3] = 82;
			is[4] = 35;
			is[5] = 2;
			is[6] = 5;
			is[7] = 17;
			is[8] = 4;
			is[9] = 61;
			is[10] = 12;
			is[11] = 88;
			is[12] = 21;
			is[13] = 13;
			is[14] = 55;
			is[15] = 29;
			is[16] = 11;
			is[17] = 2;
			is[18] = 51;
			is[19] = 28;
			is[20] = 90;
			is[21] = 25;
			is[22] = 39;
			is[23] = 15;
			is[24] = 4;
			is[25] = 13;
			is[26] = 31;
			is[27] = 109;
			is[28] = 58;
			is[30] = 5;
			is[31] = 17;
			is[32] = 42;
			is[33] = 29;
			is[34] = 29;
			is[35] = 46;
			is[36] = 37;
			is[37] = 1;
			is[38] = 10;
			is[39] = 29;
			is[40] = 43;
			is[41] = 24;
			is[42] = 24;
			XposedHelpers.findAndHookMethod( android.support.v4.a.a.BKsxszdHEb( is ), classLoader,
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ), new Object[] { new WallpaperBackgroundHook() } );
		}

		int[] is = new int[19];
		is[0] = 46;
		is[1] = 28;
		is[2] = 7;
		is[3] = 14;
		is[4] = 29;
		is[5] = 30;
		is[6] = 4;
		is[8] = 14;
		is[9] = 58;
		is[10] = 28;
		is[11] = 58;
		is[12] = 4;
		is[13] = 1;
		is[14] = 48;
		is[15] = 29;
		is[16] = 1;
		is[17] = 1;
		is[18] = 53;
		boolean primaryEnabled = preferences.getBoolean( android.support.v4.a.a.BKsxszdHEb( is ), false );
		int[] is1 = new int[27];
		is1[0] = 35;
		is1[1] = 27;
		is1[2] = 2;
		is1[3] = 9;
		is1[4] = 46;
		is1[5] = 9;
		is1[6] = 62;
		is1[7] = 2;
		is1[8] = 4;
		is1[9] = 39;
		is1[10] = 24;
		is1[11] = 58;
		is1[12] = 20;
		is1[13] = 17;
		is1[14] = 39;
		is1[15] = 12;
		is1[17] = 27;
		is1[18] = 25;
		is1[19] = 22;
		is1[20] = 15;
		is1[21] = 14;
		is1[22] = 35;
		is1[23] = 30;
		is1[25] = 15;
		is1[26] = 7;
		boolean secondaryEnabled = preferences.getBoolean( android.support.v4.a.a.BKsxszdHEb( is1 ), false );
		boolean tertiaryEnabled = preferences.getBoolean( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), false );

		if ( primaryEnabled ) {
			int[] is2 = new int[44];
			is2[0] = 37;
			is2[1] = 26;
			is2[2] = 14;
			is2[3] = 82;
			is2[4] = 35;
			is2[5] = 2;
			is2[6] = 5;
			is2[7] = 17;
			is2[8] = 4;
			is2[9] = 61;
			is2[10] = 12;
			is2[11] = 88;
			is2[12] = 21;
			is2[13] = 13;
			is2[14] = 55;
			is2[15] = 29;
			is2[16] = 11;
			is2[17] = 2;
			is2[18] = 51;
			is2[19] = 28;
			is2[20] = 90;
			is2[21] = 25;
			is2[22] = 39;
			is2[23] = 15;
			is2[24] = 4;
			is2[25] = 13;
			is2[26] = 31;
			is2[27] = 109;
			is2[28] = 58;
			is2[30] = 5;
			is2[31] = 17;
			is2[32] = 42;
			is2[33] = 29;
			is2[34] = 29;
			is2[35] = 63;
			is2[36] = 39;
			is2[37] = 27;
			is2[38] = 6;
			is2[39] = 7;
			is2[40] = 20;
			is2[41] = 5;
			is2[42] = 4;
			is2[43] = 20;
			XposedHelpers.findAndHookMethod( android.support.v4.a.a.BKsxszdHEb( is2 ), classLoader,
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ), new Object[] { new ViewHideHook() } );
		}

		int[] is2 = new int[44];
		is2[0] = 37;
		is2[1] = 26;
		is2[2] = 14;
		is2[3] = 82;
		is2[4] = 35;
		is2[5] = 2;
		is2[6] = 5;
		is2[7] = 17;
		is2[8] = 4;
		is2[9] = 61;
		is2[10] = 12;
		is2[11] = 88;
		is2[12] = 21;
		is2[13] = 13;
		is2[14] = 55;
		is2[15] = 29;
		is2[16] = 11;
		is2[17] = 2;
		is2[18] = 51;
		is2[19] = 28;
		is2[20] = 90;
		is2[21] = 25;
		is2[22] = 39;
		is2[23] = 15;
		is2[24] = 4;
		is2[25] = 13;
		is2[26] = 31;
		is2[27] = 109;
		is2[28] = 58;
		is2[30] = 5;
		is2[31] = 17;
		is2[32] = 42;
		is2[33] = 29;
		is2[34] = 29;
		is2[35] = 63;
		is2[36] = 39;
		is2[37] = 27;
		is2[38] = 6;
		is2[39] = 7;
		is2[40] = 20;
		is2[41] = 5;
		is2[42] = 4;
		is2[43] = 20;
		String className = android.support.v4.a.a.BKsxszdHEb( is2 );
		int[] is3 = new int[15];
		is3[0] = 41;
		is3[1] = 27;
		is3[2] = 37;
		is3[3] = 2;
		is3[4] = 44;
		is3[5] = 5;
		is3[6] = 18;
		is3[7] = 11;
		is3[8] = 34;
		is3[9] = 58;
		is3[10] = 14;
		is3[11] = 9;
		is3[12] = 7;
		is3[14] = 33;
		XposedHelpers.findAndHookMethod( className, classLoader, android.support.v4.a.a.BKsxszdHEb( is3 ),
				new Object[] { new ParamHook( primaryEnabled, secondaryEnabled, tertiaryEnabled ) } );

		XposedHelpers.findAndHookMethod( XposedHelpers.findClass( targetClassName, classLoader ),
				android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
				new Object[] { boolean.class, new BooleanHook() } );
	}

	// Add custom icons if needed
	public static void installResourceHooks ( XSharedPreferences prefs, XC_InitPackageResources.InitPackageResourcesParam resParam ) {
		RamBarModule.preferences = prefs;
		RamBarModule.resParam = resParam;

		if ( prefs.getBoolean( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), false ) ) {
			resParam.res.hookLayout( Constants.MAIN_PACKAGE,
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ), new ResourceBackgroundRemover( resParam ) );
		}
	}

	// Adds the clickable icon to the hooked view group
	static void addIconView( XC_MethodHook.MethodHookParam param, String value ) {
		ViewGroup container = ( ViewGroup ) param.thisObject;
		iconSize = ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 50.0F, resParam.res.getDisplayMetrics() );
		int[] is = new int[22];
		is[0] = 37;
		is[1] = 26;
		is[2] = 14;
		is[3] = 82;
		is[4] = 46;
		is[5] = 11;
		is[6] = 4;
		is[7] = 90;
		is[8] = 24;
		is[9] = 45;
		is[10] = 27;
		is[11] = 17;
		is[12] = 3;
		is[13] = 25;
		is[14] = 49;
		is[16] = 64;
		is[17] = 58;
		is[18] = 50;
		is[19] = 28;
		is[20] = 15;
		is[21] = 24;
		isCompatible = ( Boolean ) XposedHelpers.callStaticMethod( XposedHelpers.findClass( android.support.v4.a.a.BKsxszdHEb( is ),
				classLoader ),
				android.support.v4.a.a.BKsxszdHEb( new int[]{} ) );
		Context viewContext = ( Context ) XposedHelpers.getObjectField( param.thisObject,
				android.support.v4.a.a.BKsxszdHEb( new int[]{} ) );
		iconView = new ImageView( viewContext );
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( iconSize, iconSize );
		iconView.setScaleType( ImageView.ScaleType.CENTER );
		iconView.setLayoutParams( params );
		iconView.setImageResource( resParam.res.getIdentifier( android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
				android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
				Constants.MAIN_PACKAGE ) );
		int[] is1 = new int[20];
		is1[0] = 7;
		is1[1] = 26;
		is1[2] = 16;
		is1[3] = 27;
		is1[4] = 29;
		is1[5] = 62;
		is1[6] = 4;
		is1[8] = 14;
		is1[9] = 58;
		is1[10] = 28;
		is1[11] = 58;
		is1[12] = 37;
		is1[13] = 24;
		is1[14] = 33;
		is1[15] = 8;
		is1[16] = 28;
		is1[17] = 46;
		is1[18] = 10;
		is1[19] = 57;
		iconView.setTag( android.support.v4.a.a.BKsxszdHEb( is1 ) );
		iconView.setVisibility( View.VISIBLE );
		iconView.setEnabled( true );
		iconView.setClickable( true );
		iconView.setOnClickListener( new ClickListener( param ) );
		iconView.setOnLongClickListener( new LongClickListener( value, viewContext ) );
		container.addView( iconView );
	}

	// Bar size in pixels, read from the preferences in dp
	static float getBarHeight( boolean forWidth ) {
		DisplayMetrics displayMetrics = resParam.res.getDisplayMetrics();
		int heightDp;
		if ( forWidth ) {
			int[] is = new int[18];
			is[0] = 40;
			is[1] = 20;
			is[2] = 21;
			is[3] = 9;
			is[4] = 35;
			is[5] = 30;
			is[6] = 62;
			is[7] = 11;
			is[8] = 14;
			is[9] = 61;
			is[10] = 15;
			is[11] = 13;
			is[12] = 18;
			is[13] = 43;
			is[14] = 40;
			is[15] = 8;
			is[17] = 11;
			heightDp = preferences.getInt( android.support.v4.a.a.BKsxszdHEb( is ), 48 );
		} else {
			heightDp = preferences.getInt( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), 48 );
		}
		return ( int ) Math.ceil( TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, heightDp, displayMetrics ) );
	}

	// Builds the RAM bar and inflates its layout from the module package
	static void createRamBar( XC_MethodHook.MethodHookParam param ) throws Throwable {
		int[] padding = new int[4];
		padding[0] = padding[2] = ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 4.0F, resParam.res.getDisplayMetrics() );
		padding[1] = padding[3] = ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 4.0F, resParam.res.getDisplayMetrics() );
		barMargin = ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 20.0F, resParam.res.getDisplayMetrics() );
		int[] is1 = new int[24];
		is1[0] = 52;
		is1[1] = 16;
		is1[3] = 14;
		is1[4] = 44;
		is1[5] = 24;
		is1[6] = 62;
		is1[7] = 17;
		is1[8] = 10;
		is1[9] = 57;
		is1[10] = 10;
		is1[11] = 4;
		is1[12] = 20;
		is1[13] = 43;
		is1[14] = 39;
		is1[15] = 6;
		is1[16] = 2;
		is1[18] = 52;
		is1[19] = 42;
		is1[20] = 22;
		is1[21] = 24;
		is1[22] = 39;
		is1[23] = 8;
		int primaryColor = preferences.getInt( android.support.v4.a.a.BKsxszdHEb( is1 ), UiTweaks.defaultSentinel );
		int[] is2 = new int[26];
		is2[0] = 52;
		is2[1] = 16;
		is2[3] = 14;
		is2[4] = 44;
		is2[5] = 24;
		is2[6] = 62;
		is2[7] = 17;
		is2[8] = 10;
		is2[9] = 57;
		is2[10] = 10;
		is2[11] = 4;
		is2[12] = 20;
		is2[13] = 43;
		is2[14] = 39;
		is2[15] = 6;
		is2[16] = 2;
		is2[18] = 52;
		is2[19] = 42;
		is2[20] = 22;
		is2[21] = 5;
		is2[22] = 55;
		is2[23] = 31;
		is2[24] = 4;
		is2[25] = 7;
		int secondaryColor = preferences.getInt( android.support.v4.a.a.BKsxszdHEb( is2 ), UiTweaks.defaultSentinel );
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
		Context moduleContext = ( ( View ) param.thisObject ).getContext().createPackageContext( G3_Tweaksbox.PACKAGE_NAME, Context.CONTEXT_IGNORE_SECURITY );
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, barMargin );
		ramBar.setLayoutParams( params );
		int[] is3 = new int[13];
		is3[0] = 52;
		is3[1] = 16;
		is3[3] = 14;
		is3[4] = 44;
		is3[5] = 24;
		is3[6] = 62;
		is3[7] = 17;
		is3[8] = 10;
		is3[9] = 57;
		is3[10] = 10;
		is3[11] = 4;
		is3[12] = 20;
		ramBar.setTag( android.support.v4.a.a.BKsxszdHEb( is3 ) );
		LayoutInflater.from( moduleContext ).inflate( R.layout.ram_bar, ramBar, true );
		foregroundText = ( TextView ) ramBar.findViewById( R.id.ram_foregroundText );
		backgroundText = ( TextView ) ramBar.findViewById( R.id.ram_backgroundText );
	}

	// Positions the icon and tints it depending on the target's state
	static void updateIconLayout( Object target, boolean portrait ) {
		int offset = 0;
		if ( iconView != null ) {
			int[] is = new int[29];
			is[0] = 39;
			is[1] = 26;
			is[2] = 16;
			is[3] = 27;
			is[4] = 29;
			is[5] = 30;
			is[6] = 4;
			is[8] = 14;
			is[9] = 58;
			is[10] = 28;
			is[11] = 58;
			is[12] = 5;
			is[13] = 24;
			is[14] = 33;
			is[15] = 8;
			is[16] = 28;
			is[17] = 14;
			is[18] = 42;
			is[19] = 25;
			is[20] = 60;
			is[21] = 27;
			is[22] = 45;
			is[23] = 31;
			is[24] = 8;
			is[25] = 23;
			is[26] = 2;
			is[27] = 59;
			is[28] = 6;
			int position = Integer.valueOf( preferences.getString( android.support.v4.a.a.BKsxszdHEb( is ),
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ) ) );
			int dimenId = resParam.res.getIdentifier( android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ),
					Constants.MAIN_PACKAGE );
			int topOffset = resParam.res.getDimensionPixelSize( dimenId );
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( iconSize, iconSize );
			if ( portrait ) {
				if ( position == 1 ) {
					params.gravity = Gravity.RIGHT;
					params.topMargin = topOffset + 10;
					params.rightMargin = 10;
				} else {
					int barOffset = isCompatible ? ( int ) getBarHeight( false ) : offset;
					params.gravity = Gravity.BOTTOM;
					params.bottomMargin = barOffset + barMargin + 5;
					params.leftMargin = 10;
				}
			} else if ( position == 1 ) {
				if ( isCompatible ) {
					offset = ( int ) getBarHeight( true );
				}
				params.gravity = Gravity.RIGHT;
				params.topMargin = topOffset + 10;
				offset += 10;
				params.rightMargin = offset;
			} else {
				params.gravity = Gravity.BOTTOM;
				params.bottomMargin = barMargin + 5;
				params.leftMargin = 10;
			}
			iconView.setLayoutParams( params );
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
		if ( ramBar != null ) {
			XResources res = resParam.res;
			int[] is = new int[18];
			is[0] = 52;
			is[1] = 16;
			is[3] = 14;
			is[4] = 44;
			is[5] = 24;
			is[6] = 18;
			is[7] = 60;
			is[8] = 9;
			is[9] = 51;
			is[10] = 55;
			is[11] = 21;
			is[12] = 20;
			is[13] = 27;
			is[14] = 48;
			is[15] = 12;
			is[16] = 13;
			is[17] = 27;
			ViewGroup container = ( ViewGroup ) view.findViewById( res.getIdentifier( android.support.v4.a.a.BKsxszdHEb( is ),
					android.support.v4.a.a.BKsxszdHEb( new int[]{} ), Constants.MAIN_PACKAGE ) );
			int[] is1 = new int[13];
			is1[0] = 52;
			is1[1] = 16;
			is1[3] = 14;
			is1[4] = 44;
			is1[5] = 24;
			is1[6] = 62;
			is1[7] = 17;
			is1[8] = 10;
			is1[9] = 57;
			is1[10] = 10;
			is1[11] = 4;
			is1[12] = 20;
			LinearLayout oldBar = ( LinearLayout ) view.findViewWithTag( android.support.v4.a.a.BKsxszdHEb( is1 ) );
			if ( oldBar != null ) {
				( ( LinearLayout ) oldBar.getParent() ).removeView( oldBar );
			}
			if ( portrait ) {
				container.addView( ramBar, container.getChildCount() - 1 );
				ramBar.setVisibility( View.VISIBLE );
			} else {
				( ( LinearLayout ) container.getChildAt( 0 ) ).addView( ramBar );
				ramBar.setVisibility( View.VISIBLE );
			}
			handler.post( ramBarUpdater );
		}
	}

	// Resizes the spacer to the configured bar size when it differs from the default
	static void resizeSpacer( View view, boolean portrait ) {
		XResources res = resParam.res;
		int[] is = new int[17];
		is[0] = 52;
		is[1] = 16;
		is[3] = 14;
		is[4] = 44;
		is[5] = 24;
		is[6] = 62;
		is[7] = 13;
		is[8] = 10;
		is[9] = 34;
		is[10] = 1;
		is[11] = 58;
		is[12] = 21;
		is[13] = 4;
		is[14] = 37;
		is[15] = 10;
		is[16] = 11;
		Space space = ( Space ) view.findViewById( res.getIdentifier( android.support.v4.a.a.BKsxszdHEb( is ),
				android.support.v4.a.a.BKsxszdHEb( new int[]{} ), Constants.MAIN_PACKAGE ) );
		if ( space != null && preferences.getInt( android.support.v4.a.a.BKsxszdHEb( new int[]{} ), 48 ) != 48 ) {
			if ( portrait ) {
				ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
				layoutParams.height = ( int ) getBarHeight( false );
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				space.setLayoutParams( layoutParams );
			} else {
				ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
				layoutParams.width = ( int ) getBarHeight( true );
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				space.setLayoutParams( layoutParams );
			}
		}
	}
}
