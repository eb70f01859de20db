/*
 * Holds a test unit with its TestCategory object, title, code, content, type, a text score and a
 * check flag. Only title and content have getters.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class TestUnit implements Serializable {
    int id;
    TestCategory category;
    String title;
    String code;
    String content;
    String type;
    String score;
    boolean check;

    public TestUnit(int id, TestCategory category, String title, String code, String content, String type, String score, boolean check) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.code = code;
        this.content = content;
        this.type = type;
        this.score = score;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
