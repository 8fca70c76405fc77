/*
 * Interactor that passes device search and search support requests to a DevicesRepository. It
 * forwards each result to the caller's listener, adapting the repository's callback types to the
 * interactor's.
 */
package unnamed;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;
import com.tuya.smart.deviceconfig.search.interactors.DevicesRepository;
import com.tuya.smart.deviceconfig.search.interactors.SearchDevicesInteractor;

public class SearchDevicesInteractorImpl implements SearchDevicesInteractor {
    private final DevicesRepository repository;

    public SearchDevicesInteractorImpl(DevicesRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getDevicesList(String searchKey, int pageNo, int pageSize, GetDevicesListListener listener) {
        repository.getDevicesList(searchKey, pageNo, pageSize, new DevicesRepository.GetDevicesListCallback() {
            @Override
            public void onSuccess(PageDevicesBean bean) {
                // With a null listener the result is dropped rather than throwing. Both callbacks
                // check for this.
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public void checkSupportSearch(SupportSearchCallback callback) {
        repository.checkSupportSearch(new DevicesRepository.SupportSearchCallback() {
            @Override
            public void onResult(boolean flag) {
                // The support flag passes through unchanged, and a repository error already
                // arrives here as false.
                if (callback != null) {
                    callback.onResult(flag);
                }
            }
        });
    }
}
