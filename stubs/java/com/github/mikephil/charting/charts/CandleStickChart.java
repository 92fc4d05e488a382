/* Stand-in for MPAndroidChart (no registry serves it): only the members the app calls. The chart is a
 * renderer, so the stand-in draws nothing and keeps the data it is given. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;

public class CandleStickChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Description description = new Description();
    private CandleData data;

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(CandleData data) {
        this.data = data;
    }

    public CandleData getData() {
        return data;
    }

    /**
     * Ignored here; MPAndroidChart applies pinch zoom and the scale minima to the chart's
     * viewport.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleMinima(float scaleX, float scaleY) {
    }
}
