/*
 * Callback a presenter uses to hand thesaurus search results to a view.
 */
package english.learners.tikikac.view;

import english.learners.tikikac.model.entity.Thesaurus;

import java.util.ArrayList;

public interface FragmentThesaurusView {

    void ResultSearchWord(ArrayList<Thesaurus> list);
}
