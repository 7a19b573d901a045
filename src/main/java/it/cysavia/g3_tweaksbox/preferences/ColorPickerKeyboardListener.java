package it.cysavia.g3_tweaksbox.preferences;

import it.cysavia.g3_tweaksbox.widget.KeyboardRelativeLayoutAdapter;

final class ColorPickerKeyboardListener
implements KeyboardRelativeLayoutAdapter.KeyboardVisibilityListener
{
  private ColorPreferencePicker picker;

  ColorPickerKeyboardListener(ColorPreferencePicker picker)
  {
    this.picker = picker;
  }

  @Override
  public final void onKeyboardHidden() {
    this.picker.colorPicker.setVisibility(0);
    this.picker.stockSwitch.setVisibility(0);
  }

  @Override
  public final void onKeyboardShown() {
    this.picker.colorPicker.setVisibility(8);
    this.picker.stockSwitch.setVisibility(8);
  }
}
