/*
 * Provides a WifiInfoCheckPresenter, with isEzMode false, for this Wi-Fi choice screen.
 */
package unnamed;

public class WifiChooseFragment2 extends WifiChooseFragment {
    @Override
    protected WifiChooseFragmentPresenter createPresenter() {
        WifiInfoCheckPresenter presenter = new WifiInfoCheckPresenter(getActivity(), this, this, false);
        return presenter;
    }

}
