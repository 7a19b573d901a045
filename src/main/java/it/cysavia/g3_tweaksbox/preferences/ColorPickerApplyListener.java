package it.cysavia.g3_tweaksbox.preferences;

import android.view.View;

final class ColorPickerApplyListener
implements View.OnClickListener
{
  private ColorPreferencePicker picker;

  ColorPickerApplyListener(ColorPreferencePicker picker)
  {
    this.picker = picker;
  }

  public final void onClick(View view) {
    this.picker.colorPicker.setColor(ColorPreferencePicker.parseColor(this.picker, this.picker.colorCodeField.getText().toString()));
    this.picker.colorPicker.applyColor(this.picker.colorPicker.getColor());
  }
}
