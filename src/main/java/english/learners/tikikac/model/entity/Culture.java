/*
 * Holds one culture row. content is its only settable field, and
 * DatabaseHelper.UpdateContentCulture stores it with a status string.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class Culture implements Serializable {
    int id;
    String word;
    String type;
    String content;
    /**
     * This value is set at construction and has no getter.
     */
    int status;

    public Culture(int id, String word, String type, String content, int status) {
        this.id = id;
        this.word = word;
        this.type = type;
        this.content = content;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
