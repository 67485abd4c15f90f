/*
 * Lists articles in a ListView and opens ContentDetailActivity for the tapped row. The loading
 * dialog is shown and the callback is built before getEvents is called with Constants.GetArticles.
 * Success replaces the list contents and refreshes the adapter. Failure shows a toast, hides the
 * dialog and finishes the activity. The adapter, the callback and the click handler all read the
 * one articleListArray, which is created once in onCreate.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.adapter.DiscountAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Event;

import java.util.ArrayList;

public class ArticlesActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;

    private DiscountAdapter articleAdapter;
    /**
     * The list is created empty before the adapter is built, so the ListView starts with no rows
     * until the response arrives.
     */
    private ArrayList<Event> articleListArray;
    private ListCallback articleCallback;
    private ListView listView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("MAKALELER");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <=  Build.VERSION_CODES.KITKAT) { //19 ve altı için
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        listView = (ListView) findViewById(R.id.listView);
        articleListArray = new ArrayList<>();

        LinearLayout search_bar = (LinearLayout) findViewById(R.id.fragment_user_list_search_bar);
        articleAdapter = new DiscountAdapter(ArticlesActivity.this, articleListArray);
        // The adapter wraps articleListArray itself. Updates have to mutate that list rather than
        // replace it, or the view keeps the old rows.
        listView.setAdapter(articleAdapter);

        // The dialog stays up until the success or error branch of the callback hides it.
        LoadingHelper.sharedInstance(ArticlesActivity.this).showDialog();
        // This builds articleCallback. It must run before the request that uses it.
        mArticleCallback();
        // Only the Constants.GetArticles argument tells this request apart from the notices
        // screen, which makes the same getEvents call with Constants.GetNotices.
        memberServices.sharedInstance().getEvents(ArticlesActivity.this, articleCallback, Constants.GetArticles);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ArticlesActivity.this, ContentDetailActivity.class);
                // The position maps straight into articleListArray because the adapter is backed by
                // the same list.
                intent.putExtra("detail", articleListArray.get(position));
                // Every row from this screen opens the detail view with "isMe" false.
                intent.putExtra("isMe", false);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Each call replaces articleCallback with a new anonymous callback that closes over this
     * activity and its list.
     */
    public void mArticleCallback() {
        articleCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList object) {
                // Clear and addAll replace the rows in place. For example, 4 old rows and a 2-item
                // response leave exactly 2 rows, and an empty response leaves none.
                articleListArray.clear();
                articleListArray.addAll(object);
                articleAdapter.notifyDataSetChanged();
                // The dialog is hidden only after the adapter has been told to redraw, so the new
                // rows are in place when it closes.
                LoadingHelper.sharedInstance(ArticlesActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(ArticlesActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(ArticlesActivity.this).hideDialog();
                // On error the activity closes after the toast, so no empty list stays on screen.
                finish();
            }
        };
    }

}
