/*
 * A list row that only adds empty vertical space: it inflates a layout and sets that row's height
 * from a type code. The negative constants choose preset heights, and any other code goes through
 * the fallback in bind.
 */
package com.eldelin.expressions.presentation.shared.recyclerview.views;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldelin.expressions.R;

public class PaddingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Presets are negative, so the fallback branch only turns positive codes into a dp size.
     */
    public static final int HEADER_PADDING = -1;
    public static final int FOOTER_PADDING = -2;
    public static final int FAB_PADDING = -3;

    public PaddingViewHolder(ViewGroup parent) {
        this(parent, HEADER_PADDING);
    }

    public PaddingViewHolder(ViewGroup parent, int type) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_padding, parent, false));
        bind(type);
    }

    public void bind(int type) {
        // Without layout params the height is left unchanged.
        if (itemView.getLayoutParams() != null) {
            int paddingPx = 0;
            if (type == HEADER_PADDING) {
                paddingPx = getDimen(R.dimen.control_inset);
            } else if (type == FOOTER_PADDING) {
                paddingPx = getDimen(R.dimen.control_inset);
            } else if (type == FAB_PADDING) {
                // 80 dp is converted with the screen density, e.g. 240 px at a density of 3.0.
                paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, itemView.getResources().getDisplayMetrics());
            } else {
                // Other types are a dimension resource id or, failing that, a size in dp
                paddingPx = getDimen(type);
                // For example, a type of 16 that names no resource gets 0 from getDimen and then
                // becomes 16 dp.
                if (paddingPx <= 0 && type > 0) {
                    paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, type, itemView.getResources().getDisplayMetrics());
                }
            }

            // Clamps negative results, so the height is never below 0.
            paddingPx = Math.max(paddingPx, 0);
            itemView.getLayoutParams().height = paddingPx;
        }
    }

    /**
     * Returns 0 instead of throwing when no resource has that id, which lets bind fall back to dp.
     */
    private int getDimen(int resourceId) {
        try {
            return (int) itemView.getContext().getResources().getDimension(resourceId);
        } catch (Resources.NotFoundException resException) {
            return 0;
        }
    }
}
