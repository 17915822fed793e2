/*
 * Hosts a pager of cover pages with a circle indicator, and a header that serves as a sliding
 * panel's drag handle. Otto @Subscribe handlers drive it. A HowiEvt is stored, the adapter is
 * rebuilt with 4 or 6 pages when the filter moves to or from 0, then loadPages posts page events
 * for the visible page and its neighbours and requests categories. A CoverSyncEvt from a single
 * page reloads just that page. At most one category receiver is held; it is replaced on each new
 * request and unregistered in onStop.
 */
package kr.co.evrolia.howuse.cover;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import java.util.Collection;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.service.CategoryReceiver;
import kr.co.evrolia.howuse.zi.control.BaseHowiEvt;
import kr.co.evrolia.howuse.zi.control.CategoryResponsedEvt;
import kr.co.evrolia.howuse.zi.control.CoverSyncEvt;
import kr.co.evrolia.howuse.zi.control.HowiEvt;
import kr.co.evrolia.howuse.zi.control.ScrollCoverToPositionEvt;
import kr.co.evrolia.howuse.zi.cover.PageCloseEvt;
import kr.co.evrolia.howuse.zi.cover.PagePinDrawEvt;
import kr.co.evrolia.support.param.ArgBundle;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.param.ToastUtil;
import kr.co.evrolia.support.view.animation.AnimateWrap;
import kr.co.evrolia.support.widget.LockableViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * 커버 화면
 */
public class CoverFragment extends BaseFragment {

    /**
     * Page count used when the event's filter is 0; every other filter gets PAGES_FILTERED.
     */
    private static final int PAGES_UNFILTERED = 4;
    private static final int PAGES_FILTERED = 6;

    @InjectView(R.id.cover_header) View mHeader;
    @InjectView(R.id.cover_pager) LockableViewPager mViewPager;
    @InjectView(R.id.cover_indicator) CircleIndicator mIndicator;
    @InjectView(R.id.cover_close) View mClose;

    /**
     * Assigned only in onHowiEvent, so it stays null after initPager and loadPages does nothing
     * until the first HowiEvt arrives.
     */
    private CoverPagerAdapter pagerAdapter;
    /**
     * Wraps mIndicator so that ObjectAnimator can drive its scaleX, scaleY and alpha properties by
     * name.
     */
    private AnimateWrap indicatorAnim;
    private Animator runningAnimator;
    /**
     * -1 matches no real filter, so the first HowiEvt, whatever its filter, always rebuilds the
     * adapter.
     * This is updated only when the adapter is rebuilt.
     */
    private int currentFilter = -1;
    /**
     * Replaced by requestCategories and cleared in onStop; it is nulled only if unregister
     * succeeds.
     */
    private CategoryReceiver categoryReceiver;

    // 상태 복원 시 선택할 페이지
    int selectedPage;

    /**
     * Last HowiEvt received. Whenever pagerAdapter is non-null this is set too, which is what lets
     * loadPages read its stats.
     */
    BaseHowiEvt howiEvent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cover, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        indicatorAnim = AnimateWrap.wrap(mIndicator);
        // The indicator starts fully transparent and only appears once setPanelDragView(true)
        // fades it in.
        indicatorAnim.setAlpha(0f);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            initPager(activity);
        }
    }

    @Override
    protected void saveState(ArgBundle arg) {
        super.saveState(arg);
        // Writes a flag and then the current item. restoreState must read them in this same order.
        arg.putBoolean(true);
        arg.putInt(mViewPager.getCurrentItem());
    }

    @Override
    protected void restoreState(ArgBundle arg) {
        super.restoreState(arg);
        boolean selectedPage = arg.getBoolean();
        int item = arg.getInt();
        // A false flag falls back to page 1.
        if (selectedPage) {
            this.selectedPage = item;
        } else {
            this.selectedPage = 1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // If unregister throws, the error is reported and the field keeps the old receiver.
        if (categoryReceiver != null) {
            try {
                categoryReceiver.unregister(getActivity());
                categoryReceiver = null;
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    public void initPager(Activity activity) {
        // Starts with a 3-page adapter that is not stored in pagerAdapter; the first HowiEvt
        // replaces it.
        mViewPager.setAdapter(new CoverPagerAdapter(this, getChildFragmentManager(),3));
        mIndicator.setViewPager(mViewPager);
        // Defers the rest of the setup to a later pass on the pager's message queue.
        mViewPager.post(new PagerSetupRunnable(this));
    }

    /**
     * 드래그 설정
     * @param slidePanel 슬라이딩 패널
     * @param anim 드래그 활성화 여부
     */
    public void setPanelDragView(SlidingUpPanelLayout slidePanel, boolean anim) {
        // True makes the header the drag handle and fades the indicator in. False clears the drag
        // view. Any exception is swallowed. The panel's drag view handles its own taps (a tap on
        // the header of the open panel closes it), as the older panel's drag-view touch events did.
        try {
            mClose.setSelected(anim);
            animateCover(anim);
            slidePanel.setDragView(anim ? mHeader : null);
        } catch (Exception e) {
            // 이것 저것 NPE 발생시 대처
        }
    }

    /**
     * 핀을 그리는 동안에는 페이지 넘김을 막는다.
     * @param pinDrawEvt 핀 그리기 이벤트
     */
    @Subscribe
    public void onPagePinDraw(PagePinDrawEvt pinDrawEvt) {
        // Paging stays locked for as long as the pin-draw event reports drawing.
        mViewPager.setPagingEnabled(! pinDrawEvt.isDraw());
    }

    @OnClick(R.id.cover_header)
    public void onClose() {
        post(new PageCloseEvt());
    }

    /**
     * 뷰페이저 강제 이동 불림
     * @param coverCatePositionEvt 커버 모드 강제 이동 이벤트
     */
    @Subscribe
    public void onScrollToPosition(ScrollCoverToPositionEvt coverCatePositionEvt) {
        // Jumps straight to the page with no smooth-scroll animation.
        mViewPager.setCurrentItem(coverCatePositionEvt.getPosition(), false);
    }

    /**
     * 이벤트 처리
     * @param e 이벤트
     */
    @Subscribe
    public void onHowiEvent(HowiEvt e) {
        this.howiEvent = e;
        int eFilter = e.getFilter();
        // Rebuild on the first event and when switching to or from filter 0, because the page
        // count differs (4 vs 6). Switching between two non-zero filters keeps the adapter and
        // leaves currentFilter unchanged.
        if (currentFilter == -1 || (currentFilter == 0 && currentFilter != eFilter) || (eFilter == 0 && currentFilter != eFilter))
        {
            // Detaches the old adapter before a new one with a different page count is attached.
            mViewPager.setAdapter(null);
            int pages = eFilter == 0 ? PAGES_UNFILTERED : PAGES_FILTERED;
            pagerAdapter = new CoverPagerAdapter(this, getChildFragmentManager(), pages);
            mViewPager.setAdapter(pagerAdapter);
            currentFilter = eFilter;
            // Rebinds the indicator so its dots match the new adapter's page count.
            mIndicator.setViewPager(mViewPager);
        }
        loadPages(null);
    }

    @Subscribe
    public void onCoverSync(CoverSyncEvt evt) {
        loadPages(evt.getFrom());
    }

    /**
     * A non-null filter is compared against each page name. Only the first match posts its page
     * event, plus a category request if that page is ByCategoriesFragment. No match does nothing.
     * A null filter reloads the current page and its immediate neighbours instead.
     */
    public void loadPages(String filter) {
        if (pagerAdapter != null) {
            if (filter != null) {
                int count = pagerAdapter.getCount();
                for (int i = 0 ; i < count ; ++i) {
                    CharSequence tag = pagerAdapter.getPageName(i);
                    if (filter.equals(tag)) {
                        post(pagerAdapter.createPageEvent(i));
                        if (ByCategoriesFragment.class.getName().equals(tag)) {
                            requestCategories(howiEvent.getUseTimeStats().categoryTargets);
                        }
                        return;
                    }
                }
            } else {
                int currentItem = mViewPager.getCurrentItem();
                // Example: on item 0 of 4 pages, pages 0 and 1 are posted. On item 3 of 4, pages 2
                // and 3 are posted.
                int endIndx = Math.min(currentItem + 2, mViewPager.getAdapter().getCount());
                for(int i = Math.max(currentItem - 1, 0) ; i < endIndx ; ++i) {
                    post(pagerAdapter.createPageEvent(i));
                }
                requestCategories(howiEvent.getUseTimeStats().categoryTargets);
            }
        }

    }

    private void animateCover(boolean forward) {
        // Cancels a still-running fade so the two animator sets never fight over the indicator's
        // properties.
        if (runningAnimator != null && runningAnimator.isRunning()) {
            // 이전 작업은 캔슬.
            runningAnimator.cancel();
        }
        if (forward) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(indicatorAnim, "scaleX", 0.9f, 1f))
                    .with(ObjectAnimator.ofFloat(indicatorAnim, "scaleY", 0.9f, 1f))
                    .with(ObjectAnimator.ofFloat(indicatorAnim, "alpha", 0f, 1f));
            runningAnimator = animatorSet;
            // Asks the pager to lay out again when the indicator is shown.
            mViewPager.requestLayout();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(indicatorAnim, "scaleX", 1f, 0.9f))
                    .with(ObjectAnimator.ofFloat(indicatorAnim, "scaleY", 1f, 0.9f))
                    .with(ObjectAnimator.ofFloat(indicatorAnim, "alpha", 1f, 0f));
            runningAnimator = animatorSet;
        }
        runningAnimator.start();
    }

    public void refreshCurrentPage() {
        try {
            CoverPagerAdapter adapter = (CoverPagerAdapter) mViewPager.getAdapter();
            // Any failure here, including a missing adapter or current page, ends in a generic
            // error toast.
            adapter.getCurrentPage().refresh();
        } catch (Exception e) {
            ToastUtil.show(getActivity(), R.string.error_unknown);
        }
    }

    private void requestCategories(Collection<String> targets) {
        // With no targets, an empty CategoryResponsedEvt is posted directly and no loader is
        // created.
        if (targets.size() == 0) {
            post(new CategoryResponsedEvt(null, null));
        } else {
            Activity ctx = getActivity();
            if (categoryReceiver != null) {
                try {
                    // The previous receiver is unregistered before a new loader takes its place,
                    // so only one stays registered.
                    categoryReceiver.unregister(ctx);
                    categoryReceiver = null;
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
            try {
                // If construction throws, the error is reported and the field stays null unless
                // the earlier unregister failed.
                categoryReceiver = new CategoryLoader(this, ctx, targets.toArray(new String[targets.size()]));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }
}
