// Stand-in for StartApp's banner view, which no registry serves: a plain labelled strip that logs when shown or hidden.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("StartApp banner");
        setBackgroundColor(0xFFFF9800);
    }

    /**
     * Visibility stays as it was, unlike StartApp's showBanner.
     */
    public void showBanner() {
        Log.i("StartApp", "banner shown");
    }

    public void hideBanner() {
        Log.i("StartApp", "banner hidden");
    }
}
