/*
 * Shows transaction history in a RecyclerView, where the last list element is a summary row and
 * every earlier element is a transaction row. getItemViewType picks the type by position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills either the
 * transaction fields or the totals from the HistoryModel at that position. Status text is taken
 * from the history_status array, indexed by the status value. Clicks on transaction rows reach the
 * listener as adapter positions.
 */
package com.calmeria.boonterm.wallet.main_new.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.history.bean.HistoryModel;
import com.calmeria.boonterm.wallet.utility.DateHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_CONCLUDE = 2;

    /**
     * Shared with the caller, not copied, so any change to it needs a notify call on the adapter.
     */
    private ArrayList<HistoryModel> listData;
    private ArrayList<String> listType;
    /**
     * Indexed by HistoryStatus.getValue(), so the array order must match the status values.
     */
    private ArrayList<String> listStatus;
    private Context mContext;
    private OnClickHistory listener;

    public HistoryAdapter(ArrayList<HistoryModel> list, Context context){
        this.mContext = context;
        this.listData = list;
        this.listType = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.history_type)));
        this.listStatus = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.history_status)));
    }

    /**
     * Must be set before a transaction row can be clicked, because the click handler calls it
     * directly.
     */
    public void setListener(OnClickHistory listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the summary row. A list of 3 gives transaction rows at 0 and
        // 1 and the summary at 2, and a list of 1 shows only the summary.
        if(position == listData.size() - 1) {
            return TYPE_CONCLUDE;
        }else{
            return TYPE_HISTORY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        switch (viewType) {
            case TYPE_HISTORY:
                View viewHistory = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_history, parent, false);
                HistoryViewHolder holderHistory = new HistoryViewHolder(viewHistory);
                vh = holderHistory;
                // The position is read when the click happens, not when the view is created, so it
                // stays correct after the holder is reused for another row.
                viewHistory.setOnClickListener(view ->
                        listener.onClickHistory(holderHistory.getAdapterPosition()));
                break;

            case TYPE_CONCLUDE:
                View viewConclude = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_history_conclude, parent, false);
                vh = new HistoryConcludeViewHolder(viewConclude);
                break;

        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both row types read the model at this position; for the summary row this is the last
        // element, and its totals getters supply the figures.
        HistoryModel history = listData.get(position);

        switch (holder.getItemViewType()) {

            case TYPE_HISTORY:
                HistoryViewHolder holderHistory = (HistoryViewHolder) holder;
                holderHistory.textviewTitle.setText(history.getName());
                // getValue() must be a valid index into history_status, or get throws
                // IndexOutOfBoundsException.
                holderHistory.textviewStatus.setText(listStatus.get(history.getStatus().getValue()));
                holderHistory.textviewType.setText(DateHelper.showDateTimeWithLocal(DateHelper.getDateTime(history.getTransactionStartDate()), "TH"));
                holderHistory.textviewValue.setText(history.getAmountStr());
                // This color can be replaced below: a FAIL item shows red text whether money came
                // in or went out.
                holderHistory.textviewValue.setTextColor(ContextCompat.getColor(mContext,(history.isIncreaseMoney()? R.color.text_amount_green : R.color.text_history_pink)));

                // Refunds always get their own icon; every other item gets the deposit or withdraw
                // icon, chosen by isIncreaseMoney.
                if(history.getType() == HistoryModel.HistoryType.REFUND) {
                    holderHistory.imageIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_history_refund));
                }else {
                    holderHistory.imageIcon.setImageDrawable(ContextCompat.getDrawable(mContext, history.isIncreaseMoney()
                            ? R.drawable.ic_history_deposit : R.drawable.ic_history_withdraw));
                }

                // The background follows status first: FAIL is red, IN_PROGRESS is grey, and only
                // the remaining statuses fall back to green or pink by direction. For example, an
                // incoming FAIL item ends with red text on a red circle, not green.
                if(history.getStatus() == HistoryModel.HistoryStatus.FAIL){
                    holderHistory.textviewValue.setTextColor(ContextCompat.getColor(mContext,
                            R.color.text_history_red));
                    holderHistory.imageIcon.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.view_circle_red));
                }else if(history.getStatus() == HistoryModel.HistoryStatus.IN_PROGRESS){
                    holderHistory.imageIcon.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.view_circle_grey));
                }else{
                    holderHistory.imageIcon.setBackground(ContextCompat.getDrawable(mContext,
                            (history.isIncreaseMoney()? R.drawable.view_circle_green : R.drawable.view_circle_pink)));

                }

                break;

            case TYPE_CONCLUDE:
                HistoryConcludeViewHolder holderConclude = (HistoryConcludeViewHolder) holder;

                // The string resource is used as a format pattern, so it must have one placeholder
                // that accepts getTotalItem().
                holderConclude.textviewTotalItem.setText(String.format(
                        mContext.getString(R.string.text_wallet_history_total_item),
                        history.getTotalItem()));
                // The signs are added here and not taken from the totals, so income always reads
                // with a plus and expenditure with a minus.
                holderConclude.textviewIncome.setText(String.format("+%s",Utils.getNumber(history.getTotalIncome())));

                holderConclude.textviewExpenditure.setText(String.format("-%s",Utils.getNumber(history.getTotalExpenditure())));
                holderConclude.textviewNotSuccess.setText(String.valueOf(history.getTotalNotSuccessItem()));


                break;
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    private int getcolorBytype(){
        return 0;
    }

    public interface OnClickHistory{
        void onClickHistory(int position);
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_icon) AdjustableImageView imageIcon;
        @BindView(R.id.textview_value) TextView textviewValue;
        @BindView(R.id.textview_title) TextView textviewTitle;
        @BindView(R.id.textview_type) TextView textviewType;
        @BindView(R.id.textview_status) TextView textviewStatus;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HistoryConcludeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_total_item) TextView textviewTotalItem;
        @BindView(R.id.textview_income) TextView textviewIncome;
        @BindView(R.id.textview_expenditure) TextView textviewExpenditure;
        @BindView(R.id.textview_not_success) TextView textviewNotSuccess;

        public HistoryConcludeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
