/*
 * Collects the registrant's home address, current address, workplace address and job details, and
 * writes each choice into the shared register data held by RegisterDataUtil. Tapping a province or
 * job row opens AddAddressActivity or AddJobActivity. onActivityResult then matches the result
 * code that comes back (100 to 104) to decide which part of the register data and which label to
 * update. A switch copies the home address into the current address. The Next button checks that
 * the required fields are filled, stores the typed text, hides the keyboard and posts a
 * RegisterNextEvent on RxBus for the parent screen to act on.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.main.RegisterDataUtil;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.kyc.AddressModel;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycData;
import com.calmeria.boonterm.wallet.service.webview.bean.JobModel;
import com.calmeria.boonterm.wallet.service.webview.bean.SubJobModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are null until ButterKnife.bind runs in onContentViewCreated, so nothing may
 * touch them before that callback.
 */
public class NewRegisterThirdOrdinalyFragmentViewController extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.province_1)
    LinearLayout province1;
    @BindView(R.id.province_1_text)
    TextView provinceText1;
    @BindView(R.id.province_2)
    LinearLayout province2;
    @BindView(R.id.province_2_text)
    TextView provinceText2;
    @BindView(R.id.province_3)
    LinearLayout province3;
    @BindView(R.id.province_3_text)
    TextView provinceText3;
    @BindView(R.id.edittext_address_1)
    EditText editTextAddress1;
    @BindView(R.id.edittext_address_2)
    EditText editTextAddress2;
    @BindView(R.id.switch_address)
    Switch switchAddress;
    @BindView(R.id.work)
    LinearLayout work;
    @BindView(R.id.subWork)
    LinearLayout subWork;
    @BindView(R.id.subJobLayout)
    LinearLayout subJobLayout;
    @BindView(R.id.subJobDescriptionLayout)
    LinearLayout subJobDescriptionLayout;
    @BindView(R.id.work_text)
    TextView workText;
    @BindView(R.id.subJobText)
    TextView subJobText;
    @BindView(R.id.subJobDescription)
    EditText subJobDescription;
    @BindView(R.id.address_linear)
    LinearLayout addressLinear;
    @BindView(R.id.edittext_work_income)
    EditText edittextWorkIncome;
    DecimalFormat format, format2;
    private boolean hasFractionalPart;
    @BindView(R.id.edittext_work_name)
    EditText editTextWorkName;
    @BindView(R.id.edittext_address_work)
    EditText editTextAddressWork;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Starts empty, so opening the sub-job picker before any job is chosen passes an empty list.
     * It is replaced by the chosen job's sub-job list when result 103 arrives, and that list is
     * handed to the sub-job picker.
     */
    private List<SubJobModel> subJobModels = new ArrayList<>();

    private int income = 0;

    /**
     * Uses an empty argument Bundle; the fragment reads no arguments in the code here.
     */
    public static NewRegisterThirdOrdinalyFragmentViewController newInstance() {
        NewRegisterThirdOrdinalyFragmentViewController newRegisterThirdOrdinalyFragmentViewController = new NewRegisterThirdOrdinalyFragmentViewController();
        newRegisterThirdOrdinalyFragmentViewController.setArguments(new Bundle());
        return newRegisterThirdOrdinalyFragmentViewController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        // A clickable root view consumes touches on its empty areas, so they do not fall through
        // to views behind this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_register_third_ordinaly_fragment_view_controller, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        // Binding has to happen here, before onActivityCreated attaches listeners to the bound
        // fields.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        province1.setOnClickListener(this);
        province2.setOnClickListener(this);
        province3.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        work.setOnClickListener(this);
        subWork.setOnClickListener(this);

        switchAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked hides the current-address block and copies the home address into the
                // current-address data, but only if a home address was already picked. If none was
                // picked yet, the copy happens later in the result-100 branch, which checks the
                // switch.
                if (isChecked) {
                    addressLinear.setVisibility(View.GONE);
                    if (!provinceText1.getText().toString().isEmpty()) {
                        RegisterDataUtil.getInstance().getRegisterData().setCurrentProvince(RegisterDataUtil.getInstance().getRegisterData().getProvince());
                        RegisterDataUtil.getInstance().getRegisterData().setCurrentSubprovince(RegisterDataUtil.getInstance().getRegisterData().getSubprovince());
                        RegisterDataUtil.getInstance().getRegisterData().setCurrentDistrict(RegisterDataUtil.getInstance().getRegisterData().getDistrict());
                        RegisterDataUtil.getInstance().getRegisterData().setCurrentPostcode(RegisterDataUtil.getInstance().getRegisterData().getPostcode());
                        // Label format is "province,subprovince,district", e.g. descriptions A, B
                        // and C give "A,B,C".
                        provinceText2.setText(String.format("%s,%s,%s",
                                RegisterDataUtil.getInstance().getRegisterData().getProvince().getDescription(),
                                RegisterDataUtil.getInstance().getRegisterData().getSubprovince().getDescription(),
                                RegisterDataUtil.getInstance().getRegisterData().getDistrict().getDescription()));
                        editTextAddress2.setText(editTextAddress1.getText().toString());
                    }
                } else {
                    // Unchecking resets the current address to blank AddressModels and empty
                    // texts, so checkWellForm fails until the user picks and types a current
                    // address again.
                    addressLinear.setVisibility(View.VISIBLE);
                    RegisterDataUtil.getInstance().getRegisterData().setCurrentProvince(new AddressModel());
                    RegisterDataUtil.getInstance().getRegisterData().setCurrentSubprovince(new AddressModel());
                    RegisterDataUtil.getInstance().getRegisterData().setCurrentDistrict(new AddressModel());
                    RegisterDataUtil.getInstance().getRegisterData().setCurrentPostcode("");
                    provinceText2.setText("");
                    editTextAddress2.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // This address-picker intent is built on every click but is only launched by the three
        // province cases.
        Intent intent = new Intent(getActivity(), AddAddressActivity.class);
        switch (view.getId()) {
            case R.id.province_1:
                // The same number goes out as the request code and as a "resultCode" extra.
                // onActivityResult dispatches on the result code the picker returns, not the
                // request code, so the picker must send this value back for the right branch to
                // run.
                intent.putExtra("resultCode", 100);
                startActivityForResult(intent, 100);
                break;
            case R.id.province_2:
                intent.putExtra("resultCode", 101);
                startActivityForResult(intent, 101);
                break;
            case R.id.province_3:
                intent.putExtra("resultCode", 102);
                startActivityForResult(intent, 102);
                break;
            case R.id.work:
                Intent intent2 = new Intent(getActivity(), AddJobActivity.class);
                // Page 0 with code 103 opens the job list. The sub-job case uses page 1 with code
                // 104 and also passes the current sub-job options.
                intent2.putExtra("page", 0);
                intent2.putExtra("resultCode", 103);
                startActivityForResult(intent2, 103);
                break;
            case R.id.subWork:
                Intent intent3 = new Intent(getActivity(), AddJobActivity.class);
                intent3.putExtra("page", 1);
                intent3.putExtra("resultCode", 104);
                intent3.putParcelableArrayListExtra("SubJobModels", (ArrayList) subJobModels);
                startActivityForResult(intent3, 104);
                break;
            case R.id.btn_next:
                // Fields are stored and the event is sent only when validation passes; otherwise
                // the alert is shown and the page stays put.
                if (checkWellForm()) {
                    nextPage();
                }
                break;
        }
    }

    /**
     * When the switch is on, the home address text is copied into the current-address field first,
     * so the current-address check passes without separate typing. The sub-job label is required
     * only while its row is visible, which is when the chosen job has sub-jobs. The sub-job
     * description is never checked. On any empty field it shows a fixed alert and returns false.
     */
    private boolean checkWellForm() {
        if (switchAddress.isChecked())
            editTextAddress2.setText(editTextAddress1.getText().toString());

        if (provinceText1.getText().toString().isEmpty() || editTextAddress1.getText().toString().isEmpty()
                || provinceText2.getText().toString().isEmpty() || editTextAddress2.getText().toString().isEmpty()
                || workText.getText().toString().isEmpty() || (subJobLayout.getVisibility() == View.VISIBLE && subJobText.getText().toString().isEmpty())
                || edittextWorkIncome.getText().toString().isEmpty() || editTextWorkName.getText().toString().isEmpty()
                || editTextAddressWork.getText().toString().isEmpty() || provinceText3.getText().toString().isEmpty()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), "กรุณากรอกข้อมูลให้ครบถ้วน"
                    , null);
            return false;
        } else
            return true;
    }

    /**
     * The current address, job address and sub-job description are stored trimmed, and the company
     * name untrimmed. The income text is parsed with Integer.valueOf, so "25000" is stored as
     * 25000. The data is written before the event is sent, so whatever handles the event sees the
     * completed fields.
     */
    private void nextPage() {
        RegisterDataUtil.getInstance().getRegisterData().setAddress(editTextAddress1.getText().toString().trim());
        RegisterDataUtil.getInstance().getRegisterData().setCurrentAddress(editTextAddress2.getText().toString().trim());
        RegisterDataUtil.getInstance().getRegisterData().setJobAddress(editTextAddressWork.getText().toString().trim());
        RegisterDataUtil.getInstance().getRegisterData().setSubJobDescription(subJobDescription.getText().toString().trim());
        RegisterDataUtil.getInstance().getRegisterData().setIncome(Integer.valueOf(edittextWorkIncome.getText().toString()));
        RegisterDataUtil.getInstance().getRegisterData().setCompanyName(editTextWorkName.getText().toString());
        RegisterDataUtil.getInstance().getRegisterData().setJobAddress(editTextAddressWork.getText().toString());
        Utils.hideKeyboard(this);
        RxBus.getInstance().send(new NewRegisterFragmentViewController.RegisterNextEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent means the picker closed without returning anything, so no field changes.
        if (data == null) {
            return;
        }
        // All address results carry three entries: index 0 province, 1 subprovince, 2 district.
        // The postcode is taken from the district entry.
        if (resultCode == 100) {
            ArrayList<AddressModel> addressModels = data.getParcelableArrayListExtra("addressModels");
            RegisterDataUtil.getInstance().getRegisterData().setProvince(addressModels.get(0));
            RegisterDataUtil.getInstance().getRegisterData().setSubprovince(addressModels.get(1));
            RegisterDataUtil.getInstance().getRegisterData().setDistrict(addressModels.get(2));
            RegisterDataUtil.getInstance().getRegisterData().setPostcode(addressModels.get(2).getPostcode());
            provinceText1.setText(String.format("%s,%s,%s", addressModels.get(0).getDescription(),
                    addressModels.get(1).getDescription(), addressModels.get(2).getDescription()));
            // With the switch on, a newly picked home address is mirrored into the current address
            // too, so the two stay equal even when the home address is changed after switching.
            if (switchAddress.isChecked()) {
                RegisterDataUtil.getInstance().getRegisterData().setCurrentProvince(addressModels.get(0));
                RegisterDataUtil.getInstance().getRegisterData().setCurrentSubprovince(addressModels.get(1));
                RegisterDataUtil.getInstance().getRegisterData().setCurrentDistrict(addressModels.get(2));
                RegisterDataUtil.getInstance().getRegisterData().setCurrentPostcode(addressModels.get(2).getPostcode());
                provinceText2.setText(String.format("%s,%s,%s", addressModels.get(0).getDescription(),
                        addressModels.get(1).getDescription(), addressModels.get(2).getDescription()));
            }

        } else if (resultCode == 101) {
            // Result 101 updates only the current address; the home address is left as it was.
            ArrayList<AddressModel> addressModels = data.getParcelableArrayListExtra("addressModels");
            RegisterDataUtil.getInstance().getRegisterData().setCurrentProvince(addressModels.get(0));
            RegisterDataUtil.getInstance().getRegisterData().setCurrentSubprovince(addressModels.get(1));
            RegisterDataUtil.getInstance().getRegisterData().setCurrentDistrict(addressModels.get(2));
            RegisterDataUtil.getInstance().getRegisterData().setCurrentPostcode(addressModels.get(2).getPostcode());
            provinceText2.setText(String.format("%s,%s,%s", addressModels.get(0).getDescription(),
                    addressModels.get(1).getDescription(), addressModels.get(2).getDescription()));
        } else if (resultCode == 102) {
            // Result 102 fills the separate workplace address fields and the third label.
            ArrayList<AddressModel> addressModels = data.getParcelableArrayListExtra("addressModels");
            RegisterDataUtil.getInstance().getRegisterData().setJobProvince(addressModels.get(0));
            RegisterDataUtil.getInstance().getRegisterData().setJobSubprovince(addressModels.get(1));
            RegisterDataUtil.getInstance().getRegisterData().setJobDistrict(addressModels.get(2));
            RegisterDataUtil.getInstance().getRegisterData().setJobPostcode(addressModels.get(2).getPostcode());
            provinceText3.setText(String.format("%s,%s,%s", addressModels.get(0).getDescription(),
                    addressModels.get(1).getDescription(), addressModels.get(2).getDescription()));
        } else if (resultCode == 103) {
            // A new job clears the stored sub-job id and description, because they belonged to the
            // previous job.
            JobModel model = data.getParcelableExtra("JobModel");
            RegisterDataUtil.getInstance().getRegisterData().setJob(new UserKycData(model.getId(), "", ""));
            RegisterDataUtil.getInstance().getRegisterData().setJobId(model.getId());
            RegisterDataUtil.getInstance().getRegisterData().setSubJobId(null);
            RegisterDataUtil.getInstance().getRegisterData().setSubJobDescription(null);
            workText.setText(model.getJob());
            // If the job has sub-jobs, the selector is shown and its label cleared, which makes
            // checkWellForm demand a new sub-job pick. If not, the sub-job row and description row
            // are hidden and their texts emptied.
            if (model.getSubjobList().size() > 0) {
                subJobLayout.setVisibility(View.VISIBLE);
                subJobModels = model.getSubjobList();
                subJobText.setText("");
            } else {
                subJobLayout.setVisibility(View.GONE);
                subJobDescriptionLayout.setVisibility(View.GONE);
                subJobText.setText("");
                subJobDescription.setText("");
            }

        } else if (resultCode == 104) {
            // Picking a sub-job clears any earlier description and reveals the description field;
            // its text is saved later by nextPage.
            subJobDescription.setText("");
            SubJobModel subJobModel = data.getParcelableExtra("SubJobModel");
            subJobText.setText(subJobModel.getSubjob());
            RegisterDataUtil.getInstance().getRegisterData().setSubJobId(subJobModel.getId());
            subJobDescriptionLayout.setVisibility(View.VISIBLE);
        }
    }

}
