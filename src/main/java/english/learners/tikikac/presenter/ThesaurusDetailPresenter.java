/*
 * Connects a thesaurus detail screen to ThesaurusDetailInterator. ThesaurusWordDetail expands one
 * Thesaurus entry into a list of ThesaurusWord, delivered to the caller's listener. Favourite
 * checks and changes are forwarded the same way. The Result methods hand values on to
 * ThesaurusDetailView, so the view only updates when a listener calls them.
 */
package english.learners.tikikac.presenter;

import android.content.Context;

import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.ThesaurusDetailInterator;
import english.learners.tikikac.model.entity.Thesaurus;
import english.learners.tikikac.model.entity.ThesaurusWord;
import english.learners.tikikac.view.ThesaurusDetailView;

import java.util.ArrayList;

public class ThesaurusDetailPresenter {
    private ThesaurusDetailView thesaurusDetailView;
    private ThesaurusDetailInterator thesaurusDetailInterator;
    private Context context;

    public ThesaurusDetailPresenter(ThesaurusDetailView thesaurusDetailView, Context context) {
        this.thesaurusDetailView = thesaurusDetailView;
        this.context = context;
        this.thesaurusDetailInterator = new ThesaurusDetailInterator(context);
        }


    public void ThesaurusWordDetail(Thesaurus thesaurus,LoadCallBackListenerOut<ArrayList<ThesaurusWord>>listener){
        thesaurusDetailInterator.ThesaurusWordDetail(thesaurus,listener);
    }
    public void ResultThesaurusWordDetail(ArrayList<ThesaurusWord> thesaurusWords){
        thesaurusDetailView.ResultThesaurusWordDetail(thesaurusWords);
    }
    public void CheckFavourite(int word_id, LoadCallBackListenerOut<Boolean> listenerOut){
        thesaurusDetailInterator.CheckFavourite(word_id,listenerOut);
    }
    public void ResultCheckFavourite(Boolean aBoolean){
        thesaurusDetailView.ResultCheckFavourite(aBoolean);
    }
    /**
     * word_id and type reach the interactor unchanged; any mapping of type happens there.
     */
    public void SetFavourite(int word_id, int type, LoadCallBackListenerOut<Boolean> listenerOut){
        thesaurusDetailInterator.SetFavourite(word_id,type,listenerOut);
    }
}
