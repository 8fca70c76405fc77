/*
 * Base for the home-page list adapters over a list of IHomeUIItem, keeping the inflater that
 * builds item views and the presenter that subclass view holders call into.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

public abstract class BaseHomeUIAdapter extends bey<List<IHomeUIItem>> {

    protected LayoutInflater inflater;
    protected HomePagePresenter presenter;

    public BaseHomeUIAdapter(LayoutInflater inflater, Context context) {
        this.inflater = inflater;
    }

    /**
     * The presenter is cast to HomePagePresenter, so passing any other presenter type throws
     * ClassCastException.
     */
    public void setPresenter(BasePresenter presenter) {
        this.presenter = (HomePagePresenter) presenter;
    }

    public void onHidden() {

    }
}
