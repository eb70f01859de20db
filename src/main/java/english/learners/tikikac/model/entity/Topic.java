/*
 * Read-only topic built by TopicInterator and WordDetailInterator with name and content already
 * decoded. code is the key GetOneTopic looks up, and id is the key WordInterator.GetListWordTopic
 * joins on.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class Topic implements Serializable {
    int id;
    String code;
    String word;
    String name;
    String content;

    public Topic(int id, String code, String word, String name, String content) {
        this.id = id;
        this.code = code;
        this.word = word;
        this.name = name;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getWord() {
        return word;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
