/*
 * Long-press handler that opens the app of a stored package name through that package's launcher
 * intent, started from the stored context.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class LongClickListener implements View.OnLongClickListener {

	private final Context context;
	private final String packageName;

	LongClickListener(final String packageName, final Context context) {
		this.packageName = packageName;
		this.context = context;
	}

	@Override
	public final boolean onLongClick(final View v) {
		// An empty package name, or a package with no launch intent, starts nothing, yet the press
		// is still consumed by returning true.
		if (!this.packageName.equals("")) {
			final Intent intent = this.context.getPackageManager().getLaunchIntentForPackage(this.packageName);
			if (intent != null) this.context.startActivity(intent);
		}
		return true;
	}

}
