/*
 * Binds a help screen layout to a HelpActivity so that five container views open web content
 * through the activity. The constructor fills the parent's fields from a 12-slot array, creates
 * five ClickCallback objects with ids 1 to 5 and calls invalidateAll. executeBindings attaches
 * each callback to its container when the full-rebind bit is set. Every click goes through
 * handleClick, which reads mActivity at click time and calls openWebView with the tapped view.
 * mDirtyFlags, synchronized on this, carries the pending work between the setters and
 * executeBindings.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.generated.callback.ClickCallback;

/**
 * Implements ClickHandler so that one method serves all five container listeners.
 */
public class HelpActivityBinding extends HelpBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 11 are found by layout id and slot 0 is the root. Slots 1 to 5 are the five
        // clickable containers, so 12 slots are needed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_toolbar, 6);
        sViewsWithIds.put(R.id.help_toolbar_title, 7);
        sViewsWithIds.put(R.id.setting_general_menu, 8);
        sViewsWithIds.put(R.id.setting_general_password, 9);
        sViewsWithIds.put(R.id.help_ad_banner_root, 10);
        sViewsWithIds.put(R.id.help_ad_banner, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener linkListener4;
    @Nullable
    private final android.view.View.OnClickListener linkListener5;
    @Nullable
    private final android.view.View.OnClickListener linkListener2;
    @Nullable
    private final android.view.View.OnClickListener linkListener3;
    @Nullable
    private final android.view.View.OnClickListener linkListener1;

    public HelpActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HelpActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order. For example, slot 3
        // precedes slots 2 and 1, so the order does not match the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The five containers receive listeners in executeBindings; their lookup tags are cleared
        // here once resolved.
        this.contactContainer.setTag(null);
        this.helpFaqContainer.setTag(null);
        this.helpNoticeContainer.setTag(null);
        this.privateTermsContainer.setTag(null);
        this.serviceTermsContainer.setTag(null);
        this.mainLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mainLayout.setTag(null);
        setRootTag(root);
        // listeners
        linkListener4 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 4);
        linkListener5 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 5);
        linkListener2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        linkListener3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        // Ids 1 to 5 are the sourceId values that handleClick switches on. Each id is tied to one
        // container in executeBindings.
        linkListener1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a new activity and bit 0x2 a listener install. The initial -1L is replaced by
     * 0x2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 discards a pending 0x1, which executeBindings
                // ignores anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 sets the activity. Any other id returns false.
        if (3 == variableId) {
            setActivity((kr.co.evrolia.howuse.help.HelpActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.co.evrolia.howuse.help.HelpActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only 0x1 is set here, so no listener is reinstalled. Clicks use the new activity
            // because handleClick reads mActivity each time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this reports no change for any field.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each container gets its own id: notice 1, FAQ 2, contact 3, service terms 4 and private
        // terms 5. These are installed only when 0x2 was pending.
        if ((dirtyFlags & 0x2L) != 0) {
                this.contactContainer.setOnClickListener(linkListener3);
                this.helpFaqContainer.setOnClickListener(linkListener2);
                this.helpNoticeContainer.setOnClickListener(linkListener1);
                this.privateTermsContainer.setOnClickListener(linkListener5);
                this.serviceTermsContainer.setOnClickListener(linkListener4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Every case calls openWebView with the tapped view, so the activity must choose the
            // page from that view, not from the source id.
            case 1: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.help.HelpActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openWebView(callbackArg_0);
                }
                break;
            }
            // Source 2 is the callback on helpFaqContainer. It does nothing when no activity is
            // set.
            case 2: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.help.HelpActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openWebView(callbackArg_0);
                }
                break;
            }
            // Source 3 is the callback on contactContainer.
            case 3: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.help.HelpActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openWebView(callbackArg_0);
                }
                break;
            }
            // Source 4 is the callback on serviceTermsContainer.
            case 4: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.help.HelpActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openWebView(callbackArg_0);
                }
                break;
            }
            // Source 5 is the callback on privateTermsContainer.
            case 5: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.help.HelpActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openWebView(callbackArg_0);
                }
                break;
            }
        }
    }

}
