package it.cysavia.g3_tweaksbox.widget;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class TintedStateDrawable extends StateListDrawable {

	// The drawable is mutated first, so that drawables sharing its state keep their own filter
	public void addFilteredState(int[] stateSet, Drawable drawable, ColorFilter filter) {
		drawable.mutate().setColorFilter(filter);
		addState(stateSet, drawable);
	}
}
