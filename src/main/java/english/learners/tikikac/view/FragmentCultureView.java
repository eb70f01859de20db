/*
 * Callback a presenter uses to hand culture search results to a view.
 */
package english.learners.tikikac.view;

import english.learners.tikikac.model.entity.Culture;

import java.util.ArrayList;

public interface FragmentCultureView {

    void ResultSearchWord(ArrayList<Culture> list);
}
