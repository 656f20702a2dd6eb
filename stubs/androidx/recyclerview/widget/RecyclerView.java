// Stand-in for AndroidX RecyclerView: a simple list that does not recycle. It asks the adapter for
// one holder per position, binds it, and shows the item views in a ScrollView (vertical list, or a
// grid of rows of span-count cells) or a HorizontalScrollView (horizontal list), as the
// LayoutManager says, in reverse order when its reverseLayout is set. Changes the adapter reports
// through notify* are shown on the next frame.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int NO_POSITION = -1;

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    /** ScrollView or HorizontalScrollView, made for the layout manager's orientation. */
    private FrameLayout scroller;
    private int scrollerOrientation = -1;
    /** The scroller's only child: the item views, or rows / columns of grid cells. */
    private final LinearLayout content;
    private final List<ViewHolder> holders = new ArrayList<>();
    private boolean updatePosted;
    private boolean rebindPending;
    private boolean layingOut;
    private boolean scrolledToEnd;

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            updatePosted = false;
            boolean rebind = rebindPending;
            rebindPending = false;
            if (rebind) {
                rebuild();
            } else {
                placeItems();
            }
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        // The padding goes on the scrolled content, so items scroll through it (clipToPadding off).
        content.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        // getPaddingLeft and the others report 0 from here on, while RecyclerView keeps its
        // padding and by default clips its items to it (clipToPadding on).
        super.setPadding(0, 0, 0, 0);
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.attached.remove(this);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.attached.add(this);
        }
        forgetHolders();
        requestRebind();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == layoutManager) {
            return;
        }
        if (layout != null && layout.recyclerView != null) {
            throw new IllegalArgumentException("this layout manager already arranges another list");
        }
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        scrolledToEnd = false;
        requestRebind();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scroller != null && scroller.canScrollVertically(direction);
    }

    // ---- updates ----

    void requestRebind() {
        rebindPending = true;
        postUpdate();
    }

    void requestPlacement() {
        postUpdate();
    }

    private void postUpdate() {
        if (!updatePosted) {
            updatePosted = true;
            post(update);
        }
    }

    /** Old holders no longer stand for any adapter position. */
    private void forgetHolders() {
        for (ViewHolder holder : holders) {
            holder.adapterPosition = NO_POSITION;
        }
    }

    void onItemRangeRemoved(int start, int count) {
        for (ViewHolder holder : holders) {
            if (holder.adapterPosition >= start + count) {
                holder.adapterPosition -= count;
            } else if (holder.adapterPosition >= start) {
                holder.adapterPosition = NO_POSITION;
            }
        }
        // Every removal rebuilds all holders on the next frame, so even the holders shifted above
        // are dropped then and report NO_POSITION, unlike RecyclerView, which keeps the holders of
        // unaffected items.
        requestRebind();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void onItemRangeChanged(int start, int count) {
        if (updatePosted && rebindPending) {
            return;
        }
        // Notify calls made while the list is binding are not rejected here, unlike RecyclerView,
        // whose data observer throws IllegalStateException then.
        for (ViewHolder holder : holders) {
            int position = holder.adapterPosition;
            if (position >= start && position < start + count && position < adapter.getItemCount()) {
                // Holders in the range are bound again at once, inside the notify call, while
                // RecyclerView only marks them and binds them in its next layout pass.
                layingOut = true;
                try {
                    ((Adapter) adapter).onBindViewHolder(holder, position);
                } finally {
                    layingOut = false;
                }
            }
        }
    }

    boolean isComputingLayout() {
        return layingOut;
    }

    /** New holders for every adapter position, bound and placed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        for (ViewHolder holder : holders) {
            holder.adapterPosition = NO_POSITION;
            holder.owner = null;
        }
        holders.clear();
        if (adapter != null && layoutManager != null) {
            Adapter raw = adapter;
            layingOut = true;
            try {
                int count = raw.getItemCount();
                // Every position gets its own holder, created and bound up front, unlike
                // RecyclerView, which makes and binds only the holders needed to fill the visible
                // area and reuses them while scrolling.
                for (int position = 0; position < count; position++) {
                    int viewType = raw.getItemViewType(position);
                    ViewHolder holder = raw.onCreateViewHolder(this, viewType);
                    holder.owner = this;
                    holder.adapterPosition = position;
                    holder.layoutPosition = position;
                    raw.onBindViewHolder(holder, position);
                    holders.add(holder);
                }
            } finally {
                layingOut = false;
            }
        }
        placeItems();
    }

    /** Puts the holders' item views into the scroller as the layout manager says. */
    private void placeItems() {
        for (ViewHolder holder : holders) {
            detach(holder.itemView);
        }
        content.removeAllViews();
        if (layoutManager == null) {
            if (scroller != null) {
                removeView(scroller);
                scroller = null;
                scrollerOrientation = -1;
            }
            return;
        }
        LinearLayoutManager linear = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        int orientation = linear != null ? linear.getOrientation() : VERTICAL;
        boolean reverse = linear != null && linear.getReverseLayout();
        boolean fromEnd = linear != null && (linear.getReverseLayout() ^ linear.getStackFromEnd());
        int spans = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        ensureScroller(orientation);
        content.setOrientation(orientation);
        if (orientation == VERTICAL) {
            content.setGravity(fromEnd ? Gravity.BOTTOM : Gravity.TOP);
        } else {
            content.setGravity(fromEnd ? Gravity.RIGHT : Gravity.LEFT);
        }

        List<ViewHolder> ordered = new ArrayList<>(holders);
        if (reverse) {
            java.util.Collections.reverse(ordered);
        }
        if (spans <= 1) {
            for (ViewHolder holder : ordered) {
                content.addView(holder.itemView);
            }
        } else {
            // A grid: lines of span-count cells across the scroll direction, the last one padded
            // with empty cells so every column keeps the same size.
            for (int first = 0; first < ordered.size(); first += spans) {
                LinearLayout line = new LinearLayout(getContext());
                line.setOrientation(orientation == VERTICAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                for (int i = first; i < first + spans; i++) {
                    FrameLayout cell = new FrameLayout(getContext());
                    if (i < ordered.size()) {
                        cell.addView(ordered.get(i).itemView);
                    }
                    line.addView(cell, orientation == VERTICAL
                            ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                            : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
                }
                content.addView(line, orientation == VERTICAL
                        ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (fromEnd && !scrolledToEnd && !holders.isEmpty()) {
            // Laid out from the end: the first frame shows the end of a long list.
            scrolledToEnd = true;
            final FrameLayout shown = scroller;
            shown.post(new Runnable() {
                @Override
                public void run() {
                    if (shown instanceof ScrollView) {
                        ((ScrollView) shown).fullScroll(View.FOCUS_DOWN);
                    } else {
                        ((HorizontalScrollView) shown).fullScroll(View.FOCUS_RIGHT);
                    }
                }
            });
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void ensureScroller(int orientation) {
        if (scroller != null && scrollerOrientation == orientation) {
            return;
        }
        if (scroller != null) {
            scroller.removeAllViews();
            removeView(scroller);
        }
        FrameLayout fresh;
        if (orientation == VERTICAL) {
            fresh = new ScrollView(getContext());
            content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            fresh = new HorizontalScrollView(getContext());
            content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Filling the viewport lets a short list sit at the end when it is laid out from there.
        if (fresh instanceof ScrollView) {
            ((ScrollView) fresh).setFillViewport(true);
        } else {
            ((HorizontalScrollView) fresh).setFillViewport(true);
        }
        fresh.setClipToPadding(false);
        fresh.addView(content);
        addView(fresh, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroller = fresh;
        scrollerOrientation = orientation;
    }

    // ---- nested types ----

    /** Makes one holder per position (onCreateViewHolder) and fills it (onBindViewHolder). */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Everything may have changed: all items are made and bound again. */
        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.forgetHolders();
                rv.requestRebind();
            }
        }

        /** The items start .. start+count-1 changed: their holders are bound again. */
        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.onItemRangeChanged(positionStart, itemCount);
            }
        }

        /** The item that was at position is gone; the holders after it move up by one. */
        public final void notifyItemRemoved(int position) {
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.onItemRangeRemoved(position, 1);
            }
        }
    }

    /** One item's view and where it stands in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView owner;
        int adapterPosition = NO_POSITION;
        int layoutPosition = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("a holder needs an item view");
            }
            this.itemView = itemView;
        }

        /** The adapter position of this holder's item, NO_POSITION once it is gone or unknown. */
        public final int getBindingAdapterPosition() {
            return owner == null ? NO_POSITION : adapterPosition;
        }

        /** The position this holder was last laid out at. */
        public final int getPosition() {
            return layoutPosition;
        }
    }

    /** Says how the items are arranged (see LinearLayoutManager and GridLayoutManager). */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        /** Arranges the items again on the next frame. */
        public void requestLayout() {
            if (recyclerView != null) {
                recyclerView.requestPlacement();
            }
        }

        /** Fails while the list is binding its items, when the layout must not change. */
        public void assertNotInLayoutOrScroll(String message) {
            if (recyclerView != null && recyclerView.isComputingLayout()) {
                throw new IllegalStateException(message != null ? message : "the list is binding its items");
            }
        }
    }
}
