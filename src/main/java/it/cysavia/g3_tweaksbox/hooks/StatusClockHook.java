/*
 * Repositions and reformats the status bar clock through Xposed hooks. initResources looks up view
 * ids in the target package's resources, and initHooks installs hooks on classes loaded through
 * the given class loader. Both do work only when two preference flags are true, and both store the
 * shared preferences in a static field. The static helpers below act on shared static view state:
 * moveClock moves clockView between the left, center and right containers after detachClock
 * removes it from the old one. formatForMode picks a date pattern from the mode and the device's
 * 12/24-hour setting.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;
import it.cysavia.g3_tweaksbox.common.Constants;

public final class StatusClockHook {

    /**
     * Shared by both init methods; each call overwrites it with the preferences it was given.
     */
    static XSharedPreferences prefs;
    
    private static ClassLoader classLoader;
    private static XC_InitPackageResources.InitPackageResourcesParam resParam;
    
    /**
     * The view that moveClock relocates and applyTextColor recolors; applyTextColor does nothing
     * while it is null.
     */
    static TextView clockView = null;
    static Object cachedObject = null;
    /**
     * Stays -1 unless initResources resolves it; detachClock passes it to findViewById to test
     * whether a container currently holds the clock.
     */
    static int clockViewId = -1;
	/**
	 * Used to build centerContainer and to read the 24-hour setting in formatForMode.
	 */
	static Context appContext = null;

	/**
	 * Mode 1 in moveClock relocates the clock only while this is true; modes 2 and 3 set it true.
	 */
	static boolean clockAttached = false;
    
    static String presetText = android.support.v4.a.a.BKsxszdHEb(new int[]{47, 1, 90, 27, 54, 3, 21, 10, 82, 51, 77, 17, 17, 17, 37, 2, 29, 13, 41, 13, 90, 42, 1, 56, 40, 44, 37, 109, 43, 41, 41, 55, 15, 58, 43, 59, 18, 60, 45, 44, 17, 57, 49, 39, 42, 0, 45, 33});
    static boolean secondsEnabled = false;

	final static BroadcastReceiver timeChangedReceiver = new ReloadReceiver();
	
	
	/**
	 * The first flag defaults to true and the second to false, so with neither stored the gate is
	 * false and the ids keep their defaults (clockViewId -1, the others 0).
	 */
	public static void initResources(final XSharedPreferences prefs, final XC_InitPackageResources.InitPackageResourcesParam resParam) {
		
		StatusClockHook.prefs = prefs;
        StatusClockHook.resParam = resParam;
        
 		final boolean clockEnabled =  	
			       		   				   	   		(prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), true) &&
			       		   				   	   		(prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false) ));
 		
 		if (clockEnabled) {
 			// Resources.getIdentifier returns 0 when no matching resource exists, so a missing
 			// name leaves a 0 id rather than throwing.
 			clockViewId = resParam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
 			clockTextId = resParam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}));
 			secondaryTextId = resParam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{54, 0, 16, 3, 29, 25, 17, 60, 4, 33, 28}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}));
 			clockParentId = resParam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{54, 0, 16, 3, 29, 8, 14, 20, 5, 11, 1, 11}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}));
		}
	}
	
    /**
     * Uses the same two-flag gate as initResources. Each findClass or findAndHookMethod call
     * throws if the named class or method is absent, which stops the later hooks from being
     * installed.
     */
    public static void initHooks(final XSharedPreferences prefs, final ClassLoader classLoader) {
		
		StatusClockHook.prefs = prefs;
		StatusClockHook.classLoader = classLoader;

		final boolean clockEnabled = 
				          (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), true) &&
				          (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false) ));
		
		if (clockEnabled) {
			final Class<?> targetClass = XposedHelpers.findClass(
					android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54}),
					StatusClockHook.classLoader);
			XposedHelpers.findAndHookMethod(targetClass,
											android.support.v4.a.a.BKsxszdHEb(new int[]{43, 20, 8, 14, 17, 24, 0, 23, 30, 39, 42, 4, 20, 34, 45, 12, 25}),
											new ViewInitHook());

			XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), 
											StatusClockHook.classLoader,
											android.support.v4.a.a.BKsxszdHEb(new int[]{33, 16, 23, 56, 47, 13, 13, 15, 63, 61, 5, 0}), 
											new DateTextHook());
			
			final Class<?> animatedClass = XposedHelpers.findClass(
					android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54, 90, 35, 22, 18, 28, 0, 0, 39, 30}),
					StatusClockHook.classLoader);
			// parameter types handed to the animation hooks
			final Class<?>[] animationParams = {int.class, Animation.AnimationListener.class};
			XposedHelpers.findAndHookMethod(animatedClass,
											android.support.v4.a.a.BKsxszdHEb(new int[]{50, 28, 0, 0, 39, 30, 50, 23, 10, 38, 28, 12, 8, 19}),
											new ShowAnimHook(animationParams));
			XposedHelpers.findAndHookMethod(animatedClass,
											android.support.v4.a.a.BKsxszdHEb(new int[]{50, 28, 0, 0, 39, 30, 37, 12, 5, 49}),
											new HideAnimHook(animationParams));
			XposedHelpers.findAndHookMethod(animatedClass,
											android.support.v4.a.a.BKsxszdHEb(new int[]{50, 28, 0, 0, 39, 30, 41, 2, 7, 32, 1, 11, 1}),
											new ShowSlideHook(animationParams));
			
			XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 60, 0, 4, 44, 33, 4, 17, 12, 49, 26}), 
											StatusClockHook.classLoader,
											android.support.v4.a.a.BKsxszdHEb(new int[]{}), 
											int.class,
											new ArgOverrideHook());
			
			XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 60, 0, 4, 44, 33, 4, 17, 12, 49, 26}), 
											StatusClockHook.classLoader,
											android.support.v4.a.a.BKsxszdHEb(new int[]{}), 
											int.class,
											int.class,
											new CenterOffsetHook());
			
			// Only set when the clock gate passes; otherwise it keeps its false default.
			secondsEnabled = prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false);
			
			final boolean hide_when_unlocked = prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 31, 21, 2, 31, 33, 27, 7, 7, 6, 39, 5, 1, 12, 45, 42, 12, 5, 46, 3, 2, 8, 24, 55, 26, 0, 3, 26}), false);
			final boolean hide_always = prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false);
			
			// The toggle hook is installed only if at least one of the three flags is true; with
			// all three false, that method stays unhooked.
			if (secondsEnabled || hide_when_unlocked || hide_always)
				XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54}), 
												StatusClockHook.classLoader,
												android.support.v4.a.a.BKsxszdHEb(new int[]{}), 
												boolean.class, 
												new ToggleHook(hide_when_unlocked, hide_always));
			
		}
	}
    
    // Moves the clock view into the container of the given placement mode.
    static void moveClock(final int mode) {
    	// A repeat of the current mode does nothing. Any other value, including one with no case,
    	// is still stored in placementMode. For example, moveClock(7) from mode 1 leaves the clock
    	// where it is but records 7.
    	if (mode != placementMode) {
    		switch (mode) {
    		// Even when clockAttached is false and nothing moves, placementMode still becomes 1
    		// after the switch.
    		case 1:
    			if (clockAttached) {
    				clockView.setGravity(Gravity.CENTER_VERTICAL);
    				clockView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    				// The clock must leave its old parent before addView, because Android throws
    				// if a view that already has a parent is added elsewhere.
    				detachClock(placementMode);
    				leftContainer.addView(clockView);
    			}
    			break;
    		case 2:
    			// Full width with centered gravity keeps the text centered across the whole
    			// container; padding is cleared so it does not offset the text.
    			clockView.setGravity(Gravity.CENTER);
    			clockView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    			clockView.setPadding(0, 0, 0, 0);
    			detachClock(placementMode);
    			centerContainer.addView(clockView);
    			clockAttached = true;
    			break;
    		case 3:
    			clockView.setGravity(Gravity.LEFT);
    			clockView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    			clockView.setPadding(0, 0, 0, 0);
    			detachClock(placementMode);
    			// Index 0 places the clock before any existing children of the right container.
    			rightContainer.addView(clockView, 0);
    			clockAttached = true;
    			break;
    		default:
    			break;
    		}
    		placementMode = mode;
    	}
    }
    
    /**
     * Removes the clock only from the container that mode names, and only if a view with
     * clockViewId is found under it; a mode with no case removes nothing.
     */
    static void detachClock(final int mode) {
    	switch (mode) {
    	case 1:
    		if (leftContainer.findViewById(clockViewId) != null)
    			leftContainer.removeView(clockView);
    		break;
    	case 2:
    		if (centerContainer.findViewById(clockViewId) != null)
    			centerContainer.removeView(clockView);
    		break;
    	case 3:
    		if (rightContainer.findViewById(clockViewId) != null)
    			rightContainer.removeView(clockView);
    		break;
    	}
	}
    
    /**
     * Compares against the last applied color to skip redundant calls. textColor is left unchanged
     * while clockView is null, so a later call with the same color still applies it.
     */
    static void applyTextColor(final int color) {
    	if (clockView != null && textColor != color) {
    		clockView.setTextColor(color);
    		textColor = color;
    	}
    }
    
    /**
     * Modes 2 to 5 each map to a pair of patterns, and the 24-hour setting picks one; for example,
     * mode 3 on a 24-hour device returns format24Mode3. Any other mode returns an empty string.
     */
    static String formatForMode(final int mode) {
    	final boolean is24HourFormat = DateFormat.is24HourFormat(appContext);
    	String format;
    	switch (mode) {
    	case 2:
    		format = is24HourFormat ? format24Mode2 : format12Mode2;
    		break;
    	case 3:
    		format = is24HourFormat ? format24Mode3 : format12Mode3;
    		break;
    	case 4:
    		format = is24HourFormat ? format24Mode4 : format12Mode4;
    		break;
    	case 5:
    		format = is24HourFormat ? format24Mode5 : format12Mode5;
    		break;
    	default:
    		format = "";
    		break;
    	}
    	return format;
    }
    
    /**
     * Requires appContext and statusBarFrame to be set. Each call appends a new full-size centered
     * container, and the field keeps only the newest one.
     */
    static void createCenterContainer() {
    	centerContainer = new LinearLayout(appContext);
    	centerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    	centerContainer.setGravity(Gravity.CENTER);
    	statusBarFrame.addView(centerContainer);
    }
    
	//-------------- static constants & vars -------------
    
	static FrameLayout statusBarFrame = null;
    /**
     * The three containers that moveClock and detachClock index by mode 1, 2 and 3.
     */
    static LinearLayout leftContainer = null;
    static LinearLayout centerContainer = null;
    static LinearLayout rightContainer = null;
    
    /**
     * Patterns that formatForMode chooses between by mode and hour format.
     */
    final static String format24Mode2 = android.support.v4.a.a.BKsxszdHEb(new int[]{3, 48, 80, 0, 41, 73, 12, 14});
    final static String format24Mode3 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    public final static String format12Mode2 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    public final static String format12Mode3 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    final static String format24Mode4 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    final static String format24Mode5 = android.support.v4.a.a.BKsxszdHEb(new int[]{109, 23, 93, 46, 7, 41, 36, 80, 0, 63, 69, 8, 11, 85, 120, 11, 67});
    public final static String format12Mode4 = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    public final static String format12Mode5 = android.support.v4.a.a.BKsxszdHEb(new int[]{});

	/**
	 * Starts at 1, so an initial moveClock(1) returns without doing anything.
	 */
	static int placementMode = 1;
	/**
	 * Resource ids resolved by initResources; they stay 0 when the gate is false.
	 */
	static int clockParentId, clockTextId, secondaryTextId;
	
    /**
     * Both start as opaque white; textColor records the last color applyTextColor applied.
     */
    static int pendingTextColor = 0xffffffff, textColor = 0xffffffff;
	static int defaultMarker = 0xfffeeeef;
}
