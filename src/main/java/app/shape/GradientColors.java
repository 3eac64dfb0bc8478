package app.shape;

public final class GradientColors {
    
    public final int[] colors;
    public final float[] values;

    public GradientColors(float[] positions, int[] colors) {
        this.values = positions;
        this.colors = colors;
    }
}
