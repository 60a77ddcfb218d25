/*
 * Fills a RecyclerView with NonBankModel rows, each a logo and a name, and passes row taps to a
 * BankItemController as adapter positions. The adapter keeps the list reference it is given and
 * reads it on every bind and count. Views and the click listener are set up once per holder in
 * onCreateViewHolder, and onBindViewHolder only refreshes content, so a recycled holder keeps its
 * listener.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;

import java.util.ArrayList;

public class NonBankAdapter extends RecyclerView.Adapter<NonBankAdapter.BankViewHolder> {

    private ArrayList<NonBankModel> mListData;
    private LayoutInflater mInflater;
    private BankItemController mController;

    public NonBankAdapter(Context context, ArrayList<NonBankModel> mListData) {
        this.mInflater = LayoutInflater.from(context);
        this.mListData = mListData;
    }

    public void setController(BankItemController controller) {
        this.mController = controller;
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_deposit_non_bank_row, parent, false);
        final BankViewHolder viewHolderAccount = new BankViewHolder(view);

        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Taps before setController, or after it is given null, are ignored.
                if (mController != null) {
                    // The position is read at tap time because a recycled holder may now show
                    // another row; NO_POSITION, seen while the item is being removed or laid out,
                    // is dropped.
                    int position = viewHolderAccount.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mController.onClickItem(position);
                }
            }
        });
        return viewHolderAccount;

    }

    @Override
    public void onBindViewHolder(final BankViewHolder holder, final int position) {
        // Glide loads only a non-empty pathFile; an empty one shows ic_bank. While loading, and if
        // loading fails, the row shows ic_bank.
        if (!TextUtils.isEmpty(mListData.get(position).getPathFile())) {
            Glide.with(holder.imageBankLogo.getContext())
                    .load(mListData.get(position).getPathFile())
                    .placeholder(R.drawable.ic_bank)
                    .error(R.drawable.ic_bank).into(holder.imageBankLogo);
        } else {
            // Clearing cancels any load still pending from an earlier row on this recycled holder,
            // so that logo cannot land over ic_bank later.
            Glide.clear(holder.imageBankLogo);
            holder.imageBankLogo.setImageResource(R.drawable.ic_bank);
        }
                holder.textviewBankName.setText(mListData.get(position).getNonBankName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mListData != null ? mListData.size() : 0;
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_bank_name)
        TextView textviewBankName;
        @BindView(R.id.image_bank_logo)
        ImageView imageBankLogo;
        @BindView(R.id.layout_item)
        LinearLayout layout_item;

        public BankViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding, which throws if the row
            // layout lacks one of the ids.
            ButterKnife.bind(this, itemView);

        }

    }
}
