/*
 * Spaces scene cards by reading the SmartSceneBean that SceneDelegate stored as each row's tag.
 * Smart scenes get 10dp horizontal and 6dp vertical insets, and other scene beans get 5dp on every
 * side. Rows with any other tag, or none, get nothing added.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

public class SceneItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public SceneItemDecoration(Context context){
        super();
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Object object = view.getTag();
        // Offsets apply to each card on every side, so two neighboring non-smart cards sit 10dp
        // apart and two stacked smart cards 12dp apart.
        if(object != null && object instanceof SmartSceneBean){
            SmartSceneBean sceneBean = (SmartSceneBean)object;
            if (sceneBean.isSmartScene()) {
                outRect.left = DensityUtils2.dpToPx(context, 10.0F);
                outRect.right = DensityUtils2.dpToPx(context, 10.0F);
                outRect.top = DensityUtils2.dpToPx(context, 6.0F);
                outRect.bottom = DensityUtils2.dpToPx(context, 6.0F);
            } else {
                outRect.left = DensityUtils2.dpToPx(context, 5.0F);
                outRect.right = DensityUtils2.dpToPx(context, 5.0F);
                outRect.top = DensityUtils2.dpToPx(context, 5.0F);
                outRect.bottom = DensityUtils2.dpToPx(context, 5.0F);
            }
        }
    }
}
