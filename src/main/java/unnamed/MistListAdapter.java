package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.tuya.android.mist.api.Env;
import com.tuya.android.mist.api.MistCore;
import com.tuya.android.mist.api.TemplateModel;
import com.tuya.android.mist.flex.MistItem;
import com.tuya.smart.uiadapter.R;
import com.tuyasmart.stencil.adapter.IDevListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MistListAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V>
        implements IDevListAdapter<T> {
    private final LayoutInflater inflater;
    protected WeakReference<Context> contextRef;
    public List<T> dataList = new ArrayList<>();

    private final Env mistEnv;
    protected List<TemplateModel> templateModels = new ArrayList<>();

    private List<MistItem> mistItems = new ArrayList<>();
    protected long sourceId;

    public MistListAdapter(Context context, List<String> zipList, long sourceId) {
        this.inflater = LayoutInflater.from(context);
        contextRef = new WeakReference<>(context);

        //创建mist环境
        mistEnv = new Env();
        mistEnv.packageName = contextRef.get().getPackageName();

        //下载模板
        for (String zipUrl : zipList) {
            TemplateModel templateModel = new TemplateModel(zipUrl, null, null);
            MistCore.getInstance().downloadTemplate(
                    contextRef.get(),
                    mistEnv,
                    Collections.singletonList(templateModel)
            );
            templateModels.add(templateModel);
        }
        this.sourceId = sourceId;
    }

    public void release() {
        dataList.clear();
        notifyDataSetChanged();
        if(contextRef!=null){
            contextRef.clear();
            contextRef=null;
        }
        if (mistItems != null && mistItems.size() > 0) {
            for (MistItem item : mistItems) {
                item.clear();
            }
        }
    }

    public void destroy() {
        release();
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    protected MistItem createMistItem2(TemplateModel template) {
        MistItem mistItem = MistCore.getInstance().createMistItem(contextRef.get(), template, mistEnv, new JSONObject());
        mistItem.buildDisplayNode();
        mistItems.add(mistItem);
        return mistItem;
    }

    protected View renderItem(ViewGroup parent, MistItem mistItem) {
        FrameLayout framePanel = (FrameLayout) inflater.inflate(R.layout.adapter_mist_device_list
                , parent, false);
        View view = mistItem.render(contextRef.get(), framePanel);
        framePanel.setTag(mistItem);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        framePanel.addView(view);
        return framePanel;
    }
}
