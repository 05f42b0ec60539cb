/*
 * Bundles a writer, a file write config and a set of tags; instances are made only through
 * Builder, whose setters chain and whose build copies the current builder fields into a new
 * strategy that has no setters. findWriter reads the writer and StrategyWriter reads the config.
 */
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

public class LogStrategy {
    private UploadOptions writer;

    private FileWriteConfig config;

    private String[] tags;

    String[] getTags() {
        return tags;
    }

    UploadOptions getWriter() {
        return writer;
    }

    public FileWriteConfig getConfig() {
        return config;
    }

    //私有化
    private LogStrategy(Builder builder) {
        writer = builder.writer;
        config = builder.config;
        tags = builder.tags;
    }

    public static final class Builder {
        private UploadOptions writer;

        private FileWriteConfig config;

        private String[] tags;

        public Builder() {
        }

        public LogStrategy build() {
            return new LogStrategy(this);
        }

        /**
         * When the caller passes an existing array rather than separate values, that array itself
         * is stored, so later changes to it show through in built strategies.
         */
        public Builder setTags(String... tags) {
            this.tags = tags;
            return this;
        }

        public Builder setWriter(UploadOptions writer) {
            this.writer = writer;
            return this;
        }

        public Builder setConfig(FileWriteConfig config) {
            this.config = config;
            return this;
        }
    }
}
