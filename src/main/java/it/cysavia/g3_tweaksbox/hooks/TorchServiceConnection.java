/*
 * When the bound service connects and this object is still HookEntry's stored connection, it
 * builds a message with what 1 and both args 0. Replies go to an UnbindHandler on
 * HookEntry.handler's looper, and the send is posted one second later. The check runs under
 * HookEntry.lock, so a replaced connection does nothing.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

final class TorchServiceConnection implements ServiceConnection {
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		synchronized (HookEntry.lock) {
			if (HookEntry.serviceConnection == this) {
				Messenger messenger = new Messenger(service);
				Message msg = Message.obtain(null, 1);

				final UnbindHandler handler =
						new UnbindHandler(HookEntry.handler.getLooper(), this);

				msg.replyTo = new Messenger(handler);
				msg.arg2 = 0;
				msg.arg1 = 0;

				handler.postDelayed(new MessengerSender(messenger, msg), 1000);
			}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
