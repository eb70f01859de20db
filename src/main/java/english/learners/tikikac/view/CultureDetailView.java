/*
 * Callbacks a culture detail screen receives for its entry and favourite state.
 */
package english.learners.tikikac.view;

import english.learners.tikikac.model.entity.Culture;

public interface CultureDetailView {

    void ResultDetail(Culture culture);

    void ResultCheckFavourite(Boolean result);
}
