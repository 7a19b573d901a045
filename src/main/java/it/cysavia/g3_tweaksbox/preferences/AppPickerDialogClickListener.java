/*
 * Handles a tap in the list dialog of a ListWithAppPickerPreference: it records the chosen index
 * on the preference, then either opens the app picker or confirms the choice, and it closes the
 * dialog in both cases.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.content.DialogInterface;

final class AppPickerDialogClickListener
implements DialogInterface.OnClickListener
{
  private ListWithAppPickerPreference preference;

  AppPickerDialogClickListener(ListWithAppPickerPreference preference)
  {
    this.preference = preference;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.preference.selectedIndex = which;

    // the last entry opens the app picker
    if (which == -1 + this.preference.getEntries().length)
      ListWithAppPickerPreference.showAppPicker(this.preference);
    else {
      // Forwards the tap to the preference's own dialog handler as a positive-button press, with
      // selectedIndex already set above.
      this.preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    dialog.dismiss();
  }
}
