/*
 * Renders a message list whose first row is a select-all header with a delete button, and whose
 * other rows each show one message with a selection icon. The adapter owns no data: it reads the
 * caller's list when binding and forwards clicks to a MessageListener, which must be set before
 * any row is clicked. Content rows are coloured by read state and switch to the read look as soon
 * as they are tapped.
 */
package com.calmeria.boonterm.wallet.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller, which changes it and calls notify; item 0 is expected to be a
     * placeholder for the header.
     */
    private ArrayList<MessageModel> data;
    private MessageListener listener;

    /**
     * View type ids: getItemViewType returns TYPE_SELECT_ALL for position 0 and TYPE_CONTENT for
     * every other position.
     */
    private static final int TYPE_SELECT_ALL = 1;
    private static final int TYPE_CONTENT = 2;

    public MessageAdapter(Context context, ArrayList<MessageModel> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType produces only the two handled types, so one of the cases sets vh.
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType) {

            case TYPE_SELECT_ALL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_header, parent, false);
                vh = new ViewHolderHeader(view);
                break;

            case TYPE_CONTENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message, parent, false);
                vh = new ViewHolderContent(view);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {

            case TYPE_SELECT_ALL:

                ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;

                viewHolderHeader.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        listener.onClickDelete();
                    }
                });

                viewHolderHeader.icSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The listener gets the new state, the opposite of the icon's current
                        // state, before the icon is flipped, so the models and the icon end up
                        // matching.
                        listener.onClickSelectAll(!viewHolderHeader.icSelect.isSelected());
                        viewHolderHeader.icSelect.setSelected(!viewHolderHeader.icSelect.isSelected());
                    }
                });

                break;

            case TYPE_CONTENT:

                ViewHolderContent viewHolderContent = (ViewHolderContent) holder;

                // The click handlers below capture this bound position, which stays valid because
                // the activity refreshes rows with notifyDataSetChanged.
                viewHolderContent.textViewTitle.setText(data.get(position).getTitle());

                viewHolderContent.icSelect.setSelected(data.get(position).isSelect());

                // Unread messages get a white background and a brown title; read ones get a grey
                // background and grey title.
                viewHolderContent.rootView.setBackgroundColor(ContextCompat.getColor(mContext, data.get(position).isUnread() ? R.color.white : R.color.grey_background));
                viewHolderContent.textViewTitle.setTextColor(ContextCompat.getColor(mContext, data.get(position).isUnread() ? R.color.text_brown_color : R.color.text_grey_color));

                viewHolderContent.textViewTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only the colours change here; the model's unread flag is left as it is,
                        // so a later rebind repaints the row from the data.
                        if (data.get(position).isUnread()) {
                            viewHolderContent.rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_background));
                            viewHolderContent.textViewTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey_color));
                        }

                        listener.onClickItem(position);
                    }
                });

                viewHolderContent.icSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The icon toggles locally and the listener flips the model, keeping the
                        // view and the data in step without a rebind.
                        viewHolderContent.icSelect.setSelected(!viewHolderContent.icSelect.isSelected());
                        listener.onClickSelect(position);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {

        // The count includes the header, so an empty list shows no rows at all.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {

        return position == 0 ? TYPE_SELECT_ALL : TYPE_CONTENT;
    }

    /**
     * Holder for row 0; its clicks are wired in onBindViewHolder, not here.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.ic_delete)
        ImageView btnDelete;
        @BindView(R.id.ic_select)
        ImageView icSelect;
        @BindView(R.id.textview_title)
        TextView textViewSelectAll;

        public ViewHolderHeader(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one message row; its clicks are wired in onBindViewHolder with the bound
     * position.
     */
    public class ViewHolderContent extends RecyclerView.ViewHolder {

        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.ic_select)
        ImageView icSelect;
        @BindView(R.id.textview_title)
        TextView textViewTitle;

        public ViewHolderContent(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface MessageListener {

        void onClickItem(int position);
        void onClickSelect(int position);
        void onClickSelectAll(boolean isSelected);
        void onClickDelete();
    }
}
