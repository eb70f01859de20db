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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
