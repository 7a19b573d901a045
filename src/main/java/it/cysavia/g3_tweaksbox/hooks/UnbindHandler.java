/*
 * A Handler that, on any message, unbinds and clears HookEntry's service connection and cancels
 * HookEntry.unbindRunnable. It does so only if that connection is still the one given at
 * construction, checked under HookEntry.lock.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class UnbindHandler extends Handler {
	private final ServiceConnection connection;

	UnbindHandler(final Looper looper, final ServiceConnection connection) {
		super(looper);

		this.connection = connection;
	}

	@Override
	public final void handleMessage(Message msg) {
		synchronized (HookEntry.lock) {
			if (HookEntry.serviceConnection == this.connection) {
				HookEntry.context.unbindService(HookEntry.serviceConnection);
				HookEntry.clearServiceConnection();
				HookEntry.handler.removeCallbacks(HookEntry.unbindRunnable);
			}
		}
	}
}
