// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// the x labels and data sets of a chart, with the value range over all of them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected List<String> mXVals = new ArrayList<>();
    protected List<T> mDataSets = new ArrayList<>();
    protected float mXValAverageLength;
    protected float mYMin;
    protected float mYMax;

    public void addXValue(String xVal) {
        mXValAverageLength = (mXValAverageLength + xVal.length()) / 2f;
        mXVals.add(xVal);
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void addDataSet(T d) {
        mDataSets.add(d);
        calcMinMax();
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    /**
     * Keeps one y range for all sets, where MPAndroidChart's ChartData also keeps separate ranges
     * for the left and right axis.
     */
    protected void calcMinMax() {
        boolean first = true;
        mYMin = 0f;
        mYMax = 0f;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            if (first || set.getYMin() < mYMin) {
                mYMin = set.getYMin();
            }
            if (first || set.getYMax() > mYMax) {
                mYMax = set.getYMax();
            }
            first = false;
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
