package app.client;

/**
 * Shared ARGB colors for both themes.
 */
public abstract class ColorPalette {

  public static final long surfaceColor = Y.A_2.d(4283389408L);
  public static final long onSurfaceColor = Y.A_2.d(4293125884L);
  public static final long primaryColor = Y.A_2.d(4281649019L);
  public static final long secondaryColor = Y.A_2.d(4294093115L);
  public static final long errorColor = Y.A_2.d(4293216333L);

  /**
   * Brush built from a fixed color and the surface color, in that order.
   */
  public static final Y.v_2 gradientBrush = new Y.v_2(
          K3.d_2.F(new Y.n_2[]{
                  new Y.n_2(Y.A_2.d(4281255072L)),
                  new Y.n_2(surfaceColor)
          })
  );
}
