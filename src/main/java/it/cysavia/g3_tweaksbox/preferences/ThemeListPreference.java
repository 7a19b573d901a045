/*
 * List preference whose choices are built at inflation from the activities that answer an intent
 * whose action is the string from BKsxszdHEb. Entry 0 is the stock clock style. Each matching
 * activity adds its app label as an entry, and as its value the package name and source directory
 * with the string from BKsxszdHEb placed between them.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.util.AttributeSet;

import it.cysavia.g3_tweaksbox.R;

import java.util.List;

public class ThemeListPreference extends ListPreference {

	/**
	 * Filled by loadThemeEntries and passed to the superclass; the two arrays are parallel, with
	 * the same length and the same meaning at each index.
	 */
	private CharSequence[] entries;
	private CharSequence[] entryValues;

	private PackageManager packageManager;
	private Context context;

	/**
	 * This constructor does not call loadThemeEntries, so the entries and values stay as the
	 * superclass set them.
	 */
	public ThemeListPreference(Context context) {
		super(context);
	}

	public ThemeListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		this.packageManager = context.getPackageManager();

		this.loadThemeEntries();
		this.setEntries(entries);
		this.setEntryValues(entryValues);
	}

	private void loadThemeEntries() {
		// Intent(String) sets the action; MATCH_DEFAULT_ONLY keeps only activities that declare
		// the DEFAULT category.
		Intent intent = new Intent(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
		List<ResolveInfo> infos = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		int themesSize = infos.size();

		String stockEntry = context.getString(R.string.array_clockstyle_stock);

		// plus one for stock theme
		int size = themesSize + 1;

		// Example: two matching activities give arrays of length three, with index 0 for stock and
		// indexes 1 and 2 for the themes in query order.
		entries = new CharSequence[size];
		entryValues = new CharSequence[size];

		// add stock theme
		entries[0] = stockEntry;
		entryValues[0] = android.support.v4.a.a.BKsxszdHEb(new int[]{});

		if (themesSize > 0) {

			int i = 1;
			for (ResolveInfo info : infos) {
				String title = info.activityInfo.applicationInfo
						.loadLabel(packageManager).toString();
				String packageName = info.activityInfo.packageName;
				String sourceDir = info.activityInfo.applicationInfo.sourceDir;

				entries[i] = title;
				// Packs the package name and the APK path into one value string.
				entryValues[i] = packageName.concat(android.support.v4.a.a.BKsxszdHEb(new int[]{}))
						.concat(sourceDir);
				i++;
			}

		}
	}
}
