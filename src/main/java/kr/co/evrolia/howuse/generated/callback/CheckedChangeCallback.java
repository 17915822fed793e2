/*
 * Adapts a compound button's checked-change event to a shared handler and adds a fixed source id,
 * so one handler can tell many buttons apart.
 */
package kr.co.evrolia.howuse.generated.callback;

import android.widget.CompoundButton;

public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeHandler listener;
    final int sourceId;
    public CheckedChangeCallback(final CheckedChangeHandler listener, final int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }
    public interface CheckedChangeHandler {

        void handleCheckedChanged(int sourceId, CompoundButton view, boolean isChecked);
    }
    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        // Passes the button and its new checked state straight through.
        listener.handleCheckedChanged(sourceId, arg0, arg1);
    }
}
