/*
 * Presenter for the device search screen that builds its own repository and interactor. It shows
 * or hides search according to the support check and hands each page of results to the view. Event
 * reporting comes from the EventReportPresenter base class.
 */
package unnamed;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;
import com.tuya.smart.deviceconfig.search.interactors.SearchDevicesInteractor;
import com.tuya.smart.deviceconfig.search.view.ISearchDevicesView;

public class SearchDevicesPresenter extends EventReportPresenter {
    private final SearchDevicesInteractor interactor;
    private final ISearchDevicesView view;

    public SearchDevicesPresenter(ISearchDevicesView view) {
        DevicesRepositoryImpl repository = new DevicesRepositoryImpl();
        interactor = new SearchDevicesInteractorImpl(repository);
        this.view = view;
    }

    public void checkSupportSearch() {
        interactor.checkSupportSearch(new SearchDevicesInteractor.SupportSearchCallback() {
            @Override
            public void onResult(boolean flag) {
                view.onSearchVisibilityChanged(flag);
            }
        });
    }

    public void getDevices(String searchKey, int pageNo, int pageSize) {
        interactor.getDevicesList(searchKey, pageNo, pageSize, new SearchDevicesInteractor.GetDevicesListListener() {

            @Override
            public void onSuccess(PageDevicesBean bean) {
                view.onSearchResult(bean);
            }

            @Override
            public void onFailure() {
                // A failed request reaches the view as a null result, so the view must handle
                // null.
                view.onSearchResult(null);
            }

        });
    }
}
