/*
 * Carries one training session across parcels, writing id, name, description and its sections in
 * exactly the order the Parcel constructor reads them. The sections go through Section.CREATOR, so
 * each one is rebuilt by Section's own parcel code.
 */
package com.galdaren.knoxtraining.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdaren.knoxtraining.model.Describable;

import java.util.List;

/**
 * A training session of getTrainingSessions, with its sections.
 */
public class Session implements Parcelable, Describable {

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
    private long id;
    private String name;
    private String description;
    private List<Section> sections;

    protected Session(Parcel in) {
        id = in.readLong();
        name = in.readString();
        description = in.readString();
        // createTypedArrayList builds a new list, so a session read from a parcel holds its own
        // Section objects.
        sections = in.createTypedArrayList(Section.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public List<Section> getSections() {
        return sections;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(description);
        // The typed write must stay paired with createTypedArrayList above, or the sections could
        // not be read back.
        dest.writeTypedList(sections);
    }
}
