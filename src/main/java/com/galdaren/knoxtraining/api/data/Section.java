/*
 * Carries one section across parcels: writeToParcel writes id, name, description and the list of
 * video ids in that order, and the Parcel constructor, reached through CREATOR, reads them back in
 * the same order. The copy constructor together with setName lets a caller rename a copy without
 * touching the section it came from.
 */
package com.galdaren.knoxtraining.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdaren.knoxtraining.model.Describable;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of a training session; videos holds the ids of its videos in their order.
 */
public class Section implements Parcelable, Describable {

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
    private long id;
    private String name;
    private String description;
    private List<Long> videos;

    public Section(Section other) {
        id = other.id;
        name = other.name;
        description = other.description;
        // The copy shares the same videos list, so adding or removing ids through one section
        // changes the other too.
        videos = other.videos;
    }

    protected Section(Parcel in) {
        id = in.readLong();
        name = in.readString();
        description = in.readString();
        // readList fills a list it is given, so an empty one is made first; the ids are read back
        // as Long through that class loader.
        videos = new ArrayList<Long>();
        in.readList(videos, Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public List<Long> getVideos() {
        return videos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeList(videos);
    }
}
