/*
 * A fragment that shows either a tip list or a dictionary in one RecyclerView by swapping its
 * adapter. The visible title marks tip mode and the visible subtitle marks dictionary mode.
 * onViewCreated creates the TipPresenter, starts it and asks for the dictionary. Results come back
 * through the ITipView callbacks. When dictionary entries arrive, the host is told to show its
 * guide icon.
 */
package com.tuya.smart.speech.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.speech.R;
import com.tuya.smart.speech.bean.DicBean;
import com.tuya.smart.speech.view.ITipView;

import java.util.List;

import unnamed.DictAdapter;
import unnamed.TipAdapter;
import unnamed.TipPresenter;
import unnamed.ToastUtil2;

public class TipFragment extends Fragment implements ITipView {
    private View rootView;
    private TextView tipTitle, tipSubtitle;
    private RecyclerView tipRecycler;
    private TipAdapter tipAdapter;
    private DictAdapter dictAdapter;
    private TipPresenter presenter;
    private OnShowTipIconListener iconListener;

    public interface OnShowTipIconListener {
        void showTipIcon();
    }

    public void setTipListener(OnShowTipIconListener listener) {
        this.iconListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.speech_fragment_tip, container, false);
        tipTitle = (TextView) rootView.findViewById(R.id.tvTip);
        tipSubtitle = (TextView) rootView.findViewById(R.id.tvTip2);
        tipRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerTip);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        tipRecycler.setLayoutManager(linearLayoutManager);
        presenter = new TipPresenter(getContext(), this);
        presenter.start();
        presenter.loadDictionary();
    }

    public void showDictionary() {
        // A visible subtitle means the dictionary is already displayed, so repeated calls do
        // nothing.
        if (tipSubtitle.getVisibility() != View.VISIBLE) {
            if (dictAdapter != null) {
                tipRecycler.setAdapter(dictAdapter);
                tipTitle.setVisibility(View.INVISIBLE);
                tipSubtitle.setVisibility(View.VISIBLE);
            } else {
                // If dictionary data has not arrived yet, an empty adapter is shown and another
                // load is requested; showDicTips later fills that same adapter.
                dictAdapter = new DictAdapter();
                tipRecycler.setAdapter(dictAdapter);
                presenter.loadDictionary();
                tipTitle.setVisibility(View.INVISIBLE);
                tipSubtitle.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showTipList() {
        // Switches back to tip mode and shows whatever the tip adapter currently holds.
        tipRecycler.setAdapter(tipAdapter);
        tipTitle.setVisibility(View.VISIBLE);
        tipSubtitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTips(List<String> tips) {
        // Creates the adapter on first delivery and reuses it afterwards. It also makes the tip
        // list the displayed adapter without changing the title views.
        if (tipAdapter == null) {
            tipAdapter = new TipAdapter();
        }
        tipAdapter.setData(tips);
        tipRecycler.setAdapter(tipAdapter);
    }

    @Override
    public void showTip(String hint) {
        // Empty or null hints are ignored, whereas showHint shows its toast unconditionally.
        if (!TextUtils.isEmpty(hint)) {
            ToastUtil2.showLongToast(getContext(), hint);
        }
    }

    @Override
    public void showDicTips(List<DicBean> dicBeans) {
        // A null or empty list changes nothing, and the host is not asked to show its guide icon.
        if (dicBeans == null || dicBeans.size() == 0) return;
        if (dictAdapter == null) {
            dictAdapter = new DictAdapter();
        }
        dictAdapter.setData(dicBeans);
        // The listener is set by the host before the fragment is added, which lets it reveal its
        // guide button.
        if (iconListener != null) {
            iconListener.showTipIcon();
        }
    }

    @Override
    public void showHint(String hint) {
        ToastUtil2.showLongToast(getContext(), hint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only if onViewCreated ran, hence the null check.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
