package kr.co.evrolia.howuse;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import kr.co.evrolia.howuse.view.TutorialView;

/**
 * The intro's tutorial pages, then one blank page: swiping onto it uncovers the join form under the
 * pager ({@link IntroPageChangeListener}).
 */
final class IntroPagerAdapter extends PagerAdapter {

    private static final int[] HEADERS = {
            R.string.tutorial_header_0, R.string.tutorial_header_1, R.string.tutorial_header_2, R.string.tutorial_header_3};
    private static final int[] TITLES = {
            R.string.tutorial_title_0, R.string.tutorial_title_1, R.string.tutorial_title_2, R.string.tutorial_title_3};
    private static final int[] CONTENTS = {
            R.string.tutorial_content_0, R.string.tutorial_content_1, R.string.tutorial_content_2, R.string.tutorial_content_3};
    private static final int[] IMAGES = {
            R.drawable.first_tuto0, R.drawable.first_tuto1, R.drawable.first_tuto2, R.drawable.first_tuto3};

    /** The index of the blank page after the tutorial. */
    static final int FORM_PAGE = HEADERS.length;

    @Override
    public int getCount() {
        return FORM_PAGE + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View page;
        if (position < FORM_PAGE) {
            final TutorialView view = new TutorialView(container.getContext());
            view.setContent(HEADERS[position], TITLES[position], CONTENTS[position], IMAGES[position]);
            page = view;
        } else {
            page = new View(container.getContext());
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
