package com.tuya.smart.family.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.family.adapter.SceneAdapter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.FamilyManager;

/**
 * 当前家庭的一类场景供勾选：0 一键执行的场景，1 自动化
 */
public class SceneListFragment extends Fragment {
    private SceneAdapter.OnSelectionChangeListener listener;

    public static SceneListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SceneListFragment fragment = new SceneListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSelectionChangeListener(SceneAdapter.OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int type = getArguments() != null ? getArguments().getInt("type") : 0;
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        final SceneAdapter adapter = new SceneAdapter(type);
        adapter.setOnSelectionChangeListener(listener);
        list.setAdapter(adapter);
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(FamilyManager.getInstance().getCurrentHomeId(),
                new ITuyaResultCallback<List<SceneBean>>() {
                    @Override
                    public void onSuccess(List<SceneBean> result) {
                        List<SceneBean> ofType = new ArrayList<>();
                        for (SceneBean scene : result) {
                            boolean automation = scene.getConditions() != null && !scene.getConditions().isEmpty();
                            if (automation == (type == 1)) {
                                ofType.add(scene);
                            }
                        }
                        adapter.setScenes(ofType);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
        return list;
    }
}
