package unnamed;

public class ApWifiChooseFragment extends WifiChooseFragment {

    @Override
    protected WifiChooseFragmentPresenter createPresenter() {
        return new WifiChooseSubmitPresenter(getActivity(), this, this, false);
    }
}
