/*
 * Gathers mask layouts into one weakly held dialog fragment and shows it once per round. addMask
 * registers each new, non-zero layout id through ensureDialog, and show2 attaches the dialog to
 * the activity. The dismiss callback drains the shared id set and resets the showing flag when the
 * set empties.
 */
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
        MaskDialogFragment dialog = this.ensureDialog();
        // Nothing is added once the dialog is attached, and a repeated layout id is skipped, so
        // each layout is registered at most once per round.
        if (maskBean != null && !dialog.isAdded() && !this.layoutIds.contains(maskBean.getLayoutId())) {
            if (maskBean.getLayoutId() == 0) {
                return this;
            }

            this.layoutIds.add(maskBean.getLayoutId());
            dialog.addMask(maskBean, dismissListener);
        }

        return this;
    }

    public void show2(HostActivity activity) {
        MaskDialogFragment dialog = this.maskRef == null ? null : this.maskRef.get();
        // The flag stops a second show2 from adding the fragment again while masks remain.
        if (!this.showing && dialog != null) {
            this.showing = true;
            dialog.show(activity.getSupportFragmentManager(), "mask");
        }

    }

    private MaskDialogFragment ensureDialog() {
        MaskDialogFragment dialog = this.maskRef == null ? null : this.maskRef.get();
        if (dialog == null) {
            dialog = new MaskDialogFragment();
            // The weak reference lets the dialog be collected; the next call then builds and wires
            // a new one with an empty history of its own.
            this.maskRef = new WeakReference(dialog);
            dialog.setDismissCallback(new MaskDismissCallback() {
                @Override
                public void onDismiss(int layoutId) {
                    MaskManager.this.layoutIds.remove(layoutId);
                    if (MaskManager.this.layoutIds.size() == 0) {
                        MaskManager.this.showing = false;
                    }

                }
            });
        }
        return dialog;
    }
}
