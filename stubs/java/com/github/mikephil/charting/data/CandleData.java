/* Stand-in for MPAndroidChart (no registry serves it): only the members the app calls. The chart is a
 * renderer, so the stand-in draws nothing and keeps the data it is given. */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class CandleData {
    private final List<CandleDataSet> dataSets;

    public CandleData(CandleDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    /**
     * Throws when the index is out of range; MPAndroidChart returns null.
     */
    public CandleDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
