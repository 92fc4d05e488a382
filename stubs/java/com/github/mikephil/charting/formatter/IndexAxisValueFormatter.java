/* Stand-in for MPAndroidChart (no registry serves it): only the members the app calls. The chart is a
 * renderer, so the stand-in draws nothing and keeps the data it is given. */
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter {
    /**
     * Drops the labels, unlike MPAndroidChart.
     */
    public IndexAxisValueFormatter(Collection<String> values) {
    }
}
