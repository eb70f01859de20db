/*
 * Stores an id, word, type and pronunciation with no accessors, so only classes in this package
 * can read them.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class Alphabet implements Serializable {
    int id;
    String word;
    String type;
    String pronunciation;

    public Alphabet(int id, String word, String type, String pronunciation) {
        this.id = id;
        this.word = word;
        this.type = type;
        this.pronunciation = pronunciation;
    }
}
