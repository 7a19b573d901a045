package it.cysavia.g3_tweaksbox.hooks;

import static it.cysavia.g3_tweaksbox.hooks.KeyHooks.*;

final class LongPressActionBack implements Runnable {

	private final String action;

	LongPressActionBack(final String action) {
		this.action = action;
	}

	@Override
	public final void run() {
		flag6 = true;
		resetLongPress();
		bindKeyAction(action);
	}
}
