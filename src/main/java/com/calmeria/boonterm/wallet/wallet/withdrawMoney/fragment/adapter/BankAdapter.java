/*
 * Renders a mixed list of BankModel rows in a RecyclerView, choosing one of four layouts per row
 * from the model's type value. getItemViewType returns each model's type, and onCreateViewHolder
 * inflates the matching layout and attaches single-click listeners. onBindViewHolder then casts
 * the holder and fills it from the model at that position. Content and bank rows report their
 * adapter position to the controller given to setController, while the add-account row calls
 * onClickAddAccount. The list is held by reference, not copied.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.adapter;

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
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawListFragmentViewController;

import java.util.ArrayList;

public class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the only type values that onCreateViewHolder and onBindViewHolder handle, and they
     * must match the type stored in each BankModel, because getItemViewType passes that value
     * through unchanged.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_BANK = 3;
    public static final int TYPE_ADD_ACCOUNT = 4;

    private Context mContext;
    /**
     * Stays null until setController is called. Each listener checks it at click time, so rows
     * created before setController still reach the controller once it is set.
     */
    private WithdrawListFragmentViewController.OnClickContent mController;
    private ArrayList<BankModel> listData;

    public BankAdapter(Context context, ArrayList<BankModel> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    public void setController(WithdrawListFragmentViewController.OnClickContent mController) {
        this.mController = mController;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;

        switch (viewType) {
            case TYPE_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_content_header, parent, false);
                viewHolder = new ViewHolderHeader(v);
                break;
            case TYPE_CONTENT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_content_row, parent, false);
                ViewHolderContent viewHolderContent = new ViewHolderContent(v);
                // The listener reads getAdapterPosition when clicked instead of capturing a
                // position when the holder is created, because a recycled holder shows different
                // rows over time. It can be RecyclerView.NO_POSITION (-1) while a row is being
                // removed, and that value is passed on as is.
                v.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if(mController!=null){
                            mController.onClick(viewHolderContent.getAdapterPosition());
                        }
                    }
                });
                viewHolder = viewHolderContent;
                break;
            case TYPE_BANK:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bank_row, parent, false);
                ViewHolderBank viewHolderBank = new ViewHolderBank(v);
                // With a header at index 0 and a bank row at index 1, tapping the bank row reports
                // 1, an index into listData.
                v.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if(mController!=null){
                            mController.onClick(viewHolderBank.getAdapterPosition());
                        }
                    }
                });
                viewHolder = viewHolderBank;
                break;
            case TYPE_ADD_ACCOUNT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_new_account, parent, false);
                viewHolder = new ViewHolderAddAccount(v);
                // The add-account row passes no position, so the controller learns only that
                // adding was requested.
                v.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if(mController!=null){
                            mController.onClickAddAccount();
                        }
                    }
                });
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type came from getItemViewType for this row, so each cast in the
        // bind methods matches the holder class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case TYPE_CONTENT:
                bindContentView(holder, listData.get(position));
                break;
            case TYPE_HEADER:
                bindHeaderView(holder, listData.get(position));
                break;
            case TYPE_BANK:
                bindBankContent(holder, listData.get(position));
                break;
            case TYPE_ADD_ACCOUNT:
                bindAddAccount(holder, listData.get(position));
                break;
        }
    }

    /**
     * The label is a fixed string resource, so the model is not read here.
     */
    private void bindAddAccount(RecyclerView.ViewHolder holder, BankModel model) {
        ViewHolderAddAccount viewHolderContent = (ViewHolderAddAccount) holder;
        viewHolderContent.textviewHeaderName.setText(R.string.text_add_new_bank_account);
    }

    private void bindHeaderView(RecyclerView.ViewHolder holder, BankModel model) {
        ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
        // Models built with only a type have a null headerName, and TextView shows that as empty
        // text.
        viewHolderHeader.textviewHeader.setText(model.getHeaderName());
    }

    private void bindContentView(RecyclerView.ViewHolder holder, BankModel model) {
        ViewHolderContent viewHolderContent = (ViewHolderContent) holder;
        viewHolderContent.textviewName.setText(model.getContentName());
        // imgRes is a drawable resource id set only by the three-argument BankModel constructor;
        // the other constructors leave it 0.
        Glide.with(mContext).load(model.getImgRes()).into(viewHolderContent.imageViewLogo);
        // The shadow is hidden on every bind, so a recycled holder never keeps it visible.
        viewHolderContent.viewShadow.setVisibility(View.GONE);
    }

    private void bindBankContent(RecyclerView.ViewHolder holder, BankModel model) {
        ViewHolderBank viewHolderBank = (ViewHolderBank) holder;
        // With an empty or null URL the ImageView shows ic_bank. A failed load shows ic_bank
        // instead.
        if (!TextUtils.isEmpty(model.getImgUrl())) {
            Glide.with(mContext).load(model.getImgUrl()).error(R.drawable.ic_bank).into(viewHolderBank.imageViewLogo);
        } else {
            Glide.with(mContext).load(R.drawable.ic_bank).into(viewHolderBank.imageViewLogo);
        }
        viewHolderBank.textviewBankName.setText(model.getBankName());
        // An empty or null account name shows as "-" after the label. The account number has no
        // such fallback, so a null number is appended as the text "null".
        viewHolderBank.textviewAccountName.setText("ชื่อบัญชี : " + (TextUtils.isEmpty(model.getAccountName()) ? "-" : model.getAccountName()));
        viewHolderBank.textviewAccountNumber.setText("เลขที่บัญชี : " + model.getAccountNumber());
    }

    @Override
    public int getItemCount() {
        // There are no extra rows beyond the list, so each adapter position is a direct index into
        // listData.
        return listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return listData.get(position).getType();
    }

    class ViewHolderContent extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_name)
        TextView textviewName;
        @BindView(R.id.ic_logo)
        ImageView imageViewLogo;
        @BindView(R.id.view_shadow)
        View viewShadow;

        ViewHolderContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_header)
        TextView textviewHeader;

        ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderBank extends RecyclerView.ViewHolder {
        @BindView(R.id.ic_logo)
        ImageView imageViewLogo;
        @BindView(R.id.textview_bank_name)
        TextView textviewBankName;
        @BindView(R.id.textview_account_name)
        TextView textviewAccountName;
        @BindView(R.id.textview_account_number)
        TextView textviewAccountNumber;

        ViewHolderBank(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderAddAccount extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_header_name)
        TextView textviewHeaderName;

        public ViewHolderAddAccount(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
