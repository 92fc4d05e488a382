/* Stand-in for MPAndroidChart (no registry serves it): only the members the app calls. The chart is a
 * renderer, so the stand-in draws nothing and keeps the data it is given. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    /**
     * Fixed here; MPAndroidChart returns the setDrawTopYLabelEntry setting, which is true by
     * default.
     */
    public boolean isDrawTopYLabelEntryEnabled() {
        return true;
    }

    public void setStartAtZero(boolean startAtZero) {
    }
}
