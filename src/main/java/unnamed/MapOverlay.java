/*
 * Base for map layers drawn through a shared matrix: a scale of zero marks the layer hidden, and
 * setScale calls the onScaleChanged hook after storing the value.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MapOverlay {

    protected float scale;

    public void setScale(float scale){
        this.scale = scale;
        onScaleChanged();
    }

    public void onScaleChanged(){

    }

    public boolean isVisible(){
        return scale != 0;
    }
    /**
     * 绘制任务
     *
     * @param canvas 画布
     * @param matrix 点换算应该用的矩阵
     */
    public abstract void draw(Canvas canvas, Matrix matrix);

    public void release(){

    }
}
