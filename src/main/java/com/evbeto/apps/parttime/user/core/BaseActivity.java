package com.evbeto.apps.parttime.user.core;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.android.volley.Request;
import com.evbeto.apps.parttime.user.network.VolleyManager;
import com.evbeto.apps.parttime.user.view.ToolbarView;

/**
 * Requests added here are tagged with the activity and cancelled when it is destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    public void addNetworkRequest(Request request) {
        request.setTag(this);
        VolleyManager.getInstance().addToRequestQueue(request);
    }

    /**
     * The toolbar becomes the action bar, and its up arrow closes this activity.
     */
    protected void setupToolbar(ToolbarView toolbar) {
        setSupportActionBar(toolbar);
        toolbar.setActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar routes the toolbar's up arrow here as the home item.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        VolleyManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
