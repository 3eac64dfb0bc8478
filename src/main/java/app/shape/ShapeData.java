package app.shape;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import curve.CubicCurveData;

public final class ShapeData {
    public final ArrayList curves;
    public boolean closed;
    public PointF position;

    public final void setPosition(float x, float y) {
        if (this.position == null) {
            this.position = new PointF();
        }

        this.position.set(x, y);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ShapeData{");
        stringBuilder.append("numCurves=");
        stringBuilder.append(this.curves.size());
        stringBuilder.append("closed=");
        stringBuilder.append(this.closed);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public ShapeData() {
        this.curves = new ArrayList();
    }

    public ShapeData(PointF position, boolean closed, List<CubicCurveData> curves) {
        this.position = position;
        this.closed = closed;
        this.curves = new ArrayList(curves);
    }
}
