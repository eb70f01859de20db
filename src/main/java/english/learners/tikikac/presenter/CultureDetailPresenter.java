/*
 * Connects a culture detail screen to CultureDetailInterator. Detail loading and favourite checks
 * or changes are forwarded with the caller's listener. The Result methods pass finished values to
 * CultureDetailView, so a listener has to call them for the screen to change. The class holds no
 * state besides the view and the interactor it creates.
 */
package english.learners.tikikac.presenter;

import android.content.Context;

import english.learners.tikikac.model.CultureDetailInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Culture;
import english.learners.tikikac.view.CultureDetailView;

public class CultureDetailPresenter {
    private CultureDetailView cultureDetailView;
    private CultureDetailInterator cultureDetailInterator;
    private Context context;

    public CultureDetailPresenter(CultureDetailView cultureDetailView, Context context) {
        this.cultureDetailView = cultureDetailView;
        this.context = context;
        this.cultureDetailInterator = new CultureDetailInterator(context);
        }
    public void WordDetail(Culture culture, LoadCallBackListenerOut<Culture> listenerOut){
        cultureDetailInterator.WordDetail(culture,listenerOut);
    }
    public void ResultWordDetail(Culture culture){
        cultureDetailView.ResultDetail(culture);
    }

    public void CheckFavourite(int word_id, LoadCallBackListenerOut<Boolean> listenerOut){
        cultureDetailInterator.CheckFavourite(word_id,listenerOut);
    }
    public void ResultCheckFavourite(Boolean aBoolean){
        cultureDetailView.ResultCheckFavourite(aBoolean);
    }
    /**
     * type goes to the interactor unchanged; this class gives it no meaning.
     */
    public void SetFavourite(int word_id, int type, LoadCallBackListenerOut<Boolean> listenerOut){
        cultureDetailInterator.SetFavourite(word_id,type,listenerOut);
    }

}
