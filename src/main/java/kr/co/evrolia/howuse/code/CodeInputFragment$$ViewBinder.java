/*
 * Connects CodeInputFragment's layout to its fields and click handlers. bind looks up each
 * required view by id, assigns the progress image to mAnim and the code display to mTxtCodeInput,
 * then attaches click listeners. The ten digit keys all go to onCodeInput with the clicked view,
 * so the fragment reads the digit from that view's text. The delete key goes to onDelete, and the
 * OK button goes to onConfirm with no argument. unbind clears only the two fields; the click
 * listeners stay on their views. The fragment calls bind through ButterKnife.bind in
 * onViewCreated.
 */
package kr.co.evrolia.howuse.code;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

/**
 * <p>
 * 코드 인증 다이얼로그의 뷰 바인더
 * </p>
 */
public class CodeInputFragment$$ViewBinder<T extends CodeInputFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the inflated layout, and the quoted
        // description names the field in that error; castView then checks the view's type before
        // the assignment.
        target.mAnim = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.host_anim, "field \'mAnim\'"), R.id.host_anim, "field \'mAnim\'");
        target.mTxtCodeInput = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.code_input_field_txt, "field \'mTxtCodeInput\'"), R.id.code_input_field_txt, "field \'mTxtCodeInput\'");

        // One local is reused for every button, because each listener captures target rather than
        // the view.
        View view;
        view = finder.findRequiredView(source, R.id.code_input_1_txt, "method \'onCodeInput\'");
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still pending, so a fast double tap adds one digit, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The view passed on is the clicked key itself; onCodeInput appends that key's
                // text, so the digit each key adds depends only on the text in the layout.
                target.onCodeInput(view);
            }
        });

        view = finder.findRequiredView(source, R.id.code_input_2_txt, "method \'onCodeInput\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCodeInput(view);
            }
        });
        view = finder.findRequiredView(source, R.id.code_input_3_txt, "method \'onCodeInput\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCodeInput(view);
            }
        });
        view = finder.findRequiredView(source, R.id.code_input_4_txt, "method \'onCodeInput\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCodeInput(view);
            }
        });
        view = finder.findRequiredView(source, R.id.code_input_5_txt, "method \'onCodeInput\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCodeInput(view);
            }
        });
        view = finder.findRequiredView(source, R.id.code_input_6_txt, "method \'onCodeInput\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCodeInput(view);
            }
        });
        view = finder.findRequiredView(source, R.id.code_input_7_txt, "method \'onCodeInput\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCodeInput(view);
            }
        });
        view = finder.findRequiredView(source, R.id.code_input_8_txt, "method \'onCodeInput\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCodeInput(view);
            }
        });
        view = finder.findRequiredView(source, R.id.code_input_9_txt, "method \'onCodeInput\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCodeInput(view);
            }
        });
        view = finder.findRequiredView(source, R.id.code_input_0_txt, "method \'onCodeInput\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCodeInput(view);
            }
        });
        // The delete key is wired like the digits but goes to onDelete, which removes the last
        // character.
        view = finder.findRequiredView(source, R.id.code_input_del_txt, "method \'onDelete\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDelete(view);
            }
        });
        // onConfirm takes no view argument, so the clicked view is dropped here.
        view = finder.findRequiredView(source, R.id.code_input_ok, "method \'onConfirm\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirm();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the destroyed views be released.
        target.mAnim = null;
        target.mTxtCodeInput = null;
    }
}
