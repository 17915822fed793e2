/*
 * Turns a view click into a call on a shared handler, tagged with the fixed source id given at
 * construction, so one handler can serve many views.
 */
package kr.co.evrolia.howuse.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    final ClickHandler listener;
    final int sourceId;
    public ClickCallback(final ClickHandler listener, final int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }
    public interface ClickHandler {

        void handleClick(int sourceId, View view);
    }
    @Override
    public void onClick(View arg0) {
        listener.handleClick(sourceId, arg0);
    }
}
