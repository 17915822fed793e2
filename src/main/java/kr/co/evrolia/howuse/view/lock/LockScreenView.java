/*
 * Shows a full-screen overlay window that a WatchService adds straight to the WindowManager. It
 * counts down the remaining lock time and shows a quote, a background image, an optional D-day, a
 * grid of allowed apps and a paid-unlock panel. addToWindow, removeFromWindow and detachView
 * manage the window. onAttachedToWindow loads the service's settings and calls updateTime, which
 * reposts itself every second until the view is detached, updates are disabled or the time runs
 * out. Unlocking runs as onUnlock, then the PurchaseCallback methods showUnlockPrice or showError,
 * then onUnlockConfirm, with updateUnlockState switching the panel between its waiting and ready
 * looks.
 */
package kr.co.evrolia.howuse.view.lock;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Telephony;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.json.Lock;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.json.Purchasable;
import kr.co.evrolia.howuse.preference.DatePickerPreference;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.preference.store.AppSettings;
import kr.co.evrolia.howuse.preference.store.TimePreferences;
import kr.co.evrolia.howuse.service.WatchService;
import kr.co.evrolia.howuse.service.purchase.PurchaseCallback;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.ErrorMessages;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.IntentProvider;
import kr.co.evrolia.howuse.utils.TextFormatter;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.view.DdayView;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.BuildFlags;
import kr.co.evrolia.support.param.DisplayUtils;
import kr.co.evrolia.support.param.DurationFormatter;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.util.ReflectUtils;
import kr.co.evrolia.support.param.ToastUtil;
import kr.co.evrolia.support.view.animation.ViewAlphaAnimatorFactory;
import kr.co.evrolia.support.view.animation.ViewSizeAnimatorFactory;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * View for lock-screen
 * 
 */
public class LockScreenView extends FrameLayout 
	implements AdapterView.OnItemClickListener, PurchaseCallback {
	
	/**
	 * detachView uses these to call the hidden die(boolean) of the window's root when removing
	 * through the WindowManager fails.
	 */
	private static final String VIEW_ROOT_IMPL_CLASS = "android.view.ViewRootImpl";
	private static final String DIE_METHOD = "die";
	
	private static final int FULL_WIDTH = FrameLayout.LayoutParams.MATCH_PARENT;
	private static final int FULL_HEIGHT = FrameLayout.LayoutParams.MATCH_PARENT;
	private static final int WINDOW_TYPE_PHONE = WindowManager.LayoutParams.TYPE_PHONE;
	private static final int PIXEL_FORMAT_TRANSLUCENT = PixelFormat.TRANSLUCENT;
	
	/**
	 * Period of the countdown refresh posted by updateTime.
	 */
	private static final int UPDATE_INTERVAL_MS = 1000;

	/**
	 * When BuildFlags.isKitKat is true, the window also gets translucent status and navigation
	 * bars and dims what lies behind it. Both branches include FLAG_NOT_FOCUSABLE, so the overlay
	 * never takes key input focus.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static int computeWindowFlags() {
		if (BuildFlags.isKitKat) {
			return WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | 
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
					WindowManager.LayoutParams.FLAG_DIM_BEHIND |
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		}
		return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
	}
	
	/**
	 * Computed once when the class loads and shared by every window that addToWindow creates.
	 */
	private static final int WINDOW_FLAGS = computeWindowFlags();
	
	/**
	 * Set only by the attach and detach callbacks. updateTime and the static helpers read it to
	 * decide whether the view is live.
	 */
	private boolean attached;
	
	/**
	 * Time at which the D-day must next be recomputed. Attaching resets it to 0, so the first tick
	 * always refreshes the D-day.
	 */
	private long nextMidnightMillis;

    private boolean timeUpdatesEnabled = true;

    /**
     * One Runnable for the life of the view, so removeCallbacks can cancel the tick that
     * postDelayed queued.
     */
    private final Runnable timeTicker;
	
	@InjectView(R.id.locker_background) 
	ImageView mBackground;
	
	@InjectView(R.id.locker_unlock_title) 
	TextView mUnlockTitle;
	
	@InjectView(R.id.locker_unlock_progress) 
	View mUnlockProgress;
	
	@InjectView(R.id.locker_unlock_ic) 
	View mUnlockIc;
	
	@OnClick(R.id.locker_unlock_layout)
	public void onUnlockLayoutClicked() { }
	
	@InjectView(R.id.locker_unlock_layout) 
	View mUnlockLayout;
	
	@InjectView(R.id.locker_unlock_confirm) 
	TextView mUnlockConfirm;
	
	@InjectView(R.id.locker_unlock_msg) 
	TextView mUnlockMsg;
	
	@InjectView(R.id.locker_unlock) 
	View mUnlock;
	
	@InjectView(R.id.locker_app_grid) 
	GridView mAppGrid;
	
	@InjectView(R.id.locker_app_grid_outside) 
	View mAppGridOutside;
	
	@InjectView(R.id.locker_time) 
	TextView mTime;
	
	@InjectView(R.id.locker_guide) 
	TextView mGuide;
	
	@InjectView(R.id.locker_announce) 
	TextView mAnnounce;
	
	@InjectView(R.id.locker_wise) 
	TextView mWise;
	
	@InjectView(R.id.locker_apps) 
	View mApps;
	
	@InjectView(R.id.locker_dday) 
	DdayView mDday;
	
	/**
	 * Held weakly so the overlay does not keep the service alive. Only setUpViews sets it, so
	 * views built with the Context constructor leave it null.
	 */
	private WeakReference<WatchService> serviceRef;
	
	/**
	 * ddayTitle and ddayDate are filled on attach only for premium users with a positive ddayDate
	 * setting; otherwise both are null and the D-day view is hidden.
	 */
	private String ddayTitle;
	
	private DateTime ddayDate;
	
	/**
	 * Inflates nothing and injects no views. Only the WatchService constructor builds the layout
	 * and stores the service.
	 */
	public LockScreenView(Context context) {
		super(context, null, 0);
		timeTicker = () -> updateTime();
	}

    public LockScreenView(WatchService service) {
        super(service, null, 0);
        timeTicker = () -> updateTime();
        setUpViews(service);
    }

    /**
     * Add to window.
     */
    public static void addToWindow(WatchService service, LockScreenView view) {
        // Detaches first so that a view still in a window is removed before it is added again.
        if(view != null){
            detachView(view, false);
            try {
                final WindowManager.LayoutParams lockParams = new WindowManager.LayoutParams(
                        FULL_WIDTH,
                        FULL_HEIGHT,
                        WINDOW_TYPE_PHONE,
                        WINDOW_FLAGS,
                        PIXEL_FORMAT_TRANSLUCENT);

                // Keeps the overlay in portrait whatever the device orientation.
                lockParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                lockParams.packageName = service.getPackageName();
                WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
                try {
                    wm.addView(view, lockParams);
                } catch (IllegalStateException e) {
                    detachView(view, true);
                    wm.addView(view, lockParams);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Does nothing for a null view or one not in a window, so callers can pass whatever reference
     * they hold.
     */
    public static void setTimeUpdatesEnabledIfAttached(LockScreenView view, boolean timeUpdatesEnabled) {
        if(view != null && view.isAttached()) {
            view.setTimeUpdatesEnabled(timeUpdatesEnabled);
        }
    }

    /**
     * Remove from window
     */
    public static void removeFromWindow(LockScreenView view) {
        detachView(view, false);
    }

    /**
     * Detach view from parent view or view manager.
     *
     * @param view       target view to detach
     * @param useDirtyWay true to skip the window manager and kill the view root directly
     */
    private static void detachView(LockScreenView view, boolean useDirtyWay) {
        // Tries WindowManager.removeView first and returns on success. Any exception falls through
        // to the fallback below.
        if(view != null) {
            if(!useDirtyWay) {
                try {
                    WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                    wm.removeView(view);
                    return;
                } catch (Exception ignore) {}
            }

            // If the parent is a ViewRootImpl, its die(true) is invoked reflectively. A ViewGroup
            // parent just removes the child, and a view with no parent is left alone. Errors,
            // including a missing class, are logged.
            try {
                ViewParent parent = view.getParent();
                if(parent != null) {
                    Class parentClass = Class.forName(VIEW_ROOT_IMPL_CLASS);
                    if(parentClass != null && parentClass.isInstance(parent)) {
                        // ViewRootImpl.die(true) is hidden, so it is called by reflection
                        ReflectUtils.invoke(parent, DIE_METHOD, new Class[] {boolean.class}, new Object[] {true});
                    } else if(parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    public static boolean isViewAttached(LockScreenView view) {
        return view != null && view.isAttached();
    }

    /**
	 * Setup views.
	 * 
	 * @param service {@link WatchService} to manage/query application state.
	 */
	private void setUpViews(WatchService service) {
		// The layout is inflated with the application context and attached to this FrameLayout.
		// ButterKnife.inject must follow the inflation, since every bound view is required.
		serviceRef = new WeakReference<>(service);
		final Context context = service.getApplicationContext();
		LayoutInflater.from(context).inflate(R.layout.view_lock_screen, this, true);
		ButterKnife.inject(this);
		TypefaceApplier.apply(FontUtils.getTimeTypeface(context), null, mTime);
		// The time display gets its own typeface and the remaining text views share the text
		// typeface.
		TypefaceApplier.apply(FontUtils.getTextTypeface(context), null, mGuide, mAnnounce, mWise, mUnlockTitle, mUnlockConfirm, mDday, mUnlockMsg);
		mAppGrid.setOnItemClickListener(this);
		// The outside-click catcher starts hidden. onApps and onUnlock show it, and
		// hideUnlockPanels hides it again.
		mAppGridOutside.setVisibility(View.GONE);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		// Forces updateDday on the first tick after every attach.
		nextMidnightMillis = 0;
        try {
			final long time = System.currentTimeMillis();
			// Pushes the unlock bar below the top inset that DisplayUtils reports, which depends
			// on whether translucent bars are in use.
			final int topPadding = DisplayUtils.from(getContext()).getTopPadding(BuildFlags.isKitKat, false);

			mUnlock.setPadding(0, topPadding, 0, 0);
            WatchService service = serviceRef.get();
            Context context = service.getApplicationContext();
            String wisesays,  background;
            AppSettings settings = service.getSettings();
            // The grid lists allowed apps minus hidden ones, with duplicates removed by the
            // HashSet. Allowed {a, b, b, c} with hidden {c} gives {a, b} in hash order. A null
            // allowedApps throws, and the catch below skips the rest of this setup.
            String[] packages = settings.allowedApps;
			HashSet<String> appSet = new HashSet<>();
			appSet.addAll(Arrays.asList(packages));
			if(settings.hiddenApps != null && settings.hiddenApps.length > 0) {
				for(String app : settings.hiddenApps) {
					appSet.remove(app);
				}
			}
			packages = appSet.toArray(new String[appSet.size()]);
            mAppGrid.setAdapter(new AppListAdapter(this, packages));
            // With no app left, the Apps button is disabled, so an empty grid cannot be opened.
            mApps.setEnabled(packages.length > 0);
			// Premium status is checked against the same timestamp used for this whole attach.
			final boolean isPremium = AppPreferenceStore.get(context).premium.isValidAt(time);
			
			if (isPremium) {
				background = settings.backgroundPath;
				wisesays = settings.wiseSaying;
				final int dday = settings.ddayDate;
				if (dday > 0) {
					ddayTitle = settings.ddayTitle;
					// splitDate returns year, month and day, and the month gets +1 before Joda's
					// withDate, so month index 0 becomes January. The date is then truncated to
					// the start of that day.
					final int[] date = DatePickerPreference.splitDate(dday);
					ddayDate = TimeUtils.newDateTime().withDate(date[0], date[1] + 1, date[2])
							.withTimeAtStartOfDay();
				} else {
					ddayTitle = null;
					ddayDate = null;
				}
			} else {
				// Non-premium users always get the bundled background, a random built-in quote and
				// no D-day.
				background = wisesays = null;
				ddayTitle = null;
				ddayDate = null;
			}
			
			// An empty path loads the bundled drawable. Otherwise the file at the path is loaded,
			// and the same drawable is the placeholder and the fallback if the file cannot be
			// decoded.
			if (TextUtils.isEmpty(background)) {
				Picasso.with(context)
					.load(R.drawable.lockscreen_bg)
					.placeholder(R.drawable.lockscreen_bg)
					.error(R.drawable.lockscreen_bg)
					.fit()
					.into(mBackground);
			} else {
				Picasso.with(context)
					.load(new File(background))
					.placeholder(R.drawable.lockscreen_bg)
					.error(R.drawable.lockscreen_bg)
					.fit()
					.into(mBackground);
			}
			
			// The quote is wrapped between [" and "] before TextFormatter formats it for mWise.
			final StringBuilder wisesaysStringBuilder = new StringBuilder()
					.append("[\"");
			
			if (TextUtils.isEmpty(wisesays)) {
				// Math.random() is in [0, 1), so the index is always below the length. With 5
				// quotes, 0.99 gives index 4. An empty array makes the index 0 throw, and the
				// catch then sets the quote to null.
				final String[] wisesaysArray = getResources().getStringArray(R.array.lock_wisesays);
				try {
					wisesays = wisesaysArray[(int)(Math.random() * wisesaysArray.length)];
				} catch (Exception e) {
					if (wisesaysArray.length == 0) {
						wisesays = null;
					} else {
						wisesays = wisesaysArray[0];
					}
				}
			}
			
			wisesaysStringBuilder.append(wisesays);
			wisesaysStringBuilder.append("\"]");
			mWise.setText(TextFormatter.format(context, wisesaysStringBuilder));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // These run even when the setup above failed, so the countdown and the unlock panel state
        // are still set up.
        updateTime();
		updateUnlockState(false, false);
	}

	/**
	 * Turns on / off timer updates
	 * @param timeUpdatesEnabled If false, set off
	 */
	public void setTimeUpdatesEnabled(boolean timeUpdatesEnabled) {
		// Enabling restarts the ticker at once. Disabling makes the next updateTime, including one
		// already posted, return without reposting, which ends the chain.
		this.timeUpdatesEnabled = timeUpdatesEnabled;
        updateTime();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Panels are closed so the next attach starts with them hidden. removeCallbacks drops any
		// pending tick.
		hideUnlockPanels();
		attached = false;
		removeCallbacks(timeTicker);
		super.onDetachedFromWindow();
	}

	final void updateTime() {
		// Remaining time is the later of the TimePreferences lock end and the end of the Lock
		// covering now. With now 1000, lockEnd 5000 and lock.end 8000, duration is 7000 ms. At 0
		// the service is told the top app is in use and no tick is reposted.
		if(isAttached() && timeUpdatesEnabled) {
			long time = System.currentTimeMillis();
			try {
				WatchService service = serviceRef.get();
                long timeSettingsEnd = TimePreferences.get(service).lockEnd.get();
                Lock lock = service.getLockAt(System.currentTimeMillis());
				if(Lock.contains(lock, time)) {
					timeSettingsEnd = Math.max(timeSettingsEnd, lock.end);
				}
                final long duration = Math.max(0, timeSettingsEnd - time);
                if(duration == 0) {
                    service.onAppUsed(time, service.getTopPackage());
                } else {
                    String format = DurationFormatter.format(duration);
                    SpannableStringBuilder builder = new SpannableStringBuilder(format);
                    // The DurationFormatter output must contain two colons. The three fields
                    // around them get the same style and the colons stay plain. For "01:23:45",
                    // secondColonIndex is 2 and thridColonIndex is 5, giving spans 0–2, 3–5 and
                    // 6–8.
                    int secondColonIndex = format.indexOf(":");
                    builder.setSpan(new TextAppearanceSpan(service,
                            R.style.style_of_format_by_text_color_c_11), 0, secondColonIndex, 0);
                    int thridColonIndex = format.indexOf(":", secondColonIndex + 1);
                    builder.setSpan(new TextAppearanceSpan(service,
                            R.style.style_of_format_by_text_color_c_11),
                            secondColonIndex + 1, thridColonIndex, 0);
                    builder.setSpan(new TextAppearanceSpan(service,
                            R.style.style_of_format_by_text_color_c_11),
                            thridColonIndex + 1, format.length(), 0);
                    mTime.setText(builder);
                    // The D-day is recomputed once per day: on the first tick and on the first
                    // tick after local midnight. The next threshold is set to the following
                    // midnight.
                    if (nextMidnightMillis < time) {
						DateTime startOfDay = TimeUtils.now().withTimeAtStartOfDay();
						updateDday(startOfDay);
						nextMidnightMillis = startOfDay.plusDays(1).getMillis();
                    }
                    // Cancelling before posting keeps at most one tick pending, even when
                    // setTimeUpdatesEnabled calls updateTime between ticks.
                    removeCallbacks(timeTicker);
                    postDelayed(timeTicker, UPDATE_INTERVAL_MS);
                }
			} catch (Exception e) {
                // Any failure while computing or showing the time removes the overlay from the
                // window.
                ErrorLogger.log(e);
                try {
                    removeFromWindow(this);
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }
			}
		}
	}
	
	private void updateDday(DateTime date) {
		try {
			if (ddayDate != null) {
				// Counts whole days from the start of today to the D-day. A target three days
				// ahead gives 3, the day itself gives 0, and past dates are negative.
				final Days days = Days.daysBetween(date, ddayDate);
				mDday.setVisibility(View.VISIBLE);
				mDday.setDdayText(ddayTitle, days.getDays());
			} else {
				mDday.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}

	/**
	 * @return True if this view is attached to window.
	 */
	public boolean isAttached() {
		return attached;
	}

	/**
	 * Hide all panels like {@link #mUnlockLayout} or {@link #mAppGrid}.
	 */
	private void hideUnlockPanels() {
		// Called on detach, on an outside tap, on a launch and on a purchase error, so the overlay
		// returns to its plain clock view.
		mUnlockLayout.setVisibility(View.GONE);
		mAppGrid.setVisibility(View.GONE);
		mAppGridOutside.setVisibility(View.GONE);
	}
	
	@OnClick(R.id.locker_app_grid_outside)
	public void onAppGridOutside() {
		hideUnlockPanels();
	}
	
	@OnClick(R.id.locker_apps)
	public void onApps() {
		// Grid and unlock panel are shown one at a time. The full-screen outside view is shown
		// with either of them so that a tap elsewhere closes it.
		mAppGrid.setVisibility(View.VISIBLE);
		mUnlockLayout.setVisibility(View.GONE);
		mAppGridOutside.setVisibility(View.VISIBLE);
	}
	
	@OnClick(R.id.locker_unlock)
	public void onUnlock() {
		// Enters the waiting look before asking for the goods list. The service answers through
		// showUnlockPrice or showError on this view.
		updateUnlockState(true, false);
		mAppGrid.setVisibility(View.GONE);
		mUnlockLayout.setVisibility(View.VISIBLE);
		mAppGridOutside.setVisibility(View.VISIBLE);
		serviceRef.get().fetchGoodsList(this);
	}
	
	@OnClick(R.id.locker_unlock_confirm)
	public void onUnlockConfirm() {
		// Returns to the waiting look, which also folds and disables the confirm button until the
		// next PurchaseCallback result.
		updateUnlockState(true, false);
		serviceRef.get().requestPayment(this);
	}

	@Override
	public void showUnlockPrice(Purchasable purchasable) {
		int userPoint = 0;
		int requiredPoint = 0;
		int messageResId;
		boolean enabledConfirm;
		int extraMessageResId = 0;
		
		// A null purchasable means the unlock is free and can be confirmed. Otherwise the price is
		// the point of the goods with idx 3. With 500 points, a price of 300 enables confirm, 700
		// shows the "require" message, and no such goods leaves 0 and shows the failure message.
		if (purchasable == null) {
			messageResId = R.string.locker_unlock_free;
			enabledConfirm = true;
		} else {
			userPoint = purchasable.point;
			
			for (Purchasable.Goods goods : purchasable.goods_list) {
				if (goods.idx == 3) {
					requiredPoint = goods.point;
					break;
				}
			}
			
			if (requiredPoint <= 0) {
				enabledConfirm = false;
				messageResId = R.string.locker_unlock_fail;
			} else if (requiredPoint > userPoint) {
				enabledConfirm = false;
				messageResId = R.string.locker_unlock_require;
			} else {
				enabledConfirm = true;
				messageResId = R.string.locker_unlock_msg;
				
				if (serviceRef.get().getSettings().freeSold) {
					extraMessageResId = R.string.locker_unlock_free_sold;
				}
			}
		}
		
		// Every message receives userPoint and requiredPoint as format arguments, and the result
		// is parsed as HTML.
		final String message = getResources().getString(messageResId, userPoint, requiredPoint);
		final Spanned styledMessage = Html.fromHtml(message);
		final SpannableStringBuilder sb = new SpannableStringBuilder(styledMessage);
		
		// The free-sold note is added only when the unlock is affordable, and it is styled px24
		// over just the appended range.
		if (extraMessageResId > 0) {
			final int start = sb.length();
			sb.append(getResources().getString(extraMessageResId));
			sb.setSpan(new TextAppearanceSpan(getContext(), R.style.px24), start, sb.length(), 0);
		}
		
		mUnlockMsg.setText(sb);
		// Leaves the waiting look. The confirm button is shown only when enabledConfirm is true.
		updateUnlockState(false, enabledConfirm);
	}

	@Override
	public void showError(boolean created, String productId, Throwable e) {
		// Errors reported with created true are ignored here. Otherwise the user gets a toast and
		// the panels close.
		if (!created) {
			final Context appContext = getContext().getApplicationContext();
			ToastUtil.show(appContext, ErrorMessages.getMessage(appContext, productId, e));
			hideUnlockPanels();
		}
	}
	
	private void updateUnlockState(boolean unlocking, boolean enableUnlockConfirm) {
		// The waiting look shows progress, fades the icon and folds the title and message. The
		// ready look reverses this. While waiting, confirm is always folded and disabled, whatever
		// the caller passes.
		mUnlockProgress.setVisibility(unlocking ? View.VISIBLE : View.GONE);
		
		if (unlocking) {
			ViewAlphaAnimatorFactory.transparency(mUnlockIc);
			ViewSizeAnimatorFactory.foldHeight(mUnlockTitle);
			ViewSizeAnimatorFactory.foldHeight(mUnlockMsg);
		} else {
			ViewAlphaAnimatorFactory.opaque(mUnlockIc);
			ViewSizeAnimatorFactory.expandHeight(mUnlockTitle);
			ViewSizeAnimatorFactory.expandHeight(mUnlockMsg);
		}
		
		enableUnlockConfirm = unlocking ? false : enableUnlockConfirm;
		
		if (enableUnlockConfirm) {
			ViewSizeAnimatorFactory.expandHeight(mUnlockConfirm);
		} else {
			ViewSizeAnimatorFactory.foldHeight(mUnlockConfirm);
		}

		mUnlockConfirm.setEnabled(enableUnlockConfirm);
	}

    /**
     * Launch application
     *
     * @param position position of app package in grid
     */
    public void launchApp(int position) {

        // The grid is closed before launching. The package is the adapter item's string at
        // position, and the launcher intent is started from the service.
        hideUnlockPanels();
        WatchService service = serviceRef.get();
        PackageManager pm = service.getPackageManager();

        String pkg =  null;

        try {
            pkg = mAppGrid.getAdapter().getItem(position).toString();
            Intent i = pm.getLaunchIntentForPackage(pkg);
            if(i != null) {
                service.startActivity(i);
                return;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Reached when there is no launch intent or an exception occurred. An empty package, or
        // one that PackageManager still finds, shows the unknown-failure message. A package that
        // is not found makes getPackageInfo throw, so the not-installed message stays.
        int errmsgId = R.string.launch_failed_not_installed;
        try {
            if(TextUtils.isEmpty(pkg) || pm.getPackageInfo(pkg, 0) != null)
                errmsgId = R.string.launch_failed_unknown;
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        service.showToast(service.getString(errmsgId));
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        launchApp(position);
	}


	@OnClick(R.id.locker_call)
	public void onCall() {
		try {
			final Context context = getContext();
			// Sends CALL_INTENT through an immutable PendingIntent, so the activity starts on the
			// platform's side rather than by a direct startActivity. Failures are only logged.
			final PendingIntent p =  PendingIntent.getActivity(context, 17013, IntentProvider.CALL_INTENT, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			p.send();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@OnClick(R.id.locker_sms)
	public void onSms() {
		try {
			final Context context = getContext();
			
			final Intent smsIntent;
			
			// On KitKat and later, the SMS action is aimed at the default SMS app when one is set.
			// Otherwise any handler may receive it.
			if (BuildFlags.isKitKat) {
				final String defaultSmsPkg = Telephony.Sms.getDefaultSmsPackage(context);
				smsIntent = new Intent(IntentProvider.SMS_ACTION);
				if (defaultSmsPkg != null) {
					smsIntent.setPackage(defaultSmsPkg);
				}
			} else {
				smsIntent = IntentProvider.SMS_INTENT;
			}
			
			// Request code 17014 differs from the call's 17013, so FLAG_UPDATE_CURRENT never lets
			// one PendingIntent overwrite the other.
			final PendingIntent p =  PendingIntent.getActivity(context, 17014, smsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			p.send();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

}
