package it.cysavia.g3_tweaksbox.hooks;

import static it.cysavia.g3_tweaksbox.hooks.SystemHooks.*;

final class LongPressActionKey83 implements Runnable {

	private final String action;

	LongPressActionKey83(final String action) {
		this.action = action;
	}

	@Override
	public final void run() {
		flag3 = true;
		invokeTargetMethod();
		runAction(action);
	}
}
