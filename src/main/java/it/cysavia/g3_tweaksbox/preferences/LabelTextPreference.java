/*
 * Renders a preference row as one TextView whose text size, padding, bold or italic style and
 * centering come from XML attributes read in the three-argument constructor. The other two
 * constructors delegate to it, so every instance is parsed the same way, and onCreateView styles
 * the view lazily and then keeps reusing it.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LabelTextPreference extends Preference {

	private TextView labelView = null;
	/**
	 * -1 means unset: onCreateView applies a size only when it is above zero, so otherwise the
	 * TextView keeps its default size.
	 */
	private int textSize = -1;
	private int padding = 7;
	private boolean bold = false;
	private boolean italic = false;
	private boolean centered = false;
	
	public LabelTextPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are looked up with a null namespace, so they must appear unprefixed in the
		// XML, and any missing one keeps the current field value passed as the fallback.
		if(attrs != null){
			textSize = attrs.getAttributeIntValue(null, android.support.v4.a.a.BKsxszdHEb(new int[]{}),textSize);
			bold = attrs.getAttributeBooleanValue(null, android.support.v4.a.a.BKsxszdHEb(new int[]{}),bold);
			italic = attrs.getAttributeBooleanValue(null, android.support.v4.a.a.BKsxszdHEb(new int[]{}),italic);
			centered = attrs.getAttributeBooleanValue(null, android.support.v4.a.a.BKsxszdHEb(new int[]{}),centered);
			padding = attrs.getAttributeIntValue(null, android.support.v4.a.a.BKsxszdHEb(new int[]{}),padding);
		}

	}

	public LabelTextPreference(Context context, AttributeSet attrs) {
		this(context,attrs,android.R.attr.preferenceStyle);

	}

	public LabelTextPreference(Context context) {
		this(context,null);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		// The view is built and styled only on the first call; later calls return the same cached
		// TextView.
		if(labelView==null){
			labelView = new TextView(getContext());
			labelView.setId(android.R.id.title);
			// Padding is in raw pixels and equal on all four sides, so the default gives 7px on
			// each side.
			labelView.setPadding(this.padding, this.padding, this.padding, this.padding);
			if(textSize>0){
				labelView.setTextSize(textSize);
			} 
			if(bold && italic){
				// A null typeface keeps the default font family and changes only its style.
				labelView.setTypeface(null, Typeface.BOLD_ITALIC);
			} else if(bold){
				labelView.setTypeface(null, Typeface.BOLD);
			} else if (italic){
				labelView.setTypeface(null, Typeface.ITALIC);
			}
			if(centered){
				labelView.setGravity(Gravity.CENTER);
			}
		}
		return labelView;
	}

}
