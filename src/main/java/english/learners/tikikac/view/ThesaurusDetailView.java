/*
 * Callbacks through which thesaurus word details and a favourite-check result reach a screen.
 */
package english.learners.tikikac.view;

import english.learners.tikikac.model.entity.ThesaurusWord;

import java.util.ArrayList;

public interface ThesaurusDetailView {

    void ResultThesaurusWordDetail(ArrayList<ThesaurusWord> list);

    void ResultCheckFavourite(boolean result);
}
