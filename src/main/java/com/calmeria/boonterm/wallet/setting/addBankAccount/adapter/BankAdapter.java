/*
 * Shows a list of BankAccountModel items in a RecyclerView, and each model's getViewType picks one
 * of three row kinds: an add-money action, an add-account header or a bank-account entry.
 * getItemViewType feeds onCreateViewHolder, which inflates the row, wraps it in the matching
 * holder and wires a single-click handler to the listener. onBindViewHolder then fills that row
 * from the model at its position. Every click handler reads the listener when it runs, so
 * setListener may be called before or after rows exist.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.calmeria.boonterm.wallet.setting.addBankAccount.BankAccountListFragmentViewController;
import com.calmeria.boonterm.wallet.setting.addBankAccount.model.BankAccountModel;

import java.util.ArrayList;

public class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the constructor; the item count, view types and bound data all read
     * it on each call.
     */
    private ArrayList<BankAccountModel> listData;

    private Context mContext;
    /**
     * May stay null; every click handler checks it first, so clicks before setListener are
     * dropped.
     */
    private BankAccountListFragmentViewController.OnClickListener mListener;

    public BankAdapter(Context mContext, ArrayList<BankAccountModel> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    public void setListener(BankAccountListFragmentViewController.OnClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for a view type other than 0, 1 or 2, so getViewType must return one of
        // these.
        RecyclerView.ViewHolder holder = null;
        View view;
        // view types: 0 = add money, 1 = header, 2 = bank account
        switch (viewType){
            case 1: {
                // The header and add-money rows share this layout; only the holder type, the bound
                // text and the click action differ.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_new_account, parent, false);
                holder = new ViewHolderHeader(view);
                view.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (mListener != null) mListener.onClickAddAccount();
                    }
                });
                break;
            }
            case 0: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_new_account, parent, false);
                holder = new ViewHolderAddMoney(view);
                view.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (mListener != null) mListener.onClickAddMoney();
                    }
                });
                break;
            }
            case 2: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bank_account, parent, false);
                ViewHolderBankContent viewHolderBankContent = new ViewHolderBankContent(view);
                holder = viewHolderBankContent;
                view.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // Read at click time, not at creation, because a recycled holder shows
                        // other rows. NO_POSITION means the row is leaving the adapter, so the
                        // click is ignored.
                        int position = viewHolderBankContent.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (mListener != null)
                            mListener.onClickBankAccount(position);
                    }
                });
                break;
            }

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        int viewType = holder.getItemViewType();

        switch (viewType){
            case 1: {
                ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
                viewHolderHeader.textviewHeaderName.setText(R.string.text_add_new_bank_account);
                break;
            }
            case 0: {
                ViewHolderAddMoney viewHolderAddMoney = (ViewHolderAddMoney) holder;
                viewHolderAddMoney.textviewHeaderName.setText(R.string.text_add_new_bank_add_money);
                break;
            }
            case 2: {
                ViewHolderBankContent viewHolderBankContent = (ViewHolderBankContent) holder;
                // When the URL is null or empty any pending load is cleared and ic_bank, the
                // layout default, is shown. A load that fails shows ic_bank.
                if (!TextUtils.isEmpty(listData.get(position).getBankLogo()))
                    Glide.with(mContext).load(listData.get(position).getBankLogo()).error(R.drawable.ic_bank).into(viewHolderBankContent.icLogo);
                else {
                    Glide.clear(viewHolderBankContent.icLogo);
                    viewHolderBankContent.icLogo.setImageResource(R.drawable.ic_bank);
                }
                viewHolderBankContent.textviewBankName.setText(listData.get(position).getBankName());
                // Each label is joined to the model value by string concatenation, so a null value
                // shows as the text "null" after the label.
                viewHolderBankContent.textviewAccountName.setText("ชื่อบัญชี : " + listData.get(position).getBankAccountName());
                viewHolderBankContent.textviewAccountNumber.setText("เลขที่บัญชี : " + listData.get(position).getBankAccountNumber());
                viewHolderBankContent.textviewAccountStatus.setText("สถานะ : " + listData.get(position).getAccountStatusStr());
                break;
            }

        }
    }

    // status: 0 = success, 1 = in progress, 2 = fail
    private String getAcciountStatus(int status){
        switch (status){
            case 0:
                return mContext.getString(R.string.text_account_status_success);
            case 2:
                return mContext.getString(R.string.text_account_status_fail);
            case 1:
                return mContext.getString(R.string.text_account_status_inprogress);
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        // listData must be non-null from the constructor on, since it is read here without a
        // check.
        return listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a model whose getViewType returns 2 gets a ViewHolderBankContent inflated
        // from list_item_bank_account.
        return listData.get(position).getViewType();
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_header_name)
        TextView textviewHeaderName;

        public ViewHolderHeader(View view) {
            super(view);
            // Fills textviewHeaderName during construction, so the field is set before
            // onBindViewHolder writes to it.
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderAddMoney extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_header_name)
        TextView textviewHeaderName;

        public ViewHolderAddMoney(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderBankContent extends RecyclerView.ViewHolder {
        @BindView(R.id.ic_logo)
        ImageView icLogo;
        @BindView(R.id.textview_bank_name)
        TextView textviewBankName;
        @BindView(R.id.textview_account_name)
        TextView textviewAccountName;
        @BindView(R.id.textview_account_number)
        TextView textviewAccountNumber;
        @BindView(R.id.textview_account_status)
        TextView textviewAccountStatus;

        public ViewHolderBankContent(View view) {
            super(view);
            // The Unbinder returned by bind is not kept, so these five fields are never cleared by
            // this adapter.
            ButterKnife.bind(this, view);
        }
    }

}
