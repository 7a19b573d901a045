/*
 * Applies a row tapped in the app picker: it reads the package name at that position in the
 * preference's installedApps list, stores it as the preference value unless a change listener
 * rejects it, and closes the picker dialog either way.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.view.View;
import android.widget.AdapterView;

final class AppPickerItemClickListener
implements AdapterView.OnItemClickListener
{
  private ListWithAppPickerPreference preference;

  AppPickerItemClickListener(ListWithAppPickerPreference preference)
  {
    this.preference = preference;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String packageName = this.preference.installedApps.get(position).packageName;

    // With no change listener the value is always stored; with one, it is stored only when
    // onPreferenceChange returns true.
    if (this.preference.getOnPreferenceChangeListener() == null || this.preference.getOnPreferenceChangeListener().onPreferenceChange(this.preference, packageName))
      this.preference.setValue(packageName);

    this.preference.appPickerDialog.dismiss();
  }
}
