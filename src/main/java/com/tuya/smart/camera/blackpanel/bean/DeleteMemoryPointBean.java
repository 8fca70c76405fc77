package com.tuya.smart.camera.blackpanel.bean;

import java.util.List;

/**
 * 删除记忆点的指令（type 2）
 */
public class DeleteMemoryPointBean {
    private int type;
    private DeletePointData data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DeletePointData getData() {
        return data;
    }

    public void setData(DeletePointData data) {
        this.data = data;
    }

    public static class DeletePointData {
        private int num;
        private List<MemoryPointData> sets;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<MemoryPointData> getSets() {
            return sets;
        }

        public void setSets(List<MemoryPointData> sets) {
            this.sets = sets;
        }
    }
}
