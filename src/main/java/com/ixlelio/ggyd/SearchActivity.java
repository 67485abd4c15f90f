/*
 * Searches through the member service as the user types or presses Enter, and lists the results;
 * tapping a row opens a profile or company screen chosen by the row's type. Each request builds a
 * new callback with mSearchCallback just before getSearch, and that callback remembers the query
 * text it was built for. Results refill searchArrayList in place, and SearchAdapter shares that
 * list with the ListView and the click handler. Clearing the field empties the list without
 * sending a request.
 */
package com.ixlelio.ggyd;

import android.content.Context;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.adapter.SearchAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Search;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ListView listView;
    private EditText searchText;
    private SearchAdapter searchAdapter;
    private ArrayList<Search> searchArrayList;
    private ListCallback listCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        listView = (ListView) findViewById(R.id.listView);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Ara");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        searchArrayList = new ArrayList<>();
        searchText = findViewById(R.id.searchText);

        searchAdapter = new SearchAdapter(this,searchArrayList);
        listView.setAdapter(searchAdapter);
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }
        searchText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press sends one request instead of one
                // for the down event and one for the up event.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        ((keyCode == KeyEvent.KEYCODE_ENTER) ||
                        (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
                    // A new callback is built before every request. Only the response for the
                    // field's current text fills the result list.
                    mSearchCallback();
                    memberServices.sharedInstance().getSearch(SearchActivity.this , listCallback, searchText.getText().toString());
                    // Hiding the keyboard needs a focused view's window token; with nothing
                    // focused there is nothing to hide.
                    View focusedView = getCurrentFocus();
                    if (focusedView != null) {
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    }
                    // Consuming Enter keeps it from reaching the field; any other key returns
                    // false and is typed normally.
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
                // Requests start at three characters: "ab" sends nothing, "abc" sends a query, and
                // each further edit sends another.
                if (searchText.getText().length() > 2) {
                    mSearchCallback();
                    memberServices.sharedInstance().getSearch(SearchActivity.this, listCallback, searchText.getText().toString());
                }
                // An empty field clears the results locally; at one or two characters the previous
                // results stay on screen.
                if (searchText.getText().length() == 0) {
                    searchArrayList.clear();
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                String type = searchArrayList.get(position).getType();
                if (type.equals("Member")) {
                    Intent myIntent = new Intent(SearchActivity.this, ProfileActivity.class);
                    // Member ids are wrapped with Integer.valueOf so ProfileActivity receives an
                    // Integer extra, while the Company branch below passes getId() as it is.
                    myIntent.putExtra("id", Integer.valueOf(searchArrayList.get(position).getId()));
                    startActivity(myIntent);
                } else if (type.equals("Activity")) {

                } else if (type.equals("Company")) {
                    Intent myIntent = new Intent(SearchActivity.this, CompanyDetailActivity.class);
                    myIntent.putExtra("id", searchArrayList.get(position).getId());
                    startActivity(myIntent);
                } else if (type.equals("Question")) {

                } else if (type.equals("Member Advert")) {

                }
            }
        });
    }

    public void mSearchCallback() {
        // Captured at request time so that notifySuccess can compare it with the field's text when
        // the response arrives.
        final String query = searchText.getText().toString();
        listCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList results) {
                // A late response for text that has since changed is dropped.
                if (!query.equals(searchText.getText().toString())) {
                    // E.g. typing "abc" then "abcd" sends two requests; if the "abc" reply arrives
                    // last, the field reads "abcd" and it returns here, so the "abcd" results stay
                    // shown.
                    return;
                }
                searchArrayList.clear();
                searchArrayList.addAll(results);
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void notifyError() {
                Toast.makeText(SearchActivity.this, "Bir hata olu\u015ftu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(SearchActivity.this).hideDialog();
                // A failed search closes the whole search screen after the toast.
                finish();
            }
        };
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar acts like the back key.
        onBackPressed();
        return true;
    }
}
