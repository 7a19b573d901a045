/*
 * Dialog click handler that ignores every click, for buttons that need no action of their own.
 */
package it.cysavia.g3_tweaksbox;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog,int which){
	}
}
