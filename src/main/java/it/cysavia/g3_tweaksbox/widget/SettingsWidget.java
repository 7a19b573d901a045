package it.cysavia.g3_tweaksbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The status-bar widget that WidgetHooks shows in place of the panel view: one shape in the
 * configured colour, filled when its option is on, round in primary mode 0 and square otherwise,
 * and larger with each step of the secondary mode.
 */
public class SettingsWidget extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int primaryMode;
	private int secondaryMode;

	public SettingsWidget(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setValue(int color) {
		setColor(color);
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setChecked(boolean checked) {
		setOptionEnabled(checked);
	}

	public void setOptionEnabled(boolean enabled) {
		paint.setStyle(enabled ? Paint.Style.FILL : Paint.Style.STROKE);
		invalidate();
	}

	public void setColorValue(int mode) {
		setPrimaryMode(mode);
	}

	public void setIconValue(int mode) {
		setSecondaryMode(mode);
	}

	public void setPrimaryMode(int mode) {
		primaryMode = mode;
		invalidate();
	}

	public void setSecondaryMode(int mode) {
		secondaryMode = mode;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) ((12 + 4 * secondaryMode) * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = paint.getStrokeWidth() / 2;
		float left = getPaddingLeft() + inset;
		float top = getPaddingTop() + inset;
		float right = getWidth() - getPaddingRight() - inset;
		float bottom = getHeight() - getPaddingBottom() - inset;
		if (primaryMode == 0) {
			canvas.drawOval(left, top, right, bottom, paint);
		} else {
			canvas.drawRect(left, top, right, bottom, paint);
		}
	}
}
