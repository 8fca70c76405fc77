/*
 * Builds the content view for a feedback dialog: a title with a close icon, a list of checkable
 * options, a free-text field and a commit button. The constructor copies the option and selection
 * arrays, inflates the layout, then finds views and attaches listeners, so every view field is set
 * before any public method runs. The text watcher keeps the commit button's state and clickability
 * tied to whether the field holds at least two characters, and it caches the latest text. A commit
 * click hands the adapter's checked flags and that cached text to the registered listener, and
 * release drops the context and both listeners.
 */
package com.tuya.smart.deviceconfig.viewutil;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import unnamed.ChoiceListAdapter;

public class FeedbackDialogView {

    /**
     * Held weakly so this helper does not keep the context alive; it is read only during
     * construction and is null after release.
     */
    private WeakReference<Context> contextRef;
    private View rootView;

    private TextView titleText;
    private ImageView closeIcon;
    private RecyclerView textRecyclerView;
    private ChoiceListAdapter textAdapter;

    private EditText inputEdit;
    private LoadingButton commitButton;
    /**
     * Set only in afterTextChanged, so it stays null until the first edit and a commit before any
     * typing passes null.
     */
    private String inputText;

    private final String title;
    private final String[] options;
    private final boolean[] selected;
    private CommitClickListener commitListener;
    private CloseClickListener closeListener;

    /**
     * Reads the checked flags from the adapter at click time, so they reflect the user's current
     * ticks, not the constructor's array.
     */
    View.OnClickListener commitClickAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (commitListener != null) {
                commitListener.onCommit(textAdapter.getChecked(), inputText);
            }
        }
    };

    public FeedbackDialogView(Context context, String title, String[] options, boolean[] selected) {
        contextRef = new WeakReference<>(context);
        this.title = title;
        // Both arrays are copied so later changes to the caller's arrays do not reach the adapter;
        // a null array throws here.
        this.options = Arrays.copyOf(options, options.length);
        this.selected = Arrays.copyOf(selected, selected.length);
        // Inflated without a parent; callers get it through getView and attach it themselves.
        rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.config_dialog_feedback, (ViewGroup) null);
        // initViews must run first, because initListeners attaches to commitButton and inputEdit,
        // which are only found there.
        initViews();
        initListeners();
    }

    private void initViews() {
        titleText = rootView.findViewById(R.id.tv_dialog_title_tv);
        titleText.setText(title);
        closeIcon = rootView.findViewById(R.id.iv_dialog_title_iv);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.onClose();
            }
        });
        // The list id comes from the shared uispecs resources, not this module's R.
        textRecyclerView = rootView.findViewById(com.tuya.smart.uispecs.R.id.rv_text);
        textRecyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        textAdapter = new ChoiceListAdapter(options, selected, contextRef.get());
        textRecyclerView.setAdapter(textAdapter);
        inputEdit = rootView.findViewById(R.id.et_config_input_et);
        commitButton = rootView.findViewById(R.id.congfig_commit_bt);
        commitButton.getTextView().setPadding(0, 10, 0, 10);
        commitButton.setTextSize(15);
        // For a field that starts empty, length 0 is below 2, so the block below also makes the
        // button non-clickable.
        commitButton.setState(2);
        // Committing needs at least two characters of input
        if (inputEdit.getText().length() < 2) {
            commitButton.setState(2);
            commitButton.setClickable(false);
        }
    }

    private void initListeners() {
        commitButton.setOnClickListener(commitClickAction);

        // Each callback checks the field's whole length, not the passed-in sequence; e.g. typing
        // "a" leaves the button in state 2, then "b" makes the length 2, so onTextChanged sets
        // state 0 and clickable.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
                if (inputEdit.getText().length() < 2) {
                    commitButton.setState(2);
                    commitButton.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                if (inputEdit.getText().length() < 2) {
                    commitButton.setState(2);
                    commitButton.setClickable(false);
                } else {
                    commitButton.setState(0);
                    commitButton.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inputEdit.getText().length() < 2) {
                    commitButton.setState(2);
                    commitButton.setClickable(false);
                }
                // Cached so the commit click can pass the latest text without reading the field.
                inputText = editable.toString();
            }
        });
    }

    public View getView() {
        return rootView;
    }

    public void setHint(String hintText) {
        inputEdit.setHint(hintText);
    }

    public void setCommitClickListener(CommitClickListener listener) {
        commitListener = listener;
    }

    public void setCloseClickListener(CloseClickListener listener) {
        closeListener = listener;
    }

    /**
     * After this a commit click does nothing because commitListener is null, while the views stay
     * reachable through rootView.
     */
    public void release(){
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        if (closeListener != null) {
            closeListener = null;
        }
        if (commitListener != null) {
            commitListener = null;
        }
    }

    /**
     * related receives the adapter's checked flags and choice receives the cached text, which may
     * be null.
     */
    public interface CommitClickListener {
        void onCommit(boolean[] related, String choice);
    }

    public interface CloseClickListener {
        void onClose();
    }

}
