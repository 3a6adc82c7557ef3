/*
 * Adds nothing to the library view it extends; its one constructor is the two-argument form that
 * layout inflation calls with the XML attributes.
 */
package com.telmeria.liveline;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round image view, as de.hdodenhof's CircleImageView draws it.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
