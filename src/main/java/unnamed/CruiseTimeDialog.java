/*
 * Shows a dialog that chooses between all-day cruising and a scheduled start-to-end window,
 * submitting through CruiseTimePresenter. convertView only looks up views and hides the time
 * picker. Arguments, the presenter and all listeners are set up later, in onActivityCreated. The
 * picker is visible only while the schedule row is selected. Confirm either sends ALL_DAY or wraps
 * the picked start and end times in a CameraCruiseTimeBean serialized to JSON. Presenter callbacks
 * set the selected mode, load a stored schedule into the picker, and close the loading dialog with
 * either a dismiss or a failure toast.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.blackpanel.R;
import com.tuya.smart.camera.blackpanel.bean.CameraCruiseTimeBean;
import com.tuya.smart.camera.blackpanel.view.ICameraCruiseTimeView;
import com.tuya.smart.camera.uiview.dialog.BaseDialog;
import com.tuya.smart.camera.uiview.dialog.ViewHolder;
import com.tuya.smart.camera.uiview.view.SETimerPicker;
import com.tuya.smart.uispecs.component.timepicker.OnTimePickerChangeListener;

import java.util.Calendar;

public class CruiseTimeDialog extends BaseDialog implements ICameraCruiseTimeView {
    private String deviceId;
    /**
     * Null until a row tap or updateCruiseTimeMode. While it is null, confirm takes the schedule
     * branch.
     */
    private CruiseTimeMode timeMode;
    private CruiseTimePresenter presenter;
    private ImageView allSelectIcon;
    private ImageView preSelectIcon;
    private RelativeLayout allLayout;
    private RelativeLayout preLayout;
    private SETimerPicker timePicker;
    private TextView cancelView;
    private TextView confirmView;
    /**
     * Filled by the picker listener or updateScheduleTime. Both stay null if neither has run
     * before confirm.
     */
    private String startTime,endTime;

    public static CruiseTimeDialog newInstance(String deviceId) {
        CruiseTimeDialog dialog = new CruiseTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutId(R.layout.camera_fragment_cruise_time);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        dialog.getDialog().setCanceledOnTouchOutside(true);
        allLayout = holder.getView(R.id.cruise_model_all);
        preLayout = holder.getView(R.id.cruise_model_pre);
        allSelectIcon = holder.getView(R.id.cruise_model_all_select);
        preSelectIcon = holder.getView(R.id.cruise_model_pre_select);
        //时间选择器
        timePicker = (SETimerPicker) holder.getView(R.id.timepicker);
        //初始隐藏
        timePicker.setVisibility(View.INVISIBLE);
        cancelView = holder.getView(R.id.cancel);
        confirmView = holder.getView(R.id.confirm);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after convertView, so every view the listeners attach to has already been
        // looked up.
        initArguments();
        bindClickListeners();
    }

    private void initArguments() {
        if (getArguments() == null) {
            return;
        }
        deviceId = getArguments().getString("deviceId");
        presenter = new CruiseTimePresenter(getActivity(), deviceId,this);
    }

    private void bindClickListeners() {
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeMode = CruiseTimeMode.ALL_DAY;
                allSelectIcon.setVisibility(View.VISIBLE);
                preSelectIcon.setVisibility(View.GONE);
                // INVISIBLE, unlike GONE, keeps the picker's space in the layout, so the dialog
                // height does not change when switching rows.
                timePicker.setVisibility(View.INVISIBLE);
            }
        });

        preLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeMode = CruiseTimeMode.SCHEDULE;
                allSelectIcon.setVisibility(View.GONE);
                preSelectIcon.setVisibility(View.VISIBLE);
                timePicker.setVisibility(View.VISIBLE);

            }
        });


        // Each change reports both ends, so the stored pair always reflects the picker's latest
        // state.
        timePicker.setOnTimePickerChangeListener(new OnTimePickerChangeListener() {
            @Override
            public void onTimeChanged(String startTime, String endTime) {
                CruiseTimeDialog.this.startTime = startTime;
                CruiseTimeDialog.this.endTime = endTime;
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
                // Any mode other than ALL_DAY sends the current startTime and endTime as a
                // schedule instead of a mode.
                if (timeMode == CruiseTimeMode.ALL_DAY) {
                    presenter.setCruiseTime(CruiseTimeMode.ALL_DAY);
                } else {
                    CameraCruiseTimeBean cameraCruiseTimeBean = new CameraCruiseTimeBean();
                    cameraCruiseTimeBean.setT_start(startTime);
                    cameraCruiseTimeBean.setT_end(endTime);
                    // toJSON builds a fastjson object tree, and toString renders it as JSON text
                    // for the presenter.
                    String cameraCruiseTimeBean2Json = JSON.toJSON(cameraCruiseTimeBean).toString();
                    presenter.setScheduleTime(cameraCruiseTimeBean2Json);
                }

                // The loading dialog is closed by onOperateSuccess or onOperateFail.
                if (getActivity() != null) {
                    LoadingDialog2.show(getActivity(), R.string.loading);
                }
            }
        });
    }

    @Override
    public void updateCruiseTimeMode(CruiseTimeMode model) {
        this.timeMode = model;
        // Any value other than ALL_DAY, including null, shows the schedule row and the picker.
        if (model == CruiseTimeMode.ALL_DAY) {
            allSelectIcon.setVisibility(View.VISIBLE);
            preSelectIcon.setVisibility(View.GONE);
            timePicker.setVisibility(View.INVISIBLE);
        } else {
            allSelectIcon.setVisibility(View.GONE);
            preSelectIcon.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateScheduleTime(String planTime) {
        try {
            // An activity is required because the 24-hour check below takes it as a context.
            if (getActivity() == null){
                return;
            }
            CameraCruiseTimeBean cameraCruiseTimeBean = JSON.parseObject(planTime,CameraCruiseTimeBean.class);
            // When parsing yields no bean, the picker is filled from the fields already held, or
            // from the current time.
            if(cameraCruiseTimeBean == null){
                // Times already chosen in the picker are kept, and only a missing start or end
                // triggers the fallback.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    // Pads hour and minute to two digits: 9:05 gives "09:05" and 14:30 gives
                    // "14:30". The end is set equal to the start, giving a zero-length window.
                    startTime = ((hour < 10 ? "0" + hour : hour)
                            + ":" + (minute < 10 ? "0" + minute
                            : minute));
                    endTime = startTime;
                }
                // The first argument is true when the device uses 12-hour time, because
                // is24HourFormat is negated.
                timePicker.setStartEndTime(!TimeFormatUtils.is24HourFormat(getActivity()),startTime,endTime);
            }else {
                // The stored schedule overrides any times picked earlier in this dialog.
                this.startTime = cameraCruiseTimeBean.getT_start();
                this.endTime = cameraCruiseTimeBean.getT_end();
                timePicker.setStartEndTime(!TimeFormatUtils.is24HourFormat(getActivity()),startTime,endTime);
            }

        } catch (JSONException e) {
            // A parse error is only logged, so the picker and the stored times keep their previous
            // values.
            L.e("JSONException--", "Json parse error" + e);
        }
    }

    @Override
    public void onOperateSuccess() {
        // Closes the loading dialog, then the dialog itself.
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
        dismiss();
    }

    @Override
    public void onOperateFail() {
        // The dialog stays open after a failure so the user can retry.
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
        if (getActivity() != null) {
            ToastUtil2.showShortToast(getActivity(), R.string.fail);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
