package kr.co.evrolia.howuse.guide;

import android.os.Bundle;

/**
 * A pager page: the fragment class to create and the arguments to hand it.
 */
public class FragmentItem {

    public final Class<?> fragmentClass;

    public final Bundle arguments;

    public FragmentItem(Class<?> fragmentClass, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
