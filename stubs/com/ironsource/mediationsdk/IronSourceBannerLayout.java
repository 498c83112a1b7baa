// Stand-in for IronSource: a banner, which loads as an empty view.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }
}
