package kr.co.evrolia.howuse.web;

import kr.co.evrolia.howuse.acomp.WebFragment;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;

/**
 * The user's goods log (points charged and spent) as the server's page shows it.
 */
@WebFragment.WebConfig(url = "https://service.example/how/goods/?mode=log&u_idx=%d")
public class PaidLogFragment extends WebFragment {

    @Override
    protected Object[] getFormatArgs() {
        return new Object[] { AppPreferenceStore.getInstance(getActivity().getApplicationContext()).userIndex.get() };
    }
}
