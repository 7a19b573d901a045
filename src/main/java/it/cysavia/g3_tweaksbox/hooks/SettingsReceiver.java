/*
 * Handles the broadcasts that RegisterReceiverHook registers. The preference action reloads
 * WidgetHooks.prefs and then refreshes visibility, the widget, the configuration and the text
 * size, in that order. The resource-package or screen-off action pushes a value into the settings
 * widget.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SettingsReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        if (WidgetHooks.prefKey.equals(action)) {
            WidgetHooks.prefs.reload();
            WidgetHooks.updateVisibility();
            WidgetHooks.updateWidget();
            WidgetHooks.sendConfigurationChanged();
            WidgetHooks.updateTextSize();
        }
        // This is a separate if rather than an else, so an action equal to both prefKey and
        // resourcePackage runs both branches.
        if (WidgetHooks.resourcePackage.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
            int color = WidgetHooks.prefs.getInt(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 28, 17, 8, 46, 9, 62, 1, 10, 32, 28, 0, 20, 13, 27, 10, 1, 3, 41, 7}), -1);
            // sentinel value: take the value from the broadcast instead
            if (color == UiTweaks.defaultSentinel) {
                color = intent.getIntExtra(WidgetHooks.layoutType, -1);
            }
            // When the broadcast lacks the extra, getIntExtra yields -1, the same default used
            // when the preference is missing.
            WidgetHooks.settingsWidget.setValue(color);
        }
    }
}
