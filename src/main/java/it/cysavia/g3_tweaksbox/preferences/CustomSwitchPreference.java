/*
 * A switch preference that uses its own widget layout and handles the Switch it finds there. When
 * the binding happens, the switch is set to the stored state while detached from any listener, and
 * then this preference's listener is attached. A user toggle asks the change listener, flips the
 * switch back if the change is refused, and otherwise stores the new state with setChecked.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.Switch;

import it.cysavia.g3_tweaksbox.R;

@SuppressWarnings("deprecation")
public class CustomSwitchPreference extends SwitchPreference {

	final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
		/**
		 * Refers to the enclosing preference, whose change listener and stored state are used.
		 */
		private CustomSwitchPreference outerPreference = CustomSwitchPreference.this;

		@Override
		public final void onCheckedChanged(final CompoundButton button, boolean isChecked) {
			if (!outerPreference.callChangeListener(Boolean.valueOf(isChecked))) {
				button.setChecked(!isChecked);
			} else {
				outerPreference.setChecked(isChecked);
			}
		}
	}

	public CustomSwitchPreference(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomSwitchPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor swaps in the custom widget layout; the others keep the default
		// switch widget.
		setWidgetLayoutResource(R.layout.switch_prefence);
	}

	public CustomSwitchPreference(final Context context) {
		super(context);
	}

	@Override
	protected void onBindView(final View view) {
		super.onBindView(view);

		View widget = view.findViewById(R.id.switchWidget);

		if (widget != null && widget instanceof Checkable) {
			if (widget instanceof Switch) {
				// a reused row still holds the listener of the preference it showed before
				((Switch) widget).setOnCheckedChangeListener(null);
			}
			((Checkable) widget).setChecked(super.isChecked());

			// The listener is attached only after the stored state is set, so binding never calls
			// the change listener.
			if (widget instanceof Switch) {
				((Switch) widget).setOnCheckedChangeListener(listener);
			}
		}
	}

	/**
	 * One listener per preference, reused on every bind.
	 */
	private final SwitchCheckListener listener = new SwitchCheckListener();

}
