package com.tuya.reactnativesweeper.view.sweepercommon;

import android.content.Context;
import android.graphics.PointF;
import android.widget.FrameLayout;

import com.tuya.reactnativesweeper.view.sweepercommon.sticker.StickerLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.virtualwall.VirtualWallLayout;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 扫地机地图的基类：地图、区域与虚拟墙图层；动画期间的任务延后到动画结束
 */
public abstract class StateBaseMap extends FrameLayout {

    protected final AtomicBoolean isAnimation = new AtomicBoolean(false);

    protected String mapId;

    private final ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    public StateBaseMap(Context context) {
        super(context);
        initView();
    }

    public abstract void initView();

    public abstract StickerLayout getSweepRegionLayout();

    public abstract StickerLayout getForbiddenLayout();

    public abstract VirtualWallLayout getWallLayout();

    public abstract AppointView getAppointIv();

    public abstract float getMapPreScale();

    public abstract PointF calculateInView(PointF point);

    public abstract PointF calculateXYInMap(PointF clickPoint);

    public abstract boolean isInitMap();

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    /**
     * 动画中则等动画结束再执行
     */
    public void runTask(Runnable task) {
        if (isAnimation.get()) {
            pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    protected void dequeuePendingTask() {
        Runnable task;
        while (!isAnimation.get() && (task = pendingTasks.poll()) != null) {
            task.run();
        }
    }
}
