/*
 * Shows a list of questions loaded from the member service and opens the tapped one in
 * QuestionDetailActivity. onCreate binds the adapter to questionListArray and shows the loading
 * dialog. It then builds the callback with mQuestionCallback and only after that requests the
 * questions, because getQuestions receives whatever questionCallback holds at call time. The
 * callback refills the same list instance in place and notifies the adapter, so the ListView and
 * the click handler index the same data. Either outcome hides the loading dialog; an error also
 * shows a toast and closes the screen.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.adapter.QuestionAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Question;

import java.util.ArrayList;

public class QuestionActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private QuestionAdapter questionAdapter;
    private ArrayList<Question> questionListArray;
    private ListView listView;
    private ListCallback questionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("TEKL\u0130F \u0130STEYENLER");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // On KitKat and older the up arrow is replaced with the app's own back drawable; newer
        // versions keep the default indicator.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        listView = (ListView) findViewById(R.id.listView);

        questionListArray = new ArrayList<>();
        questionAdapter = new QuestionAdapter(this, questionListArray);
        listView.setAdapter(questionAdapter);

        LoadingHelper.sharedInstance(this).showDialog();
        mQuestionCallback();

        memberServices.sharedInstance().getQuestions(this, questionCallback);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // No isMe extra is added here, so the detail screen reads it as false and offers
                // no delete menu.
                Intent intent = new Intent(QuestionActivity.this, QuestionDetailActivity.class);
                // The key "detail" must match QuestionDetailActivity,
                // which reads it back with getSerializableExtra("detail").
                intent.putExtra( "detail" ,  questionListArray.get(position));
                startActivity(intent);
            }
        });

    }

    public void mQuestionCallback() {
        questionCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList questions) {

                // Clearing before addAll replaces rather than appends, so a repeated delivery does
                // not duplicate rows.
                questionListArray.clear();
                questionListArray.addAll(questions);
                questionAdapter.notifyDataSetChanged();
                LoadingHelper.sharedInstance(QuestionActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(QuestionActivity.this, "Bir hata olu\u015ftu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(QuestionActivity.this).hideDialog();
                finish();
            }
        };
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like the back key and returns to the previous screen instead
        // of a declared parent.
        onBackPressed();
        return true;
    }
}
