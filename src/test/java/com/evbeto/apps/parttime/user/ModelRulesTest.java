/*
 * Pins down the validate rules of the job model and its related types: validate returns the object
 * itself when it passes and null when it fails, and list responses drop any entry that fails. It
 * also checks the enum lookups by name and label, Gson parsing that fails softly, and that two
 * parcelable types read back what they wrote. The job helper builds one fully valid job from JSON,
 * and each case takes a copy and breaks it.
 */
package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.evbeto.apps.parttime.user.model.common.OfferStatus;
import com.evbeto.apps.parttime.user.model.common.SettlePeriod;
import com.evbeto.apps.parttime.user.model.common.Weekday;
import com.evbeto.apps.parttime.user.model.domain.Balance;
import com.evbeto.apps.parttime.user.model.domain.District;
import com.evbeto.apps.parttime.user.model.domain.Location;
import com.evbeto.apps.parttime.user.model.domain.MyOffer;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.model.domain.RecruitmentType;
import com.evbeto.apps.parttime.user.model.domain.UserDataProfile;
import com.evbeto.apps.parttime.user.model.response.CaptchaResponse;
import com.evbeto.apps.parttime.user.model.response.GetByFilterResponse;
import com.evbeto.apps.parttime.user.model.response.GetDistrictGroupsResponse;
import com.evbeto.apps.parttime.user.util.GsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The validate rules of the data the jobs go through, and the model's lookups. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * Every call parses a new object, so one case can change a field without affecting another.
     */
    static Recruitment job() {
        return new GsonHelper().fromJson("{\"id\":7,\"owner\":1,\"typeCode\":\"WAITER\",\"name\":\"服务员\","
                + "\"workStartDate\":\"2026-12-01\",\"workEndDate\":\"2026-12-02\",\"quantity\":2,\"workingHours\":4,"
                + "\"salary\":100,\"payType\":\"CASH\",\"hourlyPay\":20,\"prepay\":\"N\",\"salaryUnit\":\"DAY\","
                + "\"settlePeriod\":\"DAILY\",\"autoRecruit\":\"Y\",\"paid\":\"N\",\"applyQuantity\":1,\"recruitQuantity\":1,"
                + "\"applyEndTime\":\"2026-12-01 10:00:00\",\"status\":\"OPEN\",\"hasApplied\":true,\"workLocation\":"
                + "{\"recruitmentId\":7,\"address\":\"某路1号\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"distance\":1}}",
                Recruitment.class);
    }

    @Test
    public void recruitmentsNeedEveryCheckedFieldAndAValidLocation() {
        Recruitment job = job();
        // A valid job comes back from validate as the same object, with hasApplied taken from the
        // JSON.
        assertSame(job, job.validate());
        assertEquals("the server's hasApplied is read", true, job.hasApplied);
        Recruitment prepay = job();
        prepay.prepay = "yes";
        // Each copy below breaks one field, and validate then returns null.
        assertNull(prepay.validate());
        Recruitment noEnd = job();
        noEnd.workEndDate = "";
        assertNull(noEnd.validate());
        Recruitment farAway = job();
        farAway.workLocation.distance = -1;
        assertNull(farAway.validate());
        Recruitment noDistrict = job();
        noDistrict.workLocation.district = null;
        assertNull(noDistrict.validate());

        GetByFilterResponse list = new GetByFilterResponse();
        // The five entries run invalid, valid, invalid, invalid, valid. The two invalid ones side
        // by side must both go, which leaves 2.
        list.recruitments = new ArrayList<>(Arrays.asList(prepay, job(), noEnd, farAway, job()));
        assertSame(list, list.validate());
        assertEquals("every invalid one is dropped, neighbours too", 2, list.recruitments.size());
        GetByFilterResponse none = new GetByFilterResponse();
        // A fresh response with no list set validates to an empty list, not null.
        assertEquals(0, none.validate().recruitments.size());
    }

    @Test
    public void offersDistrictsTypesAndCaptchasFollowTheirRules() {
        MyOffer offer = new MyOffer();
        offer.status = "WAITING";
        offer.applyTime = "2026-12-01";
        offer.recruitment = job();
        assertSame(offer, offer.validate());
        // validate fills a missing payResult with an empty string.
        assertEquals("", offer.payResult);
        offer.status = "waiting";
        assertNull("status names are case-sensitive", offer.validate());
        offer.status = "DONE";
        offer.applyTime = null;
        // DONE passes only when a time is present. Setting employTime fixes that, so the next
        // failure comes from the job.
        assertNull("an offer needs one of its times", offer.validate());
        offer.employTime = "2026-12-02";
        offer.recruitment.name = "";
        assertNull("an offer with an invalid job is dropped", offer.validate());
        offer.recruitment = null;
        assertNull("so is one without its job", offer.validate());

        District district = new GsonHelper().fromJson("{\"id\":1,\"name\":\"西湖区\",\"cityId\":\"330100\"}", District.class);
        assertSame(district, district.validate());
        district.cityId = "";
        assertNull(district.validate());
        GetDistrictGroupsResponse districts = new GsonHelper().fromJson("{\"status\":1,\"districts\":[{\"id\":1,"
                + "\"name\":\"西湖区\",\"cityId\":\"330100\"},{\"id\":2,\"cityId\":\"330100\"},{\"id\":3,\"name\":\"滨江区\"}]}",
                GetDistrictGroupsResponse.class);
        // Of the three districts, the second has no name and the third has no cityId, so only one
        // remains.
        assertEquals("districts missing a name or city are dropped", 1, districts.validate().districts.size());

        // When none of the later arguments holds text, both coordinates become the string -1.
        Location unplaced = new Location("浙江省", "杭州市", "", "", null, " ");
        assertEquals("-1", unplaced.longitude);
        assertEquals("-1", unplaced.latitude);

        RecruitmentType type = new RecruitmentType();
        type.name = "家教";
        type.code = "TUTOR";
        type.term = "LONG";
        assertSame(type, type.validate());
        type.term = "long";
        // Term is matched case-sensitively, like offer status.
        assertNull(type.validate());

        CaptchaResponse captcha = new CaptchaResponse();
        captcha.status = 1;
        // Status 1 without a token fails. Status 0 needs no token, so its message can still reach
        // the caller.
        assertNull("a success needs its token", captcha.validate());
        captcha.status = 0;
        assertSame("a refusal passes on to its message", captcha, captcha.validate());

        // Malformed JSON gives null instead of an exception.
        assertNull(new GsonHelper().fromJson("{not json", District.class));
    }

    @Test
    public void enumsLookUpTheirNamesAndLabels() {
        assertEquals(OfferStatus.CANCELED, OfferStatus.parse("CANCELED"));
        // parse matches exact case and maps a mismatch or null to ILLEGAL.
        assertEquals(OfferStatus.ILLEGAL, OfferStatus.parse("Canceled"));
        assertEquals(OfferStatus.ILLEGAL, OfferStatus.parse(null));
        // labelOf ignores case and gives a fallback label for unknown names. nameOf maps a label
        // back to its name and gives an empty string for any other label or for null.
        assertEquals("周结", SettlePeriod.labelOf("weekly"));
        assertEquals("其他", SettlePeriod.labelOf("YEARLY"));
        assertEquals("WEEKLY", SettlePeriod.nameOf("周结"));
        assertEquals("", SettlePeriod.nameOf("结算方式"));
        assertEquals("", SettlePeriod.nameOf(null));
        assertEquals(Weekday.MONDAY, Weekday.fromLongName("星期一"));
        assertEquals(Weekday.SATURDAY, Weekday.fromName("周六"));
        assertEquals(Weekday.SUNDAY, Weekday.fromLongName("全选"));
    }

    @Test
    public void balanceAndDataProfileSurviveAParcel() {
        Balance balance = new Balance();
        balance.id = 3;
        balance.cash = 12.5f;
        balance.yearlyFee = null;
        balance.status = "OK";
        Parcel parcel = Parcel.obtain();
        balance.writeToParcel(parcel, 0);
        // The parcel has to be rewound to the start before reading, or the read would begin after
        // the written data.
        parcel.setDataPosition(0);
        Balance back = Balance.CREATOR.createFromParcel(parcel);
        assertEquals(balance.toString(), back.toString());
        // A null yearlyFee comes back as null, not as zero.
        assertNull(back.yearlyFee);

        UserDataProfile data = new UserDataProfile();
        data.id = 9;
        data.employedTimes = 4;
        data.offerCancelTimes = 1;
        Parcel second = Parcel.obtain();
        data.writeToParcel(second, 0);
        second.setDataPosition(0);
        UserDataProfile dataBack = UserDataProfile.CREATOR.createFromParcel(second);
        assertEquals(data.toString(), dataBack.toString());
        // employedTimes comes back as a non-null value.
        assertNotNull(dataBack.employedTimes);
    }
}
