/*
 * Sets the fragment's list, textEmpty, editTextCalories and iconFood fields from its inflated view
 * and nulls them on unbind. Each lookup throws if the view has no view of that id and type. unbind
 * may run only once, because a second call throws IllegalStateException.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ItemFoodFragment_ViewBinding implements Unbinder {
  private ItemFoodFragment target;

  public ItemFoodFragment_ViewBinding(ItemFoodFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.textEmpty, "field 'textEmpty'", TextView.class);
    target.editTextCalories = Utils.findRequiredViewAsType(source, R.id.editTextCalories, "field 'editTextCalories'", EditText.class);
    target.iconFood = Utils.findRequiredViewAsType(source, R.id.iconFood, "field 'iconFood'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemFoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later call throw.
    this.target = null;

    target.list = null;
    target.textEmpty = null;
    target.editTextCalories = null;
    target.iconFood = null;
  }
}
