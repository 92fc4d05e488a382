/* Stand-in for MPAndroidChart (no registry serves it): only the members the app calls. The chart is a
 * renderer, so the stand-in draws nothing and keeps the data it is given. */
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class CandleDataSet {
    private final List<CandleEntry> entries;

    /**
     * The label is dropped; MPAndroidChart keeps it for getLabel.
     */
    public CandleDataSet(List<CandleEntry> entries, String label) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public CandleEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setShadowColor(int color) {
    }

    public void setShadowWidth(float width) {
    }

    public void setShadowColorSameAsCandle(boolean same) {
    }

    public void setDecreasingColor(int color) {
    }

    public void setIncreasingColor(int color) {
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
    }

    public void setNeutralColor(int color) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setValueTextColor(int color) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
