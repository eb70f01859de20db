/*
 * Holds one collocations row, and only id and context can change after construction.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class Collocations implements Serializable {
    int id;
    String word;
    String code;
    String type;
    String bre;
    String ame;
    /**
     * DatabaseHelper.UpdateContentCollocations saves this value into the row's context column,
     * with a status string.
     */
    String context;
    int status;

    /**
     * Leaves every field null or 0.
     */
    public Collocations() {
    }

    public Collocations(int id, String word, String code, String type, String bre, String ame, String context, int status) {
        this.id = id;
        this.word = word;
        this.code = code;
        this.type = type;
        this.bre = bre;
        this.ame = ame;
        this.context = context;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public String getType() {
        return type;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
