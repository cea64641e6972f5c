// Compile-only stand-in for com.google.zxing.pdf417.decoder.BoundingBox (zxing core 3.4.1), a
// package-private class nothing outside zxing can reach. Only the members HealthSync's kind 2
// (DetectionResultColumn) touches. No job runs through it.
package stubs.library.zxing.pdf417;

public final class BoundingBox {
    private final int minY;
    private final int maxY;

    public BoundingBox(BoundingBox boundingBox) {
        this.minY = boundingBox.minY;
        this.maxY = boundingBox.maxY;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }
}
