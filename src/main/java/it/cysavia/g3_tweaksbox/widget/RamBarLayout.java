package it.cysavia.g3_tweaksbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;

/**
 * The RAM bar of the recents screen: a row holding the texts of layout ram_bar, drawn over the
 * used fraction of memory in the primary colour and the rest of the total in the secondary one.
 */
public class RamBarLayout extends LinearLayout {

	private final Paint primaryPaint = new Paint();
	private final Paint secondaryPaint = new Paint();
	private float fraction;

	public RamBarLayout(Context context) {
		super(context);
		primaryPaint.setColor(0xFF0099CC);
		secondaryPaint.setColor(0xFF404040);
		setWillNotDraw(false);
	}

	public void setPrimaryColor(int color) {
		primaryPaint.setColor(color);
		invalidate();
	}

	public void setSecondaryColor(int color) {
		secondaryPaint.setColor(color);
		invalidate();
	}

	// Used memory against total, from 0 to 1
	public void setFraction(float fraction) {
		this.fraction = fraction;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int top = getPaddingTop();
		int bottom = getHeight() - getPaddingBottom();
		float split = left + (right - left) * fraction;
		canvas.drawRect(left, top, split, bottom, primaryPaint);
		canvas.drawRect(split, top, right, bottom, secondaryPaint);
	}
}
