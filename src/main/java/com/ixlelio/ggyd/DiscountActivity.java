/*
 * Lists member discounts. It requests discount events from the service, shows them in a ListView
 * through DiscountAdapter and opens ContentDetailActivity for a tapped row, flagged as not the
 * user's own. discountListArray is the list the adapter was built with; the callback replaces its
 * contents in place and then notifies the adapter. A loading dialog is shown before the request
 * and hidden on either outcome; on error the screen closes.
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

public class DiscountActivity extends BaseActivity {

	private ListCallback discountCallback;
	private DiscountAdapter discountAdapter;
	/**
	 * Built with the adapter and later refilled in place, never reassigned, so it stays the list
	 * the adapter was constructed with.
	 */
	private ArrayList<Event> discountListArray;
	private ListView listView;
	private Toolbar mToolbar;
	private TextView toolbarTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbarTitle);
		toolbarTitle.setText("ÜYELERE ÖZEL İNDİRİMLER");
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
		}
		listView = (ListView) findViewById(R.id.listView);
		discountListArray = new ArrayList<Event>();
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fragment_user_list_search_bar);
		discountAdapter = new DiscountAdapter(this, discountListArray);
		listView.setAdapter(discountAdapter);
		LoadingHelper.sharedInstance(this).showDialog();
		// Builds discountCallback before the request so a non-null callback is passed to the
		// service.
		mDiscountCallback();

		// Constants.GetDiscounts picks which event list the shared getEvents call loads.
		memberServices.sharedInstance().getEvents(DiscountActivity.this, discountCallback, Constants.GetDiscounts);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent(DiscountActivity.this, ContentDetailActivity.class);
				// The row's Event is passed whole as "detail", and "isMe" is false, so the detail
				// screen shows no delete action.
				intent.putExtra("detail", discountListArray.get(i));
				intent.putExtra("isMe", false);
				startActivity(intent);
			}
		});

	}

	public void mDiscountCallback() {

		discountCallback = new ListCallback() {
			@Override
			public void notifySuccess(ArrayList listArray) {
				// Clearing first means a repeated reply replaces the rows rather than adding
				// duplicates.
				discountListArray.clear();
				discountListArray.addAll(listArray);
				discountAdapter.notifyDataSetChanged();
				LoadingHelper.sharedInstance(DiscountActivity.this).hideDialog();

			}

			@Override
			public void notifyError() {
				// Any failure shows a short message, hides the dialog and closes the screen.
				Toast.makeText(DiscountActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
				LoadingHelper.sharedInstance(DiscountActivity.this).hideDialog();
				finish();
			}
		};
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
