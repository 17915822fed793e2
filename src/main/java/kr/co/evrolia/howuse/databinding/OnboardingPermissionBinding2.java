/*
 * Binds the onboarding permission screen to an OnboardingPermissionFragment so that four
 * permission views and a next view call into the fragment. The constructor finds 37 views with
 * mapBindings and creates five ClickCallback listeners, each built with this binding and a source
 * ID from 1 to 5. executeBindings attaches them once, on the 0x2 pass that invalidateAll
 * schedules. At click time handleClick switches on the source ID and reads the current fragment,
 * so a newly set fragment takes effect on the next click without reattaching anything, and clicks
 * are ignored while no fragment is set.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.generated.callback.ClickCallback;
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingPermissionFragment;

public class OnboardingPermissionBinding2 extends OnboardingPermissionBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    @Nullable
    private final android.view.View.OnClickListener fifthClickListener;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The ID map fills slots 6 to 36 of the 37-slot array; slot 0 is the root layout and slots
        // 1 to 5, absent here, are filled from layout tags.
        viewIdMap.put(R.id.onboarding_permission_title, 6);
        viewIdMap.put(R.id.onboarding_permission_desc, 7);
        viewIdMap.put(R.id.onboarding_permission_require, 8);
        viewIdMap.put(R.id.onboarding_permission_require_content, 9);
        viewIdMap.put(R.id.onboarding_permission_usage_wrap, 10);
        viewIdMap.put(R.id.onboarding_permission_usage, 11);
        viewIdMap.put(R.id.onboarding_permission_usage_deny, 12);
        viewIdMap.put(R.id.onboarding_permission_usage_desc, 13);
        viewIdMap.put(R.id.onboarding_permission_draw_app_wrap, 14);
        viewIdMap.put(R.id.onboarding_permission_draw_app, 15);
        viewIdMap.put(R.id.onboarding_permission_draw_deny, 16);
        viewIdMap.put(R.id.onboarding_permission_draw_app_desc, 17);
        viewIdMap.put(R.id.onboarding_permission_phone_wrap, 18);
        viewIdMap.put(R.id.onboarding_permission_phone, 19);
        viewIdMap.put(R.id.onboarding_permission_phone_deny, 20);
        viewIdMap.put(R.id.onboarding_permission_phone_desc, 21);
        viewIdMap.put(R.id.onboarding_permission_post_wrap, 22);
        viewIdMap.put(R.id.onboarding_permission_post, 23);
        viewIdMap.put(R.id.onboarding_permission_post_deny, 24);
        viewIdMap.put(R.id.onboarding_permission_post_desc, 25);
        viewIdMap.put(R.id.onboarding_permission_divider, 26);
        viewIdMap.put(R.id.onboarding_permission_optional, 27);
        viewIdMap.put(R.id.onboarding_permission_optional_desc, 28);
        viewIdMap.put(R.id.onboarding_permission_email, 29);
        viewIdMap.put(R.id.onboarding_permission_email_desc, 30);
        viewIdMap.put(R.id.onboarding_permission_accessibility, 31);
        viewIdMap.put(R.id.onboarding_permission_accessibility_desc, 32);
        viewIdMap.put(R.id.onboarding_permission_device, 33);
        viewIdMap.put(R.id.onboarding_permission_device_desc, 34);
        viewIdMap.put(R.id.onboarding_permission_storage, 35);
        viewIdMap.put(R.id.onboarding_permission_storage_desc, 36);
    }

    public OnboardingPermissionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 37 slots, and the private constructor casts each one to the view
        // type the superclass constructor expects at that position, so a layout change that alters
        // a view type must be matched in that list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, includedLayouts, viewIdMap));
    }

    private OnboardingPermissionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (android.view.View) bindings[26]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[17]
                , (ConstraintLayout) bindings[14]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (ConstraintLayout) bindings[18]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (ConstraintLayout) bindings[22]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (ConstraintLayout) bindings[10]
        );
        // Slot 0 is kept here because the superclass receives no reference to the root layout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags on the five clickable views, which mapBindings needed only to
        // find them.
        this.onboardingPermissionDrawAccess.setTag(null);
        this.onboardingPermissionNext.setTag(null);
        this.onboardingPermissionPhoneAccess.setTag(null);
        this.onboardingPermissionPostAccess.setTag(null);
        this.onboardingPermissionUsageAccess.setTag(null);
        setRootTag(root);
        // Source IDs match the assignments in executeBindings: 1 usage, 2 draw, 3 phone, 4 post
        // and 5 next. The order of creation does not matter, but all five must exist before
        // invalidateAll schedules the pass that attaches them.
        this.firstClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        this.fifthClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 5);
        this.thirdClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        this.secondClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        this.fourthClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 4);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // call or invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with 0x2, the only bit that executeBindings acts on.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable ID 3, which is also the ID passed to notifyPropertyChanged in
        // setPermissionViewModel; other IDs return false.
        if (3 == variableId) {
            setPermissionViewModel((OnboardingPermissionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPermissionViewModel(@Nullable OnboardingPermissionFragment PermissionViewModel) {
        this.mPermissionViewModel = PermissionViewModel;
        synchronized(this) {
            // Bit 0x1 changes no views because the listeners read mPermissionViewModel on each
            // click; the rebind it requests only clears the flags.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // IDs 1 to 4 all forward the clicked view to onPermissionItemClick, which must tell the
        // items apart by that view; ID 5 calls completeStep without the view; any other ID does
        // nothing. Example: a click on the phone access view goes through thirdClickListener,
        // arrives here as sourceId 3 and calls onPermissionItemClick with that view.
        switch(sourceId) {
            case 1: {
                // The fragment is read into a local once, so the null check and the call use the
                // same reference even if a setter runs in between.
                OnboardingPermissionFragment permissionViewModel = mPermissionViewModel;

                if ((permissionViewModel) != (null)) {
                    permissionViewModel.onPermissionItemClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                boolean permissionViewModelJavaLangObjectNull = false;
                OnboardingPermissionFragment permissionViewModel = mPermissionViewModel;

                // A null fragment turns the click into a no-op instead of a NullPointerException.
                permissionViewModelJavaLangObjectNull = (permissionViewModel) != (null);
                if (permissionViewModelJavaLangObjectNull) {
                    permissionViewModel.completeStep();
                }
                break;
            }
            case 3: {
                OnboardingPermissionFragment permissionViewModel = mPermissionViewModel;

                if ((permissionViewModel) != (null)) {
                    permissionViewModel.onPermissionItemClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                OnboardingPermissionFragment permissionViewModel = mPermissionViewModel;

                if ((permissionViewModel) != (null)) {
                    permissionViewModel.onPermissionItemClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                OnboardingPermissionFragment permissionViewModel = mPermissionViewModel;

                if ((permissionViewModel) != (null)) {
                    permissionViewModel.onPermissionItemClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so that bits set while views are updated
            // wait for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 attaches the listeners. After construction the flags are 0x2, so the first
        // pass wires all five views; a later setter alone leaves 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.onboardingPermissionDrawAccess.setOnClickListener(secondClickListener);
            this.onboardingPermissionNext.setOnClickListener(fifthClickListener);
            this.onboardingPermissionPhoneAccess.setOnClickListener(thirdClickListener);
            this.onboardingPermissionPostAccess.setOnClickListener(fourthClickListener);
            this.onboardingPermissionUsageAccess.setOnClickListener(firstClickListener);
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): permissionViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
