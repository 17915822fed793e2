/*
 * Binds a CodeInputFragment to its inflated layout. It assigns the animation image and the code
 * text view to the fragment's fields, and attaches click listeners that route the ten digit keys
 * to onCodeInput, the delete key to onDelete and the confirm key to onConfirm. Each key view is
 * kept in a field so that unbind can detach its listener and drop every reference. A binding can
 * be unbound only once.
 */
package kr.co.evrolia.howuse.code;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public class CodeInputFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private CodeInputFragment target;

  /**
   * These key fields hold the views whose listeners were set in the constructor, so unbind can
   * remove each listener without looking the view up again.
   */
  private View codeInput1View;

  private View codeInput2View;

  private View codeInput3View;

  private View codeInput4View;

  private View codeInput5View;

  private View codeInput6View;

  private View codeInput7View;

  private View codeInput8View;

  private View codeInput9View;

  private View codeInput0View;

  private View deleteView;

  private View confirmView;

  /**
   * Must run on the UI thread. Every key is looked up with findRequiredView, so a layout lacking
   * any of the twelve key ids throws during construction and no key is left without a listener.
   */
  @UiThread
  public CodeInputFragment_ViewBinding(final CodeInputFragment target, View source) {
    this.target = target;

    // Reused for each key lookup; only the per-key fields keep the reference.
    View view;
    // Both fields are required, as the fragment uses them without a null check: a layout missing
    // either id throws here.
    target.mAnim = Utils.findRequiredViewAsType(source, R.id.host_anim, "field 'mAnim'", ImageView.class);
    target.mTxtCodeInput = Utils.findRequiredViewAsType(source, R.id.code_input_field_txt, "field 'mTxtCodeInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_input_1_txt, "method 'onCodeInput'");
    codeInput1View = view;
    // The ButterKnife debouncing listener drops a click that follows the previous one too closely,
    // so a fast double tap does not reach onCodeInput twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten digit keys share this handler, and it receives the clicked view so the fragment
        // can tell which digit was pressed.
        target.onCodeInput(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_2_txt, "method 'onCodeInput'");
    codeInput2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCodeInput(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_3_txt, "method 'onCodeInput'");
    codeInput3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCodeInput(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_4_txt, "method 'onCodeInput'");
    codeInput4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCodeInput(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_5_txt, "method 'onCodeInput'");
    codeInput5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCodeInput(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_6_txt, "method 'onCodeInput'");
    codeInput6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCodeInput(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_7_txt, "method 'onCodeInput'");
    codeInput7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCodeInput(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_8_txt, "method 'onCodeInput'");
    codeInput8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCodeInput(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_9_txt, "method 'onCodeInput'");
    codeInput9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCodeInput(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_0_txt, "method 'onCodeInput'");
    codeInput0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCodeInput(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_del_txt, "method 'onDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelete(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_ok, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the other handlers, onConfirm takes no argument, so the clicked view is not
        // passed on.
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeInputFragment target = this.target;
    // The first call sets target to null, so a second call throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means the fragment no longer holds the views after unbinding.
    target.mAnim = null;
    target.mTxtCodeInput = null;

    // Each anonymous listener holds the fragment, so removing it breaks the reference from the
    // view back to the fragment.
    codeInput1View.setOnClickListener(null);
    codeInput1View = null;
    codeInput2View.setOnClickListener(null);
    codeInput2View = null;
    codeInput3View.setOnClickListener(null);
    codeInput3View = null;
    codeInput4View.setOnClickListener(null);
    codeInput4View = null;
    codeInput5View.setOnClickListener(null);
    codeInput5View = null;
    codeInput6View.setOnClickListener(null);
    codeInput6View = null;
    codeInput7View.setOnClickListener(null);
    codeInput7View = null;
    codeInput8View.setOnClickListener(null);
    codeInput8View = null;
    codeInput9View.setOnClickListener(null);
    codeInput9View = null;
    codeInput0View.setOnClickListener(null);
    codeInput0View = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
