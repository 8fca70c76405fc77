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
    public void a(String searchKey, int pageNo, int pageSize, GetDevicesListListener listener) {
        repository.a(searchKey, pageNo, pageSize, new DevicesRepository.GetDevicesListCallback() {
            @Override
            public void a(PageDevicesBean bean) {
                if (listener != null) {
                    listener.a(bean);
                }
            }

            @Override
            public void a() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    @Override
    public void a(SupportSearchCallback callback) {
        repository.a(new DevicesRepository.SupportSearchCallback() {
            @Override
            public void a(boolean flag) {
                if (callback != null) {
                    callback.a(flag);
                }
            }
        });
    }
}
