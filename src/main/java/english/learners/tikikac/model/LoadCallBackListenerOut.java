/*
 * Result callback: success, or failure carrying a fallback value.
 */
package english.learners.tikikac.model;

public interface LoadCallBackListenerOut<T> {
    void onSuccess(T object);

    void onErrorNoNetwork(T object);
}
