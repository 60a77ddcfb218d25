/*
 * Feeds a list of BrandModel rows to a RecyclerView, choosing one of three row layouts per item: a
 * select-all/delete bar when isHeaderEdit is set, a section title when isHeader is set, and
 * otherwise a content row with name, image and select icon. Taps on content rows go to the
 * OnClickContent listener as adapter positions, long presses go to an optional
 * OnItemLongClickListener, and the select, select-all and delete icons go to a
 * MessageAdapter.MessageListener. Each listener is set through its own overload of setListener,
 * and updateItems swaps the whole list.
 */
package com.calmeria.boonterm.wallet.custom.fragment.listviewContent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.message.MessageAdapter;

import java.util.ArrayList;

public class ListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values getItemViewType returns and both onCreateViewHolder and
     * onBindViewHolder switch on; they only need to be distinct.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_SELECT_ALL = 3;
    private ArrayList<BrandModel> listData;
    private Context mContext;
    private ListItemFragmentViewController.OnClickContent mListener;
    private OnItemLongClickListener onItemLongClicked;
    /**
     * Receives the select, select-all and delete icon taps.
     */
    private MessageAdapter.MessageListener listener;

    public ListViewAdapter(Context context, ArrayList<BrandModel> list) {
        this.listData = list;
        mContext = context;
    }


    /**
     * The overloads are chosen by argument type, so a bare null argument does not compile as
     * ambiguous; cast it to pick one.
     */
    public void setListener(ListItemFragmentViewController.OnClickContent listener) {
        this.mListener = listener;
    }


    public void setListener(OnItemLongClickListener listener) {
        this.onItemLongClicked = listener;
    }

    public void setListener(MessageAdapter.MessageListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and redraws every row; getItemCount and binding then read
     * from it.
     */
    public void updateItems(ArrayList<BrandModel> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_content_header, parent, false);
                return new ViewHolderHeader(view);
            }
            case TYPE_CONTENT: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_content_row, parent, false);
                ViewHolderContent viewHolderContent = new ViewHolderContent(view);
                // Set once per holder at creation, so the position is read through
                // getAdapterPosition at tap time. Only the icon's look is flipped here; the
                // model's isSelect is left unchanged.
                view.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        viewHolderContent.icSelect.setSelected(!viewHolderContent.icSelect.isSelected());
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the tap
                        // lands while an adapter update is still pending.
                        mListener.onClickContent(viewHolderContent.getAdapterPosition());
                    }
                });

                // Checked only when a holder is created, so setListener(OnItemLongClickListener)
                // must come before rows are first created; earlier holders never get a long-click
                // handler.
                if (onItemLongClicked != null) {
                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            onItemLongClicked.onItemLongClicked(viewHolderContent.getAdapterPosition());
                            // Returning true consumes the long press, so the ordinary click does
                            // not also fire.
                            return true;
                        }
                    });
                }
                return viewHolderContent;

            }
            case TYPE_SELECT_ALL: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_header, parent, false);
                return new ViewHolderHeaderEdit(view);
            }
        }

        // Reached only for a view type other than 1, 2 or 3, which getItemViewType never returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // isHeaderEdit is checked before isHeader, so a row with both flags set gets the
        // select-all layout.
        if (listData.get(position).isHeaderEdit()) {
            return TYPE_SELECT_ALL;
        }
        if (listData.get(position).isHeader()) {
            return TYPE_HEADER;
        }
        return TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int type = holder.getItemViewType();

        switch (type) {
            case TYPE_CONTENT:
                ViewHolderContent content = (ViewHolderContent) holder;
                content.textviewName.setText(listData.get(position).getName());
                // Inactive rows show the shadow overlay, while active rows remove it with GONE.
                content.viewShadow.setVisibility(listData.get(position).isActive() ? View.GONE : View.VISIBLE);
                // The image source is imagePath when non-null, else imageRes when nonzero, else
                // the fixed drawable. For example, a row built with (false, "X", 0, true) has a
                // null path and res 0, so it shows the fixed drawable.
                if (listData.get(position).getImagePath() != null) {
                    Glide.with(mContext).load(listData.get(position).getImagePath()).placeholder(R.drawable.bewallet_history).into(content.imageViewLogo);
                } else if (listData.get(position).getImageRes() != 0) {
                    Glide.with(mContext).load(listData.get(position).getImageRes()).placeholder(R.drawable.bewallet_history).into(content.imageViewLogo);
                } else {
                    Glide.with(mContext).load(R.drawable.bewallet_history).placeholder(R.drawable.bewallet_history).into(content.imageViewLogo);
                }
                if (listData.get(position).isEdit()) {
                    content.icSelect.setVisibility(View.VISIBLE);
                } else {
                    content.icSelect.setVisibility(View.GONE);
                }
                // The icon state is reset from the model on every bind, because a recycled holder
                // would otherwise keep the previous row's state.
                content.icSelect.setSelected(listData.get(position).isSelect());

                // Replaces the listener from any earlier bind of this recycled holder; it flips
                // the icon and reports the position bound here.
                content.icSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.icSelect.setSelected(!content.icSelect.isSelected());
                        listener.onClickSelect(position);
                    }
                });
                break;
            case TYPE_HEADER:
                ViewHolderHeader header = (ViewHolderHeader) holder;
                // A section header shows the row's name as its title.
                header.textviewHeader.setText(listData.get(position).getName());
                break;
            case TYPE_SELECT_ALL:
                ViewHolderHeaderEdit header1 = (ViewHolderHeaderEdit) holder;

                // The delete and select-all listeners are set again on each bind and forward
                // straight to the message listener.
                header1.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickDelete();
                    }
                });

                header1.icSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the new state before flipping the icon: with the icon
                        // unselected, the listener gets true and the icon then becomes selected.
                        listener.onClickSelectAll(!header1.icSelect.isSelected());
                        header1.icSelect.setSelected(!header1.icSelect.isSelected());
                    }
                });
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The count includes header rows, since every row type lives in the same list.
        return listData.size();
    }

    /**
     * Holds the title view of a section header row; ButterKnife.bind fills it in the constructor.
     */
    class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_header)
        TextView textviewHeader;

        ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds a content row's logo, name, shadow overlay shown for inactive rows, and select icon
     * shown only in edit mode, all bound in the constructor.
     */
    class ViewHolderContent extends RecyclerView.ViewHolder {

        @BindView(R.id.ic_logo)
        ImageView imageViewLogo;
        @BindView(R.id.textview_name)
        TextView textviewName;
        @BindView(R.id.view_shadow)
        View viewShadow;
        @BindView(R.id.ic_select)
        ImageView icSelect;


        public ViewHolderContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the select-all icon, title and delete icon of the edit header row, bound in the
     * constructor before the adapter touches them.
     */
    public class ViewHolderHeaderEdit extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_title)
        TextView textViewSelectAll;
        @BindView(R.id.ic_select)
        ImageView icSelect;
        @BindView(R.id.ic_delete)
        ImageView btnDelete;

        public ViewHolderHeaderEdit(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the adapter position of a long-pressed content row.
     */
    public interface OnItemLongClickListener {
        void onItemLongClicked(int position);
    }


}
