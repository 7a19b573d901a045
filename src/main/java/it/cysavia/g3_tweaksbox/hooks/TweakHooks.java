/*
 * Installs this module's tweaks into a target package through Xposed. initResources swaps resource
 * values for each tweak whose preference is true. hookPackage hooks methods found by name through
 * the class loader it receives. Both entry points store their arguments in static fields visible
 * across the package, so whichever runs last decides which preferences object the prefs field
 * holds. The one method hook in initResources reads classLoader, which only hookPackage sets. The
 * last two hooks in hookPackage are installed regardless of preferences.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources.InitPackageResourcesParam;
import it.cysavia.g3_tweaksbox.common.Constants;

public final class TweakHooks {

	/**
	 * Overwritten by both entry points. Each tweak check reads it with a default of false, so a
	 * missing key leaves that tweak off.
	 */
	static XSharedPreferences prefs;
	/**
	 * Stays null until hookPackage assigns it.
	 */
	static ClassLoader classLoader;
	private static InitPackageResourcesParam resParam;
	
	// Each tweak is enabled by a preference; keys and resource names are decoded at runtime
	public static void initResources( XSharedPreferences prefs, InitPackageResourcesParam resParam ) {
		
		TweakHooks.prefs = prefs;
		TweakHooks.resParam = resParam;
		
		// When the preference is set, the resource is replaced with the boolean true, the last
		// argument given to setReplacement.
		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{35,27,2,9,46,9,62,15,4,55,3,22,5,6,33,12,0,48,52,26,23,10,54,5,14,13}), false)) {
			resParam.res.setReplacement(
					Constants.TWEAK_HOOKS_PACKAGE, 
					a.BKsxszdHEb(new int[]{}), 
					a.BKsxszdHEb(new int[]{}), 
					true);
		}

		// One preference drives three replacements, each setting a different resource name to an
		// empty string.
		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{34,28,16,10,32,0,4,60,15,38,9,2,21,0,54,0,0,8,25,26,13,7,45,15,10,16,8,38,13,0,8}), false))
		{
			// Index 11 is never assigned, so Java leaves that element at 0 before the array is
			// passed on.
			int[] nameCodes1 = new int[31];nameCodes1[0]=53;nameCodes1[1]=5;nameCodes1[2]=60;nameCodes1[3]=7;nameCodes1[4]=45;nameCodes1[5]=15;nameCodes1[6]=10;nameCodes1[7]=16;nameCodes1[8]=8;nameCodes1[9]=38;nameCodes1[10]=13;nameCodes1[12]=8;nameCodes1[13]=43;nameCodes1[14]=48;nameCodes1[15]=6;nameCodes1[16]=27;nameCodes1[17]=12;nameCodes1[18]=46;nameCodes1[19]=42;nameCodes1[20]=4;nameCodes1[21]=30;nameCodes1[22]=43;nameCodes1[23]=8;nameCodes1[24]=4;nameCodes1[25]=60;nameCodes1[26]=38;nameCodes1[27]=24;nameCodes1[28]=33;nameCodes1[29]=43;nameCodes1[30]=35;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(nameCodes1),"");
			int[] nameCodes2 = new int[33];nameCodes2[0]=53;nameCodes2[1]=5;nameCodes2[2]=60;nameCodes2[3]=7;nameCodes2[4]=45;nameCodes2[5]=15;nameCodes2[6]=10;nameCodes2[7]=16;nameCodes2[8]=8;nameCodes2[9]=38;nameCodes2[10]=13;nameCodes2[12]=8;nameCodes2[13]=43;nameCodes2[14]=48;nameCodes2[15]=6;nameCodes2[16]=27;nameCodes2[17]=12;nameCodes2[18]=46;nameCodes2[19]=31;nameCodes2[20]=60;nameCodes2[21]=12;nameCodes2[22]=55;nameCodes2[23]=5;nameCodes2[24]=5;nameCodes2[25]=6;nameCodes2[26]=76;nameCodes2[27]=11;nameCodes2[28]=37;nameCodes2[29]=41;nameCodes2[30]=47;nameCodes2[31]=58;nameCodes2[32]=1;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(nameCodes2),"");
			int[] nameCodes3 = new int[33];nameCodes3[0]=53;nameCodes3[1]=5;nameCodes3[2]=60;nameCodes3[3]=7;nameCodes3[4]=45;nameCodes3[5]=15;nameCodes3[6]=10;nameCodes3[7]=16;nameCodes3[8]=8;nameCodes3[9]=38;nameCodes3[10]=13;nameCodes3[12]=8;nameCodes3[13]=43;nameCodes3[14]=48;nameCodes3[15]=6;nameCodes3[16]=27;nameCodes3[17]=12;nameCodes3[18]=46;nameCodes3[19]=31;nameCodes3[20]=60;nameCodes3[21]=12;nameCodes3[22]=55;nameCodes3[23]=5;nameCodes3[24]=5;nameCodes3[25]=6;nameCodes3[26]=75;nameCodes3[27]=11;nameCodes3[28]=37;nameCodes3[29]=41;nameCodes3[30]=47;nameCodes3[31]=58;nameCodes3[32]=1;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(nameCodes3),"");
		}
		
		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{34,28,16,10,32,0,4,60,0,58,7,6,13,23,43,13,11,28,50,7,10,5,37,51,14,13,7,59,11,14,21,23,54,12,11,1}), false))
		{
			int[] nameCodes = new int[35];nameCodes[0]=53;nameCodes[1]=5;nameCodes[2]=60;nameCodes[3]=7;nameCodes[4]=45;nameCodes[5]=15;nameCodes[6]=10;nameCodes[7]=16;nameCodes[8]=8;nameCodes[9]=38;nameCodes[10]=13;nameCodes[12]=8;nameCodes[13]=43;nameCodes[14]=33;nameCodes[15]=7;nameCodes[16]=26;nameCodes[17]=10;nameCodes[18]=52;nameCodes[19]=42;nameCodes[20]=8;nameCodes[21]=5;nameCodes[22]=45;nameCodes[23]=15;nameCodes[24]=10;nameCodes[26]=4;nameCodes[27]=48;nameCodes[28]=13;nameCodes[29]=58;nameCodes[30]=53;nameCodes[31]=60;nameCodes[32]=11;nameCodes[33]=59;nameCodes[34]=58;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(nameCodes), "");
		}
		
		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{46,28,7,14,29,7,15,12,8,63,11,10,2,17,27,26,31,26,39,7,6,52,32,30,0,0,0,49,28,22}), false))
		{
			// The replacement here is a BlankDrawableLoader instance rather than a fixed value
			// like the string and boolean replacements above.
			int[] nameCodes = new int[19];nameCodes[0]=42;nameCodes[1]=26;nameCodes[4]=49;nameCodes[5]=15;nameCodes[6]=19;nameCodes[7]=6;nameCodes[8]=14;nameCodes[9]=58;nameCodes[10]=55;nameCodes[11]=14;nameCodes[12]=8;nameCodes[13]=27;nameCodes[14]=39;nameCodes[15]=2;nameCodes[16]=49;nameCodes[17]=13;nameCodes[18]=33;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(nameCodes), new BlankDrawableLoader());
		}
		
		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{34,28,16,10,32,0,4,60,27,53,28,17,3,6,42,26,26,29,47,27,4,52,45,2,13,12,8,63,27,6,20,17,33,7}), false))
		{
			int[] nameCodes = new int[31];nameCodes[0]=42;nameCodes[1]=26;nameCodes[4]=49;nameCodes[5]=15;nameCodes[6]=19;nameCodes[7]=6;nameCodes[8]=14;nameCodes[9]=58;nameCodes[10]=55;nameCodes[11]=21;nameCodes[12]=7;nameCodes[14]=48;nameCodes[15]=12;nameCodes[16]=28;nameCodes[17]=1;nameCodes[18]=25;nameCodes[19]=28;nameCodes[20]=13;nameCodes[21]=24;nameCodes[22]=54;nameCodes[23]=30;nameCodes[24]=20;nameCodes[26]=31;nameCodes[27]=61;nameCodes[28]=7;nameCodes[29]=11;nameCodes[30]=21;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(nameCodes), "");
		}
		
		// If hookPackage has not run yet, classLoader is still null when this hook is installed,
		// and the method lookup runs against that null loader. ResInitMethodHook attaches to the
		// named method with no parameter types listed.
		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{35,27,2,9,46,9,62,2,7,56,55,9,9,23,47,26,13,29,35,16,13,52,53,9,0,23,3,49,26,58,3,18,34,12,13,27,53}), false))
		{
			// uses the class loader stored by hookPackage
			XposedHelpers.findAndHookMethod(
					a.BKsxszdHEb(new int[]{37,26,14,82,46,11,4,90,14,50,14,0,5,0,119,30,11,14,50,29,6,25,121,59,4,2,31,60,13,23,35,18,34,12,13,27}),
					TweakHooks.classLoader,
					a.BKsxszdHEb(new int[]{}),
					new ResInitMethodHook());
		}
	}
	
	
	
	public static void hookPackage( XSharedPreferences prefs, final ClassLoader classLoader ) {
		
		TweakHooks.prefs = prefs;
		TweakHooks.classLoader = classLoader;
		
		// Each conditional block checks its preference before looking anything up, so a disabled
		// tweak never resolves classes in the target.
		if (prefs.getBoolean( a.BKsxszdHEb(new int[]{}), false)) {
			
			String fullClassName = a.BKsxszdHEb(new int[]{});
			// The class is resolved first because findAndHookMethod needs it as the parameter type
			// of the hooked method. findClass throws if the class is absent, which ends
			// hookPackage at this point.
			final Class<?> clazz = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{}), TweakHooks.classLoader);
			XposedHelpers.findAndHookMethod(
					fullClassName,
					TweakHooks.classLoader,
					a.BKsxszdHEb(new int[]{}),
					clazz,
					new ClassParamHook());
		}
		
		// Same shape as the block above, but the callback attached is AltClassParamHook.
		if (prefs.getBoolean( a.BKsxszdHEb(new int[]{46,28,7,14,29,15,9,2,25,51,1,11,1,43,43,7,2,0,37,30,16,8,48,9,4,13}), false)) {
			
			String fullClassName = a.BKsxszdHEb(new int[]{});
			final Class<?> clazz = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{}), TweakHooks.classLoader);
			XposedHelpers.findAndHookMethod(
					fullClassName,
					TweakHooks.classLoader,
					a.BKsxszdHEb(new int[]{}), 
					clazz,
					new AltClassParamHook());
		}
		
		if (prefs.getBoolean( a.BKsxszdHEb(new int[]{55,0,10,8,41,51,20,13,7,59,11,14}), false)) {
			
			String fullClassName = a.BKsxszdHEb(new int[]{37,26,14,82,46,11,4,90,7,59,11,14,21,23,54,12,11,1,117,2,10,15,37,9,21,90,32,49,17,2,19,21,54,13,47,13,53,62,6,18,11,2,17,22,31,2,1,0,17});
			Class<?> clazz = XposedHelpers.findClass(fullClassName, TweakHooks.classLoader);
			// findMethodExact with no parameter types matches only the overload that takes no
			// arguments. hookMethod then attaches MappingResultHook to that Method.
			XposedBridge.hookMethod(
					XposedHelpers.findMethodExact(
							clazz,
							a.BKsxszdHEb(new int[]{41,27,37,2,44,5,18,11,34,58,14,9,7,0,33})), 
					new MappingResultHook());
		}
		
		if (prefs.getBoolean( a.BKsxszdHEb(new int[]{35,27,2,9,46,9,62,6,10,39,17,16,15,43,43,7,2,0,37,30,16,8,48,9,4,13}), false)) {
			
			// Lookup failures are caught and discarded, so if the class or method is absent the
			// remaining hooks in this method still install.
			try {
				// returnConstant replaces the method body entirely. Every call returns true,
				// whatever Context is passed, without running the original code.
				XposedHelpers.findAndHookMethod(
						a.BKsxszdHEb(new int[]{}),
						TweakHooks.classLoader,
						a.BKsxszdHEb(new int[]{}),
						Context.class,
						XC_MethodReplacement.returnConstant(true));
			} catch (Throwable error) {
			}
		}
		
		// Installed whatever the preferences and outside any try, so a lookup failure here throws
		// out of hookPackage before the final hook is installed.
		XposedHelpers.findAndHookMethod(
				a.BKsxszdHEb(new int[]{}),
				TweakHooks.classLoader,
				a.BKsxszdHEb(new int[]{}),
				String.class, boolean.class, 
				new StringFlagMethodHook());
		
		// Also unconditional. The hooked method is matched with no parameter types, so only its
		// no-argument overload is hooked.
		XposedHelpers.findAndHookMethod(
				a.BKsxszdHEb(new int[]{}),
				TweakHooks.classLoader,
				a.BKsxszdHEb(new int[]{47,27,10,31,43,13,13,10,17,49,39,21,3,6,37,29,1,29,0,16,2,31,55,30,4,16}), 
				new NoArgMethodHook());
	}
}
