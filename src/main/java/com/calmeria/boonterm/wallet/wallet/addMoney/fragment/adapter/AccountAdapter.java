/*
 * Shows a list of bank accounts in a RecyclerView, each row with a bank logo, the bank name and a
 * masked account number, and reports taps to an AccountItemController by adapter position. The
 * list is kept by reference rather than copied, and a null list shows no rows.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;

import java.util.ArrayList;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    /**
     * Optional; taps are ignored until setController is called.
     */
    private AccountItemController mController;
    private ArrayList<AccountModel> listData;

    public AccountAdapter(ArrayList<AccountModel> listData){

        this.listData = listData;
    }

    public void setController(AccountItemController controller){
        mController = controller;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_deposit_bank_account_row, parent, false);
        final AccountViewHolder viewHolderAccount = new AccountViewHolder(view);
        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at tap time rather than captured at creation, because the
                // holder is reused for other rows; NO_POSITION during a layout change drops the
                // tap.
                int position = viewHolderAccount.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if(mController != null)
                    mController.onClickItem(position);
            }
        });

        return viewHolderAccount;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {

        AccountModel model = listData.get(position);

        // With an empty or null logo URL, any pending Glide load on this recycled view is cleared
        // before the default bank icon is set, so an earlier row's image cannot arrive later.
        if (!TextUtils.isEmpty(model.getBankLogoUrl())) {
            Glide.with(holder.imageViewLogo.getContext())
                    .load(model.getBankLogoUrl())
                    .error(R.drawable.ic_bank)
                    .into(holder.imageViewLogo);
        } else {
            Glide.clear(holder.imageViewLogo);
            holder.imageViewLogo.setImageResource(R.drawable.ic_bank);
        }

        holder.textviewBankName.setText(model.getBankName());

        // Mask all but the last four digits of the account number
        int startPosition = model.getAccountNumber().length() - 4;
        // Expects a non-null number of at least four characters, otherwise substring throws.
        // Example: 1234567890 gives startPosition 6, text 7890 and textX 123456, shown as
        // XXXXXX7890.
        String text = model.getAccountNumber().substring(startPosition);
        String textX = model.getAccountNumber().substring(0, startPosition);

        String textDisplay = "";
        for (int i = 0; i < textX.length(); i++) {
            textDisplay += "X";
        }

        holder.textviewAccountNumber.setText(textDisplay + text);

    }

    @Override
    public int getItemCount() {
      return  listData != null ? listData.size() : 0;
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ic_logo)
        ImageView imageViewLogo;
        @BindView(R.id.textview_bank_name)
        TextView textviewBankName;
        @BindView(R.id.textview_account_number)
        TextView textviewAccountNumber;


        public AccountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
