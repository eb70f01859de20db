/*
 * Serializable dictionary entry holding an id, the headword, its type, pronunciation, meaning and
 * two content bodies, each with a status value; content and content_oxford are the only fields
 * that can change after construction.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class Word implements Serializable {
    /**
     * Fields are package-private, so code in this package can read pronunciation and both status
     * values directly even though they have no getters.
     */
    int id;
    String word;
    String type;
    String pronunciation;
    String mean;
    String content;
    int status;
    String content_oxford;
    int status_oxford;

    public Word() {
    }

    public Word(int id, String word, String type, String pronunciation, String mean, String content, int status, String content_oxford, int status_oxford) {
        this.id = id;
        this.word = word;
        this.type = type;
        this.pronunciation = pronunciation;
        this.mean = mean;
        this.content = content;
        this.status = status;
        this.content_oxford = content_oxford;
        this.status_oxford = status_oxford;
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

    public String getMean() {
        return mean;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_oxford() {
        return content_oxford;
    }

    public void setContent_oxford(String content_oxford) {
        this.content_oxford = content_oxford;
    }
}
