/*
 * Shows the foods of one FoodResponse and filters them with a search box. onCreate reads the
 * FoodResponse argument and keeps its food list. onCreateView binds the views, sets the category
 * icon and calls getSearchData with an empty query, which lists every food. Each edit to the text
 * box runs getSearchData again with the box's text; that call builds a new adapter over the
 * matching items and shows textEmpty when none match.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy.FoodListItem;
import com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy.FoodResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class ItemFoodFragment extends Fragment {

    /**
     * Argument keys; ARG_COLUMN_FOOD holds the FoodResponse that onCreate reads.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_COLUMN_FOOD = "food";

    /**
     * Read only in onCreateView: 1 or less gives a vertical list, and anything larger gives a grid
     * with that many columns.
     */
    private int mColumnCount = 1;
    private int current_page = 1;

    /**
     * Rebuilt on every search and handed to the new adapter, so it holds the rows currently on
     * screen.
     */
    private ArrayList filteredOutput = new ArrayList();
    /**
     * Default empty response, kept when the fragment has no arguments; onCreate still calls
     * getFoodList on it.
     */
    private FoodResponse foodResponse = new FoodResponse();

    private List<FoodListItem> searchRowList = new ArrayList<>();

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.editTextCalories)
    EditText editTextCalories;
    @BindView(R.id.iconFood)
    ImageView iconFood;

    public ItemFoodFragment() {
    }

    @SuppressWarnings("unused")
    public static ItemFoodFragment newInstance(int columnCount) {
        ItemFoodFragment fragment = new ItemFoodFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts the response under ARG_COLUMN_FOOD, where onCreate reads it back.
     */
    public static ItemFoodFragment newInstance(final FoodResponse foodResponse) {
        ItemFoodFragment fragment = new ItemFoodFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_COLUMN_FOOD, foodResponse );

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the default; if the arguments hold no response under this key, the result
            // is null.
            foodResponse = getArguments().getParcelable(ARG_COLUMN_FOOD);
        }

        // searchRowList is the response's own list, and every search filters over it.
        searchRowList = foodResponse.getFoodList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_food_list, container, false);

        ButterKnife.bind(this,view);

        // Set the adapter
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }

        // getSearchData below replaces this adapter almost at once.
        FoodRecyclerViewAdapter foodRecyclerViewAdapter = new FoodRecyclerViewAdapter(searchRowList);
        list.setAdapter(foodRecyclerViewAdapter);

        // An empty query matches every name, because every string contains "", so the full list
        // shows first.
        getSearchData(current_page, "");

        editTextCalories.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, and each run builds a new adapter.
                if (s == null)
                    return;
                // text change
                getSearchData(current_page, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        Resources res = getResources();
        // Uses the same name-to-drawable lookup as the type list, so an unknown icon name throws
        // Resources.NotFoundException; getActivity must be non-null here.
        Drawable drawable = res.getDrawable(res.getIdentifier(foodResponse.getIcon() , "drawable", getActivity().getPackageName()));
        iconFood.setImageDrawable(drawable);

        return view;
    }

    /**
     * Matching is a case-insensitive substring test on the food name, e.g. the query "ric" matches
     * "Fried Rice" because "fried rice" contains "ric".
     */
    private void getSearchData(final int next_page, final String s) {
        List l = new ArrayList();
        filteredOutput = new ArrayList();
        for (FoodListItem obj : searchRowList) {
            l.add(obj);
        }


        for (FoodListItem o : searchRowList) {

            String test = o.getFoodName().toLowerCase();
            if (test.contains(s.toLowerCase())) {
                filteredOutput.add(o);
            }
        }
        // textEmpty is visible only when nothing matches.
        if (filteredOutput.size() > 0) {
            textEmpty.setVisibility(View.GONE);

        } else {
            textEmpty.setVisibility(View.VISIBLE);
        }


        // Show the filtered items in a new adapter
        FoodRecyclerViewAdapter newAdapter = new FoodRecyclerViewAdapter(filteredOutput);
        list.setAdapter(newAdapter);
    }
}
