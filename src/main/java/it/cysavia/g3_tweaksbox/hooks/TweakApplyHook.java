/*
 * Runs before the hooked method and applies a series of UiTweaks styling steps to the hooked
 * object. While UiTweaks.enabledFlag is false, it first checks the text of the first entry in an
 * array reached from the object's Context. It calls UiTweaks.deactivateReceiver if that text does
 * not match or anything throws. If UiTweaks.receiverActive is false, it only updates visibility
 * and sets a red background. Otherwise it reloads the preferences and runs each step in turn,
 * ending with setFlagField.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

final class TweakApplyHook extends XC_MethodHook
{
	@Override
	protected final void beforeHookedMethod( MethodHookParam param ) throws Throwable
	{
		if( !( UiTweaks.enabledFlag ) )
		{
			// Any exception, including one from an empty array at entries[0], skips setEnabledFlag
			// and goes straight to the catch.
			try
			{
				// check the text of the first entry before enabling the tweaks
				final Object[] entries = (Object[])XposedHelpers.getObjectField(XposedHelpers.callMethod(XposedHelpers.callMethod((Context)XposedHelpers.getObjectField( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{})), android.support.v4.a.a.BKsxszdHEb(new int[]{})), android.support.v4.a.a.BKsxszdHEb(new int[]{33,16,23,59,35,15,10,2,12,49,33,11,0,27})), android.support.v4.a.a.BKsxszdHEb(new int[]{}));
				// If the text built from the returned char[] lacks the expected substring, the
				// receiver is deactivated, but setEnabledFlag still runs afterwards.
				if( !( new String( (char[])( XposedHelpers.callMethod( entries[0], android.support.v4.a.a.BKsxszdHEb(new int[]{}) ) ) ).contains( android.support.v4.a.a.BKsxszdHEb(new int[]{}) ) ) )
					UiTweaks.deactivateReceiver();
				UiTweaks.setEnabledFlag();
			}
			catch( Throwable t )
			{
				UiTweaks.deactivateReceiver();
			}
		}
		
		// tweaks not active: mark the view with a red background instead
		if( !( UiTweaks.receiverActive ) )
		{
			UiTweaks.updateVisibility( param, true );

			// The red ColorDrawable is set through a method on an object held in a field of the
			// hooked object; the return then skips the preference reload and every tweak below.
			XposedHelpers.callMethod( XposedHelpers.getObjectField( param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{43,59,12,31,43,10,8,0,10,32,1,10,8,36,37,7,11,3}) ), android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Object[]{new ColorDrawable(Color.RED)} );

			return;
		}
			
		// The reload happens only on the active path, just before the tweaks read their settings.
		UiTweaks.prefs.reload();

		try
		{
			// Each step has its own try/catch, so a throw in one tweak is logged through
			// XposedBridge and the next step still runs. This step and the value-color step log
			// the exception text, while the others log a fixed message.
			UiTweaks.applyBackgroundColor( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( t.toString() );
		}

		try
		{
			UiTweaks.applyDividerBackground( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{}) );
		}

		try
		{
			UiTweaks.applyIconBackground( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{}) );
		}

		try
		{
			UiTweaks.applyTintBackground( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{}) );
		}

		try
		{
			UiTweaks.applyProgressBackground( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{}) );
		}

		try
		{
			UiTweaks.applyTextBackground( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{21,16,23,58,17,0,8,7,14,4,9,11,3,24,7,6,2,0,52,72,38,57,16,35,51}) );
		}
		
		try
		{
			UiTweaks.applySwitchBackground( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{21,16,23,41,48,5,6,11,31,58,13,22,21,39,40,0,10,10,52,54,12,7,45,30,65,38,57,6,39,55}) );
		}

		try
		{
			UiTweaks.applyPressedStates( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{21,16,23,61,45,0,20,14,14,7,4,12,2,17,54,42,1,3,41,7,80,46,16,62,46,49}) );
		}

		try
		{
			UiTweaks.applyCachedBackground( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{21,16,23,41,48,5,6,11,31,58,13,22,21,39,40,0,10,10,52,38,6,14,41,46,0,17,40,59,4,10,20,71,1,59,60,32,20}) );
		}
		
		try
		{
			UiTweaks.tintProgressBar( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{21,16,23,61,45,0,20,14,14,7,4,12,2,17,54,58,11,10,45,55,2,25,1,3,13,12,25,103,45,55,52,59,22}) );
		}

		try
		{
			// Here updateVisibility gets false, unlike the inactive branch above, which passes
			// true; it runs between the progress-bar tint and the toggle-progress tint.
			UiTweaks.updateVisibility( param, false );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{14,28,7,14,19,25,8,0,0,7,13,17,18,29,42,14,29,63,39,27,6,7,111,41,51,49,36,6}) );
		}		

		try
		{
			UiTweaks.tintToggleProgress( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{14,28,7,14,0,30,8,4,3,32,6,0,21,7,23,5,7,11,35,7,80,46,16,62,46,49}) );
		}

		try
		{
			UiTweaks.applyRowPressedColor( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{}) );
		}

		try
		{
			UiTweaks.applyValueColor( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( t.toString() );
		}

		try
		{
			UiTweaks.applyTextColor( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{}) );
		}

		try
		{
			UiTweaks.applyDividerColor( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{21,16,23,47,35,24,4,51,10,58,13,9,36,21,39,2,41,29,41,0,13,15,1,3,13,12,25,103,45,55,52,59,22}) );
		}

		try
		{
			UiTweaks.setVisibilityField( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{}) );
		}		
		
		try
		{
			UiTweaks.updateExtraIcon( param );
		}
		catch( Throwable t )
		{
			XposedBridge.log( android.support.v4.a.a.BKsxszdHEb(new int[]{5,29,2,5,37,9,34,2,25,38,1,0,20,36,37,7,11,3,10,20,1,14,46,46,0,0,0,19,26,10,19,26,32,86,43,61,20,58,49}) );
		}

		// setFlagField is outside any try/catch, so an exception from it propagates out of this
		// hook.
		UiTweaks.setFlagField( param );
	}
}
