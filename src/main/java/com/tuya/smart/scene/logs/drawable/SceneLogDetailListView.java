package com.tuya.smart.scene.logs.drawable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;

import java.util.List;

/**
 * 一次执行的各动作结果，放在弹窗里；失败的动作可点开异常明细
 */
public class SceneLogDetailListView {

    public interface ExecptionClickListener {
        void onExceptionClick(String actionId);
    }

    private final LinearLayout contentView;

    public SceneLogDetailListView(Context context, List<SceneLogDetail> details, final ExecptionClickListener listener) {
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        for (final SceneLogDetail detail : details) {
            View item = LayoutInflater.from(context).inflate(R.layout.scene_item_log_detail, contentView, false);
            ((TextView) item.findViewById(R.id.tv_detail_name)).setText(detail.getActionEntityName());
            TextView result = (TextView) item.findViewById(R.id.tv_exec_result);
            if (detail.getExecStatus() == 1) {
                result.setText(R.string.scene_log_exec_success);
            } else {
                result.setText(detail.getErrorMsg() != null ? detail.getErrorMsg() : context.getString(R.string.scene_log_exec_failure));
                if (detail.getExecExceptionDetailList() != null && !detail.getExecExceptionDetailList().isEmpty()) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onExceptionClick(detail.getActionId());
                        }
                    });
                }
            }
            contentView.addView(item);
        }
    }

    public View getContentView() {
        return contentView;
    }
}
