/*
 * Long-press task for menu: sets menuLongPressed so key-up skips the short press, calls
 * invokeTargetMethod, then runs its action.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static it.cysavia.g3_tweaksbox.hooks.SystemHooks.*;

final class LongPressActionMenu implements Runnable {

	private final String action;

	LongPressActionMenu(final String action) {
		this.action = action;
	}

	@Override
	public final void run() {
		menuLongPressed = true;
		invokeTargetMethod();
		runAction(action);
	}
}
