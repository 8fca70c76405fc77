/*
 * AP-mode Wi-Fi choose page, with 5 GHz support turned off.
 */
package unnamed;

public class ApWifiChooseFragment extends WifiChooseFragment {

    @Override
    protected WifiChooseFragmentPresenter createPresenter() {
        return new ApWifiChoosePresenter(getActivity(), this, this, false);
    }
}
