/*
 * Shows wallet history in a RecyclerView where every position but the last is a transaction row
 * and the last is a totals row, both read from one HistoryModel list. The constructor loads two
 * label arrays that onBindViewHolder indexes by each model's type and status values, so those
 * arrays must match the enums. onCreateViewHolder picks layout and holder by view type, and
 * transaction rows pass taps to the listener given to setListener, which must be set before any
 * row is tapped.
 */
package com.calmeria.boonterm.wallet.wallet.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.history.bean.HistoryModel;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_CONCLUDE = 2;

    private ArrayList<HistoryModel> listData;
    private ArrayList<String> listType;
    private ArrayList<String> listStatus;
    private Context mContext;
    private OnClickHistory listener;

    public HistoryAdapter(ArrayList<HistoryModel> listData, Context context) {
        mContext = context;
        this.listData = listData;
        // Indexed with 0 or 1 for transfers and with HistoryType.getValue() otherwise, so it needs
        // an entry at every index up to 13.
        listType = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.history_type)));
        // Indexed by HistoryStatus.getValue(), which runs from 0 to 2.
        listStatus = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.history_status)));
    }

    public void setListener(OnClickHistory listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The totals model has to be the last element; in a one-item list that single item becomes
        // the summary row.
        if (position == (listData.size() - 1)) {
            return TYPE_CONCLUDE;
        }
        return TYPE_HISTORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HISTORY:
                final View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_history, parent, false);
                final HistoryViewHolder historyHolder = new HistoryViewHolder(itemView);
                holder = historyHolder;
                // The position is read when the tap happens, not when the holder is made, so it
                // follows later inserts and moves; it can be RecyclerView.NO_POSITION while the
                // row is being removed.
                itemView.setOnClickListener(v -> listener.onClickHistory(historyHolder.getAdapterPosition()));
                break;
            case TYPE_CONCLUDE:
                final View itemView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_history_conclude, parent, false);
                holder = new HistoryConcludeViewHolder(itemView2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // At the last position this is the totals object, whose transaction fields are unset, so
        // only the conclude branch reads it.
        HistoryModel data = listData.get(position);
        switch (holder.getItemViewType()) {
            case TYPE_HISTORY:
                HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
                // The recipient is appended only when present: name "Transfer" with toMobile "555"
                // shows "Transfer: 555", while a null or empty toMobile shows just "Transfer".
                historyHolder.textviewTitle.setText(String.format("%s%s", data.getName(),
                        TextUtils.isEmpty(data.getToMobile()) ? "" : ": " + data.getToMobile()));
                historyHolder.textviewStatus.setText(String.format(mContext.getString(R.string.text_history_status),
                        listStatus.get(data.getStatus().getValue())));
                // Transfers take label 0 when amountStr contains a minus sign and 1 otherwise;
                // other types use their enum value, so BILL picks index 2.
                historyHolder.textviewType.setText(listType.get(
                        data.getType() == HistoryModel.HistoryType.TRANSFER
                                ? data.getAmountStr().contains("-") ? 0 : 1
                                : data.getType().getValue()));
                historyHolder.textviewValue.setText(data.getAmountStr());
                // Green only when increaseMoney is true, which a failed item never is; the status
                // check below can still repaint the text.
                historyHolder.textviewValue.setTextColor(ContextCompat.getColor(mContext,
                        data.isIncreaseMoney() ? R.color.text_amount_green : R.color.text_history_pink));
                if (data.getType() == HistoryModel.HistoryType.REFUND) {
                    historyHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_history_refund));
                } else
                    historyHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(mContext,
                            data.isIncreaseMoney() ? R.drawable.ic_history_deposit : R.drawable.ic_history_withdraw));
                // Must stay after the colouring above because failures override the value colour
                // with red; the circle follows status first and money direction only in the last
                // case.
                if (data.getStatus() == HistoryModel.HistoryStatus.FAIL) {
                    historyHolder.textviewValue.setTextColor(ContextCompat.getColor(mContext, R.color.text_history_red));
                    historyHolder.imageIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.view_circle_red));
                } else if (data.getStatus() == HistoryModel.HistoryStatus.IN_PROGRESS) {
                    historyHolder.imageIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.view_circle_grey));
                } else {
                    historyHolder.imageIcon.setBackground(ContextCompat.getDrawable(mContext,
                            data.isIncreaseMoney() ? R.drawable.view_circle_green : R.drawable.view_circle_pink));
                }
                break;
            case TYPE_CONCLUDE:
                HistoryConcludeViewHolder concludeHolder = (HistoryConcludeViewHolder) holder;
                concludeHolder.textviewTotalItem.setText(String.format(mContext.getString(R.string.text_wallet_history_total_item), data.getTotalItem()));
                // The sign comes from the format string, not from the value: an expenditure of 250
                // prints as "-" followed by Utils.getNumber(250).
                concludeHolder.textviewIncome.setText(String.format("+%s", Utils.getNumber(data.getTotalIncome())));
                concludeHolder.textviewExpenditure.setText(String.format("-%s", Utils.getNumber(data.getTotalExpenditure())));
                concludeHolder.textviewNotSuccess.setText(String.valueOf(data.getTotalNotSuccessItem()));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the summary row too, so n transactions plus the totals model give n + 1.
        return listData.size();
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_icon)
        AdjustableImageView imageIcon;
        @BindView(R.id.textview_value)
        TextView textviewValue;
        @BindView(R.id.textview_title)
        TextView textviewTitle;
        @BindView(R.id.textview_type)
        TextView textviewType;
        @BindView(R.id.textview_status)
        TextView textviewStatus;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HistoryConcludeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_total_item)
        TextView textviewTotalItem;
        @BindView(R.id.textview_income)
        TextView textviewIncome;
        @BindView(R.id.textview_expenditure)
        TextView textviewExpenditure;
        @BindView(R.id.textview_not_success)
        TextView textviewNotSuccess;

        public HistoryConcludeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private int getcolorBytype() {
        return 0;
    }

    public interface OnClickHistory {
        /**
         * Receives the adapter position of the tapped transaction row.
         */
        void onClickHistory(int position);
    }
}
