/*
 * Holds the video listing payload: curriculum categories and the videos. CurriculumsEntity is a
 * plain holder with a nullable parent id and a position. VideosEntity also implements Parcelable
 * so that a single video can be passed to another Android component. Each video lists curriculum
 * ids as Long, the same type as CurriculumsEntity.id.
 */
package com.galdaren.knoxtraining.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdaren.knoxtraining.util.UrlUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainData {

    private List<CurriculumsEntity> curriculums;
    private List<VideosEntity> videos;

    public List<CurriculumsEntity> getCurriculums() {
        return curriculums;
    }

    public List<VideosEntity> getVideos() {
        return videos;
    }

    public void setCurriculums(List<CurriculumsEntity> curriculums) {
        this.curriculums = curriculums;
    }

    public void setVideos(List<VideosEntity> videos) {
        this.videos = videos;
    }

    public static class CurriculumsEntity {
        private Long id;
        private String name;
        /**
         * A boxed Long, so it can be null when no value is supplied.
         */
        private Long parent_id;
        /**
         * Primitive, so it reads 0 when never set.
         */
        private int position;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Long getParentId() {
            return parent_id;
        }

        public int getPosition() {
            return position;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public static class VideosEntity implements Parcelable {

        /**
         * Lets Android rebuild instances from a Parcel through the protected constructor.
         */
        public static final Creator<VideosEntity> CREATOR = new Creator<VideosEntity>() {
            @Override
            public VideosEntity createFromParcel(Parcel in) {
                return new VideosEntity(in);
            }

            @Override
            public VideosEntity[] newArray(int size) {
                return new VideosEntity[size];
            }
        };
        private int id;
        private String name;
        private String thumbnail;
        private String preview;
        private boolean wide;
        private String description;
        private Date created_at;
        private int rank;
        private boolean favorite;//즐겨찾기
        private boolean watched;//시청한비디오
        private String tags;
        private String duration;
        /**
         * Ids of the curriculums this video belongs to, of the same type as CurriculumsEntity.id.
         */
        private List<Long> curriculums;

        public VideosEntity() {}

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A field added to one
         * method must be added at the same position in the other, or every later read is
         * misaligned.
         */
        protected VideosEntity(Parcel in) {
            id = in.readInt();
            name = in.readString();
            thumbnail = in.readString();
            preview = in.readString();
            wide = in.readByte() != 0;
            description = in.readString();
            // -1 marks a null date, because writeToParcel writes -1 when created_at is null. A
            // real date of exactly -1 ms, one millisecond before the epoch, would therefore come
            // back as null.
            long tmpDate = in.readLong();
            created_at = tmpDate == -1 ? null : new Date(tmpDate);
            rank = in.readInt();
            favorite = in.readByte() != 0;
            watched = in.readByte() != 0;
            tags = in.readString();
            duration = in.readString();
            // A fresh list is created before readList fills it, so the field is a non-null list
            // even when the written list was empty.
            curriculums = new ArrayList<Long>();
            in.readList(curriculums, List.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Date getCreatedAt() {
            return created_at;
        }

        public List<Long> getCurriculums() {
            return curriculums;
        }

        public String getDescription() {
            return description;
        }

        public String getDuration() {
            return duration;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The raw URL is stored and passed through UrlUtils.toHttps on each read. Because
         * writeToParcel writes the raw value, the conversion is applied again after unparceling.
         */
        public String getPreview() {
            return UrlUtils.toHttps(preview);
        }

        public int getRank() {
            return rank;
        }

        public String getTags() {
            return tags;
        }

        /**
         * Same read-time conversion as getPreview.
         */
        public String getThumbnail() {
            return UrlUtils.toHttps(thumbnail);
        }

        public boolean isFavorite() {
            return favorite;
        }

        public boolean isWatched() {
            return watched;
        }

        public boolean isWide() {
            return wide;
        }

        public void setCreated_at(Date created_at) {
            this.created_at = created_at;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setWatched(boolean watched) {
            this.watched = watched;
        }

        public void setWide(boolean wide) {
            this.wide = wide;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(thumbnail);
            dest.writeString(preview);
            dest.writeByte((byte) (wide ? 1 : 0));
            dest.writeString(description);
            // Dates travel as epoch milliseconds.
            dest.writeLong(created_at != null ? created_at.getTime() : -1);
            dest.writeInt(rank);
            dest.writeByte((byte) (favorite ? 1 : 0));
            dest.writeByte((byte) (watched ? 1 : 0));
            dest.writeString(tags);
            dest.writeString(duration);
            dest.writeList(curriculums);
        }
    }

}
