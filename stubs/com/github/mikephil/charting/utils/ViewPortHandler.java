// Stand-in for MPAndroidChart's ViewPortHandler and value transformer (chart library not served by any registry): maps chart values onto the view's content area.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class ViewPortHandler {

    private final Matrix matrix = new Matrix();

    public void prepareMatrix(RectF content, float deltaX, float yMin, float yMax) {
        float scaleX = content.width() / (deltaX > 0 ? deltaX : 1f);
        float scaleY = content.height() / (yMax > yMin ? yMax - yMin : 1f);
        matrix.reset();
        matrix.postTranslate(0, -yMin);
        matrix.postScale(scaleX, -scaleY);
        matrix.postTranslate(content.left, content.bottom);
    }

    public void a(float[] pts) {
        matrix.mapPoints(pts);
    }

    public void a(Path path) {
        path.transform(matrix);
    }

    public float[] a(ArrayList<Entry> entries, float phaseY) {
        float[] pts = new float[entries.size() * 2];
        for (int j = 0; j < entries.size(); j++) {
            pts[j * 2] = entries.get(j).f();
            pts[j * 2 + 1] = entries.get(j).a() * phaseY;
        }
        a(pts);
        return pts;
    }

    public float f() {
        return 1f;
    }
}
