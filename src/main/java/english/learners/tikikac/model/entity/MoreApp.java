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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPackages() {
        return packages;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }
}
