package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tuya.smart.camera.blackpanel.R;
import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;
import com.tuya.smart.camera.blackpanel.bean.MemoryPointData;
import com.tuya.smart.camera.blackpanel.fragment.ICollectionModify;
import com.tuya.smart.camera.blackpanel.view.ICameraCloudPlatformCollectionEditView;
import com.tuya.smart.camera.uiview.dialog.BaseDialog;
import com.tuya.smart.camera.uiview.dialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 记忆点编辑：勾选后删除，删除成功通知云台页刷新
 */
public class CameraCollectionEditDialog extends BaseDialog implements ICameraCloudPlatformCollectionEditView {

    private CloudPlatformCollectionPresenter presenter;
    private ICollectionModify modifyListener;
    private LinearLayout pointList;
    private final List<CheckBox> checks = new ArrayList<>();
    private final List<CloudPlatformPointsBean> points = new ArrayList<>();

    public static CameraCollectionEditDialog newInstance(String devId) {
        CameraCollectionEditDialog dialog = new CameraCollectionEditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", devId);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setModifyListener(ICollectionModify modifyListener) {
        this.modifyListener = modifyListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.camera_dialog_collection_edit);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        pointList = holder.getView(R.id.collection_edit_list);
        presenter = new CloudPlatformCollectionPresenter(getActivity(), getArguments().getString("deviceId"), this);
        holder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.getView(R.id.collection_edit_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MemoryPointData> selected = new ArrayList<>();
                for (int i = 0; i < checks.size(); i++) {
                    if (checks.get(i).isChecked()) {
                        MemoryPointData data = new MemoryPointData();
                        data.setMpId(points.get(i).getMpId());
                        selected.add(data);
                    }
                }
                presenter.deleteMemoryPoints(selected);
            }
        });
        presenter.loadMemoryPoints();
    }

    @Override
    public void onRequestFinished() {
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
    }

    @Override
    public void showMemoryPoints(List<CloudPlatformPointsBean> list) {
        points.clear();
        points.addAll(list);
        checks.clear();
        pointList.removeAllViews();
        for (CloudPlatformPointsBean bean : points) {
            CheckBox check = new CheckBox(getActivity());
            check.setText(bean.getName());
            checks.add(check);
            pointList.addView(check);
        }
    }

    @Override
    public void onDeletePointResult(CameraCloudPlatformError error) {
        // 删除指令（type 2）的回复：通知云台页刷新
        if (error != null && error.getType() == 2 && modifyListener != null) {
            modifyListener.onCollectionModified();
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
