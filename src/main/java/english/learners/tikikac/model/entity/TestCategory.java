/*
 * Holds a test category's id, name, code and parent_id, and only id and name have getters.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class TestCategory implements Serializable {
    int id;
    String name;
    String code;
    int parent_id;

    public TestCategory(int id, String name, String code, int parent_id) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.parent_id = parent_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
