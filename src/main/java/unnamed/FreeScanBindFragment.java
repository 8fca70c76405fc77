/*
 * Free-scan bind page driven by GwActivatorPresenter, with a helper that returns the configId and
 * the found flag to the caller with result code 10011 and then finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FreeScanBindFragment extends BaseFreeScanBindFragment {

    @Override
    protected BindDevicePresenter createPresenter() {
        return new GwActivatorPresenter(getActivity(), this, this);
    }


    public void finishWithResult(Bundle bundle, boolean devFound) {
        Intent data = new Intent();
        data.putExtra("configId", bundle.getString("configId"));
        data.putExtra("configStatus", devFound);
        Activity activity = getActivity();
        if (activity != null) {
            // The result is only set while the fragment is attached; finishActivity runs in either
            // case.
            activity.setResult(10011, data);
        }
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
