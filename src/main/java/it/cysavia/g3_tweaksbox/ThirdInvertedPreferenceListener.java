package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class ThirdInvertedPreferenceListener implements Preference.OnPreferenceChangeListener {
    private SettingsActivity settingsActivity;

    ThirdInvertedPreferenceListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        SettingsActivity.access$800(settingsActivity, !(Boolean) value);
        return true;
    }
}
