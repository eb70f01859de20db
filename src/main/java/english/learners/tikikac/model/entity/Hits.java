/*
 * Holds one hits row: an id plus the video and post values, which DatabaseHelper inserts and then
 * updates by that id.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class Hits implements Serializable {
    int id;
    int video;
    int post;

    /**
     * Leaves all three fields 0.
     */
    public Hits() {
    }

    public Hits(int id, int video, int post) {
        this.id = id;
        this.video = video;
        this.post = post;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public int getPost() {
        return post;
    }

    public void setPost(int post) {
        this.post = post;
    }
}
