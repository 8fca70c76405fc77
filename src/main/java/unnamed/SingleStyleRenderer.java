package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;

import com.tuya.smart.homepage.view.base.adapter.IHomeAdapter;

/**
 * 大卡片样式的房间页列表
 */
public class SingleStyleRenderer extends BaseDelegetAdapter implements IHomeAdapter {

    public SingleStyleRenderer(Activity context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        addDelegate(new SingleHomeItemAdapter(inflater, context));
        addDelegate(new EmptyHomeUIAdapter(inflater, context));
        addDelegate(new ShareTipAdapter(inflater, context));
    }

    @Override
    public void setItemListener(HomePagePresenter presenter) {
        for (BaseHomeUIAdapter delegate : delegates) {
            delegate.setPresenter(presenter);
        }
    }
}
