/*
 * Stores the package name of an app the user picks from a dialog list of installed apps. Binding
 * the dialog view starts AppLoadTask, which sorts and filters the installed applications and
 * builds the adapter in the background; on the main thread it then hides the loading views and
 * shows the list. Tapping a row stores that package, persists it through onDialogClosed(true) and
 * dismisses the dialog, since the dialog has no OK button. After the initial value is set and
 * after each close, the icon and summary are rebuilt from the persisted value. The task writes
 * installedApps and the click handler reads it, so row positions index that same filtered list.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.cysavia.g3_tweaksbox.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public class AppPickerPreference extends DialogPreference implements AdapterView.OnItemClickListener {
	
	/**
	 * Package name given to the "no app" row that filterApps puts first; updateIcon and
	 * updateSummary treat it the same as an empty or null value.
	 */
	private static String noAppPackage = android.support.v4.a.a.BKsxszdHEb(new int[]{});

	/**
	 * Fallback when restoring a persisted value and nothing has been stored yet.
	 */
	private String defaultPackage = "";
	/**
	 * In-memory choice; it reaches storage only when the dialog closes with a positive result.
	 */
	private String selectedPackage = "";

	ListView appListView = null;
	TextView loadingText = null;
	ProgressBar loadingProgress = null;

	private PackageManager packageManager = null;
	private List<ApplicationInfo> installedApps = null;
	private AppListAdapter adapter = null;

	
	
	public AppPickerPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(R.layout.apppicker);
		setDialogTitle(R.string.select_application);
		setDialogIcon(null);
		packageManager = getContext().getPackageManager();
	}

	@Override
	protected void onBindDialogView(final View view) {
		appListView = (ListView) view.findViewById(R.id.ApplistView);
		appListView.setOnItemClickListener(this);
		loadingText = (TextView) view.findViewById(R.id.appLoadingTextView);
		loadingProgress = (ProgressBar) view.findViewById(R.id.AppLoadingprogressBar);

		// The list, text and progress views must be found before this line, because onPostExecute
		// uses them once loading ends.
		new AppLoadTask().execute();
		super.onBindDialogView(view);
	}

	@Override
	protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		// Removes the OK button: a choice is committed only by tapping a row, which closes the
		// dialog itself.
		builder.setPositiveButton(null, null);
	}

	@Override
	protected void showDialog(final Bundle state) {
		super.showDialog(state);
	}

	@Override
	protected void onDialogClosed(final boolean positiveResult) {
		if (positiveResult) {
			persistString(selectedPackage);
		}
		// Also runs on a negative close, so icon and summary always match what is stored.
		updateIcon();
		updateSummary();
	}

	@Override
	protected void onSetInitialValue(final boolean restorePersistedValue, final Object defaultValue) {
		if (restorePersistedValue) {
			selectedPackage = getPersistedString(defaultPackage);
		} else {
			selectedPackage = (String) defaultValue;
			persistString(selectedPackage);
		}

		updateIcon();
		updateSummary();
	}

	@Override
	protected Object onGetDefaultValue(final TypedArray a, final int index) {
		return a.getString(index);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable obj = super.onSaveInstanceState();
		// A persistent preference already keeps its value in storage, so only a non-persistent one
		// packs the package into SavedState.
		if (!isPersistent()) {
			final SavedState newState = new SavedState(obj);
			newState.packageName = selectedPackage;
			return newState;
		} else {
			return obj;
		}
	}

	@Override
	protected void onRestoreInstanceState(final Parcelable state) {
		// Unpacks only a state of exactly this SavedState class; any other state, or null, goes to
		// the base class untouched.
		if ((state == null) || !state.getClass().equals(SavedState.class)) {
			super.onRestoreInstanceState(state);
		} else {
			final SavedState savedState = (SavedState) state;
			super.onRestoreInstanceState(savedState.getSuperState());
			selectedPackage = savedState.packageName;
		}
	}

	private void updateIcon() {
		try {
			// selectedPackage is only the fallback when nothing is stored; the persisted value
			// decides the icon.
			final String packageName = getPersistedString(selectedPackage);
			if ((packageName == null) || packageName.equals("") || packageName.equals(noAppPackage)) {
				setIcon(null);
			} else {
				// If the package is no longer installed, NameNotFoundException is swallowed and
				// the previous icon stays.
				final Drawable icon = packageManager.getApplicationIcon(packageName);
				setIcon(icon);
			}
		} catch (final PackageManager.NameNotFoundException e) {
		}
	}

	private void updateSummary() {
		final String packageName = getPersistedString(selectedPackage);

		if ((packageName == null) || packageName.equals("") || packageName.equals(noAppPackage)) {
			setSummary(getContext().getString(R.string.apppicker_summary_empty));
		} else {
			try {
				// As with the icon, a package that cannot be found leaves the old summary in
				// place.
				final ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
				CharSequence appName = packageManager.getApplicationLabel(appInfo);

				setSummary(getContext().getString(R.string.apppicker_summary, appName));
			} catch (final PackageManager.NameNotFoundException e) {
			}
		}
	}

	/**
	 * Sorts the given list in place by display label, then builds a new list. Position 0 is always
	 * the "no app" row. After it, an app is kept only if it has a launch intent or its package
	 * matches one of two fixed names, so the result keeps the sorted order.
	 */
	private List<ApplicationInfo> filterApps(final List<ApplicationInfo> apps) {
		final List<ApplicationInfo> filtered = new ArrayList<ApplicationInfo>();
		Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(packageManager));

		ApplicationInfo appInfo = null;
		// A bare ApplicationInfo that carries only the sentinel package name.
		appInfo = new ApplicationInfo();
		appInfo.packageName = noAppPackage;
		filtered.add(appInfo);

		for (final ApplicationInfo info : apps) {
			try {
				if (packageManager.getLaunchIntentForPackage(info.packageName) != null
						|| info.packageName.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 58, 33, 1, 6, 13, 55, 40, 0, 30}))
						|| info.packageName.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{}))) {
					filtered.add(info);
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}

		}

		return filtered;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position indexes installedApps, the same list the adapter was built from, so rows and
		// entries line up.
		selectedPackage = installedApps.get(position).packageName;

		// Calls onDialogClosed(true) directly so the choice is persisted and the icon and summary
		// are refreshed before the dialog goes away.
		onDialogClosed(true);
		getDialog().dismiss();
	}

	static class SavedState extends Preference.BaseSavedState {
		String packageName;

		public SavedState(final Parcel source) {
			super(source);
			// Fields are read in the order writeToParcel writes them: the base state first, then
			// the package string.
			packageName = source.readString();
		}

		@Override
		public void writeToParcel(final Parcel dest, final int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(packageName);
		}

		public SavedState(final Parcelable superState) {
			super(superState);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new AppPickerSavedStateCreator();
	}

	/**
	 * Runs on a background thread and fills installedApps and adapter. onPostExecute then runs on
	 * the main thread and hands the adapter to the list view.
	 */
	final class AppLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected final void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected final void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected final void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected final Void doInBackground(final Void... params) {
			// The full installed-application list is fetched and then passed through filterApps.
			installedApps = filterApps(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
			adapter = new AppListAdapter(getContext(), installedApps);

			return null;
		}

		@Override
		protected final void onPostExecute(final Void result) {
			loadingText.setVisibility(View.GONE);
			loadingProgress.setVisibility(View.GONE);
			appListView.setAdapter(adapter);
			super.onPostExecute(result);
		}
	}

}
