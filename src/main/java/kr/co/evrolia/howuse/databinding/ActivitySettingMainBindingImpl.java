/*
 * Binds the settings main screen: it locates 42 views, attaches one click listener to each of
 * seven settings rows, and routes clicks to methods on the SettingMainActivity held in
 * mSettingMainActivity. Each listener is a ClickCallback built with this binding as its
 * ClickHandler and a source id from 1 to 7, and handleClick switches on that id. handleClick reads
 * the current activity field and calls the matching open method only if that field is non-null.
 * Listeners are attached in executeBindings only when flag 0x2 is dirty, and invalidateAll sets
 * that flag. Setting the activity later therefore changes where clicks go without reattaching
 * anything.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.SettingMainActivity;

public class ActivitySettingMainBindingImpl extends SettingMainBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.setting_toolbar, 8);
        sViewsWithIds.put(R.id.lock_list_title, 9);
        sViewsWithIds.put(R.id.general_ico, 10);
        sViewsWithIds.put(R.id.general_title, 11);
        sViewsWithIds.put(R.id.general_desc, 12);
        sViewsWithIds.put(R.id.general_desc_arrow, 13);
        sViewsWithIds.put(R.id.alarm_ico, 14);
        sViewsWithIds.put(R.id.alarm_title, 15);
        sViewsWithIds.put(R.id.alarm_desc, 16);
        sViewsWithIds.put(R.id.alarm_desc_arrow, 17);
        sViewsWithIds.put(R.id.lock_ico, 18);
        sViewsWithIds.put(R.id.lock_title, 19);
        sViewsWithIds.put(R.id.lock_desc, 20);
        sViewsWithIds.put(R.id.lock_save_ico, 21);
        sViewsWithIds.put(R.id.lock_save_title, 22);
        sViewsWithIds.put(R.id.lock_save_desc, 23);
        sViewsWithIds.put(R.id.lock_save_desc_arrow, 24);
        sViewsWithIds.put(R.id.backup_ico, 25);
        sViewsWithIds.put(R.id.backup_title, 26);
        sViewsWithIds.put(R.id.backup_desc, 27);
        sViewsWithIds.put(R.id.backup_desc_arrow, 28);
        sViewsWithIds.put(R.id.control_ico, 29);
        sViewsWithIds.put(R.id.control_title, 30);
        sViewsWithIds.put(R.id.control_desc, 31);
        sViewsWithIds.put(R.id.control_arrow, 32);
        sViewsWithIds.put(R.id.control_level, 33);
        sViewsWithIds.put(R.id.decoration_ico, 34);
        sViewsWithIds.put(R.id.decoration_title, 35);
        sViewsWithIds.put(R.id.decoration_desc, 36);
        sViewsWithIds.put(R.id.decoration_arrow, 37);
        sViewsWithIds.put(R.id.version_title, 38);
        sViewsWithIds.put(R.id.version_desc, 39);
        sViewsWithIds.put(R.id.setting_ad_banner_root, 40);
        sViewsWithIds.put(R.id.setting_ad_banner, 41);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * One listener per settings row. Each is created once in the constructor with the source id
     * matching its field number and is final, so it is never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the root's view tree and returns the 42-slot view array that the private
     * constructor unpacks.
     */
    public ActivitySettingMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivitySettingMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven row containers are slots 2, 5, 6, 7, 1, 3 and 4 in this argument order. Any
        // change to the parent constructor's parameter order must be mirrored in these casts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            );
        // Clears the binding tags that mapBindings read on the row containers. The container
        // fields are only set by the super call, which is why this must come after it.
        this.laySettingRenewalAlarmContainer.setTag(null);
        this.laySettingRenewalBackupContainer.setTag(null);
        this.laySettingRenewalControlContainer.setTag(null);
        this.laySettingRenewalDecorationContainer.setTag(null);
        this.laySettingRenewalGeneralContainer.setTag(null);
        this.laySettingRenewalLockContainer.setTag(null);
        this.laySettingRenewalLockSaveContainer.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view, so DataBindingUtil.getBinding on that view
        // can return this instance.
        setRootTag(root);
        // listeners
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        mCallback5 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 5);
        mCallback4 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 4);
        mCallback6 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 6);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback7 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 7);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        // Marks flag 0x2 dirty and schedules the first binding pass, in which the seven listeners
        // are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough because 0x2 alone drives the listener block in
                // executeBindings. Example: after this call mDirtyFlags is 2, and 2 & 0x2 is
                // nonzero, so the listeners are set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or invalidateAll call until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only id accepted; any other id returns false and changes nothing. A
        // null value under id 3 passes the cast and clears the activity, after which clicks do
        // nothing. A value of another type throws ClassCastException.
        if (3 == variableId) {
            setSettingMainActivity((SettingMainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingMainActivity(@Nullable SettingMainActivity SettingMainActivity) {
        // handleClick reads this field on every click, so a new activity, or null, takes effect on
        // the next tap. Flag 0x1 and the rebind only mark the binding as pending, since
        // executeBindings does not act on 0x1.
        this.mSettingMainActivity = SettingMainActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observed field exists and this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs on another thread
            // during the pass then leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Only a pass after invalidateAll reattaches listeners. Example:
            // setSettingMainActivity alone leaves dirtyFlags at 1, and 1 & 0x2 is 0, so this block
            // is skipped and the listeners from the first pass stay in place.
            if ((dirtyFlags & 0x2L) != 0) {

                this.laySettingRenewalAlarmContainer.setOnClickListener(mCallback2);
                this.laySettingRenewalBackupContainer.setOnClickListener(mCallback5);
                this.laySettingRenewalControlContainer.setOnClickListener(mCallback6);
                this.laySettingRenewalDecorationContainer.setOnClickListener(mCallback7);
                this.laySettingRenewalGeneralContainer.setOnClickListener(mCallback1);
                this.laySettingRenewalLockContainer.setOnClickListener(mCallback3);
                this.laySettingRenewalLockSaveContainer.setOnClickListener(mCallback4);
            }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mSettingMainActivity into a local once, so the null check and the call
        // use the same reference even if the setter runs in between. With a null activity the
        // click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // settingMainActivity
                SettingMainActivity settingMainActivity = mSettingMainActivity;
                // settingMainActivity != null
                boolean settingMainActivityJavaLangObjectNull = false;



                settingMainActivityJavaLangObjectNull = (settingMainActivity) != (null);
                if (settingMainActivityJavaLangObjectNull) {




                    // Source 1, attached to the General row.
                    settingMainActivity.openGeneral();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // settingMainActivity
                SettingMainActivity settingMainActivity = mSettingMainActivity;
                // settingMainActivity != null
                boolean settingMainActivityJavaLangObjectNull = false;



                settingMainActivityJavaLangObjectNull = (settingMainActivity) != (null);
                if (settingMainActivityJavaLangObjectNull) {




                    // Source 2, attached to the Alarm row.
                    settingMainActivity.openAlarm();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // settingMainActivity
                SettingMainActivity settingMainActivity = mSettingMainActivity;
                // settingMainActivity != null
                boolean settingMainActivityJavaLangObjectNull = false;



                settingMainActivityJavaLangObjectNull = (settingMainActivity) != (null);
                if (settingMainActivityJavaLangObjectNull) {




                    // Source 3, attached to the Lock row.
                    settingMainActivity.openLock();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // settingMainActivity
                SettingMainActivity settingMainActivity = mSettingMainActivity;
                // settingMainActivity != null
                boolean settingMainActivityJavaLangObjectNull = false;



                settingMainActivityJavaLangObjectNull = (settingMainActivity) != (null);
                if (settingMainActivityJavaLangObjectNull) {




                    // Source 4, attached to the LockSave row.
                    settingMainActivity.openSaveLock();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // settingMainActivity
                SettingMainActivity settingMainActivity = mSettingMainActivity;
                // settingMainActivity != null
                boolean settingMainActivityJavaLangObjectNull = false;



                settingMainActivityJavaLangObjectNull = (settingMainActivity) != (null);
                if (settingMainActivityJavaLangObjectNull) {




                    // Source 5, attached to the Backup row.
                    settingMainActivity.openBackup();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // settingMainActivity
                SettingMainActivity settingMainActivity = mSettingMainActivity;
                // settingMainActivity != null
                boolean settingMainActivityJavaLangObjectNull = false;



                settingMainActivityJavaLangObjectNull = (settingMainActivity) != (null);
                if (settingMainActivityJavaLangObjectNull) {




                    // Source 6, attached to the Control row.
                    settingMainActivity.openControl();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // settingMainActivity
                SettingMainActivity settingMainActivity = mSettingMainActivity;
                // settingMainActivity != null
                boolean settingMainActivityJavaLangObjectNull = false;



                settingMainActivityJavaLangObjectNull = (settingMainActivity) != (null);
                if (settingMainActivityJavaLangObjectNull) {




                    // Source 7, attached to the Decoration row.
                    settingMainActivity.openLockScreen();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingMainActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
