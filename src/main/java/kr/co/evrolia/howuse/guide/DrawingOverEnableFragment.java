/*
 * Shows a screen asking the user to allow drawing over other apps, with its layout chosen from the
 * device-specific handling that OverDrawRomsProvider returns. The confirm button hands the request
 * to that same handling's requestOverlayPermission. Each time the fragment resumes, including on
 * return from the settings page, it asks the handling whether the permission is now granted. If it
 * is and the host is a GuideActivity, it calls onDrawingOverEnabled. The field is set once when
 * the fragment is built, so the layout choice, the request and the check all use the same
 * handling.
 */
package kr.co.evrolia.howuse.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.service.over.OverDrawRoms;
import kr.co.evrolia.howuse.service.over.OverDrawRomsProvider;
import kr.co.evrolia.howuse.utils.ErrorLogger;

import timber.log.Timber;

/**
 * 다른 앱 위로 표시 권한 허용 프래그먼트
 *
 */
@RequiresApi(api = 23)
public class DrawingOverEnableFragment extends BaseFragment {

    // 기기별 다른 앱 위로 표시 권한 처리 방식
    private OverDrawRoms overDrawRoms = OverDrawRomsProvider.Companion.current();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding needs the inflated view, so it happens here rather than in onCreateView; this
        // attaches the confirm button's click listener, and the returned Unbinder is kept through
        // setUnbinder.
        setUnbinder(ButterKnife.bind(this, view));
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        // getActivity is null when the fragment is detached, and then there is nothing to check
        // the permission against.
        if (activity == null) {
            return;
        }

        // 다른 앱 위로 표시 권한이 이미 있을 경우 액티비티에 알림
        if (overDrawRoms.isOverlayPermitted(activity)) {
            // Any other host gets no notice, so the fragment simply stays on screen.
            if (activity instanceof GuideActivity) {
                ((GuideActivity) activity).onDrawingOverEnabled();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // BASIC and LEGACY share the first layout; every other handling value gets the second one.
        if (overDrawRoms == OverDrawRoms.BASIC || overDrawRoms == OverDrawRoms.LEGACY) {
            return inflater.inflate(R.layout.fragment_drawing_over_enable, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_drawing_over_enable2, container, false);
        }
    }

    /**
     * 다른 앱 위로 표시 설정 페이지로 이동
     */
    @OnClick(R.id.drawing_over_enable_confirm)
    protected void onConfirmClicked() {
        // Any exception from the request is logged to Timber and ErrorLogger and then swallowed,
        // so a failed launch leaves the screen as it was.
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            overDrawRoms.requestOverlayPermission(activity);
        } catch (Exception e) {
            Timber.e(e);
            ErrorLogger.log(e);
        }

    }
}
