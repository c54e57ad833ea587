/*
 * Lists the user's applied part-time jobs for one offer status, reusing the base recruitment row
 * and showing one status view per row. For waiting rows, tapping the status view starts a
 * confirm-then-cancel flow: CancelClickListener, then CancelConfirmListener, then cancelOffer. The
 * Volley response and error listeners of cancelOffer report back through the optional
 * CancelListener and EmptyStateListener held here. unmarkApplied calls cancelSuccessful when an id
 * in the list is unmarked.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.model.common.OfferStatus;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.model.domain.RecruitmentType;
import com.evbeto.apps.parttime.user.network.CancelOfferRequest;
import com.evbeto.apps.parttime.user.network.VolleyManager;

import java.util.List;

/**
 * an adapter which shows different info for different status
 */
public class MyParttimeAdapter extends RecruitmentsAdapter {
    /**
     * Fixed at construction; each Holder reads it once to pick its visible status view.
     */
    private OfferStatus status;
    /**
     * Both listeners are optional, and every caller checks them for null.
     */
    CancelListener cancelListener;
    EmptyStateListener emptyStateListener;

    public MyParttimeAdapter(List<Recruitment> recruitments, List<RecruitmentType> typeList, OfferStatus status) {
        super(recruitments, typeList);
        this.recruitments = recruitments;

        for (RecruitmentType recruitmentType : typeList) {
            typeNames.put(recruitmentType.code, recruitmentType.name);
        }
        this.status = status;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_offer, null);
            // Status visibility is set only in the Holder constructor, so recycled rows keep it;
            // this holds because status never changes.
            vh = new Holder(convertView, this);
            convertView.setTag(vh);
        } else {
            vh = (Holder) convertView.getTag();
        }
        vh.bindRecruitment(getRecruitment(i), i);
        return convertView;
    }

    final class Holder extends RecruitmentsAdapter.Holder {

        @Bind(R.id.status_waiting)
        TextView waiting;
        @Bind(R.id.status_employed)
        LinearLayout employed;
        @Bind(R.id.status_cancel)
        LinearLayout cancel;
        @Bind(R.id.status_done)
        LinearLayout done;

        /**
         * Gives the top-level listener classes access to this adapter's listeners and list.
         */
        final MyParttimeAdapter outer = MyParttimeAdapter.this;


        Holder(View itemView, RecruitmentsAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            waiting.setVisibility(View.GONE);
            employed.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            done.setVisibility(View.GONE);

            // All four views start hidden. WAITING, CANCELED, EMPLOYED and DONE each show their
            // matching view, and any other status leaves all four hidden.
            switch (status) {
                case WAITING:
                    waiting.setVisibility(View.VISIBLE);
                    break;
                case CANCELED:
                    cancel.setVisibility(View.VISIBLE);
                    break;
                case EMPLOYED:
                    employed.setVisibility(View.VISIBLE);
                    break;
                case DONE:
                    done.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }


        @Override
        public void bindRecruitment(Recruitment recruitment, int position) {
            super.bindRecruitment(recruitment, position);
            // A new listener per bind carries this row's current recruitment, since the view may
            // be recycled for another one.
            waiting.setOnClickListener(new CancelClickListener(this, recruitment));
        }

        /**
         * 取消已应征工作
         */
        public void cancelOffer(Recruitment recruitment) {
            // The response and error listeners share this holder, so results update this adapter;
            // the request is tagged with the row's Context.
            CancelOfferRequest request = new CancelOfferRequest(recruitment.id,
                    new CancelResponseListener(this, recruitment),
                    new CancelErrorListener(this));
            request.setTag(itemView.getContext());
            VolleyManager.getInstance().addToRequestQueue(request);
        }
    }

    @Override
    public void unmarkApplied(long id) {
        super.unmarkApplied(id);
        // Only the first recruitment with this id is reported; an unknown id reports nothing.
        for (Recruitment recruitment : recruitments) {
            if (id == recruitment.id) {
                if (cancelListener != null)
                    cancelListener.cancelSuccessful(recruitment);
                // Runs after cancelSuccessful, so it sees any change that callback makes to the
                // shared list, and the loop ends right after.
                if (recruitments.isEmpty() && emptyStateListener != null) {
                    emptyStateListener.OnEmptyState();
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    public interface EmptyStateListener{
        public void OnEmptyState();
    }

    public void setEmptyStateListener(EmptyStateListener emptyStateListener) {
        this.emptyStateListener = emptyStateListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * onCancelOffer is called on confirm, before the request is sent. cancelFail comes from the
     * response or error listener, and cancelSuccessful comes from unmarkApplied.
     */
    public interface CancelListener {
        public void cancelSuccessful(Recruitment recruitment);

        public void cancelFail(String errorMsg);

        public void onCancelOffer();
    }
}
