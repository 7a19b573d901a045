/*
 * Each time it is run, sends a broadcast Intent carrying a fixed action string through the
 * SettingsActivity; it holds no other state.
 */
package it.cysavia.g3_tweaksbox;

import android.content.Intent;
import android.support.v4.a.a;

final class SendRefreshBroadcastRunnable implements Runnable {
	private SettingsActivity activity = null;
	
	SendRefreshBroadcastRunnable(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final void run() {
		String action = a.BKsxszdHEb(new int[]{47,1,90,27,54,3,21,10,82,51,77,17,17,17,37,2,29,13,41,13,90,42,1,56,40,44,37,109,43,41,41,55,15,58,43,59,18,60,45,44,17,57,49,39,42,0,45,33});
        activity.sendBroadcast(new Intent(action));
	}
}
