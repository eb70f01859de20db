/*
 * Callback base whose methods do nothing until a subclass overrides them.
 */
package english.learners.tikikac.utils;

public abstract class RemindDelegate {
    public void runTask(int days){};

    public void runTask(){};

    public void stopTask(){};
}
