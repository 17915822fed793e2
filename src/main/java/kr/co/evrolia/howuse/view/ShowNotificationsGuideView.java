/*
 * Shows the notification guide layout as a full-screen, non-focusable, portrait overlay window,
 * and removes it again. show and dismiss share one instance through a static weak reference, so
 * repeated show calls reuse the view while it is still alive. The view is added to the window
 * manager only when it is not attached. The attached flag is set by show and dismiss and by the
 * window attach and detach callbacks, and it decides whether show adds the view and whether
 * dismiss removes it.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import kr.co.evrolia.base.howuse.R;
import kr.co.evrolia.howuse.utils.UrQAs;
import kr.co.evrolia.support.util.ReferenceUtil;

/**
 * 알림 안내 오버레이 화면
 */
public class ShowNotificationsGuideView extends LinearLayout {

    /**
     * Not focusable, so key input goes to the windows beneath the overlay.
     */
    private static final int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    private static final int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int height = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * TYPE_PHONE is a system window type, which requires the system alert window permission.
     */
    private static final int windowType = WindowManager.LayoutParams.TYPE_PHONE;
    private static final int pixelFormat = PixelFormat.TRANSLUCENT;

    /**
     * Set right after addView rather than waiting for onAttachedToWindow, so a second show before
     * attachment does not add the view again.
     */
    private boolean attached;

    /**
     * Held weakly so a removed overlay can be collected; once it is cleared, show builds a new
     * view.
     */
    private static WeakReference<ShowNotificationsGuideView> sharedInstance;

    /**
     * 생성자
     * @param context Context
     */
    public ShowNotificationsGuideView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 안내 화면을 윈도우에 띄운다
     * @param context Context
     * @return 안내 View
     */
    public static View show(final Context context) {
        final ShowNotificationsGuideView view;
        // With no shared view, a new one is built from the given context and shared.
        if (ReferenceUtil.isEmpty(sharedInstance)) {
            view = new ShowNotificationsGuideView(context);
            sharedInstance = new WeakReference<ShowNotificationsGuideView>(view);
        } else {
            view = sharedInstance.get();
        }
        // Only an unattached view is added, so repeated show calls put up one overlay.
        if (!view.isAttached()) {
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, windowType, flags,
                    pixelFormat);
            // Locks the overlay window to portrait.
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            view.attached = true;
        }
        return view;
    }

    /**
     * 띄운 안내 화면을 제거한다
     * @return 안내 View, 없으면 null
     */
    public static View dismiss() {
        // Stays null when no view is shared.
        ShowNotificationsGuideView result = null;
        if (!ReferenceUtil.isEmpty(sharedInstance)) {
            result = sharedInstance.get();
            if (result.isAttached()) {
                try {
                    final Context context = result.getContext();
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(result);
                    result.attached = false;
                } catch (Exception e) {
                    // If WindowManager removal throws, the view is removed from its parent group
                    // instead; both errors are reported only when this fallback fails too.
                    try {
                        if (result.isAttached()) {
                            ((ViewGroup) result.getParent()).removeView(result);
                        }
                    } catch (Exception ex) {
                        UrQAs.report(e);
                        UrQAs.report(ex);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Init View
     */
    private void initViews() {
        inflate(getContext(), R.layout.pop_notification_guide, this);
        ButterKnife.inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps the flag matching the real window state, including attachments made outside show.
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before the superclass call, so a later show adds the view again.
        attached = false;
        super.onDetachedFromWindow();
    }

    /** return is Attached ({@link WindowManager#addView(View, android.view.ViewGroup.LayoutParams)})
     * @return 윈도우에 붙어 있으면 true
     */
    public boolean isAttached() {
        return attached;
    }

}
