/*
 * Shows the drawer rows in a RecyclerView and takes the row count, each row's type and each item
 * model from IDrawerViewModel. It creates a header, item or separator holder for each view type.
 * Binding pulls item models or the account model from the view model. Clicks go to the optional
 * IListener as an adapter position and a menu id.
 */
package com.eldelin.expressions.presentation.shared.drawer.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldelin.expressions.Typefaces;
import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;
import com.eldelin.expressions.services.imageloader.ImageLoader;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final IDrawerViewModel mDrawerMenuViewModel;
    private final ImageLoader mImageLoader;
    private final Typefaces mTypefaces;
    private final IListener mListener;

    public interface IListener {
        void onItemClick(int position, int drawerMenuId);
    }

    public DrawerAdapter(IDrawerViewModel viewModel, ImageLoader imageLoader, Typefaces typefaces, IListener listener) {
        mDrawerMenuViewModel = viewModel;
        mImageLoader = imageLoader;
        mTypefaces = typefaces;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case IDrawerViewModel.TYPE_HEADER:
                DrawerItemHeaderViewHolder holder = new DrawerItemHeaderViewHolder(parent, mImageLoader, mTypefaces);
                if (mListener != null) {
                    // A click on the header's account area reports MENU_ACCOUNT, with the position
                    // read when the click happens.
                    holder.getMAccountLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onItemClick(holder.getAdapterPosition(), DrawerItemUiModel.MENU_ACCOUNT);
                        }
                    });
                }
                return holder;
            case IDrawerViewModel.TYPE_DRAWER_ITEM:
                DrawerItemViewHolder itemViewHolder = new DrawerItemViewHolder(parent, mTypefaces);
                if (mListener != null) {
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The model is only set when the holder is bound, so a click before
                            // binding is ignored.
                            if (itemViewHolder.getModel() != null) {
                                mListener.onItemClick(itemViewHolder.getAdapterPosition(), itemViewHolder.getModel().id);
                            }
                        }
                    });
                }
                return itemViewHolder;
            case IDrawerViewModel.TYPE_SEPARATE:
                return new SeparateViewHolder(parent);
        }
        // Any unknown view type also gets a separator holder, so this method always returns a
        // holder.
        return new SeparateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Separator holders need no binding, so neither branch handles them.
        if (holder instanceof DrawerItemViewHolder) {
            DrawerItemViewHolder drawerItemHolder = (DrawerItemViewHolder) holder;
            DrawerItemUiModel model = mDrawerMenuViewModel.getDrawerItem(position);
            drawerItemHolder.bind(model);
        } else if (holder instanceof DrawerItemHeaderViewHolder) {
            DrawerItemHeaderViewHolder headerViewHolder = (DrawerItemHeaderViewHolder) holder;
            headerViewHolder.bind(mDrawerMenuViewModel.getAccountViewModel());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mDrawerMenuViewModel.getDrawerItemType(position);
    }

    @Override
    public int getItemCount() {
        // Read from the view model on each call, so the count changes with account mode.
        return mDrawerMenuViewModel.getDrawerItemCount();
    }
}
