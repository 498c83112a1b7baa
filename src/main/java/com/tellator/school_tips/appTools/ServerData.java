/*
 * Plain holder of remotely supplied settings with public mutable fields and no logic. The ad
 * classes here read same-named fields through JSON_URL.serverData to choose an ad network, select
 * the Max load path and get IronSource keys and placement names.
 */
package com.tellator.school_tips.appTools;

import com.tellator.school_tips.row.Item;

import java.util.ArrayList;

public class ServerData {
    public String update_title;
    public String update_message;
    public String update_URL;
    public Boolean is_app_suspended;

    public Integer clicks_to_show_inter;
    public Integer native_rate;
    public ArrayList<Item> guides;

    public Boolean show_rating_exit_dialog;
    /**
     * Unboxed directly in if conditions by AdsFull and AdsRewarded, so a null value throws
     * NullPointerException there.
     */
    public Boolean max;

    /**
     * Network names switched on by the ad classes; only "ironsource", "unity" and "applovin" match
     * a case.
     */
    public String Rewarded;
    public String Interstitial;
    public String Native;
    public String Banner;

    public String unity_app_id;
    public String unity_banner_id;
    public String unity_interstitial_id;
    public String unity_rewarded_id;
    public Boolean is_unity_test_mode;

    public String applovin_banner_id;
    public String applovin_interstitial_id;
    public String applovin_rewarded_id;
    public String applovin_native_id;

    public String ironsource_app_key;
    public String ironsource_banner_id;
    public String ironsource_interstitial_id;
    public String ironsource_rewarded_id;
}
