/*
 * Builds a ripple clipped to a white oval inset by padding pixels on each side, colored from a
 * theme attribute.
 */
package ripple;

import compat.ColorResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import theme.LazyFactory;

public abstract class RippleFactory {

    public static Drawable createRipple(Context context, int padding) {
        return buildRipple(context, padding);
    }


    private static Drawable buildRipple(Context context, int padding) {
        final GradientDrawable mask = new GradientDrawable();
        mask.setColor(Color.WHITE);
        mask.setShape(GradientDrawable.OVAL);
        // The inset oval is passed as the mask, not the content, so it only bounds the ripple and
        // is never drawn.
        final InsetDrawable drawable = new InsetDrawable(mask, padding, padding, padding, padding);
        ColorStateList disabled = ColorStateList.valueOf(0);
        ColorStateList color = null;
        final TypedValue outValue = LazyFactory.resolveAttr(context, 2130968884);
        if (outValue != null) {
            // A resource id means a color or color state list resource; otherwise the attribute
            // holds a raw color in data.
            if (outValue.resourceId != 0) {
                color = ColorResources.getColorStateList(context, outValue.resourceId);
            } else {
                color = ColorStateList.valueOf(outValue.data);
            }
        }
        // If the attribute is unset or the lookup returns null, the ripple uses color 0, which is
        // fully transparent.
        if (color == null) color = disabled;
        return new RippleDrawable(color, null, drawable);
    }
}
