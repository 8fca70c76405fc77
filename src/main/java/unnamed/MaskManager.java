package unnamed;

import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;
import com.tuya.smart.uispecs.component.mask.listener.MaskDismissCallback;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public final class MaskManager {
    private static final MaskManager INSTANCE = new MaskManager();
    private WeakReference<MaskDialogFragment> maskRef = null;
    private HashSet<Integer> layoutIds = new HashSet();
    private boolean showing = false;

    public static MaskManager getInstance() {
        return INSTANCE;
    }

    public MaskManager addMask(MaskBean maskBean, DismissListener dismissListener) {
        this.ensureDialog();
        if (maskBean != null && !((MaskDialogFragment)this.maskRef.get()).isAdded() && !this.layoutIds.contains(maskBean.getLayoutId())) {
            if (maskBean.getLayoutId() == 0) {
                return this;
            }

            this.layoutIds.add(maskBean.getLayoutId());
            ((MaskDialogFragment)this.maskRef.get()).addMask(maskBean, dismissListener);
        }

        return this;
    }

    public void show2(HostActivity activity) {
        if (!this.showing) {
            this.showing = true;
            ((MaskDialogFragment)this.maskRef.get()).show(activity.getSupportFragmentManager(), "mask");
        }

    }

    private void ensureDialog() {
        if (this.maskRef == null || this.maskRef.get() == null) {
            this.maskRef = new WeakReference(new MaskDialogFragment());
            ((MaskDialogFragment)this.maskRef.get()).setDismissCallback(new MaskDismissCallback() {
                @Override
                public void onDismiss(int layoutId) {
                    MaskManager.this.layoutIds.remove(layoutId);
                    if (MaskManager.this.layoutIds.size() == 0) {
                        MaskManager.this.showing = false;
                    }

                }
            });
        }

    }
}
