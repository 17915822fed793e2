/*
 * Shows and hides a progress overlay on top of a view group. The overlay is inflated once per
 * container and kept as a tag on it, so later calls to show re-add and re-label the same view, and
 * calls to hide only detach it. The Activity variants use the window's decor view, cast to
 * FrameLayout. A null activity, window or container is skipped without notice, and any other error
 * is printed and reported to Crashlytics rather than thrown.
 */
package kr.co.evrolia.howuse.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kr.co.evrolia.howuse.R;

/**
 * Progress 표시 오버레이 표시를 위한 유틸 함수
 */
public final class ProgressOverlay {

    private ProgressOverlay() {
    }

    /**
     * Progress 표시
     *
     * @param ac
     */
    public static void showProgress(@Nullable Activity ac) {
        showProgressWithMessage(ac, null);
    }

    /**
     * Progress 텍스트 값 표시
     *
     * @param ac
     * @param messageRes
     */
    public static void showProgressWithResource(@Nullable Activity ac, @StringRes int messageRes) {
        if(ac != null) {
            // Resolves the string only when the activity exists, because getString needs it.
            showProgressWithMessage(ac, ac.getString(messageRes));
        }
    }

    /**
     * Progress 텍스트 값 표시
     * @param ac
     * @param message
     */
    public static void showProgressWithMessage(@Nullable Activity ac, String message) {
        if (ac != null) {
            Window window = ac.getWindow();
            if (window != null) {
                showProgressInViewWithMessage((FrameLayout) window.getDecorView(), message, true);
            }
        }
    }

    /**
     * Progress 표시
     *
     * @param container
     */
    public static void showProgressInView(@Nullable ViewGroup container) {
        showProgressInViewWithMessage(container, null, true);
    }

    /**
     * Progress 텍스트 값 표시
     *
     * @param container
     */
    public static void showProgressInViewWithMessage(@Nullable ViewGroup container, String message, boolean dimBackground) {
        if (container != null) {
            try {
                // The cached overlay survives a hide, which only removes it from the container.
                View progressor = (View) container.getTag(R.id.type_decor_progress);
                if (progressor == null) {
                    Context context = container.getContext();
                    progressor = LayoutInflater.from(context).inflate(R.layout.view_progressor, container, false);
                    // Applies only when the overlay is first inflated; a reused overlay keeps the
                    // background it was created with, so a later call with a different flag has no
                    // effect.
                    if(!dimBackground) progressor.setBackgroundColor(Color.TRANSPARENT);
                    // Because it is clickable with a no-op listener, the overlay absorbs taps, so
                    // views beneath it cannot be pressed while it shows.
                    progressor.setClickable(true);
                    progressor.setOnClickListener(ProgressOverlay::ignoreClick);
                    container.addView(progressor);
                    container.setTag(R.id.type_decor_progress, progressor);
                } else {
                    // Re-adds the overlay only when it is detached; calling show twice in a row
                    // does not add it twice and only updates the text.
                    if (progressor.getParent() == null) {
                        container.addView(progressor);
                    }
                }
                TextView textView = progressor.findViewById(R.id.progressor_text);
                // Runs on every show, so a call without a message replaces any earlier message
                // with null.
                textView.setText(message);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
    
    public static void showProgressInViewDimmed(@Nullable ViewGroup container, boolean dimmedBackground) {
        showProgressInViewWithMessage(container, null, dimmedBackground);
    }

    private static void ignoreClick(View v) {
        // Do nothing.
    }

    /**
     * Progress 감추기
     *
     * @param ac
     */
    public static void hideProgress(@Nullable Activity ac) {
        if (ac != null) {
            Window window = ac.getWindow();
            if (window != null) {
                hideProgressInView((FrameLayout) window.getDecorView());
            }
        }
    }

    /**
     * Progress 감추기
     *
     * @param container
     */
    public static void hideProgressInView(@Nullable ViewGroup container) {
        if (container != null) {
            try {
                View progressor = (View) container.getTag(R.id.type_decor_progress);
                if (progressor != null) {
                    if (progressor.getParent() != null) {
                        // The tag is kept, so the next show reuses this view instead of inflating
                        // a new one.
                        container.removeView(progressor);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
