package kr.co.evrolia.howuse.acomp;

/**
 * The terms page that the intro's "see the terms" hands the web activity by class name (written from that
 * caller): the two terms documents of {@link TwoWebFragment}.
 */
public class TermsFragment extends TwoWebFragment {
}
