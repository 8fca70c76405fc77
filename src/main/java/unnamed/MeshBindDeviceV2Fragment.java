/*
 * Free-scan variant of the mesh binding screen, using the same MeshBindDevicePresenter and page
 * name as MeshBindDeviceFragment and logging when progress finishes.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;

public class MeshBindDeviceV2Fragment extends BaseFreeScanBindFragment {

    @Override
    protected BindDevicePresenter createPresenter() {
        return new MeshBindDevicePresenter(getActivity(), this, this);
    }

    @Override
    public void finishProgress() {
        super.finishProgress();
        L.d("MeshBindDeviceFragment", "showSuccessView");
    }

    @Override
    protected String getPageName() {
        return "MeshBindDeviceFragment";
    }

}
