/*
 * A ColorDrawable subclass that fills its bounds with one ARGB color and adds no behaviour of its
 * own.
 */
package it.cysavia.g3_tweaksbox.common;

import android.graphics.drawable.ColorDrawable;

public final class SolidColorDrawable extends ColorDrawable {
    public SolidColorDrawable(int solidColor) {
        super(solidColor);
    }
}
