/*
 * Hosts one XFragment inside a titleless dialog. onCreateDialog applies the theme, dimming and
 * cancel-on-outside-touch. onCreateView inflates a layout that holds a container, and
 * onActivityCreated places the fragment from createContentFragment into that container through the
 * child FragmentManager. Subclasses change the layout, container id, theme, full-display sizing
 * and dim amount by overriding the protected getters. On detach the view tree is recycled only
 * when shouldRecycle is overridden to return true.
 */
package kr.co.evrolia.support.system;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import kr.co.evrolia.support.R;
import kr.co.evrolia.support.util.Recycler;
import kr.co.evrolia.support.param.DisplayUtils;

/**
 * {@link XFragment} 컨테이너 프레그먼트로 사용되는 대화상자
 *
 * @see XFragment
 */
public abstract class XDialogFragment extends DialogFragment implements OnRecycle {

    /**
     * {@link XDialogFragment}인지 검증후 베이스로 다운캐스팅하여 dismiss한다.
     *
     * @param fragment 검증이 필요한 프레그먼트
     * @return {@link XDialogFragment}여부
     */
    public static boolean dismissIfXDialog(Fragment fragment) {
        boolean isXDialog = fragment instanceof XDialogFragment;
        if (isXDialog) {
            ((XDialogFragment) fragment).dismiss();
        }
        return isXDialog;
    }

    protected abstract XFragment createContentFragment(Bundle savedInstanceState);

    protected int getLayoutRes() {
        return R.layout.support_dialog_fragment;
    }

    protected int getContainerId() {
        return R.id.support_dialog_fragment_container;
    }

    protected int getThemeRes() {
        return android.R.style.Theme_Panel;
    }

    protected boolean isSizeToDisplay() {
        return false;
    }

    protected float getDimAmount() {
        return 0.0f;
    }

    protected void replaceContent(FragmentManager transaction) {
        // The dialog's own arguments become the content's creation bundle, and a null fragment
        // leaves the container empty.
        XFragment fragment = createContentFragment(getArguments());

        if (fragment != null) {
            transaction.beginTransaction().replace(getContainerId(), fragment).commit();
        }

    }

    private void resizeWindow() {
        final DisplayUtils displayUtil = DisplayUtils.getInstance(getActivity());
        final Point size = displayUtil.getSize();
        // Fills the display width and the display height minus the status bar, e.g. a 1080x1920
        // display with a 63px status bar gives a 1080x1857 window.
        getDialog().getWindow().setLayout(size.x, size.y - displayUtil.getStatusBarHeightFor(getActivity().getWindow()));
    }

    @Override
    public boolean shouldRecycle() {
        return false;
    }

    @Override
    public void recycleIfRequired() {
        if (shouldRecycle()) {
            recycle();
        }
    }

    @Override
    public void recycle() {
        Recycler.recycleView(getView());
        System.gc();
    }

    @Override
    public void onDetach() {
        recycleIfRequired();
        super.onDetach();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onCreateDialog has built the dialog, so getDialog() already has a window
        // to resize.
        if (isSizeToDisplay()) {
            resizeWindow();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must come before super.onCreateDialog, which builds the Dialog with the style
        // and theme set here.
        setStyle(STYLE_NO_TITLE, getThemeRes());
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        float dimAmount = getDimAmount();
        dialog.getWindow().getAttributes().dimAmount = dimAmount;
        // FLAG_DIM_BEHIND is added only for a positive amount, so the default 0.0f leaves the
        // background undimmed.
        if (dimAmount > 0) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root view is not attached here and no
        // container layout params are applied to it.
        return inflater.inflate(getLayoutRes(), null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            replaceContent(getChildFragmentManager());
        }
    }

}
