/*
 * Assembles the scene list. The adapter registers the title, manual and smart delegates with the
 * base adapter's delegate manager. setScenes flattens one-click and automatic scenes into one item
 * list, with a header before each non-empty group. A span lookup lets a grid size each row by item
 * kind.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.ISceneUIItem;
import com.tuya.smart.scene.base.bean.SceneTitleItemBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.adapter.delegate.OnCreateByTemplateItemListener;

import java.util.ArrayList;
import java.util.List;

public class SceneListAdapter2 extends BaseDelegateAdapter<List<ISceneUIItem>> {
    private List<SceneDelegate> delegates;
    private Context context;

    public SceneListAdapter2(Context context, OnCreateByTemplateItemListener listener) {
        this.context = context;
        // Delegates are registered in createDelegates order: title, manual, smart.
        this.delegates = createDelegates(context, LayoutInflater.from(context), listener);
        for (SceneDelegate delegate :
                this.delegates) {
            delegatesManager.addDelegate(delegate);
        }
    }

    /**
     * Returns the same instance each time. It reads the adapter's current items on every call, so
     * it stays in step after setScenes.
     */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    /**
     * Two one-click scenes and an empty automatic list give [one-click header, scene1, scene2]. A
     * null or empty group adds neither its header nor any scenes.
     */
    public void setScenes(List<SmartSceneBean> oneClickScenes, List<SmartSceneBean> autoScenes){
        List<ISceneUIItem> sceneItems = new ArrayList<>();
        if(oneClickScenes != null && !oneClickScenes.isEmpty()){
            sceneItems.add(new SceneTitleItemBean(context.getString(R.string.scene_ui_one_click_excute)));
            sceneItems.addAll(oneClickScenes);
        }
        if(autoScenes != null && !autoScenes.isEmpty()){
            sceneItems.add(new SceneTitleItemBean(context.getString(R.string.ty_automatic)));
            sceneItems.addAll(autoScenes);
        }
        setItems(sceneItems);
    }

    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int i) {
            // Positions outside the current list take the full two spans.
            if (items == null || i < 0 || i >= items.size()) {
                return 2;
            }
            ISceneUIItem item = items.get(i);
            if (item instanceof SceneTitleAdapter) {
                return 2;
            } else if (item instanceof SmartSceneBean) {
                SmartSceneBean smartSceneBean = (SmartSceneBean) item;
                // Smart scenes span 2 and other scene beans span 1, so on a grid with span count
                // 2, manual cards sit two per row.
                if (smartSceneBean.isSmartScene()) {
                    return 2;
                } else {
                    return 1;
                }
            }
            return 2;
        }
    };


    private static List<SceneDelegate> createDelegates(Context context, LayoutInflater inflater, OnCreateByTemplateItemListener listener) {
        List<SceneDelegate> result = new ArrayList<>();
        result.add(new SceneTitleAdapter(context, inflater));
        result.add(new ManualSceneDelegate(context, inflater, listener));
        result.add(new SmartSceneAdapter(context, inflater, listener));
        return result;
    }
}
