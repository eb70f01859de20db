/*
 * View side of the Oxford tab: the loaded word and its favourite state.
 */
package english.learners.tikikac.view;

import english.learners.tikikac.model.entity.Word;

public interface FragmentDetailOxfordView {

    void ResultDetail(Word word);

    void ResultCheckFavourite(Boolean result);
}
