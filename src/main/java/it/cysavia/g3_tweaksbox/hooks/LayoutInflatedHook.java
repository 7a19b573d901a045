/*
 * Runs after a layout from the main package is inflated. It finds that layout's title TextView and
 * a container by resource name, then builds a SettingsWidget inside the container, seeded from
 * stored preferences. The results are published through static fields on WidgetHooks.
 * RegisterReceiverHook later dereferences panelView and SettingsReceiver uses settingsWidget, so
 * this callback has to run before either of them.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.callbacks.XC_LayoutInflated;
import it.cysavia.g3_tweaksbox.common.Constants;
import it.cysavia.g3_tweaksbox.widget.SettingsWidget;

final class LayoutInflatedHook extends XC_LayoutInflated
{
    /**
     * Preferences read once per inflation to set the widget's starting state; this handler never
     * reloads them.
     */
    private final XSharedPreferences preferences;
    
    LayoutInflatedHook(final XSharedPreferences preferences) {
        this.preferences = preferences;
    }
    
    public final void handleLayoutInflated(final LayoutInflatedParam liparam) throws Throwable {
        int id = liparam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
        WidgetHooks.titleText = (TextView)liparam.view.findViewById(id);
        // Saves the title's text size, in pixels, as shared state in WidgetHooks at inflation
        // time.
        WidgetHooks.textScale = WidgetHooks.titleText.getTextSize();
        id = liparam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{53, 28, 4, 5, 35, 0, 62, 1, 10, 32, 28, 0, 20, 13, 27, 10, 2, 26, 53, 1, 6, 25}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
        final ViewGroup container = (ViewGroup)liparam.view.findViewById(id);
        WidgetHooks.settingsWidget = new SettingsWidget(container.getContext());
        WidgetHooks.settingsWidget.setTag(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 28, 17, 8, 46, 9, 62, 1, 10, 32, 28, 0, 20, 13}));
        // Gravity is only honoured if the container lays out its children as a LinearLayout, since
        // these params are LinearLayout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
    	layoutParams.gravity = Gravity.CENTER_VERTICAL;
    	
    	WidgetHooks.settingsWidget.setLayoutParams(layoutParams); 
        WidgetHooks.settingsWidget.setPadding(6,0,8,0);
        // The widget starts hidden; WidgetHooks.updateVisibility, called from the receiver and the
        // registration hook, decides when it shows.
        WidgetHooks.settingsWidget.setVisibility(View.GONE);
        // A missing key gives -1.
        WidgetHooks.settingsWidget.setValue(preferences.getInt(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 28, 17, 8, 46, 9, 62, 1, 10, 32, 28, 0, 20, 13, 27, 10, 1, 3, 41, 7}), -1));
        WidgetHooks.settingsWidget.setChecked(preferences.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 28, 17, 8, 39, 14, 0, 23, 31, 49, 26, 28, 57, 7, 44, 6, 25, 48, 54, 16, 17, 8, 39, 2, 21, 2, 9, 56, 13}), false));
        // If the stored string is not a number, Integer.valueOf throws NumberFormatException, and
        // the rest of the callback never runs, so the widget is not added.
        WidgetHooks.settingsWidget.setColorValue(Integer.valueOf(preferences.getString(android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}))));
        WidgetHooks.settingsWidget.setIconValue(Integer.valueOf(preferences.getString(android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}))));
        // The widget is added only after it is fully configured, so it goes in as the container's
        // last child.
        container.addView(WidgetHooks.settingsWidget);
        WidgetHooks.panelView = container.findViewById(liparam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{})));
        // findViewById returns null when no view has the looked-up id, and tagging is skipped in
        // that case.
        if (WidgetHooks.panelView != null) {
            WidgetHooks.panelView.setTag(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        }
    }

}
