/*
 * Stores one boolean locked flag per integer id in an app-private SharedPreferences file.
 */
package com.tellator.school_tips.appTools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedData {
    private final SharedPreferences SP;
    private static final String filename = "new apppp guide shared data fileeee";

    public SharedData(Context context) {
        SP = context.getApplicationContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public void setLocked(int id, boolean isLocked) {
        SharedPreferences.Editor mEditor = SP.edit();
        // The key is the id's decimal text, so id 7 is stored under "7".
        mEditor.putBoolean(id + "", isLocked);
        mEditor.apply();
    }

    public boolean getLocked(int id) {
        // Ids never written read as locked (true).
        return SP.getBoolean(id + "", true);
    }
}
