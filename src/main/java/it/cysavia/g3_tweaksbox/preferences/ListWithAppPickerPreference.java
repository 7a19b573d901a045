/*
 * Extends a list preference with a multi-line row, a single-choice dialog and an app picker.
 * showAppPicker builds a dialog from the apppicker layout and starts AppLoadTask, which reads,
 * sorts and filters installed applications off the UI thread. When the task finishes, it hides the
 * loading views and attaches the adapter. onDialogClosed maps selectedIndex to an entry value and
 * saves it if the change listener agrees. Both constructors fetch the package manager, which the
 * loading and filtering steps need.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.cysavia.g3_tweaksbox.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListWithAppPickerPreference extends ListPreference {
	
	
	/**
	 * These views stay null until showAppPicker looks them up, and onPostExecute dereferences
	 * them, so the task must start only after that lookup.
	 */
	ListView appListView = null;
	TextView loadingTextView = null;
	ProgressBar loadingProgressBar = null;
	Dialog appPickerDialog;
	private PackageManager packageManager = null;
	List<ApplicationInfo> installedApps = null;
	private AppListAdapter appAdapter = null;
	/**
	 * onDialogClosed uses this as an index into getEntryValues(), so when it is non-negative it
	 * must be within that array.
	 */
	int selectedIndex;
		
	final class AppLoadTask extends AsyncTask<Object, Object, Object>{
		
		private ListWithAppPickerPreference picker;

		private AppLoadTask() {
			this.picker = ListWithAppPickerPreference.this;
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onCancelled()
		 */
		@Override
		protected final void onCancelled() {
				super.onCancelled();
		}
		
		@Override
		protected final Void doInBackground(Object... params) {
			// Runs on a background thread, so the slow query, sort and filter stay off the UI
			// thread and only the finished adapter is handed back.
			picker.installedApps = picker.filterApps(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
			appAdapter = new AppListAdapter (getContext(), picker.installedApps);
			return null;
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected final void onPreExecute() {
				super.onPreExecute();
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onProgressUpdate(Params[])
		 */
		@Override
		protected final void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected final void onPostExecute(Object result) {
			// Runs on the UI thread after doInBackground, so the views can be touched here: the
			// loading text and spinner are hidden and the list takes their place.
			picker.loadingTextView.setVisibility(ViewGroup.GONE);
			picker.loadingProgressBar.setVisibility(ViewGroup.GONE);
			picker.appListView.setAdapter(picker.appAdapter);
			super.onPostExecute(result);
		}
		
	}
    /**
     * Handles taps on the app list; showAppPicker attaches it to appListView.
     */
    AdapterView.OnItemClickListener
    		itemClickListener = new AppPickerItemClickListener(this);

		public ListWithAppPickerPreference(Context context) {
			super(context);
			packageManager = getContext().getPackageManager();
		}
		
		public ListWithAppPickerPreference(Context context, AttributeSet attrs) {
			super(context, attrs);
			packageManager = getContext().getPackageManager();

		}
		
		/* (non-Javadoc)
		 * @see android.preference.Preference#onBindView(android.view.View)
		 */
		@Override
		protected void onBindView(View view) {
			super.onBindView(view);
			setMultiLine(view);

		}
		
		/* (non-Javadoc)
		 * @see android.preference.ListPreference#onPrepareDialogBuilder(android.app.AlertDialog.Builder)
		 */
		@Override
		protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
			final SharedPreferences sharedPref = getSharedPreferences();  
			String value = sharedPref.getString(this.getKey(), android.support.v4.a.a.BKsxszdHEb(new int[]{}));
			int index = this.findIndexOfValue(value);
			// A stored value that matches no entry falls back to the last entry; with 4 entries,
			// index 3 is preselected.
			if(index==-1){
				index = this.getEntries().length-1;
			}
			builder.setSingleChoiceItems(this.getEntries(), index, new AppPickerDialogClickListener(this));
			// A null label and listener leave the dialog with no OK button.
			builder.setPositiveButton(null, null);
		}
		
		/* (non-Javadoc)
		 * @see android.preference.DialogPreference#onDialogClosed(boolean)
		 */
		@Override
		protected void onDialogClosed(boolean positiveResult) {
			super.onDialogClosed(positiveResult);
	        CharSequence[] entryValues = getEntryValues();
			// The value is committed only on a positive close with a non-negative index and
			// existing entry values, and the change listener can still veto it.
			if (positiveResult && selectedIndex >= 0 && entryValues != null) {
	            String value = entryValues[selectedIndex].toString();
	            if (callChangeListener(value)) {
	                setValue(value);
	            }
	        }
	    }
	  


		/**
		 * Walks the row's view tree recursively and lets each TextView wrap onto several lines
		 * without an ellipsis, so long titles and summaries show in full.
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

		// Opens the app picker dialog and loads the installed apps in the background.
		static void showAppPicker(ListWithAppPickerPreference preference) {
			// Each call creates a fresh dialog and fresh views, replacing the references from any
			// earlier call.
			preference.appPickerDialog = new Dialog(preference.getContext());
			preference.appPickerDialog.setContentView(R.layout.apppicker);
			preference.appPickerDialog.setTitle(R.string.select_application);
			preference.appListView = (ListView) preference.appPickerDialog.findViewById(R.id.ApplistView);
			preference.appListView.setOnItemClickListener(preference.itemClickListener);
			preference.loadingTextView = (TextView) preference.appPickerDialog.findViewById(R.id.appLoadingTextView);
			preference.loadingProgressBar = (ProgressBar) preference.appPickerDialog.findViewById(R.id.AppLoadingprogressBar);
			// The task starts before show(), so the loading text and progress bar stay visible
			// until onPostExecute swaps in the list.
			preference.new AppLoadTask().execute();
			preference.appPickerDialog.show();
		}

		private List<ApplicationInfo> filterApps(List<ApplicationInfo> apps) {
			List<ApplicationInfo> filtered = new ArrayList<ApplicationInfo>();
			// Keep only apps that have a launch intent, plus two specific packages.
			Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(packageManager));
			for (ApplicationInfo app : apps) {			
			
				try {
					// An app is kept if it has a launch intent or matches one of two fixed package
					// names; an exception for one app prints its stack trace and skips only that
					// app.
					if ((packageManager.getLaunchIntentForPackage(app.packageName) != null)
							|| app.packageName.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{37,26,14,82,46,11,4,90,58,33,1,6,13,55,40,0,30})) 
							|| (app.packageName.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{})))) {
		                filtered.add(app);
		            } 
				} catch (Exception e) {
					e.printStackTrace();
				}			

			}
			return (filtered);
		}

	}
