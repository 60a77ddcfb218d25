/*
 * Lists food items in a RecyclerView, one row per FoodListItem, showing its name and kcal value.
 * The adapter keeps the list it is given, not a copy, so later changes to that list appear only
 * after the RecyclerView is told to refresh. Each row's views are looked up once in the
 * ViewHolder, and binding only sets their text.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy.FoodListItem;

import java.util.List;

public class FoodRecyclerViewAdapter extends RecyclerView.Adapter<FoodRecyclerViewAdapter.ViewHolder> {

    private final List<FoodListItem> mValues;

    public FoodRecyclerViewAdapter(List<FoodListItem> items) {
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item_food, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Keeps the bound item on the holder so it can be looked up from the row later.
        holder.mItem = mValues.get(position);
        holder.mNameFood.setText(mValues.get(position).getFoodName());
        // String.valueOf turns the kcal value into text; an int passed straight to setText would
        // be read as a string resource id.
        holder.mCalories.setText(String.valueOf(mValues.get(position).getKcal()));


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mNameFood;
        public final TextView mPer;
        public final TextView mCalories;

        public FoodListItem mItem;

        /**
         * Finds the row's views once, when the row is created, so onBindViewHolder only has to set
         * their contents.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            mNameFood = (TextView) view.findViewById(R.id.nameFood);
            mPer = (TextView) view.findViewById(R.id.per);
            mCalories= (TextView) view.findViewById(R.id.calories);

        }


    }
}
