/*
 * Carries a user's activity counters: logins, applications, completed work, hires, flowers and
 * eggs sent and received, and cancellations. Gson fills it, and Android components pass it as a
 * Parcelable. writeToParcel and the Parcel constructor walk the same fields in the same order.
 * CREATOR lets Android rebuild an instance from a Parcel or allocate typed arrays.
 */
package com.evbeto.apps.parttime.user.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class UserDataProfile implements Parcelable {
    @Expose
    public long id;
    @Expose
    public Integer loginTimes;
    @Expose
    public Integer workApplyTimes;
    @Expose
    public Integer workDoneTimes;
    @Expose
    public Integer employedTimes;
    @Expose
    public Integer receivedFlowers;
    @Expose
    public Integer receivedEggs;
    @Expose
    public Integer sentFlowers;
    @Expose
    public Integer sentEggs;
    @Expose
    public Integer applyCancelTimes;
    @Expose
    public Integer offerCancelTimes;

    /**
     * Boxed counters print as "null" when unset, so a missing count can be told apart from zero.
     */
    @Override
    public String toString() {
        return "UserDataProfile{" +
                "id=" + id +
                ", loginTimes=" + loginTimes +
                ", workApplyTimes=" + workApplyTimes +
                ", workDoneTimes=" + workDoneTimes +
                ", employedTimes=" + employedTimes +
                ", receivedFlowers=" + receivedFlowers +
                ", receivedEggs=" + receivedEggs +
                ", sentFlowers=" + sentFlowers +
                ", sentEggs=" + sentEggs +
                ", applyCancelTimes=" + applyCancelTimes +
                ", offerCancelTimes=" + offerCancelTimes +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // Each counter is a boxed Integer that may be null. writeValue stores a type tag with the
        // value so a null is preserved, where writeInt would need a non-null int.
        dest.writeValue(this.loginTimes);
        dest.writeValue(this.workApplyTimes);
        dest.writeValue(this.workDoneTimes);
        dest.writeValue(this.employedTimes);
        dest.writeValue(this.receivedFlowers);
        dest.writeValue(this.receivedEggs);
        dest.writeValue(this.sentFlowers);
        dest.writeValue(this.sentEggs);
        dest.writeValue(this.applyCancelTimes);
        dest.writeValue(this.offerCancelTimes);
    }

    public UserDataProfile() {
    }

    /**
     * Reads back in the write order, id first and offerCancelTimes last. Adding a counter means
     * inserting its read and its write at matching positions; otherwise every following field gets
     * the wrong value.
     */
    protected UserDataProfile(Parcel in) {
        this.id = in.readLong();
        // readValue returns Object, so each result is cast to Integer, and a counter written as
        // null reads back as null.
        this.loginTimes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workApplyTimes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workDoneTimes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.employedTimes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receivedFlowers = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receivedEggs = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sentFlowers = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sentEggs = (Integer) in.readValue(Integer.class.getClassLoader());
        this.applyCancelTimes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.offerCancelTimes = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserDataProfile> CREATOR = new Parcelable.Creator<UserDataProfile>() {
        @Override
        public UserDataProfile createFromParcel(Parcel source) {
            return new UserDataProfile(source);
        }

        @Override
        public UserDataProfile[] newArray(int size) {
            return new UserDataProfile[size];
        }
    };
}
