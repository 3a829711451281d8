/*
 * Gson builds a session with two sections, and a video entity, from JSON. Each is written to a
 * Parcel and read back with its CREATOR, and the test checks that names, descriptions, nulls and
 * id lists come through unchanged.
 */
package com.galdaren.knoxtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.api.data.Section;
import com.galdaren.knoxtraining.api.data.Session;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens keep their video, session or section as arguments, which a recreated screen reads back from a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /**
     * Writes the value into a fresh Parcel and rewinds it before reading, since writing leaves the
     * position at the end. The parcel is recycled once the copy is built.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void sessionsWithTheirSectionsAndVideosSurviveAParcel() {
        Session session = new Gson().fromJson("{\"id\":2,\"name\":\"Week 2\",\"description\":\"Platform\",\"sections\":["
                + "{\"id\":21,\"name\":\"Security\",\"description\":null,\"videos\":[5,6]},"
                + "{\"id\":22,\"name\":\"Reflection\",\"description\":\"Look back\",\"videos\":[]}]}", Session.class);

        Session copy = roundTrip(session, Session.CREATOR);

        assertEquals("Week 2", copy.getName());
        assertEquals("Platform", copy.getDescription());
        Section security = copy.getSections().get(0);
        assertEquals(21, security.getId());
        assertEquals("Security", security.getName());
        // A null section description must come back as null, not as an empty value.
        assertNull(security.getDescription());
        // Video ids come back as Long values in their original order.
        assertEquals(List.of(5L, 6L), security.getVideos());
        assertEquals("Look back", copy.getSections().get(1).getDescription());

        MainData.VideosEntity video = new Gson().fromJson("{\"id\":7,\"name\":\"Enrolling\",\"rank\":4,\"favorite\":true,"
                + "\"tags\":\"mdm\",\"duration\":\"08:30\",\"curriculums\":[9,8]}", MainData.VideosEntity.class);
        MainData.VideosEntity videoCopy = roundTrip(video, MainData.VideosEntity.CREATOR);
        assertEquals(7, videoCopy.getId());
        assertEquals(4, videoCopy.getRank());
        assertEquals(true, videoCopy.isFavorite());
        assertEquals("08:30", videoCopy.getDuration());
        // createdAt was absent from the JSON, so it stays null through the parcel.
        assertNull(videoCopy.getCreatedAt());
        // The curriculum ids keep their order, 9 before 8.
        assertEquals(List.of(9L, 8L), videoCopy.getCurriculums());
    }
}
