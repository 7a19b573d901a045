/*
 * Sends the broadcast that SettingsActivity.reloadPreferences schedules; the activity runs it on
 * its handler after BROADCAST_DELAY.
 */
package it.cysavia.g3_tweaksbox;

import android.content.Intent;
import android.support.v4.a.a;

final class SendReloadBroadcastRunnable implements Runnable {
	private SettingsActivity activity = null;
	
	SendReloadBroadcastRunnable(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final void run() {
        activity.sendBroadcast(new Intent(a.BKsxszdHEb(new int[]{})));
	}
}
