/*
 * Shows a daily usage report as a list of cards and lets the user share those cards as images.
 * onActivityCreated sets up the list, binds to DBManagementService and registers a callback.
 * onResume works out the report window from the saved report hour and asks the service for that
 * window. The service answers through onDailyReport, which puts the new values into the adapter.
 * Inside FreeFormActivity a share button turns the adapter's card view holders into bitmaps,
 * scrolling to the end first when needed, and onDestroy unregisters the callback and unbinds.
 */
package kr.co.evrolia.howuse.guide.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kr.common.service.DatabaseConnector;
import kr.co.evrolia.howuse.FreeFormActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.service.DBManagementService;
import kr.co.evrolia.howuse.service.IDatabaseCallback;
import kr.co.evrolia.howuse.service.IDatabaseManager;
import kr.co.evrolia.howuse.utils.BitmapShare;
import kr.co.evrolia.howuse.utils.TimeUtils;

import org.joda.time.DateTime;

public class DailyReportFragment extends Fragment {
	
	/**
	 * Holds the latest report. It starts empty and is replaced each time the service delivers a
	 * new one through onDailyReport.
	 */
	private DailyReportValues reportValues = new DailyReportValues();
	
	private final Class<IDatabaseManager> managerClass = IDatabaseManager.class;
	
	private final DatabaseConnector<IDatabaseManager> serviceBinder = new DatabaseConnector<>(managerClass);
	
	/**
	 * Posts list refreshes from the service callback onto the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	private ReportAdapter adapter;
	
	@Bind(R.id.daily_card_list) protected RecyclerView mCardListView;
	
	@Bind(R.id.daily_share) protected FloatingActionButton mShare;
	
	/**
	 * Receives results from the database service. Only onDailyReport does anything; the other
	 * calls are ignored.
	 */
	private IDatabaseCallback callback = new IDatabaseCallback.Stub() {
		
		@Override
		public void onDailyReport(DailyReportValues reportValues) throws RemoteException {
			DailyReportFragment.this.reportValues = reportValues;
			adapter.setValues(reportValues);
			// The values are stored at once, but the notify is posted to the main looper, so the
			// RecyclerView is redrawn on the main thread whichever thread delivers the callback.
			handler.post(adapter::notifyDataSetChanged);
		}
		
		@Override
		public void onUseTimeStats(UseTimeStats stats) throws RemoteException {
			// nothing
		}

		// the middle generation's backup calls, which DBManagementService does not make

		@Override
		public void onStatusChanged(int phase) {
		}

		@Override
		public void onDataChanged(boolean isTable, long id, List<String> fields, Bundle data, String columnType) {
		}
	};
	
	/**
	 * Show, hide share button.
	 */
	private final RecyclerView.OnScrollListener shareVisibilityListener = new RecyclerView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			// The button is shown when the list is idle and hidden while it is dragged or
			// settling.
			if (newState == RecyclerView.SCROLL_STATE_IDLE)	mShare.show();
			else											mShare.hide();
		}
	};
	
	/**
	 * Listener for capture after scolling to the end
	 */
	private final RecyclerView.OnScrollListener scrollToShareListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				// The listener removes itself on the first idle state, so one share tap leads to
				// exactly one capture.
				mCardListView.removeOnScrollListener(this);
				captureCards();
			}
		}
	};

	/**
	 * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_daily_report, container, false);
	}

	/**
	 * @see Fragment#onViewCreated(View, Bundle)
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
	}

	/**
	 * @see Fragment#onActivityCreated(Bundle)
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() != null) {
			// The share button, this scroll listener and the 50 px top padding apply only when the
			// host is FreeFormActivity.
			boolean isFreeForm = getActivity() instanceof FreeFormActivity;
			mShare.setVisibility(isFreeForm ? View.VISIBLE : View.GONE);
			mCardListView.setHasFixedSize(false);
			mCardListView.setLayoutManager(new LinearLayoutManager(getContext()) {
				@Override
				protected int getExtraLayoutSpace(RecyclerView.State state) {
					// Returns a fixed 2000 px of extra layout space, so the layout manager also
					// lays out items beyond the visible area.
					return 2000;
				}
			});
			mCardListView.setAdapter(adapter);
			if (isFreeForm) {
				mCardListView.addOnScrollListener(shareVisibilityListener);
				if (getView() != null) {
					getView().setPadding(0, 50, 0, 0);
				}
			}
			// The service is bound before registerCallback is handed to the connector's execute.
			serviceBinder.bind(getContext(), DBManagementService.class);
			serviceBinder.execute(this::registerCallback);

			adapter = new ReportAdapter(getContext(), reportValues, isFreeForm);
			mCardListView.setAdapter(adapter);
		}
	}
	
	final void registerCallback(IDatabaseManager service) {
		// A RemoteException is printed and swallowed, and the fragment then gets no report
		// updates.
		try { service.registerCallback(callback); }
		catch (RemoteException e) { e.printStackTrace(); }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		final Set<String> ignorePkgSet = AppPreferences.getFilterAppList(getContext());
		final String[] pkgsTag;
		// Makes a sorted array from the filtered-package set, or null when the preference gives no
		// set.
		if (ignorePkgSet != null) {
			pkgsTag = ignorePkgSet.toArray(new String[ignorePkgSet.size()]);
			Arrays.sort(pkgsTag);
		} else {
			pkgsTag = null;
		}
		int hour = AppPreferences.getReportHour(getContext());
		final long now = System.currentTimeMillis();
		DateTime nowTime = TimeUtils.now();
		// Example with report hour 9: at 07:30 on day D, endTime starts as D 09:00. Because 7 < 9
		// it becomes D-1 09:00, so startTime is D-2 09:00 and the comparison window runs from D-3
		// 09:00 to D-2 09:00. At 10:15, endTime stays at D 09:00.
		DateTime endTime = TimeUtils.toDateTime(now).withTime(hour, 0, 0, 0);

		// 현재 시간 시가 종료 시간 시 보다 작으면 하루 더 뺀다.
		if (nowTime.getHourOfDay() < endTime.getHourOfDay()) {
			endTime = endTime.minusDays(1);
		}
		// The report covers the 24 hours ending at endTime, and the comparison window covers the
		// 24 hours just before it.
		DateTime startTime = endTime.minusDays(1);
		DateTime weekStartTime = startTime.minusDays(1);
		DateTime weekEndTime = endTime.minusDays(1);

		reportUseTime(weekStartTime, weekEndTime, startTime, endTime, pkgsTag);
		// Redraws with the values already held. The reply to the request above arrives later
		// through onDailyReport.
		adapter.setValues(reportValues);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 스크린에 표시할 레포팅 데이터를 요청한다.
	 * @param weekStart 	  비교 구간 시작 시간
	 * @param weekEnd 		  비교 구간 끝 시간
	 * @param start 		  레포트 시작 시간
	 * @param end 			  레포트 끝 시간
	 * @param pkgsTag 		  무시할 패키지명
	 * @param manager 	  	  서비스 바인더
	 */
	static void queryUseTime(DateTime weekStart, DateTime weekEnd, DateTime start, DateTime end, String[] pkgsTag, final IDatabaseManager manager) {
		// Each window goes to the service as a two-element array of epoch milliseconds, the
		// comparison window first and the report window second. A RemoteException is only printed.
		try { manager.reportLimits(new long[]{ weekStart.getMillis(), weekEnd.getMillis() }, new long[]{ start.getMillis(), end.getMillis() },pkgsTag); }
		catch (RemoteException e) { e.printStackTrace(); }
	}

	/**
	 * share daily reporting
	 */
	@OnClick(R.id.daily_share)
	public void share() {
		// With exactly five view holders the cards are captured at once. Otherwise the list
		// scrolls to its last item, and scrollToShareListener captures the cards when scrolling
		// stops.
		if (adapter.getViewHolders().size() == 5) 	captureCards();
		else {
			mCardListView.smoothScrollToPosition(adapter.getItemCount() - 1);
			// Removing the listener before adding it means repeated taps leave at most one
			// registration.
			mCardListView.removeOnScrollListener(scrollToShareListener);
			mCardListView.addOnScrollListener(scrollToShareListener);
		}
	}

	/**
	 * Capture to cards preparing to share.
	 */
	private void captureCards() {
		final List<ReportViewHolder> viewHolders = adapter.getViewHolders();
		final Bitmap[] bitmaps = new Bitmap[viewHolders.size()];
		for (int i = 0, size = bitmaps.length; i < size; i++) {
			// Each holder's buildChartCache runs before its drawing cache is read, and the bitmaps
			// keep the order of getViewHolders.
			bitmaps[i] = viewHolders.get(i).buildChartCache().getDrawingCache();
		}
		BitmapShare.share(getActivity(), bitmaps);
	}
	
	/**
	 * @see Fragment#onActivityResult(int, int, Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);		
	}

	/**
	 * @see Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The callback is unregistered through the connector before the service is unbound.
		serviceBinder.execute(this::unregisterCallback);
		serviceBinder.unbind(getContext());
	}
	
	final void unregisterCallback(IDatabaseManager service) {
		try { service.unregisterCallback(callback); }
		catch (RemoteException e) { e.printStackTrace(); }
	}

	/**
	 * 사용시간을 레포팅 한다.
	 * @param originStart     비교 구간 시작시간
	 * @param originEnd 	  비교 구간 끝시간
	 * @param newWeekStart 	  레포트 시작시간
	 * @param newWeekEnd 	  레포트 끝시간
	 * @param pkgTags 		  무시할 패키지명
	 */
	private void reportUseTime(DateTime originStart, DateTime originEnd, DateTime newWeekStart, DateTime newWeekEnd, String[] pkgTags) {
		// Hands the query to the connector, which supplies the IDatabaseManager; the argument
		// order is the comparison window, then the report window.
		serviceBinder.execute(manager -> queryUseTime(originStart, originEnd, newWeekStart, newWeekEnd, pkgTags, manager));
	}
}
