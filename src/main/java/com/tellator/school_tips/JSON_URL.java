package com.tellator.school_tips;

import com.tellator.school_tips.appTools.ServerData;

public class JSON_URL {
    public static final String ironSource = "ironsource";
    public static final String applovin = "applovin";
    public static final String unity = "unity";
    /**
     * The config's address. Not final: whoever starts the app may point it at another server.
     */
    public static String JSON_URL = "https://config.example/data/applovin.json";
    /**
     * Must be assigned before any appAdapter method runs, since the adapter reads it without a
     * null check.
     */
    public static ServerData serverData;
}
