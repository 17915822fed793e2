/*
 * Displays a code with its time label in a dialog and fetches a new one whenever the dialog starts
 * or refresh is tapped. refresh fades and disables the refresh control, then asks CodeRequester
 * for a code with a CodeRequestCallback bound to this dialog. showError puts the retry texts in
 * place, shows a toast, and makes refresh usable again. The views, the HTTP client and mCodeJson
 * are package-private, so other classes in this package can reach them.
 */
package kr.co.evrolia.howuse.code;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import kr.co.evrolia.howuse.CodeRequester;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.app.ApiManager;
import kr.co.evrolia.howuse.json.CodeJson;
import kr.co.evrolia.howuse.utils.ErrorMessages;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.http.HttpClient;
import kr.co.evrolia.support.param.BuildFlags;
import kr.co.evrolia.support.param.ToastUtil;
import kr.co.evrolia.support.view.animation.ViewAlphaAnimatorFactory;

public class CodeDialog extends Dialog{
	@InjectView(R.id.code_title)
	TextView mTitle;
	@InjectView(R.id.code_value)
	TextView mCode;
	@InjectView(R.id.code_time)
	TextView mTime;
	@InjectView(R.id.code_progress)
	ProgressBar mProgressbar;
	@InjectView(R.id.code_refresh)
	View mRefresh;
	
	/**
	 * Created once with this dialog as its target.
	 */
	final Runnable mUpdateTask = new CodeRefreshTask(this);
	
	HttpClient mApiClient;
	CodeJson mCodeJson;
	
	public CodeDialog(Activity owner) {
		super(owner, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		// The layout is inflated with the application context, and fonts are resolved from it too.
		Context itsContext = owner.getApplicationContext();
		addContentView(View.inflate(itsContext, R.layout.dialog_code, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Runs after addContentView, because the injector finds the required views inside that
		// content.
		ButterKnife.inject(this);
		TypefaceApplier.apply(FontUtils.getTypeface(itsContext), null, mTitle, mCode, mTime);
		mApiClient = ApiManager.getClient();
		ViewAlphaAnimatorFactory.transparencyQuickly(mRefresh);
		// When BuildFlags.tintProgress is set, the spinner drawable is tinted white with SRC_IN,
		// which keeps its shape and replaces its color.
		if (BuildFlags.tintProgress) mProgressbar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Each time the dialog starts, including after it is dismissed and shown again, a new code
		// is requested.
		refresh();
	}
	
	@OnClick(R.id.code_refresh)
	public void refresh() {
		ViewAlphaAnimatorFactory.transparency(mRefresh);
		// Stays disabled until something enables it again. In this class only showError does that.
		mRefresh.setEnabled(false);
		CodeRequester.request(getOwnerActivity(), new CodeRequestCallback(this));
	}
	
	final void showError(final String status, Throwable t) {
		mCode.setText(R.string.code_retry_value);
		mCode.setSelected(false);
		
		mTime.setText(R.string.code_retry_time);
		mTime.setSelected(true);
		
		// Maps the status and throwable to user text through ErrorMessages, then shows it as a
		// toast.
		String msg = ErrorMessages.getMessage(getContext(), status, t);
		
		ToastUtil.show(getContext(), msg);
		
		// Runs the fade-in only when the control is not already opaque. It is then re-enabled so
		// the user can retry.
		if (!ViewAlphaAnimatorFactory.isOpaque(mRefresh)) ViewAlphaAnimatorFactory.opaque(mRefresh);
		mRefresh.setEnabled(true);
	}
}
