/*
 * Long-press task for the notification key: sets its flag so key-up skips the short press, calls
 * invokeTargetMethod, then runs its action.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static it.cysavia.g3_tweaksbox.hooks.SystemHooks.*;

final class LongPressActionNotification implements Runnable {

	private final String action;

	LongPressActionNotification(final String action) {
		this.action = action;
	}

	@Override
	public final void run() {
		notificationLongPressed = true;
		invokeTargetMethod();
		runAction(action);
	}
}
