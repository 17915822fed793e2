/*
 * Lists reservation lock times that are not tied to an app and lets the user add, edit, toggle and
 * delete them. Entries are read from AppPreferences, then filtered and sorted by
 * ReservationAdapter.setLockTimes before rows are bound. Every change a row makes is written back
 * to AppPreferences, and the list is then reloaded from there. The adapter and banner controller
 * are created in onViewCreated and used in onResume, onPause and onDestroyView, so they exist only
 * while the view does.
 */
package kr.co.evrolia.howuse.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.mocoplex.adlib.AdlibAdViewContainer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.ReservationAddActivity;
import kr.co.evrolia.howuse.analytics.AnalyticsBase.BannerAdController;
import kr.co.evrolia.howuse.json.Lock;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.AdIdProvider;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.ClockFormatter;
import kr.co.evrolia.howuse.utils.DialogBuilder;
import kr.co.evrolia.howuse.utils.TimeUtils;

import org.joda.time.DateTime;

import renbeto.analytics.ad.UABannerView;

public class ReservationFragment extends Fragment {
	
	/**
	 * Filled by ButterKnife.bind in onViewCreated and released through unbinder in onDestroyView;
	 * valid only between those calls.
	 */
	@Bind(R.id.reservation_recyclerView) protected RecyclerView mRecyclerView;
	@Bind(R.id.reservation_banner_container) protected AdlibAdViewContainer mBannerContainerView;
	@Bind(R.id.reservation_banner_ua) protected UABannerView mUABannerView;
	
	private ReservationAdapter adapter;
	private BannerAdController bannerHelper;
	private Unbinder unbinder;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reservation, container, false);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before mRecyclerView is used below, since the field is null until bound.
		unbinder = ButterKnife.bind(this, view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Passing false means this list keeps only entries without a package.
		adapter = new ReservationAdapter(getContext(), false);
		// Initial fill; onResume loads the list again, so both paths show current preferences.
		adapter.setLockTimes(AppPreferences.getLockTimes(getContext()));
		mRecyclerView.setAdapter(adapter);
		
		// The controller receives both banner views; its resume, pause and destroy calls follow
		// this fragment's lifecycle.
		bannerHelper = new BannerAdController(mUABannerView, "4", mBannerContainerView, "YOUR_BANNER_ID");
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		// Cancels any open row dialog so it is not left showing once the view is gone.
		if(adapter != null) adapter.dismissDialog();
		
		if(bannerHelper != null) {
			bannerHelper.destroy();
			bannerHelper = null;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume so that entries saved in ReservationAddActivity appear on
		// return. setLockTimes does not notify, so the explicit notify is needed.
		adapter.setLockTimes(AppPreferences.getLockTimes(getContext()));
		adapter.notifyDataSetChanged();
		
		if(bannerHelper != null) bannerHelper.resume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(bannerHelper != null) bannerHelper.pause();
	}
	
	@OnClick(R.id.reservation_add) protected void onAdd() {
		// When isRestricted returns true the click does nothing.
		if(!AdIdProvider.isRestricted(getContext())) {
			startActivity(new Intent(getContext(), ReservationAddActivity.class));
		}
	}
	
	/**
	 * A single adapter instance is the listener for every row; each row view carries its holder as
	 * a tag so the shared callbacks can find the entry.
	 */
	public static final class ReservationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> 
	 implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {
		
		/**
		 * Filtered copy of the stored set, ordered by LockTime's natural ordering.
		 */
		private ArrayList<LockTime> lockTimes = new ArrayList<>();
		private Context context;
		private boolean showApps = false;
		/**
		 * At most one dialog is tracked; opening a new one cancels the previous one.
		 */
		private AlertDialog dialog = null;
		
		public ReservationAdapter(Context context, boolean isShowApps) {
			super();
			this.context = context;
			this.showApps = isShowApps;
		}
		
		public void dismissDialog() {
			if(dialog != null) {
				// cancel, rather than dismiss, fires the cancel listener set in onCheckedChanged,
				// which turns the switch back off.
				if(dialog.isShowing()) dialog.cancel();
				dialog = null;
			}
		}
		
		/**
		 * Replaces the list contents without notifying observers, so callers decide whether to
		 * refresh. Example: given A with no package and B with a package, showApps false keeps
		 * only A.
		 */
		public void setLockTimes(@NonNull Set<LockTime> lockTimeSet) {
			lockTimes.clear();
			for(LockTime lockTime : lockTimeSet) {
				// && binds tighter than ||, so an entry is kept when (showApps and it has a
				// package) or (not showApps and it has none).
				if(showApps && lockTime.getPkg() != null
				 || !showApps && lockTime.getPkg() == null) lockTimes.add(lockTime);
			}
			Collections.sort(lockTimes);
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_reservation_item, parent, false);
			return new ReservationHolder(view);
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ReservationHolder reservationHolder = (ReservationHolder) holder;
			LockTime lockTime = lockTimes.get(position);
			reservationHolder.lockTime = lockTime;
			boolean isLocked = lockTime.isEnabled();
			// Today's date at the entry's start hour and minute with seconds zeroed; a 22:30 start
			// becomes today at 22:30:00.
			DateTime time = TimeUtils.today().withTime(lockTime.getStartHour(),lockTime.getStartMinute(),0,0);
			updateTextColors(reservationHolder, isLocked);
			reservationHolder.time.setText(context.getString(R.string.format_period_time_start, DateFormat.getTimeInstance(DateFormat.SHORT).format(time.toDate())));
			reservationHolder.duration.setText(ClockFormatter.formatDuration(context, time.getMillis(), lockTime.getLockDuration()));
			reservationHolder.repeat.setText(LockTime.createDayOfWeekText(context, lockTime.getDows(), lockTime.getEnableMillis()));
			// The holder is stored on both views because the click, long-click and checked
			// listeners read it back from the tag.
			reservationHolder.container.setTag(holder);
			reservationHolder.onOff.setTag(holder);
			// 재사용된 뷰의 이전 리스너가 setChecked에 반응하지 않도록 한다.
			reservationHolder.onOff.setOnCheckedChangeListener(null);
			reservationHolder.onOff.setChecked(isLocked);
			reservationHolder.container.setOnClickListener(this);
			reservationHolder.container.setOnLongClickListener(this);
			// Attached only after setChecked, so binding a row never writes to preferences.
			reservationHolder.onOff.setOnCheckedChangeListener(this);
			
			// 앱 예약일 경우에만 보인다.
			reservationHolder.name.setVisibility(lockTime.getPkg() != null ? View.VISIBLE : View.GONE);
			reservationHolder.icon.setVisibility(lockTime.getPkg() != null ? View.VISIBLE : View.GONE);
			// 앱 정보 표시
			if(lockTime.getPkg() != null) {
				AppUtils.loadIcon(reservationHolder.icon, lockTime.getPkg());
				reservationHolder.name.setText(AppUtils.getAppName(reservationHolder.itemView.getContext(), lockTime.getPkg()));
			}
		}
		
		/**
		 * Enabled entries get the dark color and disabled ones the grey color, in all three text
		 * fields.
		 */
		private void updateTextColors(ReservationHolder holder, boolean isLocked) {
			holder.time.setTextColor(ContextCompat.getColor(context, isLocked ? R.color.global_dark : R.color.global_grey));
			holder.duration.setTextColor(ContextCompat.getColor(context, isLocked ? R.color.global_dark : R.color.global_grey));
			holder.repeat.setTextColor(ContextCompat.getColor(context, isLocked ? R.color.global_dark : R.color.global_grey));
		}
		
		@Override
		public int getItemCount() {
			return lockTimes.size();
		}
		
		@Override 
		public void onClick(View v) {
			// Only the container's id is handled; switch changes arrive through onCheckedChanged.
			switch(v.getId()) {
			case R.id.reservation_item_container :
				Intent intent = new Intent(context, ReservationAddActivity.class);
				ReservationHolder holder = (ReservationHolder) v.getTag();
				// Passes the tapped entry to ReservationAddActivity under the key lock_time.
				intent.putExtra("lock_time", holder.lockTime);
				context.startActivity(intent);
				break;
			}
		}
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			ReservationHolder holder = (ReservationHolder) buttonView.getTag();
			LockTime lockTime = holder.lockTime;
			
			// Start uses today's date; with an 08:00 start and a two-hour duration, endTime is
			// 10:00 today, so at 11:00 endTime is already past.
			long startTime = DateTime.now().withTime(lockTime.getStartHour(),lockTime.getStartMinute(),0,0).getMillis();
			long endTime = startTime + lockTime.getLockDuration();
			if(isChecked) {
				// Asks whether to start today or tomorrow only when Lock.contains holds for now,
				// the dows value is 0 or includes today's Joda day of week, and the enable time
				// has already passed.
				if(Lock.contains(lockTime, System.currentTimeMillis()) && ((lockTime.getDows() == 0l || lockTime.containsJodaDow(DateTime.now().getDayOfWeek())) && lockTime.getEnableMillis() <= System.currentTimeMillis())) {
					if(dialog != null && dialog.isShowing()) dialog.cancel();
					dialog = new DialogBuilder(context)
							.setTitle(R.string.title_lock_time_add)
							.setMessage(R.string.create_time_pack_over_time)
							.setPositiveButton(R.string.create_time_pack_over_time_today, (dialogInterface, which) -> onTodayConfirmed(holder, dialogInterface, which))
							.setNegativeButton(R.string.create_time_pack_over_time_tomorrow, (dialogInterface, which) -> onTomorrowConfirmed(lockTime, holder, dialogInterface, which))
							.show();
					// Runs on back press, on an outside tap, or through dismissDialog; the button
					// handlers only dismiss. It unchecks the switch without re-entering this
					// method.
					dialog.setOnCancelListener(dialogInterface -> {
						// Identity check: if the holder has been recycled for another entry, its
						// switch is left alone.
						if(holder.lockTime != lockTime) return;
						holder.onOff.setOnCheckedChangeListener(null);
						holder.onOff.setChecked(false);
						holder.onOff.setOnCheckedChangeListener(this);
					});
				} else if(lockTime.getDows() == 0l && endTime < System.currentTimeMillis()) {
					// The entry is removed and then stored again after setEnableDayTomorrow
					// changes it.
					AppPreferences.removeLockTime(context, lockTime, false);
					lockTime.setEnableDayTomorrow();
					AppPreferences.setLockTimeEnabled(context, lockTime, true);
					updateTextColors(holder, true);
					// The row's views are updated directly because no notify follows the reload
					// below.
					holder.repeat.setText(LockTime.createDayOfWeekText(context, lockTime.getDows(), lockTime.getEnableMillis()));
					setLockTimes(AppPreferences.getLockTimes(context));
				}
				else 
					setLockEnabled(holder, true);
			} else
				setLockEnabled(holder, false);
		}
		
		/**
		 * Choosing today simply enables the entry as it is.
		 */
		private void onTodayConfirmed(ReservationHolder holder, DialogInterface dialog, int which) {
			setLockEnabled(holder, true);
		}
		
		final void onTomorrowConfirmed(LockTime lockTime, ReservationHolder holder, DialogInterface dialog, int which) {
			AppPreferences.removeLockTime(context, lockTime, false);
			lockTime.setEnableDayTomorrow();
			AppPreferences.setLockTimeEnabled(context, lockTime, true);
			updateTextColors(holder, true);
			holder.repeat.setText(LockTime.createDayOfWeekText(context, lockTime.getDows(), lockTime.getEnableMillis()));
			setLockTimes(AppPreferences.getLockTimes(context));
		}
		
		/**
		 * Writes the state, reloads the list and recolors the row; no notify is needed because the
		 * switch already shows the new state.
		 */
		private void setLockEnabled(ReservationHolder holder, boolean isChecked) {
			AppPreferences.setLockTimeEnabled(context, holder.lockTime, isChecked);
			setLockTimes(AppPreferences.getLockTimes(context));
			updateTextColors(holder, isChecked);
		}
		
		@Override
		public boolean onLongClick(View v) {
			ReservationHolder holder = (ReservationHolder) v.getTag();
			final LockTime lockTime = holder.lockTime;
			if(dialog != null && dialog.isShowing()) dialog.cancel();
			dialog = new AlertDialog.Builder(context)
					.setMessage(R.string.delete_confirm)
					.setPositiveButton(R.string.delete, (dialogInterface, which) -> onDeleteConfirmed(lockTime, dialogInterface, which))
					.setNegativeButton(R.string.cancel, (dialogInterface, which) -> onCancelClicked(dialogInterface, which))
					.show();
			// Returning true consumes the long press, so no click follows it.
			return true;
		}
		
		private void onDeleteConfirmed(final LockTime lockTime, DialogInterface dialog, int which) {
			// Deleting changes the row count, so a full refresh follows the reload.
			AppPreferences.removeLockTime(context, lockTime, true);
			setLockTimes(AppPreferences.getLockTimes(context));
			notifyDataSetChanged();
		} 
		
		/**
		 * Does nothing; the dialog's default button handling closes it.
		 */
		private static void onCancelClicked(DialogInterface dialog, int which) {
        }
	}
	
	/**
	 * Holds the views for one row and the entry last bound to it, which the adapter's listeners
	 * read through the view tags.
	 */
	static final class ReservationHolder extends RecyclerView.ViewHolder {
		
		@Bind(R.id.reservation_item_time) protected TextView time;
		@Bind(R.id.reservation_item_duration) protected TextView duration;
		@Bind(R.id.reservation_item_repeat) protected TextView repeat;
		@Bind(R.id.reservation_item_switch) protected SwitchCompat onOff;
		@Bind(R.id.reservation_item_container) protected LinearLayout container;
		
		@Bind(R.id.reservation_item_app_icon) protected ImageView icon;
		@Bind(R.id.reservation_item_app_name) protected TextView name;
		
		private LockTime lockTime;
		
		private ReservationHolder(View itemView) {
			super(itemView);
			// Binding happens once per inflated row; recycled holders keep these views.
			ButterKnife.bind(this, itemView);
		}
	}
}
