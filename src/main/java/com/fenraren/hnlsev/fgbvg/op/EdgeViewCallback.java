package com.fenraren.hnlsev.fgbvg.op;

public interface EdgeViewCallback {

    /** callback with fail event */
    public void onFail();

    /** callback with success event */
    public void onSuccess();
}
