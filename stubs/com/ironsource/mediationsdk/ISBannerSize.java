// Stand-in for IronSource: the banner sizes the app asks for.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    /**
     * Only BANNER here; IronSource also has LARGE, RECTANGLE and SMART.
     */
    public static final ISBannerSize BANNER = new ISBannerSize();
}
