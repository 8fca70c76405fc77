package unnamed

class WifiConfigFragment : BaseFreeScanBindFragment() {

    override fun createPresenter(): BindDevicePresenter {
        val arguments = arguments?.getString("key_uuid")
        val activity = activity

        require(!arguments.isNullOrEmpty() && activity != null)
        return BleConfigPresenter(activity, this, this, arguments)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
