/*
 * View side of the main screen: word search results and the server's version name.
 */
package english.learners.tikikac.view;

import english.learners.tikikac.model.entity.Word;

import java.util.ArrayList;

public interface MainView {

    void ResultSearchWord(ArrayList<Word> list);

    void CheckVersion(String version);
}
