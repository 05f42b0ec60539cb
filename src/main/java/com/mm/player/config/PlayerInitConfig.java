/*
 * Holds immutable player startup settings, built through Builder and passed between Android
 * components as a Parcelable. writeToParcel writes the seven fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so both must
 * change together. Builder sets only the url, the storage config and the version pair, which
 * leaves bufferSize at 0 and userAgent and title null.
 */
package com.mm.player.config;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerInitConfig implements Parcelable {
    private final String url;
    private final int bufferSize;
    private final String userAgent;
    private final String title;
    private final String storageConfig;
    private final String versionSuffix;
    private final String versionTag;

    /**
     * The directory where the player keeps its cached config.
     */
    public String getStorageConfig() {
        return storageConfig;
    }

    public String getVersionSuffix() {
        return versionSuffix;
    }

    public String getVersionTag() {
        return versionTag;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Android finds this static field by name when unparcelling, and it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<PlayerInitConfig> CREATOR = new Parcelable.Creator<PlayerInitConfig>() {
        @Override
        public final PlayerInitConfig createFromParcel(Parcel parcel) {
            return new PlayerInitConfig(parcel);
        }

        @Override
        public final PlayerInitConfig[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PlayerInitConfig[size];
        }
    };

    public static class Builder {
        private String url;
        private int bufferSize;
        private String userAgent;
        private String title;
        private String storageConfig;
        /**
         * Defaults to empty rather than null when version is never called.
         */
        private String versionSuffix = "";
        private String versionTag = "";

        public Builder(String url) {
            this.url = url;
        }

        public Builder storageConfig(String storageConfig) {
            this.storageConfig = storageConfig;
            return this;
        }

        /**
         * Sets both values together, and passing null replaces the empty defaults with null.
         */
        public Builder version(String suffix, String tag) {
            this.versionSuffix = suffix;
            this.versionTag = tag;
            return this;
        }

        public PlayerInitConfig build() {
            return new PlayerInitConfig(url, bufferSize, userAgent, title, storageConfig, versionSuffix, versionTag);
        }
    }

    @Override
    public int describeContents() {
        // Returns zero because the written fields are only strings and one int, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here must match the reads in the Parcel constructor; writing title before
        // userAgent, for example, would swap the two on the receiving side.
        parcel.writeString(url);
        parcel.writeInt(bufferSize);
        parcel.writeString(userAgent);
        parcel.writeString(title);
        parcel.writeString(storageConfig);
        parcel.writeString(versionSuffix);
        parcel.writeString(versionTag);
    }

    /**
     * Private, so instances come only from Builder.build or from a Parcel.
     */
    private PlayerInitConfig(String url, int bufferSize, String userAgent, String title, String storageConfig, String versionSuffix, String versionTag) {
        this.url = url;
        this.bufferSize = bufferSize;
        this.userAgent = userAgent;
        this.title = title;
        this.storageConfig = storageConfig;
        this.versionSuffix = versionSuffix;
        this.versionTag = versionTag;
    }

    protected PlayerInitConfig(Parcel in) {
        this.url = in.readString();
        this.bufferSize = in.readInt();
        this.userAgent = in.readString();
        this.title = in.readString();
        this.storageConfig = in.readString();
        this.versionSuffix = in.readString();
        this.versionTag = in.readString();
    }
}
