// Stand-in for the chart library (no registry serves it); not its real code. Only a type the
// value formatter is handed; it holds nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
