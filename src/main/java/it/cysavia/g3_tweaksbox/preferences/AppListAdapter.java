/*
 * Binds a list of installed applications to the rows of an app-picker list, with one row per
 * ApplicationInfo showing its label, package name and icon. getCount and getItem read the stored
 * list directly and treat a null list as empty. getView reuses a recycled row when it is given one
 * and fills it using the PackageManager taken at construction.
 */
package it.cysavia.g3_tweaksbox.preferences;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.cysavia.g3_tweaksbox.R;

import java.util.List;

public final class AppListAdapter extends ArrayAdapter
{
  private Context context;
  /**
   * Kept next to the superclass's list so the overrides below can read it; when it is null,
   * getCount returns zero and getItem returns null.
   */
  private List<ApplicationInfo> apps = null;
  private PackageManager packageManager;

  public AppListAdapter(Context context, List<ApplicationInfo> apps)
  {
    super(context, R.layout.app_list_row, apps);
    this.context = context;
    this.apps = apps;
    this.packageManager = context.getPackageManager();
  }

  public final int getCount() {
    return this.apps != null ? this.apps.size() : 0;
  }

  public final Object getItem(int position)
  {
    Object item = null;
    if (this.apps != null)
      item = this.apps.get(position);
    return item;
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (convertView == null)
      view = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.app_list_row, null);

    ApplicationInfo ai = this.apps.get(position);

    if (ai != null) {
      TextView nameView = (TextView)view.findViewById(R.id.app_name);
      TextView packageView = (TextView)view.findViewById(R.id.app_paackage);
      ImageView imageView = (ImageView)view.findViewById(R.id.app_icon);
      // An entry whose package name equals the string from BKsxszdHEb gets the no-app text, an
      // empty package field and no icon, instead of a loaded label and icon.
      if (!ai.packageName.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{}))) {
        nameView.setText(ai.loadLabel(this.packageManager));
        packageView.setText(ai.packageName);
        imageView.setImageDrawable(ai.loadIcon(this.packageManager));
      }
      else
      {
        nameView.setText(this.context.getString(R.string.apppicker_noapp));
        packageView.setText("");
        imageView.setImageDrawable(null);
      }
    }
    return view;
  }
}
