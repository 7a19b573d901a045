package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.a.a;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.util.HashMap;

final class ColorApplyHook extends XC_MethodHook {
	// Variables
	private final int textColor, iconColor, progressColor;

	// Constructor
	ColorApplyHook(int progress, int text, int icon) {
		// The arguments arrive in progress, text, icon order, which differs from the order of the
		// field declaration.
		progressColor = progress;
		textColor = text;
		iconColor = icon;
	}

	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		HashMap<Integer, Object> items = (HashMap<Integer, Object>) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{42,18,48,31,48,9,0,14,40,59,6,17,20,27,40,26}));
		if (items != null) {
			// Looks up keys 0 through size minus one, so entries stored under other keys are never
			// visited, and a missing key gives null, which is skipped.
			for (int i = 0; i < items.size(); i++) {
				Object item = items.get(i);
				if (item != null) {
					if (progressColor != SystemUiHooks.unsetValue) {
						SeekBar seekBar = (SeekBar) XposedHelpers.getObjectField(item, a.BKsxszdHEb(new int[]{53,16,6,0,32,13,19,53,2,49,31}));
						if (seekBar != null) {
							LayerDrawable layers = (LayerDrawable) XposedHelpers.callMethod(seekBar, a.BKsxszdHEb(new int[]{}));
							// Only the layer with id android.R.id.progress is tinted, with
							// SRC_ATOP, so the bar's other layers keep their look.
							Drawable progressDrawable = layers.findDrawableByLayerId(android.R.id.progress);
							progressDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
							layers.setDrawableByLayerId(android.R.id.progress, progressDrawable);
							// The updated layer list is handed back to the seek bar through a
							// second method call.
							XposedHelpers.callMethod(seekBar, a.BKsxszdHEb(new int[]{}), layers);
						}
					}
					if (textColor != SystemUiHooks.unsetValue) {
						TextView label = (TextView) XposedHelpers.getObjectField(item, a.BKsxszdHEb(new int[]{}));
						if (label != null) label.setTextColor(textColor);
					}
					if (iconColor != SystemUiHooks.unsetValue) {
						ImageView icon = (ImageView) XposedHelpers.getObjectField(item, a.BKsxszdHEb(new int[]{}));
						if (icon != null) icon.setColorFilter(iconColor);
					}
				}
			}
		}
	}
}
