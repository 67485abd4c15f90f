/*
 * Shows one member item. The Event passed in the launching Intent fills the header image, title
 * and owner at once. A detail request then fills the date, an HTML body in a WebView and a paged
 * image gallery. The reply arrives through detailCallback, which mDetailCallback must build before
 * the service call. A loading dialog stays up from the request until either callback branch hides
 * it. When the launcher sets "isMe", the menu offers deletion; a confirmed delete calls the
 * service with the same id and, on success, hands that id back with RESULT_OK. Links tapped in the
 * body go to other apps, never into the WebView.
 */
package com.ixlelio.ggyd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ixlelio.ggyd.adapter.GridGalleryAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.ImageHelper;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.helper.ModeDivideHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Content;
import com.ixlelio.ggyd.model.Event;
import com.ixlelio.ggyd.model.ModeArray;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentDetailActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private TextView titleText, dateText, ownerText;
    private WebView detailText;
    private ListCallback detailCallback;
    private ImageView imageView;

    /**
     * One ModeArray per gallery page, handed to the adapter at construction; the detail callback
     * appends to it and then notifies the adapter.
     */
    private ArrayList<ModeArray> gridListArray;

    /**
     * Every gallery image URL in gallery order, filled in the detail callback alongside the pages.
     */
    private ArrayList<String> galleryUrls;

    private ViewPager galleryPager;
    private GridGalleryAdapter gridGalleryAdapter;

    private CircleIndicator galleryIndicator;


    /**
     * Id of the shown item, taken from the Event; the same value drives both the detail request
     * and the delete request.
     */
    int id;
    /**
     * Copied from the Intent extra; gates both the options menu and its click handling, so other
     * callers never see the delete action.
     */
    private Boolean isMe = false;
    NodataCallback nodataCallback;
    AlertDialog.Builder builder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contentdetail);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbarTitle);
        galleryPager = (ViewPager) findViewById(R.id.galleryPager);
        gridListArray = new ArrayList<>();
        galleryUrls = new ArrayList<>();
        galleryIndicator = (CircleIndicator) findViewById(R.id.galleryIndicator);
        gridListArray = new ArrayList<ModeArray>();
        // The adapter gets the page list, the URL list and the pager itself; later changes reach
        // the UI only through notifyDataSetChanged.
        gridGalleryAdapter = new GridGalleryAdapter(ContentDetailActivity.this, gridListArray, getApplicationContext(), galleryUrls, galleryPager);
        galleryPager.setAdapter(gridGalleryAdapter);

        titleText = (TextView) findViewById(R.id.titleText);
        detailText = (WebView) findViewById(R.id.detailText);
        dateText = (TextView) findViewById(R.id.dateText);
        ownerText = (TextView) findViewById(R.id.ownerText);
        imageView = (ImageView) findViewById(R.id.imageView);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        // The launcher must supply extras holding "isMe" and a serializable Event under "detail",
        // as DiscountActivity does.
        isMe = intent.getExtras().getBoolean("isMe");
        Event event = (Event) intent.getSerializableExtra("detail");
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        ImageHelper.sharedInstance().getImageCroped(this, event.getUrl(), imageView, "/Uploads/Original/");
        titleText.setText(event.getValue());
        ownerText.setText(event.getName());
        id = event.getId();

        // The dialog is shown before the request, and mDetailCallback runs first so detailCallback
        // is set when passed to the service.
        LoadingHelper.sharedInstance(this).showDialog();
        mDetailCallback();
        memberServices.sharedInstance().getContentDetail(this, detailCallback, id);

    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;
    }

    public void mDetailCallback() {

        detailCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList listArray) {

                // The reply is read as a single Content in the first slot of the list.
                Content content = (Content) listArray.get(0);
                dateText.setText(content.getDate());

                // The dialog is hidden before the WebView and gallery setup, so a failure there
                // still leaves it closed.
                LoadingHelper.sharedInstance(ContentDetailActivity.this).hideDialog();

                try {
                    detailText.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    // The detail is HTML that members write, so its scripts must not run.
                    detailText.getSettings().setJavaScriptEnabled(false);
                    detailText.getSettings().setUseWideViewPort(false);
                    detailText.setWebChromeClient(new WebChromeClient());
                    String detail = content.getDetail();
                    // The body is wrapped in a minimal page whose base URL is the app assets
                    // folder, so the relative stylesheet link loads newsstyles.css from assets.
                    detailText.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><meta name=\"viewport\" content=\"width=device-width\"><LINK href=\"newsstyles.css\" style=\"overflow-wrap:break-word\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + detail + "</body></HTML>", "text/html", "utf-8", null);
                    // Set after loading so that taps on links in the body reach MyWebViewClient.
                    detailText.setWebViewClient(new MyWebViewClient());

                    // ModeDivideHelper splits the raw gallery array into page objects, each parsed
                    // into a ModeArray below.
                    JSONArray galleryPages = ModeDivideHelper.sharedInstance().makeMode(6, content.getGallery());
                    for (int i = 0; i < content.getGallery().length(); i++) {
                        // Each entry is parsed on its own: a bad one is logged and skipped while
                        // the rest still load, and the adapter is notified after every attempt.
                        try {
                            JSONObject jsonObject = galleryPages.getJSONObject(i);
                            ModeArray modeArray = new ModeArray(jsonObject);
                            gridListArray.add(modeArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            gridGalleryAdapter.notifyDataSetChanged();
                        }

                    }

                    // A second pass reads the "url" field of each raw gallery object into
                    // galleryUrls, keeping gallery order.
                    for (int i = 0; i < content.getGallery().length(); i++) {
                        try {
                            galleryUrls.add(content.getGallery().getJSONObject(i).getString("url"));
                            gridGalleryAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so the indicator is attached to the pager even if parsing
                    // failed; registering its observer keeps the dot count in step with later
                    // adapter changes.
                    galleryIndicator.setViewPager(galleryPager);
                    gridGalleryAdapter.registerDataSetObserver(galleryIndicator.getDataSetObserver());
                }

            }

            @Override
            public void notifyError() {
                // On error the user sees a short message, the dialog is closed and the screen
                // finishes, since nothing can be shown.
                Toast.makeText(ContentDetailActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(ContentDetailActivity.this).hideDialog();
                finish();
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The delete menu is inflated only for the user's own content; returning true still shows
        // any other menu.
        if (isMe) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.mycontent, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isMe) {

            int id = item.getItemId();
            // The action_settings item starts deletion; every other item falls through to the
            // superclass.
            if (id == R.id.action_settings) {

                deleteContent();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public void deleteContent() {

        // Confirmation dialog: only the positive button deletes, and the negative button just
        // dismisses it.
        builder = new AlertDialog.Builder(this);
        builder.setTitle("").setMessage("İçeriği Sil").setPositiveButton("Tamam",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        LoadingHelper.sharedInstance(ContentDetailActivity.this).showDialog();
                        // The click parameter named id shadows the field, so the item id is
                        // reached through ContentDetailActivity.this.id.
                        mNodataCallback(ContentDetailActivity.this.id);
                        memberServices.sharedInstance().deleteContent(ContentDetailActivity.this, nodataCallback, ContentDetailActivity.this.id);
                    }
                }).setNegativeButton("Vazgeç",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    /**
     * Captures the deleted id so the success path can return it.
     */
    public void mNodataCallback(final int id) {

        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean sucsess) {

                LoadingHelper.sharedInstance(ContentDetailActivity.this).hideDialog();
                Intent intent = new Intent();
                // A launcher started for result gets the removed item's id under "id" together
                // with RESULT_OK.
                intent.putExtra("id", id);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        };
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // "tel" links open the dialer and "mailto" links open a compose screen; anything else
            // opens in a viewer app. Returning true means the WebView itself never navigates.
            if (url.startsWith("tel")) {
                Log.d("Link", url);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("mailto")) {
                Log.d("Link", url);
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(intent);
            } else {

                String newUrl = url;
                if (!newUrl.startsWith("http://") && !url.startsWith("https://")) {
                    newUrl = "http://" + url;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
                startActivity(intent);
            }

            return true;
        }
    }

}
