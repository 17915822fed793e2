/*
 * Base fragment that registers itself with an XActivity host on attach and unregisters on detach.
 * The attached flag makes sure unregistering happens only after a registration. Subclasses keep
 * state by overriding saveState and restoreState, which get the XDataStore returned after the
 * field is bound to the current Bundle. Detach also recycles the view tree when shouldRecycle is
 * overridden to return true.
 */
package kr.co.evrolia.support.system;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import kr.co.evrolia.support.util.Recycler;
import kr.co.evrolia.support.util.XDataStore;

/**
 * {@link XActivity}와 연계되기위한 베이스 {@link Fragment}<br>
 * {@link XFragment}는 {@link XActivity}과 사용하는 프레그먼트가 가져야하는 중복된 코드를 추상화<br>
 * {@link XActivity}에 붙을 때 등록되고, 떨어질 때 등록이 해제된다.
 */
public abstract class XFragment extends Fragment implements View.OnKeyListener, OnRecycle {

    private XDataStore dataStore = new XDataStore();
    private boolean attached;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // saveState runs before super, so subclass values are written into outState along with the
        // framework's own state.
        saveState(dataStore.setBundle(outState));
        super.onSaveInstanceState(outState);
    }

    protected void saveState(final XDataStore store) {
    }

    protected void restoreState(final XDataStore store) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof XActivity) {
            ((XActivity) activity).registerFragment(this);
            attached = true;
        }
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // restoreState is called only when the fragment is recreated with saved state; a fresh
        // start skips it.
        if (savedInstanceState != null) restoreState(dataStore.setBundle(savedInstanceState));
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean shouldRecycle() {
        return false;
    }

    @Override
    public void recycleIfRequired() {
        if(shouldRecycle()) {
            recycle();
        }
    }

    @Override
    public void recycle() {
        Recycler.recycleView(getView());
        System.gc();
    }

    @Override
    public void onDetach() {
        if(attached) {
            FragmentActivity activity = getActivity();
            if(activity instanceof XActivity) {
                ((XActivity) activity).unregisterFragment(this);
            }
            attached = false;
        }
        recycleIfRequired();
        super.onDetach();
    }
}
