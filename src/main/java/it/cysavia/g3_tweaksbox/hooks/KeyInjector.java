/*
 * Runs on a handler to replay a short press of keyCode through the input manager service obtained
 * from SystemHooks.appContext, passing 0 as the second argument of each reflected call.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

/** Injects a down/up key event pair for the given key code. */
final class KeyInjector implements Runnable {

	private final int keyCode;

	KeyInjector(final int keyCode) {
		this.keyCode = keyCode;
	}

	@Override
	public final void run() {
		try {
			// Both events use a down time 50 ms before now, and the up event is stamped 25 ms
			// before now, so the pair reads as a 25 ms press that has already ended.
			long time = SystemClock.uptimeMillis();
			InputManager inputManager = (InputManager) SystemHooks.appContext.getSystemService(Context.INPUT_SERVICE);
			XposedHelpers.callMethod(inputManager, android.support.v4.a.a.BKsxszdHEb(new int[] { }), new Object[] {
					new KeyEvent(time - 50, time - 50, KeyEvent.ACTION_DOWN, keyCode, 0), Integer.valueOf(0)
			});
			XposedHelpers.callMethod(inputManager, android.support.v4.a.a.BKsxszdHEb(new int[] { }), new Object[] {
					new KeyEvent(time - 50, time - 25, KeyEvent.ACTION_UP, keyCode, 0), Integer.valueOf(0)
			});
		} catch (Throwable t) {
			// Any failure, such as a missing method or service, is logged and swallowed, so run
			// never throws into the handler.
			XposedBridge.log(t);
		}
	}
}
