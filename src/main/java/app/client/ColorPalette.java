/*
 * Packed Compose color values shared with the theme, plus a gradient brush whose last stop is
 * surfaceColor. All of them are built once when the class loads.
 */
package app.client;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;

import app.render.Brushes;

public abstract class ColorPalette {

  public static final long surfaceColor = ColorKt.Color(4283389408L);
  public static final long onSurfaceColor = ColorKt.Color(4293125884L);
  public static final long primaryColor = ColorKt.Color(4281649019L);
  public static final long secondaryColor = ColorKt.Color(4294093115L);
  public static final long errorColor = ColorKt.Color(4293216333L);

  public static final Brush gradientBrush = Brushes.verticalGradient(
          new long[]{
                  ColorKt.Color(4281255072L),
                  surfaceColor
          }
  );
}
