/*
 * Holds one row of the record table, as WordInterator.GetListRecord reads it.
 */
package english.learners.tikikac.model.entity;

import java.io.Serializable;

public class Record implements Serializable {
    int id;
    String name;
    /**
     * WordDetailInterator.DeleteGhiAmById joins this file name under the record folder.
     */
    String file;
    int status;

    public Record(int id, String name, String file, int status) {
        this.id = id;
        this.name = name;
        this.file = file;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }
}
