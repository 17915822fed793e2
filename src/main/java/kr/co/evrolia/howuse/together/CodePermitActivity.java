package kr.co.evrolia.howuse.together;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.TimeUnit;

import kr.lib.http.HttpClient;
import kr.lib.http.RequestParams;
import kr.lib.http.ResponseCallback;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.analytics.AnalyticsActivity;
import kr.co.evrolia.howuse.utils.ErrorMessageUtils;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 코드 유효성 확인창
 */
public class CodePermitActivity extends AnalyticsActivity {

    @SuppressWarnings("unused")
    private static final String TAG = "CodeConfirmActivity";

    private static final String EXTRA_CODE = "code";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_PHONE = "phone";

    private static final int textStyles[] = new int[] { R.style.style_of_format_code_confirm_name, 0 };

    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(180);

    @Bind(R.id.code_permit_msg)
    protected TextView mMsg;

    @Bind(R.id.code_permit_time)
    protected TextView mTime;

    @Bind(R.id.code_permit_ok)
    protected TextView mOk;

    @Bind(R.id.code_permit_cancel)
    protected TextView mCancel;

    @Bind(R.id.code_permit_progress)
    protected ProgressBar mProgress;

    private Subscription timerSubscription;

    private String code;

    /**
     * 시작.
     *
     * @param context 해당 context 전달.
     */
    public static void start(Context context, String phone, String email, String code) {
        Intent intent = new Intent(context, CodePermitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_CODE, code);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_permit);
        Intent intent = getIntent();
        ButterKnife.bind(this);
        code = intent.getStringExtra(EXTRA_CODE);
        String contactName = findContactName(getContentResolver(), intent.getStringExtra(EXTRA_PHONE), intent.getStringExtra(EXTRA_EMAIL));
        String[] texts = new String[] { contactName, getString(R.string.code_permit_msg) };
        setStyledText(mMsg, textStyles, texts);
        ViewUtils.init(mProgress, 0);

        // 타이머
        this.timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .map(TimeUnit.SECONDS::toMillis)
                .map(CodePermitActivity::remainingMillis)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribe(this::onTimerTick);
    }

    static Long remainingMillis(Long value) {
        return TIMEOUT_MILLIS - value;
    }

    final void onTimerTick(Long value) {
        try {
            if (!isFinishing()) {
                if (value > 0) {
                    mTime.setText(TimeFormatUtils.formatTime(value));
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            try {
                finish();
            } catch (Exception e1) {
                // Nothing
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * 전화번호로 연락처 이름을 찾음. 없으면 이메일, 이메일도 없으면 전화번호를 반환
     *
     * @param resolver 리졸버
     * @param phone 전화번호
     * @param email 이메일
     */
    private static String findContactName(ContentResolver resolver, String phone, String email) {
        Cursor cursor = null;
        String resultContactName = null;
        try {
            if (!TextUtils.isEmpty(phone)) {
                cursor = resolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone)),new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},null,null,null);

                if(cursor != null){
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        resultContactName = cursor.getString(0);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            // Nothing
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }

        return TextUtils.isEmpty(resultContactName) ? (TextUtils.isEmpty(email) ? phone : email) : resultContactName;
    }

    /**
     * 텍스트에 스타일을 입히는 작업
     * @param textView 스타일을입힐 텍스트뷰
     * @param textStyles 텍스트 스타일
     * @param texts 문장(스타일을 같이 넣어주여야 함.)
     */
    private static void setStyledText(TextView textView, int[] textStyles, String[] texts) {
        Context context = textView.getContext().getApplicationContext();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(TextUtils.join("", texts));
        int start = 0;
        for (int i = 0, size = texts.length; i < size; i++) {
            String text = texts[i];
            int end = start + text.length();
            TextAppearanceSpan span = new TextAppearanceSpan(context, textStyles[i]);
            if (textStyles[i] > 0) {
                spannableString.setSpan(span, start, end, 0);
            }
            start = end;
        }
        textView.setText(null);
        textView.setText(spannableString);
    }

    /**
     * 토스트 메시지 전송
     * @param message 메세지
     */
    private void showToast(String message) {
        Toast.makeText(this, ErrorMessageUtils.getMessage(this,message), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.code_permit_ok)
    public void send() {
        mOk.setEnabled(false);
        mCancel.setEnabled(false);
        ViewUtils.show(mProgress);
        ViewUtils.hide(mOk);
        ViewUtils.hide(mCancel);
        ViewUtils.hide(mTime);
        ViewUtils.hide(mMsg);
        RequestParams params = new RequestParams();
        params.put("code", code);
        new HttpClient().request("http://account.example/auth/?mode=confirm_chk", params,
                ResponseCallback.create((response, success, throwable) -> onConfirmResponse(response, success, throwable)));
    }


    /**
     * 코드세션확인 응답 처리
     *
     * @param response 응답
     * @param success 성공여부
     * @param throwable 예외
     */
    private void onConfirmResponse(String response,final boolean success, Throwable throwable) {
        String status = null;
        String message = null;
        if (success) {
            try {
                JSONObject json = new JSONObject(response);
                status = json.getString("status");
                message = json.getString("message");
            } catch (JSONException e) {
                // Nothing
            }
        }
        if ("ok".equals(status)) {
            finish();
        } else {
            showToast(message);
            mOk.setEnabled(true);
            mCancel.setEnabled(true);
            ViewUtils.hide(mProgress);
            ViewUtils.show(mOk);
            ViewUtils.show(mCancel);
            ViewUtils.show(mTime);
            ViewUtils.show(mMsg);
        }
    }

    @Override
    @OnClick(R.id.code_permit_cancel)
    public void finish() {
        super.finish();
        try {
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            // Nothing
        }
    }

}
