/*
 * Shows one question passed in under the "detail" extra together with its answers, and lets the
 * user post an answer. When opened with isMe true, it also offers deleting the question. Each
 * network call follows the same order: show the loading dialog, build a fresh callback into a
 * field, then pass that field to memberServices, whose callbacks hide the dialog. getData loads
 * the answers into questionDetailArrayList, which the RecyclerView adapter shares; a successful
 * answer post calls getData again and clears the input. A confirmed delete returns RESULT_OK with
 * the question id in the result intent and finishes.
 */
package com.ixlelio.ggyd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixlelio.ggyd.adapter.QuestionDetailAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Question;
import com.ixlelio.ggyd.model.QuestionDetail;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class QuestionDetailActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle, titleText, detailText, ownerText, dateText, answersText;
    private QuestionDetailAdapter questionDetailAdapter;
    private ArrayList<QuestionDetail> questionDetailArrayList;
    private RecyclerView recyclerView;
    private EditText contentText;
    private RelativeLayout sendButton;
    /**
     * Must be supplied by the starter, because onCreate reads its id, title, owner, date and text
     * right away.
     */
    Question question;
    private ListCallback listCallback;
    private NodataCallback answerCallback;

    private ViewPager viewPager;
    private TabLayout tabStrip;
    /**
     * True only when the starter passed isMe true; it picks the toolbar title and decides whether
     * the delete menu is inflated.
     */
    private Boolean isMe = false;
    AlertDialog.Builder builder;
    NodataCallback nodataCallback;
    /**
     * Id of the shown question, copied in onCreate and used by the delete request.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questiondetail);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        viewPager = (ViewPager) findViewById(R.id.tabView);
        tabStrip = (TabLayout) findViewById(R.id.tab_layout);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        titleText = findViewById(R.id.titleText);
        detailText = findViewById(R.id.detailText);
        ownerText = findViewById(R.id.ownerText);
        dateText = findViewById(R.id.dateText);
        recyclerView = findViewById(R.id.recyclerView);
        contentText = findViewById(R.id.contentText);
        sendButton = findViewById(R.id.sendButton);
        questionDetailArrayList = new ArrayList<>();
        answersText = findViewById(R.id.answersText);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        questionDetailAdapter = new QuestionDetailAdapter(this,questionDetailArrayList);
        recyclerView.setAdapter(questionDetailAdapter);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final Intent intent = getIntent();

        question = (Question) intent.getSerializableExtra( "detail" );
        // A missing isMe key reads as false through Bundle.getBoolean, which is the case when
        // QuestionActivity opens this screen, since it puts only "detail".
        isMe = intent.getExtras().getBoolean("isMe");
        if (isMe) {
            toolbarTitle.setText("TEKL\u0130F \u0130STE");
        } else {
            toolbarTitle.setText("TEKL\u0130F \u0130STEYENLER");
        }
        id = question.getId();
        titleText.setText(question.getValue());
        ownerText.setText(question.getMember_name());
        dateText.setText(question.getDate());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Html.fromHtml(String, int) exists only from API 24 (N); older versions use the
        // single-argument form, so the question text is rendered as HTML on each version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            detailText.setText(Html.fromHtml(question.getText(), Html.FROM_HTML_MODE_LEGACY));
        else
            detailText.setText(Html.fromHtml(question.getText()));
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }
        // Runs after the adapter is attached, so answers arriving in the callback show up in the
        // list already bound above.
        getData();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer callback is rebuilt on each press before sendAnswer is called, so the
                // field passed is the one built for this press.
                mAnswerCallback();
                LoadingHelper.sharedInstance(QuestionDetailActivity.this).showDialog();
                // The question id is sent as a string built by concatenation, e.g. 42 becomes
                // "42"; the typed text is sent as it stands.
                memberServices.sharedInstance().sendAnswer(QuestionDetailActivity.this ,
                        answerCallback,"" + question.getId(),contentText.getText().toString());
            }
        });

        questionDetailAdapter.setClickListener(new QuestionDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(QuestionDetailActivity.this, ProfileActivity.class);
                // Position indexes questionDetailArrayList, the same list the adapter renders, so
                // ProfileActivity gets the tapped row's member id.
                intent.putExtra("id", questionDetailArrayList.get(position).getMember_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void mListCallback() {
        listCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList answers) {
                // The list is emptied and refilled in place so the adapter, which holds this very
                // list, shows the new answers after notifyDataSetChanged.
                LoadingHelper.sharedInstance(QuestionDetailActivity.this).hideDialog();
                questionDetailArrayList.clear();
                questionDetailArrayList.addAll(answers);
                questionDetailAdapter.notifyDataSetChanged();
                // The heading follows the answer count: 0 answers shows the empty-state text, 1 or
                // more shows the answers heading.
                if (questionDetailArrayList.size() == 0) {
                    answersText.setText("Hen\u00fcz yan\u0131t verilmemi\u015f");
                } else {
                    answersText.setText("Cevaplar");
                }
            }

            @Override
            public void notifyError() {
                Toast.makeText(QuestionDetailActivity.this, "Bir hata olu\u015ftu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(QuestionDetailActivity.this).hideDialog();
                // A failed load closes the screen, and this also applies to the reload after
                // posting an answer.
                finish();
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With isMe false nothing is inflated, so there is no delete item to select.
        if (isMe) {
            getMenuInflater().inflate(R.menu.mycontent, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (isMe) {
            // This local id is the menu item id and shadows the question-id field; deleteContent
            // uses the field, not this value.
            int id = item.getItemId();

            if (id == R.id.action_settings) {
                deleteContent();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public void deleteContent() {
        // Only the positive button starts the delete; the negative button's empty handler just
        // lets the dialog close.
        builder = new AlertDialog.Builder(this);
        builder.setTitle("")
                .setMessage("\u0130\u00e7eri\u011fi Sil")
                .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LoadingHelper.sharedInstance(QuestionDetailActivity.this).showDialog();
                        // The callback captures the id at this moment, so the result intent
                        // reports the question the delete was requested for.
                        mNodataCallback(id);
                        memberServices.sharedInstance().deleteContent(QuestionDetailActivity.this, nodataCallback, id);
                    }

                })
                .setNegativeButton("Vazge\u00e7", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void mNodataCallback(final int id) {
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean success) {
                LoadingHelper.sharedInstance(QuestionDetailActivity.this).hideDialog();
                Intent intent = new Intent();
                // The deleted question's id is returned under "id" with RESULT_OK for the activity
                // that started this one for a result.
                intent.putExtra("id", id);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
    }

    public void getData() {
        LoadingHelper.sharedInstance(this).showDialog();
        mListCallback();
        // listCallback must already be assigned by mListCallback, because the service receives the
        // field's current value.
        memberServices.sharedInstance().getQuestionDetail(this ,
                listCallback , question.getId()
        );
    }

    public void mAnswerCallback() {
        answerCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean success) {
                LoadingHelper.sharedInstance(QuestionDetailActivity.this).hideDialog();
                // Reloads the whole answer list rather than inserting the posted answer locally;
                // getData shows the loading dialog again right after it was hidden.
                getData();
                contentText.setText("");
            }
        };
    }
}
