/*
 * A preference drawn as a full-width solid gray bar, with its height taken from an XML attribute
 * that defaults to 7. Both shorter constructors delegate to the three-argument one.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

public class SeparatorPreference extends Preference {

	private int color = Color.GRAY;
	private int height = 7;
	
	public SeparatorPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Not selectable, so the bar does not respond to clicks or focus in the preference list.
		setSelectable(false);
		if(attrs != null){
			height = attrs.getAttributeIntValue(null, android.support.v4.a.a.BKsxszdHEb(new int[]{}),height);
		}

	}
	public SeparatorPreference(Context context, AttributeSet attrs) {
		this(context,attrs,android.R.attr.preferenceStyle);

	}

	public SeparatorPreference(Context context) {
		this(context,null);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {

	    ImageView view = new ImageView(getContext());
	    view.setBackgroundColor(color);
	    // Uses AbsListView.LayoutParams because the row sits inside a list; the height is in raw
	    // pixels, 7px by default, and a new view is built on each call.
	    view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));    

	    return view;
	}

}
