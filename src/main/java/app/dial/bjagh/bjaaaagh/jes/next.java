/*
 * Holds one item read from JSON: its five private String fields have getters but no setters, so
 * they are filled by reflection, as Gson does, and a field missing from the JSON stays null.
 */
package app.dial.bjagh.bjaaaagh.jes;

import java.io.Serializable;

/**
 * One item of the list at main.getNext(): two images, a title, a description and the ad mode code.
 */
public class next implements Serializable {
    private String img1;

    public String getImg1() {
        return img1;
    }

    private String img2;

    public String getImg2() {
        return img2;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    private String which;

    public String getWhich() {
        return which;
    }
}
