/*
 * Shows a language selection screen inside the BaseFragment shell. The content layout comes from
 * onCreateContentView, and ButterKnife wires the buttons once that content exists. Tapping the
 * Thai button stores that language's value in the application preferences through updateLanguage,
 * then leaves the screen by forwarding a back press to the host activity. The preference is
 * written before finish runs, so the value is saved even though the screen is popped right after.
 */
package com.calmeria.boonterm.wallet.setting.language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.Language;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;

public class LanguageFragmentViewController extends BaseFragment {

    public LanguageFragmentViewController() {
    }

    /**
     * An empty Bundle is attached so getArguments returns a Bundle rather than null for instances
     * made here.
     */
    public static LanguageFragmentViewController newInstance() {
        LanguageFragmentViewController fragment = new LanguageFragmentViewController();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Marking the root clickable makes it consume taps, so they do not pass through to views
        // lying beneath this screen.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_language, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Binding here, after the content layout is inflated, links the language buttons to the
        // onClick methods below; without it no button reacts.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_language_thai)
    public void onClickThai() {
        updateLanguage(Language.THAI);
        finish();
    }

    @OnClick(R.id.btn_language_burmese)
    public void onClickBurmese() {
    }

    @OnClick(R.id.btn_language_chinese)
    public void onClickChinese() {
    }

    @OnClick(R.id.btn_language_english)
    public void onClickEnglish() {
    }

    @OnClick(R.id.btn_language_lao)
    public void onClickLao() {
    }

    /**
     * Persists the value carried by the enum constant, not its name, through the shared
     * preferences object.
     */
    private void updateLanguage(Language language) {
        ApplicationConfigData.prefs().setLanguage(language.getValue());
    }

    private void finish() {
        // Needs the fragment to be attached, since getActivity returns null once it is detached.
        getActivity().onBackPressed();
    }
}
