/*
 * Keeps a text view showing a saved preference string: after any non-empty change it writes the
 * saved text back, first putting the current Wi-Fi SSID in place of a marker when the saved text
 * contains it.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import it.cysavia.g3_tweaksbox.common.Utils;

final class TextRestoreWatcher implements TextWatcher {
    private final TextView textView;

    TextRestoreWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable newText) {
        // Detaching here stops setText from re-entering this watcher, and every exit path
        // reattaches it.
        this.textView.removeTextChangedListener(this);
        String savedText = UiTweaks.prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 0, 16, 31, 45, 1, 62, 19, 10, 58, 13, 9, 57, 23, 37, 27, 28, 6, 35, 7, 60, 7, 35, 14, 4, 15}), "");
        // Empty new text or an empty saved value leaves the view unchanged.
        if (!newText.toString().equals("") && !savedText.equals("")) {
            if (savedText.contains(android.support.v4.a.a.BKsxszdHEb(new int[0]))) {
                String ssid = Utils.getWifiSsid(this.textView.getContext());
                // With no SSID available, the text is left as is instead of showing the unreplaced
                // marker.
                if (ssid == null) {
                    this.textView.addTextChangedListener(this);
                    return;
                }
                savedText = savedText.replace(android.support.v4.a.a.BKsxszdHEb(new int[0]), ssid);
            }
            this.textView.setText(savedText);
        }
        this.textView.addTextChangedListener(this);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
