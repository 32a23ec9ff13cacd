/*
 * Every constructor of this TextView loads an OTF font from the app's assets and applies it. The
 * text therefore uses that font whether the view is built in code or inflated from a layout.
 */
package com.zallalix.whatappclonapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class COM_BLFOUR_FontTextView extends TextView {

    public COM_BLFOUR_FontTextView(Context context) {
        super(context);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "MONTSERRATALTERNATES-MEDIUM_0.OTF");
        setTypeface(typeface);
    }

    public COM_BLFOUR_FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "MONTSERRATALTERNATES-MEDIUM_0.OTF");
        setTypeface(typeface);
    }

    public COM_BLFOUR_FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // setTypeface runs after super, so the asset font replaces any typeface set by the style
        // or the XML attributes.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "MONTSERRATALTERNATES-MEDIUM_0.OTF");
        setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing is exactly TextView's; the font was already applied during construction.
        super.onDraw(canvas);
    }


}
