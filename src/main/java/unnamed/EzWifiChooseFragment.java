/*
 * Wi-Fi selection screen for EZ mode; it creates an EzWifiChoosePresenter with itself as view and
 * fragment and hasCategory false.
 */
package unnamed;

public class EzWifiChooseFragment extends WifiChooseFragment {

    @Override
    protected WifiChooseFragmentPresenter createPresenter() {
        return new EzWifiChoosePresenter(getActivity(), this, this, false);
    }
}
