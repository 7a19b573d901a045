package it.cysavia.g3_tweaksbox.preferences;

import android.content.Context;
import android.preference.EditTextPreference;
import android.text.InputType;
import android.util.AttributeSet;

/** A number typed in a text field and saved as an int, for the settings that the module reads with getInt. */
public class IntEditTextPreference extends EditTextPreference {

	public IntEditTextPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	@Override
	protected String getPersistedString(final String defaultReturnValue) {
		return String.valueOf(getPersistedInt(defaultReturnValue == null ? 0 : Integer.parseInt(defaultReturnValue)));
	}

	@Override
	protected boolean persistString(final String value) {
		try {
			return persistInt(Integer.parseInt(value));
		} catch (final NumberFormatException e) {
			return false;
		}
	}
}
