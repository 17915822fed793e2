package kr.co.evrolia.howuse.compare;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LongSparseArray;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.app.ApiManager;
import kr.co.evrolia.howuse.json.AvgData;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.utils.DateFormatter;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.NationCodeResolver;
import kr.co.evrolia.howuse.view.compare.BarSection;
import kr.co.evrolia.howuse.view.compare.ComparePinnedView;
import kr.co.evrolia.howuse.view.compare.FilledPinSection;
import kr.co.evrolia.howuse.view.compare.LineSection;
import kr.co.evrolia.howuse.view.compare.PinSection;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.http.HttpClient;
import kr.co.evrolia.support.http.HttpParams;
import kr.co.evrolia.support.http.TextHttpResponseHandler;
import kr.co.evrolia.support.resource.ExpandableAdapter;
import kr.co.evrolia.support.param.BitUtils;
import kr.co.evrolia.support.param.DurationFormatter;
import kr.co.evrolia.support.param.JsonUtils;
import kr.co.evrolia.support.view.animation.ViewAlphaAnimatorFactory;

/**
 * 전체 사용량 비교 컨텐츠를 담고 있는 {@link android.support.v4.app.Fragment}
 */
public class CompareFragment extends BaseFragment{

	// 표시 될 뷰
	@InjectView(R.id.compare_my_time) TextView mMyTime;
	@InjectView(R.id.compare_my_msg) TextView mMyMsg;
	@InjectView(R.id.compare_my_bg) View mMyBg;
	@InjectView(R.id.compare_world_time) TextView mWorldTime;
	@InjectView(R.id.compare_world_msg) TextView mWorldMsg;
	@InjectView(R.id.compare_world_max) TextView mWorldMax;
	@InjectView(R.id.compare_world_min) TextView mWorldMin;
	@InjectView(R.id.compare_anim) ImageView mAnim;
	@InjectView(R.id.compare_pinned) ComparePinnedView mPinned;

	// 모듈 아이템들
	@InjectViews({R.id.compare_module0, R.id.compare_module1, R.id.compare_module2, R.id.compare_module3})
	View[] mModules;

	// 내 사용 밀리초 값
	private long myUseMillis;

	// 애니메이션 변수들
	private ValueAnimator animator;
	/**
	 * The order is fixed by index use elsewhere. 0 is the base and "well below average" color, 1
	 * is near average, 2 is above average and the max line, and 3 is the bar.
	 */
	private int[] colors;		    // 구간 색상

	// HTTP 및 캐시
	private HttpClient httpClient;
	/**
	 * Keyed by the filter bitmask from buildFilterMask. Three bits give at most 8 entries per
	 * fragment instance.
	 */
	private LongSparseArray<String> cache = new LongSparseArray<>();

	/**
	 * 생성 이후 {@link View}가 셋팅 됐을 때 폰트 설정을 위해 사용한다.
	 *
	 * @param view {@link View} instance.
	 * @param savedInstanceState {@link Bundle} instance
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.inject(this, view);
		TypefaceApplier.apply(FontUtils.getDigitTypeface(view.getContext()), null, mMyTime, mWorldMax, mWorldMin, mWorldTime);
		TypefaceApplier.apply(FontUtils.getTextTypeface(view.getContext()), null, mMyMsg, mWorldMsg);
	}

	/**
	 * {@link CompareFragment} 생성을 위한 static 메서드.
	 *
	 * @param myUseMillis 총 사용 밀리초.
	 * @return {@link CompareFragment} instance.
	 */
	public static CompareFragment newInstance(long myUseMillis) {
		CompareFragment fragment = new CompareFragment();
		Bundle args = new Bundle();
		args.putLong(CompareActivity.EXTRA_CURRENT_USE_MILLIS, myUseMillis);
		fragment.setArguments(args);
		return fragment;
	}

	// 로딩중 여부.
	boolean loading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_compare, container, false);
	}

	/**
	 * 초기 설정. 이 메서드에서 {@link View}와의 관계를 설정하고 객체들을 생성한다.
	 *
	 * @param savedInstanceState {@link Bundle} instance.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// set http client
		FragmentActivity activity = getActivity();
		if (activity != null) {
			httpClient = ApiManager.getClient();

			// set colors
			colors = new int[]{ContextCompat.getColor(activity, R.color.c_14), ContextCompat.getColor(activity, R.color.c_3), ContextCompat.getColor(activity, R.color.c_4), ContextCompat.getColor(activity, R.color.c_15)};

			// setup modules
			String[] titles = getResources().getStringArray(R.array.compare_module_titles);
			Drawable[] res = ExpandableAdapter.getDrawables(getResources(), R.array.compare_module_icons);
			// Each title needs a matching entry in mModules and res, so the titles array must not
			// be longer than 4 or than the icon array. Holders are not kept. They only fill their
			// view.
			for (int i = 0; i < titles.length; i++) new CompareFragment$Module(mModules[i], titles[i], res[i]);

			// setup values
			myUseMillis = getArguments().getLong(CompareActivity.EXTRA_CURRENT_USE_MILLIS);
			// Must run after colors is built, since the sections take their colors from it.
			setupPinnedView();
			showMyTime(activity.getApplicationContext());
			// Starts in the "all" state, so the first buildFilterMask is 0.
			mModules[0].setSelected(true);

			loadAverage();
		}
	}

	/**
	 * 선택 {@link View} 위치에 맞춰 모듈들 상태 변경.
	 *
	 * @param cView 임의의 {@link View}가 클릭됐을 때.
	 */
	@OnClick({R.id.compare_module0, R.id.compare_module1, R.id.compare_module2, R.id.compare_module3}) public void onModuleClicked(View cView) {
		// Module 0 means "all" and excludes the others. Picking it clears modules 1 to 3. Toggling
		// any other module reselects module 0 only when none of 1 to 3 stay selected.
		final boolean isByAll = cView.getId() == mModules[0].getId();
		if (isByAll) {
			mModules[0].setSelected(true);
			mModules[1].setSelected(false);
			mModules[2].setSelected(false);
			mModules[3].setSelected(false);
		} else {
			cView.setSelected(!cView.isSelected());
			boolean moduleSelected = false;
			for (int i = 1; i < mModules.length; i++) moduleSelected |= mModules[i].isSelected();
			mModules[0].setSelected(!moduleSelected);
		}
		if (getView() != null) {
			// Debounce. Each click restarts a 1 s wait, so a burst of clicks triggers one reload.
			getView().removeCallbacks(refreshTask);
			getView().postDelayed(refreshTask, 1000L);
		}
	}

	private final Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			reload();
		}
	};

	/**
	 * 국가 코드를 불러와 서버에 데이터를 요청하거나,
	 * 내부 캐시로부터 데이터를 불러오는 메서드.
	 */
	private void loadAverage() {
		// Set before the cache check, so a cache hit also goes through the loading state and is
		// ended by showResult.
		setLoading(true);
		final long filterMask = buildFilterMask();
		final String cache = this.cache.get(filterMask);
		// A cache miss first resolves the nation code, then requests. A hit skips the network
		// entirely.
		if (cache == null)
			NationCodeResolver.resolve(getActivity().getApplicationContext(), httpClient, nationCode -> onNationCodeResolved(filterMask, nationCode));
		else try {
			showResult(filterMask, cache);
		} catch (Exception e) {
			showError(e);
		}
	}

	/**
	 * 선택된 모듈들로 필터 비트마스크를 만드는 메서드.
	 *
	 * @return 현재 필터 상태를 나타낸 비트마스크.
	 */
	private long buildFilterMask() {
		// Module 1 maps to YEAR, 2 to GENDER and 3 to JOB. "All" only is 0.
		return BitUtils.set(BitUtils.set(BitUtils.set(0L, CompareFilter.YEAR, mModules[1].isSelected()), CompareFilter.GENDER, mModules[2].isSelected()), CompareFilter.JOB, mModules[3].isSelected());
	}

	/**
	 * 국가 코드를 불러왔을 때 호출되어 서버에 데이터를 요청하는 메서드.
	 *
	 * @param filterMask 현재 필터 상태를 나타낸 비트마스크.
	 * @param nationCodes 요청 시 함께 넘길 국가 코드.
	 */
	final void onNationCodeResolved(final long filterMask, String nationCodes) {
		// A null code ends loading with the failure message instead of sending a request.
		if (nationCodes == null) showError(new NullPointerException());
		else try {
			requestAverage(filterMask, nationCodes);
		} catch (Exception e) {
			showError(e);
		}
	}

	/**
	 * 실제로 서버에 데이터를 요청하는 메서드.
	 *
	 * @param filterMask 현재 필터 상태를 나타낸 비트마스크.
	 * @param nationCode 요청 시 함께 넘길 국가 코드.
	 */
	private void requestAverage(final long filterMask, String nationCode) {
		HttpParams parameter = new HttpParams();
		FragmentActivity cActivity = getActivity();
		parameter.put("nationCode", nationCode);
		parameter.put("today", DateFormatter.format(cActivity, R.string.format_yyyymmdd, System.currentTimeMillis()));
		PreferenceStore pref = PreferenceStore.getInstance(cActivity);
		// Only the selected filters are sent, each taken from the stored preferences.
		if (BitUtils.has(filterMask, CompareFilter.YEAR)) parameter.put("year", pref.year.getValue());
		if (BitUtils.has(filterMask, CompareFilter.GENDER)) parameter.put("gender", pref.gender.getValue());
		if (BitUtils.has(filterMask, CompareFilter.JOB)) parameter.put("job", pref.job.getValue());
		httpClient.request("http://api.example/avg_time2.php", parameter, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String responseString) {
				showResult(filterMask, responseString);
			}

			@Override
			public void onFailure(int statusCode, Throwable error, String responseString) {
				showError(error);
			}
		});
	}

	/**
	 * 실패를 보여주기 위해 로딩바를 멈추고 요청 실패를 표현하는 메서드.
	 *
	 * @param e {@link Throwable} 혹은 {@code null}.
	 */
	private void showError(Throwable e) {
		// e may be null. The world time is cleared so stale figures don't sit next to the failure
		// message.
		if (e != null) e.printStackTrace();
		setLoading(false);
		mWorldMsg.setText(R.string.compare_world_msg_fail);
		mWorldTime.setText(null);
	}

	/**
	 * 데이터가 성공적으로 전달 됐을 때 파싱하고 화면을 갱신 하는 메서드.
	 *
	 * @param filterMask 현재 필터 상태를 나타낸 비트마스크.
	 * @param responseString 전달되어 저장된 {@link String} json 오브젝트.
	 */
	final void showResult(final long filterMask, final String responseString) {
		final FragmentActivity activity = getActivity();
		final AvgData result = JsonUtils.fromJson(responseString, AvgData.class);
		final long max = result.maxTime;		// 가장 오래 사용한 사람의 시간
		final long min = result.minTime;		// 가장 적게 사용한 사람의 시간
		final long avg = result.avgTime;		// 국가 평균 시간
		// Stored under the mask once parsed, so later reloads of the same filters reuse it.
		cache.put(filterMask, responseString);
		if (activity == null) return;
		// Full-scale value. Taking the larger of the server max and my own time keeps myPrgs at or
		// below 1.
		final float totalPrgs = Math.max(DateFormatter.toMillis(max), myUseMillis); // 계산을 위한 기준 값 (100%)
		final long minPrgs = DateFormatter.toMillis(min);
		final long avgPrgs = DateFormatter.toMillis(avg);
		// Below average by more than 1,800,000 ms (30 min) gives colors[0]. Above average gives
		// colors[2]. Anything in between gives colors[1]. With an average of 3 h, 2 h gives
		// colors[0], 2 h 45 m gives colors[1] and 3 h 10 m gives colors[2].
		final int colorFilter = myUseMillis < avgPrgs - 1800000L ? colors[0] : (myUseMillis > avgPrgs ? colors[2] : colors[1]);
		final float myPrgs = myUseMillis / totalPrgs;
		final float avgBoundPrgs = DateFormatter.toMillis(avg) / totalPrgs;
		setLoading(false);

		// A running animation is stopped so two animators don't write the same pins.
		if (animator != null && animator.isRunning()) animator.cancel();
		// A single value animates from 0 to 1, which drives both the color blend and the pin
		// moves.
		animator = ValueAnimator.ofFloat(1f);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setStartDelay(300L);
		animator.setDuration(1000L);
		showWorldTime(activity, minPrgs, (long) totalPrgs, avgPrgs);
		// Sections 3 and 4 are myBoundView and avgBoundView, by the addSections order. Starting
		// from their current positions makes a reload move the pins from where they are.
		final float myStart = mPinned.getSection(3).getPosition();
		final float avgStart = mPinned.getSection(4).getPosition();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				final float value = (Float) a.getAnimatedValue();
				final int color = (Integer) new ArgbEvaluator().evaluate(value, 0xFFFFFFFF, colorFilter);
				if (mMyBg.getBackground() != null) mMyBg.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
				// Maps a 0..1 fraction onto 0.05..0.95, the base and max lines. With 2 h against a
				// 4 h full scale, 0.5 gives 0.05 + 0.45 = 0.5.
				mPinned.getSection(3).setPosition(myStart + (0.05f + myPrgs * 0.9f - myStart) * value);
				mPinned.getSection(4).setPosition(avgStart + (0.05f + avgBoundPrgs * 0.9f - avgStart) * value);
				mPinned.invalidate();
			}
		});
		animator.start();
	}

	private void setupPinnedView() {
		final BarSection myView = new BarSection(colors[3]);
		myView.setPosition(0.9f);
		final LineSection baseView = new LineSection(colors[0]);
		baseView.setPosition(0.05f);
		final LineSection maxView = new LineSection(colors[2]);
		maxView.setPosition(0.95f);
		final PinSection myBoundView = new FilledPinSection(colors[0]);
		myBoundView.setColor(colors[0]);
		myBoundView.setPosition(0.05f);
		final PinSection avgBoundView = new PinSection(0xFFFFFFFF);
		avgBoundView.setPosition(0.05f);

		// The order sets the indices 0 to 4 that showResult reads through getSection(3) and
		// getSection(4).
		mPinned.addSections(myView, baseView, maxView, myBoundView, avgBoundView);
	}

	/**
	 * 전체 사용자 통계 정보(최대, 최소, 평균 시간)를 표시하는 메서드.
	 *
	 * @param c {@link Context} instance.
	 */
	private void showWorldTime(Context c, long min, long max, long avg) {
		mWorldMsg.setText(R.string.compare_world_msg_def);
		mWorldMax.setText(DurationFormatter.format(max));
		mWorldMin.setText(DurationFormatter.format(min));
		String aTime = DurationFormatter.format(avg);
		SpannableStringBuilder a = new SpannableStringBuilder(aTime);
		// The text must contain two ':' separators, because the spans run between them. With
		// "01:23:45" the ranges are 0–2, 3–5 and 6–8, and the colons stay unstyled.
		int c0 = aTime.indexOf(":");
		a.setSpan(new TextAppearanceSpan(c, R.style.style_of_format_by_text_color_c_2), 0, c0, 0);
		int c1 = aTime.indexOf(":", c0 + 1);
		a.setSpan(new TextAppearanceSpan(c, R.style.style_of_format_by_text_color_c_2), c0 + 1, c1, 0);
		a.setSpan(new TextAppearanceSpan(c, R.style.style_of_format_by_text_color_c_2), c1 + 1, aTime.length(), 0);
		mWorldTime.setText(a);
	}

	/**
	 * 내 사용 시간을 표시하는 메서드.
	 *
	 * @param c {@link Context} instance.
	 */
	private void showMyTime(Context c) {
		String myTime = DurationFormatter.format(myUseMillis);
		SpannableStringBuilder m = new SpannableStringBuilder(myTime);
		// Same two-colon rule as showWorldTime.
		int c0 = myTime.indexOf(":");
		m.setSpan(new TextAppearanceSpan(c, R.style.style_of_format_by_text_color_c_11), 0, c0, 0);
		int c1 = myTime.indexOf(":", c0 + 1);
		m.setSpan(new TextAppearanceSpan(c, R.style.style_of_format_by_text_color_c_11), c0 + 1, c1, 0);
		m.setSpan(new TextAppearanceSpan(c, R.style.style_of_format_by_text_color_c_11), c1 + 1, myTime.length(), 0);
		mMyTime.setText(m);
	}

	/**
	 * 중첩된 애니메이션을 막기 위한 로딩 상태값을 바꾸고 그에 따라 {@link ImageView}의 값을 바꾸기 위해
	 * 사용하는 메서드.
	 *
	 * @param load 로딩 여부.
	 */
	private void setLoading(final boolean load) {
		// Acts only on a change of state, so repeated calls don't restart the animation or the
		// fade.
		if (load != loading) {
			loading = load;
			if (load) {
				try {
					mAnim.setImageResource(R.drawable.migration_loading);
					((AnimationDrawable) mAnim.getDrawable()).start();
				} catch (Exception e) {
					ErrorLogger.log(e);
				}
				ViewAlphaAnimatorFactory.opaque(mAnim);
			} else {
				ViewAlphaAnimatorFactory.transparency(mAnim, 800);
				// Fetches the fade just started on mAnim, and drops the drawable only after it
				// ends, so the image doesn't vanish before fading.
				final Animator aAnimator = ViewAlphaAnimatorFactory
						.getAnimator(mAnim);
				if (aAnimator != null) aAnimator
						.addListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								mAnim.setImageDrawable(null);
							}
						});
			}
		}
	}

    /**
	 * 필터가 바뀐 뒤 데이터를 다시 불러오는 메서드.
	 */
	final void reload() {
		// The delayed refreshTask may fire after detach or while hidden, and then it does nothing.
		if (getActivity() != null && isVisible()) {
			loadAverage();
		}
	}
}
