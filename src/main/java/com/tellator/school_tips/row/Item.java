/*
 * Holds one row of the guide list: a guide's id, title, image, two texts and locked flag, or an ad
 * row marked by isNative. Every field except locked is fixed once the object is built.
 */
package com.tellator.school_tips.row;

/**
 * One guide of the config's "guides" list, as Gson fills it. LoadSplash adds ad rows
 * (id -1, isNative true) between the guides.
 */
public class Item {
    private final int id;
    private final String title;
    private final String image;
    private final String text;
    private final String text_two;
    /**
     * Not final because a watched rewarded ad unlocks the guide in memory; the saved state is kept
     * separately by guide id.
     */
    private boolean locked;
    private final boolean isNative;

    public Item(int id, String title, String image, String text, String text_two, boolean locked, boolean isNative) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.text = text;
        this.text_two = text_two;
        this.locked = locked;
        this.isNative = isNative;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getText_two() {
        return text_two;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isNative() {
        return isNative;
    }
}
