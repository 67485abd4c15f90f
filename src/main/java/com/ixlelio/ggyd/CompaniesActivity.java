/*
 * Shows a searchable list of companies sorted by name, either every company or only those of one
 * sector passed in the launching intent. onCreate binds the list to companyListArray through an
 * adapter, builds the response callback and then asks memberServices for the data. The callback
 * fills companyListArray, sorts it and copies it into fullListArray. Typing, or pressing Enter, in
 * the search box rebuilds the adapter over a filtered copy, or over fullListArray when the box is
 * empty. Tapping a row opens CompanyDetailActivity with that company's id.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.adapter.CompanyAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Company;
import com.ixlelio.ggyd.model.Sector;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;

public class CompaniesActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ListView listView;
    private CompanyAdapter companyAdapter;
    private EditText searchText;
    /**
     * Bound to the first adapter, filled and sorted by the success callback, and the source that
     * searches filter.
     */
    private ArrayList<Company> companyListArray;
    /**
     * Sorted copy of every loaded company, shown again when the search box is cleared.
     */
    private ArrayList<Company> fullListArray;
    /**
     * Built by mCompanyCallback and handed to the company request, so it has to exist before that
     * request is sent.
     */
    private ListCallback companyCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companies);

        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("FİRMALAR");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Older releases get an explicit back arrow drawable for the home button.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        searchText = findViewById(R.id.searchText);

        listView = findViewById(R.id.listView);
        companyListArray = new ArrayList<>();
        fullListArray = new ArrayList<>();
        LinearLayout barLayout = findViewById(R.id.fragment_user_list_search_bar);

        // The adapter wraps companyListArray itself, so refilling that list and calling
        // notifyDataSetChanged updates the rows without a new adapter.
        companyAdapter = new CompanyAdapter(this, companyListArray);
        listView.setAdapter(companyAdapter);

        String sectorId = null;

        Intent intent = getIntent();

        try {

            // Only a launch flagged isDetail carries a Sector. Any exception in this block, such
            // as missing extras, shows an error toast and finishes the screen.
            if (intent.getExtras().getBoolean("isDetail")) {
                Sector sectorDetail = (Sector) intent.getSerializableExtra("detail");
                try {
                    // Appending an empty string turns the sector id into text for the request
                    // path. An exception here is ignored and leaves sectorId null.
                    sectorId = sectorDetail.getId() + "";
                } catch (Exception e) {

                }
                toolbarTitle.setText(sectorDetail.getName());
            }
        } catch (Exception e) {
            Toast.makeText(CompaniesActivity.this, "Bir sorun oluştu", Toast.LENGTH_SHORT).show();
            finish();
        }

        // The dialog stays up until the callback's success or error branch hides it.
        LoadingHelper.sharedInstance(this).showDialog();

        // Must run before the request below, otherwise companyCallback would still be null when it
        // is passed.
        mCompanyCallback();

        // With a sector id, the request path is the sector endpoint followed by the id; for
        // example, id 7 appends "7". Without one, every company name is requested. The last
        // argument differs between the two calls.
        if (sectorId != null) {
            memberServices.sharedInstance().getCompanies(this, companyCallback, Constants.GetSectorCompanies + sectorId, true);
        } else {
            memberServices.sharedInstance().getCompanies(this, companyCallback, Constants.GetCompanyNames, false);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                Intent intent = new Intent(CompaniesActivity.this, CompanyDetailActivity.class);
                // The id travels as a String, and CompanyDetailActivity parses it back with
                // Integer.valueOf.
                intent.putExtra("id", ((Company) adapterView.getItemAtPosition(i)).getId() + "");
                startActivity(intent);
            }
        });

        searchText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down of Enter or the d-pad center runs the search. Other keys return
                // false, so the text field still handles them.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    if (searchText.getText().length() > 0) {
                        // Collections2.filter gives a live filtered view, and Lists.newArrayList
                        // copies it, so the new adapter holds a snapshot of the matches at this
                        // moment.
                        companyAdapter = new CompanyAdapter(CompaniesActivity.this, Lists.newArrayList(Collections2.filter(companyListArray, new CompanyFilter(searchText.getText().toString().toLowerCase()))));
                    }
                    else {
                        companyAdapter = new CompanyAdapter(CompaniesActivity.this, fullListArray);
                    }
                    listView.setAdapter(companyAdapter);
                    companyAdapter.notifyDataSetChanged();

                    // Hides the soft keyboard after a submitted search, and returning true
                    // consumes the key.
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, so the list narrows as the user types, and clearing the box
                // swaps back to fullListArray.
                if (searchText.getText().length() > 0) {
                    companyAdapter = new CompanyAdapter(CompaniesActivity.this, Lists.newArrayList(Collections2.filter(companyListArray, new CompanyFilter(searchText.getText().toString().toLowerCase()))));
                }
                else {
                    companyAdapter = new CompanyAdapter(CompaniesActivity.this, fullListArray);
                }
                listView.setAdapter(companyAdapter);
                companyAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Case-insensitive substring test. The constructor receives already lowercased text and apply
     * lowercases the company name, so "bal" matches "Global Ltd" because "global ltd" contains
     * "bal".
     */
    public class CompanyFilter implements Predicate<Company> {
        private final Pattern pattern;
        public CompanyFilter(String s) {
            // search text is matched literally, not as a regular expression
            pattern = Pattern.compile(Pattern.quote(s));
        }
        @Override
        public boolean apply(Company company) {
            return pattern.matcher(company.getName().toLowerCase()).find();
        }
    }

    /**
     * Builds the callback shared by both request paths. On success it replaces companyListArray
     * with the response, sorts it by name ignoring case, mirrors it into fullListArray and
     * refreshes the adapter. On error it shows a toast and closes the screen. Both branches hide
     * the loading dialog.
     */
    public void mCompanyCallback() {
        companyCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList arrayList) {
                companyListArray.clear();
                companyListArray.addAll(arrayList);

                // Sorting before copying keeps fullListArray in the same alphabetical order; for
                // example, "beta", "Alpha" becomes "Alpha", "beta".
                Collections.sort(companyListArray, new Comparator<Company>() {
                    @Override
                    public int compare(Company p1, Company p2) {
                        return p1.getName().compareToIgnoreCase(p2.getName());
                    }
                });

                fullListArray.clear();
                fullListArray.addAll(companyListArray);

                companyAdapter.notifyDataSetChanged();
                LoadingHelper.sharedInstance(CompaniesActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(CompaniesActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(CompaniesActivity.this).hideDialog();
                finish();
            }
        };
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the system back key.
        onBackPressed();
        return true;
    }
}
