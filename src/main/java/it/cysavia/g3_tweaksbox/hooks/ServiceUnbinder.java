package it.cysavia.g3_tweaksbox.hooks;

final class ServiceUnbinder implements Runnable {

	@Override
	public final void run() {
		synchronized (ServiceHelper.lock) {
			if (ServiceHelper.serviceConnection != null) {
				ServiceHelper.context.unbindService(ServiceHelper.serviceConnection);
				ServiceHelper.serviceConnection = null;
			}
		}
	}
}
