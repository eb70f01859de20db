/*
 * Callback through which the presenter hands the collocations tab its search results.
 */
package english.learners.tikikac.view;

import english.learners.tikikac.model.entity.Collocations;

import java.util.ArrayList;

public interface FragmentCollocationsView {

    void ResultSearchWord(ArrayList<Collocations> list);
}
