/*
 * Shows food categories as rows, each with a type name and an icon, and reports a tapped row's
 * FoodResponse to an ItemClickListener. At bind time, the name returned by getIcon is looked up as
 * a drawable resource in the app package to find each row's icon. The list is kept as given, and
 * the context is used only for that resource lookup.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy.FoodResponse;

import java.util.List;

public class FoodTypeRecyclerViewAdapter extends RecyclerView.Adapter<FoodTypeRecyclerViewAdapter.ViewHolder> {

    private final List<FoodResponse> mValues;
    /**
     * May be null, in which case taps are ignored.
     */
    private final ItemClickListener mListener;
    private final Context mContext;

    public FoodTypeRecyclerViewAdapter(Context context, List<FoodResponse> items, ItemClickListener listener) {
        mValues = items;
        mListener = listener;
        mContext = context ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item_food_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mFoodType.setText(mValues.get(position).getFoodType());

        Resources res = mContext.getResources();
        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) throws
        // Resources.NotFoundException, so every icon name must match a drawable in the app
        // package.
        Drawable drawable = res.getDrawable(res.getIdentifier(mValues.get(position).getIcon() , "drawable", mContext.getPackageName()));
        holder.iconFood.setImageDrawable(drawable);

        // A new listener is made on each bind and captures this bind's position, so a tap reports
        // whatever item is at that index in mValues.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(mListener != null){
                    // Always reports a plain click, with isLongClick false and no MotionEvent.
                    mListener.onClick(v, mValues.get(position) , false, null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mFoodType;
        public final ImageView iconFood;

        public FoodResponse mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mFoodType = (TextView) view.findViewById(R.id.foodType);
            iconFood = (ImageView) view.findViewById(R.id.iconFood);
        }


    }
}
