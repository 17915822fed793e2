/*
 * Holds typed references to every view in the dialog_email_confirm layout, so callers reach them
 * without looking views up by id. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. Each bind overload wraps a view that was
 * already inflated from the layout. The overloads that take no binding component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor receives the root and each view once and
 * stores them in final fields, so the references stay fixed for the life of the binding; the
 * layout declares no binding variable here, so the class offers view access only.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.BetterTextView;
import kr.co.evrolia.howuse.view.CircleCheckBox;

/**
 * Abstract: instances come only from the static inflate and bind methods, which hand back the
 * concrete binding class the data binding library maps to this layout.
 */
public abstract class DialogEmailConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emailConfirmBody;

  @NonNull
  public final ConstraintLayout emailConfirmContents;

  @NonNull
  public final TextView emailConfirmContentsItem0Text;

  @NonNull
  public final TextView emailConfirmContentsItem0Title;

  @NonNull
  public final TextView emailConfirmContentsItem1Text;

  @NonNull
  public final TextView emailConfirmContentsItem1Title;

  @NonNull
  public final TextView emailConfirmContentsItem2Text;

  @NonNull
  public final TextView emailConfirmContentsItem2Title;

  @NonNull
  public final TextView emailConfirmContentsPrivacyTitle;

  /**
   * A Barrier draws nothing itself; it places itself at the outer edge of the views it references,
   * so views constrained to it move when those views grow or shrink.
   */
  @NonNull
  public final Barrier emailConfirmContentsTitleBarrier;

  @NonNull
  public final ConstraintLayout emailConfirmLayout;

  @NonNull
  public final BetterTextView emailConfirmNegative;

  @NonNull
  public final BetterTextView emailConfirmPositive;

  @NonNull
  public final CircleCheckBox emailConfirmPrivacyCheck;

  @NonNull
  public final TextView emailConfirmPrivacyText;

  @NonNull
  public final TextView emailConfirmPrivacyView;

  @NonNull
  public final ProgressBar emailConfirmProgress;

  @NonNull
  public final FrameLayout emailConfirmTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observable fields; each remaining argument is stored in the field of the same name, so the
   * order of arguments must match the order of the views.
   */
  protected DialogEmailConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout emailConfirmBody, ConstraintLayout emailConfirmContents,
      TextView emailConfirmContentsItem0Text, TextView emailConfirmContentsItem0Title,
      TextView emailConfirmContentsItem1Text, TextView emailConfirmContentsItem1Title,
      TextView emailConfirmContentsItem2Text, TextView emailConfirmContentsItem2Title,
      TextView emailConfirmContentsPrivacyTitle, Barrier emailConfirmContentsTitleBarrier,
      ConstraintLayout emailConfirmLayout, BetterTextView emailConfirmNegative,
      BetterTextView emailConfirmPositive, CircleCheckBox emailConfirmPrivacyCheck,
      TextView emailConfirmPrivacyText, TextView emailConfirmPrivacyView,
      ProgressBar emailConfirmProgress, FrameLayout emailConfirmTitle) {
    // Java requires the superclass call first; it records the root view and binding component
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailConfirmBody = emailConfirmBody;
    this.emailConfirmContents = emailConfirmContents;
    this.emailConfirmContentsItem0Text = emailConfirmContentsItem0Text;
    this.emailConfirmContentsItem0Title = emailConfirmContentsItem0Title;
    this.emailConfirmContentsItem1Text = emailConfirmContentsItem1Text;
    this.emailConfirmContentsItem1Title = emailConfirmContentsItem1Title;
    this.emailConfirmContentsItem2Text = emailConfirmContentsItem2Text;
    this.emailConfirmContentsItem2Title = emailConfirmContentsItem2Title;
    this.emailConfirmContentsPrivacyTitle = emailConfirmContentsPrivacyTitle;
    this.emailConfirmContentsTitleBarrier = emailConfirmContentsTitleBarrier;
    this.emailConfirmLayout = emailConfirmLayout;
    this.emailConfirmNegative = emailConfirmNegative;
    this.emailConfirmPositive = emailConfirmPositive;
    this.emailConfirmPrivacyCheck = emailConfirmPrivacyCheck;
    this.emailConfirmPrivacyText = emailConfirmPrivacyText;
    this.emailConfirmPrivacyView = emailConfirmPrivacyView;
    this.emailConfirmProgress = emailConfirmProgress;
    this.emailConfirmTitle = emailConfirmTitle;
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container; use the
   * three-argument overload when the result will go into a ViewGroup.
   */
  @NonNull
  public static DialogEmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes null as the root and false for attachToRoot, so the caller must attach the returned
    // root view itself.
    return ViewDataBinding.<DialogEmailConfirmBinding>inflateInternal(inflater, R.layout.dialog_email_confirm, null, false, bindingComponent);
  }

  /**
   * For example, inflate(inflater, container, false) lets container supply layout params while the
   * caller attaches the view later; passing true adds the root to container at once.
   */
  @NonNull
  public static DialogEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Both explicit-component overloads pass R.layout.dialog_email_confirm, so this class and that
    // layout file must stay in step when views are added or renamed.
    return ViewDataBinding.<DialogEmailConfirmBinding>inflateInternal(inflater, R.layout.dialog_email_confirm, root, attachToRoot, bindingComponent);
  }

  /**
   * Use for a view already inflated from dialog_email_confirm; the default component is whatever
   * DataBindingUtil.setDefaultComponent last set, and may be null.
   */
  public static DialogEmailConfirmBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEmailConfirmBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The static ViewDataBinding.bind returns the base type, so the cast narrows it; the layout id
    // tells the library which concrete binding to build.
    return (DialogEmailConfirmBinding)bind(bindingComponent, view, R.layout.dialog_email_confirm);
  }
}
