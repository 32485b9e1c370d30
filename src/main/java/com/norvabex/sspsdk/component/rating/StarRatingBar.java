package com.norvabex.sspsdk.component.rating;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.RatingBar;

/** A small star rating bar. */
public class StarRatingBar extends RatingBar {
    public StarRatingBar(Context context) {
        super(context, null, android.R.attr.ratingBarStyleSmall);
    }

    public void setStarSpacing(int px) {
        setPadding(px / 2, 0, px / 2, 0);
    }

    /** Tint of the filled stars (activated) and of the others. */
    public static ColorStateList createTintList(int starColor, int backgroundColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_activated}, {}},
                new int[]{starColor, backgroundColor});
    }
}
