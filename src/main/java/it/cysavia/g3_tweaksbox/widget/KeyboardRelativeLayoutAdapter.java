/*
 * RelativeLayout that reports soft-keyboard visibility by comparing heights during measurement. On
 * each onMeasure call with a listener set, it compares the height measured on the previous pass
 * with the new height offered by the parent. A smaller offer is reported as the keyboard shown,
 * anything else as hidden, and then normal measuring goes on.
 */
package it.cysavia.g3_tweaksbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardRelativeLayoutAdapter extends RelativeLayout
{
  private KeyboardVisibilityListener keyboardListener;

  public KeyboardRelativeLayoutAdapter(Context context)
  {
    super(context);
  }

  public KeyboardRelativeLayoutAdapter(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (this.keyboardListener != null) {
      int height = View.MeasureSpec.getSize(heightMeasureSpec);

      // getMeasuredHeight still holds the previous pass's result because super.onMeasure runs
      // afterwards; for example, 1200 last time and 700 now reports shown, while 700 then 700
      // reports hidden.
      if (getMeasuredHeight() > height)
        this.keyboardListener.onKeyboardShown();
      else
        this.keyboardListener.onKeyboardHidden();
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public final void setKeyboardListener(KeyboardVisibilityListener listener) {
    this.keyboardListener = listener;
  }

  /**
   * A callback can fire again with the same state, since every measure pass calls one of them.
   */
  public static abstract interface KeyboardVisibilityListener
  {
    public abstract void onKeyboardHidden();

    public abstract void onKeyboardShown();
  }
}
