/*
 * Holds the Gson-mapped reply of the /request call. Gson fills the fields by their exact names,
 * and result_code stays null when the reply omits it.
 */
package com.fenraren.hnlsev.fgbvg.nkgt;

public class RestResult {
    String impression_url;

    Integer result_code;

    public String getImpression_url() {
        return this.impression_url;
    }

    public Integer getResult_code() {
        return this.result_code;
    }

    public void setImpression_url(String impression_url) {
        this.impression_url = impression_url;
    }

    public void setResult_code(Integer result_code) {
        this.result_code = result_code;
    }
}
