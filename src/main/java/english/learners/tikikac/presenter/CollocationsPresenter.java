/*
 * Routes a collocation search for a fragment. SearchWord passes the word and both type filters to
 * CollocationsInterator with the caller's listener. ResultSearchWord hands a result list to
 * FragmentCollocationsView. The view is only updated when the listener side calls
 * ResultSearchWord.
 */
package english.learners.tikikac.presenter;

import android.content.Context;

import english.learners.tikikac.model.CollocationsInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.view.FragmentCollocationsView;

import java.util.ArrayList;

public class CollocationsPresenter {
    private FragmentCollocationsView fragmentCollocationsView;
    private CollocationsInterator collocationsInterator;
    private Context context;

    public CollocationsPresenter(FragmentCollocationsView fragmentCollocationsView, Context context) {
        this.fragmentCollocationsView = fragmentCollocationsView;
        this.context = context;
        this.collocationsInterator = new CollocationsInterator(context);
        }
    public void SearchWord(String word,String type, String type_sub, LoadCallBackListenerOut<ArrayList<Collocations>> listener){
        collocationsInterator.SearchWord(word,type,type_sub,listener);
    }
    public void ResultSearchWord(ArrayList<Collocations> collocationss){
        fragmentCollocationsView.ResultSearchWord(collocationss);
    }

}
