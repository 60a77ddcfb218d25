/*
 * Tries out the dynamic form view with a fixed JSON array of two fields. The first is a
 * non-editable, hidden text reference and the second is an editable number amount bounded by min
 * 10 and max 30000. onCreate binds the layout, parses the JSON into FormInput objects and hands
 * the list to the form. Each press of the check button then logs whether the form's validation
 * passed.
 */
package com.calmeria.boonterm.wallet.test;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.dynamicform.InputView;
import com.calmeria.boonterm.wallet.service.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {
    @BindView(R.id.view_form)
    InputView viewForm;

    /**
     * Each entry carries the same fifteen keys that FormInput maps, so every property is filled or
     * explicitly null. The first entry has editable and display "NO"; the second has "YES" for
     * both and a starting value of "10.00".
     */
    private String response="[\n" +
            "          {\n" +
            "            \"id\": null,\n" +
            "            \"key\": \"reference2\",\n" +
            "            \"label\": \"Service Ref2\",\n" +
            "            \"type\": \"text\",\n" +
            "            \"value\": \"service002\",\n" +
            "            \"length\": \"10\",\n" +
            "            \"min\": \"\",\n" +
            "            \"max\": \"\",\n" +
            "            \"editable\": \"NO\",\n" +
            "            \"labelColor\": \"#181a9c\",\n" +
            "            \"valueColor\": \"#f2a7c6\",\n" +
            "            \"display\": \"NO\",\n" +
            "            \"unit\": \"\",\n" +
            "            \"fileUrl\": null,\n" +
            "            \"fileId\": null\n" +
            "          },\n" +
            "          {\n" +
            "            \"id\": null,\n" +
            "            \"key\": \"amount\",\n" +
            "            \"label\": \"amount\",\n" +
            "            \"type\": \"number\",\n" +
            "            \"value\": \"10.00\",\n" +
            "            \"length\": \"\",\n" +
            "            \"min\": \"10\",\n" +
            "            \"max\": \"30000\",\n" +
            "            \"editable\": \"YES\",\n" +
            "            \"labelColor\": \"#adb3e9\",\n" +
            "            \"valueColor\": \"#c5ade9\",\n" +
            "            \"display\": \"YES\",\n" +
            "            \"unit\": \"บาท\",\n" +
            "            \"fileUrl\": null,\n" +
            "            \"fileId\": null\n" +
            "          }\n" +
            "        ]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Runs TestActivity_ViewBinding against the decor view, so it must come after
        // setContentView; if view_form is missing or is not an InputView, the binding throws.
        ButterKnife.bind(this);
        // The anonymous TypeToken subclass keeps the generic List<FormInput> type, which a class
        // literal would lose to erasure, so Gson builds FormInput elements.
        Type listType = new TypeToken<List<FormInput>>() {}.getType();
        // Gson's default for a List type is an ArrayList, which is why the result can be assigned
        // to ArrayList here.
        ArrayList<FormInput> data = GsonHelper.getGson().fromJson(response, listType);

        viewForm.setListInput(data);

        findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outcome is written to the log at error level under the tag "onClick", as
                // "True" or "false".
                if(viewForm.checkValidate()){
                    Log.e("onClick", "onClick: " + "True");
                }else {
                    Log.e("onClick", "onClick: " + "false");
                }
            }
        });

    }
}
