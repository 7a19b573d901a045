/*
 * A Runnable that sends one prepared Message through a Messenger, so the send can be posted to a
 * Handler. A RemoteException from the far side is logged, not thrown.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import de.robv.android.xposed.XposedBridge;

final class MessengerSender implements Runnable {
	private final Messenger messenger;
	private final Message message;

	MessengerSender(final Messenger messenger, final Message message) {
		this.messenger = messenger;
		this.message = message;
	}

	@Override
	public final void run() {
		try {
			this.messenger.send(this.message);
		} catch (final RemoteException e) {
			XposedBridge.log(e);
		}
	}
}
