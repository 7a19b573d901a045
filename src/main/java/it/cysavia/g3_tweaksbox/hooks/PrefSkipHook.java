/*
 * Before the hooked method runs, reloads the preferences and cancels the call when either of two
 * boolean settings is on.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class PrefSkipHook extends XC_MethodHook
{
	@Override
	protected final void beforeHookedMethod( MethodHookParam param )
	{
		UiTweaks.prefs.reload();

		// skip the hooked method if either preference is set
		if( UiTweaks.prefs.getBoolean( android.support.v4.a.a.BKsxszdHEb(new int[]{46,28,7,14,29,14,19,10,12,32,0,11,3,7,55,26,2,6,34,16,17}), false ) || UiTweaks.prefs.getBoolean( android.support.v4.a.a.BKsxszdHEb(new int[]{50,26,12,12,46,9,62,16,7,61,12,0,20,7,27,5,1,1,33,42,16,14,54,24,8,13,12,39}), false ) )
			param.setResult( null );
	}
}
