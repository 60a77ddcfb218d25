/*
 * A RecyclerView adapter that shows payment-channel accounts, one list_item_payment_chanel row per
 * AccountModel, with account name, account number and bank logo. Glide loads logos that have a
 * URL, with ic_bank as placeholder and as error image. Rows without a URL cancel any load left on
 * the recycled view and show ic_bank directly. Tapping a row only logs its bank name. The item
 * count follows the given list's size.
 */
package com.calmeria.boonterm.wallet.bill.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.AccountModel;

import java.util.List;

public class BillPaymentAdapter extends RecyclerView.Adapter<BillPaymentAdapter.Holder> {

    /**
     * The list is kept by reference, so changes to it show up only after the adapter is notified.
     */
    private List<AccountModel> paymentChanelList;

    public BillPaymentAdapter(List<AccountModel> paymentChanelList) {
        this.paymentChanelList = paymentChanelList;
    }

    @Override
    public BillPaymentAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payment_chanel, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(BillPaymentAdapter.Holder holder, int position) {
        holder.bankText.setText(paymentChanelList.get(position).getAccountName());
        holder.detailText.setText(paymentChanelList.get(position).getAccountNumber());
        // An empty or null logo URL skips Glide and shows the default bank icon.
        if (!TextUtils.isEmpty(paymentChanelList.get(position).getBankLogoUrl())) {
            Glide.with(holder.bankImage.getContext())
                    .load(paymentChanelList.get(position).getBankLogoUrl())
                    .placeholder(R.drawable.ic_bank)
                    .error(R.drawable.ic_bank)
                    .into(holder.bankImage);
        } else {
            // A recycled holder may still have a load running for another row's logo; clearing it
            // stops that image from later replacing ic_bank.
            Glide.clear(holder.bankImage);
            holder.bankImage.setImageResource(R.drawable.ic_bank);
        }

        // A new listener is set on each bind, replacing the one from the holder's previous row.
        holder.mHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("======> bank ", holder.bankText.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return paymentChanelList.size();
    }

    /**
     * Caches the row's views once per holder, so binds do not search the layout again.
     */
    public class Holder extends RecyclerView.ViewHolder{

        private TextView bankText, detailText;
        private ImageView bankImage;
        private LinearLayout bankLayout;
        private View mHolder;

        public Holder(View view) {
            super(view);
            bankText = view.findViewById(R.id.bank_text);
            detailText = view.findViewById(R.id.detail_text);
            bankImage = view.findViewById(R.id.bank_payment);
            bankLayout = view.findViewById(R.id.bank_layout);
            // The row root is the click target for the whole item.
            this.mHolder = view;
        }
    }
}
