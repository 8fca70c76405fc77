package unnamed;

import com.tuya.smart.personal.base.model.ApkUpdateModel;

/**
 * 一次版本检查的结果：状态与新版本信息
 */
public class UpdateEvent2 {

    public enum State {
        DOWNLOADED, DOWNLOADING, UNDOWNLOADING, NONEWVERSION, FAILED
    }

    public final State state;
    public final ApkUpdateModel.UpdateBean downloadInfo;

    public UpdateEvent2(State state, ApkUpdateModel.UpdateBean downloadInfo) {
        this.state = state;
        this.downloadInfo = downloadInfo;
    }

    public ApkUpdateModel.UpdateBean getUpdateBean() {
        return downloadInfo;
    }
}
