/*
 * Parcelable creator that rebuilds ColorPreferencePicker.SavedState objects from a Parcel and
 * allocates typed arrays of them.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.os.Parcel;
import android.os.Parcelable;

final class ColorPickerSavedStateCreator
implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new ColorPreferencePicker.SavedState(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new ColorPreferencePicker.SavedState[size];
  }
}
