package kr.co.evrolia.howuse.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.decorate.MemoWriteActivity;

/**
 * Abstract binding for activity_decorate_memo_write (MemoWriteBinding binds it). Fields carry the
 * names MemoWriteBinding and MemoWriteActivity use.
 */
public abstract class DecorateMemoWriteBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout mLockScreenBackground;

  @NonNull
  public final ImageView mMemoWriteApply;

  @NonNull
  public final ImageView memoWriteBack;

  @NonNull
  public final EditText mMemoWriteContent;

  @Bindable
  protected MemoWriteActivity mActivity;

  protected DecorateMemoWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout lockScreenBackground, ImageView memoWriteApply, ImageView memoWriteBack,
      EditText memoWriteContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLockScreenBackground = lockScreenBackground;
    this.mMemoWriteApply = memoWriteApply;
    this.memoWriteBack = memoWriteBack;
    this.mMemoWriteContent = memoWriteContent;
  }

  public abstract void setActivity(@Nullable MemoWriteActivity activity);

  @Nullable
  public MemoWriteActivity getActivity() {
    return mActivity;
  }
}
