/*
 * Shows a dialog where the user picks full cruise or memory-point cruise, then submits the choice
 * through CruiseModePresenter. newInstance stores the device id and memory-point count as fragment
 * arguments. convertView looks up the views, reads those arguments to build the presenter, and
 * wires the clicks in that order. Tapping a row only changes the local selection and its check
 * icon, while confirm sends the request and shows a loading dialog. The presenter answers through
 * updateCruiseMode, onOperateSuccess or onOperateFail.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.camera.blackpanel.R;
import com.tuya.smart.camera.blackpanel.view.ICameraCruiseModeView;
import com.tuya.smart.camera.uiview.dialog.BaseDialog;
import com.tuya.smart.camera.uiview.dialog.ViewHolder;

public class CruiseModeDialog extends BaseDialog implements ICameraCruiseModeView {
    private String deviceId;
    /**
     * 当前的模式
     */
    private CruiseMode cruiseMode;
    /**
     * Read from arguments, defaulting to 0 when the key is absent, which makes memory cruise
     * impossible to confirm.
     */
    private int memoryPointCount;
    private CruiseModePresenter presenter;
    private ImageView allSelectIcon;
    private ImageView preSelectIcon;
    private RelativeLayout allLayout;
    private RelativeLayout preLayout;
    private TextView cancelView;
    private TextView confirmView;

    public static CruiseModeDialog newInstance(String deviceId, int memoryPointCount) {
        CruiseModeDialog dialog = new CruiseModeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        // This key must match the one read in initArguments.
        bundle.putInt("collection_point_count", memoryPointCount);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutId(R.layout.camera_fragment_cruise_model);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Tapping outside the dialog cancels it without sending anything.
        dialog.getDialog().setCanceledOnTouchOutside(true);
        allLayout = holder.getView(R.id.cruise_model_all);
        preLayout = holder.getView(R.id.cruise_model_pre);
        allSelectIcon = holder.getView(R.id.cruise_model_all_select);
        preSelectIcon = holder.getView(R.id.cruise_model_pre_select);
        cancelView = holder.getView(R.id.cancel);
        confirmView = holder.getView(R.id.confirm);
        // Views are looked up before the arguments are read, and listeners are bound last, so the
        // confirm listener sees the presenter built here.
        initArguments();
        bindClickListeners();
    }

    private void initArguments() {
        if (getArguments() == null) {
            return;
        }
        deviceId = getArguments().getString("deviceId");
        presenter = new CruiseModePresenter(getActivity(), deviceId,this);
        memoryPointCount = getArguments().getInt("collection_point_count", 0);
    }

    private void bindClickListeners() {
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps change only the local selection. Nothing reaches the device until
                // confirm.
                cruiseMode = CruiseMode.FULL_CURISE;
                allSelectIcon.setVisibility(View.VISIBLE);
                preSelectIcon.setVisibility(View.GONE);
            }
        });

        preLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cruiseMode = CruiseMode.MEMORY_CURISE;
                allSelectIcon.setVisibility(View.GONE);
                preSelectIcon.setVisibility(View.VISIBLE);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cruiseMode == CruiseMode.FULL_CURISE) {
                    presenter.setCruiseMode(CruiseMode.FULL_CURISE);
                } else {
                    // Memory cruise needs at least two points. A count of 1 shows a toast and
                    // returns before any request or loading dialog, while a count of 2 proceeds.
                    if (memoryPointCount < 2) {
                        if (getActivity() != null) {
                            ToastUtil2.showShortToast(getActivity(), R.string.ipc_errmsg_cruise_memorypint_limit);
                        }
                        return;
                    }
                    presenter.setCruiseMode(CruiseMode.MEMORY_CURISE);
                }
                // The loading dialog stays up until onOperateSuccess or onOperateFail closes it.
                if (getActivity() != null) {
                    LoadingDialog2.show(getActivity(), R.string.loading);
                }

            }
        });
    }

    @Override
    public void updateCruiseMode(CruiseMode model) {
        this.cruiseMode = model;
        if (model == CruiseMode.FULL_CURISE) {
            allSelectIcon.setVisibility(View.VISIBLE);
            preSelectIcon.setVisibility(View.GONE);
        } else {
            allSelectIcon.setVisibility(View.GONE);
            preSelectIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOperateSuccess() {
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
        dismiss();
    }

    @Override
    public void onOperateFail() {
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
        if (getActivity() != null) {
            ToastUtil2.showShortToast(getActivity(), R.string.fail);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is null when the arguments were missing, hence the check before releasing
        // it.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
