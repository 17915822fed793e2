package kr.co.evrolia.howuse.limits;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.realm.AppLimit;
import kr.co.evrolia.howuse.realm.AppLimitRepository;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.view.HrMinPickerView;
import kr.co.evrolia.support.param.DurationFormatter;

/**
 * The days of {@link AppLimitDetailActivity}: a header (the app) and a row for each day from Monday, with
 * its allowed usage (tapped, a picker sets it), its switch, and on today's row the usage so far and the
 * lock mark once the limit is reached. While updating, today's usage is shown again each minute.
 */
final class AppLimitDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Runnable {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final long UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(1);
    /** the names of the days, Monday first */
    private static final int[] DAY_NAMES = {R.string.dow_0, R.string.dow_1, R.string.dow_2, R.string.dow_3,
            R.string.dow_4, R.string.dow_5, R.string.dow_6};

    private final AppLimitDetailActivity activity;
    private final AppLimit appLimit;
    private final Handler handler = new Handler(Looper.getMainLooper());

    AppLimitDetailAdapter(AppLimitDetailActivity activity, AppLimit appLimit) {
        this.activity = activity;
        this.appLimit = appLimit;
    }

    void startUpdates() {
        handler.removeCallbacks(this);
        run();
    }

    void stopUpdates() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        notifyDataSetChanged();
        handler.postDelayed(this, UPDATE_INTERVAL);
    }

    @Override
    public int getItemCount() {
        return appLimit.isValid() ? 1 + 7 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new AppLimitDetailActivity.AppLimitDetailHeaderHolder(
                    inflater.inflate(R.layout.view_app_limit_detail_header, parent, false));
        }
        return new AppLimitDetailActivity.AppLimitDetailItemHolder(
                inflater.inflate(R.layout.view_app_limit_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final String pkg = appLimit.getPkg();
        if (viewHolder instanceof AppLimitDetailActivity.AppLimitDetailHeaderHolder) {
            final AppLimitDetailActivity.AppLimitDetailHeaderHolder holder = (AppLimitDetailActivity.AppLimitDetailHeaderHolder) viewHolder;
            holder.name.setText(AppUtils.getAppLabel(activity, pkg));
            holder.title.setText(R.string.action_app_limit);
            AppUtils.loadAppIcon(holder.icon, pkg);
            return;
        }
        final AppLimitDetailActivity.AppLimitDetailItemHolder holder = (AppLimitDetailActivity.AppLimitDetailItemHolder) viewHolder;
        // position 1 is Monday (joda day 1) ... 7 Sunday
        final int day = position;
        final int[] limit = DurationFormatter.toHourMinute(AppLimitRepository.getLimitMillis(appLimit, day));
        final boolean enabled = AppLimitRepository.isLimitEnabled(appLimit, day);
        final boolean today = TimeUtils.now().getDayOfWeek() == day;
        holder.dow.setText(activity.getString(DAY_NAMES[day - 1]));
        holder.time.setText(LockTime.createTimeText(limit[0], limit[1]));
        holder.time.setOnClickListener(v -> pickLimit(day));
        holder.enabled.setOnCheckedChangeListener(null);
        holder.enabled.setChecked(enabled);
        holder.enabled.setOnCheckedChangeListener((button, checked) -> setEnabled(day, checked));
        holder.today.setVisibility(today ? View.VISIBLE : View.GONE);
        holder.desc.setVisibility(today && activity.usageService != null ? View.VISIBLE : View.GONE);
        holder.lock.setVisibility(today && enabled && activity.usageService != null && !activity.isUnderLimit(day) ? View.VISIBLE : View.GONE);
        if (today && activity.usageService != null) {
            try {
                final int[] used = DurationFormatter.toHourMinute(activity.usageService.getTodayUsageTime(pkg));
                holder.desc.setText(activity.getString(used[0] > 0 ? R.string.period_time_hm_use : R.string.period_time_m_use, used[0], used[1]));
            } catch (RemoteException e) {
                holder.desc.setVisibility(View.GONE);
            }
        }
    }

    private void setEnabled(final int day, final boolean enabled) {
        activity.getRealm().executeTransaction(r -> AppLimitRepository.setLimitEnabled(appLimit, day, enabled));
        notifyItemChanged(day);
    }

    /** Asks the usage allowed on {@code day} (hours and minutes). */
    private void pickLimit(final int day) {
        final HrMinPickerView picker = new HrMinPickerView(activity);
        final int[] limit = DurationFormatter.toHourMinute(AppLimitRepository.getLimitMillis(appLimit, day));
        picker.setTime(limit[0], limit[1]);
        DialogUtils.builder(activity)
                .title(activity.getString(DAY_NAMES[day - 1]))
                .customView(picker, false)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    final long millis = TimeUnit.HOURS.toMillis(picker.getHour()) + TimeUnit.MINUTES.toMillis(picker.getMin());
                    activity.getRealm().executeTransaction(r -> AppLimitRepository.setLimitMillis(appLimit, day, millis));
                    notifyItemChanged(day);
                })
                .show();
    }
}
