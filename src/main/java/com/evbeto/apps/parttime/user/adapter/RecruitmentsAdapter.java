/*
 * Supplies recruitment rows to an AdapterView from a shared List, reusing each row's Holder
 * through the view tag. getView binds the row's recruitment into the Holder, which looks up type
 * names and colors from maps built at construction, formats dates, tags and salary, and wires the
 * detail and apply clicks. applyForJob sends an ApplyRequest whose listeners take the holder back.
 * markApplied and unmarkApplied flip the applied flag and refresh.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.model.common.SalaryUnit;
import com.evbeto.apps.parttime.user.model.common.SettlePeriod;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.model.domain.RecruitmentType;
import com.evbeto.apps.parttime.user.network.ApplyRequest;
import com.evbeto.apps.parttime.user.network.VolleyManager;
import com.evbeto.apps.parttime.user.util.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecruitmentsAdapter extends BaseAdapter {

    /**
     * Maps a type code to its display name; getTypeName falls back when a code is absent.
     */
    protected Map<String, String> typeNames = new HashMap<>();
    /**
     * Maps a type code to a color string that getTypeColor parses with Color.parseColor.
     */
    protected Map<String, String> typeIcons = new HashMap<>();

    /**
     * This is the caller's list itself, not a copy, so addRecruitments changes the caller's list,
     * and outside changes show after a refresh.
     */
    protected List<Recruitment> recruitments;

    @Override
    public Object getItem(int i) {
        return getRecruitment(i);
    }

    public RecruitmentsAdapter(List<Recruitment> recruitments, List<RecruitmentType> typeList) {
        this.recruitments = recruitments;

        // When two types share a code, the later one's name and color replace the earlier.
        for (RecruitmentType recruitmentType : typeList) {
            typeNames.put(recruitmentType.code, recruitmentType.name);
            typeIcons.put(recruitmentType.code, recruitmentType.icon);
        }
    }

    public void addRecruitments(List<Recruitment> recruitments) {
        this.recruitments.addAll(recruitments);
        notifyDataSetChanged();
    }

    /**
     * Marks only the first recruitment with this id and refreshes; with no match nothing changes
     * and no refresh happens.
     */
    public void markApplied(long id) {
        for (Recruitment recruitment : recruitments) {
            if (id == recruitment.id) {
                recruitment.hasApplied = true;
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Uses the same first-match rule as markApplied; MyParttimeAdapter extends this to notify its
     * CancelListener.
     */
    public void unmarkApplied(long id) {
        for (Recruitment recruitment : recruitments) {
            if (id == recruitment.id) {
                recruitment.hasApplied = false;
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return recruitments.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Recruitment getRecruitment(int i) {
        return recruitments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder vh;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false keeps the layout's LayoutParams
            // without adding the view to the parent.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recruitment, viewGroup, false);
            vh = new Holder(convertView, this);
            convertView.setTag(vh);
        } else vh = (Holder) convertView.getTag();
        vh.bindRecruitment(getRecruitment(i), i);
        return convertView;
    }

    @NonNull
    public String getTypeName(String typeCode) {
        String typeName = typeNames.get(typeCode);
        // A null or unknown code yields the fixed default name instead of null, as @NonNull
        // promises.
        return typeName == null ? "服务员" : typeName;
    }

    public int getTypeColor(String typeCode) {
        String color = typeIcons.get(typeCode);
        // An unknown code uses the resource color; a stored string that Color.parseColor cannot
        // read throws IllegalArgumentException.
        return color == null ? App.getInstance().getResources().getColor(R.color.recruitment_item_job_type_bg) : Color.parseColor(color);
    }


    /**
     * holder for item_recruitment
     */
    protected static class Holder {

        /**
         * The adapter is kept so bindRecruitment can read the row count and the type lookups.
         */
        protected View itemView;
        protected RecruitmentsAdapter adapter;

        @Bind(R.id.content)
        View content;
        @Bind(R.id.job_type_icon)
        TextView jobType;
        @Bind(R.id.job)
        TextView job;

        @Bind(R.id.tag_settle_period)
        TextView settlePeriodTag;
        @Bind(R.id.tag_auto_recruit)
        TextView autoRecruitTag;
        @Bind(R.id.tag_prepay)
        TextView prepayTag;

        @Bind(R.id.quantity)
        TextView quantity;
        @Bind(R.id.salary)
        TextView salary;
        @Bind(R.id.salary_unit)
        TextView salaryUnit;
        @Bind(R.id.divider)
        View divider;

        @Bind(R.id.location)
        TextView location;
        @Bind(R.id.date)
        TextView date;

        @Bind(R.id.apply_button)
        TextView applyButton;

        public Holder(View itemView, RecruitmentsAdapter adapter) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        public void bindRecruitment(Recruitment recruitment, int itemPosition) {

            // 查看详情
            content.setOnClickListener(new ViewDetailClickListener(this, recruitment));

            // 隐藏最后一个项目的分割线
            divider.setVisibility(itemPosition == adapter.getCount() - 1 ? View.GONE : View.VISIBLE);

            // 职位类型
            jobType.setText(adapter.getTypeName(recruitment.typeCode));
            // The job_type_icon background must be a GradientDrawable or this cast throws. Its
            // fill color is set per type, on this row's own copy (mutate) of the shared drawable.
            GradientDrawable background = (GradientDrawable) jobType.getBackground().mutate();
            background.setColor(adapter.getTypeColor(recruitment.typeCode));
            // 职位
            job.setText(recruitment.name);

            // 工资结算间隔
            settlePeriodTag.setText(SettlePeriod.valueOf(recruitment.settlePeriod).mean);
            // 是否自动招聘
            autoRecruitTag.setVisibility("Y".equals(recruitment.autoRecruit) ? View.VISIBLE : View.GONE);
            // 是否垫付工资
            prepayTag.setVisibility("Y".equals(recruitment.prepay) ? View.VISIBLE : View.GONE);

            // 计算时间起始月份、日期
            Date startDate = DateUtils.parse(recruitment.workStartDate);
            Date endDate = DateUtils.parse(recruitment.workEndDate);
            // Months from Date.getMonth are zero-based, hence the +1 below. Only the months are
            // compared, so a range from 3/30 to 4/2 prints 3/30-4/2, and one from 5/1 to 5/3
            // prints 5/1-3.
            int startM = startDate.getMonth(), endM = endDate.getMonth(),
                    startD = startDate.getDate(), endD = endDate.getDate();

            // 时间：当月连续|跨月连续
            String dateTime = "" + (startM + 1) + "/" + startD + "-"
                    + (startM == endM ? "" : (endM + 1) + "/") + endD;
            date.setText(dateTime);

            // 地点
            location.setText(recruitment.workLocation.district);
            // 工作人数
            quantity.setText(recruitment.quantity + "人");
            // 工资
            salary.setText(String.valueOf(recruitment.salary));
            // 工资单位
            salaryUnit.setText("元/" + SalaryUnit.valueOf(recruitment.salaryUnit).name);

            // An applied row gets a disabled button, the already-applied text and no click
            // listener, which also clears any listener left from a recycled row.
            applyButton.setEnabled(!recruitment.hasApplied);
            applyButton.setText(recruitment.hasApplied ? App.getInstance().getString(R.string.apply_already) : App.getInstance().getString(R.string.btn_apply_job));

            // Button click listener
            applyButton.setOnClickListener(recruitment.hasApplied ? null : new ApplyClickListener(this, recruitment));
        }

        /**
         * 应征该工作
         */
        final void applyForJob(Recruitment recruitment) {
            // The request's listeners get this holder and recruitment so the reply can update this
            // row; the request is tagged with the row's Context.
            ApplyRequest request = new ApplyRequest(
                    recruitment.id,
                    new ApplyResponseListener(this, recruitment),
                    new ApplyErrorListener(this));
            request.setTag(itemView.getContext());
            VolleyManager.getInstance().addToRequestQueue(request);
        }
    }
}
