package com.tuya.smart.camera.blackpanel.bean;

/**
 * 记忆点操作的回复（memory_point_set 上报）：type 1 添加、2 删除、3 转到、4 其他；data.error 为结果码
 */
public class CameraCloudPlatformError {
    private int type;
    private DataBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int error;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }
    }
}
