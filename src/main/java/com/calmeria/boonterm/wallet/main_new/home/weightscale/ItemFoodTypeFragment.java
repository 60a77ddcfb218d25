/*
 * Parses the JSON array in res/raw/food into FoodResponse objects each time the view is created,
 * and shows them through FoodTypeRecyclerViewAdapter. The adapter reports taps to the host
 * activity. The host must implement ItemClickListener, or the cast throws ClassCastException.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy.FoodResponse;
import com.calmeria.boonterm.wallet.service.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Lists the food types of the calorie table in res/raw/food. A tap goes to the host activity,
 * which must be an ItemClickListener (WeightScaleActivity), and opens that type's foods.
 */
public class ItemFoodTypeFragment extends Fragment {

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_food_type_list, container, false);
        ButterKnife.bind(this, view);
        List<FoodResponse> foodTypes;
        // try-with-resources closes the reader after parsing. Naming UTF-8 explicitly makes
        // non-ASCII food names decode the same way on every device charset.
        try (InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.food), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken keeps the generic List<FoodResponse> type, which a plain
            // class literal cannot express because of type erasure.
            foodTypes = GsonHelper.getGson().fromJson(
                    reader,
                    new TypeToken<List<FoodResponse>>() {
                    }.getType());
        } catch (IOException e) {
            // An unreadable resource becomes an unchecked exception, so the screen fails to open
            // rather than showing an empty list.
            throw new RuntimeException(e);
        }
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new FoodTypeRecyclerViewAdapter(getContext(), foodTypes, (ItemClickListener) getActivity()));
        return view;
    }
}
