/*
 * A filter bar with district, type and settle headers above a dropdown list panel. Tapping a
 * header while the panel is closed asks the FilterOpener to fill the list with that filter's
 * options, show the panel and highlight the header. Tapping any header while it is open, or
 * touching the block layer, closes the panel and resets every header. Options come from string
 * array resources unless setDistricts or setWorkTypes supplied values, which are placed after the
 * resource array's first entry. The getters return a header's text, or an empty string while it
 * still shows that first entry.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.evbeto.apps.parttime.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionSpinner extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

  /**
   * Codes passed to FilterOpener.openFilter and to the item listener. FILTER_OTHER is sent only
   * for an unexpected view id, and openFilter has no branch for it, so nothing opens.
   */
  public static final int FILTER_DISTRICT = 1;
  public static final int FILTER_TYPE = 2;
  public static final int FILTER_SETTLE = 3;
  public static final int FILTER_OTHER = 4;

  @Bind(R.id.filter_list)
  ListView list;
  @Bind(R.id.filter_district_text)
  TextView district;
  @Bind(R.id.filter_settle_text)
  TextView settle;
  @Bind(R.id.filter_type_text)
  TextView type;
  @Bind(R.id.layout_choice)
  LinearLayout layout;
  @Bind(R.id.type_pull_down)
  ImageView type_pull;
  @Bind(R.id.distance_pull_down)
  ImageView district_pull;
  @Bind(R.id.settle_pull_down)
  ImageView settle_pull;

  /**
   * Set by showOptions and cleared by close; onClick uses it to choose between opening and
   * closing.
   */
  private boolean mOpen = false;

  /**
   * Null until setDistricts or setWorkTypes runs; until then FilterOpener shows the full resource
   * arrays.
   */
  public String[] districtOptions;
  public String[] typeOptions;

  FilterDataChangeListener mDataChangeListener = null;
  /**
   * Default opener; setFilterOpenListener can swap in a subclass that overrides openFilter.
   */
  private FilterOpener mOpenListener = new FilterOpener();

  public ConditionSpinner(Context context) {
    super(context);
    init(context);
  }

  public ConditionSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ConditionSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.toolbar_filter, this);
    // Binding must follow inflation, because every bound id lives in toolbar_filter.
    ButterKnife.bind(this);
  }

  @Override
  @OnClick({R.id.filter_settle, R.id.filter_district, R.id.filter_type})
  public void onClick(View v) {
    // Any header tap while a panel is open only closes it, so switching to another filter takes
    // two taps.
    if (isClosed()) {
      if (v.getId() == R.id.filter_district) {
        mOpenListener.openFilter(this, FILTER_DISTRICT);
      } else if (v.getId() == R.id.filter_type) {
        mOpenListener.openFilter(this, FILTER_TYPE);
      } else if (v.getId() == R.id.filter_settle) {
        mOpenListener.openFilter(this, FILTER_SETTLE);
      } else {
        mOpenListener.openFilter(this, FILTER_OTHER);
      }
    } else {
      close();
    }
  }

  @Override
  @OnTouch(R.id.layout_block)
  public boolean onTouch(View v, MotionEvent event) {
    boolean intercepted = false;
    // Returning true for the block layer consumes the touch so it doesn't reach the views beneath.
    if (v.getId() == R.id.layout_block) {
      intercepted = true;
      close();
    }
    return intercepted;
  }

  public boolean isClosed() {
    return !mOpen;
  }

  private void showOptions(String[] options, int type) {
    layout.setVisibility(View.VISIBLE);
    List<Map<String, String>> items = new ArrayList<>();
    for (String option : options) {
      // Each option becomes a one-entry map under "choice", which SimpleAdapter shows in the
      // filter_choice view of a row.
      Map<String, String> item = new HashMap<>();
      item.put("choice", option);
      items.add(item);
    }

    SimpleAdapter listadapter = new SimpleAdapter(getContext(), items, R.layout.item_filter_choice, new String[]{"choice"}, new int[]{R.id.filter_choice});
    list.setAdapter(listadapter);
    // A fresh item listener gets the filter code and the same options array that is shown, so row
    // positions match the strings on screen.
    list.setOnItemClickListener(new ConditionSpinnerItemListener(this, type, options));
    mOpen = true;
  }

  public void close() {
    // All three headers are reset, whichever one was open.
    layout.setVisibility(View.GONE);
    mOpen = false;
    district_pull.setImageResource(R.drawable.icon_pull_down);
    type_pull.setImageResource(R.drawable.icon_pull_down);
    settle_pull.setImageResource(R.drawable.icon_pull_down);
    settle.setTextColor(getResources().getColor(R.color.filter_up));
    type.setTextColor(getResources().getColor(R.color.filter_up));
    district.setTextColor(getResources().getColor(R.color.filter_up));
  }

  public Map<String, String> getData() {
    Map<String, String> data = new HashMap<>();
    // Holds the raw label texts, including the first-entry label that the getters below turn into
    // "".
    data.put("type", type.getText().toString());
    data.put("district", district.getText().toString());
    data.put("settle", settle.getText().toString());
    return data;
  }

  public String getType() {
    // Returns "" while the label equals the first entry of filter_type, and the label text
    // otherwise; getDistrict and getSettle follow the same rule with their own arrays.
    return type.getText().toString().equals(getResources().getStringArray(R.array.filter_type)[0]) ? "" : type.getText().toString();
  }

  public String getDistrict() {
    return district.getText().toString().equals(getResources().getStringArray(R.array.filter_district)[0]) ?
        "" : district.getText().toString();
  }

  public String getSettle() {
    return settle.getText().toString().equals(getResources().getStringArray(R.array.filter_settle)[0]) ? "" : settle.getText().toString();
  }

  public void setDistricts(String[] data) {
    // Example: data {"A","B"} gives {first filter_district entry, "A", "B"}, length 3.
    districtOptions = new String[data.length + 1];
    districtOptions[0] = getResources().getStringArray(R.array.filter_district)[0];
    for (int i = 0; i < data.length; i++) {
      districtOptions[i + 1] = data[i];
    }
    // reset closes the panel and binds again, which also attaches new header listeners.
    reset();
  }

  public void setWorkTypes(String[] typeData) {
    typeOptions = new String[typeData.length + 1];
    typeOptions[0] = getResources().getStringArray(R.array.filter_type)[0];
    for (int i = 0; i < typeData.length; i++) {
      typeOptions[i + 1] = typeData[i];
    }
    reset();
  }

  public void reset() {
    close();
    // Binding again repeats every view lookup and listener attachment from the binder.
    ButterKnife.bind(this);
  }

  public void setFilterDataChangeListener(FilterDataChangeListener listener) {
    mDataChangeListener = listener;
  }

  public void setFilterOpenListener(FilterOpener listener) {
    mOpenListener = listener;
  }

  public interface FilterDataChangeListener {

    void onFilterDataChangeListener(ConditionSpinner view);
  }

  public static class FilterOpener {

    /**
     * Picks the list source, shows it, then turns that header's arrow up and colours its text.
     * Settle always reads its resource array, because it has no override.
     */
    public void openFilter(ConditionSpinner spinner, int filterType) {
      if (filterType == FILTER_DISTRICT) {
        // Caller-supplied districts take over from the resource array once setDistricts has run;
        // type works the same way with setWorkTypes.
        if (spinner.districtOptions == null) {
          spinner.showOptions(spinner.getResources().getStringArray(R.array.filter_district), FILTER_DISTRICT);
        } else {
          spinner.showOptions(spinner.districtOptions, FILTER_DISTRICT);
        }
        spinner.district_pull.setImageResource(R.drawable.icon_pull_up);
        spinner.district.setTextColor(spinner.getResources().getColor(R.color.filter_down));
      } else if (filterType == FILTER_TYPE) {
        if (spinner.typeOptions == null) {
          spinner.showOptions(spinner.getResources().getStringArray(R.array.filter_type), FILTER_TYPE);
        } else {
          spinner.showOptions(spinner.typeOptions, FILTER_TYPE);
        }
        spinner.type_pull.setImageResource(R.drawable.icon_pull_up);
        spinner.type.setTextColor(spinner.getResources().getColor(R.color.filter_down));
      } else if (filterType == FILTER_SETTLE) {
        spinner.showOptions(spinner.getResources().getStringArray(R.array.filter_settle), FILTER_SETTLE);
        spinner.settle_pull.setImageResource(R.drawable.icon_pull_up);
        spinner.settle.setTextColor(spinner.getResources().getColor(R.color.filter_down));
      }
    }
  }

}
