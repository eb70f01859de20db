/*
 * Holds one row of the ads table: an id and three int flags, which DatabaseHelper inserts and then
 * updates by that id.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class Ads implements Serializable {
    int id;
    /**
     * Only AddFirstAds and UpdateFirstAds write this flag, and UpdateDisableAds leaves it out.
     */
    int open_app;
    int open_video;
    int open_banner_footer;

    /**
     * Leaves every field 0 for the setters to fill.
     */
    public Ads() {
    }

    public Ads(int id, int open_app, int open_video, int open_banner_footer) {
        this.id = id;
        this.open_app = open_app;
        this.open_video = open_video;
        this.open_banner_footer = open_banner_footer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOpen_app() {
        return open_app;
    }

    public void setOpen_app(int open_app) {
        this.open_app = open_app;
    }

    public int getOpen_video() {
        return open_video;
    }

    public void setOpen_video(int open_video) {
        this.open_video = open_video;
    }

    public int getOpen_banner_footer() {
        return open_banner_footer;
    }

    public void setOpen_banner_footer(int open_banner_footer) {
        this.open_banner_footer = open_banner_footer;
    }
}
