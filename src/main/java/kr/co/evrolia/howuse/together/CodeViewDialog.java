package kr.co.evrolia.howuse.together;

import net.ApiResponse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.TimeUnit;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.ApiClient;
import kr.co.evrolia.howuse.utils.ErrorMessageUtils;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 코드 보기 다이얼로그
 * 
 */
public class CodeViewDialog extends Dialog {
    
    @Bind(R.id.code_value)
    protected TextView mCode;
    
    @Bind(R.id.code_time)
    protected TextView mTime;

    @Bind(R.id.code_refresh)
    protected View mRefresh;
    
    private Subscription requestSubscription;
    private Subscription timerSubscription;
    
    /**
     * 팝업 생성
     * 
     * @param activity activity
     */
    public static CodeViewDialog showForActivity(Activity activity) {
        CodeViewDialog dialog = new CodeViewDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }
    
    /**
     * 생성자
     * 
     * @param activity 액티비티
     */
    private CodeViewDialog(Activity activity) {
        super(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        Context context = activity.getApplicationContext();
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(View.inflate(context, R.layout.dialog_code, null), lParams);
        ButterKnife.bind(this);
        ViewUtils.init(mRefresh, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onRequestTogetherCode();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        if (requestSubscription != null) {
            requestSubscription.unsubscribe();
        }
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }
 
    /**
     * 코드생성 요청
     */
    @OnClick(R.id.code_refresh)
    protected void onRequestTogetherCode() {
        ViewUtils.hide(mRefresh);
        mRefresh.setEnabled(false);
        String token = FirebaseInstanceId.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            // 토큰오류
            showError("gcmfail", null);
        } else {
            // 다이얼로그가 사라지면 구독도 해제됨
            requestSubscription = ApiClient.api.requestCode(AppPreferences.getUserIdx())
                    .filter(this::isDialogShowing)
                    .map(CodeResponseMapper.create())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCodeResponse, this::onRequestError);
        }
    }

    /**
     * 다이얼로그가 보여지고 있는지 확인
     *
     * @param response 무시됨
     * @return 여부
     */
    private Boolean isDialogShowing(ApiResponse response) {
        return isShowing();
    }
    
    /**
     * 요청 오류시 처리
     * 
     * @param throwable 예외
     */
    final void onRequestError(Throwable throwable) {
        showError(null, throwable);
    }
    
    
    /**
     * 코드가 정상적으로 있는경우
     * 
     * @param response 응답
     */
    private void onCodeResponse(String response) {
        String code = null;
        String message = null;
        long limitcount = 0;
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("status");
            if ("ok".equals(status)) {
                code = json.getString("code");
                limitcount = json.getLong("limitcount");
                mRefresh.setSelected(false);
            } else {
                message = json.getString("message");
            }
        } catch (JSONException e) {
            // 아무것도 안해줌
        }
        if (limitcount > 0) {
            long millis = limitcount * 1000;
            final String shownCode = code;
            if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
                timerSubscription.unsubscribe();
            }
            timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .map(TimeUnit.SECONDS::toMillis)
                    .map(stack -> subtractMillis(millis, stack))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(leftTick -> updateCode(shownCode, leftTick), this::dismissOnError);
        } else {
            showError(message, null);
        }
    }

    /**
     * 타이머 동작
     *
     * @param millis 총 제한시간
     * @param stack 동작된 시간
     * @return 남은시간
     */
    static Long subtractMillis(long millis, Long stack) {
        return millis - stack;
    }

    private void updateCode(String code, Long leftTick) {
        ViewUtils.show(mRefresh);
        if (leftTick > 0) {
            mCode.setText(code);
            mCode.setSelected(true);
            mTime.setText(TimeFormatUtils.formatTime(leftTick));
            mTime.setSelected(false);
            mRefresh.setEnabled(false);
        } else {
            mCode.setText(R.string.code_reset_value);
            mCode.setSelected(false);
            mTime.setText(null);
            mRefresh.setEnabled(true);
            timerSubscription.unsubscribe();
        }
    }

    private void dismissOnError(Throwable throwable) {
        cancel();
    }


    private void showError(String messageKey, Throwable throwable) {
        mCode.setText(R.string.code_retry_value);
        mCode.setSelected(false);
        mTime.setText(R.string.code_retry_time);
        mTime.setSelected(true);
        String message = ErrorMessageUtils.getMessage(getContext(), messageKey, throwable);
        Toast.makeText(getOwnerActivity(), message, Toast.LENGTH_SHORT).show();
        ViewUtils.show(mRefresh);
        mRefresh.setEnabled(true);
    }
    
}
