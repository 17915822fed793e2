/*
 * A switch that turns a lock on or off and, when locking, records in a second key either an expiry
 * one day ahead or 0 for no expiry. Turning the switch on first forces it back off. It then uses
 * the stored lock setting, the stored expiry and the current time from the bound usage service to
 * decide whether to lock at once or to show a confirmation dialog handled by LockDialogCallback.
 * lockWithExpiry and lockPermanently set pendingChange and withExpiry before setChecked, and
 * persistBoolean reads those flags to write the expiry alongside the boolean.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.StyleableAttrs;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.service.IUsageService;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;

/**
 * 잠금 설정 프리 퍼런스
 */
public class LockPreference extends SwitchPreference {

    /** 서비스 연결자 */
    ServiceConnection serviceConnection = new LockServiceConnection(this);

    /** 연결된 서비스 */
    IUsageService lockService;

    /** 잠금만료를 위한 키 */
    private String expiryKey;

    /** 사용자 확인 문자 */
    private String positiveText;

    /** 사용자 취소 문자 */
    private String negativeText;

    /** 타이틀 */
    private String titleText;

    /** 문구 */
    private String contentText;

    /** 연결된 스위치 */
    Switch switchView;

    /** 이 프리퍼런스를 통해 값이 변경되었는지 여부 */
    private boolean pendingChange;

    /** 잠금시 만료 설정여부  */
    private boolean withExpiry;

    public LockPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices map to title 0, content 1, positive 2, negative 3 and expiry key 4;
        // the context-only constructor reads none of them, so those fields stay null.
        final TypedArray typedArray =  context.obtainStyledAttributes(attrs, StyleableAttrs.LockPreference, R.attr.lockPreferenceStyle, 0);
        expiryKey = typedArray.getString(4);
        positiveText = typedArray.getString(2);
        negativeText = typedArray.getString(3);
        contentText = typedArray.getString(1);
        titleText = typedArray.getString(0);
        typedArray.recycle();
    }

    public LockPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray =  context.obtainStyledAttributes(attrs, StyleableAttrs.LockPreference, R.attr.lockPreferenceStyle, 0);
        expiryKey = typedArray.getString(4);
        positiveText = typedArray.getString(2);
        negativeText = typedArray.getString(3);
        contentText = typedArray.getString(1);
        titleText = typedArray.getString(0);
        typedArray.recycle();
    }

    public LockPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Kept for onCheckChanged, which works on the switch directly and so expects the view to
        // have been bound first.
        switchView = getSwitch();
        if (switchView != null) {
            switchView.addOnAttachStateChangeListener(new SwitchAttachListener(this));
        }
    }

    @Override
    protected void onCheckChanged(boolean checked) {
        if (checked) {
            // The switch is reset at once so that it shows on only after a lock path has accepted
            // the change.
            switchView.setChecked(false);
            switchView.requestLayout();
            // A RemoteException is swallowed, which leaves the switch off and nothing stored.
            try {
                final PreferenceStore store = PreferenceStore.getInstance(getContext());
                // A lock setting of false together with 0 means nothing has been stored yet, and
                // that case goes straight to a permanent lock.
                if (!store.lockSetting.getBoolean() && store.lockSetting.getLong() == 0) {
                    lockPermanently();
                } else {
                    final long each = store.lockExpiry.getLong();
                    // A zero expiry, or a service time still before it, also locks permanently;
                    // only an expiry already reached shows the dialog. getCurrentTime is a remote
                    // call, so lockService must already be connected.
                    if (each == 0 || lockService.getCurrentTime() < each) {
                        lockPermanently();
                    } else {
                        DialogUtils.createBuilder(getContext())
                                .title(titleText)
                                .content(contentText)
                                .positiveText(positiveText)
                                .negativeText(negativeText)
                                .callback(new LockDialogCallback(this))
                                .show();
                    }
                }
            } catch (RemoteException ignore) {}
        } else {
            // Turning the lock off also passes through the change listener. A veto flips the
            // switch back on; otherwise the stored expiry is reset to 0 because withExpiry is
            // false.
            if (callChangeListener(false)) {
                pendingChange = true;
                withExpiry = false;
                setChecked(false);
            } else {
                switchView.setChecked(true);
            }
        }
    }

    /**
     * 만료를 설정하고 잠기기 시작한다.
     */
    final void lockWithExpiry() {
        // The flags are set before setChecked so that persistBoolean, when it runs for this
        // change, writes an expiry one day ahead.
        if (callChangeListener(true)) {
            pendingChange = true;
            withExpiry = true;
            setChecked(true);
        }
    }

    /**
     * 만료기간을 설정하지 않고 잠근다.
     */
    final void lockPermanently() {
        // Works the same as lockWithExpiry, but withExpiry is false, so the expiry key is set to
        // 0.
        if (callChangeListener(true)) {
            pendingChange = true;
            withExpiry = false;
            setChecked(true);
        }
    }

    @Override
    protected boolean persistBoolean(boolean value) {

        if (shouldPersist()) {
            // Passing !value as the default makes a missing key count as different: true with
            // nothing stored reads false and is written. An unchanged stored value skips the write
            // but still returns true.
            if (value != getPersistedBoolean(!value)) {
                final SharedPreferences.Editor editor = getEditor();
                editor.putBoolean(getKey(), value);
                // The expiry is written only for changes made through this preference's own paths;
                // any other change stores just the boolean.
                if (pendingChange) {
                    // The millisecond timestamp of the moment one day from now, or 0 when no
                    // expiry applies.
                    final long expiry = withExpiry ? TimeUtils.now().plusDays(1).getMillis() : 0;
                    editor.putLong(expiryKey, expiry);
                }
                try {
                    // apply is tried first; catching AbstractMethodError falls back to commit for
                    // an editor implementation that lacks apply.
                    editor.apply();
                } catch (AbstractMethodError unused) {
                    editor.commit();
                }
            }
            return true;
        }
        // Nothing is written when the preference does not persist.
        return false;
    }
}
