/*
 * Hosts the vision map screen. initView inflates the map view and its overlay layers and registers
 * them as linked views of a ScaleLayout. Double taps reset the view, single taps go to
 * SweeperMapStateManager, and the map's init callback marks the state ready. The setters forward
 * data and icons to the map view. setInitialScale and map init both call autoScale, which notifies
 * the manager after its first completed animation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.reactnativesweeper.anim.MatrixAnimator;
import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.AppointView;
import com.tuya.reactnativesweeper.view.sweepercommon.ScaleLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.StateBaseMap;
import com.tuya.reactnativesweeper.view.sweepercommon.sticker.StickerLayout;
import com.tuya.reactnativesweeper.view.sweepercommon.virtualwall.VirtualWallLayout;
import com.tuya.reactnativesweeper.view.visionmap.VisionMapView;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.rnplugin.tyrctvisionmap.R;

import java.util.List;

public class VisionMapState extends StateBaseMap {
    private StickerLayout stickerLayer;
    private VisionMapView mapView;

    private ScaleLayout scaleLayout;
    private VirtualWallLayout wallLayout;
    private AppointView appointView;


    public VisionMapState(Context context) {
        super(context);
    }

    private boolean initialized;
    private boolean autoScaleDone;
    @Override
    public void initView() {
        // The layout is inflated into this view. Every method that uses mapView, scaleLayout or
        // the layers needs initView to have run first.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.panel_layout_visual_map, this);
        stickerLayer = view.findViewById(R.id.panel_visual_sticker_layer);
        mapView = view.findViewById(R.id.panel_visual_map_view);

        scaleLayout = view.findViewById(R.id.panel_visual_map_scale_layout);
        wallLayout = view.findViewById(R.id.panel_visual_virtual_wall_layer);
        appointView = view.findViewById(R.id.panel_visual_appoint_iv);

        scaleLayout.addLinkedView(mapView);
        scaleLayout.addLinkedView(stickerLayer);
        scaleLayout.addLinkedView(wallLayout);
        scaleLayout.addLinkedView(appointView);

        setupListeners();
    }

    /**
     * Sweep regions and forbidden areas share one sticker layer.
     */
    @Override
    public StickerLayout getSweepRegionLayout() {
        return stickerLayer;
    }

    @Override
    public StickerLayout getForbiddenLayout() {
        return stickerLayer;
    }

    @Override
    public VirtualWallLayout getWallLayout() {
        return wallLayout;
    }

    @Override
    public AppointView getAppointIv() {
        return appointView;
    }

    @Override
    public float getMapPreScale() {
        return mapView.getPreScale();
    }

    @Override
    public PointF calculateInView(PointF point) {
        return mapView.calculateInView(point);
    }

    @Override
    public PointF calculateXYInMap(PointF clickPoint) {
        return mapView.calculateXYInMap(clickPoint);
    }

    @Override
    public boolean isInitMap() {
        return initialized;
    }


    private void setupListeners() {
        scaleLayout.setActionListener(new ScaleLayout.ActionListener() {
            @Override
            public void onDoubleClick() {
                resetView();
            }

            @Override
            public void onSingleClick(float downX, float downY) {
                SweeperMapStateManager.getInstance().handleSingleClick(VisionMapState.this, downX, downY);
            }
        });

        mapView.setMapInitListener(new VisionMapView.MapInitListener() {
            @Override
            public void onMapInit() {
                L.d("VisionMapView"," MAP Init success ");
                initialized = true;
                autoScale();
            }
        });
    }




    private void resetView() {
        L.d("TYRCTVisionMap"," reset is called ----");
        // The inherited isAnimation flag stays set for the whole reset. It is cleared, and queued
        // work is dequeued, only in onAnimationEnd.
        isAnimation.set(true);
        Matrix matrixM = new Matrix();
        // The inverse of the map's current output matrix is applied to each overlay, so they undo
        // the map's present transform while the map animates back.
        mapView.getOutMatrix().invert(matrixM);
        stickerLayer.applyMatrix(matrixM);
        wallLayout.applyMatrix(matrixM);
        appointView.applyMatrix(matrixM);
        mapView.resetMatrix(new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                L.d("TYRCTVisionMap"," reset is end ----");
                isAnimation.set(false);
                dequeuePendingTask();
            }

            @Override
            public void onAnimationUpdate(Matrix matrix) {
            }
        });
    }

    private void autoScale(){
        // Runs only with a non-zero radius, a positive scale, a focus point and an initialized
        // map. Whichever of setInitialScale or onMapInit comes last triggers it; setRadius alone
        // does not.
        if(radius == 0 ||  scale <= 0 || focusPoint == null || !isInitMap()){
            return;
        }

        L.i("VisionMapView","autoScale  is called Scale="+scale+" point="+focusPoint);
        // The focus point times the doubled radius gives view coordinates. The translation moves
        // that point to the pivot, and scaling about the pivot keeps it there. Example: focus
        // (10,5), radius field 4 and pivot (500,800) give the point (40,20) and a translation of
        // (460,780), then a zoom about (500,800).
        PointF result = new PointF(focusPoint.x * radius,focusPoint.y * radius);
        Matrix matrix = new Matrix();
        matrix.postTranslate(getPivotX() - result.x,getPivotY() - result.y);
        matrix.postScale(scale,scale,getPivotX(),getPivotY());

        mapView.animateToMatrix(matrix,new MatrixAnimator.AnimationListener(){

            @Override
            public void onAnimationUpdate(Matrix matrix) {

            }

            @Override
            public void onAnimationEnd() {
                // Only the first completed auto-scale notifies the manager; later runs still
                // animate but stay silent.
                if(autoScaleDone){
                    return;
                }
                L.i("VisionMapView","autoScale Finish ------ ");
                autoScaleDone = true;
                SweeperMapStateManager.getInstance().notifyMapUpdated(mapId);
            }
        });
    }

    private PointF focusPoint;
    private float scale;
    private float radius;
    public void setRadius(float radius) {
        //注意这个采样率的计算逻；
        this.radius = radius * 2;
        mapView.setRadius(radius);
        SweeperMapStateManager.getInstance().notifyMapUpdated(mapId);
    }

    public void setGlobalData(List<PointInfo> points) {
        mapView.setGlobalData(points);
        // The manager receives the same point list that the map view draws.
        SweeperMapStateManager.getInstance().setMapData(this, points);
    }

    public void setHistoryPath(Path path) {
        mapView.setHistoryPath(path);
    }

    public void setHistoryColor(String color) {
        mapView.setHistoryColor(color);
    }

    public void setHistoryWidth(float width) {
        mapView.setHistoryWidth(width);
    }


    public void setPathWidth(float size){
        mapView.setPathWidth(size);
    }
    public void setPathList(List<PointInfo> points) {
        mapView.setPathList(points);
    }

    //设置机器人的图标
    public void setMarkerIcon(final Bitmap bitmap) {
        // post puts the call on the view's UI-thread message queue, so the icon is set on that
        // thread even when the setter is called from another one.
        post(new Runnable() {
            @Override
            public void run() {
                mapView.setCurrentIcon(bitmap);
            }
        });
    }

    public void setPileIcon(final Bitmap bitmap) {
        post(new Runnable() {
            @Override
            public void run() {
                mapView.setPileIcon(bitmap);
            }
        });
    }
    public void setPilePosition(PointF pilePoint) {
        mapView.setPilePosition(pilePoint);
    }


    public void setInitPosition(PointF position){
        mapView.setInitPointPosition(position);
    }
    public void setInitPositionIcon(final Bitmap bitmap){
        post(new Runnable() {
            @Override
            public void run() {
                mapView.setInitPointIcon(bitmap);
            }
        });
    }

    /**
     * Stores the scale and focus before autoScale reads them. scaleLayout is null until initView
     * runs, hence the check; setMaxScale needs initView to have run.
     */
    public void setInitialScale(float scale, PointF point){
        this.scale = scale;
        this.focusPoint = point;
        autoScale();
        if(scaleLayout != null){
            scaleLayout.setInitScale(this.scale);
        }
    }

    public void setMaxScale(float maxScale){
        scaleLayout.setMaxScale(maxScale);
    }
}
