/*
 * Connects a collocation detail screen to CollocationsDetailInterator. Load, favourite-check and
 * favourite-set requests go straight to the interactor along with the caller's listener. The
 * Result methods hand a loaded value on to CollocationsDetailView. The presenter does not link
 * these two halves itself: whoever receives the listener callback decides whether to call a Result
 * method. It keeps no state beyond the view and the interactor it builds from the context.
 */
package english.learners.tikikac.presenter;

import android.content.Context;

import english.learners.tikikac.model.CollocationsDetailInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.view.CollocationsDetailView;

public class CollocationsDetailPresenter {
    private CollocationsDetailView collocationsDetailView;
    private CollocationsDetailInterator collocationsDetailInterator;
    private Context context;

    public CollocationsDetailPresenter(CollocationsDetailView collocationsDetailView, Context context) {
        this.collocationsDetailView = collocationsDetailView;
        this.context = context;
        this.collocationsDetailInterator = new CollocationsDetailInterator(context);
        }
    public void WordDetail(Collocations collocations, LoadCallBackListenerOut<Collocations> listenerOut){
        collocationsDetailInterator.WordDetail(collocations,listenerOut);
    }
    public void ResultWordDetail(Collocations collocations){
        collocationsDetailView.ResultDetail(collocations);
    }

    public void CheckFavourite(int collocations_id, LoadCallBackListenerOut<Boolean> listenerOut){
        collocationsDetailInterator.CheckFavourite(collocations_id,listenerOut);
    }
    public void ResultCheckFavourite(Boolean aBoolean){
        collocationsDetailView.ResultCheckFavourite(aBoolean);
    }
    /**
     * type is passed through unchanged, so its meaning is whatever the interactor's SetFavourite
     * gives it.
     */
    public void SetFavourite(int collocations_id, int type, LoadCallBackListenerOut<Boolean> listenerOut){
        collocationsDetailInterator.SetFavourite(collocations_id,type,listenerOut);
    }

}
