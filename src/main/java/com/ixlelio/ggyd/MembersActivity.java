/*
 * Lists members loaded from the server and lets the user narrow them by name. onCreate attaches an
 * adapter to memberListArray, shows the loading dialog and requests members with memberCallback.
 * That callback fills memberListArray and fullListArray and refreshes the list. Typing, or
 * pressing Enter or D-pad centre, in the search field swaps in a new adapter over a filtered copy,
 * or over fullListArray when the field is empty. Tapping a row opens ProfileActivity with that
 * member's id under the "id" extra.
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

import com.ixlelio.ggyd.adapter.MemberAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Member;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MembersActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView toolbarTitle;

    private ListView listView;
    private EditText searchText;
    private MemberAdapter memberAdapter;
    /**
     * Backing list of the first adapter and the source every search filters; filtering builds new
     * lists and never removes from this one.
     */
    private ArrayList<Member> memberListArray;
    /**
     * Shown again, through a new adapter, whenever the search field is emptied.
     */
    private ArrayList<Member> fullListArray;

    private ListCallback memberCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);

        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("ÜYELERİMİZ");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        listView = (ListView) this.findViewById(R.id.listView);
        searchText = (EditText) this.findViewById(R.id.searchText);

        memberListArray = new ArrayList<>();
        fullListArray = new ArrayList<>();

        LinearLayout search_bar = (LinearLayout) this.findViewById(R.id.fragment_user_list_search_bar);

        // The callback fills this same list in place and calls notifyDataSetChanged, so rows
        // appear without building a new adapter.
        memberAdapter = new MemberAdapter(this, memberListArray);
        listView.setAdapter(memberAdapter);

        LoadingHelper.sharedInstance(this).showDialog();
        mMemberCallback();
        memberServices.sharedInstance().getMembers(this, memberCallback);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition reads from whichever adapter is current, so after a search
                // position i points into the filtered list, not the full one.
                Member member = (Member) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(MembersActivity.this,ProfileActivity.class);
                intent.putExtra("id",member.getId());
                startActivity(intent);
            }
        });

        searchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down of Enter or D-pad centre is handled; every other key returns
                // false so the EditText still processes it.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (searchText.getText().length() > 0) {
                        // The term is lower-cased here and names are lower-cased in MemberFilter,
                        // so matching ignores case: "li" finds "Ali". The result is copied into a
                        // new list for a new adapter.
                        memberAdapter = new MemberAdapter(MembersActivity.this, Lists.newArrayList(Collections2.filter(memberListArray, new MembersActivity.MemberFilter(searchText.getText().toString().toLowerCase()))));
                    } else {
                        memberAdapter = new MemberAdapter(MembersActivity.this, fullListArray);
                    }
                    listView.setAdapter(memberAdapter);
                    memberAdapter.notifyDataSetChanged();
                    // After the search is applied, the soft keyboard is closed if some view has
                    // focus; returning true consumes the key, so Enter adds no newline.
                    View focusedView = MembersActivity.this.getCurrentFocus();
                    if (focusedView != null) {
                        InputMethodManager imm = (InputMethodManager) MembersActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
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

                // This runs on every change to the text, so each keystroke builds a new filtered
                // list and a new adapter; the result matches the Enter path, but the keyboard
                // stays open.
                if (searchText.getText().length() > 0) {
                    memberAdapter = new MemberAdapter(MembersActivity.this, Lists.newArrayList(Collections2.filter(memberListArray, new MembersActivity.MemberFilter(searchText.getText().toString().toLowerCase()))));
                } else {
                    memberAdapter = new MemberAdapter(MembersActivity.this, fullListArray);
                }
                listView.setAdapter(memberAdapter);
                memberAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    public void mMemberCallback() {
        memberCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList objects) {
                // Clearing first means memberListArray holds only the latest response, not a
                // second copy after a repeated success.
                memberListArray.clear();
                memberListArray.addAll(objects);
                // fullListArray is a separate list holding the same elements, so later adapter
                // swaps onto it leave memberListArray untouched.
                fullListArray.addAll(memberListArray);
                memberAdapter.notifyDataSetChanged();
                LoadingHelper.sharedInstance(MembersActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(MembersActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(MembersActivity.this).hideDialog();
                // The screen closes after the error toast, since it has nothing to list.
                finish();
            }
        };
    }



    // Matches members whose lower-cased name contains the search term.
    public class MemberFilter implements Predicate<Member> {
        /**
         * Compiled once per filter and reused for every member tested.
         */
        private final Pattern pattern;

        public MemberFilter(String term) {
            // Pattern.quote makes the term literal, so "a.b" matches only those three characters
            // and not "axb".
            this.pattern = Pattern.compile(Pattern.quote(term));
        }

        @Override
        public boolean apply(Member member) {
            // find() matches anywhere in the name, so the term "li" matches the name "ali"; each
            // name is lower-cased on every call.
            return pattern.matcher(member.getName().toLowerCase()).find();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like back, returning to the previous screen.
        onBackPressed();
        return true;
    }
}
