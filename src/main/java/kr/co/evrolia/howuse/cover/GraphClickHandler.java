package kr.co.evrolia.howuse.cover;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 그래프를 누르면 그 그래프가 화면 위에 오도록 그래프 목록을 스크롤한다.
 */
final class GraphClickHandler implements View.OnClickListener {

    private final WeakReference<GraphFragment> fragmentRef;

    GraphClickHandler(GraphFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onClick(View v) {
        final GraphFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.mGraphScroll == null) {
            return;
        }
        final View chart = (View) v.getParent();
        fragment.mGraphScroll.smoothScrollTo(0, chart.getTop());
    }
}
