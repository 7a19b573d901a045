/*
 * Handles keys in the colour code field of a ColorPreferencePicker. Enter on key down, or Back
 * with any action, hides the soft keyboard, applies the parsed code to the colour wheel, clears
 * focus from the field and shows the wheel and stock switch again; other keys return false so the
 * field handles them as usual.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ColorPickerKeyListener
implements View.OnKeyListener
{
  private ColorPreferencePicker picker;

  ColorPickerKeyListener(ColorPreferencePicker picker)
  {
    this.picker = picker;
  }

  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    boolean handled;
    // enter pressed down, or back key
    if ((event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) || keyCode == KeyEvent.KEYCODE_BACK)
    {
      ((InputMethodManager)view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.picker.colorCodeField.getWindowToken(), 0);
      // Unlike the apply button, this sets only the current colour and leaves the old centre
      // colour as it was.
      this.picker.colorPicker.setColor(this.picker.parseColorCode(this.picker.colorCodeField.getText().toString()));
      this.picker.colorCodeField.clearFocus();
      this.picker.stockSwitch.setVisibility(View.VISIBLE);
      this.picker.colorPicker.setVisibility(View.VISIBLE);
      // Returning true consumes the event, so later key handlers do not also act on it.
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
