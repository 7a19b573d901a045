/*
 * Runs after the hooked method and, only while a boolean preference is on, restyles the hooked
 * object from preferences. A numeric style type may stop the work early. The first string argument
 * is shortened, or replaced by a custom name, and passed back to the object. Then a color and a
 * percentage-scaled float are set. The original color and float are captured once into static
 * UiTweaks fields, so later calls can restore them.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class AfterValueHook extends XC_MethodHook
{
	@Override
	protected final void afterHookedMethod( MethodHookParam param ) throws Throwable
	{
		UiTweaks.prefs.reload();
		
		String value = (String)param.args[0];
		final String styleName = UiTweaks.prefs.getString( android.support.v4.a.a.BKsxszdHEb(new int[]{37,0,16,31,45,1,62,0,10,38,26,12,3,6,27,5,15,13,35,25}), "" );
		// Integer.valueOf throws NumberFormatException on a non-numeric stored string, which ends
		// the hook before any change is made.
		final int styleType = Integer.valueOf( UiTweaks.prefs.getString( android.support.v4.a.a.BKsxszdHEb(new int[]{53,1,2,31,55,31,3,2,25,55,9,23,20,29,33,27,49,25,47,6,10,9,43,0,21,26}), android.support.v4.a.a.BKsxszdHEb(new int[]{}) ) );

		if( UiTweaks.prefs.getBoolean( android.support.v4.a.a.BKsxszdHEb(new int[]{}), false ) )
		{
			// Type 1 changes nothing, type 2 passes 8 to one method and stops, and type 3 passes 0
			// and then continues; any other value just continues.
			switch( styleType )
			{
				case 1:
					return;
				case 2:
					XposedHelpers.callMethod( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{8} );
					return;
				case 3:
					XposedHelpers.callMethod( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{0} );
				break;
				default:
				break;
			}
			
			// shorten long text to its first 10 characters
			if( value != null )
			{
				// A 14-character value keeps its first 10 characters and gets a suffix appended;
				// null or shorter values pass through unchanged.
				if( value.length() > 10 )
					value = value.substring( 0, 10 ).concat( android.support.v4.a.a.BKsxszdHEb(new int[]{}) );
			}

			if( !( styleName.equals( "" ) ) )
				XposedHelpers.callMethod( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{styleName} );
			else
				XposedHelpers.callMethod( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{value} );

			int styleColor;

			// apply a non-default value; otherwise restore the original one if it was saved
			if( !UiTweaks.isUnset( styleColor = UiTweaks.prefs.getInt( android.support.v4.a.a.BKsxszdHEb(new int[]{}), UiTweaks.defaultSentinel ) ) )
			{
				// -1 means no color has been captured yet; the original is read once, before the
				// first override.
				if( UiTweaks.originalStyleColor == -1 )
					UiTweaks.originalStyleColor = (Integer)XposedHelpers.callMethod( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{33,16,23,40,55,30,19,6,5,32,60,0,30,0,7,6,2,0,52}) );
				XposedHelpers.callMethod( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{styleColor} );
			}
			else if( UiTweaks.originalStyleColor != -1 )
				XposedHelpers.callMethod( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{UiTweaks.originalStyleColor} );

			int styleColorAlpha;

			// percentage of the original value; 100 keeps it unchanged
			if( ( styleColorAlpha = UiTweaks.prefs.getInt( android.support.v4.a.a.BKsxszdHEb(new int[]{}), 100 ) ) != 100 )
			{
				// With a preference of 50 and an original of 14f, the call passes 0 and 7f;
				// scaling always starts from the captured original, not from the current value.
				if( UiTweaks.originalScaledValue == 0f )
					UiTweaks.originalScaledValue = (Float)XposedHelpers.callMethod( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}) );
				XposedHelpers.callMethod( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{0, styleColorAlpha * UiTweaks.originalScaledValue / 100f} );
			}
			else if( UiTweaks.originalScaledValue != 0f )
				XposedHelpers.callMethod( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{0, UiTweaks.originalScaledValue} );
		}

	}

}
