package kr.co.evrolia.howuse.limits;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.AppUtils;

/**
 * The apps of {@link AppListDialogBuilder}'s list (names and packages side by side), those whose names hold
 * the search text; the checked ones are the selected apps, and each check or uncheck goes to the
 * {@link AppSelectionListener}.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListDialogBuilder.AppViewHolder> {

    private final CharSequence[] names;
    private final CharSequence[] packages;
    private final AppSelectionListener listener;
    private final Set<String> selected;
    /** indexes into names and packages of the apps shown */
    private final List<Integer> shown = new ArrayList<>();

    public AppListAdapter(Context context, CharSequence[] names, CharSequence[] packages,
                          AppSelectionListener listener, String[] selectedApps) {
        this.names = names;
        this.packages = packages;
        this.listener = listener;
        this.selected = new HashSet<>(Arrays.asList(selectedApps));
        filter(null);
    }

    /** Shows the apps whose names hold {@code keyword} (all when it is empty), ignoring case. */
    public void filter(String keyword) {
        final String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.getDefault());
        shown.clear();
        for (int i = 0; i < names.length; i++) {
            if (key.isEmpty() || names[i].toString().toLowerCase(Locale.getDefault()).contains(key)) {
                shown.add(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public AppListDialogBuilder.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppListDialogBuilder.AppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_app_list_dialog_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(AppListDialogBuilder.AppViewHolder holder, int position) {
        final int index = shown.get(position);
        final String packageName = packages[index].toString();
        holder.chk.setText(names[index]);
        final boolean checked = selected.contains(packageName);
        holder.group.setChecked(checked);
        holder.chk.setChecked(checked);
        AppUtils.loadAppIcon(holder.ic, packageName);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /** The row of {@code holder} was toggled: its app is selected when the row is checked now. */
    void onItemToggled(AppListDialogBuilder.AppViewHolder holder) {
        final int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        final String packageName = packages[shown.get(position)].toString();
        final boolean checked = holder.group.isChecked();
        holder.chk.setChecked(checked);
        if (checked ? selected.add(packageName) : selected.remove(packageName)) {
            listener.onAppSelected(packageName, checked);
        }
    }
}
