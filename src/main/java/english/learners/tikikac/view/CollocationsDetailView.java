/*
 * Callbacks a collocation detail screen receives for its loaded entry and favourite state.
 */
package english.learners.tikikac.view;

import english.learners.tikikac.model.entity.Collocations;

public interface CollocationsDetailView {

    void ResultDetail(Collocations collocations);

    void ResultCheckFavourite(Boolean result);
}
