/*
 * Routes thesaurus searches for a fragment. SearchWord passes the word and both type filters to
 * ThesaurusInterator with the caller's listener. ResultSearchWord hands the list to
 * FragmentThesaurusView once a listener calls it.
 */
package english.learners.tikikac.presenter;

import android.content.Context;

import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.ThesaurusInterator;
import english.learners.tikikac.model.entity.Thesaurus;
import english.learners.tikikac.view.FragmentThesaurusView;

import java.util.ArrayList;

public class ThesaurusPresenter {
    private FragmentThesaurusView fragmentThesaurusView;
    private ThesaurusInterator thesaurusInterator;
    private Context context;

    public ThesaurusPresenter(FragmentThesaurusView fragmentThesaurusView, Context context) {
        this.fragmentThesaurusView = fragmentThesaurusView;
        this.context = context;
        this.thesaurusInterator = new ThesaurusInterator(context);
        }
    public void SearchWord(String word,String type, String type_sub, LoadCallBackListenerOut<ArrayList<Thesaurus>> listener){
        thesaurusInterator.SearchWord(word,type,type_sub,listener);
    }
    public void ResultSearchWord(ArrayList<Thesaurus> thesauruses){
        fragmentThesaurusView.ResultSearchWord(thesauruses);
    }

}
