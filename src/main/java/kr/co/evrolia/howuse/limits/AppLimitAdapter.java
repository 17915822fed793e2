package kr.co.evrolia.howuse.limits;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.realm.AppLimit;
import kr.co.evrolia.howuse.realm.AppLimitRepository;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.support.param.DayOfWeekUtils;

/**
 * The list of {@link AppLimitFragment}: a header (title; add, edit, delete and done; a note while there is
 * no limit) and a row for each app limit (icon, name, the days it holds). Add picks the limited apps from
 * the launchable ones; edit shows a check on each row, delete removes the checked limits, and a row opens
 * its {@link AppLimitDetailActivity}. The rows follow the Realm's limits while started.
 */
final class AppLimitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, AppSelectionListener, RealmChangeListener<RealmResults<AppLimit>> {

    /** the daily usage a newly limited app gets on each day */
    private static final long DEFAULT_LIMIT_MILLIS = TimeUnit.HOURS.toMillis(1);
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final AppLimitFragment fragment;
    private final RealmResults<AppLimit> limits;
    private final Set<String> checked = new HashSet<>();
    private boolean editing;
    private boolean started;

    AppLimitAdapter(AppLimitFragment fragment) {
        this.fragment = fragment;
        this.limits = AppLimitRepository.findAll(fragment.getRealm());
    }

    void start() {
        if (!started) {
            started = true;
            limits.addChangeListener(this);
            notifyDataSetChanged();
        }
    }

    void stop() {
        if (started) {
            started = false;
            limits.removeChangeListener(this);
        }
    }

    @Override
    public void onChange(RealmResults<AppLimit> results) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1 + (limits.isValid() ? limits.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            final AppLimitFragment.AppLimitHeaderHolder holder = new AppLimitFragment.AppLimitHeaderHolder(
                    inflater.inflate(R.layout.view_app_limit_summary_header, parent, false));
            holder.add.setOnClickListener(this);
            holder.edit.setOnClickListener(this);
            holder.delete.setOnClickListener(this);
            holder.done.setOnClickListener(this);
            return holder;
        }
        final AppLimitFragment.AppLimitViewHolder holder = new AppLimitFragment.AppLimitViewHolder(
                inflater.inflate(R.layout.view_app_limit_summary_item, parent, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AppLimitFragment.AppLimitHeaderHolder) {
            final AppLimitFragment.AppLimitHeaderHolder holder = (AppLimitFragment.AppLimitHeaderHolder) viewHolder;
            final boolean empty = getItemCount() == 1;
            holder.title.setText(R.string.action_app_limit);
            holder.emptyMsg.setVisibility(empty ? View.VISIBLE : View.GONE);
            holder.emptyIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
            holder.add.setVisibility(editing ? View.GONE : View.VISIBLE);
            holder.edit.setVisibility(editing || empty ? View.GONE : View.VISIBLE);
            holder.delete.setVisibility(editing ? View.VISIBLE : View.GONE);
            holder.done.setVisibility(editing ? View.VISIBLE : View.GONE);
            return;
        }
        final AppLimitFragment.AppLimitViewHolder holder = (AppLimitFragment.AppLimitViewHolder) viewHolder;
        final AppLimit limit = limits.get(position - 1);
        final String pkg = limit.getPkg();
        holder.name.setText(AppUtils.getAppLabel(holder.itemView.getContext(), pkg));
        AppUtils.loadAppIcon(holder.icon, pkg);
        long days = 0;
        for (int i = 0; i < DayOfWeekUtils.DAY_FLAGS.length; i++) {
            if (AppLimitRepository.isLimitEnabled(limit, i + 1)) days |= DayOfWeekUtils.DAY_FLAGS[i];
        }
        holder.dows.setText(LockTime.createDayOfWeekText(holder.itemView.getContext(), days, 0));
        holder.check.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checked.contains(pkg));
        holder.itemView.setTag(pkg);
    }

    @Override
    public void onClick(View v) {
        final Activity activity = fragment.getActivity();
        if (activity == null) return;
        final int id = v.getId();
        if (id == R.id.app_limit_summary_header_add) {
            showAppList(activity);
        } else if (id == R.id.app_limit_summary_header_edit) {
            editing = true;
            notifyDataSetChanged();
        } else if (id == R.id.app_limit_summary_header_delete) {
            AppLimitRepository.delete(fragment.getRealm(), new ArrayList<>(checked));
            checked.clear();
            editing = false;
            notifyDataSetChanged();
        } else if (id == R.id.app_limit_summary_header_done) {
            checked.clear();
            editing = false;
            notifyDataSetChanged();
        } else if (v.getTag() instanceof String) {
            final String pkg = (String) v.getTag();
            if (editing) {
                if (!checked.remove(pkg)) checked.add(pkg);
                notifyDataSetChanged();
            } else {
                AppLimitDetailActivity.start(activity, pkg);
            }
        }
    }

    /** The launchable apps (this one aside) by name, the limited ones checked. */
    private void showAppList(Activity activity) {
        final PackageManager manager = activity.getPackageManager();
        final TreeMap<String, String> apps = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : manager.queryIntentActivities(launcher, 0)) {
            final String pkg = info.activityInfo.packageName;
            if (!pkg.equals(activity.getPackageName())) apps.put(info.loadLabel(manager).toString() + '\n' + pkg, pkg);
        }
        final List<CharSequence> names = new ArrayList<>();
        for (String key : apps.keySet()) names.add(key.substring(0, key.lastIndexOf('\n')));
        final List<String> selected = new ArrayList<>();
        for (AppLimit limit : limits) selected.add(limit.getPkg());
        AppListDialogBuilder.createDialog(activity, "", names.toArray(new CharSequence[0]),
                apps.values().toArray(new CharSequence[0]), selected, this).show();
    }

    @Override
    public void onAppSelected(String packageName, boolean selected) {
        if (selected) {
            AppLimitRepository.create(fragment.getRealm(), packageName, DEFAULT_LIMIT_MILLIS);
        } else {
            AppLimitRepository.delete(fragment.getRealm(), Collections.singleton(packageName));
        }
    }
}
