package kr.co.evrolia.howuse.web;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.WebFragment;
import kr.co.evrolia.howuse.http.HowUseApi;

/**
 * The newest notice of the app's web site, opened from the main screen's link notice.
 */
@WebFragment.WebConfig(urlResId = R.string.link_notice_new)
public class LinkNoticeFragment extends WebFragment {

    @Override
    protected Object[] getFormatArgs() {
        return new Object[]{HowUseApi.getAppLogUrl()};
    }
}
