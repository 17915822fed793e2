package kr.co.evrolia.howuse.web;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.WebFragment;
import kr.co.evrolia.howuse.http.HowUseApi;

/**
 * The notices page of the app's web site (the main screen's notice menu).
 */
@WebFragment.WebConfig(urlResId = R.string.web_url_notice)
public class NoticeFragment extends WebFragment {

    @Override
    protected Object[] getFormatArgs() {
        return new Object[]{HowUseApi.getAppLogUrl()};
    }
}
