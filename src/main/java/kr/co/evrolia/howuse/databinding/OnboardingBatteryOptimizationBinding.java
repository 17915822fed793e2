/*
 * Binds an onboarding layout with a ConstraintLayout root. Its two clickable TextViews call an
 * AlarmPermissionFragment. The constructor builds two ClickCallback listeners, each given this
 * binding and an id, and the first executeBindings attaches them. handleClick then routes each
 * click by that id and reads the current handler at click time. Setting the handler through
 * variable id 3 raises bit 0x1, notifies property 3 and requests a rebind. Listeners are attached
 * only while bit 0x2 is pending.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.generated.callback.ClickCallback;
import kr.co.evrolia.howuse.onboarding.fragment.AlarmPermissionFragment;

public class OnboardingBatteryOptimizationBinding extends AlarmPermissionFragmentBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.battery_optimization_title, 3);
        viewIdMap.put(R.id.battery_optimization_desc, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final View.OnClickListener firstClickListener;

    /**
     * Bit 0x2 means the listeners must be attached, and bit 0x1 means the handler changed. The
     * value is -1 until invalidateAll runs.
     */
    private long pendingFlags = -1;

    @Nullable
    private final View.OnClickListener secondClickListener;

    public OnboardingBatteryOptimizationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private OnboardingBatteryOptimizationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        this.alarmApply.setTag(null);
        this.alarmClose.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Id 2 is used by the listener later set on alarmClose, and id 1 by the one set on
        // alarmApply. handleClick's cases match these ids.
        this.firstClickListener = new ClickCallback(this, 2);
        this.secondClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setAlarmPermissionHandler((AlarmPermissionFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the mask and clears it under the lock, so flags raised during the view work are
        // kept for the next pass.
        long pendingFlags = 0;
        synchronized(this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Example: after construction the mask is 0x2, so both listeners are attached. A later
        // handler change leaves 0x1, and 0x1 & 0x2 is 0, so the listeners are left alone. They
        // still reach the new handler because they read it on every click.
        if ((pendingFlags & 0x2L) != 0) {
            this.alarmApply.setOnClickListener(this.secondClickListener);
            this.alarmClose.setOnClickListener(this.firstClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Path for the listener on alarmClose: calls proceedToNext when a handler is set. With
            // a null handler the click does nothing.
            case 2: {
                AlarmPermissionFragment alarmPermissionHandler = mAlarmPermissionHandler;
                // alarmPermissionHandler != null
                boolean alarmPermissionHandlerJavaLangObjectNull = (alarmPermissionHandler) != (null);
                if (alarmPermissionHandlerJavaLangObjectNull) {
                    alarmPermissionHandler.proceedToNext();
                }
                break;
            }
            // Path for the listener on alarmApply: asks the handler for the exact-alarm
            // permission, again only when the handler is not null.
            case 1: {
                AlarmPermissionFragment alarmPermissionHandler = mAlarmPermissionHandler;
                // alarmPermissionHandler != null
                boolean alarmPermissionHandlerJavaLangObjectNull = (alarmPermissionHandler) != (null);
                if (alarmPermissionHandlerJavaLangObjectNull) {
                    alarmPermissionHandler.requestExactAlarmPermission();
                }
                break;
            }
        }
    }

    @Override
    public void setAlarmPermissionHandler(@Nullable AlarmPermissionFragment AlarmPermissionHandler) {
        this.mAlarmPermissionHandler = AlarmPermissionHandler;
        synchronized(this) {
            // Or-ed instead of assigned, so a pending 0x2 from invalidateAll survives and the
            // first rebind still attaches the listeners.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
