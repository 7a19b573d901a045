/*
 * A dialog preference that stores a color int, with a switch to choose the stock color instead.
 * The dialog shows a wheel with value and saturation bars, plus an opacity bar unless the
 * attribute turns it off, and a hex code field. Picker callbacks keep currentColor and the code
 * field in sync. showDialog loads the stored color into the controls. A positive close persists
 * either stockColor or currentColor and passes it to any registered change listener. The icon is
 * the stock drawable, or a circle painted in the stored color.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import it.cysavia.g3_tweaksbox.R;
import it.cysavia.g3_tweaksbox.widget.KeyboardRelativeLayoutAdapter;

@SuppressWarnings("deprecation")
public class ColorPreferencePicker extends DialogPreference implements Preference.OnPreferenceChangeListener,
		CompoundButton.OnCheckedChangeListener, ColorPicker.OnColorChangedListener {

	ColorPicker colorPicker;
	Switch stockSwitch;
	EditText colorCodeField;
	private Button colorCodeButton;
	// value persisted when the stock color is selected
	private int stockColor = -69905;
	/**
	 * Color being edited; every picker change updates it, and a positive close persists it.
	 */
	private int currentColor;
	private boolean opacityEnabled = true;

	/**
	 * Listener that onPreferenceChange forwards to; it is set only through the overridden setter
	 * below.
	 */
	private Preference.OnPreferenceChangeListener changeListener = null;

	public ColorPreferencePicker(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Read with no namespace and defaults to true, so the opacity bar shows unless the
		// attribute says otherwise.
		opacityEnabled = attrs.getAttributeBooleanValue(null, android.support.v4.a.a.BKsxszdHEb(new int[]{53, 29, 12,28, 13, 28,0,0,2, 32, 17, 39, 7,6}), true);
		setDialogLayoutResource(R.layout.colorpicker);
		setPositiveButtonText(android.R.string.ok);
		setDialogTitle(R.string.choosecolor_string);
		setDialogIcon(null);
	}

	@Override
	protected void onBindView(final View view) {
		super.onBindView(view);
		// Only a preference with no summary gets its row texts set to wrap over several lines.
		if (getSummary() == null || getSummary().length() <= 0) {
			wrapText(view);
		}
	}

	@Override
	protected void onBindDialogView(final View view) {
		colorPicker = (ColorPicker) view.findViewById(R.id.picker);
		stockSwitch = (Switch) view.findViewById(R.id.switch_stock);
		stockSwitch.setOnCheckedChangeListener(this);
		colorCodeField = (EditText) view.findViewById(R.id.editColorCode);
		colorCodeButton = (Button) view.findViewById(R.id.buttonColorCode);

		ValueBar valuebar = (ValueBar) view.findViewById(R.id.valuebar);
		SaturationBar saturationbar = (SaturationBar) view.findViewById(R.id.saturationbar);
		OpacityBar opacityBar = (OpacityBar) view.findViewById(R.id.opacitybar);

		colorPicker.addValueBar(valuebar);
		colorPicker.addSaturationBar(saturationbar);
		if (opacityEnabled) {
			colorPicker.addOpacityBar(opacityBar);
		} else {
			opacityBar.setVisibility(View.GONE);
			view.findViewById(R.id.textView3).setVisibility(View.GONE);
		}

		colorPicker.setOnColorChangedListener(this);
		colorPicker.setFocusable(false);

		colorCodeButton.setOnClickListener(new ColorPickerApplyListener(this));

		KeyboardRelativeLayoutAdapter masterLayout = (KeyboardRelativeLayoutAdapter) view.findViewById(R.id.masterlayout);
		masterLayout.setKeyboardListener(new ColorPickerKeyboardListener(this));

		colorCodeField.setOnKeyListener(new ColorPickerKeyListener(this));

		super.onBindDialogView(view);
	}

	@Override
	protected void showDialog(Bundle state) {
		// super.showDialog creates the dialog and must run first, because setPickerVisible finds
		// its views through getDialog().
		super.showDialog(state);
		currentColor = getPersistedInt(0);
		stockSwitch.setChecked(currentColor == stockColor);
		setPickerVisible(!(currentColor == stockColor));
		colorPicker.setColor(currentColor);
		// The old center is set from the picker's own reading of the color it was just given.
		colorPicker.setOldCenterColor(colorPicker.getColor());
	}

	@Override
	protected void onDialogClosed(final boolean positiveResult) {

		if (positiveResult) {
			// Switch on stores stockColor. Switch off stores currentColor, unless it equals
			// stockColor, in which case -1 (opaque white) is stored, so only the switch can select
			// stock.
			int newColor = stockSwitch.isChecked() ? stockColor : (stockColor == currentColor) ? -1 : currentColor;
			persistInt(newColor);
			// The value is already persisted when the listener runs, and its return value is not
			// used.
			onPreferenceChange(this, newColor);
		}
		updateIcon();
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		if (restoreValue) {
			currentColor = getPersistedInt(0);
		} else {
			currentColor = (Integer) defaultValue;
			persistInt(currentColor);
		}

		updateIcon();
	}

	@Override
	protected Object onGetDefaultValue(final TypedArray a, final int index) {
		// A missing default reads as 0, which is transparent black.
		return a.getInteger(index, 0);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable obj = super.onSaveInstanceState();

		// Only a non-persistent preference needs the color packed into SavedState.
		if (!isPersistent()) {
			final SavedState stateOut = new SavedState(obj);
			stateOut.colorValue = currentColor;
			return stateOut;
		}

		return obj;
	}

	@Override
	protected void onRestoreInstanceState(final Parcelable state) {

		if (state == null || !state.getClass().equals(SavedState.class)) {
			super.onRestoreInstanceState(state);
		} else {
			SavedState myState = (SavedState) state;
			super.onRestoreInstanceState(myState.getSuperState());
			colorPicker.setColor(myState.colorValue);
		}
	}

	/**
	 * Walks the view tree depth-first and turns off single-line and ellipsizing for every TextView
	 * it finds.
	 */
	private void wrapText(final View v) {
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				wrapText(vg.getChildAt(i));
			}
		} else if (v instanceof TextView) {
			TextView tv = (TextView) v;
			tv.setSingleLine(false);
			tv.setEllipsize(null);
		}
	}

	private void updateIcon() {
		// Uses currentColor only when nothing has been stored.
		int color = getPersistedInt(currentColor);

		if (color == stockColor) {
			setIcon(getContext().getResources().getDrawable(R.drawable.icon_stock));
		} else {
			// A 96×96 bitmap with a circle centered at 48,48 and radius 48, so the circle fills it
			// edge to edge.
			Bitmap bm = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bm);
			final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(color);
			c.drawCircle(48, 48, 48, paint);
			final Resources res = getContext().getResources();
			Drawable drawable = new BitmapDrawable(res, bm);
			setIcon(drawable);
		}
	}

	private void setPickerVisible(final boolean visible) {
		RelativeLayout pickerLayout = (RelativeLayout) getDialog().findViewById(R.id.colorpickerlayout);
		pickerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		// With the picker shown, the dialog window fills the screen; with it hidden, the window
		// shrinks to its content.
		getDialog().getWindow().setLayout(visible ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
				visible ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		setPickerVisible(!isChecked);
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		// With no listener registered, every change is accepted.
		return changeListener != null ? changeListener.onPreferenceChange(preference, newValue) : true;
	}

	@Override
	public void setOnPreferenceChangeListener(final Preference.OnPreferenceChangeListener onPreferenceChangeListener) {
		// A null argument is ignored and the earlier listener stays; the base setter is not
		// called, so changes reach the listener only through onPreferenceChange.
		if (onPreferenceChangeListener != null) {
			changeListener = onPreferenceChangeListener;
		}
	}

	@Override
	public final void onColorChanged(final int color) {
		// Called on each change from the picker, so the code field always mirrors the wheel.
		currentColor = color;

		final int plainColor = color & ~0;
		colorCodeField.setText(String.format(android.support.v4.a.a.BKsxszdHEb(new int[]{}), plainColor));
	}

	int parseColorCode(String colorCode) {
		// On an unparsable code, a toast is shown and currentColor comes back unchanged.
		int color = currentColor;
		try {
			color = Color.parseColor(android.support.v4.a.a.BKsxszdHEb(new int[]{}) + colorCode);
		} catch (final IllegalArgumentException e) {
			Toast.makeText(getContext(), R.string.invalid_color_code, Toast.LENGTH_LONG).show();
		}
		return color;
	}

	static class SavedState extends BaseSavedState {
		int colorValue;

		public SavedState(final Parcel source) {
			super(source);
			// Reads the int after the base state, in the order writeToParcel writes it.
			colorValue = source.readInt();
		}

		@Override
		public void writeToParcel(final Parcel dest, final int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(colorValue);
		}

		public SavedState(final Parcelable superState) {
			super(superState);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new ColorPickerSavedStateCreator();
	}

}
