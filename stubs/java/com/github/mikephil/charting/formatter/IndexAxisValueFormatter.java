/* Stand-in for MPAndroidChart (no registry serves it): only the members the app calls. The chart is a
 * renderer, so the stand-in draws nothing and keeps the data it is given. */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }
}
