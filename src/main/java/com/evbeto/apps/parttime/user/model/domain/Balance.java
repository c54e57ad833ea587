/*
 * Holds an account balance: cash, monthly and yearly fee amounts with their periods, an update
 * time and a status. Gson fills it, and Android components pass it as a Parcelable. writeToParcel
 * and the Parcel constructor must handle fields in the same order, because a Parcel is read back
 * in sequence with no field names. CREATOR is what Android calls to rebuild an instance.
 */
package com.evbeto.apps.parttime.user.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Balance implements Parcelable {
    @Expose
    public long id;
    @Expose
    public Float cash;
    @Expose
    public Integer monthlyFee;
    @Expose
    public String monthlyFeeStart;
    @Expose
    public String monthlyFeeEnd;
    @Expose
    public Integer yearlyFee;
    @Expose
    public String yearlyFeeStart;
    @Expose
    public String yearlyFeeEnd;
    @Expose
    public String updateTime;
    @Expose
    public String status;


    @Override
    public String toString() {
        return "Balance{" +
                "id=" + id +
                ", cash=" + cash +
                ", monthlyFee=" + monthlyFee +
                ", monthlyFeeStart='" + monthlyFeeStart + '\'' +
                ", monthlyFeeEnd='" + monthlyFeeEnd + '\'' +
                ", yearlyFee=" + yearlyFee +
                ", yearlyFeeStart='" + yearlyFeeStart + '\'' +
                ", yearlyFeeEnd='" + yearlyFeeEnd + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // cash and the fee amounts are boxed and may be null. writeValue records a type tag with
        // each value, so a null survives the round trip, which writeFloat or writeInt could not
        // do.
        dest.writeValue(this.cash);
        dest.writeValue(this.monthlyFee);
        dest.writeString(this.monthlyFeeStart);
        dest.writeString(this.monthlyFeeEnd);
        dest.writeValue(this.yearlyFee);
        dest.writeString(this.yearlyFeeStart);
        dest.writeString(this.yearlyFeeEnd);
        dest.writeString(this.updateTime);
        dest.writeString(this.status);
    }

    public Balance() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding or reordering a field on
     * only one side shifts every later read onto the wrong value.
     */
    protected Balance(Parcel in) {
        this.id = in.readLong();
        // The cast matches the boxed type that writeValue wrote, and a null cash comes back as
        // null.
        this.cash = (Float) in.readValue(Float.class.getClassLoader());
        this.monthlyFee = (Integer) in.readValue(Integer.class.getClassLoader());
        this.monthlyFeeStart = in.readString();
        this.monthlyFeeEnd = in.readString();
        this.yearlyFee = (Integer) in.readValue(Integer.class.getClassLoader());
        this.yearlyFeeStart = in.readString();
        this.yearlyFeeEnd = in.readString();
        this.updateTime = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<Balance> CREATOR = new Parcelable.Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel source) {
            return new Balance(source);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };
}
