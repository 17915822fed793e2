/*
 * Shows the user's stored birth year, gender, job and email from AppPrefs2 and sends changes to
 * the server. Picking a value in a single-choice dialog updates the in-memory birthYear, job and
 * gender fields and calls submitUserInfo. That call fetches the advertising ID, builds an
 * insert-or-update request from AppBuild's public fields, parses the reply and writes it back to
 * prefs and the text views. When the stored birth year gives an age under 14 and auth is not
 * complete, checkEmailAuth reads the auth status and can lead to an email-input dialog and
 * requestEmailVerify, which calls checkEmailAuth again on success. Each request type keeps its own
 * Subscription, cancelled before reuse and in onDestroyView, and the dialog field holds whichever
 * dialog was shown last.
 */
package kr.co.evrolia.howuse.fragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.AccountPicker;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.co.evrolia.howuse.Application;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.http.ApiClients;
import kr.co.evrolia.howuse.json.AppBuild;
import kr.co.evrolia.howuse.json.RequestResult;
import kr.co.evrolia.howuse.json.UserInsUpsJson;
import kr.co.evrolia.howuse.prefs.AppPrefs2;
import kr.co.evrolia.howuse.utils.ApiRequests;
import kr.co.evrolia.howuse.utils.DateSettings;
import kr.co.evrolia.howuse.utils.DeviceReader;
import kr.co.evrolia.howuse.utils.ErrorMessages;
import kr.co.evrolia.howuse.utils.FragmentTagUtils;
import kr.co.evrolia.howuse.utils.ViewUtils;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 개인정보를 관리하는 Fragment
 *
 */
public class MyInfoFragment extends BaseFragment {

    /**
     * 구글 계정 정보를 받아오기 위한 requestCode
     */
	private static final int CREDENTIALSPICKER_REQ_CODE = 17301;

    /**
     * 뷰 바인딩
     */
    @BindView(R.id.my_info_birthyear) TextView mBirthYear;
    @BindView(R.id.my_info_gender) TextView mGender;
    @BindView(R.id.my_info_email) TextView mEmail;
    @BindView(R.id.my_info_job) TextView mJob;
    @BindView(R.id.my_info_container) ViewGroup mContainer;

    /**
     * 팝업 디스플레이 배열
     */
    private String[] jobEntries;
    private String[] genderEntries;

    /**
     * 변경한 사용자 정보
     */
    private long birthYear;
    private long job;
    private long gender;

    /**
     * api subs
     */
    private Subscription profileSubscription;
    private Subscription verifySubscription;
    private Subscription accountSubscription;
    private Subscription saveSubscription;

	/** 인증하거나 오류 메시지등을 보여줄 때 사용하는 다이어로그 */
	private AlertDialog dialog;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Activity activity = getActivity();
		if (activity == null) {
			return ;
		}
		// Age is the current calendar year minus the stored birth year, so a birth year ten below
		// the current year gives age 10 and starts the status check; an unset birth year of 0
		// gives an age equal to the year itself and skips it.
		if (DateSettings.SUPPORT_ACCOUNT_TYPES && !AppPrefs2.auth().isAuthCompleted()) {
			final Calendar calendar = Calendar.getInstance();
			final int year = calendar.get(Calendar.YEAR);
			final long userBirthYear = AppPrefs2.user().getBirthYear();
			final long age = year - userBirthYear;
			if (age < 14) {
				checkEmailAuth();
			}
		}
	}

	private void checkEmailAuth() {
		// Cancelling the earlier status request keeps an older result from reaching
		// handleAuthResult after a newer one was started.
		if (profileSubscription != null) {
			profileSubscription.unsubscribe();
		}
		// The visibility filter runs on the main thread, so a result that arrives after the
		// fragment is hidden is dropped with no toast or dialog.
		profileSubscription = ApiClients.Holder.api
				.getAuthStatus(
						AppPrefs2.user().getUserIdx()
				)
				.observeOn(AndroidSchedulers.mainThread())
				.filter(this::isShowing)
				.subscribe(this::handleAuthResult, this::onAuthError);
	}

	/**
	 * e is null when a server message alone is reported, as from handleAuthResult; ErrorMessages
	 * builds the toast text from msg and e together.
	 */
	private void showError(String msg, Throwable e) {
		if (e != null) {
			e.printStackTrace();
		}
		final Context context = getContext();
		Toast.makeText(context, ErrorMessages.toMessage(context, msg, e), Toast.LENGTH_LONG).show();
	}

	private static boolean isValidEmail(CharSequence target) {
		return !TextUtils.isEmpty(target) &&
				Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	/**
	 * The result itself is ignored; only visibility decides, as in isAccountStillShowing,
	 * isRequestStillShowing and isJsonStillShowing.
	 */
	private Boolean isShowing(RequestResult result) {
		return isVisible();
	}

	private void onRetryAuth(DialogInterface dialog, int which) {
		checkEmailAuth();
	}

	private void onInputAnotherEmail(DialogInterface dialog, int which) {
		showEmailInputDialog();
	}

	/**
	 * Status "ok" marks auth complete in prefs. Status "false" with no message asks for an email.
	 * "false" with a message shows it in a non-cancellable dialog whose buttons either repeat the
	 * check or ask for another email. Any other status is shown as a toast.
	 */
	private void handleAuthResult(RequestResult result) {
		if ("ok".equals(result.getStatus())) {
			AppPrefs2.auth().setAuthCompleted(true);
			Toast.makeText(getContext(), R.string.auth_14_complete, Toast.LENGTH_LONG).show();
		} else if ("false".equals(result.getStatus())) {
			if (TextUtils.isEmpty(result.getMessage())) {
				showEmailInputDialog();
			} else {
				this.dialog = new AlertDialog.Builder(getContext())
						.setMessage(getString(R.string.auth_14_already_message, result.getMessage()))
						.setPositiveButton(R.string.auth_14_email_retry, this::onRetryAuth)
						.setNegativeButton(R.string.auth_14_email_another, this::onInputAnotherEmail)
						.setCancelable(false)
						.show();
			}
		} else {
			showError(result.getMessage(), null);
		}
	}

	private void onAuthError(Throwable error) {
		showError(error.getMessage(), error);
	}

	/**
	 * The Boolean from checkAccount is not inspected; reaching this callback at all is enough to
	 * submit with the picked account.
	 */
	private void onAccountVerified(String account, Boolean isVerified) {
		submitUserInfo(account);
	}

	private void onDuplicateConfirmed(String account, DialogInterface dialogInterface, int i) {
		submitUserInfo(account);
	}

	/**
	 * Error code "a0005" from checkAccount opens a dialog showing the account; confirming submits
	 * with that account anyway, while cancel does nothing. Any other error becomes a toast.
	 */
	private void onEmailConflict(String account, Throwable throwable) {
		if ("a0005".equals(throwable.getMessage())) {
			final String message = String.format("%s\n\n%s", account, getString(R.string.userinfo_alert_use_this_email));
			dialog = new AlertDialog.Builder(getContext())
					.setTitle(R.string.a0005)
					.setMessage(message)
					.setNegativeButton(R.string.cancel, null)
					.setPositiveButton(R.string.userinfo_alert_ok, (dialogInterface, i) -> this.onDuplicateConfirmed(account, dialogInterface, i))
					.show();
		} else {
			showError(throwable.getMessage(), throwable);
		}
	}

	private Boolean isAccountStillShowing(Boolean isVerified) {
		return isVisible();
	}

	private Boolean isRequestStillShowing(RequestResult result) {
		return isVisible();
	}

	private void onEmailRegistered(RequestResult result) {
		checkEmailAuth();
	}

	private void onEmailRegisterError(Throwable error) {
		showError(error.getMessage(), error);
	}

	/**
	 * Invalid input shows a short toast and reopens the dialog, so the user stays in this loop
	 * until a valid address is entered or cancel is pressed.
	 */
	private void onEmailInput(EditText editText, DialogInterface dialog, int which) {
		if (isValidEmail(editText.getText())) {
			requestEmailVerify(editText.getText().toString());
		} else {
			Toast.makeText(getContext(), R.string.auth_14_email_fail, Toast.LENGTH_SHORT).show();
			showEmailInputDialog();
		}
	}

	/**
	 * The title resource chooses which field changes: for birth year the entry text is parsed as
	 * the year itself, while job and gender store the list position. An unknown title changes
	 * nothing but still submits. Each choice is sent at once with the stored account email.
	 */
	private void onChoiceSelected(int title, String[] entries, DialogInterface dialog, int which) {
    	switch (title) {
			case R.string.title_my_info_birth_year:
				birthYear = Integer.parseInt(entries[which]);
				break;
			case R.string.title_my_info_job:
				job = which;
				break;
			case R.string.title_my_info_sex:
				gender = which;
				break;
			default:
				break;
		}
		dialog.dismiss();
		submitUserInfo(AppPrefs2.account().getEmail());
	}

	/**
	 * The fetched ADID is written into appBuild before the reflection loop, so it is included in
	 * the map. Every public AppBuild field goes in as a string, and a null value becomes the text
	 * "null". A stored user index above 0 selects "ups" with an empty key; otherwise "ins" is sent
	 * with the stored user key. check is "1" when the stored email is null or has no "@".
	 */
	private static Observable<ResponseBody> buildSignupRequest(AppBuild appBuild, String gotADID) {
		appBuild.ADID = gotADID;
		final Map<String, String> mapData = new HashMap<>();
		for (final Field field : AppBuild.class.getFields()) {
			try {
				mapData.put(field.getName(), String.valueOf(field.get(appBuild)));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		final String email = AppPrefs2.account().getEmail();
		final boolean canRequestEmail = email == null || !email.contains("@");
		final long userIdx = AppPrefs2.user().getUserIdx();
		final String url = userIdx > 0 ? "ups" : "ins";
		final String key = userIdx > 0 ? "" : FragmentTagUtils.getUserKey();
		final String check = canRequestEmail ? "1" : "";
		return ApiClients.Holder.api.insertOrUpdateUser(url, key, check, mapData);
	}

	private static Observable<UserInsUpsJson> parseUserJson(String json) {
		return ApiRequests.fromJson(json, UserInsUpsJson.class);
	}

	private Boolean isJsonStillShowing(UserInsUpsJson userInsUpsJson) {
		return isVisible();
	}

	private void showProgress() {
		ViewUtils.showLoading(mContainer);
	}

	private void hideProgress() {
		ViewUtils.hideLoading(mContainer);
	}

	/**
	 * The server's key and user index are stored before the chosen values and the views are
	 * refreshed. Gender display maps 0 to the first entry and any other value to the second, while
	 * job indexes jobEntries directly.
	 */
	private void saveSignupResult(AppBuild appBuild, String account, UserInsUpsJson json) {
		FragmentTagUtils.setUserKey(json.key);
		AppPrefs2.account().setAdid(appBuild.ADID);
		AppPrefs2.account().setEmail(account);
		AppPrefs2.user().setUserIdx(json.u_idx);
		AppPrefs2.user().setBirthYear(birthYear);
		AppPrefs2.user().setGender(gender);
		AppPrefs2.user().setJob(job);
		mBirthYear.setText(String.format(Locale.getDefault(), "%d", birthYear));
		mJob.setText(jobEntries[(int) job]);
		mGender.setText(genderEntries[gender == 0 ? 0 : 1]);
		mEmail.setText(account);
	}

	private void onSignupError(Throwable error) {
		showError(error.getMessage(), error);
	}

	/**
	 * Server results pass through RequestResult.throwIfFailed before the thread switch; anything
	 * reaching onEmailRegistered re-runs checkEmailAuth to read the updated status.
	 */
	private void requestEmailVerify(String verifyEmail) {
		if (verifySubscription != null) {
			verifySubscription.unsubscribe();
		}
		verifySubscription = ApiClients.Holder.api
				.requestAuthEmail(
						AppPrefs2.user().getUserIdx(),
						verifyEmail
				)
				.filter(RequestResult::throwIfFailed)
				.observeOn(AndroidSchedulers.mainThread())
				.filter(this::isRequestStillShowing)
				.subscribe(this::onEmailRegistered, this::onEmailRegisterError);
	}

	/**
	 * A new EditText is built for each showing; onEmailInput reads its text only when OK is
	 * pressed, and cancel simply closes the dialog.
	 */
	private void showEmailInputDialog() {
		final EditText editText = new EditText(getContext());
		editText.setMaxLines(1);
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		dialog = new AlertDialog.Builder(getContext())
				.setMessage(R.string.auth_14_input_message)
				.setView(editText)
				.setPositiveButton(R.string.ok, (dialogInterface, i) -> this.onEmailInput(editText, dialogInterface, i))
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	/**
	 * Current field values are copied into a fresh AppBuild, with the birth year sent as age and
	 * the email as googleID. The ADID lookup runs on the io scheduler, and if it fails
	 * onErrorReturn substitutes an empty string so the request still goes out. The body is read,
	 * parsed into UserInsUpsJson and checked before saveSignupResult runs. The loading view is
	 * shown on subscribe and hidden when the subscription ends.
	 */
	private void submitUserInfo(String email) {
		if (saveSubscription != null) {
			saveSubscription.unsubscribe();
		}
		final AppBuild appBuild = AppBuild.getAppBuild(Application.Companion.getInstance());
		appBuild.googleID = email;
		appBuild.job = Long.toString(job);
		appBuild.sex = Long.toString(gender);
		appBuild.age = Long.toString(birthYear);
		saveSubscription = ApiClients.advertisingId()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.onErrorReturn(MyInfoFragment::emptyMessage)
				.flatMap(gotADID -> buildSignupRequest(appBuild, gotADID))
				.map(ApiClients::readBody)
				.flatMap(MyInfoFragment::parseUserJson)
				.filter(RequestResult::throwIfFailed)
				.observeOn(AndroidSchedulers.mainThread())
				.filter(this::isJsonStillShowing)
				.doOnSubscribe(this::showProgress)
				.doOnUnsubscribe(this::hideProgress)
				.subscribe((UserInsUpsJson json) -> saveSignupResult(appBuild, email, json), this::onSignupError);
	}

	/**
	 * 싱글 초이스 다이어로그 보이기
	 */
	public void showSingleChoice(@StringRes int title, @NonNull String[] entries, int index) {
		// index marks the pre-checked item, and -1 checks none. There is no OK button, so tapping
		// an item applies and submits it at once.
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.singlechoice_material, entries);
		dialog = new AlertDialog.Builder(getContext())
				.setTitle(title)
				.setNegativeButton(R.string.cancel, null)
				.setSingleChoiceItems(adapter, index, (dialog, which) -> onChoiceSelected(title, entries, dialog, which))
				.show();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    // The fields start from stored values; a later choice that fails to save stays in memory
	    // and is sent again with the next submit.
	    birthYear = AppPrefs2.user().getBirthYear();
	    job = AppPrefs2.user().getJob();
	    gender = AppPrefs2.user().getGender();
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_info, container, false);
    }

	@Override
	public void onDestroyView() {
		// The loading view is hidden before super.onDestroyView runs. Every request and the open
		// dialog are then cancelled and nulled, so a later view starts clean.
		ViewUtils.hideLoading(mContainer);
		super.onDestroyView();
		if (profileSubscription != null) {
			profileSubscription.unsubscribe();
			profileSubscription = null;
		}
		if (verifySubscription != null) {
			verifySubscription.unsubscribe();
			verifySubscription = null;
		}
		if (accountSubscription != null) {
			accountSubscription.unsubscribe();
			accountSubscription = null;
		}
		if (saveSubscription != null) {
			saveSubscription.unsubscribe();
			saveSubscription = null;
		}
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}

	/**
     * 성별 변경
     */
    @OnClick(R.id.my_info_gender_group)
    protected void onGender() {
		final String[] entries = genderEntries;
		// The stored gender is used directly as the pre-checked position.
		final int index = (int) AppPrefs2.user().getGender();
	 	showSingleChoice(R.string.title_my_info_sex, entries, index);
    }

    /**
     * 출생년도 변경
     */
    @OnClick(R.id.my_info_birthyear_group)
    protected void onBirthYear() {
	    final Calendar calendar = Calendar.getInstance();
	    final int currentYear = calendar.get(Calendar.YEAR);
	    // Entries run from the current year down to 1901, one per year, so entry 0 is the current
	    // year and the array holds currentYear - 1900 items.
	    String[] entries = new String[Math.max(currentYear - 1900, 0)];
	    for (int i = currentYear; i > 1900; i -= 1) {
		    entries[currentYear - i] = Integer.toString(i);
	    }
	    final int userBirthYear = (int) AppPrefs2.user().getBirthYear();
	    // An unset birth year of 0 pre-checks position 20, the year twenty below the current one;
	    // a stored year outside the list gives -1 and nothing is checked.
	    final int index = userBirthYear == 0 ? 20 : Arrays.asList(entries).indexOf(Integer.toString(userBirthYear));
	 	showSingleChoice(R.string.title_my_info_birth_year, entries, index);
    }

    /**
     * 직업 변경
     */
    @OnClick(R.id.my_info_job_group)
    protected void onJob() {
		final String[] entries = jobEntries;
		final int index = (int) AppPrefs2.user().getJob();
	 	showSingleChoice(R.string.title_my_info_job, entries, index);
    }

    /**
     * 앱의 로그인된 이메일 변경
     */
    @OnClick(R.id.my_info_email_group)
    protected void onEmail() {
	    // The picker opens only while no stored email contains "@"; once one is stored, tapping
	    // this row does nothing.
	    final String userEmail = AppPrefs2.account().getEmail();
	    if (userEmail == null || !userEmail.contains("@")) {
		    // Only Google accounts are offered, and the chosen name comes back through
		    // onActivityResult under CREDENTIALSPICKER_REQ_CODE.
		    final Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
		    startActivityForResult(intent, CREDENTIALSPICKER_REQ_CODE);
	    }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

		// Views must be bound before the setText calls below; the unbinder is handed to
		// BaseFragment.
		setUnbinder(ButterKnife.bind(this, view));

        genderEntries = getResources().getStringArray(R.array.entries_my_info_sex_display);

	    String genderText;
	    // A stored index outside the array, such as gender 5 against a two-entry array, is caught
	    // and shows an empty label.
	    try {
		    final int genderIndex = (int) AppPrefs2.user().getGender();
		    genderText = genderEntries[genderIndex];
	    } catch (Exception e) {
		    genderText = null;
	    }

        mGender.setText(genderText);
        // The birth year is shown as a raw number, so an unset value reads "0".
        mBirthYear.setText(
		        String.valueOf(AppPrefs2.user().getBirthYear())
        );
        mEmail.setText(AppPrefs2.account().getEmail());

        jobEntries = getResources().getStringArray(R.array.entries_my_info_job_display);

	    String jobDisplay;
	    try {
		    final int jobIndex = (int) AppPrefs2.user().getJob();
		    jobDisplay = jobEntries[jobIndex];
	    } catch (Exception e) {
		    jobDisplay = null;
	    }

	    mJob.setText(jobDisplay);
    }

    /**
     * 이메일 변경
     */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code is handled; other codes fall through to super, which runs
        // for every request.
        switch (requestCode) {
        case CREDENTIALSPICKER_REQ_CODE:
            if (resultCode == Activity.RESULT_OK && data.hasExtra(AccountManager.KEY_ACCOUNT_NAME)) {
                final String accountGoogle = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if (accountSubscription != null) {
                	accountSubscription.unsubscribe();
                }
                final String deviceId = DeviceReader.getDeviceId(getContext());
                // The picked account is checked together with the device id.
                // map(RequestResult::throwIfFailed) turns the result into the Boolean passed to
                // onAccountVerified, and errors go to onEmailConflict with the same account.
                accountSubscription = ApiClients.Holder.api
	                .checkAccount(deviceId, accountGoogle)
	                .map(RequestResult::throwIfFailed)
	                .observeOn(AndroidSchedulers.mainThread())
	                .filter(this::isAccountStillShowing)
	                .subscribe(
		                isVerified -> onAccountVerified(accountGoogle, isVerified),
		                throwable -> onEmailConflict(accountGoogle, throwable)
	                );
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Used by onErrorReturn so that a failed advertising-ID lookup yields an empty ADID.
	 */
	private static String emptyMessage(Throwable throwable) {
		return "";
	}

}
