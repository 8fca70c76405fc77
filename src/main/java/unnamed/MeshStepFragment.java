/*
 * Wi-Fi chooser step whose presenter, once the SSID is ready, calls checkAndConnect with 8 and the
 * chosen ssid and password.
 */
package unnamed;

public class MeshStepFragment extends WifiChooseFragment {


    @Override
    protected WifiChooseFragmentPresenter createPresenter() {
        return new WifiChooseFragmentPresenter(getActivity(),this,this,false){
            @Override
            protected void onSsidReady() {
                checkAndConnect(8, ssid, password);
            }
        };
    }
}
