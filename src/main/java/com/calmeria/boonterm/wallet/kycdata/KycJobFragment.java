/*
 * Collects the job part of a KYC form: occupation with an optional sub-occupation, income,
 * workplace name, address, and a province, sub-province and district chain whose options are
 * fetched from the server one level at a time. The UserKycModel passed in through the arguments is
 * the same object that validateInfo fills in. When every required value is present, the Next
 * button hands that model to the host activity with step number 3. Each spinner keeps a disabled
 * prompt at position 0, so a selected position i maps to data index i-1. Choosing a province loads
 * its sub-provinces, choosing a sub-province loads its districts, and choosing a district fills
 * the postcode.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.kyc.AddressModel;
import com.calmeria.boonterm.wallet.service.kyc.DistrictKycResponse;
import com.calmeria.boonterm.wallet.service.kyc.KycService;
import com.calmeria.boonterm.wallet.service.kyc.SubProvinceKycResponse;
import com.calmeria.boonterm.wallet.service.login.bean.ProvinceKycResponse;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycData;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycModel;
import com.calmeria.boonterm.wallet.service.webview.bean.JobModel;
import com.calmeria.boonterm.wallet.service.webview.bean.SubJobModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host Context must implement KycPersonalFragment.OnFragmentInteractionListener; onAttach
 * throws otherwise.
 */
public class KycJobFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";


    /**
     * Read back in onCreate. onCreateView uses it without a null check, so the fragment has to be
     * built through newInstance with a non-null model.
     */
    private UserKycModel mParam1;

    /**
     * Set in onAttach and cleared in onDetach. The Next click is its only caller here.
     */
    private KycPersonalFragment.OnFragmentInteractionListener mListener;

    public KycJobFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment KycJobFragment.
     */
    public static KycJobFragment newInstance(UserKycModel param1) {
        KycJobFragment fragment = new KycJobFragment();
        // The model is stored as a Serializable in the arguments Bundle, which Android keeps when
        // it recreates the fragment. onCreate reads it back under the same key.
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (UserKycModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @BindView(R.id.spinnerJob)
    Spinner spinnerJob;
    @BindView(R.id.spinnerSubJob)
    Spinner spinnerSubJob;
    @BindView(R.id.spinnerSubJobLayout)
    RelativeLayout spinnerSubJobLayout;
    @BindView(R.id.subJobDescription)
    EditText subJobDescription;
    @BindView(R.id.edittext_work_income)
    EditText edittextWorkIncome;
    @BindView(R.id.edittext_work_name)
    EditText editTextWorkName;
    @BindView(R.id.edittextAddress)
    EditText edittextAddress;
    @BindView(R.id.spinnerProvince)
    Spinner spinnerProvince;
    @BindView(R.id.spinnerSubProvince)
    Spinner spinnerSubProvince;
    @BindView(R.id.spinnerDistrict)
    Spinner spinnerDistrict;
    @BindView(R.id.edittextPostcode)
    EditText edittextPostcode;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * The cached job list, sorted in place by initJob. Spinner position i refers to element i-1.
     */
    private List<JobModel> listJobData;
    private ArrayList<String> listJobName;
    private ArrayList<Integer> listJobId;
    /**
     * An empty string means no job is chosen. validateInfo rejects it.
     */
    private String selectJobName = "";
    private String selectJobId = "";

    private ArrayList<String> listSubJobName = new ArrayList<>();
    private ArrayList<SubJobModel> subjob = new ArrayList<>();
    /**
     * Starts as null and is set back to "" on every job change. validateInfo reads it only while
     * the sub-job row is visible. The value is copied to the model as it stands.
     */
    private String selectSubJobId = null;
    private ArrayAdapter<String> adapterJob,adapterSub,adapterProvince,adapterSubProvince,adapterDistrict;
    private UserKycModel saveKycModel;

    /**
     * The three lists at each address level are filled in parallel from the same response. After
     * setSpinnerAdapter runs, the name list also carries the prompt at index 0, while the id and
     * data lists do not. A spinner position i therefore maps to ids and data at i-1.
     */
    private List<AddressModel> listProvinceData = new ArrayList<>();
    private ArrayList<String> listProvinceName = new ArrayList<>();
    private ArrayList<String> listProvinceId = new ArrayList<>();
    private List<AddressModel> listSubProvinceData = new ArrayList<>();
    private ArrayList<String> listSubProvinceName = new ArrayList<>();
    private ArrayList<String> listSubProvinceId = new ArrayList<>();
    private List<AddressModel> listDistrictData = new ArrayList<>();
    private ArrayList<String> listDistrictName = new ArrayList<>();
    private ArrayList<String> listDistrictId = new ArrayList<>();
    /**
     * Selected address ids. An empty string means that level is still unchosen, which validateInfo
     * rejects.
     */
    private String selectProvinceId = "",selectSubProvinceId = "",selectDistrictId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_kyc_job, container, false);

        // Binding has to happen before any of the annotated views below are touched.
        ButterKnife.bind(this,view);

        // This is an alias, not a copy, so the setters in validateInfo change the model object
        // that came in through the arguments.
        saveKycModel = mParam1;

        // Prefills the address from the model and shows an empty field when it holds none.
        edittextAddress.setText(saveKycModel.getJobAddress()==null?"":saveKycModel.getJobAddress());

        // initJob works synchronously from data already held by Manage. selectProvince only starts
        // a network request, and the province spinner is filled later in its callback.
        initJob();
        selectProvince();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(getActivity());

                if (validateInfo()) {
                    // The model is forwarded only when validation passes. Step number 3 identifies
                    // this page to the listener.
                    mListener.onFragmentInteraction(3, saveKycModel);
                }
            }
        });

        return view;
    }

    /**
     * Two groups of checks run. The job check comes first, then an else-if chain that stops at the
     * first empty field. Any failure shows the same dialog and leaves the model untouched.
     * Example: a job without sub-jobs, all text filled, but no district chosen gives isPass false
     * and the dialog.
     */
    private Boolean validateInfo() {
        Boolean isPass = true;
        if (selectJobId.isEmpty()) {
            isPass = false;
        } else {
            // A sub-job is required only when the row is visible, which the job listener allows
            // only for jobs that have sub-jobs.
            if  (spinnerSubJobLayout.getVisibility() == View.VISIBLE) {
                if (selectSubJobId.isEmpty()) {
                    isPass = false;
                }
            }
        }

        if (edittextWorkIncome.getText().toString().isEmpty()) {
            isPass = false;
        } else if (editTextWorkName.getText().toString().isEmpty()) {
            isPass = false;
        } else if (edittextAddress.getText().toString().isEmpty()) {
            isPass = false;
        } else if (selectProvinceId.isEmpty()) {
            isPass = false;
        } else if (selectSubProvinceId.isEmpty()) {
            isPass = false;
        } else if (selectDistrictId.isEmpty()) {
            isPass = false;
        }

        if (isPass) {
            // The job entry carries both id and name with an empty third field. The address levels
            // below carry only their ids.
            saveKycModel.setKycjob(new UserKycData(selectJobId,selectJobName,""));
            saveKycModel.setJobId(selectJobId);
            saveKycModel.setSubJobId(selectSubJobId);
            saveKycModel.setSubJobDescription(subJobDescription.getText().toString());
            saveKycModel.setJobAddress(edittextAddress.getText().toString());
            saveKycModel.setJobProvince(new UserKycData(selectProvinceId,"",""));
            saveKycModel.setJobSubprovince(new UserKycData(selectSubProvinceId,"",""));
            saveKycModel.setJobDistrict(new UserKycData(selectDistrictId,"",""));
            // Postcode is taken from whatever the field holds. The district listener fills it, and
            // province or sub-province changes clear it.
            saveKycModel.setJobPostcode(edittextPostcode.getText().toString());
            saveKycModel.setCompanyName(editTextWorkName.getText().toString());
            saveKycModel.setIncome(edittextWorkIncome.getText().toString());
        }else {
            CustomDialog("กรุณากรอกข้อมูลที่อยู่ให้ครบถ้วน");
        }

        return isPass;
    }

    /**
     * Display Dialog
     * ใช้แสดงหน้า Dialog แจ้งเตือนข้อมูลการสมัคร KYC
     */
    private void CustomDialog(String message) {
        CustomDialog.showNewCustomdialogWarning(
                getActivity(),
                "",
                message,
                new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickCancel() {

                    }

                    @Override
                    public void onClickOK() {

                    }
                });
    }


    /**
     * Builds the job spinner from Manage's job list. When that list is null, the spinner holds
     * only the prompt and no job can be chosen.
     */
    private void initJob() {
        listJobName = new ArrayList<>();

        listJobData = Manage.getInstance().getJobData();

        if (listJobData != null) {
            // Sorts by id text, ignoring case, not by number. For example, ids "10" and "2" end up
            // as "10", "2". Name order follows this sort, so positions stay aligned with
            // listJobData.
            Collections.sort(listJobData, (model, t1) -> model.getId().compareToIgnoreCase(t1.getId()));
            StreamSupport.stream(listJobData).forEach(model -> listJobName.add(model.getJob()));
        }

        adapterJob = setSpinnerAdapter(listJobName,"กรุณาเลือกอาชีพ",false);
        spinnerJob.setAdapter(adapterJob);
        spinnerJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    // Skips the prompt. Position 3 means listJobData index 2.
                    selectJobId = listJobData.get(i-1).getId();
                    selectJobName = listJobData.get(i-1).getJob();

                    if (listJobData.get(i-1).getSubjobList()!=null && listJobData.get(i-1).getSubjobList().size() > 0) {
                        // Keeps its own copy of the sub-jobs so showSubJob can map sub-job spinner
                        // positions back to ids.
                        subjob = new ArrayList<>(listJobData.get(i-1).getSubjobList());

                        // The name list must be emptied first, because setSpinnerAdapter inserts
                        // the prompt into this same list and would otherwise stack old names and
                        // prompts.
                        listSubJobName.clear();
                        for (int j = 0; j < listJobData.get(i-1).getSubjobList().size();j++) {
                            listSubJobName.add(subjob.get(j).getSubjob());
                        }
                        showSubJob("กรุณาเลือกอาชีพเพิ่มเติม");

                        // Drops any sub-job chosen under the previous job, so a stale id cannot
                        // pass validation.
                        selectSubJobId = "";
                        subJobDescription.setText("");

                        spinnerSubJobLayout.setVisibility(View.VISIBLE);
                    }else {
                        selectSubJobId = "";
                        subJobDescription.setText("");
                        spinnerSubJobLayout.setVisibility(View.GONE);
                    }
                }else {
                    // With the prompt selected again, the sub-job state is cleared and the row
                    // hidden, so only the job check fails.
                    selectSubJobId = "";
                    subJobDescription.setText("");
                    spinnerSubJobLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Replaces the sub-job adapter and its listener each time a job with sub-jobs is chosen.
     * Position i maps to subjob index i-1.
     */
    private void showSubJob(String show) {
        adapterSub = setSpinnerAdapter(listSubJobName,show,false);
        spinnerSubJob.setAdapter(adapterSub);
        spinnerSubJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    selectSubJobId = subjob.get(i - 1).getId();
                    // The description is cleared on every sub-job change, as it is on every job
                    // change.
                    subJobDescription.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Inserts msg at index 0 of the given list itself and backs the adapter with that same list,
     * so callers' name lists gain the prompt. With isClear true, the list is emptied first and
     * ends up holding only the prompt, which callers use to reset a lower address level.
     */
    private ArrayAdapter<String> setSpinnerAdapter(ArrayList<String> setAdapter,String msg,boolean isClear) {
        if (isClear) {
            setAdapter.clear();
        }

        // For example, ["A","B"] becomes [msg,"A","B"], so position 2 selects the data at index 1.
        setAdapter.add(0, msg);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, setAdapter) {
            @Override
            public boolean isEnabled(int position) {
                // Keeps the prompt row from being chosen in the dropdown.
                return position != 0;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;

                // Gives the prompt row a different text colour from the real options.
                if (position == 0) {
                    mTextView.setTextColor(getContext().getResources().getColor(R.color.text));
                } else {
                    mTextView.setTextColor(getContext().getResources().getColor(R.color.text2));
                }
                return mView;
            }
        };

        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        return arrayAdapter;
    }

    /**
     * ดึงข้อมูลจังหวัด
     */
    private void selectProvince() {
        // Starts an asynchronous province request. The response rebuilds the province lists,
        // adapter and listener.
        ServiceGenerator.<KycService>kycProvinceReq(KycService.class)
                .getProvince().enqueue(new Callback<ProvinceKycResponse>() {
            @Override
            public void onResponse(Call<ProvinceKycResponse> call, Response<ProvinceKycResponse> response) {
                final ProvinceKycResponse res = response.body();
                // The loading dialog is hidden before the isAdded check, so it closes even if the
                // fragment is gone. After that check, the views and getString are only touched
                // while the fragment is attached.
                DialogHelper.hideLoadingDialog();
                // The page may have been left while the request ran.
                if (!isAdded()) return;

                // Retrofit gives a null body for an unsuccessful HTTP response, so that case and a
                // reply the server marks as failed both lead to the retry alert.
                if (res != null && res.isSuccess()) {
                    // Clearing before addAll keeps a repeated load from duplicating entries or
                    // leaving an extra prompt.
                    listProvinceData.clear();
                    listProvinceName.clear();
                    listProvinceId.clear();

                    listProvinceData.addAll(res.getResult());

                    for (int i = 0; i < listProvinceData.size(); i++) {
                        listProvinceId.add(String.valueOf(listProvinceData.get(i).getId()));
                        listProvinceName.add(listProvinceData.get(i).getDescription());
                    }

                    adapterProvince = setSpinnerAdapter(listProvinceName,"กรุณาเลือกจังหวัด", false);
                    spinnerProvince.setAdapter(adapterProvince);
                    spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if (i > 0) {
                                    // Stores the chosen id and fetches its sub-provinces. The
                                    // previous sub-province and district ids stay until their own
                                    // spinners report a new selection.
                                    selectProvinceId = listProvinceId.get(i-1);

                                    selectSubProvince(listProvinceId.get(i-1),listProvinceName.get(i-1));
                                }else {
                                    // Going back to the prompt empties both lower levels down to
                                    // just their prompts and clears the postcode, so validation
                                    // fails until a full chain is chosen again.
                                    selectSubProvinceId = "";
                                    selectDistrictId = "";
                                    adapterSubProvince = setSpinnerAdapter(listSubProvinceName, "กรุณาเลือกอำเภอ", true);
                                    spinnerSubProvince.setAdapter(adapterSubProvince);
                                    adapterDistrict = setSpinnerAdapter(listDistrictName, "กรุณาเลือกตำบล", true);
                                    spinnerDistrict.setAdapter(adapterDistrict);
                                    edittextPostcode.setText("");
                                }
                            }catch (Exception e){
                                // Any exception while handling the selection is printed and
                                // swallowed, and that selection is then ignored.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                }else {
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
                }
            }

            @Override
            public void onFailure(Call<ProvinceKycResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                // Network failures show the exception message in a two-way dialog, unlike the
                // sub-province and district failures, which show a fixed retry text.
                DialogHelper.showAlertDialogTwoWay(getActivity(), getString(R.string.text_dialog_title), t.getMessage(), null);
            }
        });
    }

    /**
     * ดึงข้อมูลอำเภอ
     */
    private void selectSubProvince(String provinceId,String subprovinceName) {
        // Same pattern as selectProvince, one level down. It is requested for a province id and
        // feeds the district step.
        ServiceGenerator.<KycService>kycSubProvinceReq(KycService.class)
                .getSubProvince(provinceId).enqueue(new Callback<SubProvinceKycResponse>() {
            @Override
            public void onResponse(Call<SubProvinceKycResponse> call, Response<SubProvinceKycResponse> response) {
                final SubProvinceKycResponse res = response.body();

                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;

                if (res != null && res.isSuccess()) {
                    // The old sub-provinces are dropped before the new ones are added, so the
                    // spinner shows only those of the current province.
                    listSubProvinceData.clear();
                    listSubProvinceName.clear();
                    listSubProvinceId.clear();

                    listSubProvinceData.addAll(res.getResult());

                    for (int i = 0; i < listSubProvinceData.size(); i++) {
                        listSubProvinceId.add(String.valueOf(listSubProvinceData.get(i).getId()));
                        listSubProvinceName.add(String.valueOf(listSubProvinceData.get(i).getDescription()));
                    }

                    adapterSubProvince = setSpinnerAdapter(listSubProvinceName,"กรุณาเลือกอำเภอ", false);

                    spinnerSubProvince.setAdapter(adapterSubProvince);

                    spinnerSubProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if (i > 0) {
                                    // Stores the sub-province and clears the district and postcode
                                    // before requesting districts, so a district from the previous
                                    // sub-province cannot be saved.
                                    selectSubProvinceId = listSubProvinceId.get(i-1);
                                    // A district of the previous sub-province no longer applies.
                                    selectDistrictId = "";
                                    edittextPostcode.setText("");

                                    selectDistrict(listSubProvinceId.get(i-1),listSubProvinceName.get(i-1));

                                }else {
                                    // Selecting the prompt leaves the district spinner with only
                                    // its prompt.
                                    selectDistrictId = "";
                                    adapterDistrict = setSpinnerAdapter(listDistrictName,"กรุณาเลือกตำบล", true);
                                    spinnerDistrict.setAdapter(adapterDistrict);
                                    edittextPostcode.setText("");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                }else {
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
                }
            }

            @Override
            public void onFailure(Call<SubProvinceKycResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                DialogHelper.showAlertDialog(getActivity(),getString(R.string.text_dialog_title),"กรุณาลองใหม่อีกครั้ง",null);
            }
        });
    }

    /**
     * ดึงข้อมูลตำบล
     */
    private void selectDistrict(String subProvinceId,String districtName) {
        // Sends the sub-province id as text to the district request. A successful reply replaces
        // the district lists, and choosing a district fills the postcode.
        String spi = String.valueOf(subProvinceId);
        ServiceGenerator.<KycService>kycDistrictReq(KycService.class)
                .getDistrict(spi).enqueue(new Callback<DistrictKycResponse>() {
            @Override
            public void onResponse(Call<DistrictKycResponse> call, Response<DistrictKycResponse> response) {
                final DistrictKycResponse res = response.body();

                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;

                if (res != null && res.isSuccess()) {
                    // All three district lists are cleared together so their indexes stay aligned
                    // with the new reply.
                    listDistrictId.clear();
                    listDistrictName.clear();
                    listDistrictData.clear();

                    listDistrictData.addAll(res.getResult());

                    for (int i = 0; i < listDistrictData.size(); i++) {
                        listDistrictId.add(String.valueOf(listDistrictData.get(i).getId()));
                        listDistrictName.add(listDistrictData.get(i).getDescription());
                    }

                    adapterDistrict = setSpinnerAdapter(listDistrictName,"กรุณาเลือกตำบล", false);

                    spinnerDistrict.setAdapter(adapterDistrict);

                    spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            if (i > 0) {
                                // The id and the postcode come from the same index i-1, so the
                                // postcode always matches the chosen district.
                                selectDistrictId = listDistrictId.get(i-1);
                                edittextPostcode.setText(listDistrictData.get(i-1).getPostcode());
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                }else {
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
                }
            }

            @Override
            public void onFailure(Call<DistrictKycResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                if (!isAdded()) return;
                DialogHelper.showAlertDialog(getActivity(),getString(R.string.text_dialog_title),"กรุณาลองใหม่อีกครั้ง",null);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive the finished model, instead of failing later on
        // the Next click.
        if (context instanceof KycPersonalFragment.OnFragmentInteractionListener) {
            mListener = (KycPersonalFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the detached activity. A click after this point would have no
        // listener.
        mListener = null;
    }
}
