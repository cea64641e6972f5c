// Compile-only stand-in for com.google.zxing.pdf417.decoder.Codeword (zxing core 3.4.1), a
// package-private class nothing outside zxing can reach. Only the members HealthSync's kind 2
// (DetectionResultColumn) touches. No job runs through it.
package stubs.library.zxing.pdf417;

public final class Codeword {
    private final int value;
    private final int rowNumber;

    private Codeword(int value, int rowNumber) {
        this.value = value;
        this.rowNumber = rowNumber;
    }

    public int getValue() {
        return value;
    }

    public int getRowNumber() {
        return rowNumber;
    }
}
