/*
 * Stand-in for solovyev's linear-layout-manager (org.solovyev.android.views.llm; only an apklib is
 * served), written for this project from its callers. That library made a LinearLayoutManager that
 * measures its items under wrap_content; the support RecyclerView's own LinearLayoutManager does this
 * (auto-measure), so this one hands on to it.
 */
package org.solovyev.android.views.llm;

import android.content.Context;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }
}
