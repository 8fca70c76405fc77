package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.tuya.smart.commonbiz.bean.IDpParseBean;

import java.util.List;

/**
 * dp 快捷控制对话框：每个 dp 一页内容，设备上报时刷新对应的页
 */
public class ControlDialog extends Dialog {
    private List<DialogContent> contents;

    public ControlDialog(Context context, List<DialogContent> contents) {
        super(context);
        this.contents = contents;
    }

    public DialogContent getContent(int position) {
        return position >= 0 && position < contents.size() ? contents.get(position) : null;
    }

    public void bindPageValue(int position, Object dpValue, IDpParseBean parseBean) {
        DialogContent content = getContent(position);
        if (content != null) {
            content.setValue(dpValue, parseBean);
        }
    }
}
