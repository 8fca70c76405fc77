/*
 * Connects a preset-point view to a CameraPresetPointModel built from the schema id and the
 * presenter's handler. Loading reads the model's list and pushes it to the view in a single
 * synchronous step.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointContract;

public class PresetPointPresenter extends BasePresenter {
    private CameraPresetPointContract.ICameraPresetPointView view;
    private CameraPresetPointContract.ICameraPresetPointModel model;

    public PresetPointPresenter(Context context, CameraPresetPointContract.ICameraPresetPointView view, String schemaId) {
        super(context);
        this.view = view;
        model = new CameraPresetPointModel(context,schemaId,mHandler);
    }

    public void loadPresetPoints() {
        view.showPresetPoints(model.getPresetPointList());
    }
}
