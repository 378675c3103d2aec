// Stand-in for the chart library (no registry serves it); not its real code. One value of a data
// set with the index of its x label.
package com.github.mikephil.charting.data;

public class Entry {

    private float value;
    private int xIndex;

    public Entry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float getValue() {
        return value;
    }

    public int getXIndex() {
        return xIndex;
    }
}
