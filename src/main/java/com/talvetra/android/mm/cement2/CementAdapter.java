/*
 * Callers edit three parts: headers, dataList and footers. models is the snapshot the RecyclerView
 * last saw, and every mutator edits a part and then calls notifyDataChanged to rebuild that
 * snapshot and dispatch the difference. getItemViewType records one model per layout id in
 * modelsByLayout, and onCreateViewHolder reads it to find the holder creator. Each holder's
 * boundModel lets the bind, recycle and window callbacks reach the right model. The load-more
 * state is kept in loadMoreState and the model's state field, and reaches the screen through the
 * holder held in loadMoreHolder.
 */
package com.talvetra.android.mm.cement2;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.android.mm.cement2.event.ItemBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over a list of models: headers, then the data (or the empty-view model when
 * there is no data), then the load-more model while load-more is enabled, then footers. Every
 * change rebuilds that list and tells the RecyclerView the difference, found with each model's
 * isItemTheSame and isContentTheSame. Holders are made per layout id; click and long-click hooks
 * are attached to each new holder.
 */
public class CementAdapter extends RecyclerView.Adapter<CementViewHolder> {

    public interface OnItemClickListener {
        void onClick(View itemView, CementViewHolder viewHolder, int position, CementModel<?> model);
    }

    public interface OnItemLongClickListener {
        boolean onLongClick(View itemView, CementViewHolder viewHolder, int position, CementModel<?> model);
    }

    /**
     * These codes are copied into the load-more model's state field, so the two must stay in step.
     */
    private static final int LOAD_MORE_START = 0;
    private static final int LOAD_MORE_COMPLETE = 1;
    private static final int LOAD_MORE_FAILED = 2;

    private final List<CementModel<?>> headers = new ArrayList<>();
    private final List<CementModel<?>> dataList = new ArrayList<>();
    private final List<CementModel<?>> footers = new ArrayList<>();
    /**
     * Positions in notify calls, getModel and binding all index this list, never the parts
     * directly.
     */
    private final List<CementModel<?>> models = new ArrayList<>();
    /**
     * Maps a layout id to the last model seen with it; one model per layout is enough because only
     * its holder creator is read.
     */
    private final SparseArray<CementModel<?>> modelsByLayout = new SparseArray<>();
    private final List<ItemBinder<?>> eventHooks = new ArrayList<>();

    @Nullable
    private CementModel<?> emptyViewModel;
    @Nullable
    private CementLoadMoreModel<?> loadMoreModel;
    private boolean loadMoreEnabled;
    /**
     * Starts as complete, so a load-more row bound before any load call shows its complete look.
     */
    private int loadMoreState = LOAD_MORE_COMPLETE;
    /**
     * The holder now showing loadMoreModel, so a state change can redraw it without a rebind; null
     * while that row is off screen or recycled.
     */
    @Nullable
    private CementViewHolder loadMoreHolder;
    @Nullable
    private OnItemClickListener onItemClickListener;
    @Nullable
    private OnItemLongClickListener onItemLongClickListener;

    /** Everything shown, in adapter order. */
    public List<CementModel<?>> getModels() {
        return Collections.unmodifiableList(models);
    }

    public List<CementModel<?>> getDataList() {
        return Collections.unmodifiableList(dataList);
    }

    public List<CementModel<?>> getHeaders() {
        return Collections.unmodifiableList(headers);
    }

    public List<CementModel<?>> getFooters() {
        return Collections.unmodifiableList(footers);
    }

    /** The model at an adapter position, or null when the position is out of range. */
    @Nullable
    public CementModel<?> getModel(int position) {
        // Click listeners pass getAdapterPosition, which is -1 while a holder has no position;
        // that is out of range here and yields null.
        return position >= 0 && position < models.size() ? models.get(position) : null;
    }

    public void addModel(CementModel<?> model) {
        dataList.add(model);
        notifyDataChanged();
    }

    public void addModel(int index, CementModel<?> model) {
        dataList.add(index, model);
        notifyDataChanged();
    }

    public void addDataList(List<? extends CementModel<?>> list) {
        dataList.addAll(list);
        notifyDataChanged();
    }

    public void addDataList(List<? extends CementModel<?>> list, boolean hasMore) {
        // Set before the add, so the same rebuild adds or drops the load-more row along with the
        // new data.
        loadMoreEnabled = hasMore;
        addDataList(list);
    }

    /** Replaces the data; rows that are the same item stay in place. */
    public void updateDataList(List<? extends CementModel<?>> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataChanged();
    }

    public void updateDataList(List<? extends CementModel<?>> list, boolean hasMore) {
        loadMoreEnabled = hasMore;
        updateDataList(list);
    }

    /** Inserts before the anchor; without the anchor in the data, appends. */
    public void insertModelBefore(CementModel<?> model, CementModel<?> anchor) {
        addModelsBefore(Collections.singletonList(model), anchor);
    }

    public void addModelsBefore(List<? extends CementModel<?>> list, CementModel<?> anchor) {
        // indexOf matches by equals. Example: with data [A, B], anchor B gives index 1, so the
        // list becomes [A, new, B]; a missing anchor gives -1 and the models go at the end.
        int index = dataList.indexOf(anchor);
        dataList.addAll(index < 0 ? dataList.size() : index, list);
        notifyDataChanged();
    }

    public void addModelsAfter(List<? extends CementModel<?>> list, CementModel<?> anchor) {
        int index = dataList.indexOf(anchor);
        // Inserting at index + 1 puts the models after the anchor: with [A, B] and anchor A they
        // go at 1, giving [A, new, B].
        dataList.addAll(index < 0 ? dataList.size() : index + 1, list);
        notifyDataChanged();
    }

    public void replaceModel(CementModel<?> newModel, CementModel<?> oldModel) {
        // Searches data first, then headers, then footers, and replaces only the first equal
        // model. A model in none of them, such as the empty-view or load-more model, changes
        // nothing and triggers no rebuild.
        for (List<CementModel<?>> part : parts()) {
            int index = part.indexOf(oldModel);
            if (index >= 0) {
                part.set(index, newModel);
                notifyDataChanged();
                return;
            }
        }
    }

    public void removeModel(CementModel<?> model) {
        for (List<CementModel<?>> part : parts()) {
            // List.remove drops only the first equal model, and only an actual removal triggers
            // the rebuild.
            if (part.remove(model)) {
                notifyDataChanged();
                return;
            }
        }
    }

    public void clearData() {
        dataList.clear();
        notifyDataChanged();
    }

    public void clearData(boolean hasMore) {
        loadMoreEnabled = hasMore;
        clearData();
    }

    public void addHeader(CementModel<?> model) {
        headers.add(model);
        notifyDataChanged();
    }

    public void removeAllHeaders() {
        headers.clear();
        notifyDataChanged();
    }

    public void addFooter(CementModel<?> model) {
        footers.add(model);
        notifyDataChanged();
    }

    public void removeFooter(CementModel<?> model) {
        footers.remove(model);
        notifyDataChanged();
    }

    public void removeAllFooters() {
        footers.clear();
        notifyDataChanged();
    }

    public void setEmptyViewModel(@Nullable CementModel<?> model) {
        emptyViewModel = model;
        notifyDataChanged();
    }

    public void setLoadMoreModel(@Nullable CementLoadMoreModel<?> model) {
        loadMoreModel = model;
        notifyDataChanged();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyDataChanged();
    }

    public void loadMoreStart() {
        setLoadMoreState(LOAD_MORE_START);
    }

    public void loadMoreComplete() {
        setLoadMoreState(LOAD_MORE_COMPLETE);
    }

    public void loadMoreFailed() {
        setLoadMoreState(LOAD_MORE_FAILED);
    }

    public void notifyModelChanged(CementModel<?> model) {
        // Searches the shown list by equals: a model not shown now is ignored, and among equal
        // duplicates only the first row is refreshed.
        int position = models.indexOf(model);
        if (position >= 0) notifyItemChanged(position);
    }

    public void notifyModelChanged(CementModel<?> model, Object payload) {
        int position = models.indexOf(model);
        if (position >= 0) notifyItemChanged(position, payload);
    }

    /** Hooks are attached to holders made after this call, so add them before the list shows. */
    public void addEventHook(ItemBinder<?> hook) {
        eventHooks.add(hook);
    }

    public void addBinder(ItemBinder<?> hook) {
        addEventHook(hook);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** Rebuilds the shown list from its parts and dispatches the difference. */
    public void notifyDataChanged() {
        // Headers always come first. Example: headers [H] and footers [F] with data [A, B] and
        // load-more enabled give [H, A, B, L, F]; with empty data and an empty view E they give
        // [H, E, F], and the load-more row is left out even when enabled.
        final List<CementModel<?>> next = new ArrayList<>(headers);
        if (dataList.isEmpty()) {
            if (emptyViewModel != null) next.add(emptyViewModel);
        } else {
            next.addAll(dataList);
            if (loadMoreEnabled && loadMoreModel != null) next.add(loadMoreModel);
        }
        next.addAll(footers);
        final List<CementModel<?>> old = new ArrayList<>(models);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return next.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                CementModel<?> a = old.get(oldPosition);
                CementModel<?> b = next.get(newPosition);
                // Identity matches at once; otherwise the classes must be equal before
                // isItemTheSame is asked, so models of different types never count as the same
                // row.
                return a == b || (a.getClass() == b.getClass() && a.isItemTheSame(b));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                CementModel<?> a = old.get(oldPosition);
                CementModel<?> b = next.get(newPosition);
                // DiffUtil asks this only for pairs that passed areItemsTheSame; false redraws the
                // row in place.
                return a == b || a.isContentTheSame(b);
            }
        });
        // models is replaced before dispatch because the RecyclerView may call getItemCount,
        // getItemViewType and bind while it handles the updates, and those calls must see the new
        // list.
        models.clear();
        models.addAll(next);
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        CementModel<?> model = models.get(position);
        // Records the model so onCreateViewHolder can find a creator for this layout; RecyclerView
        // asks for the type of a position before it creates a holder for it.
        modelsByLayout.put(model.getLayoutRes(), model);
        return model.getLayoutRes();
    }

    @NonNull
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public CementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout resource id itself, so it is inflated directly, without
        // being attached to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final CementViewHolder holder = modelsByLayout.get(viewType).getViewHolderCreator().create(view);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time because the holder may have moved or been
                // removed since it was created.
                int position = holder.getAdapterPosition();
                CementModel<?> model = getModel(position);
                // Listeners are attached only to holders made while one was set, and this null
                // check still honours a listener cleared later.
                if (model != null && onItemClickListener != null) {
                    onItemClickListener.onClick(v, holder, position, model);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                CementModel<?> model = getModel(position);
                return model != null && onItemLongClickListener != null
                        && onItemLongClickListener.onLongClick(v, holder, position, model);
            });
        }
        for (ItemBinder hook : eventHooks) {
            // A hook sees only holders of its own class. It may give one view, a list of views or
            // both, and onEvent is called once here for each non-null view.
            if (!hook.getClazz().isInstance(holder)) continue;
            View one = hook.onBind(holder);
            if (one != null) hook.onEvent(one, holder, this);
            List<View> many = hook.onBindMany(holder);
            if (many != null) {
                for (View v : many) {
                    if (v != null) hook.onEvent(v, holder, this);
                }
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CementViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onBindViewHolder(@NonNull CementViewHolder holder, int position, @NonNull List<Object> payloads) {
        CementModel model = models.get(position);
        // A holder rebound to a different model without being recycled unbinds the old model
        // first; rebinding the same model skips the unbind.
        if (holder.boundModel != null && holder.boundModel != model) holder.boundModel.unbind(holder);
        holder.boundModel = model;
        if (payloads.isEmpty()) {
            model.bindData(holder);
        } else {
            model.bindData(holder, payloads);
        }
        // The holder is remembered and the current state is applied after every bind of the
        // load-more row, so a row scrolled back into view shows the state of the load in progress.
        if (model == loadMoreModel) {
            loadMoreHolder = holder;
            showLoadMoreState();
        }
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onViewRecycled(@NonNull CementViewHolder holder) {
        CementModel model = holder.boundModel;
        if (model != null) model.unbind(holder);
        holder.boundModel = null;
        // Forgetting the holder keeps later state changes from drawing into a holder reused for
        // another model.
        if (loadMoreHolder == holder) loadMoreHolder = null;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onViewAttachedToWindow(@NonNull CementViewHolder holder) {
        CementModel model = holder.boundModel;
        if (model != null) model.attachedToWindow(holder);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onViewDetachedFromWindow(@NonNull CementViewHolder holder) {
        CementModel model = holder.boundModel;
        if (model != null) model.detachedFromWindow(holder);
    }

    private List<List<CementModel<?>>> parts() {
        List<List<CementModel<?>>> parts = new ArrayList<>();
        parts.add(dataList);
        parts.add(headers);
        parts.add(footers);
        return parts;
    }

    private void setLoadMoreState(int state) {
        loadMoreState = state;
        // The model's own field mirrors the state so its bind code can read getState.
        if (loadMoreModel != null) loadMoreModel.state = state;
        showLoadMoreState();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void showLoadMoreState() {
        CementLoadMoreModel model = loadMoreModel;
        CementViewHolder holder = loadMoreHolder;
        // Nothing is drawn while no load-more row is bound; the state waits in loadMoreState for
        // the next bind.
        if (model == null || holder == null || holder.boundModel != model) return;
        if (loadMoreState == LOAD_MORE_START) {
            model.onLoadMoreStart(holder);
        } else if (loadMoreState == LOAD_MORE_FAILED) {
            model.onLoadMoreFailed(holder);
        } else {
            model.onLoadMoreComplete(holder);
        }
    }
}
