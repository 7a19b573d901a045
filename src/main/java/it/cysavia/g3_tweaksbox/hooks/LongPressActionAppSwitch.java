/*
 * Long-press task for app switch: sets the flag that makes key-up skip the short press, calls
 * invokeTargetMethod, then runs its action.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static it.cysavia.g3_tweaksbox.hooks.SystemHooks.*;

final class LongPressActionAppSwitch implements Runnable {

	private final String action;

	LongPressActionAppSwitch(final String action) {
		this.action = action;
	}

	@Override
	public final void run() {
		appSwitchLongPressed = true;
		invokeTargetMethod();
		runAction(action);
	}
}
