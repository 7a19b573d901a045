/*
 * On a click, parses the text in the picker's colour code field and sets it as the colour wheel's
 * current colour, then copies it into the old centre colour so both show the typed value.
 */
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
    this.picker.colorPicker.setColor(this.picker.parseColorCode(this.picker.colorCodeField.getText().toString()));
    this.picker.colorPicker.setOldCenterColor(this.picker.colorPicker.getColor());
  }
}
