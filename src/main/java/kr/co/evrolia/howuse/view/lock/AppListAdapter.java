package kr.co.evrolia.howuse.view.lock;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.support.app.AppLabels;

/**
 * The apps of the lock screen's grid (those usable while locked): icon and name; an item is its package.
 */
public final class AppListAdapter extends BaseAdapter {

    private final View lockScreen;

    private final String[] packages;

    public AppListAdapter(View lockScreen, String[] packages) {
        this.lockScreen = lockScreen;
        this.packages = packages;
    }

    @Override
    public int getCount() {
        return packages.length;
    }

    @Override
    public String getItem(int position) {
        return packages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.view_app_item, parent, false);
        String packageName = packages[position];
        ImageView icon = view.findViewById(R.id.app_ico);
        TextView label = view.findViewById(R.id.app_text);
        label.setText(AppLabels.getLabel(lockScreen.getContext(), packageName));
        try {
            icon.setImageDrawable(lockScreen.getContext().getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(null);
        }
        return view;
    }
}
