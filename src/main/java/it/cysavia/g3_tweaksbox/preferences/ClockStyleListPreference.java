/*
 * A list preference whose entries show live previews of clock formats. The labels run in this
 * order: a stock label, one preview per format, then a custom label. Each preview formats the
 * current time with the 24-hour or the 12-hour pattern, chosen by the device setting. Entries and
 * values are set only by the attribute constructor.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import it.cysavia.g3_tweaksbox.R;
import it.cysavia.g3_tweaksbox.hooks.StatusClockHook;

import java.util.Calendar;
import java.util.TimeZone;

@SuppressWarnings("deprecation")
public class ClockStyleListPreference extends ListPreference {

	/**
	 * This constructor sets no entries or entry values, so a preference built with it has none.
	 */
	public ClockStyleListPreference(final Context context) {
		super(context);
	}

	public ClockStyleListPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setEntries(buildClockStyleEntries());
		setEntryValues(new CharSequence[]{android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{})});
	}

	private CharSequence[] buildClockStyleEntries() {
		final String clockStyles24h[] = {android.support.v4.a.a.BKsxszdHEb(new int[]{3, 48, 80, 0,	41, 73, 12, 14}),
			     android.support.v4.a.a.BKsxszdHEb(new int[]{}),
			     android.support.v4.a.a.BKsxszdHEb(new int[]{}),
			     android.support.v4.a.a.BKsxszdHEb(new int[]{109, 23, 93, 46,	7, 41, 36, 80, 0, 63, 69, 8, 11, 85, 120, 11, 67})}; 

		// Paired by index with clockStyles24h, because the loop reads both arrays with the same i.
		final String clockStyles12h[] = {StatusClockHook.format12Mode2, StatusClockHook.format12Mode3, StatusClockHook.format12Mode4, StatusClockHook.format12Mode5};

		// Two extra slots hold the stock and custom labels; for example, 4 formats give 6 entries,
		// matching the six entry values set in the constructor.
		final CharSequence[] entries = new CharSequence[clockStyles24h.length + 2];
		final boolean hour24 = android.text.format.DateFormat.is24HourFormat(getContext());
		// The time is read once here, so previews show the moment the preference was built and are
		// not updated.
		final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

		entries[0] = loadString(R.string.array_clockstyle_stock);
		int entryIndex = 1;
		for (int i = 0; i < clockStyles24h.length; i++) {
			// The formatted text goes through Html.fromHtml, so a format may carry markup into the
			// shown entry.
			entries[entryIndex++] = Html.fromHtml(android.text.format.DateFormat.format(hour24 ? clockStyles24h[i] : clockStyles12h[i], calendar).toString());
		}

		entries[entryIndex++] = loadString(R.string.array_clockstyle_custom);

		return entries;
	}

	private String loadString(final int resid) {
		return getContext().getString(resid);
	}

}
