/*
 * A check-box preference whose title and summary can wrap instead of being cut to one line. After
 * the superclass binds the texts, onBindView walks the row's view tree. It always wraps keys
 * listed in multiLineKeys, and wraps any other key only when its summary is null or empty.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MultiLineCheckBoxPreference extends CheckBoxPreference {
	
	/**
	 * Keys whose rows always wrap, whatever their summary.
	 */
	private static String[] multiLineKeys = {android.support.v4.a.a.BKsxszdHEb(new int[]{34,28,16,10,32,0,4,60,13,33,4,9,21,23,54,12,11,1,25,30,6,18,32,3,0,17,15,11,1,11,10,21,42,13,29,12,39,5,6})};

	public MultiLineCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/* (non-Javadoc)
	 * @see android.preference.Preference#onBindView(android.view.View)
	 */
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		boolean alwaysMultiline = false;
		for(String key : multiLineKeys){
			if(key.equals(this.getKey())){
				alwaysMultiline = true;
				break;
			}
		}
		if(alwaysMultiline){
			setMultiLine(view);
		} else {
			// For keys not in the list, a row with a non-empty summary keeps the default
			// single-line layout.
			if(getSummary()==null || getSummary().length()<=0){
				setMultiLine(view);
			}
		}
	}

	/**
	 * Descends into each ViewGroup and sets each TextView leaf to multi-line with no ellipsis.
	 */
	private void setMultiLine(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View child = viewGroup.getChildAt(i);
				setMultiLine(child);
			}
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setSingleLine(false);
            textView.setEllipsize(null);
        }
	}

}
