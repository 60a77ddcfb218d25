/*
 * Shows the consent items fetched from the consent service in a vertical list. onCreate binds the
 * views, then init starts the request, sets the title and makes the close button finish the
 * activity. Only a successful response with at least one item installs a layout manager and
 * adapter. Tapping an item opens a web-view dialog with that item's name and description; a failed
 * call hides the loading dialog and passes the error message to handleFailure.
 */
package com.calmeria.boonterm.wallet.setting.consent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dialog.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.consent.ConsentService;
import com.calmeria.boonterm.wallet.service.consent.bean.ConsentListsItem;
import com.calmeria.boonterm.wallet.service.consent.bean.ConsentResponse;
import com.calmeria.boonterm.wallet.setting.consent.adapter.ConsentAdapter;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsentActivity extends AppCompatActivity {

    /**
     * Created only after a successful, non-empty response; until then the RecyclerView has no
     * adapter.
     */
    ConsentAdapter adapter;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.list_consent)
    RecyclerView listConsent;
    @BindView(R.id.textview_title)
    TextView textViewTitle;
    /**
     * Holds the items from the last successful response; the click handler indexes into it by
     * adapter position.
     */
    ArrayList<ConsentListsItem> consentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        // Binding must come before init, because init uses textViewTitle and btnClose straight
        // away.
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        getConsentList();
        textViewTitle.setText("การจัดการข้อมูลส่วนบุคคล");
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getConsentList() {
        DialogHelper.showLoadingDialog(ConsentActivity.this);

        final ConsentService consentService = ServiceGenerator.createServiceWithSession(ConsentService.class);
        // The call takes a fixed string argument and runs with the session-enabled service.
        Call<ConsentResponse> call = consentService.getConsentList("bewallet");
        call.enqueue(new Callback<ConsentResponse>() {
            @Override
            public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {
                ConsentResponse consentResponse = response.body();
                // The dialog is hidden before the body is checked, so it closes on every response.
                // A null body or isSuccess false then leaves the screen empty with no message.
                DialogHelper.hideLoadingDialog();
                if (consentResponse != null && consentResponse.isSuccess()){
                    // An empty list also skips the setup below, so the RecyclerView stays without
                    // a layout manager or adapter and shows nothing.
                    if (consentResponse.getResult().getConsentLists().size() > 0){
                        consentList = consentResponse.getResult().getConsentLists();
                        adapter = new ConsentAdapter(consentList, ConsentActivity.this, new ConsentAdapter.OnClickItem() {
                            @Override
                            public void onClick(int pos) {
                                // pos is expected to be a valid index into consentList, the same
                                // list the adapter was built from; the dialog is shown under the
                                // tag "howtouse".
                                WebviewDialogFragmentViewController.newInstance(consentList.get(pos).getConsentName(),consentList.get(pos).getConsentDesc()).show(getSupportFragmentManager(), "howtouse");
                            }
                        });
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConsentActivity.this, LinearLayoutManager.VERTICAL,false);
                        listConsent.setLayoutManager(linearLayoutManager);
                        listConsent.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConsentResponse> call, Throwable t) {
                // The loading dialog is hidden first, then the failure message goes to the shared
                // handler.
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(ConsentActivity.this, t.getMessage());
            }
        });
    }
}
