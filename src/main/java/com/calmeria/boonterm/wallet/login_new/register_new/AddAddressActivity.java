/*
 * Runs a three-step address picker and returns the chosen items to the caller. Each step is an
 * ItemAddressFragment whose page number picks which list it loads. Each choice arrives through
 * onListFragmentInteraction, which advances page, appends the item to addressModels, and replaces
 * the fragment on the back stack. After the third choice the whole list goes back to the caller
 * with the result code it passed in. page and addressModels are the state shared by forward steps,
 * back presses and saved-instance restore.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.kyc.AddressModel;

import java.util.ArrayList;

public class AddAddressActivity extends AppCompatActivity implements ItemAddressFragment.OnListFragmentInteractionListener {
    /**
     * Chosen items in pick order: index 0 from page 0, index 1 from page 1, and the page-2 pick
     * appended just before the result is returned.
     */
    ArrayList<AddressModel> addressModels = new ArrayList<>();
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    /**
     * Current step, 0 to 2; it also decides which title text is shown.
     */
    int page = 0;
    int resultCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // Expects the launching intent to carry extras; resultCode defaults to 0 and is later
        // passed unchanged to setResult.
        resultCode = getIntent().getExtras().getInt("resultCode",0);
        // Only the first creation adds the page-0 fragment; after recreation the fragment manager
        // restores the fragments and back stack itself, so only page, the list and the title are
        // rebuilt here.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, ItemAddressFragment.newInstance(page,new AddressModel()))
                    .commit();
        } else {
            page = savedInstanceState.getInt("page", 0);
            ArrayList<AddressModel> saved = savedInstanceState.getParcelableArrayList("addressModels");
            if (saved != null) {
                addressModels = saved;
            }
            if (page == 1) {
                textTitle.setText("อำเภอ");
            } else if (page == 2) {
                textTitle.setText("ตำบล");
            }
        }


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
        outState.putParcelableArrayList("addressModels", addressModels);
    }

    @Override
    public void onBackPressed() {
        // onClickBack runs before super so that page and the title already match the fragment the
        // back-stack pop reveals.
        onClickBack();
        super.onBackPressed();

    }

    /**
     * Steps page back by one. From page 2 with [A, B], back removes B to leave [A] and page 1.
     * From page 1 the list is left as [A], and the next page-0 choice clears it.
     */
    public void onClickBack() {
        if (page == 1) {
            page = 0;
            textTitle.setText("จังหวัด");
        } else if (page == 2) {
            page = 1;
            addressModels.remove(addressModels.size() - 1);
            textTitle.setText("อำเภอ");
        }
    }

    @Override
    public void onListFragmentInteraction(int type,AddressModel addressModel) {
        // type is the page of the fragment where the pick was made.
        switch (type) {
            case 0:
                page = 1;
                // Clearing here means a province picked again after going back starts a fresh list
                // rather than adding to the old one.
                addressModels.clear();
                addressModels.add(addressModel);
                replaceFragment(ItemAddressFragment.newInstance(page,addressModel));
                textTitle.setText("อำเภอ");
                break;
            case 1:
                page = 2;
                addressModels.add(addressModel);
                replaceFragment(ItemAddressFragment.newInstance(page,addressModel));
                textTitle.setText("ตำบล");
                break;
            case 2:
                // Example: picks A, B and C give [A, B, C], which is returned under
                // "addressModels" and closes the picker.
                addressModels.add(addressModel);
                for (int i =0;i<addressModels.size();i++){
                    Log.i("====== address",""+addressModels.get(i));
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("addressModels",addressModels);
                setResult(resultCode,intent);
                finish();
                break;
            default:
                break;
        }
    }


    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.contentContainer, fragment);
        // Putting each step on the back stack lets a back press return to the previous list, and
        // onClickBack keeps page in step with it.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


}
