/*
 * Static wrapper that sets an Outline's shape from a Path, which must be convex.
 */
package app.media;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineHelper {
  public static void setConvexPath(Outline outline, Path path) {
    outline.setConvexPath(path);
  }
}
