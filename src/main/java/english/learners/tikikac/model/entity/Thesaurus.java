/*
 * Holds one thesaurus row as ThesaurusInterator builds it, with type already decoded, and status
 * has no getter.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class Thesaurus implements Serializable {
    int id;
    String word;
    String type;
    int status;

    public Thesaurus(int id, String word, String type, int status) {
        this.id = id;
        this.word = word;
        this.type = type;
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
}
