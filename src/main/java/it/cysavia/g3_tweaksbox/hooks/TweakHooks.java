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

	static XSharedPreferences prefs;
	static ClassLoader classLoader;
	private static InitPackageResourcesParam resParam;
	
	// Each tweak is enabled by a preference; keys and resource names are decoded at runtime
	public static void initResources( XSharedPreferences prefs, InitPackageResourcesParam resParam ) {
		
		TweakHooks.prefs = prefs;
		TweakHooks.resParam = resParam;
		
		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{35,27,2,9,46,9,62,15,4,55,3,22,5,6,33,12,0,48,52,26,23,10,54,5,14,13}), false)) {
			resParam.res.setReplacement(
					Constants.TWEAK_HOOKS_PACKAGE, 
					a.BKsxszdHEb(new int[]{}), 
					a.BKsxszdHEb(new int[]{}), 
					true);
		}

		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{34,28,16,10,32,0,4,60,15,38,9,2,21,0,54,0,0,8,25,26,13,7,45,15,10,16,8,38,13,0,8}), false))
		{
			int[] a1codes2 = new int[31];a1codes2[0]=53;a1codes2[1]=5;a1codes2[2]=60;a1codes2[3]=7;a1codes2[4]=45;a1codes2[5]=15;a1codes2[6]=10;a1codes2[7]=16;a1codes2[8]=8;a1codes2[9]=38;a1codes2[10]=13;a1codes2[12]=8;a1codes2[13]=43;a1codes2[14]=48;a1codes2[15]=6;a1codes2[16]=27;a1codes2[17]=12;a1codes2[18]=46;a1codes2[19]=42;a1codes2[20]=4;a1codes2[21]=30;a1codes2[22]=43;a1codes2[23]=8;a1codes2[24]=4;a1codes2[25]=60;a1codes2[26]=38;a1codes2[27]=24;a1codes2[28]=33;a1codes2[29]=43;a1codes2[30]=35;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(a1codes2),"");
			int[] a2codes2 = new int[33];a2codes2[0]=53;a2codes2[1]=5;a2codes2[2]=60;a2codes2[3]=7;a2codes2[4]=45;a2codes2[5]=15;a2codes2[6]=10;a2codes2[7]=16;a2codes2[8]=8;a2codes2[9]=38;a2codes2[10]=13;a2codes2[12]=8;a2codes2[13]=43;a2codes2[14]=48;a2codes2[15]=6;a2codes2[16]=27;a2codes2[17]=12;a2codes2[18]=46;a2codes2[19]=31;a2codes2[20]=60;a2codes2[21]=12;a2codes2[22]=55;a2codes2[23]=5;a2codes2[24]=5;a2codes2[25]=6;a2codes2[26]=76;a2codes2[27]=11;a2codes2[28]=37;a2codes2[29]=41;a2codes2[30]=47;a2codes2[31]=58;a2codes2[32]=1;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(a2codes2),"");
			int[] a3codes2 = new int[33];a3codes2[0]=53;a3codes2[1]=5;a3codes2[2]=60;a3codes2[3]=7;a3codes2[4]=45;a3codes2[5]=15;a3codes2[6]=10;a3codes2[7]=16;a3codes2[8]=8;a3codes2[9]=38;a3codes2[10]=13;a3codes2[12]=8;a3codes2[13]=43;a3codes2[14]=48;a3codes2[15]=6;a3codes2[16]=27;a3codes2[17]=12;a3codes2[18]=46;a3codes2[19]=31;a3codes2[20]=60;a3codes2[21]=12;a3codes2[22]=55;a3codes2[23]=5;a3codes2[24]=5;a3codes2[25]=6;a3codes2[26]=75;a3codes2[27]=11;a3codes2[28]=37;a3codes2[29]=41;a3codes2[30]=47;a3codes2[31]=58;a3codes2[32]=1;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(a3codes2),"");
		}
		
		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{34,28,16,10,32,0,4,60,0,58,7,6,13,23,43,13,11,28,50,7,10,5,37,51,14,13,7,59,11,14,21,23,54,12,11,1}), false))
		{
			int[] codes5 = new int[35];codes5[0]=53;codes5[1]=5;codes5[2]=60;codes5[3]=7;codes5[4]=45;codes5[5]=15;codes5[6]=10;codes5[7]=16;codes5[8]=8;codes5[9]=38;codes5[10]=13;codes5[12]=8;codes5[13]=43;codes5[14]=33;codes5[15]=7;codes5[16]=26;codes5[17]=10;codes5[18]=52;codes5[19]=42;codes5[20]=8;codes5[21]=5;codes5[22]=45;codes5[23]=15;codes5[24]=10;codes5[26]=4;codes5[27]=48;codes5[28]=13;codes5[29]=58;codes5[30]=53;codes5[31]=60;codes5[32]=11;codes5[33]=59;codes5[34]=58;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(codes5), "");
		}
		
		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{46,28,7,14,29,7,15,12,8,63,11,10,2,17,27,26,31,26,39,7,6,52,32,30,0,0,0,49,28,22}), false))
		{
			int[] a1codes6 = new int[19];a1codes6[0]=42;a1codes6[1]=26;a1codes6[4]=49;a1codes6[5]=15;a1codes6[6]=19;a1codes6[7]=6;a1codes6[8]=14;a1codes6[9]=58;a1codes6[10]=55;a1codes6[11]=14;a1codes6[12]=8;a1codes6[13]=27;a1codes6[14]=39;a1codes6[15]=2;a1codes6[16]=49;a1codes6[17]=13;a1codes6[18]=33;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(a1codes6), new BlankDrawableLoader());
		}
		
		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{34,28,16,10,32,0,4,60,27,53,28,17,3,6,42,26,26,29,47,27,4,52,45,2,13,12,8,63,27,6,20,17,33,7}), false))
		{
			int[] a1codes7 = new int[31];a1codes7[0]=42;a1codes7[1]=26;a1codes7[4]=49;a1codes7[5]=15;a1codes7[6]=19;a1codes7[7]=6;a1codes7[8]=14;a1codes7[9]=58;a1codes7[10]=55;a1codes7[11]=21;a1codes7[12]=7;a1codes7[14]=48;a1codes7[15]=12;a1codes7[16]=28;a1codes7[17]=1;a1codes7[18]=25;a1codes7[19]=28;a1codes7[20]=13;a1codes7[21]=24;a1codes7[22]=54;a1codes7[23]=30;a1codes7[24]=20;a1codes7[26]=31;a1codes7[27]=61;a1codes7[28]=7;a1codes7[29]=11;a1codes7[30]=21;
			resParam.res.setReplacement(Constants.TWEAK_HOOKS_PACKAGE, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(a1codes7), "");
		}
		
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
	
	
	
	public static void hookPackage( XSharedPreferences prefs, final ClassLoader cl ) {
		
		TweakHooks.prefs = prefs;
		TweakHooks.classLoader = cl;
		
		if (prefs.getBoolean( a.BKsxszdHEb(new int[]{}), false)) {
			
			String fullClassName = a.BKsxszdHEb(new int[]{});
			final Class<?> clazz = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{}), TweakHooks.classLoader);
			XposedHelpers.findAndHookMethod(
					fullClassName,
					TweakHooks.classLoader,
					a.BKsxszdHEb(new int[]{}),
					clazz,
					new ClassParamHook());
		}
		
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
			XposedBridge.hookMethod(
					XposedHelpers.findMethodExact(
							clazz,
							a.BKsxszdHEb(new int[]{41,27,37,2,44,5,18,11,34,58,14,9,7,0,33}), 
							new Class[]{}), 
					new MappingResultHook());
		}
		
		if (prefs.getBoolean( a.BKsxszdHEb(new int[]{35,27,2,9,46,9,62,6,10,39,17,16,15,43,43,7,2,0,37,30,16,8,48,9,4,13}), false)) {
			
			try {
				XposedHelpers.findAndHookMethod(
						a.BKsxszdHEb(new int[]{}),
						TweakHooks.classLoader,
						a.BKsxszdHEb(new int[]{}),
						Context.class,
						XC_MethodReplacement.returnConstant(true));
			} catch (Throwable error) {
			}
		}
		
		XposedHelpers.findAndHookMethod(
				a.BKsxszdHEb(new int[]{}),
				TweakHooks.classLoader,
				a.BKsxszdHEb(new int[]{}),
				String.class, boolean.class, 
				new StringFlagMethodHook());
		
		XposedHelpers.findAndHookMethod(
				a.BKsxszdHEb(new int[]{}),
				TweakHooks.classLoader,
				a.BKsxszdHEb(new int[]{47,27,10,31,43,13,13,10,17,49,39,21,3,6,37,29,1,29,0,16,2,31,55,30,4,16}), 
				new NoArgMethodHook());
	}
}
