/*
 * Supplies the rows of the preference's dialog list by reading package names from the preference's
 * entryValues and labels from its labels map. Its contents therefore follow whatever filterApps
 * last set on the preference. getView reuses recycled rows through the holder stored in the view
 * tag, sets the label text and color, and copies the ListView's checked state onto the row group.
 * It also loads the app icon from the package manager. A position is used directly as the index
 * into entryValues and as the item id.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import kr.co.evrolia.howuse.R;

/**
 * A custom adapter for storing and selecting app information from PM
 *
 */
public final class BaseAppMultiChoicePreference$AppAdapter extends BaseAdapter {
    /**
     * Package-private so the row holder can reach the preference's context.
     */
    final BaseAppMultiChoicePreference preference;
    private LayoutInflater inflater;

    public BaseAppMultiChoicePreference$AppAdapter(BaseAppMultiChoicePreference preference, Context context) {
        this.preference = preference;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final BaseAppMultiChoicePreference$AppAdapter$AppMultiChoiceViewHolder holder;
        // A null view means there is no recycled row, so a new one is inflated and its holder is
        // kept in the tag; a recycled row gives its holder back through getTag.
        if (view == null) {

            // style
            view = inflater.inflate(R.layout.view_app, parent, false);

            // holder
            holder = new BaseAppMultiChoicePreference$AppAdapter$AppMultiChoiceViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (BaseAppMultiChoicePreference$AppAdapter$AppMultiChoiceViewHolder) view.getTag();
        }
        String app = getPackageName(position);

        // setting data
        String label = preference.labels.get(app) + ((preference.isForcedApp(app)) ? " (기본)" : "");
        holder.chk.setText(label);

        // Change the color of the locked items to highlight
        if (preference.lockedApps != null && preference.lockedApps.contains(app)) {
            holder.chk.setTextColor(ContextCompat.getColor(preference.getContext(), R.color.c_2_a_6));
        } else {
            holder.chk.setTextColor(ContextCompat.getColor(preference.getContext(), R.color.global_dark));
        }

        // Check event check
        holder.group.setChecked(((ListView) parent).isItemChecked(position));
        try {
            PackageManager pm = preference.getContext().getPackageManager();
            // A null package name gets the system default icon, and any failure in the package
            // manager lookup, such as a package that is not installed, falls back to the not-found
            // icon.
            if (app == null) {
                holder.ic.setImageResource(android.R.drawable.sym_def_app_icon);
            } else {
                Drawable applicationIcon = pm.getApplicationIcon(app);
                holder.ic.setImageDrawable(applicationIcon);
            }
        } catch (Exception e) {
            holder.ic.setImageResource(R.drawable.ico_notfind);
        }
        return view;
    }

    @Override
    public int getCount() {
        // The list has no rows until the preference has set its entry values.
        return (preference.entryValues == null) ? 0 : preference.entryValues.length;
    }

    @Override
    public Object getItem(int position) {
        return getPackageName(position);
    }

    /**
     * Returns null when entryValues is unset. Any exception during the lookup, including an index
     * past the end, is swallowed and also yields null.
     */
    public String getPackageName(int position) {
        String app = null;
        try {
            if (preference.entryValues != null) {
                app = (preference.entryValues.length >= position) ? preference.entryValues[position].toString() : null;
            }
        } catch (Exception e) {
        }
        return app;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever filtering reorders the entries.
        return position;
    }
}
