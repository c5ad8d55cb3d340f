// Stand-in for the unserved collapsingtoolbarlayout-subtitle library: a CollapsingToolbarLayout with a subtitle,
// only the members this app calls.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.appcompat.widget.Toolbar;

/** The subtitle shows on the layout's toolbar, under the title. */
public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private CharSequence subtitle;

    public SubtitleCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Toolbar) ((Toolbar) child).setSubtitle(subtitle);
        }
    }
}
