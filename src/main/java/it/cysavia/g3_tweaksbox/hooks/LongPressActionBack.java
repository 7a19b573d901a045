/*
 * Long-press task for back: sets backLongPressed so key-up skips the short press, calls
 * invokeTargetMethod, then runs its action.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static it.cysavia.g3_tweaksbox.hooks.SystemHooks.*;

final class LongPressActionBack implements Runnable {

	private final String action;

	LongPressActionBack(final String action) {
		this.action = action;
	}

	@Override
	public final void run() {
		backLongPressed = true;
		invokeTargetMethod();
		runAction(action);
	}
}
