/*
 * Holds an id, name, package string, type and description, but only name, packages and description
 * can be read back.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class MoreApp implements Serializable {
    int id;
    String name;
    String packages;
    String type;
    String description;

    public MoreApp(int id, String name, String packages, String type, String description) {
        this.id = id;
        this.name = name;
        this.packages = packages;
        this.type = type;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getPackages() {
        return packages;
    }

    public String getDescription() {
        return description;
    }
}
