package it.cysavia.g3_tweaksbox;

import android.content.Intent;
import android.support.v4.a.a;

final class SendFirstBroadcastRunnable implements Runnable {
	private SettingsActivity activity = null;
	
	SendFirstBroadcastRunnable(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final void run() {
		Intent in = new Intent(a.BKsxszdHEb(new int[]{}));
        activity.sendBroadcast(in);
	}
}
