/*
 * Shows one selection list and returns the picked item to its caller. The launching intent's page
 * extra chooses the list: 0 shows ItemJobFragment filled from Manage's job data, and any other
 * value shows ItemSubJobFragment over the SubJobModel list passed in the intent. A pick from
 * either list arrives through IOnClickListListener, and the item is sent back under "JobModel" or
 * "SubJobModel" with the caller's result code before the activity finishes.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.webview.bean.JobModel;
import com.calmeria.boonterm.wallet.service.webview.bean.SubJobModel;
import com.calmeria.boonterm.wallet.utility.IOnClickListListener;

import java.util.ArrayList;

public class AddJobActivity extends AppCompatActivity implements IOnClickListListener {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    int page = 0;
    int resultCode = 0;
    ArrayList<SubJobModel> subJobModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_job);
        ButterKnife.bind(this);
        // Both extras are read from the launching intent, so it must carry extras; page and
        // resultCode each default to 0.
        page = getIntent().getExtras().getInt("page",0);
        resultCode = getIntent().getExtras().getInt("resultCode",0);
        // Fragments are added only on first creation, because after recreation the fragment
        // manager restores the existing one.
        if (page==0){
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.contentContainer, ItemJobFragment.newInstance(Manage.getInstance().getJobData()))
                        .commit();
            }
        }else {
            textTitle.setText("สาขาอาชีพ");
            // Read from the intent on every creation, including recreation, so the field holds the
            // caller's list again.
            subJobModels = getIntent().getExtras().getParcelableArrayList("SubJobModels");
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.contentContainer, ItemSubJobFragment.newInstance(subJobModels))
                        .commit();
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
    public void selectJob(JobModel jobModel) {
        Intent intent = new Intent();
        intent.putExtra("JobModel",jobModel);
        // The result code is whatever the caller passed, not RESULT_OK.
        setResult(resultCode,intent);
        finish();
    }

    @Override
    public void selectSubJob(SubJobModel subJobModel) {
        Intent intent = new Intent();
        intent.putExtra("SubJobModel",subJobModel);
        setResult(resultCode,intent);
        finish();
    }
}
