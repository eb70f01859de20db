/*
 * Holds a word linked to a thesaurus entry by thesaurus_id, with its type and content, as passed
 * to DatabaseHelper.addThesaurusWord.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class ThesaurusWord implements Serializable {
    /**
     * addThesaurusWord does not write this field, and setId is its only setter.
     */
    int id;
    int thesaurus_id;
    String word;
    String type;
    String content;

    public ThesaurusWord(int id, int thesaurus_id, String word, String type, String content) {
        this.id = id;
        this.thesaurus_id = thesaurus_id;
        this.word = word;
        this.type = type;
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getThesaurus_id() {
        return thesaurus_id;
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
}
