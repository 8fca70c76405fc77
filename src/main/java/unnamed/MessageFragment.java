/*
 * screen for one category of messages, chosen by the "type_msg" argument, that lists them in a
 * RecyclerView through MessageListAdapter and drives all loading, paging, editing, deleting and
 * marking read through a MessageModel ViewModel; onAttach reads the arguments and registers on the
 * SDK event bus, onCreateView wires the LiveData observers, views and list, and the first load
 * runs once from setUserVisibleHint or onStart; the model's results come back through observers
 * that update the adapter, refresh spinner, load-more listener and full-page loading dialog;
 * cross-fragment coordination goes through bus events posted on edit completion, deletion and
 * destroy, and onDetach unregisters and drops pending delayed work
 */
package unnamed;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.adapter.message.MessageListAdapter;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.personal.base.bean.result.NetworkState;
import com.tuya.smart.personal.base.lifecycle.model.MessageModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.video.bean.MediaType;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessageFragment extends Fragment {
    private RecyclerView recyclerView;
    private MessageListAdapter adapter;
    private MessageModel model;
    private SwipeRefreshLayout refreshLayout;
    private TextView deleteText;
    private TextView hasReadText;
    private ImageView deleteIcon;
    private View editView;
    private LoadMoreListener loadMoreListener;
    /**
     * last count reported by the adapter; kept so the delete button restyles only when the count
     * crosses zero, and so the read button chooses between marking selected and marking all
     */
    private int selectedCount;
    /**
     * message category from the arguments; in this class 1 shows the read button and reacts to
     * delete/select events, 2 and 3 may post a sync on first load, and 4 posts an event when its
     * view is destroyed
     */
    public int type = 0;
    public String srcId;
    public CharSequence title;
    private TextView emptyView;
    /**
     * set true after each full list load and read in onDestroyView
     */
    public boolean pendingRead = false;
    /**
     * when true, onDestroyView of a type 4 fragment posts a delete event in place of the select
     * event
     */
    public boolean pendingDelete = false;
    /**
     * consumed once: cleared after the first sync post so later reloads do not repost
     */
    private boolean showRedDot = false;
    /**
     * with viewCreated, ensures the first load runs exactly once whichever of setUserVisibleHint
     * or onStart comes first with the view ready
     */
    public boolean dataRequested = false;
    public boolean viewCreated = false;
    /**
     * posts the delayed adapter updates after delete and read results; it is nulled in onDetach
     */
    public Handler handler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // arguments must be present, as newInstance sets them, or getArguments returns null and
        // this throws; a missing "type_msg" reads as 0
        Bundle bundle = getArguments();
        this.type = bundle.getInt("type_msg");
        this.title = bundle.getCharSequence("type_msg_title", (CharSequence) null);
        this.srcId = bundle.getString("type_msg_src_id", (String) null);
        this.showRedDot = bundle.getBoolean("type_msg_has_red_dot", false);
        // paired with the unregister in onDetach
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_fragment_message, container, false);
        // the observers run before the adapter and views exist, which works because LiveData only
        // delivers to observers whose owner is started, and onStart follows onCreateView
        this.observeViewModel();
        this.initViews(view);
        this.initRecyclerView();
        // set last so setUserVisibleHint cannot call requestMessages before the model has been
        // created
        this.viewCreated = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // this can fire before onCreateView, when a pager changes visibility; the viewCreated
        // check avoids a null model, and onStart covers that case later
        if (!this.dataRequested && this.viewCreated && isVisibleToUser) {
            this.requestMessages();
            this.dataRequested = true;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // the visible hint defaults to true, so a fragment outside a pager loads here on its first
        // start
        if (!this.dataRequested && this.getUserVisibleHint()) {
            this.requestMessages();
            this.dataRequested = true;
        }

    }

    /**
     * variant carrying the red-dot flag; srcId stays null
     */
    public static MessageFragment newInstance(int messageType, CharSequence title, boolean hasRedDot) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_msg", messageType);
        bundle.putCharSequence("type_msg_title", title);
        bundle.putBoolean("type_msg_has_red_dot", hasRedDot);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * variant carrying a source id; the red-dot flag falls back to false in onAttach
     */
    public static MessageFragment newInstance(int messageType, CharSequence title, String source) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_msg", messageType);
        bundle.putCharSequence("type_msg_title", title);
        bundle.putString("type_msg_src_id", source);
        MessageFragment messageFragment = new MessageFragment();
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    /**
     * loads the first page; shared by the initial load and pull-to-refresh
     */
    private void requestMessages() {
        this.model.loadMessages(this.type, this.srcId);
    }

    private void initRecyclerView() {
        this.adapter = new MessageListAdapter(this.handler);
        this.adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            public void onItemClick(View view, int position, MessageStatusBean item) {
                // an item of type 6 switches the model into edit mode for all current items
                // instead of opening a message
                if (item.getType() == 6) {
                    MessageFragment.this.model.switchEditMode(true, MessageFragment.this.adapter.getItems());
                } else {
                    MessageFragment.this.model.onMessageClick(MessageFragment.this.getActivity(), item);
                }

            }

            public void onItemLongClick(View view, int position, MessageStatusBean item) {
                MessageFragment.this.model.onMessageLongClick(MessageFragment.this.getActivity(), item);
            }

            public void onMediaClick(View view, MediaType mediaType, int position, String msgId, MessageStatusBean item) {
                MessageFragment.this.model.onMediaClick(MessageFragment.this.getActivity(), msgId, mediaType, item);
            }
        });
        this.adapter.setOnItemSelectedListener(new MessageListAdapter.onItemSelectedListener() {
            public void onItemSelected(int countSelected) {
                MessageFragment.this.updateSelectedCount(countSelected);
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(this.getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // any change of scroll state turns off the adapter's item animation
                MessageFragment.this.adapter.enableAnimation = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        this.loadMoreListener = new LoadMoreListener(new WeakReference(this.getActivity())) {
            public void onLoadMore() {
                // the offset is the number of messages already loaded, e.g. 20 loaded rows ask for
                // the page that follows them
                MessageFragment.this.model.loadMoreMessages(MessageFragment.this.type, MessageFragment.this.srcId, MessageFragment.this.adapter.getMessageList().size());
            }
        };
        this.recyclerView.addOnScrollListener(this.loadMoreListener);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                MessageFragment.this.requestMessages();
            }
        });
        // the refresh spinner cycles through these four colours
        this.refreshLayout.setColorSchemeResources(new int[]{android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_light, android.R.color.holo_orange_light});
    }

    private void postSyncEvent() {
        TuyaSdk.getEventBus().post(new MessageSyncEvent());
    }

    public void showEmptyView() {
        this.emptyView.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    private void observeViewModel() {
        // scoped to this fragment, so the same model survives a recreated view; the
        // removeObservers calls drop observers this fragment registered earlier so a second
        // onCreateView does not stack duplicates, since the fragment and not its view is the owner
        this.model = ViewModelProviders.of(this).get(MessageModel.class);
        this.model.messageList.data.removeObservers(this);
        this.model.messageList.networkState.removeObservers(this);
        this.model.moreMessageList.data.removeObservers(this);
        this.model.moreMessageList.networkState.removeObservers(this);
        this.model.editMode.removeObservers(this);
        this.model.deleteResult.data.removeObservers(this);
        this.model.deleteResult.networkState.removeObservers(this);
        this.model.loading.removeObservers(this);
        this.model.readResult.networkState.removeObservers(this);
        this.model.readAllResult.networkState.removeObservers(this);
        this.model.readResult.data.removeObservers(this);
        this.model.readAllResult.data.removeObservers(this);
        this.model.messageList.data.observe(this, new Observer<List<MessageStatusBean>>() {
            public void onChanged(@Nullable List<MessageStatusBean> listPagedList) {
                // null or empty switches to the empty view, but the list is still handed to the
                // adapter so stale rows are replaced
                if (listPagedList != null && listPagedList.size() > 0) {
                    MessageFragment.this.emptyView.setVisibility(View.GONE);
                    MessageFragment.this.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    MessageFragment.this.showEmptyView();
                }

                MessageFragment.this.adapter.setMessages(listPagedList, MessageFragment.this.title);
                MessageFragment.this.adapter.notifyDataSetChanged();
                // a fresh first page resets paging, so load-more is re-enabled after it may have
                // been turned off at the end of a previous list
                MessageFragment.this.pendingRead = true;
                MessageFragment.this.loadMoreListener.setHasMore(true);
                // the sync is posted once only, for types 2 and 3 when the fragment was opened
                // with a red dot
                if (MessageFragment.this.showRedDot && (MessageFragment.this.type == 2 || MessageFragment.this.type == 3)) {
                    MessageFragment.this.postSyncEvent();
                    MessageFragment.this.showRedDot = false;
                }

            }
        });
        this.model.messageList.networkState.observe(this, new Observer<NetworkState>() {
            public void onChanged(@Nullable NetworkState networkState) {
                if (networkState != null) {
                    switch (networkState.status) {
                        // a failed full load stops the spinner, shows the error when still
                        // attached, and switches to the empty view
                        case FAILED:
                            MessageFragment.this.refreshLayout.setRefreshing(false);
                            if (MessageFragment.this.getContext() != null) {
                                ToastUtil2.showToast(MessageFragment.this.getContext(), networkState.msg);
                            }

                            MessageFragment.this.showEmptyView();
                            break;
                        case LOADING:
                            MessageFragment.this.refreshLayout.setRefreshing(true);
                            break;
                        case SUCCESS:
                            MessageFragment.this.refreshLayout.setRefreshing(false);
                            break;
                    }
                }

            }
        });
        this.model.moreMessageList.data.observe(this, new Observer<List<MessageStatusBean>>() {
            public void onChanged(@Nullable List<MessageStatusBean> listPagedList) {
                if (listPagedList != null && listPagedList.size() > 0) {
                    // the edit bar's visibility serves as the edit-mode state here, so newly
                    // appended rows get the same selectable state as those already shown
                    boolean isEditing = MessageFragment.this.editView != null && MessageFragment.this.editView.getVisibility() == View.VISIBLE;
                    if (isEditing) {
                        for (MessageStatusBean messageStatusBean : listPagedList) {
                            messageStatusBean.setEdit(true);
                        }
                    }

                    MessageFragment.this.adapter.appendMessages(listPagedList, isEditing);
                    MessageFragment.this.adapter.notifyDataSetChanged();
                } else {
                    if (MessageFragment.this.getActivity() != null) {
                        ToastUtil2.showToast(MessageFragment.this.getActivity(), MessageFragment.this.getString(R.string.ty_home_tip_refresh_over));
                    }

                    MessageFragment.this.loadMoreListener.setHasMore(false);
                }

            }
        });
        this.model.moreMessageList.networkState.observe(this, new Observer<NetworkState>() {
            public void onChanged(@Nullable NetworkState networkState) {
                if (networkState != null) {
                    switch (networkState.status) {
                        case FAILED:
                            if (MessageFragment.this.getContext() != null) {
                                ToastUtil2.showToast(MessageFragment.this.getContext(), networkState.msg);
                            }

                            // keeps the listener's loading flag in step with the paging request in
                            // every state
                            MessageFragment.this.loadMoreListener.setLoading(false);
                            break;
                        case LOADING:
                            MessageFragment.this.loadMoreListener.setLoading(true);
                            break;
                        case SUCCESS:
                            MessageFragment.this.loadMoreListener.setLoading(false);
                            break;
                    }
                }

            }
        });
        this.model.editMode.observe(this, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean aBoolean) {
                // the value is unboxed, so the model must never post null; entering edit mode
                // starts from an empty selection
                if (aBoolean) {
                    MessageFragment.this.adapter.clearSelection();
                    MessageFragment.this.editView.setVisibility(View.VISIBLE);
                } else {
                    MessageFragment.this.editView.setVisibility(View.GONE);
                }

                // pull-to-refresh is disabled while editing so a reload cannot replace the list
                // during selection
                MessageFragment.this.refreshLayout.setEnabled(!aBoolean);
                MessageFragment.this.adapter.notifyEditModeChanged();
            }
        });
        this.model.deleteResult.data.observe(this, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean aBoolean) {
                // on success the edit-ending events go out first, and 350 ms later the adapter
                // drops the deleted rows; a reload then follows a further 350 ms later, 700 ms in
                // all; pending runnables are removed in onDetach
                if (aBoolean != null && aBoolean) {
                    MessageFragment.this.postRefreshEvents();
                    MessageFragment.this.handler.postDelayed(new Runnable() {
                        public void run() {
                            MessageFragment.this.adapter.onDeleted();
                            // reload once nothing is left in the list
                            if (MessageFragment.this.adapter.getMessageList().size() == 0) {
                                MessageFragment.this.handler.postDelayed(new Runnable() {
                                    public void run() {
                                        MessageFragment.this.model.loadMessages(MessageFragment.this.type, MessageFragment.this.srcId);
                                    }
                                }, 350L);
                            }

                        }
                    }, 350L);
                }

            }
        });
        // shared by the delete, read and read-all requests to show and dismiss the full-page
        // loading dialog
        Observer<NetworkState> globalLoadingObserver = new Observer<NetworkState>() {
            public void onChanged(@Nullable NetworkState networkState) {
                if (networkState != null) {
                    switch (networkState.status) {
                        case FAILED:
                            if (MessageFragment.this.getContext() != null) {
                                ToastUtil2.showToast(MessageFragment.this.getContext(), networkState.msg);
                            }

                            LoadingDialogHelper.dismissFullPageLoading();
                            break;
                        case LOADING:
                            Context context = MessageFragment.this.getContext();
                            if (context != null) {
                                LoadingDialogHelper.showFullPageLoading(context);
                            }
                            break;
                        case SUCCESS:
                            LoadingDialogHelper.dismissFullPageLoading();
                            break;
                    }
                }

            }
        };
        this.model.deleteResult.networkState.observe(this, globalLoadingObserver);
        this.model.loading.observe(this, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean aBoolean) {
                // unboxed like editMode, so a null value would throw
                if (aBoolean) {
                    LoadingDialogHelper.showFullPageLoading(MessageFragment.this.getContext());
                } else {
                    LoadingDialogHelper.dismissFullPageLoading();
                }

            }
        });
        this.model.readResult.networkState.observe(this, globalLoadingObserver);
        this.model.readAllResult.networkState.observe(this, globalLoadingObserver);
        this.model.readResult.data.observe(this, new Observer<Boolean>() {
            // on success ends edit mode via events, then 350 ms later lets the adapter apply the
            // read state to the affected rows
            public void onChanged(@Nullable Boolean isDeleted) {
                if (isDeleted != null && isDeleted) {
                    MessageFragment.this.postRefreshEvents();
                    MessageFragment.this.handler.postDelayed(new Runnable() {
                        public void run() {
                            MessageFragment.this.adapter.onRead();
                        }
                    }, 350L);
                }

            }
        });
        this.model.readAllResult.data.observe(this, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean isRead) {
                // same sequence as a single read, but the adapter marks every row read
                if (isRead != null && isRead) {
                    MessageFragment.this.postRefreshEvents();
                    MessageFragment.this.handler.postDelayed(new Runnable() {
                        public void run() {
                            MessageFragment.this.adapter.onAllRead();
                        }
                    }, 350L);
                }

            }
        });
    }

    private void initViews(View rootView) {
        this.recyclerView = rootView.findViewById(R.id.rv_message);
        this.refreshLayout = rootView.findViewById(R.id.refresh_message);
        LinearLayout deleteLayout = rootView.findViewById(R.id.ll_delete);
        LinearLayout hasReadLayout = rootView.findViewById(R.id.ll_has_read);
        this.deleteIcon = rootView.findViewById(R.id.iv_delete);
        ImageView hasReadIcon = rootView.findViewById(R.id.iv_has_read);
        this.deleteText = rootView.findViewById(R.id.tv_delete);
        this.hasReadText = rootView.findViewById(R.id.tv_has_read);
        this.editView = rootView.findViewById(R.id.view_edit);
        this.emptyView = rootView.findViewById(R.id.iv_message_none);
        // the read button exists only for type 1
        hasReadLayout.setVisibility(this.type == 1 ? View.VISIBLE : View.GONE);
        hasReadIcon.setColorFilter(this.getResources().getColor(R.color.uispecs_text_color_title_second));
        // delete starts in the unselected colours; updateSelectedCount switches them once
        // something is selected
        this.deleteIcon.setColorFilter(this.getResources().getColor(R.color.person_msg_edit_unselected_color));
        this.deleteText.setTextColor(this.getResources().getColor(R.color.person_msg_edit_unselected_color));
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // passes the adapter's whole message list with the type and srcId to the model
                MessageFragment.this.model.deleteMessages(MessageFragment.this.getActivity(), MessageFragment.this.adapter.getMessageList(), MessageFragment.this.type, MessageFragment.this.srcId);
            }
        });
        hasReadLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // with nothing selected the button marks every message of this type read;
                // otherwise only the selected ones
                if (MessageFragment.this.selectedCount <= 0) {
                    MessageFragment.this.model.markAllRead(MessageFragment.this.type);
                } else {
                    MessageFragment.this.model.markRead(MessageFragment.this.getActivity(), MessageFragment.this.adapter.getSelectedMessages(), MessageFragment.this.type);
                }

            }
        });
        // the shadow background is only built while attached, since it needs resources and a
        // context
        if (this.getContext() != null) {
            ShadowDrawable2 config = (new ShadowDrawable2.ShadowBuilder()).setColor(-1).setRadius(this.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_0)).setShadowColor(ContextCompat.getColor(this.getContext(), R.color.personal_card_shadows)).setShadowRadius(this.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4)).setOffsetX(this.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_0)).setOffsetY(this.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_2_minus)).build();
            // software layer so the shadow gets drawn
            this.editView.setLayerType(1, null);
            ViewCompat.setBackground(this.editView, config);
        }

    }

    /**
     * a type 1 fragment handles this event, which a type 4 fragment posts from onDestroyView with
     * its srcId, by removing that source's entry and showing the empty view when nothing remains
     */
    public void onEvent(MessageDeleteEvent event) {
        if (this.type == 1) {
            this.adapter.removeMessage(event.srcId);
            if (this.adapter.getItems().size() == 0) {
                this.showEmptyView();
            }

            this.postSyncEvent();
        }

    }

    /**
     * posted by a type 4 fragment that loaded without deleting; the type 1 list refreshes the
     * entry for that srcId
     */
    public void onEvent(MessageSelectEvent event) {
        if (this.type == 1) {
            this.adapter.updateMessage(event.srcId);
            this.postSyncEvent();
        }

    }

    /**
     * reached through postRefreshEvents, so every fragment registered on the bus, this one
     * included, leaves edit mode
     */
    public void onEvent(CompleteEditEvent event) {
        this.model.switchEditMode(false, this.adapter.getItems());
    }

    /**
     * ends edit mode through the bus rather than directly, then asks for a sync
     */
    private void postRefreshEvents() {
        TuyaSdk.getEventBus().post(new CompleteEditEvent());
        this.postSyncEvent();
    }

    private void updateSelectedCount(int selectedCount) {
        // restyles only on transitions across zero, e.g. 0 to 3 highlights delete and changes the
        // read label, 3 to 5 changes nothing, and 5 to 0 reverts both
        if (this.selectedCount <= 0 && selectedCount > 0) {
            this.deleteText.setTextColor(this.getResources().getColor(R.color.primary_button_bg_color));
            this.deleteIcon.setColorFilter(this.getResources().getColor(R.color.primary_button_bg_color));
            this.hasReadText.setText(this.getResources().getString(R.string.ty_message_had_read));
        } else if (this.selectedCount > 0 && selectedCount <= 0) {
            this.deleteText.setTextColor(this.getResources().getColor(R.color.person_msg_edit_unselected_color));
            this.deleteIcon.setColorFilter(this.getResources().getColor(R.color.person_msg_edit_unselected_color));
            this.hasReadText.setText(this.getResources().getString(R.string.ty_message_had_read_all));
        }

        this.selectedCount = selectedCount;
        // the new count is published on every call, even when no restyle happened
        MessageEditStateEvent event = new MessageEditStateEvent(selectedCount);
        TuyaSdk.getEventBus().post(event);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // only type 4 reports back; a pending delete takes priority, otherwise any completed load
        // reports a select event for its srcId
        if (this.type == 4) {
            if (this.pendingDelete) {
                MessageDeleteEvent event = new MessageDeleteEvent();
                event.srcId = this.srcId;
                TuyaSdk.getEventBus().post(event);
            } else if (this.pendingRead) {
                MessageSelectEvent event = new MessageSelectEvent();
                event.srcId = this.srcId;
                TuyaSdk.getEventBus().post(event);
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // unregistering mirrors onAttach, and removing callbacks cancels the delayed adapter
        // updates and reload still queued after a delete or read
        TuyaSdk.getEventBus().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
