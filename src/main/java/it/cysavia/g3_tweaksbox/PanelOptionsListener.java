/*
 * Disables the panel options KEY_HIDE_PANEL and KEY_PANEL_COLOUR while the KEY_WIDGET switch is
 * on, by passing the inverted new value to SettingsActivity.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class PanelOptionsListener implements Preference.OnPreferenceChangeListener {
    private SettingsActivity activity;

    PanelOptionsListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        SettingsActivity.enablePanelOptions(activity, !(Boolean) value);
        return true;
    }
}
