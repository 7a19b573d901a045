package it.cysavia.g3_tweaksbox.hooks;

final class ServiceUnbinder implements Runnable {

	@Override
	public final void run() {
		synchronized (HookEntry.lock) {
			if (HookEntry.serviceConnection != null) {
				HookEntry.context.unbindService(HookEntry.serviceConnection);
				HookEntry.serviceConnection = null;
			}
		}
	}
}
