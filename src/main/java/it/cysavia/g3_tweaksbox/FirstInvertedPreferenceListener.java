package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class FirstInvertedPreferenceListener implements Preference.OnPreferenceChangeListener {
    private SettingsActivity settingsActivity;

    FirstInvertedPreferenceListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        settingsActivity.setOnePickerEnabled(!(Boolean) value);
        return true;
    }
}
