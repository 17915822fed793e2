package kr.co.evrolia.howuse.web;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.WebFragment;
import kr.co.evrolia.howuse.http.HowUseApi;

/**
 * The questions page of the app's web site (the main screen's Q&A menu).
 */
@WebFragment.WebConfig(urlResId = R.string.web_url_question)
public class QnaFragment extends WebFragment {

    @Override
    protected Object[] getFormatArgs() {
        return new Object[]{HowUseApi.getAppLogUrl()};
    }
}
