package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;
import com.tuya.smart.uispecs.component.mask.listener.MaskDismissCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导蒙层：一页一页显示，点击进入下一页
 */
public class MaskDialogFragment extends DialogFragment {

    private final List<MaskBean> masks = new ArrayList<>();
    private final List<DismissListener> listeners = new ArrayList<>();
    private MaskDismissCallback dismissCallback;
    private FrameLayout container;
    private int index;

    public void setDismissCallback(MaskDismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void addMask(MaskBean maskBean, DismissListener listener) {
        masks.add(maskBean);
        listeners.add(listener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        showCurrent(inflater);
        return container;
    }

    private void showCurrent(LayoutInflater inflater) {
        container.removeAllViews();
        if (index < masks.size()) {
            inflater.inflate(masks.get(index).getLayoutId(), container, true);
        }
    }

    private void next() {
        if (index < masks.size()) {
            if (listeners.get(index) != null) {
                listeners.get(index).onDismiss();
            }
            if (dismissCallback != null) {
                dismissCallback.onDismiss(masks.get(index).getLayoutId());
            }
            index++;
        }
        if (index < masks.size()) {
            showCurrent(LayoutInflater.from(container.getContext()));
        } else {
            masks.clear();
            listeners.clear();
            index = 0;
            dismissAllowingStateLoss();
        }
    }
}
