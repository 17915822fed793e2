// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the data sets one
// chart shows, with their joint bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected final List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) n += set.getEntryCount();
        return n;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) set.setDrawValues(enabled);
    }

    private float bound(int which) {
        boolean max = which % 2 == 1;
        float r = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        boolean any = false;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) continue;
            any = true;
            float v = which == 0 ? set.getXMin() : which == 1 ? set.getXMax() : which == 2 ? set.getYMin() : set.getYMax();
            r = max ? Math.max(r, v) : Math.min(r, v);
        }
        return any ? r : 0f;
    }

    public float getXMin() {
        return bound(0);
    }

    public float getXMax() {
        return bound(1);
    }

    public float getYMin() {
        return bound(2);
    }

    public float getYMax() {
        return bound(3);
    }
}
