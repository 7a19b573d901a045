/*
 * Hides the colour wheel and stock switch while KeyboardRelativeLayoutAdapter reports the soft
 * keyboard as shown, and restores both when it reports the keyboard as hidden.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.view.View;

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
    this.picker.colorPicker.setVisibility(View.VISIBLE);
    this.picker.stockSwitch.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onKeyboardShown() {
    // GONE rather than INVISIBLE, so both views also give up their layout space.
    this.picker.colorPicker.setVisibility(View.GONE);
    this.picker.stockSwitch.setVisibility(View.GONE);
  }
}
