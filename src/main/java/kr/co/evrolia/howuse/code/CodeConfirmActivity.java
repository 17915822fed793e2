/*
 * Shows a confirmation screen for a code sent from a phone number and lets the user accept it or
 * back out. onCreate resolves a display name for the number from the contacts provider, falling
 * back to the passed name and then to the number itself. It then styles the message and starts a
 * countdown runnable. Pressing OK posts the stored code to the confirmation API with
 * SendCodeCallback, and cancel closes the screen with no exit animation.
 */
package kr.co.evrolia.howuse.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.app.ApiManager;
import kr.co.evrolia.howuse.utils.ActivityStateTracker;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.http.HttpClient;
import kr.co.evrolia.support.http.HttpParams;
import kr.co.evrolia.support.view.animation.ViewAlphaAnimatorFactory;

public class CodeConfirmActivity extends Activity{

	private static final String EXTRA_PHONE = "p";
	private static final String EXTRA_CODE = "c";
	private static final String EXTRA_FALLBACK_NAME = "e";
	
	@InjectView(R.id.code_confirm_msg)
	TextView mMsg;
	@InjectView(R.id.code_confirm_time)
	TextView mTime;
	@InjectView(R.id.code_confirm_ok)
	TextView mOk;
	@InjectView(R.id.code_confirm_cancel)
	TextView mCancel;
	@InjectView(R.id.code_confirm_progress)
	ProgressBar mProgress;
	
	/**
	 * Starts at 60 × 3 = 180 seconds. It is package-private, so other classes in this package can
	 * read and change it.
	 */
	int mRemainSeconds = 60 * 3;
	
	private String mConfirmCode;
	/**
	 * Built once per instance with this activity. It is first run directly from onCreate.
	 */
	private final Runnable mCountdown = new CodeConfirmTimer(this);
	
	public static void start(Context context, String phone, String name, String code) {
		Intent intent = new Intent(context, CodeConfirmActivity.class);
		// NEW_TASK lets a non-activity context start this screen. CLEAR_TOP without SINGLE_TOP
		// finishes an instance already there and creates a new one, so onCreate reads the new extras.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_PHONE, phone);
		intent.putExtra(EXTRA_FALLBACK_NAME, name);
		intent.putExtra(EXTRA_CODE, code);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_code_confirm);
		
		final Intent intent = getIntent();
		// Checked before ButterKnife.inject, so a screen with no intent finishes without binding
		// views or starting the countdown.
		if (intent == null) {
			finish();
			return;
		}
		// Must follow setContentView, since the injector looks up required views by id.
		ButterKnife.inject(this);
		TypefaceApplier.apply(FontUtils.getTypeface(this), null, mMsg, mTime, mOk, mCancel);
		
		final String phone = intent.getStringExtra(EXTRA_PHONE);
		final String fallbackName = intent.getStringExtra(EXTRA_FALLBACK_NAME);
		String name = null;
		
		Cursor c = null;
		try {
			if (!TextUtils.isEmpty(phone)) {
				// PhoneLookup matches the number against contacts and returns only the display
				// name column. The number is URI-encoded because it becomes a path segment.
				c = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone)), new String []{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
				// The loop keeps the last row's name. With no rows, moveToFirst fails, isAfterLast
				// is already true, and name stays null.
				c.moveToFirst();
				while (!c.isAfterLast()) {
					name = c.getString(0);
					c.moveToNext();
				}
			}
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
		}
		
		// Fallback order is contact name, then the name extra, then the phone. For example, with
		// no contact match and an empty name extra, the number itself is shown.
		if (TextUtils.isEmpty(name)) {
			name = TextUtils.isEmpty(fallbackName) ? phone : fallbackName;
		}
		// Two segments are passed: the name with a style resource, and the message string with 0
		// where a style would go.
		SpanStyler.applyStyles(mMsg, "", new int[] {R.style.style_of_format_code_confirm_name, 0}, new String[] {name, getString(R.string.code_confirm_msg)});
		
		// The code is stored before the countdown starts. If the extra is missing it stays null
		// and is sent as such.
		mConfirmCode = intent.getStringExtra(EXTRA_CODE);
		mCountdown.run();
		
		// Makes the progress bar transparent right away.
		ViewAlphaAnimatorFactory.transparencyQuickly(mProgress);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ActivityStateTracker.onResumed(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ActivityStateTracker.onPaused();
	}
	
	@OnClick(R.id.code_confirm_ok)
	public void send() {
		HttpParams params = new HttpParams();
		params.put("code", mConfirmCode);
		final HttpClient client = ApiManager.getClient();
		client.request("https://api.example/auth/?mode=confirm_chk", params, new SendCodeCallback(this));
	}
	
	@OnClick(R.id.code_confirm_cancel)
	@Override
	public void finish() {
		super.finish();
		try {
			overridePendingTransition(0, 0);
		} catch (Exception e) {
		}
	}
}
