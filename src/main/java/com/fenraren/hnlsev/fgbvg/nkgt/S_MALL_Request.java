/*
 * Body of the join call; Gson writes the constructor argument under the JSON key mid.
 */
package com.fenraren.hnlsev.fgbvg.nkgt;

import com.google.gson.annotations.SerializedName;

public class S_MALL_Request {
    @SerializedName("mid")
    private String adid;

    public S_MALL_Request(String str) {
        this.adid = str;
    }
}
