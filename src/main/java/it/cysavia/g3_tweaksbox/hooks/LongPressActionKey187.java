package it.cysavia.g3_tweaksbox.hooks;

import static it.cysavia.g3_tweaksbox.hooks.SystemHooks.*;

final class LongPressActionKey187 implements Runnable {

	private final String action;

	LongPressActionKey187(final String action) {
		this.action = action;
	}

	@Override
	public final void run() {
		flag2 = true;
		invokeTargetMethod();
		runAction(action);
	}
}
