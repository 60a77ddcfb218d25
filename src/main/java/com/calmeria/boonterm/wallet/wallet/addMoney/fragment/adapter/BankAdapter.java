/*
 * Lists banks in a RecyclerView with a logo and a name per row, colours some rows by bank code,
 * and passes the adapter position of a tapped row to a BankItemController. Each view holder
 * records its row's original text colours and background when it is created. onBindViewHolder
 * either applies a fixed colour pair for a known code or restores those originals, so a recycled
 * row never keeps another bank's colours. A null list gives no rows.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;

import java.util.ArrayList;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<BankModel> mListData;
    private BankItemController mController;

    public BankAdapter(Context context, ArrayList<BankModel> mListData) {
        mInflater = LayoutInflater.from(context);
        this.mListData = mListData;


    }

    public void setController(BankItemController mController) {
        this.mController = mController;
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_deposit_bank_row, parent, false);
        final BankViewHolder viewHolderAccount = new BankViewHolder(view);

        view.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                // Without a controller the tap is dropped before the position is read;
                // NO_POSITION, seen while the holder is being removed or rebound, is dropped too.
                if (mController != null) {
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
    public void onBindViewHolder(BankViewHolder holder, int position) {

        // Placeholder and error both show the default icon; with no URL, clearing the Glide
        // request stops an earlier row's load from replacing the icon on this reused view.
        if (!TextUtils.isEmpty(mListData.get(position).getBankLogoUrl())) {
            Glide.with(holder.imageBankLogo.getContext())
                    .load(mListData.get(position).getBankLogoUrl())
                    .placeholder(R.drawable.ic_bank)
                    .error(R.drawable.ic_bank)
                    .into(holder.imageBankLogo);
        } else {
            Glide.clear(holder.imageBankLogo);
            holder.imageBankLogo.setImageResource(R.drawable.ic_bank);
        }

            holder.textviewBankName.setText(mListData.get(position).getBankName());

        // Bank-specific row colours, keyed by bank code
        String bankCode = mListData.get(position).getBankCode();
        // A switch on a null String throws NullPointerException, so a missing code, as left by the
        // two-argument BankModel constructor, becomes an empty string and falls to default.
        switch (bankCode != null ? bankCode : ""){
            // Each known code gets white text and an opaque background; the leading FF in each
            // ARGB value is full alpha.
            case "002":{
                holder.textviewBankName.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(0xFF009EDD);
                break;
            }
            case "003":{
                holder.textviewBankName.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(0xFF00AA1D);
                break;
            }
            case "004":{
                holder.textviewBankName.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(0xFF735E5F);
                break;
            }
            case "005":{
                holder.textviewBankName.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(0xFF632D83);
                break;
            }
            // Any other code restores the colours the holder saved; without this, a recycled row
            // that last showed a known bank would keep its colours. newDrawable gives each row its
            // own drawable instead of sharing one.
            default:{
                holder.textviewBankName.setTextColor(holder.defaultTextColors);
                holder.layout_item.setBackground(holder.defaultBackgroundState != null
                        ? holder.defaultBackgroundState.newDrawable(holder.layout_item.getResources())
                        : null);
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_bank_logo)
        ImageView imageBankLogo;
        @BindView(R.id.textview_bank_name)
        TextView textviewBankName;
        @BindView(R.id.layout_item)
        RelativeLayout layout_item;

        /**
         * Text colours and background state as inflated, captured before any bind changes them and
         * used by the default case of onBindViewHolder.
         */
        ColorStateList defaultTextColors;
        Drawable.ConstantState defaultBackgroundState;


        public BankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultTextColors = textviewBankName.getTextColors();
            Drawable background = layout_item.getBackground();
            // A layout with no background stores null, and the default case then sets no
            // background.
            defaultBackgroundState = background != null ? background.getConstantState() : null;
        }
    }
}
