/*
 * Routes culture searches for a fragment. SearchWord forwards the query and filters to
 * CultureInterator with the caller's listener. ResultSearchWord passes a list to
 * FragmentCultureView, and the view only updates when a listener calls it.
 */
package english.learners.tikikac.presenter;

import android.content.Context;

import english.learners.tikikac.model.CultureInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Culture;
import english.learners.tikikac.view.FragmentCultureView;

import java.util.ArrayList;

public class CulturePresenter {
    private FragmentCultureView fragmentCultureView;
    private CultureInterator cultureInterator;
    private Context context;

    public CulturePresenter(FragmentCultureView fragmentCultureView, Context context) {
        this.fragmentCultureView = fragmentCultureView;
        this.context = context;
        this.cultureInterator = new CultureInterator(context);
        }
    public void SearchWord(String word,String type, String type_sub, LoadCallBackListenerOut<ArrayList<Culture>> listener){
        cultureInterator.SearchWord(word,type,type_sub,listener);
    }
    public void ResultSearchWord(ArrayList<Culture> cultures){
        fragmentCultureView.ResultSearchWord(cultures);
    }

}
