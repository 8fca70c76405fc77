/*
 * Presenter for the feedback form. It builds its own repository and interactor, passes the form
 * values through unchanged, and maps the interactor's success or failure to the view's two
 * feedback callbacks.
 */
package unnamed;

import com.tuya.smart.deviceconfig.result.interactors.FeedbackInteractor;
import com.tuya.smart.deviceconfig.result.view.IFeedbackView;

public class FeedbackPresenter {
    private final IFeedbackView view;
    private final FeedbackInteractor interactor;

    public FeedbackPresenter(IFeedbackView view) {
        this.view = view;
        FeedbackRepositoryImpl repository = new FeedbackRepositoryImpl();
        interactor = new FeedbackInteractorImpl(repository);
    }

    public void submitFeedback(int configType, String failureMsg, String[] otherArray,
                               boolean[] otherCheckedArray, String errorMsg) {
        // The view is called from the repository's observer, which runs on the Android main
        // thread.
        interactor.submitFeedback(configType, failureMsg, otherArray, otherCheckedArray,
                errorMsg, new FeedbackInteractor.FeedbackCallback() {
            @Override
            public void onSuccess() {
                view.onFeedbackSuccess();
            }

            @Override
            public void onFailure() {
                view.onFeedbackFailure();
            }
        });
    }
}
