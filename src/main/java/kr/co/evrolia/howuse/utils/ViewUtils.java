package kr.co.evrolia.howuse.utils;

import android.view.View;

import kr.co.evrolia.howuse.R;

/**
 * 뷰 보이기/숨기기
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** 처음 상태: 숨긴 채로 두고, 보일 때 fadeMillis 동안 나타납니다. */
    public static void init(View view, int fadeMillis) {
        if (view != null) {
            view.setTag(R.id.view_utils_fade, fadeMillis);
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        Object fade = view.getTag(R.id.view_utils_fade);
        if (fade instanceof Integer && (Integer) fade > 0) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration((Integer) fade);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.animate().cancel();
            view.setAlpha(1f);
            view.setVisibility(View.GONE);
        }
    }
}
