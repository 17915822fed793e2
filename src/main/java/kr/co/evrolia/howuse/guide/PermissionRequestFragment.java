/*
 * Asks for the app's runtime permissions through FragmentTagUtils.requestMultiplePermissions with
 * a Dexter listener. It asks once when the activity is created and again on each press of the
 * confirm button. If every permission is granted, or the helper reports that no request was made,
 * it tells a GuideActivity host through onPermissionsGranted. Otherwise it shows the two warning
 * views, which start hidden. The listener works on the fragment's bound views, so it does nothing
 * once the fragment is no longer visible.
 */
package kr.co.evrolia.howuse.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.utils.FragmentTagUtils;

/**
 * 필요한 권한들 요청 프래그먼트
 */
public class PermissionRequestFragment extends BaseFragment {

    @BindView(R.id.permission_def_warns_desc)
    protected View mWarnDesc;

    @BindView(R.id.permission_def_warns)
    protected View mWarns;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_permission_request, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUnbinder(ButterKnife.bind(this, view));

        // INVISIBLE keeps the views' space in the layout, so showing them later does not move the
        // other views.
        mWarns.setVisibility(View.INVISIBLE);
        mWarnDesc.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an activity there is nothing to request permissions from, so the first check
        // waits for the confirm button.
        if (getActivity() == null) {
            return;
        }

        checkPermissions();
    }

    @OnClick(R.id.permission_def_confirm)
    protected void onConfirmClicked() {
        checkPermissions();
    }

    private void checkPermissions() {
        // A false result means no request was started, and the flow then moves on directly instead
        // of waiting for the listener.
        final boolean requested = FragmentTagUtils.requestMultiplePermissions(getActivity(), new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // A result that arrives after the fragment is hidden or detached is dropped,
                // because the warning views may already be unbound.
                if (!isVisible()) {
                    return;
                }
                // A single denied permission is enough to show the warnings and keep the user
                // here; pressing confirm asks again.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    navigateNext();
                } else {
                    mWarns.setVisibility(View.VISIBLE);
                    mWarnDesc.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Goes straight on to the system dialog without showing a rationale of its own.
                permissionToken.continuePermissionRequest();
            }
        });
        if (!requested) {
            navigateNext();
        }
    }

    private void navigateNext() {
        FragmentActivity activity = getActivity();
        // Any other host is not notified.
        if (activity instanceof GuideActivity) {
            ((GuideActivity) activity).onPermissionsGranted();
        }
    }
}
