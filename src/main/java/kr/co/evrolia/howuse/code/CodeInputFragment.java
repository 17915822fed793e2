/*
 * Dialog for entering a four-digit code and registering it with the server. The keypad buttons,
 * bound through the generated view binder, build the code in inputCode one character at a time,
 * and every change is mirrored to mTxtCodeInput. onConfirm sends the code only when it has exactly
 * four characters. While the request runs, setLoading shows a frame animation on mAnim, and
 * unsubscribing hides it again. A successful response closes the dialog with a toast, and an error
 * shows a toast while the dialog stays open. The subscription is kept so that destroying the view
 * ends the request.
 */
package kr.co.evrolia.howuse.code;

import android.animation.Animator;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.json.RequestResult;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.ApiClient;
import kr.co.evrolia.howuse.utils.AnimatorEndListener;
import kr.co.evrolia.howuse.utils.ViewUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * <p>
 * 코드 인증용 다이얼로그 매니저 개체
 * </p>
 */
public class CodeInputFragment extends DialogFragment {

    // 입력중인 인증 번호
    private StringBuilder inputCode = new StringBuilder();

    // 코드 입력 필드
    @Bind(R.id.code_input_field_txt)
    protected TextView mTxtCodeInput;

    // 진행바
    @Bind(R.id.host_anim)
    protected ImageView mAnim;

    // 로딩 상태 여부
    private boolean isLoading;

    // 요청 객체
    private Subscription subscription;

    @Override
    public
    @NonNull
    Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 타이틀 제거
        Window window = dialog.getWindow();
        // The title feature must be requested before the dialog's content is set, which is why it
        // happens here while the dialog is being created.
        if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_code_input, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields must be bound before onActivityCreated, because setLoading there uses mAnim
        // straight away.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts in the not-loading state, which runs the fade-out path on mAnim so the indicator
        // begins hidden.
        setLoading(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing ends any pending request, and through doOnUnsubscribe it also calls
        // hideLoading.
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * <p>
     * 코드 번호 입력 이벤트
     * </p>
     *
     * @param target    클릭한 뷰
     */
    @OnClick({
            R.id.code_input_1_txt,
            R.id.code_input_2_txt,
            R.id.code_input_3_txt,
            R.id.code_input_4_txt,
            R.id.code_input_5_txt,
            R.id.code_input_6_txt,
            R.id.code_input_7_txt,
            R.id.code_input_8_txt,
            R.id.code_input_9_txt,
            R.id.code_input_0_txt})
    public void onCodeInput(final View target) {
        // Input stops at four characters: if the code is "123" a tap on 4 gives "1234", and a
        // further tap leaves it unchanged.
        if (inputCode.length() < 4) {
            // 해당 텍스트 추가
            if (target instanceof TextView) inputCode.append(((TextView) target).getText());
            // 텍스트 적용
            mTxtCodeInput.setText(inputCode);
        }
    }

    /**
     * <p>
     * 코드 삭제
     * </p>
     *
     * @param target    클릭한 뷰
     */
    @OnClick({
            R.id.code_input_del_txt
    })
    public void onDelete(final View target) {
        // On an empty code, delete does nothing but redraw the field.
        if (inputCode.length() > 0) inputCode.deleteCharAt(inputCode.length() - 1);
        mTxtCodeInput.setText(inputCode);
    }

    /**
     * <p>
     * 코드 확인
     * </p>
     */
    @OnClick({
            R.id.code_input_ok
    })
    public void onConfirm() {
        // Anything shorter than four characters is silently ignored; the code is kept after both
        // success and failure.
        if (inputCode.length() == 4) {
            // A null RequestResult is dropped by the filter, so no success callback runs for it.
            // doOnSubscribe shows loading on the thread that subscribes, which is the click
            // thread. RxJava's action-based subscribe unsubscribes after an error or completion,
            // and that triggers doOnUnsubscribe, so loading is hidden however the request ends.
            subscription = ApiClient.service.registerCode(AppPreferences.getUserIdx(), inputCode.toString())
                    .filter(new Func1<RequestResult, Boolean>() {
                        @Override
                        public Boolean call(final RequestResult requestResult) {
                            return requestResult != null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showLoading();
                        }
                    })
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            hideLoading();
                        }
                    })
                    .subscribe(new Action1<RequestResult>() {
                        @Override
                        public void call(final RequestResult requestResult) {
                            onRequestSuccess(requestResult);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(final Throwable throwable) {
                            onRequestError(throwable);
                        }
                    });
        }
    }

    /**
     * <p>
     * 로딩 보이기
     * </p>
     */
    final void showLoading() {
        setLoading(true);
    }

    /**
     * <p>
     * 로딩 감추기
     * </p>
     */
    final void hideLoading() {
        setLoading(false);
    }

    /**
     * <p>
     * 요청 응답 성공 처리
     * </p>
     *
     * @param result    요청값
     */
    private void onRequestSuccess(final RequestResult result) {
        // The state-loss variant dismisses even after the fragment's state has been saved, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss();
        Toast.makeText(getContext(), R.string.together_code_complete, Toast.LENGTH_SHORT).show();
    }

    /**
     * <p>
     * 요청 에러 처리
     * </p>
     *
     * @param error     에러 개체
     */
    private void onRequestError(final Throwable error) {
        // 에러 처리
        String errorMsg = error.getMessage();

        // Only this exact server message is swapped for a localized string; any other error text
        // is shown as it is.
        if ("invalid authcode".equals(errorMsg)) {
            Toast.makeText(getContext(), R.string.a0002, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * <p>
     * 로딩 상태 처리 메소드
     * </p>
     *
     * @param isLoading 로딩 상태
     */
    public void setLoading(final boolean isLoading) {
        // The flag is stored so that the fade-out end listener can check whether loading started
        // again meanwhile.
        this.isLoading = isLoading;
        mAnim.setClickable(isLoading);
        if (isLoading) {
            // 로딩 keyframe 설정
            try {
                // If the resource is not an AnimationDrawable the cast fails, the exception is
                // swallowed, and the fade-in still runs.
                mAnim.setImageResource(R.drawable.migration_loading);
                ((AnimationDrawable) mAnim.getDrawable()).start();
            } catch (Exception e) {
            }
            // 로딩 Anim
            ViewUtils.animateIn(mAnim);
        } else {
            // The hide path runs even when nothing was shown, as on first display; animateOut may
            // return null, in which case no end listener is attached.
            ViewUtils.animate(mAnim, 800);
            // 사라지는 Animation
            Animator anim = ViewUtils.animateOut(mAnim);
            if (anim != null) anim.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    try {
                        // 애니메이션이 끝난 시점의 로딩 상태를 확인
                        if (!CodeInputFragment.this.isLoading && mAnim != null) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) mAnim.getDrawable();
                            if (animationDrawable != null) animationDrawable.stop();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
