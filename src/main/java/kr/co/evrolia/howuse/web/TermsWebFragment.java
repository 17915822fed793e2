package kr.co.evrolia.howuse.web;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.WebFragment;
import kr.co.evrolia.howuse.http.HowUseApi;

/**
 * The service terms page of the app's web site in English (the join's terms link outside Korea).
 */
@WebFragment.WebConfig(urlResId = R.string.link_term0_en)
public class TermsWebFragment extends WebFragment {

    @Override
    protected Object[] getFormatArgs() {
        return new Object[]{HowUseApi.getAppLogUrl()};
    }
}
